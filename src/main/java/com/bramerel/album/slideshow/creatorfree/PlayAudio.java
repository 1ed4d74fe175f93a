/*
 * A started, never bound service: each start builds a MediaPlayer on Constant.audioPath, prepares
 * it synchronously and plays it until the service is destroyed, when the player is stopped and
 * released.
 */
package com.bramerel.album.slideshow.creatorfree;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;

/**
 * Plays the album's track, Constant.audioPath, while the service runs.
 */
public class PlayAudio extends Service {
	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		player = new MediaPlayer();
		try {
			player.setDataSource(Constant.audioPath);
			player.prepare();
			player.start();
		} catch (Exception e) {
			// A path that fails to load or prepare is only logged; the service keeps running with
			// no sound.
			Log.e("PlayAudio", "cannot play " + Constant.audioPath, e);
		}
		// The system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		player.stop();
		player.release();
	}
}
