/*
 * Shows an array of price-range strings as price_item views and marks one by setting its text
 * view's selected state. setSelectedPosition does not refresh the list, so the caller must call
 * notifyDataSetChanged for the mark to move.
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

public class MapPriceAdapter extends BaseAdapter {
    /**
     * -1 marks no entry.
     */
    private int selectedPosition=-1;
    private Activity activity;
    private String[] priceRanges=new String[]{};
    public MapPriceAdapter(Activity activity, String[] priceRanges){
        this.activity=activity;
        this.priceRanges=priceRanges;
    }

    @Override
    public int getCount() {
        // A null array reports zero rows.
        return priceRanges==null?0:priceRanges.length;
    }

    @Override
    public Object getItem(int i) {
        return priceRanges[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectedPosition(int currentPosition) {
        this.selectedPosition = currentPosition;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        if (convertView==null){
            convertView=activity.getLayoutInflater().inflate(R.layout.price_item,null);
        }
        TextView btnPrice=ViewHolder.get(convertView,R.id.btnPrice);
        RelativeLayout layout=ViewHolder.get(convertView,R.id.relativelayout);
        btnPrice.setText(priceRanges[i]);


            // Both branches set the state because a recycled view keeps its previous selected
            // flag.
            if (selectedPosition == i) {
                btnPrice.setSelected(true);
            } else {
                btnPrice.setSelected(false);
            }

        return convertView;
    }
}
