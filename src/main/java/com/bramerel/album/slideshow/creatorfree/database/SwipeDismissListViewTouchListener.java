/*
 * Runs swipe-to-dismiss as the list's touch listener. ACTION_DOWN records the row under the
 * finger; ACTION_MOVE becomes a swipe once the drag passes the touch slop, then drags and fades
 * the row; ACTION_UP either slides it off or springs it back. The per-gesture fields live only
 * from a down to its up or cancel, where reset clears them. paused only changes if the scroll
 * listener from makeScrollListener is set on the same list.
 */
package com.bramerel.album.slideshow.creatorfree.database;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Swipe-to-dismiss for a ListView's rows. A row dragged sideways past half the list's width, or
 * flung sideways fast enough, slides out and the callback gets its position. Swipes are ignored
 * while the list scrolls.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

	public interface OnDismissCallback {
		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private final ListView listView;
	private final OnDismissCallback callback;
	private final int slop, minFlingVelocity, maxFlingVelocity;
	private final long animationTime;
	private boolean paused, swiping;
	private float downX;
	private int downPosition;
	private View downView;
	private VelocityTracker velocityTracker;

	public SwipeDismissListViewTouchListener(ListView listView, OnDismissCallback callback) {
		this.listView = listView;
		this.callback = callback;
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		slop = vc.getScaledTouchSlop();
		// Sixteen times the system minimum, so a fling must be faster than the platform usually
		// needs.
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		// Both the slide-out and the spring-back use the platform's short animation time.
		animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	/** A scroll listener for the same list: no swipe starts while the list is being scrolled. */
	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// While the list is being dragged to scroll, no row is picked up, so downView stays
			// null and the following move and up are ignored.
			if (paused) {
				return false;
			}
			Rect rect = new Rect();
			for (int i = 0; i < listView.getChildCount(); i++) {
				View child = listView.getChildAt(i);
				child.getHitRect(rect);
				// Hit rects are in the list's coordinates, like getX and getY. downX, though,
				// takes the raw screen X, and the move deltas are measured from it.
				if (rect.contains((int) event.getX(), (int) event.getY())) {
					downView = child;
					downX = event.getRawX();
					downPosition = listView.getPositionForView(child);
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(event);
					break;
				}
			}
			// The down is never consumed, so the list still sees it for taps and scrolling.
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downView == null) {
				return false;
			}
			velocityTracker.addMovement(event);
			float deltaX = event.getRawX() - downX;
			if (!swiping && Math.abs(deltaX) > slop) {
				swiping = true;
				// Once the drag is horizontal, parents may no longer take the gesture, and the
				// list gets a cancel so it drops its own press and scroll handling.
				listView.requestDisallowInterceptTouchEvent(true);
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				downView.setTranslationX(deltaX);
				// Alpha falls with distance: on a 480 px wide list a 120 px drag gives 0.75, and a
				// full width or more gives 0.
				downView.setAlpha(1 - Math.min(1f, Math.abs(deltaX) / listView.getWidth()));
			}
			return swiping;
		case MotionEvent.ACTION_UP:
			if (downView == null) {
				return false;
			}
			velocityTracker.addMovement(event);
			// Units of 1000 give velocities in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			float dx = event.getRawX() - downX;
			float vx = velocityTracker.getXVelocity();
			// A fling counts only within the configured speed range, more sideways than vertical
			// and in the same direction as the drag, so a flick back toward the start does not
			// dismiss.
			boolean fling = Math.abs(vx) >= minFlingVelocity && Math.abs(vx) <= maxFlingVelocity
					&& Math.abs(vx) > Math.abs(velocityTracker.getYVelocity()) && (vx < 0) == (dx < 0);
			// Read before reset clears swiping, so the up ending a swipe is consumed and the up
			// ending a plain tap is not.
			boolean wasSwiping = swiping;
			if (swiping && (Math.abs(dx) > listView.getWidth() / 2 || fling)) {
				// Slides a full list width toward the side of the drag.
				slideOut(downView, downPosition, dx < 0 ? -listView.getWidth() : listView.getWidth());
			} else {
				downView.animate().translationX(0).alpha(1).setDuration(animationTime);
			}
			reset();
			return wasSwiping;
		case MotionEvent.ACTION_CANCEL:
			if (downView != null) {
				downView.animate().translationX(0).alpha(1).setDuration(animationTime);
				reset();
			}
			return false;
		}
		return false;
	}

	private void slideOut(final View row, final int position, int toX) {
		// The callback runs only when the animation ends, with a one-element array holding the
		// position recorded at the down.
		row.animate().translationX(toX).alpha(0).setDuration(animationTime).withEndAction(new Runnable() {
			@Override
			public void run() {
				callback.onDismiss(listView, new int[] {position});
				// The row view is recycled for other items, so it is put back in place.
				row.setTranslationX(0);
				row.setAlpha(1);
			}
		});
	}

	private void reset() {
		// Called only during a gesture. It returns the tracker to the pool and clears every
		// gesture field, so the next down starts fresh.
		velocityTracker.recycle();
		velocityTracker = null;
		downView = null;
		swiping = false;
	}
}
