/*
 * Pairs one AddCouponBean with one NoAddCouponBean; both fields start null and getters return them
 * unchanged, so callers must check for null until the setters have been called.
 */
package com.solnelio.model;

import java.io.Serializable;

public class RankListBean implements Serializable {

    private static final long serialVersionUID = -1722577823588469357L;

    private AddCouponBean addCoupon;
    private NoAddCouponBean noAddCoupon;

    public AddCouponBean getAddCoupon() {
        return addCoupon;
    }

    public void setAddCoupon(AddCouponBean addCoupon) {
        this.addCoupon = addCoupon;
    }

    public NoAddCouponBean getNoAddCoupon() {
        return noAddCoupon;
    }

    public void setNoAddCoupon(NoAddCouponBean noAddCoupon) {
        this.noAddCoupon = noAddCoupon;
    }




}
