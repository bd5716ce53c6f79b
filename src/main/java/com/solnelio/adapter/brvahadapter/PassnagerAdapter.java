/*
 * Binds each passenger of a flight order into a row of ID, ticket, phone and amount data, plus
 * change and refund buttons. The buttons' text, style and clickability follow the passenger's
 * state string. Clicks on the change, refund and amount views are registered with the library, so
 * the owning screen receives them through the adapter's child-click callback. This adapter only
 * decides which of those buttons respond.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OrderFlyDetailBean;

import java.util.List;

public class PassnagerAdapter extends BaseQuickAdapter<OrderFlyDetailBean.CodeListBean.PassengerInfoBean, BaseViewHolder> {
    private Context context;

    public PassnagerAdapter(Context context, int layoutResId, List<OrderFlyDetailBean.CodeListBean.PassengerInfoBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFlyDetailBean.CodeListBean.PassengerInfoBean item) {
        // Registering a click listener makes a view clickable, so this must run before the switch;
        // the per-state setClickable calls below then disable the buttons where needed.
        helper.addOnClickListener(R.id.tv_pasger_change).addOnClickListener(R.id.tv_pasger_refund).addOnClickListener(R.id.tv_money);
        // The amount is currency followed by income with no space; the name line is first plus
        // last name, then "/" and the passenger type.
        helper.setText(R.id.tv_idnum, item.getPassport_no()).setText(R.id.tv_ticket_num, item.getTicket_no()).setText(R.id.tv_phone_num, item.getPhone())
                .setText(R.id.tv_money, item.getCurrency()+item.getIncome()).setText(R.id.tv_airusernume, item.getFirst_name() + item.getLast_name() + "/" + item.getType())
                .setText(R.id.tv_ticket_status, "状态 :" + item.getStateName());

        TextView tvMoney = (  TextView)helper.getView(R.id.tv_money);
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // it to the existing flags.
        tvMoney.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView changeTv = (  TextView)helper.getView(R.id.tv_pasger_change);
        TextView refundTv = (  TextView)helper.getView(R.id.tv_pasger_refund);
        helper.getView(R.id.tv_ticket_status).setVisibility(View.VISIBLE);
        // Each listed state sets text, background, colour and clickability on both buttons; a
        // state that falls to default changes neither, so both keep what the recycled holder last
        // showed.
        switch (item.getState()) {
            // Both buttons get the muted style and default labels, and both are disabled.
            case "0":
                // Only state "0" hides the status text; it is made visible again before the
                // switch on every bind.
                helper.getView(R.id.tv_ticket_status).setVisibility(View.GONE);
                changeTv.setText("申请改签");
                changeTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                changeTv.setTextColor(Color.parseColor("#ff8000"));
                changeTv.setClickable(false);
                refundTv.setText("申请退票");
                refundTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                refundTv.setTextColor(Color.parseColor("#ff8000"));
                refundTv.setClickable(false);
                break;
            // The change button is marked done and disabled; refund stays available in the orange
            // style with white text.
            case "2":
                changeTv.setText("已改签");
                changeTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                changeTv.setTextColor(Color.parseColor("#ff8000"));
                changeTv.setClickable(false);
                refundTv.setText("申请退票");
                refundTv.setBackgroundResource(R.drawable.btn_orange);
                refundTv.setTextColor(Color.parseColor("#ffffff"));
                refundTv.setClickable(true);
                break;
            // A pending change disables both buttons, so no refund can be requested until the
            // state moves on.
            case "3"://改签中

                changeTv.setText("改签中");
                changeTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                changeTv.setTextColor(Color.parseColor("#ff8000"));
                changeTv.setClickable(false);
                refundTv.setText("申请退票");
                refundTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                refundTv.setTextColor(Color.parseColor("#ff8000"));
                refundTv.setClickable(false);
                break;
            // Only the refund label changes, to show the refund in progress; the change button
            // keeps its default label, and both are disabled.
            case "9"://退票中

                changeTv.setText("申请改签");
                changeTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                changeTv.setTextColor(Color.parseColor("#ff8000"));
                changeTv.setClickable(false);
                refundTv.setText("退票中");
                refundTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                refundTv.setTextColor(Color.parseColor("#ff8000"));
                refundTv.setClickable(false);
                break;
            // Same as the refund-in-progress branch, except the refund label shows the refund as
            // done.
            case "10"://已退票

                changeTv.setText("申请改签");
                changeTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                changeTv.setTextColor(Color.parseColor("#ff8000"));
                changeTv.setClickable(false);
                refundTv.setText("已退票");
                refundTv.setBackgroundResource(R.drawable.has_reviewed_bg);
                refundTv.setTextColor(Color.parseColor("#ff8000"));
                refundTv.setClickable(false);
                break;
            // States "4" and "6" share the only branch where both buttons are orange, white-texted
            // and clickable.
            case "4":
            case "6":
                changeTv.setText("申请改签");
                changeTv.setBackgroundResource(R.drawable.btn_orange);
                changeTv.setTextColor(Color.parseColor("#ffffff"));
                changeTv.setClickable(true);
                refundTv.setText("申请退票");
                refundTv.setBackgroundResource(R.drawable.btn_orange);
                refundTv.setTextColor(Color.parseColor("#ffffff"));
                refundTv.setClickable(true);
                break;
            default:
                break;
        }

    }
}
