/*
 * Binds one room rate per row: name, breakfast, bed, cancellation and average price text, plus
 * optional tax, loyalty-point, discount-note and member-icon parts shown only when their data
 * calls for them.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelRoomTypeBean;

import java.util.List;

/**
 * 酒店房型
 */

public class ItemRoomtypeAdapter extends BaseQuickAdapter<HotelRoomTypeBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public ItemRoomtypeAdapter(Context context, int layoutResId, @Nullable List<HotelRoomTypeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelRoomTypeBean.DataBean.ListBean item) {
        // Routes taps on the row container to the adapter's child-click listener rather than the
        // item-click listener.
        helper.addOnClickListener(R.id.ll_roomtype_item);
        // A bed code of "-" is shown as an empty string; any other code is shown as is, so the bed
        // code must not be null.
        helper.setText(R.id.tv_roomtype_itemname, item.getRate_description())
                .setText(R.id.tv_item_hasbf, item.getIs_breakfast())
                .setText(R.id.tv_item_bedtype, item.getBed_Code().equals("-") ? "" : item.getBed_Code())
                .setText(R.id.tv_item_cancel, item.getCancel_text())
                .setText(R.id.tv_item_currency, "均" + item.getCurrency())
                .setText(R.id.tv_item_nowprice, item.getAvg_base());
        //万豪房型文字说明
        int marriottSeniorDiscount = item.getMarriottSeniorDiscount();
        // Only the value 1 shows the note, prefixed with "注:"; any other value removes it from the
        // layout.
        if (1 == marriottSeniorDiscount) {
            helper.setVisible(R.id.tv_item_marriott_tip, true);
            helper.setText(R.id.tv_item_marriott_tip, "注:" + item.getMarriottSeniorDiscountTxt());
        } else {
            helper.setGone(R.id.tv_item_marriott_tip, false);
        }

        // A null or "0" tax hides the line; otherwise currency and amount are joined with no
        // separator, so "USD" and "35" give "另付税/费USD35".
        if (item.getAvg_service_tax() == null || item.getAvg_service_tax().equals("0")) {
            helper.setGone(R.id.tv_service_tax, false);
        } else {
            helper.setGone(R.id.tv_service_tax, true);
            helper.setText(R.id.tv_service_tax, "另付税/费" + item.getCurrency() + item.getAvg_service_tax());
        }
        ImageView iv_item_vipdes = helper.getView(R.id.iv_item_vipdes);
        // Only "1" shows the icon and loads it from the access-code icon source; is_preferential
        // must not be null.
        if (item.getIs_preferential().equals("1")) {
            iv_item_vipdes.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getAccess_code_icon()).into(iv_item_vipdes);
        } else {
            iv_item_vipdes.setVisibility(View.GONE);
        }
        // Empty, null or "0" hides the points line, so "0" and a missing value look the same on
        // screen.
        if (TextUtils.isEmpty(item.getReturn_amount()) || item.getReturn_amount().equals("0")) {
            helper.setGone(R.id.tv_integral_money, false);
        } else {
            helper.setGone(R.id.tv_integral_money, true);
            helper.setText(R.id.tv_integral_money, "奖励积分 " + item.getReturn_amount());
        }

        TextView tv_hotel_roomtype_booking = helper.getView(R.id.tv_hotel_roomtype_booking);
        // A null guarantee type throws on the switch; an unmatched type leaves text and color as
        // the layout or a recycled row's earlier bind set them.
        switch (item.getGuaranteeType()) {
            case "Prepayment":
                tv_hotel_roomtype_booking.setText(item.getGuaranteeTypeStr());
                tv_hotel_roomtype_booking.setTextColor(Color.parseColor("#ff8000"));
                break;
            case "Guarantee":
                tv_hotel_roomtype_booking.setText(item.getGuaranteeTypeStr());
                tv_hotel_roomtype_booking.setTextColor(Color.parseColor("#5095e3"));
                break;
            case "Deposit":
                tv_hotel_roomtype_booking.setText(item.getGuaranteeTypeStr());
                tv_hotel_roomtype_booking.setTextColor(Color.parseColor("#8b572a"));
                break;
            default:
                break;
        }

    }
}
