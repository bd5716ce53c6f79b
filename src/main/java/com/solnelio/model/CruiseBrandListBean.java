/*
 * Carries a reply of cruise brands as code, message and a list of brands with id, name and logo,
 * plus a selected flag held in the same entry. Entries are shared by reference, so setting
 * selected on an entry taken from getData() changes the bean itself.
 */
package com.solnelio.model;

import java.util.List;

/**
 * Cruise brands; selected is set locally by the brand dialog.
 */
public class CruiseBrandListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String logo;
        /**
         * A primitive boolean, so every brand reads false until setSelected(true) is called.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
