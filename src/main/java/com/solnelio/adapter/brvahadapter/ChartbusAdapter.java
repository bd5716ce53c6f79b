/*
 * Lists chartered car items in an order's detail: product name, hours, effective date, amount,
 * status and a refund action.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderDMDetailBean;

import java.util.List;

public class ChartbusAdapter extends BaseQuickAdapter<OrderDMDetailBean.DataListBean.CarListBean,BaseViewHolder> {
    private Context context;

    public ChartbusAdapter(Context context, int layoutID, List<OrderDMDetailBean.DataListBean.CarListBean> data) {
        super(layoutID, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDMDetailBean.DataListBean.CarListBean item) {
        // Taps on the refund view are registered as child clicks, so the hosting screen handles
        // the refund.
        helper.addOnClickListener(R.id.tv_dm_chartbusrefund);
        helper.setText(R.id.tv_product,item.getName());
        // The duration is shown with the hours unit appended, e.g. "8" becomes 8小时.
        helper.setText(R.id.tv_free_time,item.getDuration()+"小时");
        helper.setText(R.id.tv_effective_date,item.getDate());
        // The currency symbol is placed directly before the amount, so "¥" and "300" show as ¥300.
        helper.setText(R.id.tv_money,item.getCurrency()+item.getAmount());
        // The status name follows a fixed "status: " label.
        helper.setText(R.id.tv_dm_status,"状态: "+item.getStateName());
        TextView tv_dm_chartbusrefund = (TextView) helper.getView(R.id.tv_dm_chartbusrefund);
    }
}
