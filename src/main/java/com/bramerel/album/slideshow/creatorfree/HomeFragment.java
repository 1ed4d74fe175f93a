/*
 * Builds one page that shows two promoted-app tiles, a rate button and a gallery button. create
 * puts the page number into the arguments bundle, and onCreate reads it back. The tiles read
 * entries 0 and 1 of DataHoler.getPelu() under the keys "image", "link" and "appname". Any
 * exception while filling them is swallowed, so the rest of the page still gets its listeners. The
 * gallery button sets Constant.new_type to "g" before it opens Album_Activity, which reads that
 * value.
 */
package com.bramerel.album.slideshow.creatorfree;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.album.slideshow.creatorfree.database.Album_Activity;
import com.bramerel.album.slideshow.creatorfree.dropbox.Constant;
import com.bramerel.album.slideshow.creatorfree.dropbox.DataHoler;
import com.squareup.picasso.Picasso;


public class HomeFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";

  

	/**
	 * Stores the page number under ARG_PAGE. onCreate reads it back, so a fragment made without
	 * this method has no arguments to read.
	 */
	public static HomeFragment create(int pageNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int mPage;
    private Context mContext;
	

	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment built without create, so this line would throw.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    ImageView gallery,rate;
    ImageView add1,add2,add3,add4;
    TextView add1_tv,add2_tv,add3_tv,add4_tv;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View  view;
       
        view = inflater.inflate(R.layout.rocket_select, container, false);
        
        mContext = getActivity().getApplicationContext();
        
        
        gallery = (ImageView)view.findViewById(R.id.Rajani_btn_gallery);
        
        rate = (ImageView)view.findViewById(R.id.Rajani_btn_rate);
        
        add1 = (ImageView)view.findViewById(R.id.Rajani_img_add1);
        add2 = (ImageView)view.findViewById(R.id.Rajani_img_add2);
        
        add1_tv = (TextView)view.findViewById(R.id.Rajani_tv_add1);
        add2_tv = (TextView)view.findViewById(R.id.Rajani_tv_add2);
      
            
        // One try covers both tiles, so the first failure skips every step after it. With a
        // one-entry list, get(1) throws at the second tile: add1 has its image and click handler,
        // but neither caption is set.
        try
        {     	
        	 Picasso.with(getActivity()).load(DataHoler.getPelu().get(0).get("image")).into(add1);
        	 add1.setOnClickListener(new View.OnClickListener() {
     			
     			@Override
     			public void onClick(View v) {
     		
     			       // The link is looked up again on each click, so it reflects the list's
     			       // contents at that moment rather than when the view was built.
     			       Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(DataHoler.getPelu().get(0).get("link")));
                   startActivity(goToMarket);
     			}
     		});
        	 Picasso.with(getActivity()).load(DataHoler.getPelu().get(1).get("image")).into(add2);
        	 add2.setOnClickListener(new View.OnClickListener() {
      			
      			@Override
      			public void onClick(View v) {
      				
      			     Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(DataHoler.getPelu().get(1).get("link")));
                   startActivity(goToMarket);
      			}
      		});
        	 
        	 add1_tv.setText(DataHoler.getPelu().get(0).get("appname"));
        	 add2_tv.setText(DataHoler.getPelu().get(1).get("appname"));
        	 
        	
        }catch(Exception e)
        {
        	
        }
   	
        
      

		rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			    // Opens the URL in the Rajani_rateapp string resource with whatever app handles
			    // ACTION_VIEW.
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getResources().getString(R.string.Rajani_rateapp)));
		        startActivity(goToMarket);
			}
		});
		
		
		gallery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Album_Activity passes this type to selectfol and opens the duration picker on a
				// row tap only when the type is "g".
				Constant.new_type="g";
	             Intent i = new Intent(getActivity(), Album_Activity.class);
	             startActivity(i);
					
				
			}
		});

        return view;
    }

   

}
