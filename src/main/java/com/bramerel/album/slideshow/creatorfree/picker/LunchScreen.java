/*
 * Splash screen that shows asset frames splash0.png, splash1.png and onward every 250 ms while
 * LoadFeedTask loads ad identifiers and the app feed, then opens FirstActivity. Ad ids come from
 * the ad preferences when cached, otherwise from HandleXML, which the task waits on and then
 * caches; the feed at Constant.add is split into slide, round, full and pelupage lists and
 * published through DataHoler. The frame handler and onPostExecute meet through two flags, so
 * whichever finishes second starts FirstActivity. Offline with no cached ids, a dialog is shown
 * instead of frames.
 */
package com.bramerel.album.slideshow.creatorfree.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.flaviofaria.kenburnsview.SplashProgress;
import com.bramerel.album.slideshow.creatorfree.R;
import com.bramerel.album.slideshow.creatorfree.database.ConnectionDetect;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.bramerel.album.slideshow.creatorfree.dropbox.DataHoler;
import com.bramerel.album.slideshow.creatorfree.dropbox.HandleXML;
import com.bramerel.album.slideshow.creatorfree.dropbox.XMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LunchScreen extends Activity {
	SplashProgress progress;
	/**
	 * Next frame number; incremented on the Timer thread and handed to the main thread in each
	 * message's what field.
	 */
	private int _index;
	private MyHandler handler;
	private Timer _timer;
	/**
	 * timerdone: frames reached 8 and a progress dialog waits for the feed; asyncdone: the feed is
	 * published. Each path reads the other's flag to decide which opens FirstActivity.
	 */
	public boolean timerdone, asyncdone;
	ImageView splash;
	SharedPreferences ad;
	ConnectionDetect connection;
	ArrayList<HashMap<String, String>> round, full, pelu, slide;
	/**
	 * Names in the feed: app elements carry appname, image and link children, and their parent
	 * element's name picks the list.
	 */
	public static final String KEY_app = "app";
	public static final String KEY_appname = "appname";
	public static final String KEY_image = "image";
	public static final String KEY_link = "link";
	public static final String KEY_full = "full";
	public static final String KEY_round = "round";
	public static final String KEY_pelupage = "pelupage";
	public static final String KEY_slide = "slide";
	 private HandleXML adIds;
	 
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lunch_screen);
		splash = (ImageView) findViewById(R.id.Rajani_image_splash);
		// The full key marks ids cached by an earlier run; LoadFeedTask writes all four in one
		// commit.
		ad = getSharedPreferences("ad", Context.MODE_PRIVATE);
	
		connection = new ConnectionDetect(getApplicationContext());
	
		if (ad.contains("full")) {
			
			DataHoler.setStartApp_AppID(ad.getString("app", ""));
			DataHoler.setStartApp_DevID(ad.getString("dev", ""));
			DataHoler.setAdmob_banner(ad.getString("banner", ""));
			DataHoler.setAdmob_Intrestial(ad.getString("full", ""));
		
			// With cached ids the feed loads only when online; offline, frame 8 opens
			// FirstActivity without it.
			if (connection.isConnectingToInternet()) {
				new LoadFeedTask().execute(Constant.add);
			}
		
		} else if (!connection.isConnectingToInternet()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					"This App Requires Internet Connection. Please Connect to Working Internet Connection!")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
									// finish() follows at once, so no result ever returns here;
									// the app has to be started again after connecting.
									startActivityForResult(
											new Intent(
													Settings.ACTION_SETTINGS),
											0);
									finish();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									finish();
								}
							});
			AlertDialog alertdialog = builder.create();
			alertdialog.show();
			// No frames and no timer: the dialog's buttons are the only way on.
			return;
		} else {
			
			new LoadFeedTask().execute(Constant.add);
		}

		handler = new MyHandler();
		_index = 0;
		_timer = new Timer();
		// First tick at once, then every 250 ms, so frame 8 comes about 8 × 250 = 2000 ms after
		// start.
		_timer.schedule(new TickClass(), 0, 250);

	}

	@Override
	protected void onDestroy() {
		// Leaving early stops the frames, so no later tick opens FirstActivity.
		if (_timer != null) {
			_timer.cancel();
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The tick's own index, carried by the message: the timer thread has moved the field on.
			final int _index = msg.what;

			try {
				// Offline at frame 8 or later leaves without waiting for asyncdone and before
				// loading that frame's asset.
				if (!connection.isConnectingToInternet() && _index >= 8) {
					handler.removeCallbacksAndMessages(null);
					_timer.cancel();
					Intent i = new Intent(LunchScreen.this, FirstActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					 finish();
					 return;
				}
				// The frame number picks the asset, so tick 3 loads splash3.png; a missing asset
				// throws IOException, which is logged and skips the checks below for that tick.
				InputStream ims = getAssets().open("splash" + _index + ".png");
				Bitmap bmp = BitmapFactory.decodeStream(ims);
				ims.close();

				splash.setImageBitmap(bmp);
				// At frame 8 or later, leave now if the feed is in; otherwise show a
				// non-cancelable progress dialog and set timerdone so onPostExecute leaves when
				// the feed arrives.
				if (_index >= 8 && asyncdone) {
					asyncdone = false;
					handler.removeCallbacksAndMessages(null);
					_timer.cancel();
					Intent i = new Intent(LunchScreen.this, FirstActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				} else if (_index >= 8) {

					progress = new SplashProgress(LunchScreen.this);
					progress.setCancelable(false);
					progress.show();
					timerdone = true;
				}
			} catch (IOException e) {
				Log.v("Exception in Handler ", e.getMessage());
			}

		}

	}

	private class TickClass extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, so it only posts the frame number; views are touched in
			// handleMessage on the main thread.
			handler.sendEmptyMessage(_index);
			_index++;
		}

	}

	class LoadFeedTask extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... params) {

			if (ad.contains("full")) {
				DataHoler.setStartApp_AppID(ad.getString("app", ""));
				DataHoler.setStartApp_DevID(ad.getString("dev", ""));
				DataHoler.setAdmob_banner(ad.getString("banner", ""));
				DataHoler.setAdmob_Intrestial(ad.getString("full", ""));
			
            }else  {
            	 // Without cached ids, HandleXML fetches them on its own thread; this task blocks
            	 // below until that parse ends, then trims, publishes and caches all four values.
            	 adIds = new HandleXML(Constant.url);
                
                 adIds.fetchXML();

                // waits until the background parse has finished
                while (adIds.parsingComplete) ;
               
                DataHoler.setStartApp_DevID(adIds.getStartApp_DevID().trim());
                DataHoler.setStartApp_AppID(adIds.getStartApp_AppID().trim());
                DataHoler.setAdmob_banner(adIds.getAdmob_banner().trim());
                DataHoler.setAdmob_Intrestial(adIds.getAdmob_Intrestial().trim());
                
                // commit() writes synchronously, which is fine off the main thread; afterwards ad
                // contains full, so later launches take the cached branch.
                SharedPreferences.Editor editor = ad.edit();
                editor.putString("app", adIds.getStartApp_AppID().trim());
                editor.putString("dev", adIds.getStartApp_DevID().trim());
                editor.putString("banner", adIds.getAdmob_banner().trim());
                editor.putString("full", adIds.getAdmob_Intrestial().trim());
                editor.commit();

			}

			// New lists on each run, handed to DataHoler only in onPostExecute on the main thread.
			slide = new ArrayList<HashMap<String, String>>();
			round = new ArrayList<HashMap<String, String>>();
			full = new ArrayList<HashMap<String, String>>();
			pelu = new ArrayList<HashMap<String, String>>();

			XMLParser parser = new XMLParser();
			String xml = parser.getXmlFromUrl(params[0]);
			Document doc = parser.getDomElement(xml); // getting DOM element
			NodeList nl1 = doc.getElementsByTagName(KEY_app);

			for (int k = 0; k < nl1.getLength(); k++) {

				HashMap<String, String> map = new HashMap<String, String>();

				Element e = (Element) nl1.item(k);

				map.put(KEY_appname, parser.getValue(e, KEY_appname));
				map.put(KEY_image, parser.getValue(e, KEY_image));
				map.put(KEY_link, parser.getValue(e, KEY_link));
				
				// The parent element's name sorts the entry: an app under slide goes to slide, and
				// one under any other parent is dropped.
				if (e.getParentNode().getNodeName().equals(KEY_slide)) {
					slide.add(map);
				}
				else if (e.getParentNode().getNodeName().equals(KEY_round)) {
					round.add(map);
				}
				else if (e.getParentNode().getNodeName().equals(KEY_full)) {
					full.add(map);
				}
				else if (e.getParentNode().getNodeName().equals(KEY_pelupage)) {
					pelu.add(map);
				}
			}

			return round;
		}

		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);

			// If the frames have not reached 8 yet, the first tick at 8 or later sees this flag
			// and opens FirstActivity.
			asyncdone = true;
		
			DataHoler.setSlide(slide);
			DataHoler.setround(round);
			DataHoler.setFull(full);
			DataHoler.setPelu(pelu);
			
			// timerdone means the frames already passed 8 and the progress dialog is showing, so
			// this path dismisses it and leaves.
			if (timerdone) {
				progress.dismiss();
				timerdone = false;
				handler.removeCallbacksAndMessages(null);
				_timer.cancel();
				Intent i = new Intent(LunchScreen.this, FirstActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		}
	}
}
