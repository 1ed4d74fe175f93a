/*
 * Robolectric tests of the album list reached from the home screen's gallery button. They cover
 * which albums it shows, creating one with a name and a track, swipe deletion with its undo toast,
 * and the duration wheel a tap opens. Each test seeds rows with DataBaseOperation on the test
 * application, opens the list through Host.albums, and checks the screen, the database, the
 * Constant fields and the started intents.
 */
package com.bramerel.album.slideshow.creatorfree.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bramerel.album.slideshow.creatorfree.AudioChooseActivity;
import com.bramerel.album.slideshow.creatorfree.Host;
import com.bramerel.album.slideshow.creatorfree.R;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.bramerel.album.slideshow.creatorfree.picker.FirstActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final DataBaseOperation db = new DataBaseOperation();

	/**
	 * Sends a down at x 10, moves to 60 and then 300, and lifts at 300 on the row's vertical
	 * center, all with one timestamp; then it runs the looper 1 s so the slide-out ends and the
	 * dismiss callback fires. The 50 px first move passes the touch slop. Dismissal then rests on
	 * the 290 px drag beating half the list width, or on the fling check.
	 */
	private static void swipe(ListView list, int row) {
		View child = list.getChildAt(row);
		float y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
		for (int[] step : steps) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], step[1], y, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void listShowsTheStoredAlbumsOfTypeGUnderTheBanner() throws Exception {
		// Types g and v are mixed: only g rows show, in insertion order, so Trip comes before
		// Home.
		db.insertfol("Trip", "g", null, app);
		db.insertfol("Work", "v", null, app);
		db.insertfol("Home", "g", null, app);
		Album_Activity albums = Host.albums();
		assertEquals(Arrays.asList("Trip", "Home"), Host.texts(albums.findViewById(R.id.Rajani_listView1)));
		// The banner's layout holds an AdView as its first child.
		assertTrue(((ViewGroup) albums.findViewById(R.id.Rajani_linearLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void newAlbumNeedsANameThenATrackAndIsListed() throws Exception {
		Album_Activity albums = Host.albums();
		assertEquals(Collections.emptyList(), Host.texts(albums.findViewById(R.id.Rajani_listView1)));
		albums.findViewById(R.id.Rajani_imageButton1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Saving with an empty name shows a toast and keeps the dialog open.
		dialog.findViewById(R.id.Rajani_save).performClick();
		assertEquals("Folder Name Cant be Empty", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.Rajani_fname)).setText("Trip");
		dialog.findViewById(R.id.Rajani_save).performClick();
		// The tracks are added after the name is saved but before the chooser opens, because the
		// chooser's query runs in its onCreate.
		for (String track : new String[] {"Sun", "Rain"}) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, track);
			values.put(MediaStore.Audio.Media.DISPLAY_NAME, track + ".mp3");
			app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		}
		AudioChooseActivity choose = Host.open(shadowOf(albums).getNextStartedActivity());
		// The chooser sorts by title, so Rain comes first and position 1 is Sun.
		assertEquals(Arrays.asList("Rain", "Sun"), Host.texts(choose.getListView()));
		shadowOf(choose.getListView()).performItemClick(1);

		Album_Activity updated = Host.open(shadowOf(choose).getNextStartedActivity());
		assertEquals(Arrays.asList("Trip"), Host.texts(updated.findViewById(R.id.Rajani_listView1)));
		// The chosen track is stored as the new album's audio path.
		assertTrue(db.selectfol("g", app).get(0).getAudioPath().contains("/Music/Sun"));
	}

	@Test
	public void eachSwipedAlbumGoesWhenItsUndoToastGoesAndUndoKeepsIt() throws Exception {
		long trip = db.insertfol("Trip", "g", null, app);
		db.insertdata((int) trip, Arrays.asList("/pictures/1.png"), app);
		db.insertfol("Home", "g", null, app);
		db.insertfol("Work", "g", null, app);
		Album_Activity albums = Host.albums();

		// The first swipe takes Trip off the list and shows the undo toast. The second, again on
		// row 0, now takes Home, leaving only Work on screen while all three rows are still in the
		// database.
		swipe(albums.listViewItems, 0);
		assertTrue(albums.superActivityToast.isShowing());
		swipe(albums.listViewItems, 0);
		assertEquals(Arrays.asList("Work"), Host.texts(albums.listViewItems));
		assertEquals(3, db.selectfol("g", app).size());
		// After 20 s both deletions have reached the database, and delete removed Trip's image
		// with it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(1, db.selectfol("g", app).size());
		assertEquals("Work", db.selectfol("g", app).get(0).getFolderName());
		assertTrue(db.selectdata((int) trip, app).isEmpty());

		swipe(albums.listViewItems, 0);
		// Taps the undo button on the toast for the Work swipe; the list restarts, and after 10 s
		// Work is still stored.
		albums.superActivityToast.getView().findViewById(com.github.johnpersano.supertoasts.R.id.button).performClick();
		assertEquals(Album_Activity.class.getName(), shadowOf(albums).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("Work", db.selectfol("g", app).get(0).getFolderName());
	}

	@Test
	public void tappedAlbumAsksForTheDurationAndOpensItsPictures() throws Exception {
		long trip = db.insertfol("Trip", "g", "/music/a.mp3", app);
		Album_Activity albums = Host.albums();
		// Tapping row 0 opens a popup whose wheel offers 1 to 10 SEC and starts at index 3.
		albums.listViewItems.performItemClick(null, 0, 0);
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		WheelView wheel = (WheelView) popup.findViewById(R.id.Rajani_city);
		assertEquals("1 SEC", Host.texts(wheel).get(0));
		assertEquals("10 SEC", Host.texts(wheel).get(9));
		assertEquals(3, wheel.getCurrentItem());

		// Go turns index 3, "4 SEC", into 4000 ms and copies the album's id, name and audio path
		// into Constant. It then sets new_main to 1 and returns home with CLEAR_TOP.
		popup.findViewById(R.id.Rajani_go).performClick();
		assertEquals(4000, Constant.animationTimer);
		assertEquals(trip, Constant.new_id);
		assertEquals("Trip", Constant.new_fname);
		assertEquals("/music/a.mp3", Constant.audioPath);
		assertEquals(1, Constant.new_main);
		Intent next = shadowOf(albums).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
	}

	@Test
	public void backFromTheListGoesHome() throws Exception {
		Album_Activity albums = Host.albums();
		// Set to 1 so the check below shows that back resets it to 0.
		Constant.new_main = 1;
		albums.onBackPressed();
		Intent next = shadowOf(albums).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertEquals(0, Constant.new_main);
		assertTrue(albums.isFinishing());
	}
}
