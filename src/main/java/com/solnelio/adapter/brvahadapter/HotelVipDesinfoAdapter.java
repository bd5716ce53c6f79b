/*
 * Binds one membership benefit per row: an icon loaded by Glide, a title header, and a description
 * block that the header expands or collapses. The open state is kept in each bean through setOpen,
 * so a recycled or rebound row comes back in the state the user left it.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelRoomTypeBean;

import java.util.List;

public class HotelVipDesinfoAdapter extends BaseQuickAdapter<HotelRoomTypeBean.VipDesBean, BaseViewHolder> {
    private Context context;
    //是否需要更多
    private boolean isShowMore;

    public HotelVipDesinfoAdapter(Context context, int layoutResId, @Nullable List<HotelRoomTypeBean.VipDesBean> data) {
        super(layoutResId, data);
        this.context = context;
        isShowMore=false;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelRoomTypeBean.VipDesBean item) {
        ImageView iv = helper.getView(R.id.iv_vipdes);

        LinearLayout ll_title=helper.getView(R.id.ll_vipdes_title);
        LinearLayout ll_context=helper.getView(R.id.ll_vipdes_context);

        helper.addOnClickListener(R.id.ll_vipdes_title);

        Glide.with(context).load(item.getIcon()).into(iv);

        String desc = item.getDesc();
        // Each semicolon in the description becomes a line break, e.g. "a;b" shows as two lines.
        desc = desc.replaceAll(";","\n");
        helper.setText(R.id.tv_vipdescount,desc);

        //判断是否展开
        if (item.isOpen()){
            ll_context.setVisibility(View.VISIBLE);
            isShowMore=false;
        }else {
            ll_context.setVisibility(View.GONE);
            isShowMore=true;
        }

        // Each bind restores visibility from the bean; the tap then flips both the view and the
        // bean, so the next bind matches what is shown.
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_context.getVisibility()!=View.VISIBLE){
                    ll_context.setVisibility(View.VISIBLE);
                    isShowMore=false;
                    item.setOpen(true);
                }else {
                    ll_context.setVisibility(View.GONE);
                    isShowMore=true;
                    item.setOpen(false);
                }
            }
        });

    }
}
