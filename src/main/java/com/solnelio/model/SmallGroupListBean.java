/*
 * Models a paged list response: an int code, a msg string and a DataBean holding total counts, a
 * list of ListBean entries and four lists of OptionBean entries. Every DataBean list getter swaps
 * a null field for a new empty ArrayList, and every ListBean and OptionBean string getter swaps
 * null for "", so callers meet few nulls below the top level. The top-level getData still returns
 * null when data was never set. Only OptionBean implements Serializable.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmallGroupListBean {

    /**
     * Primitive int, so 0 when never set; getCode cannot tell a missing code from 0.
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

    public DataBean getData() {
        // Returns data unchanged, so callers must check for null before reaching the null-safe
        // getters inside DataBean.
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
         * Both totals are ints defaulting to 0; nothing here checks them against the size of list.
         */
        private int total_count;
        private int total_pages;
        /**
         * List fields remain null until set; each getter below hides that null.
         */
        private List<ListBean> list;
        private List<OptionBean> destination_list;
        private List<OptionBean> sort_list;
        private List<OptionBean> group_type;
        private List<OptionBean> travel_days;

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

        public List<OptionBean> getGroup_type() {
            // A null field gives a new list on every call that is not stored, so additions to it
            // are lost; a set field is returned as the same list, shared with the bean.
            return group_type==null?new ArrayList<OptionBean>():group_type;
        }

        public void setGroup_type(List<OptionBean> group_type) {
            this.group_type = group_type;
        }

        public List<OptionBean> getTravel_days() {
            return travel_days==null?new ArrayList<OptionBean>():travel_days;
        }

        public void setTravel_days(List<OptionBean> travel_days) {
            this.travel_days = travel_days;
        }

        public List<ListBean> getList() {
            // For example, getList().add(item) on a bean whose list is null adds to a temporary
            // list, and a following getList() is still empty.
            return list==null?new ArrayList<ListBean>():list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<OptionBean> getDestination_list() {
            return destination_list==null?new ArrayList<OptionBean>():destination_list;
        }

        public void setDestination_list(List<OptionBean> destination_list) {
            this.destination_list = destination_list;
        }

        public List<OptionBean> getSort_list() {
            return sort_list==null?new ArrayList<OptionBean>():sort_list;
        }

        public void setSort_list(List<OptionBean> sort_list) {
            this.sort_list = sort_list;
        }

        @Override
        public String toString() {
            // Prints raw fields and leaves out group_type and travel_days, so those two lists
            // never appear in the output.
            return "DataBean{" +
                    "total_count=" + total_count +
                    ", total_pages=" + total_pages +
                    ", list=" + list +
                    ", destination_list=" + destination_list +
                    ", sort_list=" + sort_list +
                    '}';
        }

        /**
         * Every field is a String, including coordinates, dates, counts and the price; each getter
         * returns "" when its field is null.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String start_date;
            private String end_date;
            private String base_price;
            private String short_description;
            private String longitude;
            private String latitude;
            private String page_view;
            private String stay_day;
            private String stay_night;
            private String group_number;
            private String already_group_number;
            private String type;
            private String typename;
            private String images;
            private String destination_id;
            private String destination_name;
            private String parent_destination_id;
            private String parent_destination_name;

            public String getId() {
                // Null becomes "", so an unset id and an id set to "" cannot be told apart through
                // the getter.
                return id==null?"":id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title==null?"":title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStart_date() {
                // Dates are kept as raw strings; no format is checked or parsed here, and an unset
                // date reads as "".
                return start_date==null?"":start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date==null?"":end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getBase_price() {
                // An unset price comes back as "", and Double.parseDouble("") or new
                // BigDecimal("") throws NumberFormatException, so parse only after checking for
                // empty.
                return base_price==null?"":base_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
            }

            public String getShort_description() {
                return short_description==null?"":short_description;
            }

            public void setShort_description(String short_description) {
                this.short_description = short_description;
            }

            public String getLongitude() {
                // Coordinates are strings; an empty result from an unset field must be rejected
                // before converting to a number.
                return longitude==null?"":longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude==null?"":latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getPage_view() {
                return page_view==null?"":page_view;
            }

            public void setPage_view(String page_view) {
                this.page_view = page_view;
            }

            public String getStay_day() {
                // stay_day and stay_night are separate strings; neither is derived from the other
                // or from the dates.
                return stay_day==null?"":stay_day;
            }

            public void setStay_day(String stay_day) {
                this.stay_day = stay_day;
            }

            public String getStay_night() {
                return stay_night==null?"":stay_night;
            }

            public void setStay_night(String stay_night) {
                this.stay_night = stay_night;
            }

            public String getGroup_number() {
                // Integer.parseInt on an unset count gets "" and throws NumberFormatException;
                // group_number and already_group_number both need that check before any
                // comparison.
                return group_number==null?"":group_number;
            }

            public void setGroup_number(String group_number) {
                this.group_number = group_number;
            }

            public String getAlready_group_number() {
                return already_group_number==null?"":already_group_number;
            }

            public void setAlready_group_number(String already_group_number) {
                this.already_group_number = already_group_number;
            }

            public String getType() {
                // type and typename are stored independently, so nothing keeps them consistent
                // with each other.
                return type==null?"":type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypename() {
                return typename==null?"":typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public String getImages() {
                // Returned as a single String, unchanged apart from null becoming ""; nothing here
                // splits it into several values.
                return images==null?"":images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getDestination_id() {
                return destination_id==null?"":destination_id;
            }

            public void setDestination_id(String destination_id) {
                this.destination_id = destination_id;
            }

            public String getDestination_name() {
                return destination_name==null?"":destination_name;
            }

            public void setDestination_name(String destination_name) {
                this.destination_name = destination_name;
            }

            public String getParent_destination_id() {
                // Parent destination fields are plain strings set apart from destination_id and
                // destination_name; no link between them is checked.
                return parent_destination_id==null?"":parent_destination_id;
            }

            public void setParent_destination_id(String parent_destination_id) {
                this.parent_destination_id = parent_destination_id;
            }

            public String getParent_destination_name() {
                return parent_destination_name==null?"":parent_destination_name;
            }

            public void setParent_destination_name(String parent_destination_name) {
                this.parent_destination_name = parent_destination_name;
            }

            @Override
            public String toString() {
                // Prints the raw fields, so an unset value shows as 'null' here while its getter
                // gives "".
                return "ListBean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", start_date='" + start_date + '\'' +
                        ", end_date='" + end_date + '\'' +
                        ", base_price='" + base_price + '\'' +
                        ", short_description='" + short_description + '\'' +
                        ", longitude='" + longitude + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", page_view='" + page_view + '\'' +
                        ", stay_day='" + stay_day + '\'' +
                        ", stay_night='" + stay_night + '\'' +
                        ", group_number='" + group_number + '\'' +
                        ", already_group_number='" + already_group_number + '\'' +
                        ", type='" + type + '\'' +
                        ", typename='" + typename + '\'' +
                        ", images='" + images + '\'' +
                        ", destination_id='" + destination_id + '\'' +
                        ", destination_name='" + destination_name + '\'' +
                        ", parent_destination_id='" + parent_destination_id + '\'' +
                        ", parent_destination_name='" + parent_destination_name + '\'' +
                        '}';
            }
        }

        /**
         * Serializable without a declared serialVersionUID, so Java derives one from the class
         * shape and changes to the class can break reading bytes serialized before them.
         */
        public static class OptionBean implements Serializable {
            /**
             * Sets all three fields at once; the flag parameter is spelled isselectd and stored in
             * isselected.
             */
            public OptionBean(String value, String name,boolean isselectd) {
                this.value = value;
                this.name = name;
                this.isselected = isselectd;
            }

            private String value;
            private String name;
            private boolean isselected;

            /**
             * Leaves value and name null, which their getters report as "", and isselected false.
             */
            public OptionBean() {
            }

            public String getValue() {
                return value==null?"":value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getName() {
                return name==null?"":name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the flag, false unless set by the three-argument constructor or
             * setIsselected.
             */
            public boolean isselected() {
                return isselected;
            }

            public void setIsselected(boolean isselected) {
                this.isselected = isselected;
            }

            @Override
            public String toString() {
                // Prints value and name only; isselected is left out, so two options differing
                // only in selection print alike.
                return "OptionBean{" +
                        "value='" + value + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }
}
