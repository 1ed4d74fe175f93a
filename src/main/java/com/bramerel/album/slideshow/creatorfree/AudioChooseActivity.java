/*
 * Queries MediaStore for every external audio track, sorted by title, and fills two lists in step:
 * the AudioVo records and the titles the ArrayAdapter shows. A tap maps its position back into
 * tracks and stores a folder row through DataBaseOperation.insertfol, using the name and type left
 * in Constant and the track's path. It then restarts Album_Activity and closes.
 */
package com.bramerel.album.slideshow.creatorfree;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bramerel.album.slideshow.creatorfree.database.Album_Activity;
import com.bramerel.album.slideshow.creatorfree.database.DataBaseOperation;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;

import java.util.ArrayList;

/**
 * Lists the device's audio tracks. A tapped track becomes the music of the new album named in
 * Constant.new_fname, which is saved, and the album list opens anew.
 */
public class AudioChooseActivity extends ListActivity {
	/**
	 * Shares its indexes with the adapter's titles, so a clicked position picks its AudioVo.
	 */
	private final ArrayList<AudioVo> tracks = new ArrayList<AudioVo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> titles = new ArrayList<String>();
		// Columns are read by index, so the projection order matters: TITLE is 0, _ID is 1 and
		// DATA is 2.
		Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA},
				null, null, MediaStore.Audio.Media.TITLE);
		// A null cursor leaves the list empty.
		while (c != null && c.moveToNext()) {
			AudioVo audio = new AudioVo();
			audio.setAudioTitle(c.getString(0));
			audio.setSdId(c.getLong(1));
			audio.setSdPath(c.getString(2));
			tracks.add(audio);
			titles.add(audio.getAudioTitle());
		}
		if (c != null) {
			c.close();
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		new DataBaseOperation().insertfol(Constant.new_fname, Constant.new_type, tracks.get(position).getSdPath(), this);
		Intent i = new Intent(this, Album_Activity.class);
		// With CLEAR_TOP and no SINGLE_TOP, an Album_Activity already on the stack is finished and
		// created anew, so its list is read again and includes the new album.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
}
