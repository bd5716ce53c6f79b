/*
 * Shows hotel brands with name, logo, an optional hot badge and a highlighted background for the
 * selected brand. The logo is loaded asynchronously by Glide from the item's picture address.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.OptionHotelListBean;

import java.util.List;

public class Branddapter extends BaseQuickAdapter<OptionHotelListBean.DataBean.BrandsBean,BaseViewHolder> {
    private Context context;

    public Branddapter(Context context,int  layoutID, List<OptionHotelListBean.DataBean.BrandsBean> data) {
        super(layoutID, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionHotelListBean.DataBean.BrandsBean item) {
        TextView tv_hotelBrandname = (TextView) helper.getView(R.id.tv_hotelBrandname);

        ImageView iv_hotelBrandimg = (ImageView) helper.getView(R.id.iv_hotelBrandimg);

        ImageView iv_hot = (ImageView) helper.getView(R.id.iv_hot);

        helper.setText(R.id.tv_hotelBrandname,item.getName_cn());
        Glide.with(context).load(item.getLogo_pic()).into(iv_hotelBrandimg);
        // Only a push value of exactly "1" shows the badge. Calling equals on the value requires
        // it to be non-null.
        if (item.getPush().equals("1")) {
            // The badge is made visible and its image set again on each bind, because a recycled
            // row may have had it hidden.
            iv_hot.setVisibility(View.VISIBLE);
            iv_hot.setImageResource(R.drawable.hotselx);
        }else {
            iv_hot.setVisibility(View.GONE);
        }

        // The background is set in both branches so that a recycled row never keeps the previous
        // brand's highlight.
        if (item.isSelected()) {
            helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.brandbg);
        }else{
            helper.getView(R.id.ll_bg).setBackgroundResource(R.color.white);
        }
    }
}
