/*
 * Hosts a two-page pager with a circle page indicator and a rotating promotional banner. When
 * Constant.new_main is nonzero it loads the stored image paths for album Constant.new_id into
 * Travels.IMG and Constant.sdCardData and opens MultiImageActivity. If the database has no paths,
 * it launches the multiple-image picker instead, and onActivityResult stores the returned paths
 * under that id before opening the same screen. The banner cycles through DataHoler's slide
 * entries from a self-rescheduling handler runnable that onDestroy clears, and a tap opens the
 * shown entry's link.
 */
package com.bramerel.album.slideshow.creatorfree.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.album.slideshow.creatorfree.AddFragment;
import com.bramerel.album.slideshow.creatorfree.HomeFragment;
import com.bramerel.album.slideshow.creatorfree.R;
import com.bramerel.album.slideshow.creatorfree.Travels;
import com.bramerel.album.slideshow.creatorfree.database.DataBaseOperation;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.bramerel.album.slideshow.creatorfree.dropbox.DataHoler;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FirstActivity extends FragmentActivity{
	Context con;
	 PageIndicator mIndicator;
	private ImageView add;
	/**
	 * Created on the main thread, so the banner runnable posted to it runs where the ImageView may
	 * be updated.
	 */
	private final Handler handler = new Handler();
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		con=getApplicationContext();
		
		mViewPager = (ViewPager) findViewById(R.id.Rajani_Rocket_pager_live);
		add=(ImageView) findViewById(R.id.Rajani_Rocket_img_add);
		mViewPager.setAdapter(new SectionsPagerAdapter());
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mViewPager);
	
		// Nonzero means an album was requested; whether its paths come from the database or the
		// picker depends on what is stored under new_id.
		if(Constant.new_main!=0){
				
				DataBaseOperation dataBase = new DataBaseOperation();
				List<String> data = dataBase.selectdata(Constant.new_id, con);
				// A fresh list each time, so paths from an earlier album never carry over into
				// sdCardData.
				Constant.sdCardData = new ArrayList<String>();
				
				if(data!=null && data.size()> 0){
				
				// Each path is first written to the static Travels.Data.sdcardPath and then passed
				// to the constructor, after the old list is cleared.
				Travels.IMG.clear();
				for (String item : data) {
					Travels.Data.sdcardPath = item;
					Travels.IMG.add(new Travels.Data(Travels.Data.sdcardPath));
					Constant.sdCardData.add(item);
				}			
				Constant.imageChanger=0;
				Intent i = new Intent(this,MultiImageActivity.class);
				startActivity(i);
				}
				else {
					// Cleared before the picker starts; its result comes back to onActivityResult
					// under request code 200.
					Constant.new_main = 0;

				Intent i = new Intent(Action.ACTION_MULTIPLE_PICK);
				startActivityForResult(i, 200);
				}
		}
		
		
		
		 // If the slide list is null or empty, get(0) throws and the catch skips the banner setup
		 // entirely.
		 try {
	            final ArrayList<HashMap<String, String>> imageArray = DataHoler.getSlide();
	           imageArray.get(0);

	            // cycles through the slide images every 3 seconds
	            final Runnable runnable = new Runnable() {
	               
	                public void run() {
	                    // i is the field declared below and shared with the click listener; with 3
	                    // slides it advances 1, 2, then 3 > 2 wraps it back to 0.
	                    Picasso.with(con).load(imageArray.get(i).get(LunchScreen.KEY_image))
	                    	    .into(add);
	                    i++;
	                    if (i > imageArray.size() - 1) {
	                        i = 0;
	                    }
	                    // Reschedules itself, so the banner changes every 3 s until onDestroy
	                    // removes it from the handler.
	                    handler.postDelayed(this, 3000);
	                }
	            };

	            // A delay of 0 shows the first slide at once instead of after 3 s.
	            handler.postDelayed(runnable, 0);
	            // i already points at the next slide, so the shown one is the entry before it.
	            add.setOnClickListener(new View.OnClickListener() {
	               
	                public void onClick(View v) {
	                    // With 3 slides and i back at 0, (0 + 3 - 1) % 3 = 2, the slide last
	                    // shown; adding the size keeps the index from going negative.
	                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(imageArray.get((i + imageArray.size() - 1) % imageArray.size()).get(LunchScreen.KEY_link)));
	                    startActivity(goToMarket);
	                    
	                }
	            });
	        }
	        catch (Exception e) {

	        }
		
	}
	
	 ViewPager mViewPager;

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter() {
			super(getSupportFragmentManager());
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// Fragments are numbered from 1: position 0 gets HomeFragment.create(1), position 1
			// gets AddFragment.create(2).
			switch (position) {
			case 0:
				fragment = HomeFragment.create(position + 1);
				break;
			case 1:
				fragment = AddFragment.create(position + 1);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must match the cases in getItem, which returns null for any other position.
			return 2;
		}

	}
	/**
	 * Index of the next banner slide; the runnable writes it and the click listener reads it, both
	 * on the main thread.
	 */
	int i = 0;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		con=getApplicationContext();
		DataBaseOperation dataBase = new DataBaseOperation();
		// The stored paths are read before the request code is checked, and when present they win
		// over whatever the picker returned.
		List<String> dd = dataBase.selectdata(Constant.new_id, con);
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			Constant.sdCardData = new ArrayList<String>();
			
		if(dd!=null && dd.size()> 0){
				Travels.IMG.clear();
				for (String item : dd) {
					Travels.Data.sdcardPath = item;
					Travels.IMG.add(new Travels.Data(Travels.Data.sdcardPath));
					Constant.sdCardData.add(item);
					
				}
		
			}else {
				// Reached only when nothing is stored for the album; the picker's paths are then
				// inserted under new_id so the next visit loads them from the database.
				String[] all_path = data.getStringArrayExtra("all_path");
				
				List<String> fdata = new ArrayList<String>();
				 Travels.IMG.clear();
				 for (String string : all_path) {
					 Travels.Data.sdcardPath = string;
					 fdata.add(string);
					 Travels.IMG.add(new Travels.Data(Travels.Data.sdcardPath));
					 Constant.sdCardData.add(string);
						
					}			
					
				 dataBase.insertdata(Constant.new_id, fdata, con);
			
			}
			Constant.imageChanger=0;
			Intent i = new Intent(this,MultiImageActivity.class);		
			startActivity(i);
			
			

		}
	}
	
	@Override
	protected void onDestroy() {
		// Removes the banner runnable, which would otherwise keep rescheduling itself and holding
		// this activity after it is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	   @Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
