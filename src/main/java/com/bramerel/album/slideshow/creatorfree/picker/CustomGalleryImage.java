package com.bramerel.album.slideshow.creatorfree.picker;

public class CustomGalleryImage {

	public String sdcardPath = null;

	public boolean isSeleted = false;
}
