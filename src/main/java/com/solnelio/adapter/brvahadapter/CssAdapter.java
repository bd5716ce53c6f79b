/*
 * Binds each ticket entry of an order detail to one list row, filling the product name, count,
 * date, amount and status.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderDMDetailBean;

import java.util.List;

public class CssAdapter extends BaseQuickAdapter<OrderDMDetailBean.DataListBean.TicketListBean, BaseViewHolder> {

    private  Context context;

    public CssAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<OrderDMDetailBean.DataListBean.TicketListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDMDetailBean.DataListBean.TicketListBean item) {
        // Registers the refund view as a child click target, so its click goes to the host's
        // OnItemChildClickListener with this row's position and is not handled here.
        helper.addOnClickListener(R.id.tv_dm_cssrefund);
        // Each setText returns the holder, so all five fields are chained; the count gets a unit
        // suffix and the amount follows the currency directly with no space.
        helper.setText(R.id.tv_product, item.getName())
                .setText(R.id.tv_count, item.getNumber()+"件")
                .setText(R.id.tv_effective_date, item.getDate())
                .setText(R.id.tv_money, item.getCurrency()+item.getAmount())
                .setText(R.id.tv_dm_status, "状态: "+item.getStateName());
    }
}
