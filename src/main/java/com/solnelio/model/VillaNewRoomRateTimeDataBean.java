/*
 * Models a JSON rate response: an integer status code, a message and a list of rate entries, each
 * describing one priced stay for a room type. An entry holds stay dates and price, tax, fee and
 * total amounts as strings, plus names and descriptions in English and Chinese, a map of per-day
 * fee lists and an optional package object. Gson fills all of these, with capitalised JSON keys
 * bound through annotations. VillaNewRoomDataBean.DataBean keeps a list of these entries, which is
 * why both classes implement Serializable. The entry class defines no equals or hashCode, so two
 * entries are equal only when they are the same object.
 */
package com.solnelio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class VillaNewRoomRateTimeDataBean implements Serializable {

    /**
     * Stays 0 when the JSON omits code, since an int cannot be null.
     */
    private int code;
    private String msg;
    /**
     * Null when the JSON omits data; the getter hands back this same list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Like the room-list DataBean this class is Serializable, since the room list holds it.
     * A room list that gets serialized may carry roomTimeData along with it.
     */
    public static class DataBean implements Serializable {

        /**
         * Identifiers such as r_id and p_id are Strings, so they keep whatever text the server
         * sends with no numeric conversion.
         */
        private String r_id;
        private String day_diff;
        /**
         * Prices, fees, taxes and totals are all kept as the raw JSON strings, so any arithmetic
         * or comparison must parse them first. That parsing must also cope with null or
         * non-numeric text, which it would otherwise reject with an exception.
         */
        private String base_price;
        private String base_price_symbol;
        private String mini_stay;
        /**
         * A String here but an int in the room-list entry, so comparing the two bedroom values
         * needs a conversion.
         */
        private String bedroom;
        private String max_person;
        private String price;
        private String symbol;
        /**
         * total and total_original are separate strings; nothing here computes one from the other
         * or from price, tax and fees.
         */
        private String total;
        private String total_original;
        /**
         * start and end are plain strings; nothing in this class parses them or checks that end
         * follows start.
         */
        private String start;
        private String end;
        private String tax;
        private String service_fee;
        private String day_fee;
        @SerializedName("HotelCode")
        private String hotelCode;
        @SerializedName("InvTypeCode")
        private String invTypeCode;
        /**
         * A single String here, while the room-list entry reads the same key as a list; Gson
         * cannot read a JSON array into this field.
         */
        @SerializedName("NumberOfGuests")
        private String numberOfGuests;
        private String roomTypeName;
        private String roomTypeName_zh;
        /**
         * early_bird, discount_info, is_discount and discount are ints that become 0 when their
         * keys are missing, so a sent 0 cannot be told apart from an absent key.
         */
        private int early_bird;
        private int discount_info;
        private int is_discount;
        /**
         * Names and descriptions arrive as separate English and Chinese fields; nothing here picks
         * one by locale.
         */
        private String r_names_en;
        private String r_names_zh;
        private String r_descriptions_en;
        private String r_descriptions_zh;
        private String r_longDescriptions_en;
        /**
         * Maps each String key to a list of VillaNewRoomEveryDayFeeBean; because it is typed as
         * HashMap, Gson builds a HashMap and the setter accepts nothing else. Serializing an entry
         * with this map set requires VillaNewRoomEveryDayFeeBean to be Serializable as well.
         */
        private HashMap<String,List<VillaNewRoomEveryDayFeeBean>>every_day_fee;
        private String clean_price;
        private String p_id;
        private String type;
        private String numberBedrooms;
        private String memo;
        private String per_price;
        private String flag;
        private int discount;
        private String minRate;
        private String r_longDescriptions_zh;

        private String return_amount;

        /**
         * RatePlanCode and BookingLimit come from capitalised JSON keys, bound here by annotation.
         */
        @SerializedName("RatePlanCode")
        private String ratePlanCode;
        @SerializedName("BookingLimit")
        private String bookingLimit;

        /**
         * A nested JSON object, null when absent; like the fee map, its class must be Serializable
         * for an entry holding it to be serialized.
         */
        private PackageInfoBean package_info;
        private String verify_code;

        public String getR_id() {
            return r_id;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public String getDay_fee() {
            return day_fee;
        }

        public void setDay_fee(String day_fee) {
            this.day_fee = day_fee;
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

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getBedroom() {
            return bedroom;
        }

        public void setBedroom(String bedroom) {
            this.bedroom = bedroom;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getPer_price() {
            return per_price;
        }

        public void setPer_price(String per_price) {
            this.per_price = per_price;
        }

        public String getMini_stay() {
            return mini_stay;
        }

        public void setMini_stay(String mini_stay) {
            this.mini_stay = mini_stay;
        }

        public String getDay_diff() {
            return day_diff;
        }

        public void setDay_diff(String day_diff) {
            this.day_diff = day_diff;
        }

        public String getService_fee() {
            return service_fee;
        }

        public void setService_fee(String service_fee) {
            this.service_fee = service_fee;
        }

        public String getMax_person() {
            return max_person;
        }

        public void setMax_person(String max_person) {
            this.max_person = max_person;
        }

        public String getClean_price() {
            return clean_price;
        }

        public void setClean_price(String clean_price) {
            this.clean_price = clean_price;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBase_price() {
            return base_price;
        }

        public void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        public String getBase_price_symbol() {
            return base_price_symbol;
        }

        public void setBase_price_symbol(String base_price_symbol) {
            this.base_price_symbol = base_price_symbol;
        }

        public int getEarly_bird() {
            return early_bird;
        }

        public void setEarly_bird(int early_bird) {
            this.early_bird = early_bird;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Declared among the methods, yet it is an ordinary instance field: Gson fills it from the
         * old_price key, and Java serialization writes it like the fields above.
         */
        private String old_price;

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public int getDiscount_info() {
            return discount_info;
        }

        public void setDiscount_info(int discount_info) {
            this.discount_info = discount_info;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(int is_discount) {
            this.is_discount = is_discount;
        }

        public String getMinRate() {
            return minRate;
        }

        public void setMinRate(String minRate) {
            this.minRate = minRate;
        }

        public String getReturn_amount() {
            return return_amount;
        }

        public void setReturn_amount(String return_amount) {
            this.return_amount = return_amount;
        }

        public PackageInfoBean getPackage_info() {
            return package_info;
        }

        public void setPackage_info(PackageInfoBean package_info) {
            this.package_info = package_info;
        }

        public String getTotal_original() {
            return total_original;
        }

        public void setTotal_original(String total_original) {
            this.total_original = total_original;
        }

        public String getBookingLimit() {
            return bookingLimit;
        }

        public void setBookingLimit(String bookingLimit) {
            this.bookingLimit = bookingLimit;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getHotelCode() {
            return hotelCode;
        }

        public void setHotelCode(String hotelCode) {
            this.hotelCode = hotelCode;
        }

        public String getRoomTypeName_zh() {
            return roomTypeName_zh;
        }

        public void setRoomTypeName_zh(String roomTypeName_zh) {
            this.roomTypeName_zh = roomTypeName_zh;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.roomTypeName = roomTypeName;
        }

        public String getNumberBedrooms() {
            return numberBedrooms;
        }

        public void setNumberBedrooms(String numberBedrooms) {
            this.numberBedrooms = numberBedrooms;
        }

        public String getRatePlanCode() {
            return ratePlanCode;
        }

        public void setRatePlanCode(String ratePlanCode) {
            this.ratePlanCode = ratePlanCode;
        }

        public String getInvTypeCode() {
            return invTypeCode;
        }

        public void setInvTypeCode(String invTypeCode) {
            this.invTypeCode = invTypeCode;
        }

        public String getNumberOfGuests() {
            return numberOfGuests;
        }

        public void setNumberOfGuests(String numberOfGuests) {
            this.numberOfGuests = numberOfGuests;
        }


        public String getR_names_en() {
            return r_names_en;
        }

        public void setR_names_en(String r_names_en) {
            this.r_names_en = r_names_en;
        }

        public String getR_names_zh() {
            return r_names_zh;
        }

        public void setR_names_zh(String r_names_zh) {
            this.r_names_zh = r_names_zh;
        }

        public String getR_descriptions_en() {
            return r_descriptions_en;
        }

        public void setR_descriptions_en(String r_descriptions_en) {
            this.r_descriptions_en = r_descriptions_en;
        }

        public String getR_descriptions_zh() {
            return r_descriptions_zh;
        }

        public void setR_descriptions_zh(String r_descriptions_zh) {
            this.r_descriptions_zh = r_descriptions_zh;
        }

        public String getR_longDescriptions_en() {
            return r_longDescriptions_en;
        }

        public void setR_longDescriptions_en(String r_longDescriptions_en) {
            this.r_longDescriptions_en = r_longDescriptions_en;
        }

        /**
         * Returns the stored map itself, so changes made through the result alter this entry.
         */
        public HashMap<String, List<VillaNewRoomEveryDayFeeBean>> getEvery_day_fee() {
            return every_day_fee;
        }

        public void setEvery_day_fee(HashMap<String, List<VillaNewRoomEveryDayFeeBean>> every_day_fee) {
            this.every_day_fee = every_day_fee;
        }

        public String getR_longDescriptions_zh() {
            return r_longDescriptions_zh;
        }

        public void setR_longDescriptions_zh(String r_longDescriptions_zh) {
            this.r_longDescriptions_zh = r_longDescriptions_zh;
        }

        public String getVerify_code() {
            return verify_code;
        }

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}
