/*
 * Carries a hotel order list response: a code, a message and a data object wrapping all_list,
 * whose entries describe one order each by number, two state strings, name, currency, formatted
 * total, start and end times, people and added date. Every field is a String or reference passed
 * through untouched by the setters and getters, so formatting and parsing are left to callers.
 */
package com.solnelio.model;

import java.util.List;

public class MyHotelListBean {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; the getter returns the stored list itself, so a caller that sorts or
         * filters it in place reorders this bean's data.
         */
        private List<AllListBean> all_list;

        public List<AllListBean> getAll_list() {
            return all_list;
        }

        public void setAll_list(List<AllListBean> all_list) {
            this.all_list = all_list;
        }

        public static class AllListBean {
            private String order_number;
            /**
             * order_state and state are two separate strings; nothing here derives one from the
             * other, so a caller must pick the one it means.
             */
            private String order_state;
            private String state;
            private String name;
            private String currency_type;
            /**
             * Kept as the text received; it is not a number, so any arithmetic requires parsing it
             * first.
             */
            private String total_price_format;
            /**
             * stime and etime are plain strings with no ordering check, so nothing here stops
             * etime from preceding stime.
             */
            private String stime;
            private String etime;
            private String people;
            private String add_date;

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCurrency_type() {
                return currency_type;
            }

            public void setCurrency_type(String currency_type) {
                this.currency_type = currency_type;
            }

            public String getTotal_price_format() {
                return total_price_format;
            }

            public void setTotal_price_format(String total_price_format) {
                this.total_price_format = total_price_format;
            }

            public String getStime() {
                return stime;
            }

            public void setStime(String stime) {
                this.stime = stime;
            }

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public String getPeople() {
                return people;
            }

            public void setPeople(String people) {
                this.people = people;
            }

            public String getAdd_date() {
                return add_date;
            }

            public void setAdd_date(String add_date) {
                this.add_date = add_date;
            }
        }
    }
}
