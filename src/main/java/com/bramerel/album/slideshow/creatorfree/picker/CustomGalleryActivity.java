/*
 * Loads every external image path from MediaStore, in _ID order, into images; each
 * CustomGalleryImage carries its path and a selected flag. The grid adapter reads that list by
 * position and shows each flag as the cell's activated state. A tap flips a flag and redraws, and
 * the OK button walks the list to build the result. images is the one piece of state shared by the
 * adapter, the click handler and the button.
 */
package com.bramerel.album.slideshow.creatorfree.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bramerel.album.slideshow.creatorfree.R;
import com.bramerel.album.slideshow.creatorfree.dropbox.CustomGalleryImage;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Answers Action.ACTION_MULTIPLE_PICK: a grid of the device's images where a tap selects or
 * unselects one. OK returns the selected paths, in the order shown, as the String[] extra
 * "all_path"; with nothing selected it returns nothing.
 */
public class CustomGalleryActivity extends Activity {
	private final ArrayList<CustomGalleryImage> images = new ArrayList<CustomGalleryImage>();
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media._ID);
		// A null cursor gives an empty grid.
		while (c != null && c.moveToNext()) {
			CustomGalleryImage image = new CustomGalleryImage();
			image.sdcardPath = c.getString(0);
			images.add(image);
		}
		if (c != null) {
			c.close();
		}
		adapter = new BaseAdapter() {
			public int getCount() {
				return images.size();
			}

			public Object getItem(int position) {
				return images.get(position);
			}

			public long getItemId(int position) {
				// Ids are positions, and the list never changes after onCreate, so the ids stay
				// stable.
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell may last have shown another image, so both its picture and its
				// activated state are set again every time.
				ImageView view = (ImageView) (convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.gallery_item, parent, false));
				Picasso.with(CustomGalleryActivity.this).load(new File(images.get(position).sdcardPath))
						.fit().centerCrop().into(view);
				view.setActivated(images.get(position).isSelected);
				return view;
			}
		};
		GridView grid = (GridView) findViewById(R.id.Rajani_gridGallery);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				images.get(position).isSelected = !images.get(position).isSelected;
				// Redraws the visible cells so the flipped flag shows.
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.Rajani_btnGalleryOk).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<String> paths = new ArrayList<String>();
				for (CustomGalleryImage image : images) {
					if (image.isSelected) {
						paths.add(image.sdcardPath);
					}
				}
				// With nothing selected, the button does nothing and the picker stays open.
				if (!paths.isEmpty()) {
					setResult(RESULT_OK, new Intent().putExtra("all_path", paths.toArray(new String[0])));
					finish();
				}
			}
		});
	}
}
