/*
 * Binds each sub-order of a payment to a list row. Each row gets a number, the order number and
 * the amount. The pay button switches between an active orange "go pay" state and a grey,
 * unclickable "paid" state, chosen from the entry's pay state.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.model.PayInfoModel;

import java.util.List;

public class PayListAdapter extends BaseQuickAdapter<PayInfoModel.DataBean.UsePayListBean, BaseViewHolder> {
    private Context context;

    public PayListAdapter(Context context, int layoutResId, List<PayInfoModel.DataBean.UsePayListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayInfoModel.DataBean.UsePayListBean item) {
        // Registers the button as a child view, so taps on it reach the adapter's item-child click
        // listener instead of the row's click listener.
        helper.addOnClickListener(R.id.btn_pay);
        int position = helper.getLayoutPosition();
        Logger.d("==========" + position);
        // Titles count from one, so the row at layout position 0 reads 子单1 and the next reads 子单2.
        helper.setText(R.id.title, "子单" + (position + 1))
                .setText(R.id.order_sub_id, item.getPay_order_num())
                .setText(R.id.amount, "¥ " + item.getAccount_amount());
        Button button = helper.getView(R.id.btn_pay);
        // Only a pay state of exactly "1" counts as unpaid and keeps the button clickable; any
        // other value is shown as paid.
        if (item.getPay_state().equals("1")) {
            button.setClickable(true);
            button.setText("去支付");
            button.setBackgroundResource(R.drawable.btn_orange);
        } else {
            button.setClickable(false);
            button.setText("已支付");
            button.setBackgroundResource(R.drawable.has_reviewed_bg);
        }
    }
}
