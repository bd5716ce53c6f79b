/*
 * Binds hotel list rows with image, discount text, title, a built address, currency and price,
 * plus up to two tag labels taken from the hotel's sub-array.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelListBean;

import java.util.List;

public class HandpicHotHoteldapter extends BaseQuickAdapter<HotelListBean.DataBean.ListBean, BaseViewHolder> {

    private  Context context;
    private int width;

    public HandpicHotHoteldapter(Context context, @LayoutRes int layoutResId, @Nullable List<HotelListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListBean.DataBean.ListBean item) {

        final ImageView iv_hotel_img = helper.getView(R.id.iv_hotel_img);
        RelativeLayout rl_imgcontent = helper.getView(R.id.rl_imgcontent);
        Glide.with(context)
                .load(item.getImg())
                .into(iv_hotel_img);

            // Each address part falls back to "" when null, so the concatenation below never
            // prints "null".
            String hotel_address_province = item.getParent_name()!=null?item.getParent_name():"";
            String hotel_address_city = item.getDname()!=null?item.getDname():"";
            String hotel_address_street = item.getArea_name()!=null?item.getArea_name():"";
            // The street part is added only when it is not blank after trim: province P, city C
            // and street S give "P丨C丨S", while a street of "  " gives "P丨C".
            String hotel_address = !TextUtils.isEmpty(hotel_address_street.trim())?hotel_address_province+"丨"+hotel_address_city+"丨"+hotel_address_street:hotel_address_province+"丨"+hotel_address_city;

            helper.setText(R.id.tv_discount_tag, item.getDiscount_info())
                    .setText(R.id.tv_hotelname, item.getTitle())
                    .setText(R.id.tv_hoteladdress, hotel_address)
                    .setText(R.id.tv_currentcy, item.getCurrency())
                    .setText(R.id.tv_price, item.getCurrent_price());

            // The price block is made visible on every bind, so a recycled row shows it no matter
            // what state it was left in.
            helper.setVisible(R.id.rl_price, true);
            if (item.getIs_discount() == 1){
                helper.setText(R.id.tv_discount_tag, item.getDiscount_info());
            }

            List<String> subArr = item.getSubArr();
            // A null or empty list hides both tags, one entry shows only the first tag, and two or
            // more show the first two and ignore the rest; both views are set in every case so a
            // recycled row drops tags from an earlier hotel.
            if (subArr == null || subArr.size() == 0){
                helper.setVisible(R.id.tv_hoteltagone, false);
                helper.setVisible(R.id.tv_hoteltagtwo, false);
            }else {
                if (subArr.size() ==1){
                    helper.setVisible(R.id.tv_hoteltagone, true); helper.setVisible(R.id.tv_hoteltagtwo, false);
                    helper.setText(R.id.tv_hoteltagone, subArr.get(0));
                }else {
                    helper.setVisible(R.id.tv_hoteltagone, true); helper.setVisible(R.id.tv_hoteltagtwo, true);
                    helper.setText(R.id.tv_hoteltagone, subArr.get(0)).setText(R.id.tv_hoteltagtwo, subArr.get(1));
                }
            }
    }
}
