/*
 * Lists cost lines of an order's detail, each with a name and a currency-prefixed amount.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderDMDetailBean;

import java.util.List;

public class Costdapter extends BaseQuickAdapter<OrderDMDetailBean.DetailsOfCostBean,BaseViewHolder> {
    private Context context;

    public Costdapter(Context context,int  layoutID, List<OrderDMDetailBean.DetailsOfCostBean> data) {
        super(layoutID, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDMDetailBean.DetailsOfCostBean item) {
        helper.setText(R.id.tv_order_freename,item.getName());
        // The symbol and amount are concatenated without a separator.
        helper.setText(R.id.tv_order_free,item.getCurrency()+item.getIncome());
        //item.getCurrency() 币种符号  item.getIncome() 金额
    }
}
