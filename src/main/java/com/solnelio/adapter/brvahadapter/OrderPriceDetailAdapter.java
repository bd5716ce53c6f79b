/*
 * Lists a hotel booking's price by date, one row per entry, showing the date and the nightly
 * price.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelSubmitInfoBean;

import java.util.List;

public class OrderPriceDetailAdapter extends BaseQuickAdapter<HotelSubmitInfoBean.DataBeanX.GdsDataBean.PriceListBean, BaseViewHolder> {
    private Context context;

    public OrderPriceDetailAdapter(Context context, int layoutResId, List<HotelSubmitInfoBean.DataBeanX.GdsDataBean.PriceListBean> data) {
        super(layoutResId, data);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HotelSubmitInfoBean.DataBeanX.GdsDataBean.PriceListBean item) {
        // The room count is the fixed text "1間"-style label "1间", so a night price of "300" shows
        // as "1间 * 300".
        helper.setText(R.id.tv_item_date,item.getDate())
                .setText(R.id.tv_item_roomprice,"1间 * "+item.getNight_price());

    }
}
