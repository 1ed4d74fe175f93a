/*
 * Test helpers that play the device's part. launch starts the app through its launcher intent;
 * next waits in real time, running the main looper, until a screen starts another; open builds the
 * started activity and runs its queued work; texts reads what is on screen. Tests chain them as
 * open(next(launch(), timeout)) to follow the app from screen to screen.
 */
package com.bramerel.album.slideshow.creatorfree;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.album.slideshow.creatorfree.database.Album_Activity;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.bramerel.album.slideshow.creatorfree.picker.FirstActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import feed.FeedServer;

/** The host's part, as the device does it: launch from the manifest, follow each started screen. */
public final class Host {

	/** Points the feed at its stand-in and starts the activity the launcher intent resolves to. */
	public static Activity launch() throws Exception {
		// Runs before the launch, so the splash already fetches from FeedServer.
		FeedServer.pointAppAtIt();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return open(intent);
	}

	/** Runs the main looper, in real time, until the screen starts another one; returns its intent. */
	public static Intent next(Activity from, long timeoutMillis) throws InterruptedException {
		// Measured in wall-clock time: each pass sleeps 20 ms, runs the main looper's queued work
		// and checks again, so a screen started from that work is caught within the timeout.
		long end = System.currentTimeMillis() + timeoutMillis;
		Intent started = shadowOf(from).getNextStartedActivity();
		while (started == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
			started = shadowOf(from).getNextStartedActivity();
		}
		// Fails the test with a message when the time runs out.
		assertNotNull("no screen started", started);
		return started;
	}

	/** Starts the activity that the intent names or, for an implicit one, that the manifest resolves it to. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		// An implicit intent is resolved through the package manager; when nothing matches,
		// resolveActivity returns null and this line throws.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup runs create, start, resume and visible, and the idle after it runs what those
		// steps posted.
		T activity = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
		idle();
		return activity;
	}

	/** The album list, reached as a person does: Gallery on the home screen. */
	public static Album_Activity albums() throws ClassNotFoundException {
		// Set to 0 as HomeTest does before reaching home.
		Constant.new_main = 0;
		FirstActivity home = open(new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class));
		home.findViewById(R.id.Rajani_btn_gallery).performClick();
		return open(shadowOf(home).getNextStartedActivity());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the shown views below root, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		// isShown also needs every ancestor to be visible, so text under a hidden group is
		// skipped. Views are walked depth-first, each parent before its children.
		if (root instanceof TextView && root.isShown()) {
			texts.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return texts;
	}
}
