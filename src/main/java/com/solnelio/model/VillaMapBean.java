/*
 * Models the map-villa response as three nested Serializable beans filled by Gson: the status
 * fields, a data object, and its list of villa entries, each carrying what a map marker and its
 * card show. Every value arrives as a string and is passed on unconverted, so any numeric use
 * needs parsing by the caller.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response of the villas shown on the map.
 */
public class VillaMapBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when the response has no data key; check it before calling getVilla_list().
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * May be null when its key is missing, or empty.
         */
        private List<VillaListEntity> villa_list;

        public List<VillaListEntity> getVilla_list() {
            return villa_list;
        }

        public void setVilla_list(List<VillaListEntity> villa_list) {
            this.villa_list = villa_list;
        }

        /**
         * A villa marker: position as text, bedroom text, price and the tags in subarr.
         */
        public static class VillaListEntity implements Serializable {

            private String id;
            private String title;
            private String dname;
            private String img;
            /**
             * Coordinates are text; converting them, e.g. Double.parseDouble("22.5"), throws
             * NumberFormatException on an empty or non-numeric value, so parse with a fallback.
             */
            private String latitude;
            private String longitude;
            /**
             * bedroom and bedroom_count are separate strings; neither is derived from the other
             * here.
             */
            private String bedroom;
            private String bedroom_count;
            /**
             * count_price is the text as sent, so its formatting is whatever the response holds.
             */
            private String count_price;
            /**
             * Null when absent, so loops over it need a null check.
             */
            private List<String> subarr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDname() {
                return dname;
            }

            public void setDname(String dname) {
                this.dname = dname;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getBedroom() {
                return bedroom;
            }

            public void setBedroom(String bedroom) {
                this.bedroom = bedroom;
            }

            public String getBedroom_count() {
                return bedroom_count;
            }

            public void setBedroom_count(String bedroom_count) {
                this.bedroom_count = bedroom_count;
            }

            public String getCount_price() {
                return count_price;
            }

            public void setCount_price(String count_price) {
                this.count_price = count_price;
            }

            public List<String> getSubarr() {
                return subarr;
            }

            public void setSubarr(List<String> subarr) {
                this.subarr = subarr;
            }
        }
    }
}
