/*
 * Binds each hotel order into a row showing order number, price, hotel name, check-in and
 * check-out dates, people and order time, plus a state badge. Each bind first sets the default
 * hotel icon and the state text and resets the badge through MyOrderAdapter.resetStateLook. The
 * order's state code can then restyle the badge and switch to the cancelled icon. Taps on the
 * consult and appraise buttons are registered so they reach the host's item-child click listener.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.MyHotelListBean;

import java.util.List;

/**
 * 我的订单适配器
 */

public class MyHotelOrderListAdapter extends BaseQuickAdapter<MyHotelListBean.DataBean.AllListBean, BaseViewHolder> {

    private Context context;

    public MyHotelOrderListAdapter(Context context, int layoutResId, List<MyHotelListBean.DataBean.AllListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyHotelListBean.DataBean.AllListBean allListBean) {
        baseViewHolder.addOnClickListener(R.id.tv_villa_consultonline).addOnClickListener(R.id.tv_villa_appraise);
        ImageView imageView = baseViewHolder.getView(R.id.iv_myorder_villaimg);
        // Set on every bind so that a recycled row that showed the cancelled icon returns to the
        // normal one.
        imageView.setImageResource(R.drawable.type_hotel);
        // Currency type and formatted total are joined with no separator, unlike convert0 in
        // NewMyOrderListAdapter, which puts a space between them.
        baseViewHolder.setText(R.id.tv_myorder_number, context.getResources().getString(R.string.adapter_order_Order_number) + allListBean.getOrder_number())
                .setText(R.id.tv_myorder_price, allListBean.getCurrency_type() + allListBean.getTotal_price_format())
                .setText(R.id.tv_myorder_villaname, allListBean.getName())
                .setText(R.id.tv_checkinTime, context.getString(R.string.gohome_time) + allListBean.getStime())
                .setText(R.id.tv_checkoutTime, context.getString(R.string.order_review_Check_Out) + allListBean.getEtime())
        ;

        TextView tv = baseViewHolder.getView(R.id.tv_myorder_state);
        tv.setText(allListBean.getOrder_state());
        // Keeps the badge's inflated colour and background so every bind starts from them.
        MyOrderAdapter.resetStateLook(tv, null);

        // Forced visible on every bind, whatever the layout's default is.
        baseViewHolder.getView(R.id.tv_bookpubtime).setVisibility(View.VISIBLE);
        baseViewHolder.setText(R.id.tv_bookvillades, "人员: " + allListBean.getPeople())
                .setText(R.id.tv_bookpubtime, "下单时间: " + allListBean.getAdd_date());

        String state = allListBean.getState();


        // Codes in the first group, such as "0" or "13", get white text (-1 is packed ARGB for
        // opaque white), the gray badge and the cancelled icon. "2" gets orange text on the
        // main-colour badge. Any other code keeps the look left by resetStateLook.
        switch (state) {
            case "0":
            case "1":
            case "3":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "13":
                tv.setText(allListBean.getOrder_state());
                tv.setTextColor(-1);
                tv.setBackgroundResource(R.drawable.bg_shape_colorgray20);
                imageView.setImageResource(R.drawable.type_hotel_cancel);
                break;
            case "2":
                tv.setText(allListBean.getOrder_state());
                tv.setTextColor(Color.parseColor("#ff8000"));
                tv.setBackgroundResource(R.drawable.bg_shape_colormain20);
                break;


        }


    }
}
