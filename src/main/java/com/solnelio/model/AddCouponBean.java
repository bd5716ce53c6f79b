package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stackable coupons of the order page (RankListBean.addCoupon): whether any may be used, and the
 * list.
 */
public class AddCouponBean implements Serializable {
    private boolean canUse;
    /**
     * CouponBean is Serializable too, so the whole bean can be serialized; list is null until set.
     */
    private List<CouponBean> list;

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }
}
