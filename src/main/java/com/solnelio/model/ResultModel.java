/*
 * Maps the reply to a hotel-order submission. code and msg give the outcome, and the nested
 * DataBean holds the order_id that the new order received.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * Gson response of submitting a hotel order, with the new order's id.
 */
public class ResultModel implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so check it before calling getOrder_id.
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

    public static class DataBean implements Serializable {

        /**
         * A string, and null if the reply gives no order_id.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
