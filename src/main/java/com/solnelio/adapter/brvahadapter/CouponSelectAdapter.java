/*
 * Lists coupons the user can choose, with a checkbox, a usage condition, an optional "cannot
 * stack" note and an expandable description. The type passed at construction selects invite-code
 * mode. In that mode the invite area is shown and the checkbox is disabled. Otherwise the checkbox
 * starts checked for coupons flagged as in use. Expansion uses one adapter-wide flag shared by all
 * rows.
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
import com.solnelio.util.LogUtil;

import java.util.List;

public class CouponSelectAdapter extends BaseQuickAdapter<CouponHomeBean.ListBean,BaseViewHolder> {
    private Context context;
    /**
     * Set once in the constructor and read on each bind to choose between invite mode and normal
     * selection.
     */
    private int mType;
    public CouponSelectAdapter(Context context,int  layoutID, List<CouponHomeBean.ListBean> data,int type) {
        super(layoutID, data);
        this.context=context;
        this.mType=type;
    }
    /**
     * One flag is shared by every row, so each row's toggle reads and flips the same value.
     */
    private boolean isShow=false;

    @Override
    protected void convert(BaseViewHolder helper, CouponHomeBean.ListBean item) {

        // Taps on the checkbox and its container become child clicks, so the hosting screen
        // performs the actual selection.
        helper.addOnClickListener(R.id.rb_coupon).addOnClickListener(R.id.ll_rb_coupon);
        helper.setText(R.id.tv_coupon_money,item.getPrice());
        helper.setText(R.id.tv_indatetime,"有效期:"+item.getEndtime());
        helper.setText(R.id.tv_coupon_typename,item.getName());
        helper.setText(R.id.tv_usecoupon_limit,item.getUse_condition());
        helper.setText(R.id.tv_useinfo_more,item.getDescription());

        final TextView tv_usecoupon_limit = (TextView) helper.getView(R.id.tv_usecoupon_limit);

        // An empty condition hides its line, and the line is made visible again otherwise, so
        // recycled rows do not keep the previous state.
        if (TextUtils.isEmpty(item.getUse_condition())){
            tv_usecoupon_limit.setVisibility(View.GONE);
        }else{
            tv_usecoupon_limit.setVisibility(View.VISIBLE);
        }


        final LinearLayout ll_invite = (LinearLayout) helper.getView(R.id.ll_invite);
        TextView tv_can_over = (TextView) helper.getView(R.id.tv_can_over);

        RelativeLayout rl_showinfo = (RelativeLayout) helper.getView(R.id.rl_showcouponinfo);
        final TextView tv_useinfo_more = (TextView) helper.getView(R.id.tv_useinfo_more);
        final ImageView iv_down = (ImageView) helper.getView(R.id.iv_down);
        final CheckBox check = (CheckBox) helper.getView(R.id.rb_coupon);

        // mType 为 2 时是邀请码
        if (mType ==2){
            ll_invite.setVisibility(View.VISIBLE);
            check.setEnabled(false);
        }else if (item.getUse()==1){   //默认选择
            tv_can_over.setVisibility(View.GONE);
            check.setChecked(true);
        }else{
            check.setChecked(false);
            //可叠加
            if (item.isAdd()){
                tv_can_over.setVisibility(View.GONE);
            }else{//不可叠加
                LogUtil.d("=======显示可叠加的优惠券"+item.toString());
                // The note appears only on unchecked coupons that cannot be stacked. For example,
                // use 0 with add false shows the note, while use 0 with add true hides it.
                tv_can_over.setVisibility(View.VISIBLE);

            }
        }

        // A new listener is set on each bind and captures this row's description and arrow views.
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
