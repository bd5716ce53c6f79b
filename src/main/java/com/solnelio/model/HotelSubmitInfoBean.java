/*
 * Holds a nested tree of plain values: a status code and message at the top, then a data section
 * split into room and hotel details, rate and price figures, search criteria and contact fields.
 * There is no logic beyond accessors, so no call order is needed, and setters just store the value
 * or reference given. Most String getters give back "" in place of null, and the two list getters
 * give back a fresh empty list, so callers can read those without null checks. Object getters,
 * primitive fields and a few String getters pass stored values through unchanged, so nulls, zeros
 * and false show up as they are.
 */
package com.solnelio.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder. Its getters add no defaults: getCode reads 0 and getData and getMsg read null
 * until their setters are called.
 */
public class HotelSubmitInfoBean {

    /**
     * Primitive int, so an unset code reads as 0 and can't be told apart from a code that was
     * explicitly set to 0.
     */
    private int code;
    /**
     * May be null. A chain such as getData().getGds_data().getTotal() throws NullPointerException
     * unless every link has been set.
     */
    private DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Returns the stored message unchanged, so null reaches the caller here, unlike the null-to-""
     * getters in the nested classes.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Groups the four sections below. Each of its getters returns the stored reference or null, so
     * check each section for null before reading its fields.
     */
    public static class DataBeanX {

        private DataBean data;
        /**
         * The underscore in the field name carries into the accessor names getGds_data and
         * setGds_data. Keep the field and accessors spelled alike when renaming.
         */
        private GdsDataBean gds_data;
        private ScreenBean screen;
        private UserBean user;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public GdsDataBean getGds_data() {
            return gds_data;
        }

        public void setGds_data(GdsDataBean gds_data) {
            this.gds_data = gds_data;
        }

        public ScreenBean getScreen() {
            return screen;
        }

        public void setScreen(ScreenBean screen) {
            this.screen = screen;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Room and hotel text details, all stored as Strings except detail_info. Every String
         * getter in this class maps null to "", so a caller reading an unset field gets "" rather
         * than null.
         */
        public static class DataBean {

            private String id;
            private String title;
            private String parent_name;
            private String dname;
            private String area_name;
            private String kid_clause;
            private String cancellation_clause;
            private String images;
            private String checkin_time;
            private String checkout_time;
            private String address;
            private String address_en;
            private String phone;
            /**
             * Independent of detail_info_str below. Setting one never updates the other, and no
             * method here converts between the object and the string.
             */
            private DetailInfoBean detail_info;
            private String detail_info_str;
            private String detail_id;
            /**
             * Capitalised as written, and its accessors keep that spelling. GdsDataBean declares
             * its own Bed_Code, and the two fields are never copied into each other.
             */
            private String Bed_Code;
            private String Bed_Code_en;
            private String GuaranteeType_str;
            private String Guarantee_title;
            private String Guarantee_info;

            /**
             * Null and "" read the same way: after setId(null) or setId("") this returns "" in
             * both cases. A caller that must tell "absent" from "empty" has to keep that fact
             * elsewhere.
             */
            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getParent_name() {
                return parent_name == null ? "" : parent_name;
            }

            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            public String getDname() {
                return dname == null ? "" : dname;
            }

            public void setDname(String dname) {
                this.dname = dname;
            }

            public String getArea_name() {
                return area_name == null ? "" : area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getKid_clause() {
                return kid_clause == null ? "" : kid_clause;
            }

            public void setKid_clause(String kid_clause) {
                this.kid_clause = kid_clause;
            }

            public String getCancellation_clause() {
                return cancellation_clause == null ? "" : cancellation_clause;
            }

            public void setCancellation_clause(String cancellation_clause) {
                this.cancellation_clause = cancellation_clause;
            }

            public String getImages() {
                return images == null ? "" : images;
            }

            public void setImages(String images) {
                this.images = images;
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

            public String getPhone() {
                return phone == null ? "" : phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * The only object-valued getter in this class, and it returns null when unset rather
             * than an empty DetailInfoBean. Check it before calling getName() or the others.
             */
            public DetailInfoBean getDetail_info() {
                return detail_info;
            }

            public void setDetail_info(DetailInfoBean detail_info) {
                this.detail_info = detail_info;
            }

            /**
             * Yields "" when unset, even if detail_info is set, because the two fields are filled
             * separately.
             */
            public String getDetail_info_str() {
                return detail_info_str == null ? "" : detail_info_str;
            }

            public void setDetail_info_str(String detail_info_str) {
                this.detail_info_str = detail_info_str;
            }

            public String getDetail_id() {
                return detail_id == null ? "" : detail_id;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }

            public String getBed_Code() {
                return Bed_Code == null ? "" : Bed_Code;
            }

            public void setBed_Code(String Bed_Code) {
                this.Bed_Code = Bed_Code;
            }

            public String getBed_Code_en() {
                return Bed_Code_en == null ? "" : Bed_Code_en;
            }

            public void setBed_Code_en(String Bed_Code_en) {
                this.Bed_Code_en = Bed_Code_en;
            }

            public String getGuaranteeType_str() {
                return GuaranteeType_str == null ? "" : GuaranteeType_str;
            }

            public void setGuaranteeType_str(String GuaranteeType_str) {
                this.GuaranteeType_str = GuaranteeType_str;
            }

            public String getGuarantee_title() {
                return Guarantee_title == null ? "" : Guarantee_title;
            }

            public void setGuarantee_title(String Guarantee_title) {
                this.Guarantee_title = Guarantee_title;
            }

            public String getGuarantee_info() {
                return Guarantee_info == null ? "" : Guarantee_info;
            }

            public void setGuarantee_info(String Guarantee_info) {
                this.Guarantee_info = Guarantee_info;
            }

            /**
             * Room facts held as four Strings, including the number-like acreage and
             * max_adult_num. Callers must parse these themselves, and since unset values read as
             * "", Integer.parseInt(getMax_adult_num()) on an unset bean throws
             * NumberFormatException.
             */
            public static class DetailInfoBean {

                private String name;
                private String acreage;
                private String max_adult_num;
                private String is_breakfast;

                public String getName() {
                    return name == null ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAcreage() {
                    return acreage == null ? "" : acreage;
                }

                public void setAcreage(String acreage) {
                    this.acreage = acreage;
                }

                public String getMax_adult_num() {
                    return max_adult_num == null ? "" : max_adult_num;
                }

                public void setMax_adult_num(String max_adult_num) {
                    this.max_adult_num = max_adult_num;
                }

                /**
                 * A String, not a boolean, so callers compare its text. GdsDataBean has a separate
                 * is_breakfast field that this one is never synchronised with.
                 */
                public String getIs_breakfast() {
                    return is_breakfast == null ? "" : is_breakfast;
                }

                public void setIs_breakfast(String is_breakfast) {
                    this.is_breakfast = is_breakfast;
                }
            }
        }

        /**
         * Rate, price and policy figures. Amounts are stored in several unrelated forms: Strings
         * such as Total, Base, price and base_total, floats such as total_room and tax, and int
         * service. No method here computes any field from another, so each one reads exactly what
         * was last set.
         */
        public static class GdsDataBean {

            /**
             * Fields in this class mix capitalised and lower-case names, and the accessors copy
             * each spelling, e.g. getTransactionId for TransactionId and getBase_total for
             * base_total.
             */
            private String TransactionId;
            private String Cancellation;
            private String Guarantee;
            private String Deposit;
            private String Total;
            private String Base;
            private String NoCancel;
            private String CancelDeadline;
            private String Hotel_Chain;
            private String Hotel_Code;
            private String Rate_description;
            private String Rate_comment;
            private String Description_Room_text;
            private String Extra_charges;
            private String Bed_Code;
            private String Bed_Quantity;
            private String Room_rate;
            private String Room_num;
            private String marriottSeniorDiscountTxt;
            private String is_breakfast;
            private String breakfast_info;
            private String is_lunch;
            private String is_dinner;
            private String price;
            private String base_total;
            private String tax_service;
            private String currency;
            private String currency_str;
            /**
             * The float totals read 0.0f when unset, because primitives have no null. An unset
             * total and a real zero look the same.
             */
            private float total_room;
            private float total_price;
            private float tax;
            /**
             * An int, while tax beside it is a float. Fractional values can't be stored here:
             * setService takes an int, so a caller holding 2.5 must convert before calling.
             */
            private int service;
            private String deposit_amount;
            private String base_deposit_amount;
            private float real_total_room;
            private float real_total_price;
            private float base_total_room;
            private float all_real_total_price;
            private float all_real_total_room;
            private float all_tax;
            private String room_name;
            private String return_amount;
            private String rmb_currency;
            private String GuaranteeType;
            private String RatePlanType;
            private String AbsoluteDeadline;
            private String DepositAmount;
            /**
             * Primitive boolean, so it reads false until setSmokingRoomIndicator(true) is called.
             */
            private boolean SmokingRoomIndicator;
            private String gds_fail_msg;
            /**
             * May be null as stored. Read it through getGuarantee_Arr, which substitutes an empty
             * list.
             */
            private List<GuaranteeArrBean> Guarantee_Arr;
            private List<PriceListBean> price_list;
            /**
             * Left null unless set, and getVip_desc returns it unchanged.
             */
            private VipDescBean vip_desc;

            /**
             * Returns null when unset, unlike most String getters in this class, so a caller that
             * tests getGds_fail_msg().isEmpty() must check for null first.
             */
            public String getGds_fail_msg() {
                return gds_fail_msg;
            }

            public void setGds_fail_msg(String gds_fail_msg) {
                this.gds_fail_msg = gds_fail_msg;
            }

            /**
             * Passes null through, like getGds_fail_msg.
             */
            public String getDescription_Room_text() {
                return Description_Room_text;
            }

            public void setDescription_Room_text(String description_Room_text) {
                // No "this." is needed: the parameter description_Room_text differs from the field
                // Description_Room_text in case, and Java names are case-sensitive, so the bare
                // name refers to the field.
                Description_Room_text = description_Room_text;
            }

            /**
             * An unset amount reads as "", so callers converting it to a number must handle the
             * empty string.
             */
            public String getReturn_amount() {
                return return_amount == null ? "" : return_amount;
            }

            public void setReturn_amount(String return_amount) {
                this.return_amount = return_amount;
            }

            /**
             * Returns the field unchanged, so null passes through, unlike the neighbouring
             * null-to-"" getters.
             */
            public String getMarriottSeniorDiscountTxt() {
                return marriottSeniorDiscountTxt;
            }

            public void setMarriottSeniorDiscountTxt(String marriottSeniorDiscountTxt) {
                this.marriottSeniorDiscountTxt = marriottSeniorDiscountTxt;
            }

            public String getRatePlanType() {
                return RatePlanType == null ? "" : RatePlanType;
            }

            public void setRatePlanType(String RatePlanType) {
                this.RatePlanType = RatePlanType;
            }

            public String getTotal() {
                return Total == null ? "" : Total;
            }

            public void setTotal(String Total) {
                this.Total = Total;
            }

            public String getBase() {
                return Base == null ? "" : Base;
            }

            public void setBase(String Base) {
                this.Base = Base;
            }

            public String getTransactionId() {
                return TransactionId == null ? "" : TransactionId;
            }

            public void setTransactionId(String TransactionId) {
                this.TransactionId = TransactionId;
            }

            /**
             * Another getter that passes null through. Treat a null result as "not set".
             */
            public String getExtra_charges() {
                return Extra_charges;
            }

            public void setExtra_charges(String Extra_charges) {
                this.Extra_charges = Extra_charges;
            }

            public String getRate_comment() {
                return Rate_comment == null ? "" : Rate_comment;
            }

            public void setRate_comment(String Rate_comment) {
                this.Rate_comment = Rate_comment;
            }

            public String getRate_description() {
                return Rate_description == null ? "" : Rate_description;
            }

            public void setRate_description(String Rate_description) {
                this.Rate_description = Rate_description;
            }

            public String getRoom_rate() {
                return Room_rate == null ? "" : Room_rate;
            }

            public void setRoom_rate(String Room_rate) {
                this.Room_rate = Room_rate;
            }

            public String getCancellation() {
                return Cancellation == null ? "" : Cancellation;
            }

            public void setCancellation(String Cancellation) {
                this.Cancellation = Cancellation;
            }

            public String getGuarantee() {
                return Guarantee == null ? "" : Guarantee;
            }

            public void setGuarantee(String Guarantee) {
                this.Guarantee = Guarantee;
            }

            /**
             * Returns Deposit unchanged, possibly null, while getDepositAmount and
             * getDeposit_amount map null to "". These are three distinct fields, and setting one
             * leaves the other two as they were.
             */
            public String getDeposit() {
                return Deposit;
            }

            public void setDeposit(String Deposit) {
                this.Deposit = Deposit;
            }

            public String getNoCancel() {
                return NoCancel == null ? "" : NoCancel;
            }

            public void setNoCancel(String NoCancel) {
                this.NoCancel = NoCancel;
            }

            public String getCancelDeadline() {
                return CancelDeadline == null ? "" : CancelDeadline;
            }

            public void setCancelDeadline(String CancelDeadline) {
                this.CancelDeadline = CancelDeadline;
            }

            /**
             * ScreenBean declares its own GuaranteeType, and DataBean has GuaranteeType_str. None
             * of them is derived from the others.
             */
            public String getGuaranteeType() {
                return GuaranteeType == null ? "" : GuaranteeType;
            }

            public void setGuaranteeType(String GuaranteeType) {
                this.GuaranteeType = GuaranteeType;
            }

            public String getAbsoluteDeadline() {
                return AbsoluteDeadline == null ? "" : AbsoluteDeadline;
            }

            public void setAbsoluteDeadline(String AbsoluteDeadline) {
                this.AbsoluteDeadline = AbsoluteDeadline;
            }

            public String getDepositAmount() {
                return DepositAmount == null ? "" : DepositAmount;
            }

            public void setDepositAmount(String DepositAmount) {
                this.DepositAmount = DepositAmount;
            }

            /**
             * Uses the "is" prefix for the boolean, while every other getter in the class starts
             * with "get".
             */
            public boolean isSmokingRoomIndicator() {
                return SmokingRoomIndicator;
            }

            public void setSmokingRoomIndicator(boolean SmokingRoomIndicator) {
                this.SmokingRoomIndicator = SmokingRoomIndicator;
            }

            public String getIs_breakfast() {
                return is_breakfast == null ? "" : is_breakfast;
            }

            public void setIs_breakfast(String is_breakfast) {
                this.is_breakfast = is_breakfast;
            }

            public String getBreakfast_info() {
                return breakfast_info == null ? "" : breakfast_info;
            }

            public void setBreakfast_info(String breakfast_info) {
                this.breakfast_info = breakfast_info;
            }

            public String getIs_lunch() {
                return is_lunch == null ? "" : is_lunch;
            }

            public void setIs_lunch(String is_lunch) {
                this.is_lunch = is_lunch;
            }

            public String getIs_dinner() {
                return is_dinner == null ? "" : is_dinner;
            }

            public void setIs_dinner(String is_dinner) {
                this.is_dinner = is_dinner;
            }

            public String getBed_Code() {
                return Bed_Code == null ? "" : Bed_Code;
            }

            public void setBed_Code(String Bed_Code) {
                this.Bed_Code = Bed_Code;
            }

            public String getBed_Quantity() {
                return Bed_Quantity == null ? "" : Bed_Quantity;
            }

            public void setBed_Quantity(String Bed_Quantity) {
                this.Bed_Quantity = Bed_Quantity;
            }

            /**
             * Primitive float, so no null check is needed. An unset total reads as 0.0f.
             */
            public float getTotal_price() {
                return total_price;
            }

            public void setTotal_price(float total_price) {
                this.total_price = total_price;
            }

            public float getTotal_room() {
                return total_room;
            }

            public void setTotal_room(float total_room) {
                this.total_room = total_room;
            }

            public float getTax() {
                return tax;
            }

            public void setTax(float tax) {
                this.tax = tax;
            }

            /**
             * Returns the int as stored, 0 when unset.
             */
            public int getService() {
                return service;
            }

            public void setService(int service) {
                this.service = service;
            }

            public String getHotel_Code() {
                return Hotel_Code == null ? "" : Hotel_Code;
            }

            public void setHotel_Code(String Hotel_Code) {
                this.Hotel_Code = Hotel_Code;
            }

            public String getHotel_Chain() {
                return Hotel_Chain == null ? "" : Hotel_Chain;
            }

            public void setHotel_Chain(String Hotel_Chain) {
                this.Hotel_Chain = Hotel_Chain;
            }

            public String getRoom_num() {
                return Room_num == null ? "" : Room_num;
            }

            public void setRoom_num(String Room_num) {
                this.Room_num = Room_num;
            }

            /**
             * Stored, not calculated. Setting total_price does not change real_total_price, and
             * neither does setting any price_list entry.
             */
            public float getReal_total_price() {
                return real_total_price;
            }

            public void setReal_total_price(float real_total_price) {
                this.real_total_price = real_total_price;
            }

            public float getReal_total_room() {
                return real_total_room;
            }

            public void setReal_total_room(float real_total_room) {
                this.real_total_room = real_total_room;
            }

            public float getBase_total_room() {
                return base_total_room;
            }

            public void setBase_total_room(float base_total_room) {
                this.base_total_room = base_total_room;
            }

            /**
             * The all_* figures are separate fields like the rest, with no summing over
             * price_list. A caller that changes a per-date entry must set these totals too if it
             * needs them to match.
             */
            public float getAll_real_total_price() {
                return all_real_total_price;
            }

            public void setAll_real_total_price(float all_real_total_price) {
                this.all_real_total_price = all_real_total_price;
            }

            public float getAll_real_total_room() {
                return all_real_total_room;
            }

            public void setAll_real_total_room(float all_real_total_room) {
                this.all_real_total_room = all_real_total_room;
            }

            public float getAll_tax() {
                return all_tax;
            }

            public void setAll_tax(float all_tax) {
                this.all_tax = all_tax;
            }

            public String getRoom_name() {
                return room_name == null ? "" : room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getCurrency_str() {
                return currency_str == null ? "" : currency_str;
            }

            public void setCurrency_str(String currency_str) {
                this.currency_str = currency_str;
            }

            public String getCurrency() {
                return currency == null ? "" : currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            /**
             * A String, separate from the float tax and the int service. Updating either of those
             * leaves tax_service untouched.
             */
            public String getTax_service() {
                return tax_service == null ? "" : tax_service;
            }

            public void setTax_service(String tax_service) {
                this.tax_service = tax_service;
            }

            public String getBase_total() {
                return base_total == null ? "" : base_total;
            }

            public void setBase_total(String base_total) {
                this.base_total = base_total;
            }

            public String getPrice() {
                return price == null ? "" : price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDeposit_amount() {
                return deposit_amount == null ? "" : deposit_amount;
            }

            public void setDeposit_amount(String deposit_amount) {
                this.deposit_amount = deposit_amount;
            }

            public String getBase_deposit_amount() {
                return base_deposit_amount == null ? "" : base_deposit_amount;
            }

            public void setBase_deposit_amount(String base_deposit_amount) {
                this.base_deposit_amount = base_deposit_amount;
            }

            public String getRmb_currency() {
                return rmb_currency == null ? "" : rmb_currency;
            }

            public void setRmb_currency(String rmb_currency) {
                this.rmb_currency = rmb_currency;
            }

            /**
             * Returns a new empty ArrayList when the field is null, without storing it. So
             * getPrice_list().add(x) on an unset bean adds to a temporary list: the field stays
             * null, and the next call returns another empty list. Use setPrice_list to store
             * entries.
             */
            public List<PriceListBean> getPrice_list() {
                return price_list == null ? new ArrayList<>() : price_list;
            }

            public void setPrice_list(List<PriceListBean> price_list) {
                // Keeps the caller's list itself, so later changes to that list show through
                // getPrice_list. Passing null brings back the empty-list default.
                this.price_list = price_list;
            }

            public List<GuaranteeArrBean> getGuarantee_Arr() {
                // Same as getPrice_list: when the field is null, each call builds a separate,
                // unstored empty list, so adding to the result has no lasting effect.
                return Guarantee_Arr == null ? new ArrayList<>() : Guarantee_Arr;
            }

            public void setGuarantee_Arr(List<GuaranteeArrBean> Guarantee_Arr) {
                this.Guarantee_Arr = Guarantee_Arr;
            }

            /**
             * Returns null when unset rather than an empty VipDescBean. Check it before reading
             * getName() or the other fields.
             */
            public VipDescBean getVip_desc() {
                return vip_desc;
            }

            public void setVip_desc(VipDescBean vip_desc) {
                this.vip_desc = vip_desc;
            }

            /**
             * One guarantee entry of three Strings, each read back as "" when unset.
             */
            public static class GuaranteeArrBean {

                private String id;
                private String tag_Code;
                private String title_en;

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle_en() {
                    return title_en == null ? "" : title_en;
                }

                public void setTitle_en(String title_en) {
                    this.title_en = title_en;
                }

                /**
                 * The field is named tag_Code with mixed case, and the accessor keeps that
                 * spelling as getTag_Code.
                 */
                public String getTag_Code() {
                    return tag_Code == null ? "" : tag_Code;
                }

                public void setTag_Code(String tag_Code) {
                    this.tag_Code = tag_Code;
                }
            }

            /**
             * One entry of the per-date price list, mixing a String date, an int differ_price,
             * float amounts and String amounts. No method relates one entry to another or to the
             * totals in GdsDataBean.
             */
            public static class PriceListBean {

                private String date;
                private int differ_price;
                /**
                 * A String kept apart from the float base below. Setting one doesn't update the
                 * other.
                 */
                private String HotelRateByDate_Base;
                private float base;
                private String night_price;
                /**
                 * real_room and total_real_room are independent floats. total_real_room is not
                 * summed from real_room by anything here.
                 */
                private float real_room;
                private float total_real_room;

                public String getDate() {
                    return date == null ? "" : date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public int getDiffer_price() {
                    return differ_price;
                }

                public void setDiffer_price(int differ_price) {
                    this.differ_price = differ_price;
                }

                /**
                 * Refers to discount_id, which is declared further down. Java resolves fields by
                 * class, not by position, so this compiles and works.
                 */
                public int getDiscount_id() {
                    return discount_id;
                }

                public void setDiscount_id(int discount_id) {
                    this.discount_id = discount_id;
                }

                /**
                 * Declared after its accessors. Moving it changes nothing at run time, and as an
                 * int it reads 0 when unset.
                 */
                private int discount_id;

                public float getBase() {
                    return base;
                }

                public void setBase(float base) {
                    this.base = base;
                }

                public String getHotelRateByDate_Base() {
                    return HotelRateByDate_Base == null ? "" : HotelRateByDate_Base;
                }

                public void setHotelRateByDate_Base(String HotelRateByDate_Base) {
                    this.HotelRateByDate_Base = HotelRateByDate_Base;
                }

                public float getReal_room() {
                    return real_room;
                }

                public void setReal_room(float real_room) {
                    this.real_room = real_room;
                }

                public float getTotal_real_room() {
                    return total_real_room;
                }

                public void setTotal_real_room(float total_real_room) {
                    this.total_real_room = total_real_room;
                }


                /**
                 * A String, unlike the float per-date amounts in this entry, and "" when unset.
                 */
                public String getNight_price() {
                    return night_price == null ? "" : night_price;
                }

                public void setNight_price(String night_price) {
                    this.night_price = night_price;
                }
            }

            /**
             * Four display Strings, each returned as "" when unset. The whole object may still be
             * absent, since getVip_desc can return null.
             */
            public static class VipDescBean {

                private String desc;
                private String group;
                private String icon;
                private String name;


                public String getDesc() {
                    return desc == null ? "" : desc;
                }


                public void setDesc(String desc) {
                    this.desc = desc;
                }


                public String getGroup() {
                    return group == null ? "" : group;
                }


                public void setGroup(String group) {
                    this.group = group;
                }


                public String getIcon() {
                    return icon == null ? "" : icon;
                }


                public void setIcon(String icon) {
                    this.icon = icon;
                }


                public String getName() {
                    return name == null ? "" : name;
                }


                public void setName(String name) {
                    this.name = name;
                }
            }
        }


        /**
         * Contact fields stored as given, with no format checks. Each getter returns "" when
         * unset, so an empty phone or email can't be told apart from one that was never set.
         */
        public static class UserBean {

            private String user_phone;
            private String user_name;
            private String user_email;
            private String global_roaming;


            public String getUser_phone() {
                return user_phone == null ? "" : user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public String getUser_name() {
                return user_name == null ? "" : user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_email() {
                return user_email == null ? "" : user_email;
            }

            public void setUser_email(String user_email) {
                this.user_email = user_email;
            }

            /**
             * A String read as "" when unset. Callers interpret its text themselves.
             */
            public String getGlobal_roaming() {
                return global_roaming == null ? "" : global_roaming;
            }

            public void setGlobal_roaming(String global_roaming) {
                this.global_roaming = global_roaming;
            }
        }

        /**
         * Stay criteria. Counts such as adult, hotel_id and night are ints that read 0 when unset,
         * while child and room are Strings that read "". Nothing here checks the dates or computes
         * night from checkin and checkout.
         */
        public static class ScreenBean {

            private String checkin;
            private String checkout;
            private int adult;
            private String child;
            private String room;
            /**
             * Separate from GdsDataBean's RatePlanType, and nothing copies between them.
             */
            private String RatePlanType;
            private String GuaranteeType;
            private int hotel_id;
            private int night;

            public String getCheckin() {
                return checkin == null ? "" : checkin;
            }

            public void setCheckin(String checkin) {
                this.checkin = checkin;
            }

            public String getCheckout() {
                return checkout == null ? "" : checkout;
            }

            public void setCheckout(String checkout) {
                this.checkout = checkout;
            }

            /**
             * Reads 0 when unset, the same as an explicit zero.
             */
            public int getAdult() {
                return adult;
            }

            public void setAdult(int adult) {
                this.adult = adult;
            }

            /**
             * A String, unlike the int adult, so a caller needing a number must parse it and
             * handle "" for the unset case.
             */
            public String getChild() {
                return child == null ? "" : child;
            }

            public void setChild(String child) {
                this.child = child;
            }

            /**
             * Also a String. Parsing "" from an unset value throws NumberFormatException.
             */
            public String getRoom() {
                return room == null ? "" : room;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public String getRatePlanType() {
                return RatePlanType == null ? "" : RatePlanType;
            }

            public void setRatePlanType(String RatePlanType) {
                this.RatePlanType = RatePlanType;
            }

            public String getGuaranteeType() {
                return GuaranteeType == null ? "" : GuaranteeType;
            }

            public void setGuaranteeType(String GuaranteeType) {
                this.GuaranteeType = GuaranteeType;
            }

            /**
             * An int, so it reads 0 when unset.
             */
            public int getHotel_id() {
                return hotel_id;
            }

            public void setHotel_id(int hotel_id) {
                this.hotel_id = hotel_id;
            }

            /**
             * Stored as set and never recomputed from the checkin and checkout Strings, so the two
             * can disagree if only one is updated.
             */
            public int getNight() {
                return night;
            }

            public void setNight(int night) {
                this.night = night;
            }
        }
    }
}
