/*
 * Top level of the history-list response. code and msg carry the outcome, and the page's entries
 * are reached through getData().getList().
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * Gson response of the browsing history list.
 */
public class OverViewListDataBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Stays null when the response has no data key, so check it before calling getList.
     */
    private OverViewListBean data;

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

    public OverViewListBean getData() {
        return data;
    }

    public void setData(OverViewListBean data) {
        this.data = data;
    }
}
