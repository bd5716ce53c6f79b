/*
 * Stores a code, msg and a list of city entries that reuse the nested city type of
 * AllCityListBean, so any change to that type changes this list's entries too.
 */
package com.solnelio.model;

import java.util.List;

/**
 * Hot cities; each entry has the shape of a city of AllCityListBean.
 */
public class HotCityListBean {
    private int code;
    private String msg;
    private List<AllCityListBean.DataEntity.ChildrenEntity> data;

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

    public List<AllCityListBean.DataEntity.ChildrenEntity> getData() {
        return data;
    }

    public void setData(List<AllCityListBean.DataEntity.ChildrenEntity> data) {
        this.data = data;
    }
}
