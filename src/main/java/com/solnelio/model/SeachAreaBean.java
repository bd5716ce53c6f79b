/*
 * Models a response made of an int code, a msg string and a DataBean that groups DestBean entries
 * into five lists. Each list getter in DataBean returns a new empty ArrayList when its field is
 * null, so callers can iterate without null checks, but that list is not stored back into the
 * bean. Only DestBean implements Serializable; the outer class and DataBean do not.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeachAreaBean {

    /**
     * Primitive int, so 0 when never set.
     */
    private int code;
    private DataBean data;
    private String msg;

    @Override
    public String toString() {
        return "SeachAreaBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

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
        /**
         * These fields stay null until a setter assigns them; the getters below hide that null
         * from callers.
         */
        private List<DestBean> Asia_dest;
        private List<DestBean> Europe_dest;
        private List<DestBean> America_dest;
        private List<DestBean> Other_dest;
        private List<DestBean> recommend_city;

        public List<DestBean> getAsia_dest() {
            // When the field is null a fresh list is built on each call and then discarded, so
            // adding to it never reaches the bean; when set, the stored list itself is returned
            // and changes to it show in later calls.
            return Asia_dest==null?new ArrayList<DestBean>():Asia_dest;
        }

        public void setAsia_dest(List<DestBean> asia_dest) {
            Asia_dest = asia_dest;
        }

        public List<DestBean> getEurope_dest() {
            return Europe_dest==null?new ArrayList<DestBean>():Europe_dest;
        }

        public void setEurope_dest(List<DestBean> europe_dest) {
            Europe_dest = europe_dest;
        }

        public List<DestBean> getAmerica_dest() {
            return America_dest==null?new ArrayList<DestBean>():America_dest;
        }

        public void setAmerica_dest(List<DestBean> america_dest) {
            America_dest = america_dest;
        }

        public List<DestBean> getOther_dest() {
            return Other_dest==null?new ArrayList<DestBean>():Other_dest;
        }

        public void setOther_dest(List<DestBean> other_dest) {
            Other_dest = other_dest;
        }

        public List<DestBean> getRecommend_city() {
            return recommend_city==null?new ArrayList<DestBean>():recommend_city;
        }

        public void setRecommend_city(List<DestBean> recommend_city) {
            this.recommend_city = recommend_city;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so an unset list shows as null here while its getter yields
            // [].
            return "DataBean{" +
                    "Asia_dest=" + Asia_dest +
                    ", Europe_dest=" + Europe_dest +
                    ", America_dest=" + America_dest +
                    ", Other_dest=" + Other_dest +
                    ", recommend_city=" + recommend_city +
                    '}';
        }

        /**
         * Serializable without a declared serialVersionUID, so Java derives one from the class
         * shape and editing the class can break reading bytes serialized before the edit.
         */
        public static class DestBean implements Serializable {

            private String id;
            private String name;
            private String name_en;
            private String pk_keyword;

            public String getId() {
                // DestBean getters return fields unchanged, so unset values come back as null.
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

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public String getPk_keyword() {
                return pk_keyword;
            }

            public void setPk_keyword(String pk_keyword) {
                this.pk_keyword = pk_keyword;
            }

            @Override
            public String toString() {
                return "DestBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", name_en='" + name_en + '\'' +
                        ", pk_keyword='" + pk_keyword + '\'' +
                        '}';
            }
        }
    }
}
