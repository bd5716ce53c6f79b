/*
 * Holds a hotel order detail response: an outer envelope of a numeric code, a msg text and a
 * DataBean payload. DataBean carries booking, hotel, guest, price, currency, guarantee and
 * cancellation values, plus a nested coupon record and a list of guest name entries. All four
 * types are plain holders whose getters and setters only read and write fields, apart from null
 * checks in some getters. Some getters turn a null field into an empty string while the rest
 * return null as stored, so callers must know which kind they are reading.
 */
package com.solnelio.model;

import java.util.List;

public class OrderHotelDetialBean {

    /**
     * A primitive int, so it reads 0 when never set; nothing in this class gives its values a
     * meaning.
     */
    private int code;
    /**
     * Null until set, and getData does no null check, so reading DataBean fields through it needs
     * a guard.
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

    /**
     * Payload of the detail response. Most values are strings even when they read as numbers or
     * flags, such as prices, counts and is_cancel, so any arithmetic or comparison happens in
     * callers after parsing. Only refund_available, stay_night, babys and the discount flag are
     * ints, and these default to 0.
     */
    public static class DataBean {
        private int refund_available;
        private String coupon;

        /**
         * The capitalised field names are kept as declared. Their setters assign without this.
         * because the lower-case parameter name differs from the field by case and does not shadow
         * it.
         */
        private String BookingConfirmation;
        private String HotelRuleItem_Cancellation;
        /**
         * Held as a string, so a numeric check needs parsing or string comparison.
         * GuaranteeTypeStr below is a separate field, and nothing here keeps the two in step.
         */
        private String GuaranteeType; // 担保类型，根据这个数字判断

        private String GuaranteeTypeStr;//担保类型

        /**
         * Its getter returns an empty string when null, unlike the nearby is_cancel and
         * is_allow_cancel, whose getters return null.
         */
        private String  cancel_deadline;


        private String Guarantee_explain; // 余额担保说明

        /**
         * order_state and order_stage are distinct fields with near-identical names, and nothing
         * here derives one from the other.
         */
        private String order_state;

        private String order_stage;

        private String area_code;
        /**
         * currency, actual_price, all_rate and the currency_* fields are independent strings, and
         * no total is computed here. For example, currency_total is never checked against
         * currency_base plus currency_tax.
         */
        private String currency;
        private String actual_price;
        private String all_rate;
        private String now_currency_type;
        private String symbol;

        private String currency_type;
        private String currency_total;
        private String currency_base;
        private String currency_tax;
        private String is_cancel;
        private String is_allow_cancel;

        private String detail_name_en;
        private String detail_name;

        /**
         * guest_str is a single text value kept apart from the structured guest_info list; neither
         * is built from the other.
         */
        private String guest_str;
        private int stay_night;
        private String gds_fail_msg; // 状态为3的时候有
        private String Description_Room_text;
        private String Rate_description;


        /**
         * A missing value reads as 0 because the field is a primitive int, so absence and an
         * explicit 0 look the same to callers.
         */
        private int marriottSeniorDiscount;// 万豪高级折扣显示0├---> 万豪高级折扣不显示1├-->万豪高级折扣显示
        private String marriottSeniorDiscountTxt;// 万豪高级折扣说明内容



        /**
         * Null becomes an empty string, so the result can be shown directly, but an empty result
         * must be checked before it is parsed as a number. The getter sits above its field, which
         * Java allows for instance fields.
         */
        public String getReturn_amount() {
            return return_amount==null?"":return_amount;
        }

        public void setReturn_amount(String return_amount) {
            this.return_amount = return_amount;
        }

        private String return_amount; // 优惠券抵扣金额

        /**
         * Returns the nested coupon record as stored, which is null when absent, even though that
         * record's own getters never return null.
         */
        public Return_CouponBean getCoupon_retrun_log() {
            return coupon_retrun_log;
        }

        public void setCoupon_retrun_log(Return_CouponBean coupon_retrun_log) {
            this.coupon_retrun_log = coupon_retrun_log;
        }

        /**
         * {
         "cid": 2, //优惠券ID
         "name": "A限时优惠券", //优惠券名称
         "price": 50, //金额
         "desc": "新用户首次下单可用！" //描述
         }
         */
        private Return_CouponBean coupon_retrun_log;

        /**
         * A separate field from return_amount despite the same comment. Both getters turn null
         * into an empty string.
         */
        private String coupon_money_end; // 优惠券抵扣金额

        public String getCoupon_money_end() {
            return coupon_money_end==null? "": coupon_money_end;
        }

        public void setCoupon_money_end(String coupon_money_end) {
            this.coupon_money_end = coupon_money_end;
        }

        /**
         * Both base getters turn null into an empty string. An order with no base amount therefore
         * yields base_currency_type "" and base_total "" rather than null.
         */
        private String base_currency_type;
        private String base_total;

        public String getBase_currency_type() {
            return base_currency_type==null? "": base_currency_type;
        }

        public void setBase_currency_type(String base_currency_type) {
            this.base_currency_type = base_currency_type;
        }

        public String getBase_total() {
            return base_total ==null?"": base_total;
        }

        public void setBase_total(String base_total) {
            this.base_total = base_total;
        }

        /**
         * Returns an empty string on null, while the paired getGuarantee_explain returns null as
         * stored.
         */
        public String getGuarantee_title() {
            return Guarantee_title==null?"": Guarantee_title;
        }

        public void setGuarantee_title(String guarantee_title) {
            Guarantee_title = guarantee_title;
        }

        private String Guarantee_title; // 余额担保标题

        /**
         * Returns 0 when never set; what non-zero values mean is decided outside this class.
         */
        public int getRefund_available() {
            return refund_available;
        }

        public void setRefund_available(int refund_available) {
            this.refund_available = refund_available;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        /**
         * The coupon applied to the order. Every getter maps null to an empty string, so a record
         * with missing keys still yields printable text. price is text, so the 50 in the sample
         * must be parsed before any arithmetic, and an empty string would fail that parse.
         */
        public static class Return_CouponBean{
            /**
             * cid : 2
             * name : A限时优惠券
             * price : 50
             * desc : 新用户首次下单可用！
             */

            private String cid;
            private String name;
            private String price;
            private String desc;

            public String getCid() {
                return cid==null?"": cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getName() {
                return name==null?"": name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price==null?"": price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDesc() {
                return desc==null?"": desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * order_id, p_id, hotel_id, uid and order_number are plain strings whose getters have no
         * default, so any of them may be null.
         */
        private String order_id;
        private String p_id;
        private String img;
        private String title;
        private String title_en;
        private String checkin_time;
        private String checkout_time;
        private String address_en;
        private String address;
        private String hotel_id;
        private String hotel_phone;
        private String request_token;
        private String d_parent_name;
        private String d_name;
        private String order_number;
        private String name;
        /**
         * adults and kids are strings while babys is an int, so totalling guests needs mixed
         * handling. For example, "2", "1" and 0 must be parsed and added to give 3.
         */
        private String adults;
        private String kids;
        private int babys;
        /**
         * stime and etime each have a matching sweek_day and eweek_day field. Nothing keeps a
         * weekday consistent with its value.
         */
        private String stime;
        private String etime;
        private String sweek_day;
        private String eweek_day;
        private String is_breakfast;
        private String add_date;
        private String uid;
        private String contact_name;
        private String phone;
        private String email;
        /**
         * flight_fee, room_price and room_count are independent strings; no room total is derived
         * from price times count here.
         */
        private String flight_fee;
        private String room_price;
        private String room_count;
        /**
         * Null when absent. getGuest_info returns this same list object, so changes made through
         * the returned list show up in this bean.
         */
        private List<GuestInfoBean> guest_info;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getCheckin_time() {
            return checkin_time;
        }

        public void setCheckin_time(String checkin_time) {
            this.checkin_time = checkin_time;
        }

        public String getCheckout_time() {
            return checkout_time;
        }

        public void setCheckout_time(String checkout_time) {
            this.checkout_time = checkout_time;
        }

        public String getAddress_en() {
            return address_en;
        }

        public void setAddress_en(String address_en) {
            this.address_en = address_en;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public String getHotel_phone() {
            return hotel_phone;
        }

        public void setHotel_phone(String hotel_phone) {
            this.hotel_phone = hotel_phone;
        }

        public String getRequest_token() {
            return request_token;
        }

        public void setRequest_token(String request_token) {
            this.request_token = request_token;
        }

        public String getD_parent_name() {
            return d_parent_name;
        }

        public void setD_parent_name(String d_parent_name) {
            this.d_parent_name = d_parent_name;
        }

        public String getD_name() {
            return d_name;
        }

        public void setD_name(String d_name) {
            this.d_name = d_name;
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

        public int getBabys() {
            return babys;
        }

        public void setBabys(int babys) {
            this.babys = babys;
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

        public String getSweek_day() {
            return sweek_day;
        }

        public void setSweek_day(String sweek_day) {
            this.sweek_day = sweek_day;
        }

        public String getEweek_day() {
            return eweek_day;
        }

        public void setEweek_day(String eweek_day) {
            this.eweek_day = eweek_day;
        }

        public String getIs_breakfast() {
            return is_breakfast;
        }

        public void setIs_breakfast(String is_breakfast) {
            this.is_breakfast = is_breakfast;
        }

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFlight_fee() {
            return flight_fee;
        }

        public void setFlight_fee(String flight_fee) {
            this.flight_fee = flight_fee;
        }

        public String getRoom_price() {
            return room_price;
        }

        public void setRoom_price(String room_price) {
            this.room_price = room_price;
        }

        public String getRoom_count() {
            return room_count;
        }

        public void setRoom_count(String room_count) {
            this.room_count = room_count;
        }

        public String getBookingConfirmation() {
            return BookingConfirmation;
        }

        public void setBookingConfirmation(String bookingConfirmation) {
            BookingConfirmation = bookingConfirmation;
        }

        public String getHotelRuleItem_Cancellation() {
            return HotelRuleItem_Cancellation;
        }

        public void setHotelRuleItem_Cancellation(String hotelRuleItem_Cancellation) {
            HotelRuleItem_Cancellation = hotelRuleItem_Cancellation;
        }

        public String getGuaranteeType() {
            return GuaranteeType;
        }

        public void setGuaranteeType(String guaranteeType) {
            GuaranteeType = guaranteeType;
        }

        public String getGuaranteeTypeStr() {
            return GuaranteeTypeStr;
        }

        public void setGuaranteeTypeStr(String guaranteeTypeStr) {
            GuaranteeTypeStr = guaranteeTypeStr;
        }

        public String getIs_cancel() {
            return is_cancel;
        }

        public void setIs_cancel(String is_cancel) {
            this.is_cancel = is_cancel;
        }

        public String getIs_allow_cancel() {
            return is_allow_cancel;
        }

        public void setIs_allow_cancel(String is_allow_cancel) {
            this.is_allow_cancel = is_allow_cancel;
        }

        /**
         * Maps null to an empty string, so an unset deadline cannot be told apart from one sent as
         * empty text.
         */
        public String getCancel_deadline() {
            return cancel_deadline==null?"":cancel_deadline;
        }

        public void setCancel_deadline(String cancel_deadline) {
            this.cancel_deadline = cancel_deadline;
        }

        public String getGuarantee_explain() {
            return Guarantee_explain;
        }

        public void setGuarantee_explain(String guarantee_explain) {
            Guarantee_explain = guarantee_explain;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getOrder_stage() {
            return order_stage;
        }

        public void setOrder_stage(String order_stage) {
            this.order_stage = order_stage;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public String getNow_currency_type() {
            return now_currency_type;
        }

        public void setNow_currency_type(String now_currency_type) {
            this.now_currency_type = now_currency_type;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getAll_rate() {
            return all_rate;
        }

        public void setAll_rate(String all_rate) {
            this.all_rate = all_rate;
        }

        public String getCurrency_type() {
            return currency_type;
        }

        public void setCurrency_type(String currency_type) {
            this.currency_type = currency_type;
        }

        public String getCurrency_total() {
            return currency_total;
        }

        public void setCurrency_total(String currency_total) {
            this.currency_total = currency_total;
        }

        public String getCurrency_base() {
            return currency_base;
        }

        public void setCurrency_base(String currency_base) {
            this.currency_base = currency_base;
        }

        public String getCurrency_tax() {
            return currency_tax;
        }

        public void setCurrency_tax(String currency_tax) {
            this.currency_tax = currency_tax;
        }

        public String getDetail_name_en() {
            return detail_name_en;
        }

        public void setDetail_name_en(String detail_name_en) {
            this.detail_name_en = detail_name_en;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

        public String getGuest_str() {
            return guest_str;
        }

        public void setGuest_str(String guest_str) {
            this.guest_str = guest_str;
        }

        /**
         * Stored on its own; nothing here recomputes it from stime and etime.
         */
        public int getStay_night() {
            return stay_night;
        }

        public void setStay_night(int stay_night) {
            this.stay_night = stay_night;
        }

        public String getGds_fail_msg() {
            return gds_fail_msg;
        }

        public void setGds_fail_msg(String gds_fail_msg) {
            this.gds_fail_msg = gds_fail_msg;
        }

        public String getDescription_Room_text() {
            return Description_Room_text;
        }

        public void setDescription_Room_text(String description_Room_text) {
            Description_Room_text = description_Room_text;
        }

        public String getRate_description() {
            return Rate_description;
        }

        public void setRate_description(String rate_description) {
            Rate_description = rate_description;
        }

        public int getMarriottSeniorDiscount() {
            return marriottSeniorDiscount;
        }

        public void setMarriottSeniorDiscount(int marriottSeniorDiscount) {
            this.marriottSeniorDiscount = marriottSeniorDiscount;
        }

        public String getMarriottSeniorDiscountTxt() {
            return marriottSeniorDiscountTxt;
        }

        public void setMarriottSeniorDiscountTxt(String marriottSeniorDiscountTxt) {
            this.marriottSeniorDiscountTxt = marriottSeniorDiscountTxt;
        }

        public List<GuestInfoBean> getGuest_info() {
            return guest_info;
        }

        public void setGuest_info(List<GuestInfoBean> guest_info) {
            this.guest_info = guest_info;
        }

        /**
         * One guest name entry. Unlike the coupon record, its getters return null for missing
         * names.
         */
        public static class GuestInfoBean {

            private String en_frist_name;
            private String en_name;

            public String getEn_frist_name() {
                return en_frist_name;
            }

            public void setEn_frist_name(String en_frist_name) {
                this.en_frist_name = en_frist_name;
            }

            public String getEn_name() {
                return en_name;
            }

            public void setEn_name(String en_name) {
                this.en_name = en_name;
            }
        }
    }
}
