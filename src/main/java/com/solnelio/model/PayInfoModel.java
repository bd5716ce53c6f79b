/*
 * Maps the payment-state response in three nested levels. The outer code and msg give the outcome,
 * DataBean gives the parent order's number, the amount still owed and the discount, and
 * UsePayListBean gives one sub-order that the order was split into. Each field is filled from the
 * response key of the same name, so renaming a field breaks that mapping. All money values are
 * strings, so any arithmetic on them needs parsing first.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response with the payment state of an order and the sub-orders it was split into.
 */
public class PayInfoModel implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when the response has no data object, so check it before reading the order or its
     * sub-orders.
     */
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

    /**
     * surplus_money is "0" once the order is fully paid.
     */
    public static class DataBean implements Serializable {

        private String order_num;
        /**
         * Kept as text, so the check against "0" is a string comparison and not a numeric one.
         */
        private String surplus_money;
        /**
         * Also a string, so it must be parsed before it can take part in any sum.
         */
        private String discount_amount;
        /**
         * Null if the response has no such key, and empty if the order was not split. Check both
         * before iterating.
         */
        private List<UsePayListBean> order_user_pay_list;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getSurplus_money() {
            return surplus_money;
        }

        public void setSurplus_money(String surplus_money) {
            this.surplus_money = surplus_money;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public List<UsePayListBean> getOrder_user_pay_list() {
            return order_user_pay_list;
        }

        public void setOrder_user_pay_list(List<UsePayListBean> order_user_pay_list) {
            this.order_user_pay_list = order_user_pay_list;
        }

        /**
         * A sub-order; pay_state "1" means it is still to be paid.
         */
        public static class UsePayListBean implements Serializable {

            /**
             * id and pay_order_num are separate values, and neither is the parent's order_num.
             */
            private String id;
            private String pay_order_num;
            /**
             * The amount of this one sub-order only, as text.
             */
            private String account_amount;
            /**
             * A String, not an int, so test it with equals("1") and not with ==.
             */
            private String pay_state;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPay_order_num() {
                return pay_order_num;
            }

            public void setPay_order_num(String pay_order_num) {
                this.pay_order_num = pay_order_num;
            }

            public String getAccount_amount() {
                return account_amount;
            }

            public void setAccount_amount(String account_amount) {
                this.account_amount = account_amount;
            }

            public String getPay_state() {
                return pay_state;
            }

            public void setPay_state(String pay_state) {
                this.pay_state = pay_state;
            }
        }
    }
}
