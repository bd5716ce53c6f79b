/*
 * Holds a paged list response: an integer code, a message and a DataBean with a total count, a
 * page count and a list of ListBean records. Each ListBean is a flat set of sixteen strings
 * describing one entry, including destination names, people counts and contact fields. The String
 * getters and getList turn null into an empty value, while getData and the two int totals return
 * what was stored, which is null or 0 when never set.
 */
package com.solnelio.model;

import java.util.ArrayList;
import java.util.List;

public class MyCustomListBean {

    private int code;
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

        /**
         * Both totals are kept as given and never compared with the list, so the list size may
         * differ from total_count; a page count of 0 is also what an unset value reads as.
         */
        private int total_count;
        private int total_pages;
        private List<ListBean> list;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        /**
         * When the field is null this builds a new empty ArrayList on each call and does not store
         * it, so elements added to that list are lost; when set, the stored list itself is
         * returned and changes to it change this object.
         */
        public List<ListBean> getList() {
            return list != null ? list : new ArrayList<ListBean>();
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes to
         * that list show through getList; null is accepted and makes getList return fresh empty
         * lists again.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has every field of the MyCustomDetailBean record except coupon_money, plus two
         * destination names; the two classes share no type, so moving data between them means
         * copying field by field.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String group_id;
            private String start_date;
            private String parent_destination_name;
            private String destination_name;
            private String is_customized;
            private String images;
            private String user_name;//预订人
            private String phone;//手机
            private String start_city;//出发城市
            private String adult;//成人数量
            private String child;//儿童数量
            private String call_time;//方便联系时间
            private String special_require;//特殊需求
            private String addtime;//提交时间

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

            public String getGroup_id() {
                return group_id != null ? group_id : "";
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getStart_date() {
                return start_date != null ? start_date : "";
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            /**
             * Kept apart from destination_name, and each getter falls back to "" on its own, so
             * one name can be empty while the other is set.
             */
            public String getParent_destination_name() {
                return parent_destination_name != null ? parent_destination_name : "";
            }

            public void setParent_destination_name(String parent_destination_name) {
                this.parent_destination_name = parent_destination_name;
            }

            public String getDestination_name() {
                return destination_name != null ? destination_name : "";
            }

            public void setDestination_name(String destination_name) {
                this.destination_name = destination_name;
            }

            public String getIs_customized() {
                return is_customized != null ? is_customized : "";
            }

            public void setIs_customized(String is_customized) {
                this.is_customized = is_customized;
            }

            public String getImages() {
                return images != null ? images : "";
            }

            public void setImages(String images) {
                this.images = images;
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

            public String getStart_city() {
                return start_city != null ? start_city : "";
            }

            public void setStart_city(String start_city) {
                this.start_city = start_city;
            }

            /**
             * Counts arrive as text, and an unset value returns "", so code summing adult and
             * child must treat the empty string as missing rather than parse it directly.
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
             * Returned as the raw stored text with no parsing, so its format is whatever the
             * setter received, or "" when never set.
             */
            public String getAddtime() {
                return addtime != null ? addtime : "";
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
