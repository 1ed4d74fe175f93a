/*
 * Robolectric tests of the home screen as the launcher reaches it. Each test starts from the
 * splash, waits for the screen it hands over to, and then checks the banner, the pager pages, the
 * promo and rate links and the gallery button through the intents the screen starts. The expected
 * names and links come from the lists DataHoler holds once the splash is done.
 */
package com.bramerel.album.slideshow.creatorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.bramerel.album.slideshow.creatorfree.database.Album_Activity;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.bramerel.album.slideshow.creatorfree.dropbox.DataHoler;
import com.bramerel.album.slideshow.creatorfree.picker.FirstActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private FirstActivity home;

	@Before
	public void reachHomeFromTheSplash() throws Exception {
		// Set to 0 before the launch because AlbumTest leaves it at 1.
		Constant.new_main = 0;
		// Waits up to 20 s of real time for the splash to start its next screen, then opens that
		// screen.
		home = Host.open(Host.next(Host.launch(), 20000));
	}

	/**
	 * Clicks the view and returns the URI of the ACTION_VIEW intent it started; a click that
	 * starts nothing fails with a NullPointerException on the null intent.
	 */
	private String linkOpenedBy(int viewId) {
		home.findViewById(viewId).performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	@Test
	public void pagerHoldsBothPagesAndTheBannerCyclesTheSlides() {
		ViewPager pager = (ViewPager) home.findViewById(R.id.Rajani_Rocket_pager_live);
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(home.findViewById(R.id.indicator) instanceof CirclePageIndicator);
		assertEquals("market://details?id=slide.one", linkOpenedBy(R.id.Rajani_Rocket_img_add));
		// The banner advances on the main looper's clock: 3 s later it links to the second slide,
		// and after 6 s more it links to the first again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("market://details?id=slide.two", linkOpenedBy(R.id.Rajani_Rocket_img_add));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("market://details?id=slide.one", linkOpenedBy(R.id.Rajani_Rocket_img_add));

		// A home screen goes through its whole life, then the slide list, swapped for a copy, is
		// emptied and the clock runs on 3 s. A home screen built after that has no slides, and its
		// banner takes no tap.
		DataHoler.setSlide(new ArrayList<HashMap<String, String>>(DataHoler.getSlide()));
		Robolectric.buildActivity(FirstActivity.class).setup().pause().stop().destroy();
		DataHoler.getSlide().clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		FirstActivity noSlides = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Host.idle();
		assertFalse(noSlides.findViewById(R.id.Rajani_Rocket_img_add).hasOnClickListeners());
	}

	@Test
	public void homePageOpensGalleryRateAndBothPromos() throws Exception {
		assertEquals("market://details?id=" + home.getPackageName(), linkOpenedBy(R.id.Rajani_btn_rate));
		assertEquals("market://details?id=promo.one", linkOpenedBy(R.id.Rajani_img_add1));
		assertEquals("market://details?id=promo.two", linkOpenedBy(R.id.Rajani_img_add2));
		// Keeps only the first promo, so a home screen opened afterwards starts nothing from the
		// second promo image.
		DataHoler.setPelu(new ArrayList<HashMap<String, String>>(DataHoler.getPelu().subList(0, 1)));
		FirstActivity onePromo = Host.open(new Intent(home, FirstActivity.class));
		onePromo.findViewById(R.id.Rajani_img_add2).performClick();
		assertNull(shadowOf(onePromo).getNextStartedActivity());
		// home was built before the cut, so its pager still shows both promo names.
		assertTrue(Host.texts(home.findViewById(R.id.Rajani_Rocket_pager_live)).containsAll(Arrays.asList("Promo One", "Promo Two")));

		// Cleared first, so the assert proves the gallery button itself sets the type to g.
		Constant.new_type = null;
		home.findViewById(R.id.Rajani_btn_gallery).performClick();
		assertEquals(Album_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals("g", Constant.new_type);
	}

	@Test
	public void secondPageShowsTheRoundAppsAndOpensTheirLinks() {
		ViewGroup apps = (ViewGroup) home.findViewById(R.id.Rajani_add_list);
		// Names appear in the round list's order, and tapping the second row opens round.two.
		assertEquals(Arrays.asList("Round One", "Round Two"), Host.texts(apps));
		apps.getChildAt(1).performClick();
		assertEquals("market://details?id=round.two", shadowOf(home).getNextStartedActivity().getDataString());
	}
}
