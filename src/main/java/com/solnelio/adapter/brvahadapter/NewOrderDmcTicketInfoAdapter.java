/*
 * Binds each ticket entry of a sub-order into a row with name and quantity, ticket number, valid
 * date and fee, using the layout id given to the constructor.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.NewOrderDetailInfiBean;

import java.util.List;

public class NewOrderDmcTicketInfoAdapter extends BaseQuickAdapter<NewOrderDetailInfiBean.DataBean.ItemListBean.DmcTicketListBean, BaseViewHolder> {
    private Context context;

    public NewOrderDmcTicketInfoAdapter(Context context, int layoutResId, List<NewOrderDetailInfiBean.DataBean.ItemListBean.DmcTicketListBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderDetailInfiBean.DataBean.ItemListBean.DmcTicketListBean item) {
        // Name and number are joined with " x ", so name "N" with number "2" shows "名称: N x 2";
        // the fee always carries a "¥" prefix, whatever the data.
        helper.setText(R.id.tv_dmcticketname,"名称: "+item.getName()+" x "+item.getNumber())
                .setText(R.id.tv_dmcticketnum,"票号: "+item.getNo())
                .setText(R.id.tv_dmcticketusedate,"有效日期: "+item.getEffective_date())
                .setText(R.id.tv_dmcticketusefree,"门票费用: ¥"+item.getIncome());
    }
}
