/*
 * Plays a Ken Burns slideshow over the file paths in Constant.sdCardData, starting the PlayAudio
 * service when Constant.audioPath is set. onCreate loads the first path, and onTransitionEnd
 * counts finished transitions, moving to the next path after every three and pausing once the last
 * path is done. onPlayClick and onPauseClick resume or pause whichever view the switcher currently
 * shows, and back stops the audio and returns to FirstActivity.
 */
package com.bramerel.album.slideshow.creatorfree.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ViewSwitcher;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.flaviofaria.kenburnsview.Transition;
import com.bramerel.album.slideshow.creatorfree.PlayAudio;
import com.bramerel.album.slideshow.creatorfree.R;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;

import java.io.File;

public class MultiImageActivity extends SlideShowMovingActivity implements
		KenBurnsView.TransitionListener {
	KenBurnsView img1;
	private int mTransitionsCount = 0;
	/**
	 * Number of completed transitions an image stays on screen before the next path is loaded.
	 */
	private static final int TRANSITIONS_TO_SWITCH = 3;
	private ViewSwitcher mViewSwitcher;
	/**
	 * Position in Constant.sdCardData of the shown path; reaching the list size ends the show.
	 */
	private int mImageIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.many_image);

		System.out
				.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~mImageIndex~~~~~~~~~~~~~~>>>>>>>>="
						+ mImageIndex);
		mViewSwitcher = (ViewSwitcher) this
				.findViewById(R.id.Rajani_viewSwitcher);

		if (Constant.audioPath != null) {
		    Intent objIntent = new Intent(MultiImageActivity.this,PlayAudio.class);
	        startService(objIntent); 
		}
		img1 = (KenBurnsView) findViewById(R.id.Rajani_img1);
		// Each transition lasts the duration chosen on the album's wheel.
		img1.setTransitionGenerator(new RandomTransitionGenerator(Constant.animationTimer, new AccelerateDecelerateInterpolator()));
		// Constant.sdCardData must hold at least one path, or get(0) throws here.
		img1.setImageURI(Uri.fromFile(new File(
				Constant.sdCardData.get(mImageIndex))));
		img1.setTransitionListener(this);

		for (String data : Constant.sdCardData) {
			System.out.println("~~~~~~~~~~data.sdcardPath~~~~~~~~>>>>>>>="
					+ data);
		}

	}

	@Override
	public void onTransitionStart(Transition transition) {

	}

	@Override
	public void onTransitionEnd(Transition transition) {
		mTransitionsCount++;
		System.out
				.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~>>>>>>>>="
						+ Constant.sdCardData.size());
		// With two paths, the third transition moves the index to 1, and the sixth makes it 2,
		// equal to the size, which pauses.
		if (mTransitionsCount == TRANSITIONS_TO_SWITCH) {
			mImageIndex++;
			if (mImageIndex == Constant.sdCardData.size()) {
				// last image reached: stop the slideshow
				KenBurnsView currentImage = (KenBurnsView) mViewSwitcher
						.getCurrentView();
				currentImage.pause();
				return;
			}
			System.out
					.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~>>>>>>>>="
							+ Constant.sdCardData.get(mImageIndex));

			img1.setImageURI(Uri.fromFile(new File(
					Constant.sdCardData.get(mImageIndex))));

			mViewSwitcher.showNext();
			// Reset so the new image also runs three transitions.
			mTransitionsCount = 0;
		}

	}

	@Override
	protected void onPlayClick() {
		// The switcher's children must be KenBurnsView instances, or this cast throws
		// ClassCastException.
		KenBurnsView currentImage = (KenBurnsView) mViewSwitcher
				.getCurrentView();
		currentImage.resume();
	}

	@Override
	protected void onPauseClick() {
	   
		KenBurnsView currentImage = (KenBurnsView) mViewSwitcher
				.getCurrentView();
		currentImage.pause();
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		if (Constant.audioPath != null) {
		    Intent objIntent = new Intent(MultiImageActivity.this,PlayAudio.class);
	        stopService(objIntent); 
	        // Cleared so a later onCreate here starts no audio unless a path is set again.
	        Constant.audioPath=null;
		}
	   	Intent intent=new Intent(MultiImageActivity.this,FirstActivity.class);
    	// CLEAR_TOP closes activities above an existing FirstActivity in the task instead of
    	// stacking a new one.
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	Constant.new_main = 0;
    	startActivity(intent);
		
	}
	
}
