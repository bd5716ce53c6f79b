/*
 * Holds a payment reply as a status code, a message and a nested payload. The signed string sits
 * two levels down, so a caller reads getData().getData() and must first check that the outer data
 * is not null.
 */
package com.solnelio.model;

/**
 * Alipay payment reply; data.data is the signed order string handed to PayTask.
 */
public class AliPayMentBean {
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
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
