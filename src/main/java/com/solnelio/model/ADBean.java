/*
 * Holds one advertisement response: an integer code, a message and a single nested DataBean
 * record, with a getter and setter for each field. Every String getter, in the outer class and in
 * DataBean, turns a null field into an empty string, so callers can compare or display values
 * without null checks. The toString methods print the raw fields instead, showing null as the word
 * null. All DataBean values, including dates, flags and positions, are kept as Strings exactly as
 * supplied, with no parsing or validation.
 */
package com.solnelio.model;

public class ADBean {

    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int code;
    /**
     * May be null; getData returns it unchanged, unlike the String getters.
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

    /**
     * Example: if msg was never set, getMsg() returns "" while toString shows msg='null'.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ADBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * One advertisement entry in which every field is a String, with no numeric or date types.
     */
    public static class DataBean {

        private String id;
        private String images;
        private String desc;
        private String type;
        private String title;
        private String action;
        private String show_position;
        /**
         * Dates stay raw Strings; nothing here parses them or checks that from_date comes before
         * to_date.
         */
        private String from_date;
        private String to_date;
        private String add_date;
        private String update_date;
        /**
         * Held as a String, not a boolean, so any flag meaning rests on its text.
         */
        private String is_login;
        private String state;
        private String place_position;

        /**
         * Each getter below follows the same rule: a null field yields "", so to callers an empty
         * value and a missing one look the same.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImages() {
            return images == null ? "" : images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAction() {
            return action == null ? "" : action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getShow_position() {
            return show_position == null ? "" : show_position;
        }

        public void setShow_position(String show_position) {
            this.show_position = show_position;
        }

        public String getFrom_date() {
            return from_date == null ? "" : from_date;
        }

        public void setFrom_date(String from_date) {
            this.from_date = from_date;
        }

        public String getTo_date() {
            return to_date == null ? "" : to_date;
        }

        public void setTo_date(String to_date) {
            this.to_date = to_date;
        }

        public String getAdd_date() {
            return add_date == null ? "" : add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getUpdate_date() {
            return update_date == null ? "" : update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getIs_login() {
            return is_login == null ? "" : is_login;
        }

        public void setIs_login(String is_login) {
            this.is_login = is_login;
        }

        public String getState() {
            return state == null ? "" : state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPlace_position() {
            return place_position == null ? "" : place_position;
        }

        public void setPlace_position(String place_position) {
            this.place_position = place_position;
        }

        @Override
        public String toString() {
            // Quotes each value and prints a null field as 'null', so log output, unlike the
            // getters, tells missing apart from empty.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", images='" + images + '\'' +
                    ", desc='" + desc + '\'' +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", action='" + action + '\'' +
                    ", show_position='" + show_position + '\'' +
                    ", from_date='" + from_date + '\'' +
                    ", to_date='" + to_date + '\'' +
                    ", add_date='" + add_date + '\'' +
                    ", update_date='" + update_date + '\'' +
                    ", is_login='" + is_login + '\'' +
                    ", state='" + state + '\'' +
                    ", place_position='" + place_position + '\'' +
                    '}';
        }
    }
}
