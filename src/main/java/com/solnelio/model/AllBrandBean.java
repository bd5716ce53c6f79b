/*
 * Wraps a brand list with a response code and message, replacing a null message or list with an
 * empty value.
 */
package com.solnelio.model;

import java.util.ArrayList;
import java.util.List;

public class AllBrandBean {

    private int code;
    private String msg;
    private List<OptionHotelListBean.DataBean.BrandsBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<OptionHotelListBean.DataBean.BrandsBean> getData() {
        // A null list yields a fresh ArrayList that isn't stored, so items added to it are lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<OptionHotelListBean.DataBean.BrandsBean> data) {
        this.data = data;
    }


}
