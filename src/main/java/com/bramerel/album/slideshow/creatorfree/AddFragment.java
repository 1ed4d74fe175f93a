/*
 * Builds the second home page from DataHoler.getround(): one inflated row per map, showing the
 * image at KEY_image through Picasso and the name at KEY_appname. Tapping a row opens its KEY_link
 * through an ACTION_VIEW intent. Rows keep the list's order, and a null list leaves the layout as
 * inflated.
 */
package com.bramerel.album.slideshow.creatorfree;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.album.slideshow.creatorfree.dropbox.DataHoler;
import com.bramerel.album.slideshow.creatorfree.picker.LunchScreen;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Page 2 of the home pager: the apps of the feed's round list, each opening its link. Without a
 * list (offline) the page stays empty.
 */
public class AddFragment extends Fragment {

	/**
	 * Stores the page number in the arguments under HomeFragment.ARG_PAGE; nothing in this class
	 * reads it back.
	 */
	public static AddFragment create(int pageNumber) {
		Bundle args = new Bundle();
		args.putInt(HomeFragment.ARG_PAGE, pageNumber);
		AddFragment fragment = new AddFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.add_page, container, false);
		LinearLayout list = (LinearLayout) view.findViewById(R.id.Rajani_add_list);
		if (DataHoler.getround() != null) {
			for (final HashMap<String, String> app : DataHoler.getround()) {
				// Inflated against list without attaching, so the row gets the list's layout
				// params; it is added only once it is filled.
				View item = inflater.inflate(R.layout.add_item, list, false);
				Picasso.with(getActivity()).load(app.get(LunchScreen.KEY_image))
						.into((ImageView) item.findViewById(R.id.Rajani_add_img));
				((TextView) item.findViewById(R.id.Rajani_add_name)).setText(app.get(LunchScreen.KEY_appname));
				// app is final for each loop pass, so each row's listener opens its own entry's
				// link, not the last entry's.
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(app.get(LunchScreen.KEY_link))));
					}
				});
				list.addView(item);
			}
		}
		return view;
	}
}
