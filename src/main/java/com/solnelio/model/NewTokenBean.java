/*
 * A code, a message and a nested data object with one token string, each stored and returned as
 * received.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * Gson response of new_send_token: code, msg and the token needed to request an SMS code.
 */
public class NewTokenBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Reached as getData().getToken(); data is null when the response lacks it, so check data
         * before reading the token.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
