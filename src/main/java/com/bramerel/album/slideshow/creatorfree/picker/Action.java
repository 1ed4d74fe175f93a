package com.bramerel.album.slideshow.creatorfree.picker;

/**
 *
 * Class containing custom actions to choose if we want
 * to pick single or multiple images
 *
 */
public class Action {

    /**
     * Custom action to choose multiple images
     */
	public static final String ACTION_MULTIPLE_PICK = "lodu.ACTION_MULTIPLE_PICK";

    /**
     * Custom action to choose a single image
     */
    public static final String ACTION_PICK = "lodu.ACTION_PICK";
    
    
    
}
