/*
 * Fills one row per flight of an order's code list, showing start and destination cities, a
 * takeoff-to-arrival time range and a flight-number/berth line.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderFlyDetailBean;

import java.util.List;

public class FlightListAdapter extends BaseQuickAdapter<OrderFlyDetailBean.CodeListBean.FlightInfoBean, BaseViewHolder> {

    private  Context context;

    public FlightListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<OrderFlyDetailBean.CodeListBean.FlightInfoBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFlyDetailBean.CodeListBean.FlightInfoBean item) {
               // Every field goes through TextUtils.isEmpty, which treats null and "" alike, and
               // falls back to "--"; a flight with only a takeoff time of 08:00 shows "08:00至--",
               // and a flight X100 with no berth shows "X100/--".
               helper.setText(R.id.tv_flight_start, TextUtils.isEmpty(item.getStart_city())?"--":item.getStart_city())
                     .setText(R.id.tv_flight_end, TextUtils.isEmpty(item.getDestination())?"--":item.getDestination())
                     .setText(R.id.tv_flight_time,(TextUtils.isEmpty(item.getTakeoff_time())?"--":item.getTakeoff_time())+"至"+(TextUtils.isEmpty(item.getArrival_time())?"--":item.getArrival_time()))
                     .setText(R.id.tv_flight_desc,(TextUtils.isEmpty(item.getFlight_number())?"--":item.getFlight_number())+"/"+(TextUtils.isEmpty(item.getBerths())?"--":item.getBerths()));
    }
}
