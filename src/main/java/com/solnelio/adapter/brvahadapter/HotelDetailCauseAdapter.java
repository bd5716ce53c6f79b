/*
 * Binds each hotel clause to a row showing its title and description, with no other state or
 * behavior.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelDetailInfoBean;

import java.util.List;

public class HotelDetailCauseAdapter extends BaseQuickAdapter<HotelDetailInfoBean.DataBean.ClauseBean, BaseViewHolder> {
    private Context context;

    public HotelDetailCauseAdapter(Context context, int layoutResId, @Nullable List<HotelDetailInfoBean.DataBean.ClauseBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    /**
     * The base adapter calls this for each row it binds; both text views are filled straight from
     * the clause bean, with no fallback for missing values.
     */
    @Override
    protected void convert(BaseViewHolder helper, HotelDetailInfoBean.DataBean.ClauseBean item) {
        helper.setText(R.id.tv_clausetitle,item.getTitle())
                .setText(R.id.tv_clausedes,item.getDesc());
    }
}
