/*
 * BaseQuickAdapter that binds each OrderTypeBean to an item_order_type_filter row. The row shows
 * the type name, coloured with colorPrimary when the bean is selected and text_black otherwise.
 * Selection is read from the bean, so the adapter holds no state of its own.
 */
package com.solnelio.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderTypeBean;

import java.util.ArrayList;

public class OrderTypeFilterAdapter extends BaseQuickAdapter<OrderTypeBean, BaseViewHolder> {

    public OrderTypeFilterAdapter(ArrayList<OrderTypeBean> data) {
        super(R.layout.item_order_type_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeBean item) {
        helper.setText(R.id.tv_order_type, item.getTypeName());
        // Both branches set a colour so a reused row never keeps the previous item's highlight.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_order_type, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_order_type, ContextCompat.getColor(mContext, R.color.text_black));
        }
    }
}
