/*
 * Holds one order-detail response as a tree of plain serializable beans. The outer object carries
 * a numeric code, a message and a DataBean; the DataBean carries order-level strings and a list of
 * ItemListBean entries. Each item can hold an InfoBean, tag, DMC, ticket, flight and passenger
 * lists, and a CruiseProductBean. Nothing here computes, validates or cross-checks values: they go
 * in through setters and come out through getters. Most String getters turn null into "" and every
 * list getter turns null into a fresh empty ArrayList, but getters for object-typed members,
 * cancellation_content and every CruiseProductBean accessor return the raw field and can yield
 * null.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新的用户订单详情
 */
public class NewOrderDetailInfiBean implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set. A caller cannot tell an absent code from an
     * explicit 0 by looking at this field alone.
     */
    private int code;
    /**
     * The only link from the outer object to the order data. It stays null until setData is
     * called, and nothing here creates a default DataBean.
     */
    private DataBean data;
    /**
     * Stored as given, including null. The null-to-empty conversion happens only in getMsg, so the
     * field itself keeps null for serialization.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the field as is, with no empty fallback, unlike getMsg. On a bean whose data was
     * never set, a chained call such as getData().getItem_list() throws NullPointerException
     * before the list fallback in DataBean can apply, so check for null first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Maps null to "", so a missing message and an explicitly empty one look the same to callers.
     * The stored field is not changed by this read.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * Accepts null without complaint; later reads through getMsg still return "" in that case.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Order-level part of the response. Neither this class nor the outer one overrides toString,
     * equals or hashCode, so printing shows only the class name and identity hash, and two
     * instances with identical values are not equal. List operations such as contains or remove on
     * beans of these types therefore match by identity.
     */
    public static class DataBean implements Serializable {

        /**
         * Every order-level value here, including all amounts, is a String kept exactly as set. No
         * field is parsed, and none is checked against another, so the money fields can disagree
         * with each other or with the item amounts without any error here.
         */
        private String actual_account;
        private String addtime;
        private String email;
        private String id;
        private String nickname;
        private String order_num;
        /**
         * order_state and order_state_text are independent fields. Setting one never updates the
         * other, so code that changes the state must set the text as well if both are shown.
         */
        private String order_state;
        private String order_state_text;
        /**
         * Amounts are text, not numbers. Arithmetic needs parsing by the caller, and the getter's
         * "" fallback must be handled before parsing.
         */
        private String pay_money;
        private String pay_vcode;
        private String phone;
        private String refund_money;
        private String surplus_money;
        private String user_online_pay_money;

        /**
         * Null until setItem_list is called; getItem_list hides that null behind a new empty list.
         */
        private List<ItemListBean> item_list;

        /**
         * Like every String getter of DataBean, this checks for null on each call and returns ""
         * without writing it back. The field stays null, so a serialized copy still carries null
         * rather than "".
         */
        public String getActual_account() {
            return actual_account == null ? "" : actual_account;
        }

        public void setActual_account(String actual_account) {
            this.actual_account = actual_account;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getEmail() {
            return email == null ? "" : email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Returns "" when unset, so code that treats a blank id as missing works, but an id of ""
         * set on purpose looks the same.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOrder_num() {
            return order_num == null ? "" : order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        /**
         * Compare the returned state as text. An unset state comes back as "", which matches no
         * non-empty value.
         */
        public String getOrder_state() {
            return order_state == null ? "" : order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getOrder_state_text() {
            return order_state_text == null ? "" : order_state_text;
        }

        public void setOrder_state_text(String order_state_text) {
            this.order_state_text = order_state_text;
        }

        /**
         * Returns the text as set. For an unset field the result is "", and Double.parseDouble("")
         * throws NumberFormatException, so check isEmpty before parsing. For "12.50" parsing gives
         * 12.5.
         */
        public String getPay_money() {
            return pay_money == null ? "" : pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getPay_vcode() {
            return pay_vcode == null ? "" : pay_vcode;
        }

        public void setPay_vcode(String pay_vcode) {
            this.pay_vcode = pay_vcode;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Same "" fallback as the other amount getters; an unset refund amount reads as "", not as
         * "0".
         */
        public String getRefund_money() {
            return refund_money == null ? "" : refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getSurplus_money() {
            return surplus_money == null ? "" : surplus_money;
        }

        public void setSurplus_money(String surplus_money) {
            this.surplus_money = surplus_money;
        }

        public String getUser_online_pay_money() {
            return user_online_pay_money == null ? "" : user_online_pay_money;
        }

        public void setUser_online_pay_money(String user_online_pay_money) {
            this.user_online_pay_money = user_online_pay_money;
        }

        /**
         * When the field is null this builds a new ArrayList on every call and never stores it. So
         * getItem_list().add(item) on such a bean adds to a throwaway list and the bean still
         * holds null; call setItem_list with a list to keep items. When the field is set, the
         * stored list itself is returned, and changes through it change this bean.
         */
        public List<ItemListBean> getItem_list() {
            return item_list == null ? new ArrayList<ItemListBean>() : item_list;
        }

        /**
         * Keeps the caller's list reference, not a copy, so later changes to that list show
         * through this bean. Passing null brings back the empty-list fallback in the getter.
         */
        public void setItem_list(List<ItemListBean> item_list) {
            this.item_list = item_list;
        }

        /**
         * One entry of the order's item list. It carries per-item amounts and counts, stay dates
         * and times, an InfoBean, several nested lists, an object-typed detail member and a
         * CruiseProductBean. Most String getters return "" for null and list getters return a new
         * empty list for null. The object-typed members and cancellation_content come back raw and
         * may be null.
         */
        public static class ItemListBean implements Serializable{

            /**
             * All counts and amounts below except day_num are Strings. Nothing here adds them up
             * or checks that the parts match any total.
             */
            private String account;
            private String account_amount;
            private String add_adult_amount;
            private String add_adult_num;
            private String add_child_amount;
            private String add_child_num;
            private String additional_amount;
            private String addtime;
            /**
             * adult_num, child_num and baby_num are separate text counts with no link to
             * add_adult_num or add_child_num; each is set and read on its own.
             */
            private String adult_num;
            private String airport_amount;
            private String airport_memo;
            private String baby_num;
            private String check_in;
            private String check_out;
            private String child_num;
            private String coupon_amount;
            /**
             * The one primitive among these counts: it reads 0 when unset instead of "", and it is
             * independent of stay_day and stay_night, which are Strings.
             */
            private int day_num;
            private String discount_amount;
            /**
             * Held as text rather than boolean, so callers must compare string values; an unset
             * value reads as "" through the getter.
             */
            private String is_airport;
            private String o_item_id;
            private String order_num;
            private String product_detail_id;
            private String product_detail_name;
            private String product_id;
            private String product_name;
            private String room_amount;
            private String service_amount;
            private String state;
            private String state_text;
            private String tax_amount;
            private String type;
            private String type_text;
            private String id;
            /**
             * Nested detail object; getInfo returns it raw, so it is null unless setInfo was
             * called.
             */
            private InfoBean info;
            private String is_user_pay_order;
            private String pay_text;
            //查看详情
            private ComboModel villa_room_detail_log_info;

            /**
             * start_date and end_date are kept as text with no parsing, so nothing checks that the
             * end is on or after the start.
             */
            private String start_date;
            private String end_date;
            private String small_type;
            /**
             * stay_day and stay_night are independent strings. Nothing derives one from the other
             * or from day_num.
             */
            private String stay_day;
            private String stay_night;
            /**
             * free_tag_list and charge_tag_list share the TagListBean type; which list a tag sits
             * in is the only thing that separates the two groups.
             */
            private List<TagListBean> free_tag_list;
            private List<TagListBean> charge_tag_list;
            /**
             * Each list below is null until its setter runs, and each getter returns a fresh empty
             * list for that case rather than storing one.
             */
            private List<DmcListBean> dmc_list;
            private List<DmcTicketListBean> dmc_ticket_list;
            private List<FlightListBean> flight_list;
            private List<PassengerListBean> passenger_list;
            /**
             * check_in_time and check_out_time are separate from check_in and check_out and from
             * the InfoBean time fields; no field is filled from another.
             */
            private String check_in_time;
            private String check_out_time;
            private String img;
            private String travel_state;

            private String is_special;
            private String special_state;
            /**
             * Unlike its neighbours, this field has no "" fallback in its getter.
             */
            private String cancellation_content;  //包含取消政策应包括退款的详细规则
            /**
             * Returned raw by getProduct_info, so it is null for items that never had it set.
             */
            private CruiseProductBean product_info;

            /**
             * Returns the field as is, so this can be null where most other String getters here
             * would give "". Guard before calling methods on the result.
             */
            public String getCancellation_content() {
                return cancellation_content;
            }

            public void setCancellation_content(String cancellation_content) {
                this.cancellation_content = cancellation_content;
            }

            /**
             * No fallback: a missing cruise product yields null, and a chained call such as
             * getProduct_info().getTitle() then throws NullPointerException.
             */
            public CruiseProductBean getProduct_info() {
                return product_info;
            }

            public void setProduct_info(CruiseProductBean product_info) {
                this.product_info = product_info;
            }

            /**
             * Text flag; an unset value reads as "". Compare with equals against the expected
             * string rather than parsing.
             */
            public String getIs_special() {
                return is_special == null ? "" : is_special;
            }

            public void setIs_special(String is_special) {
                this.is_special = is_special;
            }

            public String getSpecial_state() {
                return special_state == null ? "" : special_state;
            }

            public void setSpecial_state(String special_state) {
                this.special_state = special_state;
            }

            public String getTravel_state() {
                return travel_state == null ? "" : travel_state;
            }

            public void setTravel_state(String travel_state) {
                this.travel_state = travel_state;
            }

            public String getCheck_in_time() {
                return check_in_time == null ? "" : check_in_time;
            }

            public void setCheck_in_time(String check_in_time) {
                this.check_in_time = check_in_time;
            }

            public String getCheck_out_time() {
                return check_out_time == null ? "" : check_out_time;
            }

            public void setCheck_out_time(String check_out_time) {
                this.check_out_time = check_out_time;
            }

            public String getImg() {
                return img == null ? "" : img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            /**
             * Reads the address field declared further down the class. Java allows a method body
             * to use a field declared later, so the order of declarations has no effect here.
             */
            public String getAddress() {
                return address == null ? "" : address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Declared after its accessors but behaves like every other field. It is not among the
             * values printed by toString.
             */
            private String address;

            public String getAccount() {
                return account == null ? "" : account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccount_amount() {
                return account_amount == null ? "" : account_amount;
            }

            public void setAccount_amount(String account_amount) {
                this.account_amount = account_amount;
            }

            public String getAdd_adult_amount() {
                return add_adult_amount == null ? "" : add_adult_amount;
            }

            public void setAdd_adult_amount(String add_adult_amount) {
                this.add_adult_amount = add_adult_amount;
            }

            public String getAdd_adult_num() {
                return add_adult_num == null ? "" : add_adult_num;
            }

            public void setAdd_adult_num(String add_adult_num) {
                this.add_adult_num = add_adult_num;
            }

            public String getAdd_child_amount() {
                return add_child_amount == null ? "" : add_child_amount;
            }

            public void setAdd_child_amount(String add_child_amount) {
                this.add_child_amount = add_child_amount;
            }

            public String getAdd_child_num() {
                return add_child_num == null ? "" : add_child_num;
            }

            public void setAdd_child_num(String add_child_num) {
                this.add_child_num = add_child_num;
            }

            public String getAdditional_amount() {
                return additional_amount == null ? "" : additional_amount;
            }

            public void setAdditional_amount(String additional_amount) {
                this.additional_amount = additional_amount;
            }

            public String getAddtime() {
                return addtime == null ? "" : addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getAdult_num() {
                return adult_num == null ? "" : adult_num;
            }

            public void setAdult_num(String adult_num) {
                this.adult_num = adult_num;
            }

            public String getAirport_amount() {
                return airport_amount == null ? "" : airport_amount;
            }

            public void setAirport_amount(String airport_amount) {
                this.airport_amount = airport_amount;
            }

            public String getAirport_memo() {
                return airport_memo == null ? "" : airport_memo;
            }

            public void setAirport_memo(String airport_memo) {
                this.airport_memo = airport_memo;
            }

            public String getBaby_num() {
                return baby_num == null ? "" : baby_num;
            }

            public void setBaby_num(String baby_num) {
                this.baby_num = baby_num;
            }

            public String getCheck_in() {
                return check_in == null ? "" : check_in;
            }

            public void setCheck_in(String check_in) {
                this.check_in = check_in;
            }

            public String getCheck_out() {
                return check_out == null ? "" : check_out;
            }

            public void setCheck_out(String check_out) {
                this.check_out = check_out;
            }

            public String getChild_num() {
                return child_num == null ? "" : child_num;
            }

            public void setChild_num(String child_num) {
                this.child_num = child_num;
            }

            public String getCoupon_amount() {
                return coupon_amount == null ? "" : coupon_amount;
            }

            public void setCoupon_amount(String coupon_amount) {
                this.coupon_amount = coupon_amount;
            }

            /**
             * Primitive int, so an unset value is 0, not "". Code that tests getDay_num() > 0
             * treats unset and zero alike.
             */
            public int getDay_num() {
                return day_num;
            }

            public void setDay_num(int day_num) {
                this.day_num = day_num;
            }

            public String getDiscount_amount() {
                return discount_amount == null ? "" : discount_amount;
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }

            public String getIs_airport() {
                return is_airport == null ? "" : is_airport;
            }

            public void setIs_airport(String is_airport) {
                this.is_airport = is_airport;
            }

            public String getO_item_id() {
                return o_item_id == null ? "" : o_item_id;
            }

            public void setO_item_id(String o_item_id) {
                this.o_item_id = o_item_id;
            }

            public String getOrder_num() {
                return order_num == null ? "" : order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getProduct_detail_id() {
                return product_detail_id == null ? "" : product_detail_id;
            }

            public void setProduct_detail_id(String product_detail_id) {
                this.product_detail_id = product_detail_id;
            }

            public String getProduct_detail_name() {
                return product_detail_name == null ? "" : product_detail_name;
            }

            public void setProduct_detail_name(String product_detail_name) {
                this.product_detail_name = product_detail_name;
            }

            public String getProduct_id() {
                return product_id == null ? "" : product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name == null ? "" : product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getRoom_amount() {
                return room_amount == null ? "" : room_amount;
            }

            public void setRoom_amount(String room_amount) {
                this.room_amount = room_amount;
            }

            public String getService_amount() {
                return service_amount == null ? "" : service_amount;
            }

            public void setService_amount(String service_amount) {
                this.service_amount = service_amount;
            }

            public String getState() {
                return state == null ? "" : state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getState_text() {
                return state_text == null ? "" : state_text;
            }

            public void setState_text(String state_text) {
                this.state_text = state_text;
            }

            public String getTax_amount() {
                return tax_amount == null ? "" : tax_amount;
            }

            public void setTax_amount(String tax_amount) {
                this.tax_amount = tax_amount;
            }

            public String getType() {
                return type == null ? "" : type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_text() {
                return type_text == null ? "" : type_text;
            }

            public void setType_text(String type_text) {
                this.type_text = type_text;
            }

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the stored InfoBean or null. There is no empty default, unlike the list
             * getters.
             */
            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public String getIs_user_pay_order() {
                return is_user_pay_order == null ? "" : is_user_pay_order;
            }

            public void setIs_user_pay_order(String is_user_pay_order) {
                this.is_user_pay_order = is_user_pay_order;
            }

            public String getPay_text() {
                return pay_text == null ? "" : pay_text;
            }

            public void setPay_text(String pay_text) {
                this.pay_text = pay_text;
            }


            public String getEnd_date() {
                return end_date == null ? "" : end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getSmall_type() {
                return small_type == null ? "" : small_type;
            }

            public void setSmall_type(String small_type) {
                this.small_type = small_type;
            }

            public String getStart_date() {
                return start_date == null ? "" : start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getStay_day() {
                return stay_day == null ? "" : stay_day;
            }

            public void setStay_day(String stay_day) {
                this.stay_day = stay_day;
            }

            public String getStay_night() {
                return stay_night == null ? "" : stay_night;
            }

            public void setStay_night(String stay_night) {
                this.stay_night = stay_night;
            }

            /**
             * Same pattern as the other list getters: a null field gives a new empty list on each
             * call, and adding to that list is lost.
             */
            public List<TagListBean> getFree_tag_list() {
                return free_tag_list == null ? new ArrayList<TagListBean>() : free_tag_list;
            }

            public void setFree_tag_list(List<TagListBean> free_tag_list) {
                this.free_tag_list = free_tag_list;
            }

            /**
             * A set list is returned by reference, so removing a tag through the result changes
             * this item's stored list.
             */
            public List<TagListBean> getCharge_tag_list() {
                return charge_tag_list == null ? new ArrayList<TagListBean>() : charge_tag_list;
            }

            public void setCharge_tag_list(List<TagListBean> charge_tag_list) {
                this.charge_tag_list = charge_tag_list;
            }

            /**
             * The DMC and ticket lists are independent; an item can carry one without the other.
             */
            public List<DmcListBean> getDmc_list() {
                return dmc_list == null ? new ArrayList<DmcListBean>() : dmc_list;
            }

            public void setDmc_list(List<DmcListBean> dmc_list) {
                this.dmc_list = dmc_list;
            }

            public List<DmcTicketListBean> getDmc_ticket_list() {
                return dmc_ticket_list == null ? new ArrayList<DmcTicketListBean>() : dmc_ticket_list;
            }

            public void setDmc_ticket_list(List<DmcTicketListBean> dmc_ticket_list) {
                this.dmc_ticket_list = dmc_ticket_list;
            }

            /**
             * Null-safe read: a loop over the result runs zero times when no flights were set.
             */
            public List<FlightListBean> getFlight_list() {
                return flight_list == null ? new ArrayList<FlightListBean>() : flight_list;
            }

            public void setFlight_list(List<FlightListBean> flight_list) {
                this.flight_list = flight_list;
            }

            /**
             * Passenger entries are returned by reference when set; edits through the result
             * change this item.
             */
            public List<PassengerListBean> getPassenger_list() {
                return passenger_list == null ? new ArrayList<PassengerListBean>() : passenger_list;
            }

            public void setPassenger_list(List<PassengerListBean> passenger_list) {
                this.passenger_list = passenger_list;
            }

            /**
             * Returns the field as stored, so null when unset. For Java serialization of the whole
             * tree to succeed, the object held here must itself be serializable at run time.
             */
            public ComboModel getVilla_room_detail_log_info() {
                return villa_room_detail_log_info;
            }

            public void setVilla_room_detail_log_info(ComboModel villa_room_detail_log_info) {
                this.villa_room_detail_log_info = villa_room_detail_log_info;
            }

            /**
             * The output contains the fields from account through passenger_list, printed from the
             * raw fields, so unset Strings show as null, not as "". Fields declared after
             * passenger_list, and the address, detail-info and product members, do not appear; a
             * new field shows up here only if a line is added for it.
             */
            @Override
            public String toString() {
                // Nested beans and lists are printed through their own toString, so info and the
                // list entries expand inline while the lists are formatted by their own toString.
                return "ItemListBean{" +
                        "account='" + account + '\'' +
                        ", account_amount='" + account_amount + '\'' +
                        ", add_adult_amount='" + add_adult_amount + '\'' +
                        ", add_adult_num='" + add_adult_num + '\'' +
                        ", add_child_amount='" + add_child_amount + '\'' +
                        ", add_child_num='" + add_child_num + '\'' +
                        ", additional_amount='" + additional_amount + '\'' +
                        ", addtime='" + addtime + '\'' +
                        ", adult_num='" + adult_num + '\'' +
                        ", airport_amount='" + airport_amount + '\'' +
                        ", airport_memo='" + airport_memo + '\'' +
                        ", baby_num='" + baby_num + '\'' +
                        ", check_in='" + check_in + '\'' +
                        ", check_out='" + check_out + '\'' +
                        ", child_num='" + child_num + '\'' +
                        ", coupon_amount='" + coupon_amount + '\'' +
                        ", day_num=" + day_num +
                        ", discount_amount='" + discount_amount + '\'' +
                        ", is_airport='" + is_airport + '\'' +
                        ", o_item_id='" + o_item_id + '\'' +
                        ", order_num='" + order_num + '\'' +
                        ", product_detail_id='" + product_detail_id + '\'' +
                        ", product_detail_name='" + product_detail_name + '\'' +
                        ", product_id='" + product_id + '\'' +
                        ", product_name='" + product_name + '\'' +
                        ", room_amount='" + room_amount + '\'' +
                        ", service_amount='" + service_amount + '\'' +
                        ", state='" + state + '\'' +
                        ", state_text='" + state_text + '\'' +
                        ", tax_amount='" + tax_amount + '\'' +
                        ", type='" + type + '\'' +
                        ", type_text='" + type_text + '\'' +
                        ", id='" + id + '\'' +
                        ", info=" + info +
                        ", is_user_pay_order='" + is_user_pay_order + '\'' +
                        ", pay_text='" + pay_text + '\'' +
                        ", end_date='" + end_date + '\'' +
                        ", small_type='" + small_type + '\'' +
                        ", start_date='" + start_date + '\'' +
                        ", stay_day='" + stay_day + '\'' +
                        ", stay_night='" + stay_night + '\'' +
                        ", free_tag_list=" + free_tag_list +
                        ", charge_tag_list=" + charge_tag_list +
                        ", dmc_list=" + dmc_list +
                        ", dmc_ticket_list=" + dmc_ticket_list +
                        ", flight_list=" + flight_list +
                        ", passenger_list=" + passenger_list +
                        '}';
            }

            /**
             * Detailed booking data for one item. Most fields are Strings with "" getter
             * fallbacks; a handful of amounts, the pay flag and a time value are ints that read 0
             * when unset. guest_info follows the list pattern, and toString prints raw field
             * values.
             */
            public static class InfoBean implements Serializable {

                /**
                 * These four fields start with a capital letter, and their setters assign to them
                 * directly without "this." because the parameter names differ only in case. Java
                 * names are case-sensitive, so there is no shadowing.
                 */
                private String BookingConfirmation;
                private String GuaranteeType;
                private String GuaranteeTypeStr;
                private String HotelRuleItem_Cancellation;

                /**
                 * Stored as int, so only whole numbers fit and an unset value reads 0. Any
                 * fractional part would have to be dropped before setting.
                 */
                private int actual_pay_rollback_amount;//实付款回退
                private String actual_price;//实付款
                private String add_date;//下单时间
                private String address;
                private String address_en;
                /**
                 * adults, babys and kids are text counts here, separate from the count fields on
                 * ItemListBean; nothing syncs them.
                 */
                private String adults;
                private String all_rate;
                private String babys;
                private String base_total;
                /**
                 * Deadline kept as text with no parsing, so comparing it against the current time
                 * is up to the caller.
                 */
                private String cancel_deadline;
                private String check_in_stime;
                private String check_out_etime;
                private String checkin_time;
                private String checkout_time;
                private String contact_name;
                private String coupon;
                /**
                 * coupon_money and coupon_money_end are separate ints; nothing computes one from
                 * the other, and both read 0 when unset.
                 */
                private int coupon_money;//优惠券使用金额
                private int coupon_money_end;//优惠券使用金额（最终）
                private String coupon_retrun_log;
                /**
                 * currency, currency_type and now_currency_type are separate strings; nothing
                 * converts amounts between them or checks that they agree.
                 */
                private String currency;
                private String currency_base;
                private String currency_tax;
                private String currency_total;
                private String currency_type;
                private String d_name;
                private String d_parent_name;
                private String email;
                private String etime;
                private String eweek_day;
                private String guest_str;
                private String hotel_id;
                private String hotel_phone;
                private String is_allow_cancel;
                private String is_breakfast;
                /**
                 * Primitive int flag, so unset reads 0; compare numerically rather than as text.
                 */
                private int is_payorder;
                private String kid_clause;
                private String kids;
                private String name;
                private String now_currency_type;
                private String order_id;
                private String p_id;
                private String people;
                private String phone;
                private String refund_instruction;
                /**
                 * Held in a 32-bit int, so values above 2147483647 cannot be stored, and an unset
                 * value reads 0.
                 */
                private int remainder_pay_time;//余款支付时间
                private int return_amount;//返回金额
                private String rmb_symbol;
                private String stay_night;
                private String stime;
                private String sweek_day;
                private String symbol;
                private String title;
                private String title_en;
                private String uid;

                /**
                 * Null until set; getGuest_info returns a new empty list for that case.
                 */
                private List<Guest_InfoBean> guest_info;
                private String img;

                public String getBookingConfirmation() {
                    return BookingConfirmation == null ? "" : BookingConfirmation;
                }

                /**
                 * Assigns to the capitalized field; the lower-case parameter is a different name,
                 * so the field is updated.
                 */
                public void setBookingConfirmation(String bookingConfirmation) {
                    BookingConfirmation = bookingConfirmation;
                }

                public String getGuaranteeType() {
                    return GuaranteeType == null ? "" : GuaranteeType;
                }

                public void setGuaranteeType(String guaranteeType) {
                    GuaranteeType = guaranteeType;
                }

                public String getGuaranteeTypeStr() {
                    return GuaranteeTypeStr == null ? "" : GuaranteeTypeStr;
                }

                public void setGuaranteeTypeStr(String guaranteeTypeStr) {
                    GuaranteeTypeStr = guaranteeTypeStr;
                }

                public String getHotelRuleItem_Cancellation() {
                    return HotelRuleItem_Cancellation == null ? "" : HotelRuleItem_Cancellation;
                }

                public void setHotelRuleItem_Cancellation(String hotelRuleItem_Cancellation) {
                    HotelRuleItem_Cancellation = hotelRuleItem_Cancellation;
                }

                /**
                 * Returns 0 when unset, which looks the same as a rollback of zero.
                 */
                public int getActual_pay_rollback_amount() {
                    return actual_pay_rollback_amount;
                }

                public void setActual_pay_rollback_amount(int actual_pay_rollback_amount) {
                    this.actual_pay_rollback_amount = actual_pay_rollback_amount;
                }

                /**
                 * Text amount with "" fallback; parse only after checking for an empty result.
                 */
                public String getActual_price() {
                    return actual_price == null ? "" : actual_price;
                }

                public void setActual_price(String actual_price) {
                    this.actual_price = actual_price;
                }

                public String getAdd_date() {
                    return add_date == null ? "" : add_date;
                }

                public void setAdd_date(String add_date) {
                    this.add_date = add_date;
                }

                public String getAddress() {
                    return address == null ? "" : address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getAddress_en() {
                    return address_en == null ? "" : address_en;
                }

                public void setAddress_en(String address_en) {
                    this.address_en = address_en;
                }

                public String getAdults() {
                    return adults == null ? "" : adults;
                }

                public void setAdults(String adults) {
                    this.adults = adults;
                }

                public String getAll_rate() {
                    return all_rate == null ? "" : all_rate;
                }

                public void setAll_rate(String all_rate) {
                    this.all_rate = all_rate;
                }

                public String getBabys() {
                    return babys == null ? "" : babys;
                }

                public void setBabys(String babys) {
                    this.babys = babys;
                }

                public String getBase_total() {
                    return base_total == null ? "" : base_total;
                }

                public void setBase_total(String base_total) {
                    this.base_total = base_total;
                }

                public String getCancel_deadline() {
                    return cancel_deadline == null ? "" : cancel_deadline;
                }

                public void setCancel_deadline(String cancel_deadline) {
                    this.cancel_deadline = cancel_deadline;
                }

                public String getCheck_in_stime() {
                    return check_in_stime == null ? "" : check_in_stime;
                }

                public void setCheck_in_stime(String check_in_stime) {
                    this.check_in_stime = check_in_stime;
                }

                public String getCheck_out_etime() {
                    return check_out_etime == null ? "" : check_out_etime;
                }

                public void setCheck_out_etime(String check_out_etime) {
                    this.check_out_etime = check_out_etime;
                }

                public String getCheckin_time() {
                    return checkin_time == null ? "" : checkin_time;
                }

                public void setCheckin_time(String checkin_time) {
                    this.checkin_time = checkin_time;
                }

                public String getCheckout_time() {
                    return checkout_time == null ? "" : checkout_time;
                }

                public void setCheckout_time(String checkout_time) {
                    this.checkout_time = checkout_time;
                }

                public String getContact_name() {
                    return contact_name == null ? "" : contact_name;
                }

                public void setContact_name(String contact_name) {
                    this.contact_name = contact_name;
                }

                public String getCoupon() {
                    return coupon == null ? "" : coupon;
                }

                public void setCoupon(String coupon) {
                    this.coupon = coupon;
                }

                /**
                 * Plain int read; no fallback is needed because primitives cannot be null.
                 */
                public int getCoupon_money() {
                    return coupon_money;
                }

                public void setCoupon_money(int coupon_money) {
                    this.coupon_money = coupon_money;
                }

                public int getCoupon_money_end() {
                    return coupon_money_end;
                }

                public void setCoupon_money_end(int coupon_money_end) {
                    this.coupon_money_end = coupon_money_end;
                }

                public String getCoupon_retrun_log() {
                    return coupon_retrun_log == null ? "" : coupon_retrun_log;
                }

                public void setCoupon_retrun_log(String coupon_retrun_log) {
                    this.coupon_retrun_log = coupon_retrun_log;
                }

                public String getCurrency() {
                    return currency == null ? "" : currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public String getCurrency_base() {
                    return currency_base == null ? "" : currency_base;
                }

                public void setCurrency_base(String currency_base) {
                    this.currency_base = currency_base;
                }

                public String getCurrency_tax() {
                    return currency_tax == null ? "" : currency_tax;
                }

                public void setCurrency_tax(String currency_tax) {
                    this.currency_tax = currency_tax;
                }

                public String getCurrency_total() {
                    return currency_total == null ? "" : currency_total;
                }

                public void setCurrency_total(String currency_total) {
                    this.currency_total = currency_total;
                }

                public String getCurrency_type() {
                    return currency_type == null ? "" : currency_type;
                }

                public void setCurrency_type(String currency_type) {
                    this.currency_type = currency_type;
                }

                public String getD_name() {
                    return d_name == null ? "" : d_name;
                }

                public void setD_name(String d_name) {
                    this.d_name = d_name;
                }

                public String getD_parent_name() {
                    return d_parent_name == null ? "" : d_parent_name;
                }

                public void setD_parent_name(String d_parent_name) {
                    this.d_parent_name = d_parent_name;
                }

                public String getEmail() {
                    return email == null ? "" : email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getEtime() {
                    return etime == null ? "" : etime;
                }

                public void setEtime(String etime) {
                    this.etime = etime;
                }

                public String getEweek_day() {
                    return eweek_day == null ? "" : eweek_day;
                }

                public void setEweek_day(String eweek_day) {
                    this.eweek_day = eweek_day;
                }

                public String getGuest_str() {
                    return guest_str == null ? "" : guest_str;
                }

                public void setGuest_str(String guest_str) {
                    this.guest_str = guest_str;
                }

                public String getHotel_id() {
                    return hotel_id == null ? "" : hotel_id;
                }

                public void setHotel_id(String hotel_id) {
                    this.hotel_id = hotel_id;
                }

                public String getHotel_phone() {
                    return hotel_phone == null ? "" : hotel_phone;
                }

                public void setHotel_phone(String hotel_phone) {
                    this.hotel_phone = hotel_phone;
                }

                public String getIs_allow_cancel() {
                    return is_allow_cancel == null ? "" : is_allow_cancel;
                }

                public void setIs_allow_cancel(String is_allow_cancel) {
                    this.is_allow_cancel = is_allow_cancel;
                }

                public String getIs_breakfast() {
                    return is_breakfast == null ? "" : is_breakfast;
                }

                public void setIs_breakfast(String is_breakfast) {
                    this.is_breakfast = is_breakfast;
                }

                public int getIs_payorder() {
                    return is_payorder;
                }

                public void setIs_payorder(int is_payorder) {
                    this.is_payorder = is_payorder;
                }

                public String getKid_clause() {
                    return kid_clause == null ? "" : kid_clause;
                }

                public void setKid_clause(String kid_clause) {
                    this.kid_clause = kid_clause;
                }

                public String getKids() {
                    return kids == null ? "" : kids;
                }

                public void setKids(String kids) {
                    this.kids = kids;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNow_currency_type() {
                    return now_currency_type == null ? "" : now_currency_type;
                }

                public void setNow_currency_type(String now_currency_type) {
                    this.now_currency_type = now_currency_type;
                }

                public String getOrder_id() {
                    return order_id == null ? "" : order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getP_id() {
                    return p_id == null ? "" : p_id;
                }

                public void setP_id(String p_id) {
                    this.p_id = p_id;
                }

                public String getPeople() {
                    return people == null ? "" : people;
                }

                public void setPeople(String people) {
                    this.people = people;
                }

                public String getPhone() {
                    return phone == null ? "" : phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getRefund_instruction() {
                    return refund_instruction == null ? "" : refund_instruction;
                }

                public void setRefund_instruction(String refund_instruction) {
                    this.refund_instruction = refund_instruction;
                }

                /**
                 * Returns the stored int as is; whatever unit it uses is set by the caller, and
                 * this class does no conversion.
                 */
                public int getRemainder_pay_time() {
                    return remainder_pay_time;
                }

                public void setRemainder_pay_time(int remainder_pay_time) {
                    this.remainder_pay_time = remainder_pay_time;
                }

                public int getReturn_amount() {
                    return return_amount;
                }

                public void setReturn_amount(int return_amount) {
                    this.return_amount = return_amount;
                }

                public String getRmb_symbol() {
                    return rmb_symbol == null ? "" : rmb_symbol;
                }

                public void setRmb_symbol(String rmb_symbol) {
                    this.rmb_symbol = rmb_symbol;
                }

                public String getStay_night() {
                    return stay_night == null ? "" : stay_night;
                }

                public void setStay_night(String stay_night) {
                    this.stay_night = stay_night;
                }

                public String getStime() {
                    return stime == null ? "" : stime;
                }

                public void setStime(String stime) {
                    this.stime = stime;
                }

                public String getSweek_day() {
                    return sweek_day == null ? "" : sweek_day;
                }

                public void setSweek_day(String sweek_day) {
                    this.sweek_day = sweek_day;
                }

                public String getSymbol() {
                    return symbol == null ? "" : symbol;
                }

                public void setSymbol(String symbol) {
                    this.symbol = symbol;
                }

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTitle_en() {
                    return title_en == null ? "" : title_en;
                }

                public void setTitle_en(String title_en) {
                    this.title_en = title_en;
                }

                public String getUid() {
                    return uid == null ? "" : uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                /**
                 * Each call on a null field builds a new empty list, so two calls return different
                 * objects and adding to either is lost.
                 */
                public List<Guest_InfoBean> getGuest_info() {
                    return guest_info == null ? new ArrayList<Guest_InfoBean>() : guest_info;
                }

                public void setGuest_info(List<Guest_InfoBean> guest_info) {
                    this.guest_info = guest_info;
                }

                public String getImg() {
                    return img == null ? "" : img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                @Override
                public String toString() {
                    // Prints raw field values, so unset Strings show as null. people and
                    // stay_night are printed without the quote marks used for the other text
                    // fields, so output parsers should not expect quotes on them.
                    return "InfoBean{" +
                            "BookingConfirmation='" + BookingConfirmation + '\'' +
                            ", GuaranteeType='" + GuaranteeType + '\'' +
                            ", GuaranteeTypeStr='" + GuaranteeTypeStr + '\'' +
                            ", HotelRuleItem_Cancellation='" + HotelRuleItem_Cancellation + '\'' +
                            ", actual_pay_rollback_amount=" + actual_pay_rollback_amount +
                            ", actual_price='" + actual_price + '\'' +
                            ", add_date='" + add_date + '\'' +
                            ", address='" + address + '\'' +
                            ", address_en='" + address_en + '\'' +
                            ", adults='" + adults + '\'' +
                            ", all_rate='" + all_rate + '\'' +
                            ", babys='" + babys + '\'' +
                            ", base_total='" + base_total + '\'' +
                            ", cancel_deadline='" + cancel_deadline + '\'' +
                            ", check_in_stime='" + check_in_stime + '\'' +
                            ", check_out_etime='" + check_out_etime + '\'' +
                            ", checkin_time='" + checkin_time + '\'' +
                            ", checkout_time='" + checkout_time + '\'' +
                            ", contact_name='" + contact_name + '\'' +
                            ", coupon='" + coupon + '\'' +
                            ", coupon_money=" + coupon_money +
                            ", coupon_money_end=" + coupon_money_end +
                            ", coupon_retrun_log='" + coupon_retrun_log + '\'' +
                            ", currency='" + currency + '\'' +
                            ", currency_base='" + currency_base + '\'' +
                            ", currency_tax='" + currency_tax + '\'' +
                            ", currency_total='" + currency_total + '\'' +
                            ", currency_type='" + currency_type + '\'' +
                            ", d_name='" + d_name + '\'' +
                            ", d_parent_name='" + d_parent_name + '\'' +
                            ", email='" + email + '\'' +
                            ", etime='" + etime + '\'' +
                            ", eweek_day='" + eweek_day + '\'' +
                            ", guest_str='" + guest_str + '\'' +
                            ", hotel_id='" + hotel_id + '\'' +
                            ", hotel_phone='" + hotel_phone + '\'' +
                            ", is_allow_cancel='" + is_allow_cancel + '\'' +
                            ", is_breakfast='" + is_breakfast + '\'' +
                            ", is_payorder=" + is_payorder +
                            ", kid_clause='" + kid_clause + '\'' +
                            ", kids='" + kids + '\'' +
                            ", name='" + name + '\'' +
                            ", now_currency_type='" + now_currency_type + '\'' +
                            ", order_id='" + order_id + '\'' +
                            ", p_id='" + p_id + '\'' +
                            ", people=" + people +
                            ", phone='" + phone + '\'' +
                            ", refund_instruction='" + refund_instruction + '\'' +
                            ", remainder_pay_time=" + remainder_pay_time +
                            ", return_amount=" + return_amount +
                            ", rmb_symbol='" + rmb_symbol + '\'' +
                            ", stay_night=" + stay_night +
                            ", stime='" + stime + '\'' +
                            ", sweek_day='" + sweek_day + '\'' +
                            ", symbol='" + symbol + '\'' +
                            ", title='" + title + '\'' +
                            ", title_en='" + title_en + '\'' +
                            ", uid='" + uid + '\'' +
                            ", guest_info=" + guest_info +
                            ", img='" + img + '\'' +
                            '}';
                }

                /**
                 * Minimal per-guest record with two text name fields, both read with "" fallbacks.
                 */
                public static class Guest_InfoBean implements Serializable {

                    private String en_frist_name;
                    private String en_name;

                    /**
                     * Returns "" when the name is unset, so concatenating it with getEn_name never
                     * inserts the word null.
                     */
                    public String getEn_frist_name() {
                        return en_frist_name == null ? "" : en_frist_name;
                    }

                    public void setEn_frist_name(String en_frist_name) {
                        this.en_frist_name = en_frist_name;
                    }

                    public String getEn_name() {
                        return en_name == null ? "" : en_name;
                    }

                    public void setEn_name(String en_name) {
                        this.en_name = en_name;
                    }
                }
            }

            /**
             * One tag entry, used by both the free and the charge tag lists of an item. All fields
             * are Strings with "" getter fallbacks, and toString prints them raw.
             */
            public static class TagListBean implements Serializable {

                private String id;
                private String memo;
                private String memo_en;
                private String purpose;
                private String tag_Code;
                private String title;
                private String title_en;
                private String title_jp;
                private String type;
                /**
                 * Kept as text. Sorting tags by it with String comparison puts "10" before "9",
                 * since "10".compareTo("9") is negative, so parse to a number first if numeric
                 * order is needed; an empty result must be handled before parsing.
                 */
                private String weight;

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMemo() {
                    return memo == null ? "" : memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public String getMemo_en() {
                    return memo_en == null ? "" : memo_en;
                }

                public void setMemo_en(String memo_en) {
                    this.memo_en = memo_en;
                }

                public String getPurpose() {
                    return purpose == null ? "" : purpose;
                }

                public void setPurpose(String purpose) {
                    this.purpose = purpose;
                }

                /**
                 * The accessor name follows the field's mixed-case spelling; renaming the field
                 * without renaming the accessors would break callers that use these methods.
                 */
                public String getTag_Code() {
                    return tag_Code == null ? "" : tag_Code;
                }

                public void setTag_Code(String tag_Code) {
                    this.tag_Code = tag_Code;
                }

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTitle_en() {
                    return title_en == null ? "" : title_en;
                }

                public void setTitle_en(String title_en) {
                    this.title_en = title_en;
                }

                public String getTitle_jp() {
                    return title_jp == null ? "" : title_jp;
                }

                public void setTitle_jp(String title_jp) {
                    this.title_jp = title_jp;
                }

                public String getType() {
                    return type == null ? "" : type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getWeight() {
                    return weight == null ? "" : weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                /**
                 * Prints raw fields, so an unset value appears as null here while the getter would
                 * return "".
                 */
                @Override
                public String toString() {
                    return "TagListBean{" +
                            "id='" + id + '\'' +
                            ", memo='" + memo + '\'' +
                            ", memo_en='" + memo_en + '\'' +
                            ", purpose='" + purpose + '\'' +
                            ", tag_Code='" + tag_Code + '\'' +
                            ", title='" + title + '\'' +
                            ", title_en='" + title_en + '\'' +
                            ", title_jp='" + title_jp + '\'' +
                            ", type='" + type + '\'' +
                            ", weight='" + weight + '\'' +
                            '}';
                }

            }

            /**
             * One DMC entry of an item. Every field is a String with a "" getter fallback, so
             * unset and empty look alike through the getters. There are no typed dates or amounts,
             * and nothing ties entries to the item's dates.
             */
            public static class DmcListBean implements Serializable {

                private String id;
                private String start_city;
                private String destination;
                /**
                 * Kept as text; nothing checks that it falls between the item's start_date and
                 * end_date.
                 */
                private String use_date;
                private String duration;
                private String type;
                private String no;
                private String supplier;
                /**
                 * Text amount; parse only after guarding against the "" fallback.
                 */
                private String income;
                private String remarks;
                private String use_type;

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getStart_city() {
                    return start_city == null ? "" : start_city;
                }

                public void setStart_city(String start_city) {
                    this.start_city = start_city;
                }

                public String getDestination() {
                    return destination == null ? "" : destination;
                }

                public void setDestination(String destination) {
                    this.destination = destination;
                }

                public String getUse_date() {
                    return use_date == null ? "" : use_date;
                }

                public void setUse_date(String use_date) {
                    this.use_date = use_date;
                }

                public String getDuration() {
                    return duration == null ? "" : duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                /**
                 * Returns "" when unset; compare as text against the expected type values.
                 */
                public String getType() {
                    return type == null ? "" : type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getNo() {
                    return no == null ? "" : no;
                }

                public void setNo(String no) {
                    this.no = no;
                }

                public String getSupplier() {
                    return supplier == null ? "" : supplier;
                }

                public void setSupplier(String supplier) {
                    this.supplier = supplier;
                }

                public String getIncome() {
                    return income == null ? "" : income;
                }

                public void setIncome(String income) {
                    this.income = income;
                }

                public String getRemarks() {
                    return remarks == null ? "" : remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public String getUse_type() {
                    return use_type == null ? "" : use_type;
                }

                public void setUse_type(String use_type) {
                    this.use_type = use_type;
                }

                /**
                 * Prints every field raw, so unset fields show as null.
                 */
                @Override
                public String toString() {
                    return "DmcListBean{" +
                            "id='" + id + '\'' +
                            ", start_city='" + start_city + '\'' +
                            ", destination='" + destination + '\'' +
                            ", use_date='" + use_date + '\'' +
                            ", duration='" + duration + '\'' +
                            ", type='" + type + '\'' +
                            ", no='" + no + '\'' +
                            ", supplier='" + supplier + '\'' +
                            ", income='" + income + '\'' +
                            ", remarks='" + remarks + '\'' +
                            ", use_type='" + use_type + '\'' +
                            '}';
                }
            }

            //门票
            public static class DmcTicketListBean implements Serializable {

                /**
                 * Ticket entry with the same all-String, ""-fallback pattern as DmcListBean, but
                 * it has its own effective_date, name and number fields and no route fields.
                 */
                private String id;
                private String name;
                private String effective_date;
                private String type;
                private String no;
                /**
                 * number and no are separate fields; neither is derived from the other.
                 */
                private String number;
                private String supplier;
                private String income;
                private String remarks;

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEffective_date() {
                    return effective_date == null ? "" : effective_date;
                }

                public void setEffective_date(String effective_date) {
                    this.effective_date = effective_date;
                }

                public String getType() {
                    return type == null ? "" : type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getNo() {
                    return no == null ? "" : no;
                }

                public void setNo(String no) {
                    this.no = no;
                }

                /**
                 * Returns the count or code as text; convert explicitly if arithmetic is needed,
                 * after checking for "".
                 */
                public String getNumber() {
                    return number == null ? "" : number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getSupplier() {
                    return supplier == null ? "" : supplier;
                }

                public void setSupplier(String supplier) {
                    this.supplier = supplier;
                }

                public String getIncome() {
                    return income == null ? "" : income;
                }

                public void setIncome(String income) {
                    this.income = income;
                }

                public String getRemarks() {
                    return remarks == null ? "" : remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                @Override
                public String toString() {
                    return "DmcTicketListBean{" +
                            "id='" + id + '\'' +
                            ", name='" + name + '\'' +
                            ", effective_date='" + effective_date + '\'' +
                            ", type='" + type + '\'' +
                            ", no='" + no + '\'' +
                            ", number='" + number + '\'' +
                            ", supplier='" + supplier + '\'' +
                            ", income='" + income + '\'' +
                            ", remarks='" + remarks + '\'' +
                            '}';
                }
            }

            /**
             * One flight leg. All fields are Strings with "" getter fallbacks. Dates and times are
             * never parsed, so nothing checks that arrival follows takeoff or that legs are in
             * order within the list.
             */
            public static class FlightListBean implements Serializable {

                private String id;
                private String date_of_exit;
                private String flight_date;
                private String start_city;
                private String destination;
                private String airline_company;
                private String flight_number;
                /**
                 * takeoff_time and arrival_time are independent strings; their order is whatever
                 * the caller set.
                 */
                private String takeoff_time;
                private String arrival_time;
                private String berths;

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getDate_of_exit() {
                    return date_of_exit == null ? "" : date_of_exit;
                }

                public void setDate_of_exit(String date_of_exit) {
                    this.date_of_exit = date_of_exit;
                }

                /**
                 * Returns the date as text; compare parsed values rather than raw strings unless
                 * the format is known to sort correctly.
                 */
                public String getFlight_date() {
                    return flight_date == null ? "" : flight_date;
                }

                public void setFlight_date(String flight_date) {
                    this.flight_date = flight_date;
                }

                public String getStart_city() {
                    return start_city == null ? "" : start_city;
                }

                public void setStart_city(String start_city) {
                    this.start_city = start_city;
                }

                public String getDestination() {
                    return destination == null ? "" : destination;
                }

                public void setDestination(String destination) {
                    this.destination = destination;
                }

                public String getAirline_company() {
                    return airline_company == null ? "" : airline_company;
                }

                public void setAirline_company(String airline_company) {
                    this.airline_company = airline_company;
                }

                public String getFlight_number() {
                    return flight_number == null ? "" : flight_number;
                }

                public void setFlight_number(String flight_number) {
                    this.flight_number = flight_number;
                }

                public String getTakeoff_time() {
                    return takeoff_time == null ? "" : takeoff_time;
                }

                public void setTakeoff_time(String takeoff_time) {
                    this.takeoff_time = takeoff_time;
                }

                public String getArrival_time() {
                    return arrival_time == null ? "" : arrival_time;
                }

                public void setArrival_time(String arrival_time) {
                    this.arrival_time = arrival_time;
                }

                public String getBerths() {
                    return berths == null ? "" : berths;
                }

                public void setBerths(String berths) {
                    this.berths = berths;
                }

                /**
                 * Prints each field raw; unset ones show as null.
                 */
                @Override
                public String toString() {
                    return "FlightListBean{" +
                            "id='" + id + '\'' +
                            ", date_of_exit='" + date_of_exit + '\'' +
                            ", flight_date='" + flight_date + '\'' +
                            ", start_city='" + start_city + '\'' +
                            ", destination='" + destination + '\'' +
                            ", airline_company='" + airline_company + '\'' +
                            ", flight_number='" + flight_number + '\'' +
                            ", takeoff_time='" + takeoff_time + '\'' +
                            ", arrival_time='" + arrival_time + '\'' +
                            ", berths='" + berths + '\'' +
                            '}';
                }
            }

            /**
             * One passenger record, all String fields with "" getter fallbacks. Its toString
             * prints every field verbatim, including passport, birth date and phone, so anything
             * that logs an instance writes those values out.
             */
            public static class PassengerListBean implements Serializable {

                private String id;
                private String first_name;
                private String last_name;
                private String sex;
                private String type;
                /**
                 * passport_no and passport_of_expiry are plain text with no format or date checks.
                 */
                private String passport_no;
                private String passport_of_expiry;
                private String date_of_birth;
                private String nationality;
                private String phone;
                /**
                 * ticket_no and return_ticket are separate fields; nothing links the return ticket
                 * to another passenger or flight entry.
                 */
                private String ticket_no;
                private String income;
                private String return_ticket;
                private String remarks;

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getFirst_name() {
                    return first_name == null ? "" : first_name;
                }

                public void setFirst_name(String first_name) {
                    this.first_name = first_name;
                }

                public String getLast_name() {
                    return last_name == null ? "" : last_name;
                }

                public void setLast_name(String last_name) {
                    this.last_name = last_name;
                }

                public String getSex() {
                    return sex == null ? "" : sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getType() {
                    return type == null ? "" : type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getPassport_no() {
                    return passport_no == null ? "" : passport_no;
                }

                public void setPassport_no(String passport_no) {
                    this.passport_no = passport_no;
                }

                public String getPassport_of_expiry() {
                    return passport_of_expiry == null ? "" : passport_of_expiry;
                }

                public void setPassport_of_expiry(String passport_of_expiry) {
                    this.passport_of_expiry = passport_of_expiry;
                }

                public String getDate_of_birth() {
                    return date_of_birth == null ? "" : date_of_birth;
                }

                public void setDate_of_birth(String date_of_birth) {
                    this.date_of_birth = date_of_birth;
                }

                public String getNationality() {
                    return nationality == null ? "" : nationality;
                }

                public void setNationality(String nationality) {
                    this.nationality = nationality;
                }

                public String getPhone() {
                    return phone == null ? "" : phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getTicket_no() {
                    return ticket_no == null ? "" : ticket_no;
                }

                public void setTicket_no(String ticket_no) {
                    this.ticket_no = ticket_no;
                }

                public String getIncome() {
                    return income == null ? "" : income;
                }

                public void setIncome(String income) {
                    this.income = income;
                }

                public String getReturn_ticket() {
                    return return_ticket == null ? "" : return_ticket;
                }

                public void setReturn_ticket(String return_ticket) {
                    this.return_ticket = return_ticket;
                }

                public String getRemarks() {
                    return remarks == null ? "" : remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                /**
                 * Output includes personal document and contact fields exactly as stored, with
                 * null for any unset value.
                 */
                @Override
                public String toString() {
                    return "PassengerListBean{" +
                            "id='" + id + '\'' +
                            ", first_name='" + first_name + '\'' +
                            ", last_name='" + last_name + '\'' +
                            ", sex='" + sex + '\'' +
                            ", type='" + type + '\'' +
                            ", passport_no='" + passport_no + '\'' +
                            ", passport_of_expiry='" + passport_of_expiry + '\'' +
                            ", date_of_birth='" + date_of_birth + '\'' +
                            ", nationality='" + nationality + '\'' +
                            ", phone='" + phone + '\'' +
                            ", ticket_no='" + ticket_no + '\'' +
                            ", income='" + income + '\'' +
                            ", return_ticket='" + return_ticket + '\'' +
                            ", remarks='" + remarks + '\'' +
                            '}';
                }
            }

            /**
             * Product data attached through ItemListBean.product_info. Unlike the other beans,
             * none of its getters replace null, so every getter here can return null. Three fields
             * are typed Object, so their runtime value decides what callers get and whether
             * serialization of the whole tree succeeds.
             */
            public static class CruiseProductBean implements Serializable {

                private String id;
                private String ship_id;
                private String state;
                private String voyage_num;
                private String title;
                private String title_en;
                private String description;
                private String description_en;
                private String des_id;
                /**
                 * Kept as one String; nothing here splits it into separate image entries.
                 */
                private String images;
                private String start_date;
                private String end_date;
                private String currency;
                /**
                 * price and original_price are text with no fallback, so guard against null before
                 * parsing.
                 */
                private String price;
                private String original_price;
                private String map_en;
                /**
                 * Typed Object rather than String, unlike map_en. Callers must test its runtime
                 * type with instanceof before use, and the value must itself be serializable for
                 * the enclosing beans to serialize.
                 */
                private Object map;
                private String include_en;
                private String include;
                /**
                 * not_include and not_include_en are Object while include and include_en are
                 * String, so the two pairs need different handling when read.
                 */
                private Object not_include_en;
                private Object not_include;
                /**
                 * Text day count, independent of the item's day_num and stay fields.
                 */
                private String days;
                private String start_city;
                private String start_city_en;
                private String start_city_did;
                private String start_country;
                private String start_country_en;
                private String end_city;
                private String end_city_en;
                private String end_country;
                private String end_country_en;
                private String end_city_did;
                private String passed_city;
                private String passed_city_en;
                private String detail_url;
                private String add_time;
                private String update_time;
                private String destination;
                private String brand_name;
                private String ship_name;

                /**
                 * Returns the raw field: null when unset, with no "" fallback as elsewhere in this
                 * file.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getShip_id() {
                    return ship_id;
                }

                public void setShip_id(String ship_id) {
                    this.ship_id = ship_id;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getVoyage_num() {
                    return voyage_num;
                }

                public void setVoyage_num(String voyage_num) {
                    this.voyage_num = voyage_num;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTitle_en() {
                    return title_en;
                }

                public void setTitle_en(String title_en) {
                    this.title_en = title_en;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getDescription_en() {
                    return description_en;
                }

                public void setDescription_en(String description_en) {
                    this.description_en = description_en;
                }

                public String getDes_id() {
                    return des_id;
                }

                public void setDes_id(String des_id) {
                    this.des_id = des_id;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                /**
                 * start_date and end_date here are separate from the item's own start_date and
                 * end_date; neither set updates the other.
                 */
                public String getStart_date() {
                    return start_date;
                }

                public void setStart_date(String start_date) {
                    this.start_date = start_date;
                }

                public String getEnd_date() {
                    return end_date;
                }

                public void setEnd_date(String end_date) {
                    this.end_date = end_date;
                }

                public String getCurrency() {
                    return currency;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                /**
                 * May return null; Double.parseDouble(null) throws NullPointerException, so check
                 * before parsing.
                 */
                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public String getMap_en() {
                    return map_en;
                }

                public void setMap_en(String map_en) {
                    this.map_en = map_en;
                }

                /**
                 * Returns whatever object was stored, or null; the declared type gives no
                 * guarantee of its shape.
                 */
                public Object getMap() {
                    return map;
                }

                public void setMap(Object map) {
                    this.map = map;
                }

                public String getInclude_en() {
                    return include_en;
                }

                public void setInclude_en(String include_en) {
                    this.include_en = include_en;
                }

                public String getInclude() {
                    return include;
                }

                public void setInclude(String include) {
                    this.include = include;
                }

                /**
                 * Same Object-typed raw return as getMap; test the type before casting.
                 */
                public Object getNot_include_en() {
                    return not_include_en;
                }

                public void setNot_include_en(Object not_include_en) {
                    this.not_include_en = not_include_en;
                }

                public Object getNot_include() {
                    return not_include;
                }

                public void setNot_include(Object not_include) {
                    this.not_include = not_include;
                }

                public String getDays() {
                    return days;
                }

                public void setDays(String days) {
                    this.days = days;
                }

                public String getStart_city() {
                    return start_city;
                }

                public void setStart_city(String start_city) {
                    this.start_city = start_city;
                }

                public String getStart_city_en() {
                    return start_city_en;
                }

                public void setStart_city_en(String start_city_en) {
                    this.start_city_en = start_city_en;
                }

                public String getStart_city_did() {
                    return start_city_did;
                }

                public void setStart_city_did(String start_city_did) {
                    this.start_city_did = start_city_did;
                }

                public String getStart_country() {
                    return start_country;
                }

                public void setStart_country(String start_country) {
                    this.start_country = start_country;
                }

                public String getStart_country_en() {
                    return start_country_en;
                }

                public void setStart_country_en(String start_country_en) {
                    this.start_country_en = start_country_en;
                }

                public String getEnd_city() {
                    return end_city;
                }

                public void setEnd_city(String end_city) {
                    this.end_city = end_city;
                }

                public String getEnd_city_en() {
                    return end_city_en;
                }

                public void setEnd_city_en(String end_city_en) {
                    this.end_city_en = end_city_en;
                }

                public String getEnd_country() {
                    return end_country;
                }

                public void setEnd_country(String end_country) {
                    this.end_country = end_country;
                }

                public String getEnd_country_en() {
                    return end_country_en;
                }

                public void setEnd_country_en(String end_country_en) {
                    this.end_country_en = end_country_en;
                }

                public String getEnd_city_did() {
                    return end_city_did;
                }

                public void setEnd_city_did(String end_city_did) {
                    this.end_city_did = end_city_did;
                }

                /**
                 * Kept as one text value; no list structure is imposed here.
                 */
                public String getPassed_city() {
                    return passed_city;
                }

                public void setPassed_city(String passed_city) {
                    this.passed_city = passed_city;
                }

                public String getPassed_city_en() {
                    return passed_city_en;
                }

                public void setPassed_city_en(String passed_city_en) {
                    this.passed_city_en = passed_city_en;
                }

                /**
                 * Returned as text with no checks on its form.
                 */
                public String getDetail_url() {
                    return detail_url;
                }

                public void setDetail_url(String detail_url) {
                    this.detail_url = detail_url;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getDestination() {
                    return destination;
                }

                public void setDestination(String destination) {
                    this.destination = destination;
                }

                public String getShip_name() {
                    return ship_name;
                }

                public void setShip_name(String ship_name) {
                    this.ship_name = ship_name;
                }

                /**
                 * Raw return like every accessor in this class, so null is possible.
                 */
                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }
            }
        }
    }
}
