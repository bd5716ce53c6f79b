/*
 * Carries a reply listing scenic spots as code, message and a list of entries, each with a tid, a
 * name, a detail text and a list of image strings. Setters store what they are given and getters
 * return it unchanged, with no copying or checks.
 */
package com.solnelio.model;

import java.util.List;

public class AllScenicSpotBean {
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
        private String tid;
        private String name;
        private String travel_detail;
        /**
         * May be null or empty, so a caller that shows the first image must check size() > 0
         * before get(0).
         */
        private List<String> images;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTravel_detail() {
            return travel_detail;
        }

        public void setTravel_detail(String travel_detail) {
            this.travel_detail = travel_detail;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
