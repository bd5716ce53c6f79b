/*
 * Holds a response made of an int code, a String msg and a nested DataBean payload, where DataBean
 * keeps seven String fields plus an int constraint. The outer getters return fields as stored, so
 * getData can be null when no payload was set. The DataBean String getters swap null for "" so
 * callers can read them without null checks. Nothing here validates or compares values; it only
 * keeps what the setters or a field-based mapper put in.
 */
package com.solnelio.model;

public class UpAppBean {

    /**
     * Primitive, so it reads 0 when never set, and an absent code looks the same as an explicit 0.
     */
    private int code;
    /**
     * No null guard: check getData() for null before calling any DataBean getter on it.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String new_version;
        private String max_version;
        private String min_version;
        private String apk_file_url;
        private String update_log;
        private String target_size;
        private String new_md5;

        /**
         * Primitive, so it reads 0 when never set; unlike the String fields it has no null case.
         */
        private int constraint;

        public String getNew_version() {
            // Every String getter in DataBean follows this rule, but setters store null unchanged,
            // so an empty result can mean unset, set to null or a real empty string.
            return new_version == null ? "" : new_version;
        }

        public void setNew_version(String new_version) {
            this.new_version = new_version;
        }

        public String getMax_version() {
            return max_version == null ? "" : max_version;
        }

        public void setMax_version(String max_version) {
            this.max_version = max_version;
        }

        public String getMin_version() {
            return min_version == null ? "" : min_version;
        }

        public void setMin_version(String min_version) {
            this.min_version = min_version;
        }

        public String getApk_file_url() {
            return apk_file_url == null ? "" : apk_file_url;
        }

        public void setApk_file_url(String apk_file_url) {
            this.apk_file_url = apk_file_url;
        }

        public String getUpdate_log() {
            return update_log == null ? "" : update_log;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }

        public String getTarget_size() {
            return target_size == null ? "" : target_size;
        }

        public void setTarget_size(String target_size) {
            this.target_size = target_size;
        }

        public String getNew_md5() {
            return new_md5 == null ? "" : new_md5;
        }

        public void setNew_md5(String new_md5) {
            this.new_md5 = new_md5;
        }

        public int getConstraint() {
            return constraint;
        }

        public void setConstraint(int constraint) {
            this.constraint = constraint;
        }
    }
}
