/*
 * Lists the stored folders that selectfol returns for Constant.new_type, with a banner ad and an
 * interstitial ad. Swiping a row away removes it from the adapter and shows an undo toast that
 * holds the row's id. Tapping a row copies its id, name and audio path into Constant. For type "g"
 * the tap then opens a duration wheel, whose choice sets Constant.animationTimer before
 * FirstActivity starts. The new-folder button stores a name in Constant.new_fname and moves on to
 * AudioChooseActivity. State passes between screens only through static Constant fields, so each
 * of these writes has to happen before the next screen starts.
 */
package com.bramerel.album.slideshow.creatorfree.database;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.github.johnpersano.supertoasts.util.OnDismissWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.album.slideshow.creatorfree.AudioChooseActivity;
import com.bramerel.album.slideshow.creatorfree.R;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.bramerel.album.slideshow.creatorfree.dropbox.DataHoler;
import com.bramerel.album.slideshow.creatorfree.picker.FirstActivity;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class Album_Activity extends Activity {
	DataBaseOperation  dataBase;
	ListView listViewItems;
	/**
	 * onCreate replaces this with selectfol's result. The adapter keeps this same list object, so
	 * a swipe removal also removes the row here, and the click listener's positions stay in line
	 * with the visible rows.
	 */
	ArrayList<FolderVo> folderVo = new ArrayList<FolderVo>();
	Context context;
	private PopupWindow popupWindow;
	Button newFolderButton;
    ArrayAdapterItem   adapter;
    AdView adView ;
	SuperActivityToast superActivityToast;

	 private OnClickWrapper onClickWrapper = new OnClickWrapper("onclickwrapper_one",new SuperToast.OnClickListener() {
			    @Override
			        public void onClick(View view, Parcelable token) {
			           // Undo clears the id on the toast, so the dismissal that follows deletes
			           // nothing, and restarts this activity, whose selectfol shows the row again.
			           ((View) view.getParent()).setTag(null);
			           Intent i = new Intent(Album_Activity.this, Album_Activity.class);
			           startActivity(i);
			        }
			    });

	 /**
	  * The database row is deleted only when the undo toast is dismissed. Until then, only the
	  * adapter's list has lost it. Each toast's view carries the id of the row that it deletes.
	  */
	 private OnDismissWrapper onDismissWrapper = new OnDismissWrapper("ondismisswrapper_one",new SuperToast.OnDismissListener() {
			   @Override
			        public void onDismiss(View view) {
		    	   // The tag is the boxed long that the swipe callback set, and delete runs with
		    	   // the application context saved in onCreate.
		    	   DataBaseOperation sq = new DataBaseOperation();
		    	   if (view.getTag() != null) {
		    		   sq.delete((Long) view.getTag(),context);
		    	   }
			        }
			    });
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		   
		   setContentView(R.layout.dnj_folder);
		   adView = new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(DataHoler.getAdmob_banner());
	        LinearLayout layout = (LinearLayout)findViewById(R.id.Rajani_linearLayout);
	        layout.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        // The interstitial is requested again and shown as soon as it loads on every onCreate,
	        // including the restart that undo triggers.
	        interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId(DataHoler.getAdmob_Intrestial());
	        AdRequest adRequest2 = new AdRequest.Builder().build();
	        interstitial.loadAd(adRequest2);
	        interstitial.setAdListener(new AdListener() {
	        	public void onAdLoaded() {
	        	if(interstitial.isLoaded()){
	        	interstitial.show();
	        	}
	        	}
	        	// A failed load is ignored, and the screen works without the ad.
	        	public void onAdFailedToLoad(int errorCode) {
	        		  
	        		 }
	        	});
	 	dataBase = new DataBaseOperation();
	 	context = getApplicationContext();
	 	// When the result is null or empty, no adapter, swipe or click handling is attached, and
	 	// only the new-folder button responds.
	 	folderVo = dataBase.selectfol(Constant.new_type,context);
	
	       listViewItems = (ListView)findViewById(R.id.Rajani_listView1);
	       
	         if (folderVo != null && folderVo.size() > 0) {
		   
		         adapter = new ArrayAdapterItem(this, folderVo, context);
		         listViewItems.setAdapter(adapter);
		         
		         SwipeDismissListViewTouchListener touchListener =
                         new SwipeDismissListViewTouchListener(
                                 listViewItems,
                                 new SwipeDismissListViewTouchListener.OnDismissCallback() {
                                     @Override
                                     public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                                         // The positions come highest first, so removing each one
                                         // leaves the lower positions valid. undo_item is
                                         // overwritten on each pass and ends with the id of the
                                         // last position handled, which is the one id the toast
                                         // carries.
                                         for (int position : reverseSortedPositions) {
                                        	 Constant.undo_item = adapter.getItemId(position);
                                    		adapter.remove(adapter.getItem(position));
                                         }
                                         // One notify after all the removals, so the list redraws
                                         // once.
                                         adapter.notifyDataSetChanged();
                                         
                                         superActivityToast = new SuperActivityToast(Album_Activity.this, SuperToast.Type.BUTTON);
                                         // The id goes onto the toast view before the wrappers are
                                         // attached, so the dismiss wrapper can read it and the
                                         // undo wrapper can clear it.
                                         superActivityToast.getView().setTag(Constant.undo_item);
                                         superActivityToast.setOnClickWrapper(onClickWrapper);
                                         superActivityToast.setOnDismissWrapper(onDismissWrapper);
                                         superActivityToast.show();
                                     }
                                 });
         listViewItems.setOnTouchListener(touchListener);
         listViewItems.setOnScrollListener(touchListener.makeScrollListener());
		
	         listViewItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				      // position indexes folderVo, the same list the adapter shrinks on swipe, so
				      // it picks the row that was tapped.
				      Constant.new_id = folderVo.get(position).getId();
				      Constant.new_fname = folderVo.get(position).getFolderName();
				      Constant.audioPath = folderVo.get(position).getAudioPath();
				      // Set to 1 here and reset to 0 in onBackPressed before FirstActivity starts.
				      Constant.new_main = 1;
				      Log.e("Constant.new_type",Constant.new_type);
				      // Only type "g" opens the picker. For any other type the tap just records
				      // the folder in Constant.
				      if(Constant.new_type.equals("g")){
				    	  openDurationPicker();
				      }
				    }
				  });
	         }
		newFolderButton = (Button)findViewById(R.id.Rajani_imageButton1);
		newFolderButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
	             openNewFolderDialog();
			}
		});
		
	}
	
	protected void openNewFolderDialog() {


		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dnj_new_folder);
		 Button btn = (Button) dialog.findViewById(R.id.Rajani_save);
    final     EditText album = (EditText)  dialog.findViewById(R.id.Rajani_fname);
   
	 btn.setOnClickListener(new View.OnClickListener() {
	    
	    	
		        public void onClick(View v){
		        	
		        	// matches("") is true only for an empty string, so a name made only of spaces
		        	// is accepted.
		        	if(album.getText().toString().matches("")){
		        		Toast.makeText(getApplicationContext(), "Folder Name Cant be Empty",
		                        Toast.LENGTH_LONG).show();
		        	}else{
		        		// The name is held only in Constant.new_fname and nothing is saved to the
		        		// database here, so AudioChooseActivity's screen must follow for it to be
		        		// used.
		        		Constant.new_fname = album.getText().toString();
		        		dialog.dismiss();
		        		Intent i = new Intent(Album_Activity.this, AudioChooseActivity.class);
		        		startActivity(i);
		        		
		        	}
		        	
		        }
		    });

		


	 dialog.setCancelable(true);
	dialog.show(); 

	}
	
	    private class DurationAdapter extends AbstractWheelTextAdapter {
	    	 
	        /**
	         * Index i shows i+1 seconds, and the ok handler uses the same mapping to build the
	         * timer.
	         */
	        final String durations[] = new String[] {
	                "1 SEC", "2 SEC", "3 SEC", "4 SEC", "5 SEC",
	                "6 SEC", "7 SEC", "8 SEC", "9 SEC", "10 SEC" };      
	        
	        protected DurationAdapter(Context context) {
	            // NO_RESOURCE makes the row layout itself the source, with the text placed in
	            // Rajani_city_name by setItemTextResource.
	            super(context, R.layout.city_holo_layout, NO_RESOURCE);
	            setItemTextResource(R.id.Rajani_city_name);
	        }

	        @Override
	        public View getItem(int index, View cachedView, ViewGroup parent) {
	            return super.getItem(index, cachedView, parent);
	        }

	        @Override
	        public int getItemsCount() {
	            return durations.length;
	        }

	        @Override
	        protected CharSequence getItemText(int index) {
	            return durations[index];
	        }
	    }
	       private InterstitialAd interstitial;
	    public void openDurationPicker() {

	    	LayoutInflater layoutInflater 
	           = (LayoutInflater)getBaseContext()
	            .getSystemService(LAYOUT_INFLATER_SERVICE);  

	         View popupView = layoutInflater.inflate(R.layout.cities_holo_layout, null);

	        popupWindow = new PopupWindow(
	          popupView, ViewGroup.LayoutParams.MATCH_PARENT, 
	          ViewGroup.LayoutParams.WRAP_CONTENT); 


	        final WheelView durationWheel = (WheelView) popupView.findViewById(R.id.Rajani_city);
	        ImageView ok = (ImageView) popupView.findViewById(R.id.Rajani_go);
	        // Ten visible items fit all ten durations at once.
	        durationWheel.setVisibleItems(10);
	        durationWheel.setWheelBackground(R.drawable.wheel_bg_holo);
	        durationWheel.setWheelForeground(R.drawable.wheel_val_holo);
	        durationWheel.setShadowColor(0xFF000000, 0x88000000, 0x00000000);        
	        durationWheel.setViewAdapter(new DurationAdapter(this));
	        // Starts on index 3, "4 SEC", which gives 4000 ms if the wheel is not moved.
	        durationWheel.setCurrentItem(3);
	         
	         ok.setOnClickListener(new View.OnClickListener(){

	           @Override
	           public void onClick(View v) {
	             

	            	   System.out.println("~~~~~~~~~~>>>>>>>>>>>>>>>>>>>>>durationWheel.getCurrentItem()>>>>"+ durationWheel.getCurrentItem());
	            	   // The wheel index plus one, times 1000, gives milliseconds. For example,
	            	   // index 4 ("5 SEC") gives (4+1)*1000 = 5000.
	            	   Constant.animationTimer = (durationWheel.getCurrentItem()+1)*1000;
	            	   popupWindow.dismiss();

	            	   Intent i = new Intent(Album_Activity.this,FirstActivity.class);
	            	   // CLEAR_TOP means that if FirstActivity is already in the task, the
	            	   // activities above it, including this one, are finished.
	            	   i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                   startActivity(i);
				
	         
	          }});
	         
	         
	         
	         
	         popupWindow.setOutsideTouchable(true);
	         // Not focusable, so the window underneath keeps input focus, while touches outside
	         // the popup are still reported to it.
	         popupWindow.setFocusable(false);
	         popupWindow.setBackgroundDrawable(new BitmapDrawable());
	         
	         // Anchored to the list only for its window token and drawn centered. The list always
	         // exists here because this method is reached only from a row tap.
	         popupWindow.showAtLocation(listViewItems, Gravity.CENTER, 0, 0);
	        
	    }
	    @Override
	    public void onBackPressed() {
	    	
	    	// super finishes this activity first. new_main is reset to 0 before FirstActivity
	    	// starts, so that screen sees the reset value.
	    	super.onBackPressed();
	    	Intent i = new Intent(this,FirstActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Constant.new_main=0;
	    	startActivity(i);
	    	
	    	return;
	    }

}
