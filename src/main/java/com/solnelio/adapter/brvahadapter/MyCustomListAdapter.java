/*
 * Fills each custom-trip row with an image that Glide loads into the image view and three texts:
 * the title, the departure city and the expected departure date, the last two after fixed
 * prefixes.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.MyCustomListBean;

import java.util.List;

public class MyCustomListAdapter extends BaseQuickAdapter<MyCustomListBean.DataBean.ListBean, BaseViewHolder> {


    private Context context;


    public MyCustomListAdapter(Context context, int layoutResId, List<MyCustomListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCustomListBean.DataBean.ListBean listBean) {
        ImageView ivCustomImg = baseViewHolder.getView(R.id.iv_custom_img);
        // Glide is bound to the constructor's context and decodes the image as a bitmap. Loading
        // is asynchronous, so the image appears after convert returns.
        Glide.with(context).load(listBean.getImages()).asBitmap().into(ivCustomImg);
        baseViewHolder.setText(R.id.tv_custom_name, listBean.getTitle())
                .setText(R.id.tv_item_startcity, "出发城市: " + listBean.getStart_city())
                .setText(R.id.tv_start_time, "预计出发日期: " + listBean.getStart_date());

    }
}
