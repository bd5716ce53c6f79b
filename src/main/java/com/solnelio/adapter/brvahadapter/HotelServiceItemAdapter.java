/*
 * Binds each entry of a hotel service category to a grid cell showing its title; it serves as the
 * nested adapter inside the category rows.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelDetailInfoBean;

import java.util.List;

public class HotelServiceItemAdapter extends BaseQuickAdapter<HotelDetailInfoBean.DataBean.InfoBean.ServerBean.ListBean, BaseViewHolder> {
    private Context context;

    public HotelServiceItemAdapter(Context context, int layoutResId, @Nullable List<HotelDetailInfoBean.DataBean.InfoBean.ServerBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Only the title is shown; the cell layout comes from the layout id the caller passes to the
     * constructor.
     */
    @Override
    protected void convert(BaseViewHolder helper, HotelDetailInfoBean.DataBean.InfoBean.ServerBean.ListBean item) {
        helper.setText(R.id.tv_item_servicename, item.getTitle());
    }
}
