/*
 * Binds each check-in entry of a group detail to a list row: its image is loaded asynchronously
 * into the row's image view and its title is shown as the row's name.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.GroupDetailBean;

import java.util.List;

public class StayInformationAdapter extends BaseQuickAdapter<GroupDetailBean.DataBean.CheckinfoBean, BaseViewHolder> {

    private Context context;
    private List<GroupDetailBean.DataBean.CheckinfoBean> datas;

    public StayInformationAdapter(Context context, int layoutResId, List<GroupDetailBean.DataBean.CheckinfoBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.DataBean.CheckinfoBean item) {


        ImageView iv = helper.getView(R.id.iv_stayinformation);
        // Glide fetches the image address as a bitmap and sets it on the view when ready, with the
        // stored context scoping the load.
        Glide.with(context).load(item.getImg()).asBitmap().into(iv);
        helper.setText(R.id.tv_stayinfo_name, item.getTitle());

    }

}
