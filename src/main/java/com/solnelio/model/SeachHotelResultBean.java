package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response of a destination/hotel keyword search.
 */
public class SeachHotelResultBean implements Serializable {

    private int code;
    private String msg;
    /**
     * data stays null when the response has no data key, so check it before iterating.
     */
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
     * A search hit. type tells what data_id is (see StringUtils.formatSearchType); fromType is set
     * by the screen that posts the hit (1 hotel, 2 villa, 3 cruise) and is not part of the response.
     */
    public static class DataBean implements Serializable {

        private String data_id;
        private String keywords;
        /**
         * type is text here, while SearchVillaBean holds type as an int. Compare values
         * accordingly.
         */
        private String type;
        /**
         * This field is not in the response, so parsing leaves it at 0. The posting screen must
         * set it before anything reads it.
         */
        private int fromType;

        /**
         * Lists all four fields, including fromType, so a log line shows both the hit and the
         * screen that posted it.
         */
        @Override
        public String toString() {
            return "DataBean{data_id='" + data_id + "', keywords='" + keywords + "', type='" + type + "', fromType=" + fromType + "}";
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }
    }
}
