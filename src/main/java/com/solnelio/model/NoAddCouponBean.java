package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons that cannot be combined with others; canUse tells whether any of them applies to
 * the order.
 */
public class NoAddCouponBean implements Serializable {

    /**
     * canUse defaults to false, and list stays null rather than empty when never set.
     */
    private boolean canUse;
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
