/*
 * Shows a list of image URLs, one per row, loading each string into the row's ImageView through
 * Glide with a placeholder while loading and a cross-fade when it arrives.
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

import java.util.List;

public class DynamicFragmentImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private  Context context;

    public DynamicFragmentImgAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_img_dynaadapter = helper.getView(R.id.iv_img_dynaadapter);
        // Glide is tied to the constructor's context, and loading into the same ImageView replaces
        // any request a recycled row started for an earlier URL.
        Glide.with(context)
             .load(item)
             .placeholder(R.drawable.placehoder)
             .crossFade()
             .into(iv_img_dynaadapter);
    }
}
