/*
 * Turns each finger lift anywhere on the screen into a toggle: the first calls onPauseClick, the
 * next onPlayClick, and so on, while the subclass does the actual pausing. Other touch actions go
 * to Activity.
 */
package com.bramerel.album.slideshow.creatorfree.picker;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * A slideshow screen that a tap pauses and the next tap resumes.
 */
public abstract class SlideShowMovingActivity extends Activity {
	private boolean paused;

	protected abstract void onPlayClick();

	protected abstract void onPauseClick();

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return super.onTouchEvent(event);
		}
		paused = !paused;
		if (paused) {
			onPauseClick();
		} else {
			onPlayClick();
		}
		return true;
	}
}
