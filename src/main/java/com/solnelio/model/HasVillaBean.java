/*
 * Models a code and msg envelope whose data is a list of DataBean entries, each naming a product
 * by a String id, an int type, two names and an image string. It only stores values; nothing here
 * checks code before data is read.
 */
package com.solnelio.model;

import java.util.List;

/**
 * Villas and hotels the user has ordered, to attach to a dynamic.
 */
public class HasVillaBean {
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

    /**
     * Static nested, so entries exist without an outer HasVillaBean; type is an int that defaults
     * to 0 when unset, and its values are not defined in this class.
     */
    public static class DataBean {
        private String product_id;
        private int type;
        private String name;
        private String dname;
        private String image;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
