/*
 * ListView adapter of price range rows with one highlighted position. getView reuses convert
 * views, finds the text view through ViewHolder.get, formats the title with a ¥ sign except in row
 * 0, and marks the row at selectedPosition as selected.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.PriceBean;
import com.solnelio.util.ViewHolder;

import java.util.List;

public class PriceAdapter extends BaseAdapter{
	
	private List<PriceBean> PriceList;
	/**
	 * -1 means no row is highlighted. setSelectedPosition only stores the value; it does not
	 * redraw the list.
	 */
	private int selectedPosition = -1;
	private Activity activity;
	
	public PriceAdapter(Activity activity,List<PriceBean> list){
		this.activity = activity;
		this.PriceList = list;
	}

	@Override
	public int getCount() {
		return PriceList == null ? 0 : PriceList.size();
	}

	@Override
	public Object getItem(int position) {
		return PriceList.get(position);
	}

	/**
	 * 设置选中的position
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PriceBean price = PriceList.get(position);
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.price_item, null);
		}
		TextView btnPrice = ViewHolder.get(convertView, R.id.btnPrice);
		RelativeLayout layout = ViewHolder.get(convertView,R.id.relativelayout);
		String title = price.getTitle();
		if(title.contains("")){
			// All spaces are removed from the title before it is formatted.
			title = title.replace(" ", "");
		}
		// Row 0 shows its title unchanged. Other rows are split at the first "-", so "100 - 200"
		// becomes "100-200" and then "¥100 - ¥200", while "500" becomes "¥500".
		if(position == 0){
			btnPrice.setText(title);
		}else{
			if(title.contains("-")){
				btnPrice.setText("¥" + title.substring(0, title.indexOf("-")) + " - ¥" + title.substring(title.indexOf("-") + 1, title.length()));
			}else{
				btnPrice.setText("¥" + title);
			}
		}
		// The selected state is set on every bind so reused views do not keep a stale highlight.
		if (selectedPosition == position) {
			btnPrice.setSelected(true);
		} else {
			btnPrice.setSelected(false);
		}
		return convertView;
	}

}
