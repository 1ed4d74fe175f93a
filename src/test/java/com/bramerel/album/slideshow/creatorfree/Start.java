/*
 * Prints the launcher activity's simple name, waits up to 20 s for it to start the next screen,
 * then opens that screen and prints its name with every shown text in its window, so one can see
 * where the app lands.
 */
package com.bramerel.album.slideshow.creatorfree;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric, its host here, from the launcher activity until the
 * splash hands over, and prints the screen that is up. Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Activity splash = Host.launch();
		System.out.println("started " + splash.getClass().getSimpleName());
		Activity screen = Host.open(Host.next(splash, 20000));
		System.out.println("now showing " + screen.getClass().getSimpleName() + ": "
				+ Host.texts(screen.getWindow().getDecorView()));
	}
}
