/*
 * Lists a villa's coupons in a description dialog, showing amount, validity, type name and usage
 * condition.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.CouponHomeBean;

import java.util.List;

public class CouponVillaDesDialogAdapter extends BaseQuickAdapter<CouponHomeBean.ListBean,BaseViewHolder> {
    private Context context;

    public CouponVillaDesDialogAdapter(Context context,int  layoutID, List<CouponHomeBean.ListBean> data) {
        super(layoutID, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponHomeBean.ListBean item) {
        helper.setText(R.id.tv_coupon_money,item.getPrice());
        // The validity label has no colon, unlike the one in CouponDialogAdapter.
        helper.setText(R.id.tv_indatetime,"有效期"+item.getEndtime());
        helper.setText(R.id.tv_coupon_typename,item.getName());
        // The condition is always followed by the "available" suffix, so an empty condition still
        // shows that suffix on its own.
        helper.setText(R.id.tv_usecoupon_limit,item.getUse_condition()+"可用");
    }
}
