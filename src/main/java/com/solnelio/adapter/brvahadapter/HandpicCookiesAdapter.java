/*
 * Shows villa browsing-history entries: each item is a JSON string whose "info" field holds a
 * serialized villa, parsed with fastjson into VillaDetailsObj for the image, title and location,
 * and a tap on the image opens that villa's detail screen.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.VillaDetailsObj;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.LogUtil;

import java.util.List;

public class HandpicCookiesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private  Context context;

    public HandpicCookiesAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item is parsed in two steps, first to a JSONObject to read "info" as text, then
        // that text into VillaDetailsObj, and this repeats on every bind.
        JSONObject jsonObject = JSON.parseObject(item);
        String info = jsonObject.getString("info");

        final VillaDetailsObj mVillaDetailsObj = JSON.parseObject(info, VillaDetailsObj.class);

        LogUtil.d("=========浏览记录===="+mVillaDetailsObj.toString());


        ImageView imageView = helper.getView(R.id.pager_content_image);//获取ImageView
        // Only the first image is used; an empty image list leaves the view blank.
        if (mVillaDetailsObj.getImg().isEmpty()) {
            // Clearing the Glide request and the drawable keeps a recycled row from showing the
            // picture of the villa it displayed before.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
        } else {
            Glide.with(context)
                    .load(mVillaDetailsObj.getImg().get(0))
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
        }

        helper.setText(R.id.villa_name, mVillaDetailsObj.getTitle()).setText(R.id.villa_location,mVillaDetailsObj.getDname());
        // The listener captures this bind's villa, so the id sent as villaDetailsId is the one
        // currently shown in the row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VillaDetailsActivity.class);
                intent.putExtra("villaDetailsId", mVillaDetailsObj.getId());
                context.startActivity(intent);
            }
        });
    }
}
