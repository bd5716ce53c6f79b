/*
 * Holds a wallet response: a code, a message and a data object with coupon, expired and wallect
 * counts plus a my_wallet_link string, all stored and returned unchanged.
 */
package com.solnelio.model;

public class MyWalletBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The counts are strings, not numbers, so adding or comparing them requires
         * Integer.parseInt, which throws NumberFormatException on non-numeric text or null.
         */
        private String coupon_count;
        private String expired_count;
        private String wallect_count;
        /**
         * Null when absent; a caller opening it has to check for null before use.
         */
        private String my_wallet_link;

        public String getCoupon_count() {
            return coupon_count;
        }

        public void setCoupon_count(String coupon_count) {
            this.coupon_count = coupon_count;
        }

        public String getExpired_count() {
            return expired_count;
        }

        public void setExpired_count(String expired_count) {
            this.expired_count = expired_count;
        }

        public String getWallect_count() {
            return wallect_count;
        }

        public void setWallect_count(String wallect_count) {
            this.wallect_count = wallect_count;
        }

        public String getMy_wallet_link() {
            return my_wallet_link;
        }

        public void setMy_wallet_link(String my_wallet_link) {
            this.my_wallet_link = my_wallet_link;
        }
    }
}
