package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response of the nation list: code, msg and the nations in data.
 */
public class NationListBean implements Serializable {

    /**
     * Serializable down to DataEntity. A list element of a non-Serializable type would make
     * serializing this object throw NotSerializableException.
     */
    private int code;
    private String msg;
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One nation; its id is matched against AllCityListBean.DataEntity ids.
     */
    public static class DataEntity implements Serializable {

        /**
         * id is a String, so matching it against other ids must use equals, not ==.
         */
        private String id;
        private String name;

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
    }
}
