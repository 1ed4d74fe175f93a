/*
 * One image file path with a selection flag, unselected by default.
 */
package com.bramerel.album.slideshow.creatorfree.dropbox;

public class CustomGalleryImage {

	public String sdcardPath = null;

	public boolean isSelected = false;
}
