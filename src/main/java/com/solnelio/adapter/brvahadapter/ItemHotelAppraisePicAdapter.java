/*
 * Loads each review picture from its string source into the row's image view through Glide.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;

import java.util.List;

public class ItemHotelAppraisePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public ItemHotelAppraisePicAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_appraisepic=helper.getView(R.id.iv_ihap_appraisepic);
        // Glide loads asynchronously and is bound to the given context, so the image may appear
        // after the row is already on screen.
        Glide.with(context).load(item).into(iv_appraisepic);
    }
}
