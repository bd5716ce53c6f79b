/*
 * Shows PriceBean titles one per row and marks the row at the selected position by setting its
 * text view's selected state. Child views are looked up through the ViewHolder.get helper rather
 * than a holder class, and the selection changes only through setSelectedPosition.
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
import com.solnelio.util.LogUtil;
import com.solnelio.util.ViewHolder;

import java.util.List;

public class BedRoomSelectAdapter extends BaseAdapter {

	private List<PriceBean> roomlist;

	private Activity activity;

	/**
	 * -1 matches no position, so nothing is selected at first.
	 */
	private int selectedPosition = -1;

	public BedRoomSelectAdapter(Activity activity, List<PriceBean> list) {
		this.activity = activity;
		this.roomlist = list;
	}

	@Override
	public int getCount() {
		return roomlist == null ? 0 : roomlist.size();
	}

	@Override
	public Object getItem(int position) {
		return roomlist.get(position);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final PriceBean item = roomlist.get(position);
		if (view == null) {
			// A row is inflated only when no recycled view is given; the null parent skips the
			// root's XML layout params.
			view = this.activity.getLayoutInflater().inflate(R.layout.price_item,null);
		}

		TextView btnPrice = (TextView)ViewHolder.get(view, R.id.btnPrice);

		RelativeLayout  relativelayout = (RelativeLayout) ViewHolder.get(view,R.id.relativelayout);

		LogUtil.d("======" + item.getTitle());
		btnPrice.setText(item.getTitle());

		// Both branches set the state so a recycled row does not keep the highlight of the
		// position it showed before.
		if (selectedPosition == position) {
			btnPrice.setSelected(true);
		} else {
			btnPrice.setSelected(false);
		}

		return view;
	}

}
