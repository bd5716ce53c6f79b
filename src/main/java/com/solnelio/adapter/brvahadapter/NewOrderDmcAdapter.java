/*
 * Binds each local-service entry of a sub-order into a row of the given layout, showing origin,
 * destination, duration in hours, use date and fee.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.NewOrderDetailInfiBean;

import java.util.List;

public class NewOrderDmcAdapter extends BaseQuickAdapter<NewOrderDetailInfiBean.DataBean.ItemListBean.DmcListBean, BaseViewHolder> {
    private Context context;

    public NewOrderDmcAdapter(Context context, int layoutResId, List<NewOrderDetailInfiBean.DataBean.ItemListBean.DmcListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderDetailInfiBean.DataBean.ItemListBean.DmcListBean item) {
        // Duration and income are inserted as given between fixed labels, and the fee always gets
        // a "¥" prefix: duration "8" and income "500" show as "包车时长: 8小时" and "地接费用: ¥500".
        helper.setText(R.id.tv_start_city,item.getStart_city())
                .setText(R.id.tv_end_city,item.getDestination())
                .setText(R.id.tv_dmcusetime,"包车时长: "+item.getDuration()+"小时")
                .setText(R.id.tv_dmcusedate,"用车日期: "+item.getUse_date())
                .setText(R.id.tv_dmcusefree,"地接费用: ¥"+item.getIncome());
    }
}
