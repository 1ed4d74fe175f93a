/*
 * Drives an album from storage to a playing slideshow under Robolectric. openAlbum stores an album
 * through DataBaseOperation, taps it in the album list, confirms the popup and returns the
 * activity that opens next. Each test then reads the intents, results and services that this
 * activity records, along with the static state in Constant and Travels. play moves the main
 * looper's clock in 100 ms steps and draws the KenBurnsView after each step, so the transitions
 * run in test time.
 */
package com.bramerel.album.slideshow.creatorfree.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import com.bramerel.album.slideshow.creatorfree.Host;
import com.bramerel.album.slideshow.creatorfree.PlayAudio;
import com.bramerel.album.slideshow.creatorfree.R;
import com.bramerel.album.slideshow.creatorfree.Travels;
import com.bramerel.album.slideshow.creatorfree.database.Album_Activity;
import com.bramerel.album.slideshow.creatorfree.database.DataBaseOperation;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.flaviofaria.kenburnsview.KenBurnsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** kenburnsview is instrumented so that its frame clock is Robolectric's, which the tests move on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.flaviofaria.kenburnsview")
public class SlideshowTest {
	/**
	 * Two image files of different size. The transition test tells them apart by the intrinsic
	 * heights it asserts: 80 while the first is shown and 32 for the second.
	 */
	private static final String TALL = new File("src/main/assets/splash0.png").getAbsolutePath();
	private static final String SQUARE = new File("stubs/feed/slide1.png").getAbsolutePath();
	private final Application app = RuntimeEnvironment.getApplication();
	private final DataBaseOperation db = new DataBaseOperation();

	/** Stores an album of type g, taps it in the album list and confirms the wheel's 4 SEC. */
	private FirstActivity openAlbum(String audioPath, String... pictures) throws Exception {
		// The new album's id goes both to insertdata, narrowed to int, and into the row click
		// below, so the click names this album.
		long id = db.insertfol("Trip", "g", audioPath, app);
		db.insertdata((int) id, Arrays.asList(pictures), app);
		Album_Activity albums = Host.albums();
		ListView list = (ListView) albums.findViewById(R.id.Rajani_listView1);
		list.performItemClick(list.getChildAt(0), 0, id);
		// The latest popup is the one the row click opened, and its go button must be pressed
		// before the next activity is started.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.Rajani_go).performClick();
		return Host.open(shadowOf(albums).getNextStartedActivity());
	}

	/**
	 * Only the display name is set. The picker tests expect grid position 0 to hold the first name
	 * given, as a.png at 0 and c.png at 2.
	 */
	private void addDeviceImages(String... names) {
		for (String name : names) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
			app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	private static String startedClass(Activity from) {
		// Takes the next queued intent off the shadow, so two calls read two different starts;
		// with none queued, getComponent on null fails the test.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Draws the view's frames for that long, as the screen would, and returns its matrix. */
	private static Matrix play(KenBurnsView view, long millis) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		for (long t = 0; t < millis; t += 100) {
			// The clock moves before each draw, so each frame sees 100 ms more; 11500 ms gives 115
			// frames.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			view.draw(canvas);
		}
		// Copied because the matrix the view hands back may be its own, which later frames change.
		return new Matrix(view.getImageMatrix());
	}

	private static void tap(Activity activity) {
		long t = SystemClock.uptimeMillis();
		// Only an up event is sent; the transition test shows that each one toggles the picture
		// between still and moving.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void newAlbumPicksItsPicturesStoresThemAndStartsTheSlideshow() throws Exception {
		addDeviceImages("a.png", "b.png", "c.png");
		FirstActivity home = openAlbum(null);
		Intent pick = shadowOf(home).getNextStartedActivity();
		assertEquals(Action.ACTION_MULTIPLE_PICK, pick.getAction());
		assertEquals(200, shadowOf(home).peekNextStartedActivityForResult().requestCode);

		Activity picker = Host.open(new Intent(pick));
		GridView grid = (GridView) picker.findViewById(R.id.Rajani_gridGallery);
		// Position 2 is tapped before 0, yet the asserts expect /a before /c, so the result
		// follows grid order, not tap order.
		grid.performItemClick(null, 2, 2);
		grid.performItemClick(null, 0, 0);
		picker.findViewById(R.id.Rajani_btnGalleryOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		List<String> picked = Arrays.asList(shadowOf(picker).getResultIntent().getStringArrayExtra("all_path"));
		assertEquals(2, picked.size());
		assertTrue(picked.get(0).contains("/a") && picked.get(1).contains("/c"));

		// A cancelled pick starts nothing. Only the OK result stores the paths under
		// Constant.new_id, copies them to Constant.sdCardData and gives Travels.IMG one entry per
		// picture.
		shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(MultiImageActivity.class.getName(), startedClass(home));
		assertEquals(picked, db.selectdata(Constant.new_id, app));
		assertEquals(picked, Constant.sdCardData);
		assertEquals(2, Travels.IMG.size());
	}

	@Test
	public void storedPicturesStartTheSlideshowAtOnce() throws Exception {
		FirstActivity home = openAlbum(null, TALL, SQUARE);
		assertEquals(MultiImageActivity.class.getName(), startedClass(home));
		assertEquals(Arrays.asList(TALL, SQUARE), Constant.sdCardData);
	}

	@Test
	public void pickerTapsSelectAndUnselectAndOkNeedsOnePicture() throws Exception {
		addDeviceImages("a.png", "b.png");
		Activity picker = Host.open(new Intent(Action.ACTION_MULTIPLE_PICK));
		picker.findViewById(R.id.Rajani_btnGalleryOk).performClick();
		assertNull(shadowOf(picker).getResultIntent());
		assertFalse(picker.isFinishing());

		GridView grid = (GridView) picker.findViewById(R.id.Rajani_gridGallery);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		// Position 0 is selected and then unselected, so only position 1, the b.png row, is
		// returned.
		grid.performItemClick(null, 0, 0);
		picker.findViewById(R.id.Rajani_btnGalleryOk).performClick();
		String[] picked = shadowOf(picker).getResultIntent().getStringArrayExtra("all_path");
		assertEquals(1, picked.length);
		assertTrue(picked[0].contains("/b"));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void eachPictureHoldsThreeTransitionsOfTheChosenSecondsAndTheLastPauses() throws Exception {
		FirstActivity home = openAlbum(null, TALL, SQUARE);
		MultiImageActivity show = Host.open(shadowOf(home).getNextStartedActivity());
		KenBurnsView image = (KenBurnsView) show.findViewById(R.id.Rajani_img1);
		assertEquals(80, image.getDrawable().getIntrinsicHeight());
		// Three 4 s transitions make 12 s per picture: after 11.5 s the first is still shown, and
		// by 12.5 s the second has replaced it.
		play(image, 11500);
		assertEquals(80, image.getDrawable().getIntrinsicHeight());
		play(image, 1000);
		assertEquals(32, image.getDrawable().getIntrinsicHeight());
		// Another 12.5 s runs the second picture past its 12 s, after which its matrix no longer
		// changes.
		Matrix end = play(image, 12500);
		assertEquals(end, play(image, 1000));

		// Once the last picture has stopped, the first tap leaves it still, the second sets it
		// moving and the third stops it again.
		tap(show);
		assertEquals(end, play(image, 1000));
		tap(show);
		Matrix moving = play(image, 1000);
		assertNotEquals(end, moving);
		tap(show);
		assertEquals(moving, play(image, 1000));
	}

	@Test
	public void theAlbumsTrackPlaysUntilBack() throws Exception {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Registers the path as 60 s of media with no preparation delay, so the shadow player has
		// info for the source the service sets.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/rain.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		FirstActivity home = openAlbum("/music/rain.mp3", SQUARE);
		MultiImageActivity show = Host.open(shadowOf(home).getNextStartedActivity());
		Intent service = shadowOf(show).getNextStartedService();
		assertEquals(PlayAudio.class.getName(), service.getComponent().getClassName());
		// A started service is only recorded, so the test builds PlayAudio from that intent and
		// runs onStartCommand with flags 0 and start id 1.
		ServiceController<PlayAudio> audio = Robolectric.buildService(PlayAudio.class, service).create().startCommand(0, 1);
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(DataSource.toDataSource("/music/rain.mp3"), players.get(0).getDataSource());

		show.onBackPressed();
		assertEquals(PlayAudio.class.getName(), shadowOf(show).getNextStoppedService().getComponent().getClassName());
		// stopService is also only recorded, so the test destroys the service itself; END is the
		// state that release() leaves a player in.
		audio.destroy();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertNull(Constant.audioPath);
		assertEquals(0, Constant.new_main);
		assertEquals(FirstActivity.class.getName(), startedClass(show));
	}
}
