/*
 * Models a coupon-selection response: an int code, a msg string and a DataBean holding a count,
 * two amount strings and four lists of CouponHomeBean.ListBean entries. DataBean getters turn null
 * strings into "" and null lists into new empty ArrayLists, while code, data and msg are returned
 * as stored.
 */
package com.solnelio.model;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponBean {

    /**
     * Primitive int, so 0 when never set.
     */
    private int code;

    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // DataBean overrides no toString, so data prints through Object.toString as its class name
        // and hash rather than its contents.
        return "SelectCouponBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataBean {

        /**
         * Stored as its own value; nothing here derives it from the size of can_use_list.
         */
        private int can_used_count;
        private List<CouponHomeBean.ListBean> can_use_list;
        private List<CouponHomeBean.ListBean> not_use_list;
        private List<CouponHomeBean.ListBean> not_additive_list;
        /**
         * Amounts are Strings; their getters return "" when unset, so parsing them as numbers
         * needs a check for the empty string first.
         */
        private String discount_amount;
        private String return_amount;
        private List<CouponHomeBean.ListBean> had_checked;

        public String getReturn_amount() {
            return return_amount==null?"":return_amount;
        }

        public void setReturn_amount(String return_amount) {
            this.return_amount = return_amount;
        }

        public String getDiscount_amount() {
            return discount_amount==null?"":discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public List<CouponHomeBean.ListBean> getHad_checked() {
            // A null field yields a new list per call that is never stored, so adding to it leaves
            // the bean unchanged; a set field is returned as the same list object.
            return had_checked==null?new ArrayList<CouponHomeBean.ListBean>():had_checked;
        }

        public void setHad_checked(List<CouponHomeBean.ListBean> had_checked) {
            this.had_checked = had_checked;
        }


        public int getCan_used_count() {
            return can_used_count;
        }

        public void setCan_used_count(int can_used_count) {
            this.can_used_count = can_used_count;
        }

        public List<CouponHomeBean.ListBean> getCan_use_list() {
            return can_use_list==null?new ArrayList<CouponHomeBean.ListBean>():can_use_list;
        }

        public void setCan_use_list(List<CouponHomeBean.ListBean> can_use_list) {
            this.can_use_list = can_use_list;
        }

        public List<CouponHomeBean.ListBean> getNot_use_list() {
            return not_use_list==null?new ArrayList<CouponHomeBean.ListBean>():not_use_list;
        }

        public void setNot_use_list(List<CouponHomeBean.ListBean> not_use_list) {
            this.not_use_list = not_use_list;
        }

        public List<CouponHomeBean.ListBean> getNot_additive_list() {
            return not_additive_list==null?new ArrayList<CouponHomeBean.ListBean>():not_additive_list;
        }

        public void setNot_additive_list(List<CouponHomeBean.ListBean> not_additive_list) {
            this.not_additive_list = not_additive_list;
        }


    }
}
