/*
 * Lists the legs of a flight change, showing each leg's start city, destination, time range and
 * flight details.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderChangeBean;

import java.util.List;

public class ChangeFlightinfoAdapter extends BaseQuickAdapter<OrderChangeBean.ChangeInfoBean,BaseViewHolder> {
    private Context context;

    public ChangeFlightinfoAdapter(Context context,int  layoutID, List<OrderChangeBean.ChangeInfoBean> data) {
        super(layoutID, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderChangeBean.ChangeInfoBean item) {
        helper.setText(R.id.tv_flight_start,item.getStart_city());
        helper.setText(R.id.tv_flight_end,item.getDestination());
        // Takeoff and arrival times are joined by the "to" character, so "08:00" and "10:30" read
        // as 08:00至10:30.
        helper.setText(R.id.tv_flight_time,item.getTakeoff_time()+"至"+item.getArrival_time());
        // The flight number and berth are joined by a slash, e.g. CA123/Y.
        helper.setText(R.id.tv_flight_desc,item.getFlight_number()+"/"+item.getBerths());
    }
}
