/*
 * Binds one traffic leg per row, filling departure, arrival, times and the traffic label from the
 * bean, and shows a transfer marker on every row except the first.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.GroupDetailBean;
import com.solnelio.util.LogUtil;

import java.util.List;

public class ItemGroupFlightAdapter extends BaseQuickAdapter<GroupDetailBean.DataBean.TrafficInfoBean, BaseViewHolder> {

    private Context context;

    public ItemGroupFlightAdapter(Context context, int layoutResId, @Nullable List<GroupDetailBean.DataBean.TrafficInfoBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.DataBean.TrafficInfoBean item) {

        // The holder's position decides the marker; position 0 hides it, and any later position
        // shows it, so with three legs the marker appears above the second and third.
        int position = helper.getPosition();
        LogUtil.d("=====position==" + position);

        TextView tv_transfer = helper.getView(R.id.tv_transfer);
        if (position == 0) {
            // Both branches set visibility explicitly because a recycled row may carry the other
            // state from an earlier bind.
            tv_transfer.setVisibility(View.GONE);
        } else {
            tv_transfer.setVisibility(View.VISIBLE);
        }
        // Each text view takes one string field as it is, with no formatting or null handling
        // here.
        helper.setText(R.id.tv_flight_name, item.getTraffic_info())
                .setText(R.id.tv_start_address, item.getStart_place())
                .setText(R.id.tv_end_address, item.getDestination())
                .setText(R.id.tv_start_airport, item.getDeparture_area())
                .setText(R.id.tv_end_airport, item.getArrival_area())
                .setText(R.id.tv_flight_time, item.getTraffic_time())
                .setText(R.id.tv_start_time, item.getStart_time())
                .setText(R.id.tv_end_time, item.getArrive_time());
    }
}
