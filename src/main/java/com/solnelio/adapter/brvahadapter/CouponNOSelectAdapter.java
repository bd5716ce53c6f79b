/*
 * Lists coupons that cannot be picked. The checkbox is disabled and the invite area is always
 * visible. Each row can expand or collapse a longer description by tapping its info header. The
 * expand state lives in one adapter-wide flag that all rows' toggles read and flip.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.CouponHomeBean;

import java.util.List;

public class CouponNOSelectAdapter extends BaseQuickAdapter<CouponHomeBean.ListBean,BaseViewHolder> {
    private Context context;
    private int mType;
    public CouponNOSelectAdapter(Context context,int  layoutID, List<CouponHomeBean.ListBean> data,int type) {
        super(layoutID, data);
        this.context=context;
        this.mType=type;
    }
    /**
     * One flag is shared by every row, so a tap on any row flips the same value. The next tap on
     * another row starts from whatever state the last tap left.
     */
    private boolean isShow=false;

    @Override
    protected void convert(BaseViewHolder helper, CouponHomeBean.ListBean item) {

        // Taps on the checkbox and its container are registered as child clicks for the hosting
        // screen.
        helper.addOnClickListener(R.id.rb_coupon).addOnClickListener(R.id.ll_rb_coupon);
        helper.setText(R.id.tv_coupon_money,item.getPrice());
        helper.setText(R.id.tv_indatetime,"有效期:"+item.getEndtime());
        helper.setText(R.id.tv_coupon_typename,item.getName());
        helper.setText(R.id.tv_usecoupon_limit,item.getUse_condition());
        helper.setText(R.id.tv_useinfo_more,item.getDescription());

        final TextView tv_usecoupon_limit = (TextView) helper.getView(R.id.tv_usecoupon_limit);

        // An empty usage condition hides its line, and a present one shows it again, so recycled
        // rows do not keep the previous state.
        if (TextUtils.isEmpty(item.getUse_condition())){
            tv_usecoupon_limit.setVisibility(View.GONE);
        }else{
            tv_usecoupon_limit.setVisibility(View.VISIBLE);
        }


        LinearLayout ll_invite = (LinearLayout) helper.getView(R.id.ll_invite);
        TextView tv_can_over = (TextView) helper.getView(R.id.tv_can_over);

        RelativeLayout rl_showinfo = (RelativeLayout) helper.getView(R.id.rl_showcouponinfo);
        final TextView tv_useinfo_more = (TextView) helper.getView(R.id.tv_useinfo_more);
        final ImageView iv_down = (ImageView) helper.getView(R.id.iv_down);
        final CheckBox check = (CheckBox) helper.getView(R.id.rb_coupon);
        // The checkbox is disabled so the user cannot tick a coupon in this list.
        check.setEnabled(false);

        ll_invite.setVisibility(View.VISIBLE);

        // A new listener is set on each bind, replacing the one left on a recycled row. It
        // captures this row's description and arrow views.
        rl_showinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // When the flag is set, the tap collapses the description and shows the down
                    // arrow. Otherwise it expands the description and shows the up arrow. Either
                    // way, the flag is flipped.
                    if (isShow) {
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
