/*
 * Adapts a list of FolderVo to rows that show each folder name, using the folder id as the item
 * id. It keeps the caller's list object rather than a copy, so remove changes the caller's list
 * too. After removing, the caller must call notifyDataSetChanged for the ListView to redraw.
 */
package com.bramerel.album.slideshow.creatorfree.database;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bramerel.album.slideshow.creatorfree.R;

import java.util.ArrayList;

public class ArrayAdapterItem extends BaseAdapter {
	
	 private Activity activity;
	    private LayoutInflater l_Inflater;
	    ArrayList<FolderVo>  folders;
	    ViewHolder holder;
	    private Context context;
	    
	    public ArrayAdapterItem(Activity activity, ArrayList<FolderVo> folders, Context context) {
	        this.activity = activity;
	        this.folders = folders;
	        l_Inflater = LayoutInflater.from(activity);
	        this.context=context;
	       
	    }

	    public int getCount() {
	        return folders.size();
	    }

	    public Object getItem(int position) {
	        return folders.get(position);
	    }

	    public long getItemId(int position) {
	        return folders.get(position).getId();
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	         // A fresh holder is made on every call but is replaced by the stored one when a row
	         // is recycled. The field only ever refers to the last row handled.
	         holder = new ViewHolder();

	        if (convertView == null) {
	            convertView = l_Inflater.inflate(R.layout.fol, null);
	            
	            holder.txt_des = (TextView) convertView.findViewById(R.id.Rajani_fname);
	            
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }

	        holder.txt_des.setText(folders.get(position).getFolderName());
	        // The text view's tag carries the folder id, separate from the row view's tag, which
	        // holds the ViewHolder.
	        holder.txt_des.setTag(folders.get(position).getId());

	        return convertView;
	    }
	    
	   
	    static class ViewHolder {
	        TextView txt_des;
	     
	    }
	    
	    /**
	     * Removes the first element equal to the given object. Nothing is redrawn until the caller
	     * notifies.
	     */
	    public void remove(Object object){
	        folders.remove(object);
	        
	    }

}
