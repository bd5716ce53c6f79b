/*
 * Binds each flight of a sub-order into one row of the layout passed to the constructor, filling
 * in origin, destination, time span and a flight-number/berth pair.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.NewOrderDetailInfiBean;

import java.util.List;

public class NewOrderAirticketAdapter extends BaseQuickAdapter<NewOrderDetailInfiBean.DataBean.ItemListBean.FlightListBean, BaseViewHolder> {
    private Context context;

    public NewOrderAirticketAdapter(Context context, int layoutResId, List<NewOrderDetailInfiBean.DataBean.ItemListBean.FlightListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderDetailInfiBean.DataBean.ItemListBean.FlightListBean item) {
        // Takeoff and arrival are joined with " 至 ", and flight number and berths with "/", so
        // flight "X1" with berths "Y" shows "X1/Y".
        helper.setText(R.id.tv_start_city,item.getStart_city())
                .setText(R.id.tv_end_city,item.getDestination())
                .setText(R.id.tv_flighttime,item.getTakeoff_time()+" 至 "+item.getArrival_time())
                .setText(R.id.tv_flightnum,item.getFlight_number()+"/"+item.getBerths());
    }
}
