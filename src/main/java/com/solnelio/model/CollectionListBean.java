/*
 * Wraps a collection-list reply as code, message and one CollectionListDataBean payload held as
 * given; data is null until setData is called.
 */
package com.solnelio.model;

public class CollectionListBean {
    private int code;
    private String msg;
    private CollectionListDataBean data;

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

    public CollectionListDataBean getData() {
        return data;
    }

    public void setData(CollectionListDataBean data) {
        this.data = data;
    }
}
