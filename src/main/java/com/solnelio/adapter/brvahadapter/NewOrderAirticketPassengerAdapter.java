/*
 * Binds each passenger of a flight sub-order into a row that shows name, ticket number and phone,
 * each behind a fixed label, using the layout id from the constructor.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.NewOrderDetailInfiBean;

import java.util.List;

public class NewOrderAirticketPassengerAdapter extends BaseQuickAdapter<NewOrderDetailInfiBean.DataBean.ItemListBean.PassengerListBean, BaseViewHolder> {
    private Context context;

    public NewOrderAirticketPassengerAdapter(Context context, int layoutResId, List<NewOrderDetailInfiBean.DataBean.ItemListBean.PassengerListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderDetailInfiBean.DataBean.ItemListBean.PassengerListBean item) {
        // First and last name are joined with no separator, so "A" and "B" render as "AB".
        helper.setText(R.id.tv_passname,"姓名: "+item.getFirst_name()+item.getLast_name())
                .setText(R.id.tv_passnum,"票号: "+item.getTicket_no())
                .setText(R.id.tv_passphone,"手机号: "+item.getPhone());

    }
}
