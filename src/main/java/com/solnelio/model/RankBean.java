/*
 * Holds two CouponBean lists, addlist and noaddlist, each starting as an empty ArrayList; getters
 * return them without a null fallback, so a setter given null makes its getter return null.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankBean implements Serializable {

    private static final long serialVersionUID = 5586883073126884143L;
    List<CouponBean> addlist = new ArrayList<>();
    List<CouponBean> noaddlist = new ArrayList<>();

    public List<CouponBean> getAddlist() {
        return addlist;
    }

    public void setAddlist(List<CouponBean> addlist) {
        this.addlist = addlist;
    }

    public List<CouponBean> getNoaddlist() {
        return noaddlist;
    }

    public void setNoaddlist(List<CouponBean> noaddlist) {
        this.noaddlist = noaddlist;
    }

}
