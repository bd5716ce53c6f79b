/*
 * Supplies price-range strings to an AdapterView, showing each as a text label in an inflated item
 * layout. One position can be highlighted: setSelectedPosition stores it, and getView compares
 * each row's position with it, painting the match amber with white text and every other row with a
 * drawable background and black text.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.util.ViewHolder;

public class PriceRangeAdapter extends BaseAdapter {
	 private Activity activity;
	 private String[] priceRanges;
	 /**
	  * Starts at -1, which matches no position, so no row is highlighted until setSelectedPosition
	  * is called.
	  */
	 private int selectedPosition = -1;// 选中的位置  
	 
	    public PriceRangeAdapter(Activity activity, String[] rangeprice) {
	        this.activity = activity;
	        this.priceRanges = rangeprice;
	    }


	    @Override
	    public int getCount() {
	        return priceRanges.length;
	    }

	    @Override
	    public Object getItem(int position) {
	        return priceRanges[position];
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {

	        if (convertView == null) {
	            convertView = activity.getLayoutInflater().inflate(R.layout.layout_villa_map_price_item, null);
	        }

	        
	        TextView btnPrice = ViewHolder.get(convertView, R.id.btnPrice);
	        RelativeLayout relativelayout =  ViewHolder.get(convertView, R.id.relativelayout);
	        btnPrice.setText(priceRanges[position]);
	        
	        // Both branches set the background and the text color because a recycled convertView
	        // keeps whatever styling its previous row had.
	        if (selectedPosition == position) {
	        	relativelayout.setBackgroundColor(activity.getResources().getColor(R.color.amber_700));
	        	btnPrice.setTextColor(activity.getResources().getColor(R.color.white));
	        }else{
	        	relativelayout.setBackgroundResource(R.drawable.about_us_shape);
	        	btnPrice.setTextColor(activity.getResources().getColor(R.color.black));
	        }

	        return convertView;
	    }
	    
	    /**
	     * Only stores the index; a visible row changes on its next getView, so the caller has to
	     * trigger a redraw.
	     */
	    public void setSelectedPosition(int position) {
			selectedPosition = position;
	    }
}
