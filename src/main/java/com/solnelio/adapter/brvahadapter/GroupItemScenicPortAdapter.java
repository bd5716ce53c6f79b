/*
 * Renders the scenic spots of one trip day as rows of picture plus name; GroupTripDayPlanAdapter
 * builds it for each day's nested list and attaches the row click that opens the spot list.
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
import com.solnelio.model.GroupDetailBean;

import java.util.List;

public class GroupItemScenicPortAdapter extends BaseQuickAdapter<GroupDetailBean.DataBean.BasicSetMealBean.ListBean.TripInfoBean, BaseViewHolder> {

    private  Context context;
    private List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean.TripInfoBean> infodatas;

    public GroupItemScenicPortAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean.TripInfoBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.infodatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailBean.DataBean.BasicSetMealBean.ListBean.TripInfoBean item) {

        int position = helper.getPosition();

        ImageView iv_scenicport = helper.getView(R.id.iv_scenicport);
        // asBitmap() makes Glide decode a still bitmap, so an animated source shows a single
        // frame, and without a placeholder the view has no image until loading ends.
        Glide.with(context)
             .load(item.getPic())
             .asBitmap()
             .into(iv_scenicport);
         // The name is set independently of the image request, so it appears at once even while
         // the picture is still loading.
         helper.setText(R.id.tv_scenicport_name, item.getName());

    }
}
