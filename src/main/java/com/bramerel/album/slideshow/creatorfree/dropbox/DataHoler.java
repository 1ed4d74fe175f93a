/*
 * Static store that LunchScreen fills at startup and other screens read: four ad identifier
 * strings and four lists of app entries, each entry a map keyed by LunchScreen's KEY_ constants.
 * The setters replace the reference without copying, so the caller and every reader share one list
 * and can change it. Each field is null until its setter runs, so a screen that reads before
 * LunchScreen publishes gets null.
 */
package com.bramerel.album.slideshow.creatorfree.dropbox;

import java.util.ArrayList;
import java.util.HashMap;

public class DataHoler {
	private static String StartApp_DevID;
	private static String StartApp_AppID;
	private static String Admob_banner;
	private static String Admob_Intrestial;
	/**
	 * Published together by LunchScreen's onPostExecute: slide feeds FirstActivity's rotating
	 * banner, and each list holds the app elements whose parent element has that name.
	 */
	private static ArrayList<HashMap<String, String>> round,full,pelu,slide;
	
	public static String getStartApp_DevID() {
		return StartApp_DevID;
	}
	public static void setStartApp_DevID(String startApp_DevID) {
		StartApp_DevID = startApp_DevID;
	}
	public static String getStartApp_AppID() {
		return StartApp_AppID;
	}
	public static void setStartApp_AppID(String startApp_AppID) {
		StartApp_AppID = startApp_AppID;
	}
	public static String getAdmob_banner() {
		return Admob_banner;
	}
	public static void setAdmob_banner(String admob_banner) {
		Admob_banner = admob_banner;
	}
	public static String getAdmob_Intrestial() {
		return Admob_Intrestial;
	}
	public static void setAdmob_Intrestial(String admob_Intrestial) {
		Admob_Intrestial = admob_Intrestial;
	}
	public static ArrayList<HashMap<String, String>> getround() {
		return round;
	}
	public static void setround(ArrayList<HashMap<String, String>> round) {
		DataHoler.round = round;
	}
	public static ArrayList<HashMap<String, String>> getSlide() {
		return slide;
	}
	public static void setSlide(ArrayList<HashMap<String, String>> slide) {
		DataHoler.slide = slide;
	}
	public static ArrayList<HashMap<String, String>> getFull() {
		return full;
	}
	public static void setFull(ArrayList<HashMap<String, String>> full) {
		DataHoler.full = full;
	}
	public static ArrayList<HashMap<String, String>> getPelu() {
		return pelu;
	}
	public static void setPelu(ArrayList<HashMap<String, String>> pelu) {
		DataHoler.pelu = pelu;
	}

	
}
