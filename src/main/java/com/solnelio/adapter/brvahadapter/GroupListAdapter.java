/*
 * Shows small-group tour products, one row each: a title prefixed by the type name in a color
 * chosen by type, a cover image, a day/night duration, the base price and a destination pair.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.SmallGroupListBean;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<SmallGroupListBean.DataBean.ListBean, BaseViewHolder> {

    private  Context context;

    public GroupListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<SmallGroupListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallGroupListBean.DataBean.ListBean item) {

        TextView tv_group_name = helper.getView(R.id.tv_group_name);
        // The type arrives as a string; a null or non-decimal value makes Integer.parseInt throw
        // NumberFormatException and the row fails to bind.
        int type = Integer.parseInt(item.getType());
        // Type 1 gets one prefix color and every other value the other; the font tag wraps only
        // the type name and divider, so the title keeps the view's own color.
        if (type == 1){
            tv_group_name.setText(Html.fromHtml("<font color='#d5a96d'>" + item.getTypename() + "丨</font>" + item.getTitle()));
        }else{
            tv_group_name.setText(Html.fromHtml("<font color='#ff8000'>" + item.getTypename() + "丨</font>" + item.getTitle()));
        }

          ImageView iv_groupimg = helper.getView(R.id.iv_groupimg);
          Glide.with(context)
                .load(item.getImages())
                .asBitmap()
                .into(iv_groupimg);

            String parent_destination_name = item.getParent_destination_name();
            String destination_name = item.getDestination_name();

            // The duration is built from two counts, so stay_day 5 and stay_night 4 give "5天4晚";
            // the address joins parent and child destination with a divider.
            helper.setText(R.id.tv_tag_date, item.getStay_day()+"天"+item.getStay_night()+"晚")
                  .setText(R.id.tv_group_price, item.getBase_price())
                  .setText(R.id.tv_privitegroup_address,parent_destination_name+"丨"+destination_name);





    }
}
