/*
 * Shows recommended cities from the hotel home data, one row each, as a name over a background
 * image loaded by Glide from the item's image URL.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelHomeBean;

import java.util.List;

public class HomeHotAreaAdapter extends BaseQuickAdapter<HotelHomeBean.DataBean.RecommendCityBean, BaseViewHolder> {

    private  Context context;
    public HomeHotAreaAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HotelHomeBean.DataBean.RecommendCityBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelHomeBean.DataBean.RecommendCityBean item) {
        helper.setText(R.id.tv_hotareaname, item.getName());
        ImageView iv_hotarea_bg = helper.getView(R.id.iv_hotarea_bg);
        // Glide is tied to the constructor's context, and loading into the same ImageView replaces
        // the request a recycled row started for another city.
        Glide.with(context)
             .load(item.getImage())
             .into(iv_hotarea_bg);
    }
}
