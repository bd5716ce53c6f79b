/*
 * Binds one order row per villa entry, combining localized labels with order number, name, people,
 * price and date range, and routes image taps to the child-click listener.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderBean;

import java.util.List;

public class MergeListAdapter extends BaseQuickAdapter<OrderBean.VillaListInfo,BaseViewHolder> {

    private Context context;
    public MergeListAdapter(Context context, int layoutResId, @Nullable List<OrderBean.VillaListInfo> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.VillaListInfo item) {
        helper.addOnClickListener(R.id.iv_img_dynaadapter);
        // Values are joined by plain concatenation, so a currency of "¥" and a price of "1200"
        // show as "¥1200", and the time line reads stime, the localized "to" word, then etime,
        // separated by spaces.
        helper.setText(R.id.tv_order_number, context.getResources().getString(R.string.adapter_order_Order_number)+item.getOrder_number())
                .setText(R.id.order_villaName, item.getName())
                .setText(R.id.order_persons,item.getPeople())
                .setText(R.id.total_price,item.getCurrency_type()+item.getTotal_price())
                .setText(R.id.order_time, item.getStime()+" "+context.getResources().getString(R.string.adapter_order_to)+" "+item.getEtime())
        ;
    }
}
