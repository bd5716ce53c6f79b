/*
 * Renders cruise brands in a BaseQuickAdapter list, each item showing its name and a Glide-loaded
 * logo on a background chosen by the item's selected flag.
 */
package com.solnelio.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.CruiseBrandListBean;

import java.util.ArrayList;

public class CruiseBrandAdapter extends BaseQuickAdapter<CruiseBrandListBean.DataBean, BaseViewHolder> {

    public CruiseBrandAdapter(ArrayList<CruiseBrandListBean.DataBean> data) {
        super(R.layout.item_cruise_brand,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CruiseBrandListBean.DataBean item) {
        ImageView iv= helper.getView(R.id.iv_hotelBrandimg);
        helper.setText(R.id.tv_hotelBrandname,item.getName());
        Glide.with(mContext)
                .load(item.getLogo())
                .into(iv);
        // Both branches set a background so a recycled item never keeps the previous item's
        // highlight; a change of selection shows only after the list is notified to rebind.
        if(item.isSelected()){
            helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.brandbg);
        }else {
            helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.shape_white_round2_line);
        }
    }

}
