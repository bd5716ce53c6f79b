/*
 * Lists coupons in the bottom panel of a villa page, showing amount, validity, type, condition, an
 * optional expiry notice and an expandable description. Tapping a row's usage-info header toggles
 * the description and arrow. The expanded state is kept in one flag shared by the whole adapter.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.CouponHomeBean;

import java.util.List;

public class CouponVillaBottomAdapter extends BaseQuickAdapter<CouponHomeBean.ListBean,BaseViewHolder> {
    private Context context;

    public CouponVillaBottomAdapter(Context context,int  layoutID, List<CouponHomeBean.ListBean> data) {
        super(layoutID, data);
        this.context=context;
    }
    /**
     * Shared across all rows, so every row's toggle reads and flips this same value.
     */
    private boolean isShow=false;

    @Override
    protected void convert(BaseViewHolder helper, CouponHomeBean.ListBean item) {
        helper.setText(R.id.tv_coupon_money,item.getPrice());
        // The end time follows a "valid until" label.
        helper.setText(R.id.tv_indatetime,"有效期至"+item.getEndtime());
        helper.setText(R.id.tv_coupon_typename,item.getName());
        helper.setText(R.id.tv_usecoupon_limit,item.getUse_condition());
        helper.setText(R.id.tv_useinfo_more,item.getDescription());
        // The deadline is followed by "expires". The view is then hidden below when the deadline
        // is empty.
        helper.setText(R.id.tv_losetime,item.getDeadline()+"过期");

        final TextView tv_losetime = (TextView) helper.getView(R.id.tv_losetime);
        final RelativeLayout rl_useinfo = (RelativeLayout) helper.getView(R.id.rl_useinfo);
        // An empty deadline hides the notice, and a present one shows it again, so a recycled row
        // always matches its item.
        if (TextUtils.isEmpty(item.getDeadline())){
            tv_losetime.setVisibility(View.GONE);
        }else{
            tv_losetime.setVisibility(View.VISIBLE);
        }
        final LinearLayout ll_used_info = (LinearLayout) helper.getView(R.id.ll_used_info);

        final TextView tv_useinfo_more = (TextView) helper.getView(R.id.tv_useinfo_more);

        final ImageView iv_down = (ImageView) helper.getView(R.id.iv_down);


        // A new listener is set on each bind, replacing the one left on a recycled row. It
        // captures this row's description and arrow.
        rl_useinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is set, the tap collapses the description and shows the down
                // arrow. Otherwise it expands the description and shows the up arrow. Either way,
                // the flag is flipped.
                if (isShow){
                    tv_useinfo_more.setVisibility(View.GONE);
                    isShow=false;
                    iv_down.setImageResource(R.drawable.downarrow);
                }else{
                    isShow=true;
                    iv_down.setImageResource(R.drawable.uparrow);
                    tv_useinfo_more.setVisibility(View.VISIBLE);
                }
            }
        });


    }
}
