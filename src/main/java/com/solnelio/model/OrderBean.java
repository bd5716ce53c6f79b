/*
 * Holds one order as received, with almost every value kept as text. Nested holders cover the
 * refund state, cruise legs and the bookings of a merged order. The class and its nested types
 * implement Serializable, so an OrderBean can go whole into an Intent or Bundle, and writing it
 * also writes its refund, voyage_info and list members. Nothing here computes or checks a value:
 * code reading it must parse numeric text itself and handle null for any field never set.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order in the order lists. type tells the product (1 hotel, 2 villa, 3 ticket, 4 other); an
 * order that merges several bookings lists them in list.
 */
public class OrderBean implements Serializable {

    /**
     * The ids are text, so compare two of them with equals, not ==.
     */
    private String i_id;
    private String p_id;
    /**
     * type holds digits as text. Test it as "1".equals(getType()) so that a type left null does
     * not throw.
     */
    private String type;
    private String name;
    private String order_number;
    /**
     * order_state, state, price_state and order_process are stored side by side with no link in
     * this class. Setting one never updates the others.
     */
    private String order_state;
    private String state;
    private String price_state;
    private String order_process;
    private String is_arrive;
    /**
     * The parent keeps both currency and currency_type, while a VillaListInfo booking carries only
     * currency_type.
     */
    private String currency;
    private String currency_type;
    /**
     * Prices are text: arithmetic needs parsing, for example new BigDecimal("120.50"), and parsing
     * null or an empty string throws. total_price_format and mergePrice are separate strings, not
     * derived from total_price here.
     */
    private String total_price;
    private String total_price_format;
    private String mergePrice;
    private String stime;
    private String etime;
    /**
     * people is one string, while adults, kids and babys hold per-group values and people_arr
     * holds a list. The class does not keep them consistent, so changing one leaves the others as
     * they were.
     */
    private String people;
    private String adults;
    private String kids;
    private String babys;
    private String add_date;
    private String pay_url;
    private String pay_info;
    /**
     * These are ints, so a value never set reads 0, not null. A check such as getIs_reviews() == 1
     * therefore treats a missing value as 0.
     */
    private int is_reviews;
    private int is_digital;
    /**
     * Both flags default to false. They are read through getHasSubOrder() and ischecked() and
     * written through setHasSubOrder and setIschecked.
     */
    private boolean hasSubOrder;
    private boolean ischecked;
    private List<String> people_arr;
    /**
     * Serializing an OrderBean also serializes this member, so whenever it is non-null its type
     * has to be serializable as well.
     */
    private OrderListActivityConfBean activityConf;
    private RefundBean refund;
    /**
     * Cruise legs are kept in list order; this field stays null until set, so check before
     * iterating.
     */
    private List<VoyageInfoBean> voyage_info;
    /**
     * Bookings of a merged order; null until set, so a reader should test for null before looping.
     */
    private List<VillaListInfo> list;

    public String getI_id() {
        return i_id;
    }

    public void setI_id(String i_id) {
        this.i_id = i_id;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getPrice_state() {
        return price_state;
    }

    public void setPrice_state(String price_state) {
        this.price_state = price_state;
    }

    public String getOrder_process() {
        return order_process;
    }

    public void setOrder_process(String order_process) {
        this.order_process = order_process;
    }

    public String getIs_arrive() {
        return is_arrive;
    }

    public void setIs_arrive(String is_arrive) {
        this.is_arrive = is_arrive;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price_format() {
        return total_price_format;
    }

    public void setTotal_price_format(String total_price_format) {
        this.total_price_format = total_price_format;
    }

    public String getMergePrice() {
        return mergePrice;
    }

    public void setMergePrice(String mergePrice) {
        this.mergePrice = mergePrice;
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

    public String getAdults() {
        return adults;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public String getKids() {
        return kids;
    }

    public void setKids(String kids) {
        this.kids = kids;
    }

    public String getBabys() {
        return babys;
    }

    public void setBabys(String babys) {
        this.babys = babys;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public int getIs_reviews() {
        return is_reviews;
    }

    public void setIs_reviews(int is_reviews) {
        this.is_reviews = is_reviews;
    }

    public int getIs_digital() {
        return is_digital;
    }

    public void setIs_digital(int is_digital) {
        this.is_digital = is_digital;
    }

    public boolean getHasSubOrder() {
        return hasSubOrder;
    }

    public void setHasSubOrder(boolean hasSubOrder) {
        this.hasSubOrder = hasSubOrder;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public List<String> getPeople_arr() {
        return people_arr;
    }

    public void setPeople_arr(List<String> people_arr) {
        this.people_arr = people_arr;
    }

    public OrderListActivityConfBean getActivityConf() {
        return activityConf;
    }

    public void setActivityConf(OrderListActivityConfBean activityConf) {
        this.activityConf = activityConf;
    }

    public RefundBean getRefund() {
        return refund;
    }

    public void setRefund(RefundBean refund) {
        this.refund = refund;
    }

    public List<VoyageInfoBean> getVoyage_info() {
        return voyage_info;
    }

    public void setVoyage_info(List<VoyageInfoBean> voyage_info) {
        this.voyage_info = voyage_info;
    }

    public List<VillaListInfo> getList() {
        return list;
    }

    public void setList(List<VillaListInfo> list) {
        this.list = list;
    }

    /**
     * Refund progress; state is a number as text, null when no refund was asked for.
     */
    public static class RefundBean implements Serializable {

        /**
         * Both getRefund() and this getter can return null. Check each before comparing, for
         * example "1".equals(refund.getState()) after refund != null.
         */
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * One leg of a cruise order.
     */
    public static class VoyageInfoBean implements Serializable {

        /**
         * A leg holds only two place names as text, with no time or sequence number, so the order
         * of legs comes from their position in voyage_info.
         */
        private String start_city;
        private String destination;

        public String getStart_city() {
            return start_city;
        }

        public void setStart_city(String start_city) {
            this.start_city = start_city;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }
    }

    /**
     * One booking inside a merged order.
     */
    public static class VillaListInfo implements Serializable {

        /**
         * Repeats a subset of the parent order's fields for one booking. merge_no is the one field
         * here the parent lacks.
         */
        private String i_id;
        private String type;
        private String order_number;
        private String name;
        private String people;
        private String currency_type;
        /**
         * Each booking's price is text like the parent's, and no sum is kept. Adding bookings up
         * needs each value parsed, and a null one handled.
         */
        private String total_price;
        private String stime;
        private String etime;
        private String merge_no;
        /**
         * An int, so it reads 0 when never set.
         */
        private int is_reviews;

        public String getI_id() {
            return i_id;
        }

        public void setI_id(String i_id) {
            this.i_id = i_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getCurrency_type() {
            return currency_type;
        }

        public void setCurrency_type(String currency_type) {
            this.currency_type = currency_type;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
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

        public String getMerge_no() {
            return merge_no;
        }

        public void setMerge_no(String merge_no) {
            this.merge_no = merge_no;
        }

        public int getIs_reviews() {
            return is_reviews;
        }

        public void setIs_reviews(int is_reviews) {
            this.is_reviews = is_reviews;
        }
    }
}
