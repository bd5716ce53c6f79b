/*
 * Binds one private-group tour per row. The title line is prefixed by the type label in a font
 * color chosen by the type. Glide loads the cover image, an address line is assembled from region
 * names, and the price and a days/nights label fill the rest of the row.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.PriviteGroupMainBean;

import java.util.List;

public class HomePriviteGroupAdapter extends BaseQuickAdapter<PriviteGroupMainBean,BaseViewHolder> {
   private Context context;
    public HomePriviteGroupAdapter(Context context, int layoutResId, @Nullable List<PriviteGroupMainBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriviteGroupMainBean item) {
        TextView tv_groupname = helper.getView(R.id.tv_group_name);
        // The type string is parsed with Integer.valueOf, so it must hold a whole number; type 1
        // gets one font color and any other number gets the second.
        int type = Integer.valueOf(item.getType());
        if (type == 1) {
            tv_groupname.setText(Html.fromHtml("<font color='#d5a96d'>" + item.getType_str() + "丨</font>" + item.getTitle()));
        } else {
            tv_groupname.setText(Html.fromHtml("<font color='#ff8000'>" + item.getType_str() + "丨</font>" + item.getTitle()));
        }

        ImageView iv_hot_hotelimg = helper.getView(R.id.iv_groupimg);
        TextView tv_address = helper.getView(R.id.tv_privitegroup_address);

        //加载酒店图片
        Glide.with(mContext).load(item.getImages()).into(iv_hot_hotelimg);

        String parent_name = item.getParent_name();
        String dname = item.getDname();
        String area_name = item.getArea_name();
        // The address view is hidden when the parent region is blank, though its text is still set
        // on the next step.
        if (TextUtils.isEmpty(parent_name.trim())){
            tv_address.setVisibility(View.GONE);
        }else {
            tv_address.setVisibility(View.VISIBLE);
        }

        // With a blank area the line shows parent plus district, otherwise district plus area, so
        // at most two names appear; e.g. parent "P", district "D", area "A" gives "D | A".
        tv_address.setText(TextUtils.isEmpty(area_name.trim()) ? (parent_name + " | " + dname) : (dname + " | " + area_name));

        // The stay label joins the day and night counts, e.g. 5 and 4 give "5天4晚".
        helper.setText(R.id.tv_group_price, item.getBase_price())
                .setText(R.id.tv_tag_date, item.getStay_day()+"天"+item.getStay_night()+"晚");


    }
}
