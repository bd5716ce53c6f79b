/*
 * Lists a hotel's discounts, one row each, with the discount name as title, the date behind a
 * fixed label and the content text.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelDetailInfoBean;

import java.util.List;

public class GdsDiscountAdapter extends BaseQuickAdapter<HotelDetailInfoBean.HotelDescountBean, BaseViewHolder> {

    private  Context context;

    public GdsDiscountAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HotelDetailInfoBean.HotelDescountBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelDetailInfoBean.HotelDescountBean item) {

        // Only the date is concatenated, so a null date prints the label followed by "null", while
        // a null name or content just leaves that view empty.
        helper.setText(R.id.tv_title, item.getName())
              .setText(R.id.tv_discount_date, "优惠日期："+item.getDiscount_date())
              .setText(R.id.tv_discount_count, item.getContent());
    }
}
