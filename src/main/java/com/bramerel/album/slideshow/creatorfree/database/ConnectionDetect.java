/*
 * Asks ConnectivityManager for the active network and returns true only when there is one and it
 * is connected; with no active network it returns false.
 */
package com.bramerel.album.slideshow.creatorfree.database;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetect {
	private Context context;

	public ConnectionDetect(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
