/*
 * Holds a response of an integer code, a message and one DataBean record of fifteen string fields,
 * among them a title, a start date and city, adult and child counts, a contact name and phone, and
 * a coupon amount. Every value is stored as text, including the counts and the amount, so callers
 * convert it themselves. The record's getters map null to an empty string, while toString reads
 * the raw fields and so shows unset values as null.
 */
package com.solnelio.model;

public class MyCustomDetailBean {

    /**
     * An int, so it reads 0 until setCode runs; an unset code and a code of 0 look the same.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean as is, so it is null when never set; only the record's own
     * String getters guard against null.
     */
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

        private String id;
        private String title;
        private String is_customized;
        private String group_id;
        private String images;
        private String start_date;
        private String start_city;
        private String adult;
        private String child;
        private String addtime;
        private String user_name;
        private String phone;
        private String call_time;
        private String special_require;
        private String coupon_money;

        /**
         * The amount is kept as text: the getter returns it unchanged, or "" when null, so a
         * caller parsing it as a number must handle the empty string as well as malformed text.
         */
        public String getCoupon_money() {
            return coupon_money != null ? coupon_money : "";
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getId() {
            return id != null ? id : "";
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title != null ? title : "";
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_customized() {
            return is_customized != null ? is_customized : "";
        }

        public void setIs_customized(String is_customized) {
            this.is_customized = is_customized;
        }

        public String getGroup_id() {
            return group_id != null ? group_id : "";
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getImages() {
            return images != null ? images : "";
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getStart_date() {
            return start_date != null ? start_date : "";
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getStart_city() {
            return start_city != null ? start_city : "";
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        /**
         * Returns the adult count as text; for example a stored "2" comes back as "2", while an
         * unset value comes back as "", which Integer.parseInt rejects with a
         * NumberFormatException.
         */
        public String getAdult() {
            return adult != null ? adult : "";
        }

        public void setAdult(String adult) {
            this.adult = adult;
        }

        public String getChild() {
            return child != null ? child : "";
        }

        public void setChild(String child) {
            this.child = child;
        }

        public String getAddtime() {
            return addtime != null ? addtime : "";
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getUser_name() {
            return user_name != null ? user_name : "";
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPhone() {
            return phone != null ? phone : "";
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCall_time() {
            return call_time != null ? call_time : "";
        }

        public void setCall_time(String call_time) {
            this.call_time = call_time;
        }

        public String getSpecial_require() {
            return special_require != null ? special_require : "";
        }

        public void setSpecial_require(String special_require) {
            this.special_require = special_require;
        }

        /**
         * Builds the text from the fields directly rather than through the getters, so an unset
         * title prints as title='null' instead of title=''; it covers fourteen of the fifteen
         * fields and leaves out coupon_money, so a new field appears here only if added by hand.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", is_customized='" + is_customized + '\'' +
                    ", group_id='" + group_id + '\'' +
                    ", images='" + images + '\'' +
                    ", start_date='" + start_date + '\'' +
                    ", start_city='" + start_city + '\'' +
                    ", adult='" + adult + '\'' +
                    ", child='" + child + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", call_time='" + call_time + '\'' +
                    ", special_require='" + special_require + '\'' +
                    '}';
        }
    }
}
