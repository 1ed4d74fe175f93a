/*
 * Checks what the splash screen does on start. Online, it stores the four ad ids in the "ad"
 * preferences and DataHoler, loads the feed and opens FirstActivity after about two seconds.
 * Offline, it shows a connection dialog instead and opens nothing on its own. The tests share
 * DataHoler's static fields and the "ad" preferences, so a test that checks a reload presets or
 * clears them first.
 */
package com.bramerel.album.slideshow.creatorfree.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.bramerel.album.slideshow.creatorfree.Host;
import com.bramerel.album.slideshow.creatorfree.R;
import com.bramerel.album.slideshow.creatorfree.dropbox.DataHoler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import feed.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void firstStartOnlineKeepsTheIdsLoadsTheFeedAndOpensHomeAfterTwoSeconds() throws Exception {
		long begin = System.currentTimeMillis();
		Activity splash = Host.launch();
		Intent next = Host.next(splash, 20000);
		// Wall-clock time is measured, so the delay is real; the 1900 ms bound leaves 100 ms of
		// slack under two seconds.
		assertTrue(System.currentTimeMillis() - begin >= 1900);
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(((ImageView) splash.findViewById(R.id.Rajani_image_splash)).getDrawable() != null);

		SharedPreferences ad = splash.getSharedPreferences("ad", Context.MODE_PRIVATE);
		assertEquals("app-2002 dev-1001 banner-3003 full-4004", ad.getString("app", "") + " " + ad.getString("dev", "")
				+ " " + ad.getString("banner", "") + " " + ad.getString("full", ""));
		assertEquals("banner-3003", DataHoler.getAdmob_banner());
		assertEquals("full-4004", DataHoler.getAdmob_Intrestial());
		// These counts and entries come from the feed files served for this run.
		assertEquals(3, DataHoler.getSlide().size());
		assertEquals("Round Two", DataHoler.getround().get(1).get(LunchScreen.KEY_appname));
		assertEquals(1, DataHoler.getFull().size());
		assertTrue(DataHoler.getPelu().get(0).get(LunchScreen.KEY_image).endsWith("/app1.png"));
	}

	@Test
	public void laterStartTakesTheIdsFromThePrefsAndStillLoadsTheFeed() throws Exception {
		// commit writes the ids before the splash starts. setround(null) clears what an earlier
		// test left, so the check of 2 entries below passes only if this start loads the feed
		// again.
		RuntimeEnvironment.getApplication().getSharedPreferences("ad", Context.MODE_PRIVATE).edit()
				.putString("app", "a").putString("dev", "d").putString("banner", "b").putString("full", "f").commit();
		DataHoler.setround(null);
		Activity splash = Host.launch();
		assertEquals(FirstActivity.class.getName(), Host.next(splash, 20000).getComponent().getClassName());
		// The preset values are used, not the banner-3003 and full-4004 of a first start.
		assertEquals("b", DataHoler.getAdmob_banner());
		assertEquals("f", DataHoler.getAdmob_Intrestial());
		assertEquals(2, DataHoler.getround().size());
	}

	@Test
	public void leavingTheSplashEarlyOpensNothingLater() throws Exception {
		// Points the feed URLs at the local server, since the activity is built directly here.
		FeedServer.pointAppAtIt();
		ActivityController<LunchScreen> splash = Robolectric.buildActivity(LunchScreen.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// Three seconds is longer than the two-second delay, so a start that was still pending
		// would have shown up by now.
		waitThreeSeconds();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	private static void waitThreeSeconds() throws InterruptedException {
		// 150 steps of 20 ms sleep make 3000 ms of real time, with Host.idle after each step.
		for (int step = 0; step < 150; step++) {
			Thread.sleep(20);
			Host.idle();
		}
	}

	@Test
	public void firstStartOfflineAsksForAConnection() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);

		Activity cancelled = Host.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This App Requires Internet Connection. Please Connect to Working Internet Connection!",
				shadowOf(dialog).getMessage().toString());
		waitThreeSeconds();
		// After three seconds nothing has started and the dialog still shows: offline, the splash
		// never moves on by itself.
		assertNull(shadowOf(cancelled).getNextStartedActivity());
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertTrue(cancelled.isFinishing());

		// The network info set above still holds, so this launch is offline too and gets the same
		// dialog.
		Activity ok = Host.launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(ok).getNextStartedActivity().getAction());
		assertTrue(ok.isFinishing());
	}
}
