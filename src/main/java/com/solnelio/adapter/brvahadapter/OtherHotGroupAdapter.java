/*
 * Binds each recommended group product from a group detail response into a card. The card shows an
 * image, a coloured type prefix before the title, the stay length and the base price.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.GroupDetailBean;
import com.solnelio.util.LogUtil;

import java.util.List;

public class OtherHotGroupAdapter extends BaseQuickAdapter<GroupDetailBean.DataBean.OtherGroupBean, BaseViewHolder> {
    private Context context;

    public OtherHotGroupAdapter(Context context, int layoutResId, List<GroupDetailBean.DataBean.OtherGroupBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.DataBean.OtherGroupBean item) {

        // Logs the whole item on each bind, and binding runs again every time a row is recycled.
        LogUtil.d("=======推荐小团=="+item.toString());
        ImageView ivGroupImg=(ImageView) helper.getView(R.id.iv_group_img);
        TextView tvGroupName=(TextView) helper.getView(R.id.tv_group_name);
        Glide.with(context).load(item.getImages()).into(ivGroupImg);
        // The type label sits in a font tag, so Html.fromHtml colours it orange ahead of the
        // title; any markup in the title is parsed as HTML too.
        tvGroupName.setText(Html.fromHtml("<font color='#ff8000'>"+item.getType_str()+"丨</font>"+item.getTitle()));
        // Stay days "3" and nights "2" give "3天2晚"; the base price is shown as given, with no
        // currency added.
        helper.setText(R.id.tv_day_time,item.getStay_day()+"天"+item.getStay_night()+"晚")
        .setText(R.id.tv_group_price,item.getBase_price());
    }
}
