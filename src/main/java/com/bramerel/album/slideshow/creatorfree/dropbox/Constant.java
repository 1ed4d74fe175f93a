/*
 * Process-wide mutable statics shared between activities: the current album id and flags, picked
 * image paths, counters, and two feed addresses that LunchScreen reads at startup.
 */
package com.bramerel.album.slideshow.creatorfree.dropbox;

import java.util.ArrayList;
import java.util.List;

public class Constant {
	public static long undo_item;
	public static int new_id, new_main, new_upload;
	public static String new_fname, new_type,audioPath;
	public static int imageChanger;
	public static int animationTimer;
	public static int animationLockter = 0;
	public static int thumbs_size;
	public static ArrayList<CustomGalleryImage> cachepath = new ArrayList<CustomGalleryImage>();
	public static List<String> sdCardData=null;
	public static int new_i;
	
	 /**
	  * Feed whose app entries LunchScreen sorts into DataHoler's lists; url below is handed to
	  * HandleXML for the ad ids.
	  */
	 public static String add  =  "https://files.example/apps.xml";
	public static  String url =  "https://files.example/slideshow.xml";

	


}
