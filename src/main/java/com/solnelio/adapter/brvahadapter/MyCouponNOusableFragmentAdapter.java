/*
 * Binds rows of coupons that can no longer be used. Each row shows the price, validity, name, use
 * condition and description, and hides the condition when it is empty. The tag image is picked by
 * the adapter-wide type, and the row's description can be toggled open and closed.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.CouponHomeBean;

import java.util.List;

public class MyCouponNOusableFragmentAdapter extends BaseQuickAdapter<CouponHomeBean.ListBean,BaseViewHolder> {
    private Context context;
    //2表示已用，其他表示已过期
    private int type;
    /**
     * isShow records the last toggle made on any row. Each row's toggle follows its own
     * description visibility, which is reset to collapsed on every bind.
     */
    private boolean isShow=false;
    /**
     * type applies to every row: 2 gives the used tag, and any other value gives the expired tag.
     */
    public MyCouponNOusableFragmentAdapter(Context context, int layoutResId, List<CouponHomeBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.context=context;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponHomeBean.ListBean item) {
           helper.setText(R.id.tv_coupon_money,item.getPrice())
                 .setText(R.id.tv_indatetime,"有效期:"+item.getEndtime())
                  .setText(R.id.tv_coupon_typename,item.getName())
                   .setText(R.id.tv_usecoupon_limit,item.getUse_condition())
                    .setText(R.id.tv_useinfo_more,item.getDescription());
        //当使用条件为空时候，隐藏使用条件
      TextView  tv_use_info=(TextView)helper.getView(R.id.tv_usecoupon_limit);
       // A null or empty condition hides its line, and a non-empty one shows it again, which
       // matters because holders are recycled.
       if (TextUtils.isEmpty(item.getUse_condition())){
           tv_use_info.setVisibility(View.GONE);
       }else{
           tv_use_info.setVisibility(View.VISIBLE);
       }
        //设置不同的标签图片
          ImageView  cuopon_type=helper.getView(R.id.iv_coupon_tag);
            if (type==2){
                Glide.with(context).load(R.drawable.ticketused).into(cuopon_type);
            }else{
                Glide.with(context).load(R.drawable.ticketexpried).into(cuopon_type);
            }

        //设置点击事件
         final TextView tv_useinfo_more=(TextView) helper.getView(R.id.tv_useinfo_more);
        final ImageView iv_down=(ImageView)helper.getView(R.id.iv_down);
        // The description starts collapsed with the down arrow on every bind, so a recycled holder
        // never keeps another coupon's expanded state.
        tv_useinfo_more.setVisibility(View.GONE);
        iv_down.setImageResource(R.drawable.downarrow);
        LinearLayout ll_use_dir =(LinearLayout)helper.getView(R.id.ll_use_dir);
        ll_use_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the description's current visibility, so each row flips
                // independently of the others.
                if (tv_useinfo_more.getVisibility()==View.VISIBLE){
                    tv_useinfo_more.setVisibility(View.GONE);
                    isShow=false;
                    iv_down.setImageResource(R.drawable.downarrow);
                }else{
                    iv_down.setImageResource(R.drawable.uparrow);
                    isShow=true;
                    tv_useinfo_more.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
