/*
 * Shows bedroom-count options from BedroomBean entries, each row stating the number of bedrooms
 * and a guest capacity of twice that number. The row at the selected position gets the selected
 * state, white text and an orange background; the other rows get black text on white. Selection
 * changes only through setSelectedPosition.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.BedroomBean;
import com.solnelio.util.ViewHolder;

import java.util.ArrayList;

public class BedroomAdapter extends BaseAdapter {

	private ArrayList<BedroomBean> bedroomList;

	private Context context;

	private Activity activity;

	/**
	 * -1 matches no position, so every row starts unselected.
	 */
	private int selectedPosition = -1;

	public BedroomAdapter(Context context, ArrayList<BedroomBean> list) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException; the cast result
		// is used for inflation and colors.
		this.activity = (Activity) context;
		this.bedroomList = list;
	}

	@Override
	public int getCount() {
		return bedroomList == null ? 0 : bedroomList.size();
	}

	@Override
	public Object getItem(int position) {
		return bedroomList.get(position);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BedroomBean item = bedroomList.get(position);

		if (view == null) {
			view = this.activity.getLayoutInflater().inflate(
					R.layout.bedroom_item, null);
		}

		LinearLayout llTwoBedroom = (LinearLayout) ViewHolder.get(view,
				R.id.llTwoBedroom);

		TextView tvBedroomNum = (TextView) ViewHolder.get(view,
				R.id.tvBedroomNum);

		TextView tvBedroomPrice = (TextView) ViewHolder.get(view,
				R.id.tvBedroomPirce);

		// The count arrives as a string. Null, empty or non-numeric values leave it at 0, so "3"
		// gives 3 while "3.5" gives 0.
		String bedroom_num = item.getBedroom_num();
		int bedroom_s = 0;
		if (!TextUtils.isEmpty(bedroom_num))
			try {
				bedroom_s = Integer.valueOf(bedroom_num);
			} catch (NumberFormatException e) {
			}

		// With a count of 3, the text is 3, the bedroom label, a comma, the live label, then 6 and
		// the people label.
		tvBedroomNum.setText(bedroom_s + context.getResources().getString(R.string.villa_map_bedroom) + ","
				+ context.getResources().getString(R.string.To_live)+ bedroom_s * 2 + context.getResources().getString(R.string.people));

		// Both branches set the selected state, both text colors and the background, so a recycled
		// row loses the colors of its earlier position.
		if (selectedPosition == position) {
			tvBedroomNum.setSelected(true);
			tvBedroomPrice.setSelected(true);
			tvBedroomNum
					.setTextColor(Color.WHITE);
			tvBedroomPrice
					.setTextColor(Color.WHITE);
			llTwoBedroom.setBackgroundColor(activity.getResources().getColor(R.color.orange));
		} else {
			tvBedroomNum.setSelected(false);
			tvBedroomPrice.setSelected(false);
			tvBedroomNum
					.setTextColor(Color.BLACK);
			tvBedroomPrice
					.setTextColor(Color.BLACK);
			llTwoBedroom.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}

		return view;
	}
}
