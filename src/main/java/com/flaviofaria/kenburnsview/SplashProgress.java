/*
 * Builds a plain Dialog whose whole content is one indeterminate ProgressBar.
 */
package com.flaviofaria.kenburnsview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The splash's wait dialog: no title, an indeterminate progress.
 */
public class SplashProgress extends Dialog {

	public SplashProgress(Context context) {
		super(context);
		// Must come before setContentView, which is why it is the first call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ProgressBar bar = new ProgressBar(context);
		bar.setIndeterminate(true);
		setContentView(bar);
	}
}
