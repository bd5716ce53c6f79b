/*
 * ListView adapter for a user's order list. Each OrderBean row shows the order number, villa name,
 * guest counts, date range and total price, and one action label chosen from the order's fields.
 * getView applies three checks in order, each able to hide what the earlier one showed. First,
 * pay_url chooses between the pay button and a travel or review label. Next, an activity price
 * state replaces that button with an activity pay label. Last, a refund state hides both labels
 * and shows the refund status. Pay clicks parse the order's pay_info JSON and open either the
 * instalment list or the payment screen, after setting the shared Constants.CURRENCY.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.OrderBean;
import com.solnelio.model.OrderInfoBean;
import com.solnelio.model.OrderListActivityConfBean;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.my.DivideOrderListActivity;
import com.solnelio.ui.my.MyPayActivity;
import com.solnelio.ui.my.OrderCommentActivity;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each label's state is set on every bind because the rows are reused.
 */
public class OrderAdapter extends BaseAdapter {

    private List<OrderBean> list;
    private Context context;
    /**
     * Filled by Gson only when an order with sub-orders is paid; only its oid is read afterwards.
     */
    private OrderInfoBean myOrderInfoBean;
    private Activity activity;

    /**
     * Overwritten for each row in getView and read only during that same call.
     */
    private String mOrder_state;
    private String mPrice_state;

    private int type;

    public OrderAdapter(List<OrderBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        // The constructor casts context, so callers must pass an Activity or a ClassCastException
        // follows.
        this.activity = (Activity) context;
        this.type = type;
    }

    @Override
    public int getCount() {

        // A null list is shown as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    private class ViewHolder {
        private TextView tvOrderNum, tvName, tvPeople, tvTotal, tvDate, tvpay_status, tvpay_tuikuan_status, btn_pay_atOnce, tv_pay_activity;
        private ImageView activity_icon;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderBean bean = list.get(position);
        View view = convertView;
        ViewHolder holder;
        final OrderListActivityConfBean mOrderListActivityConfBean;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder.activity_icon = (ImageView) view.findViewById(R.id.img_activity_icon);
            holder.tvOrderNum = (TextView) view.findViewById(R.id.tv_order_number);
            holder.tvName = (TextView) view.findViewById(R.id.order_villaName);
            holder.tvPeople = (TextView) view.findViewById(R.id.order_persons);
            holder.tvTotal = (TextView) view.findViewById(R.id.total_price);
            holder.tvDate = (TextView) view.findViewById(R.id.order_time);
            holder.btn_pay_atOnce = (TextView) view.findViewById(R.id.btn_pay_atonce);
            holder.tv_pay_activity = (TextView) view.findViewById(R.id.btn_pay_activity);
            holder.tvpay_status = (TextView) view.findViewById(R.id.pay_status);
            holder.tvpay_tuikuan_status = (TextView) view.findViewById(R.id.pay_tuikuan_state);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The activity configuration may be null; each use below checks for that first.
        mOrderListActivityConfBean = bean.getActivityConf();

        // The icon is shown only when the configuration has a jump URL. Tapping it opens
        // WebViewActivity with that URL as the "banner_url" extra.
        if (null != mOrderListActivityConfBean && null != mOrderListActivityConfBean.getJumpUrl()) {
            holder.activity_icon.setVisibility(View.VISIBLE);

            Glide.with(context).load(mOrderListActivityConfBean.getIcon()).into(holder.activity_icon);
            holder.activity_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(context, WebViewActivity.class);
                    in.putExtra("banner_url", mOrderListActivityConfBean.getJumpUrl());
                    context.startActivity(in);
                }
            });
        } else {
            holder.activity_icon.setVisibility(View.GONE);
        }

        holder.tvOrderNum.setText(context.getResources().getString(R.string.adapter_order_Order_number) +  bean.getOrder_number()); //订单号
        holder.tvName.setText(bean.getName());                   //villa名字
        holder.tvPeople.setText(bean.getAdults() +  context.getResources().getString(R.string.adapter_order_adult) + " "
                + bean.getKids()+ context.getResources().getString(R.string.adapter_order_kid) + " " + bean.getBabys() + context.getResources().getString(R.string.adapter_order_baby)); //人数
        // Combines start time, the localised "to" word and end time.
        final String date = bean.getStime() + " " + context.getResources().getString(R.string.adapter_order_to) + " " + bean.getEtime();
        holder.tvDate.setText(date);                             //时间
        holder.tvTotal.setText(bean.getCurrency_type()  + bean.getTotal_price());
        String is_arrive = bean.getIs_arrive();
        final int is_reviews = bean.getIs_reviews();
        final String pay_url = bean.getPay_url();

        final String orderNum = bean.getOrder_number();
        final String villaId = bean.getP_id();
        final String payInfo = bean.getPay_info();
        mOrder_state = bean.getOrder_state();
        mPrice_state = bean.getPrice_state();

        int is_digital = bean.getIs_digital();
        LogUtil.d("=====是否标记为已支付=" + is_digital);
        // is_digital equal to 1 shows the pay status label and makes it not clickable; any other
        // value hides it.
        if (is_digital == 1) {
            holder.tvpay_status.setVisibility(View.VISIBLE);
            holder.tvpay_status.setClickable(false);

        } else {
            holder.tvpay_status.setVisibility(View.GONE);
        }

        // With no pay_url the action button reflects travel or review state. is_arrive "1" gives a
        // label that cannot be clicked. Any other non-empty value gives either an "evaluate"
        // button or an "already evaluated" label, depending on is_reviews. An empty is_arrive
        // hides the button.
        if (TextUtils.isEmpty(pay_url)) {
            if (!TextUtils.isEmpty(is_arrive)) {
                holder.btn_pay_atOnce.setVisibility(View.VISIBLE);

                if (is_arrive.equals("1")) {

                    holder.btn_pay_atOnce.setText(R.string.adapter_order_To_be_traveling);
                    holder.btn_pay_atOnce.setBackgroundResource(R.drawable.has_reviewed_bg);
                    holder.btn_pay_atOnce.setTextColor(Color.parseColor("#ff8000"));
                    holder.btn_pay_atOnce.setClickable(false);
                } else {
                    if (is_reviews == 1) {
                        final String i_id = bean.getI_id();
                        holder.btn_pay_atOnce.setText(R.string.adapter_order_To_evaluate);
                        holder.btn_pay_atOnce.setBackgroundResource(R.drawable.btn_orange);
                        holder.btn_pay_atOnce.setTextColor(Color.parseColor("#ffffff"));
                        holder.btn_pay_atOnce.setClickable(true);
                        holder.btn_pay_atOnce.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, OrderCommentActivity.class);
                                intent.putExtra("order_num", orderNum);
                                intent.putExtra("villa_id", villaId);
                                intent.putExtra("i_id", i_id);
                                // Request code 101 goes through the Activity field, so the result
                                // comes back to the host Activity's onActivityResult.
                                activity.startActivityForResult(intent, 101);
                            }
                        });
                    } else {
                        holder.btn_pay_atOnce.setText(R.string.adapter_order_Already_evaluated);
                        holder.btn_pay_atOnce.setBackgroundResource(R.drawable.has_reviewed_bg);
                        holder.btn_pay_atOnce.setTextColor(Color.parseColor("#ff8000"));
                        holder.btn_pay_atOnce.setClickable(false);
                    }
                }

            } else {
                holder.btn_pay_atOnce.setVisibility(View.GONE);
            }

        } else {

            // Pay is hidden for an order in "handing" with price state "2"; a null price state
            // keeps the pay button.
            if (mOrder_state != null && mOrder_state.equals("handing") && "2".equals(mPrice_state) ){
                holder.btn_pay_atOnce.setVisibility(View.GONE);
            }else {


                holder.btn_pay_atOnce.setVisibility(View.VISIBLE);
                holder.btn_pay_atOnce.setText(R.string.order_review_Pay_immediately);
                holder.btn_pay_atOnce.setBackgroundResource(R.drawable.btn_orange);
                holder.btn_pay_atOnce.setTextColor(Color.parseColor("#ffffff"));
                holder.btn_pay_atOnce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // pay_info must be a JSON array with the order object at index 0,
                            // which holds a "digital_currency" array, and the bank info array at
                            // index 1. Any mismatch throws JSONException, which is caught below,
                            // so the click opens nothing.
                            JSONArray payJsonArray = new JSONArray(payInfo);
                            LogUtil.d("=====" + payJsonArray.toString());
                            JSONObject orderObject = payJsonArray.getJSONObject(0); //获取订单完整JSONObject 对象
                            LogUtil.d("====0000=" + orderObject.toString());
                            JSONArray dgJsonArray = orderObject.getJSONArray("digital_currency"); //获取数字货币名称
                            LogUtil.d("====digital_currency=" + dgJsonArray.toString());

                            JSONArray bankInfoArray = payJsonArray.getJSONArray(1);  //获取银行信息的Array 对象
                            LogUtil.d("==1111===" + bankInfoArray.toString());
                            ArrayList<String> bankList = new ArrayList<String>();
                            ArrayList<String> digitalList = new ArrayList<String>();
                            // Each bank and currency entry is converted to its string form so it
                            // can be passed as a String ArrayList extra.
                            for (int i = 0; i < bankInfoArray.length(); i++) {
                                bankList.add(bankInfoArray.get(i).toString());
                            }
                            for (int i = 0; i < dgJsonArray.length(); i++) {
                                digitalList.add(dgJsonArray.get(i).toString());
                            }

                            LogUtil.d("=======银行信息===" + bankList.toString());

                            // 设置当前货币
                            Constants.CURRENCY = bean.getCurrency();

                            // For orders with sub-orders, only the oid parsed from the order
                            // object is sent to DivideOrderListActivity.
                            if (bean.getHasSubOrder()) {
                                // 分期付款模式
                                Intent intent = new Intent(context, DivideOrderListActivity.class);
                                Gson gson = new Gson();
                                myOrderInfoBean = gson.fromJson(orderObject.toString(), OrderInfoBean.class);
                                intent.putExtra("orderId", myOrderInfoBean.getOid());
                                context.startActivity(intent);

                            } else {
                                // 正常支付模式
                                Intent intent = new Intent(context, MyPayActivity.class);
                                // In this branch getHasSubOrder() is always false.
                                intent.putExtra("hasSubOrder", bean.getHasSubOrder());
                                intent.putExtra("order_info", orderObject.toString());
                                intent.putStringArrayListExtra("bank_info", bankList);
                                intent.putStringArrayListExtra("digital_currency_info", digitalList);
                                // pay_type 1 is the value passed by both pay handlers in this
                                // adapter.
                                intent.putExtra("pay_type", 1);
                                LogUtil.d("=========传递的银行信息===" + bankList);
                                context.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            // On parse failure the stack trace is printed and the tap has no other
                            // effect.
                            e.printStackTrace();
                        }

                    }
                });
            }
        }

        // Runs after the pay_url block, so a non-empty activity price state hides the pay button
        // that block may have shown. Example: pay_url set, order state "handing", price state "1",
        // activity price state "2". The pay button is first shown, then hidden here, and the begin
        // pay time appears as a label that cannot be clicked.
        if (mOrderListActivityConfBean != null && !TextUtils.isEmpty(mOrderListActivityConfBean.getPrice_state())) {
            holder.btn_pay_atOnce.setVisibility(View.GONE);
            holder.tv_pay_activity.setVisibility(View.VISIBLE);
            // "1" allows payment now; "2" shows the begin time as a label that cannot be clicked;
            // for any other value the button is hidden.
            if (mOrderListActivityConfBean.getPrice_state().equals("1")) {
                //是活动状态
                holder.tv_pay_activity.setText(R.string.order_review_Pay_immediately);
                holder.tv_pay_activity.setBackgroundResource(R.drawable.btn_orange);
                holder.tv_pay_activity.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_pay_activity.setClickable(true);
                // Same parsing and routing as the main pay button, but no digital currency list is
                // read or passed. Constants.CURRENCY is set only on the path without sub-orders.
                holder.tv_pay_activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            JSONArray payJsonArray = new JSONArray(payInfo);
                            JSONObject orderObject = payJsonArray.getJSONObject(0); //获取订单完整JSONObject 对象

                            JSONArray bankInfoArray = payJsonArray.getJSONArray(1);  //获取银行信息的Array 对象
                            ArrayList<String> bankList = new ArrayList<String>();

                            for (int i = 0; i < bankInfoArray.length(); i++) {
                                bankList.add(bankInfoArray.get(i).toString());
                            }

                            if (bean.getHasSubOrder()) {
                                // 分期付款模式
                                Intent intent = new Intent(context, DivideOrderListActivity.class);
                                Gson gson = new Gson();
                                myOrderInfoBean = gson.fromJson(orderObject.toString(), OrderInfoBean.class);
                                intent.putExtra("orderId", myOrderInfoBean.getOid());
                                context.startActivity(intent);

                            } else {
                                // 正常支付
                                // 设置当前货币
                                Constants.CURRENCY = bean.getCurrency();
                                Intent intent = new Intent(context, MyPayActivity.class);
                                intent.putExtra("hasSubOrder", bean.getHasSubOrder());
                                intent.putExtra("order_info", orderObject.toString());
                                intent.putStringArrayListExtra("bank_info", bankList);
                                intent.putExtra("pay_type", 1);
                                context.startActivity(intent);
                            }

                        } catch (JSONException e) {
                            // A malformed pay_info leaves the tap with no effect beyond the
                            // printed trace.
                            e.printStackTrace();
                        }
                    }
                });

            } else if (mOrderListActivityConfBean.getPrice_state().equals("2")) {
                //未开始显示按钮不可点击
                holder.tv_pay_activity.setText(mOrderListActivityConfBean.getBeginPayTime());
                holder.tv_pay_activity.setBackgroundResource(R.drawable.has_reviewed_bg);
                holder.tv_pay_activity.setTextColor(Color.parseColor("#ff8000"));
                holder.tv_pay_activity.setClickable(false);
            } else {
                holder.tv_pay_activity.setVisibility(View.GONE);
            }
        } else {
            holder.tv_pay_activity.setVisibility(View.GONE);
        }

        // Runs last, so a refund state overrides both pay labels above. getRefund() must be
        // non-null, because getState() is called on it directly.
        OrderBean.RefundBean mRefund = bean.getRefund();
        if (mRefund.getState() != null) {
            // The state string must be numeric; otherwise Integer.valueOf throws
            // NumberFormatException.
            Integer drawback_state = Integer.valueOf(mRefund.getState());
            holder.tvpay_tuikuan_status.setVisibility(View.VISIBLE);
            holder.tv_pay_activity.setVisibility(View.GONE);
            holder.btn_pay_atOnce.setVisibility(View.GONE);
            // -1 shows refund failed, 0 shows refund in progress, and both 1 and 2 show refund
            // finished. For any other number no text is set here.
            switch (drawback_state) {
                case -1:
                    holder.tvpay_tuikuan_status.setText(R.string.refund_fail);
                    break;
                case 0:
                    holder.tvpay_tuikuan_status.setText(R.string.refund_ing);
                    break;
                case 1:
                    holder.tvpay_tuikuan_status.setText(R.string.refund_finsh);
                    break;
                case 2:
                    holder.tvpay_tuikuan_status.setText(R.string.refund_finsh);
                    break;
            }
        } else {
            holder.tvpay_tuikuan_status.setVisibility(View.GONE);
        }
        return view;
    }
}
