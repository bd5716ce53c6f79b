/*
 * Lists BedroomPrice rules in price_rules_item rows, showing each rule's price, minimum stay and
 * date range, with rows striped by position parity.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.BedroomPrice;
import com.solnelio.util.ViewHolder;

import java.util.List;

public class PricerulesAdapter extends BaseAdapter {

	private Activity activity;
	private List<BedroomPrice> list;

	public PricerulesAdapter(Activity activity, List<BedroomPrice> catchHomeObjList) {
		this.activity = activity;
		this.list = catchHomeObjList;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are not reached for it.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BedroomPrice catchHomeObj = list.get(position);
		if (convertView == null) {
			convertView = activity
					.getLayoutInflater()
					.inflate(R.layout.price_rules_item, null);
		}

		TextView price = ViewHolder.get(convertView, R.id.tv_price);
		TextView daterule = ViewHolder.get(convertView, R.id.tv_daterule);
		TextView daterule2 = ViewHolder.get(convertView, R.id.tv_daterange);
		
		//价格
		price.setText(catchHomeObj.getPrice());
		//规则
		daterule.setText(catchHomeObj.getMini_stay() + "");
		//日期范围
		daterule2.setText(catchHomeObj.getStay_date());
		// Odd positions get villa_detail_bg and even ones white, e.g. positions 0, 1, 2 become
		// white, villa_detail_bg, white; both branches run so a recycled row loses its old stripe.
		if(position%2==1){
			convertView.setBackgroundResource(R.color.villa_detail_bg);
		}else{
			convertView.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

}
