/*
 * Holds one response: a code, a message and a data object of an order number, three amount strings
 * and two payment image strings, each set and read back unchanged. Both classes implement
 * Serializable, and the nested DataBean must do so too, since serializing the outer object writes
 * data as well and would fail on a non-serializable field.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * Gson response with the bank transfer details of an order: order number, amounts and the
 * Alipay and bank payment images.
 */
public class NewTransferAccountBean implements Serializable {

    /**
     * Primitive int, so a response without code reads as 0.
     */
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

    /**
     * Amounts are kept as the strings the server sends.
     */
    public static class DataBean implements Serializable {

        private String order_num;
        /**
         * Three separate strings with no relation enforced here; for example, nothing checks that
         * total_money minus discount_amount equals actual_amount.
         */
        private String total_money;
        private String actual_amount;
        private String discount_amount;
        /**
         * Both payment image fields are null until set and are independent, so either can be
         * present without the other.
         */
        private String zfb_payment;
        private String bank_payment;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getActual_amount() {
            return actual_amount;
        }

        public void setActual_amount(String actual_amount) {
            this.actual_amount = actual_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getZfb_payment() {
            return zfb_payment;
        }

        public void setZfb_payment(String zfb_payment) {
            this.zfb_payment = zfb_payment;
        }

        public String getBank_payment() {
            return bank_payment;
        }

        public void setBank_payment(String bank_payment) {
            this.bank_payment = bank_payment;
        }
    }
}
