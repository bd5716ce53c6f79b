/*
 * Holds one price quote for a villa stay as a serializable set of fields. Most of them are amounts
 * kept as strings, alongside a night count and a list of per-day rates. Nothing in the class
 * parses or adds the amounts, so callers must parse the strings themselves for any sum or
 * comparison. Only rank, discount_room_price and daily_rate have null-safe getters; every other
 * String getter can return null.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalculateVillaPrice implements Serializable {
    /**
     * Fixed stream id, so serialized instances stay readable while the field set is unchanged;
     * changing fields without keeping this value compatible makes older streams fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4696343595094390133L;
    /**
     * Kept apart from extraAdultBedRate: each has its own getter and setter, and setting one never
     * changes the other.
     */
    private String extra_adult_bed_rate;
    private String extra_kid_bed_rate;
    private String extraGuest;
    private String extra_adult_bed_rate_msg;
    private String airport_transfer_rate;
    private String price;
    private String tax;
    /**
     * Primitive, so it reads 0 until set rather than null.
     */
    private int diff_day;
    private String total;
    private String privilege_price;
    private String early_bird;
    private String room_price;
    private String extraAdultBedRate;
    private String extraChildBedRate;
    private String discount;
    private String service_fee;
    /**
     * May stay null; getDaily_rate hides that from callers.
     */
    private List<DailyRateBean> daily_rate;
    /**
     * Primitive int, 0 until set; no range is checked here.
     */
    private int need_signature;
    /**
     * Null-safe like rank: getDiscount_room_price turns null into "".
     */
    private String discount_room_price;
    private String rank;

    /**
     * Returns "" for null, so callers can't tell an unset rank from an empty one.
     */
    public String getRank() {
        return rank == null ? "" : rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getDiscount_room_price() {
        return discount_room_price == null ? "" : discount_room_price;
    }

    public void setDiscount_room_price(String discount_room_price) {
        this.discount_room_price = discount_room_price;
    }

    public int getNeed_signature() {
        return need_signature;
    }

    public void setNeed_signature(int need_signature) {
        this.need_signature = need_signature;
    }

    public String getRoom_price() {
        return room_price;
    }

    public void setRoom_price(String room_price) {
        this.room_price = room_price;
    }

    public String getEarly_bird() {
        return early_bird;
    }

    public void setEarly_bird(String early_bird) {
        this.early_bird = early_bird;
    }

    public String getExtraAdultBedRate() {
        return extraAdultBedRate;
    }

    public void setExtraAdultBedRate(String extraAdultBedRate) {
        this.extraAdultBedRate = extraAdultBedRate;
    }

    public String getExtraChildBedRate() {
        return extraChildBedRate;
    }

    public void setExtraChildBedRate(String extraChildBedRate) {
        this.extraChildBedRate = extraChildBedRate;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getPrivilege_price() {
        return privilege_price;
    }

    public void setPrivilege_price(String privilege_price) {
        this.privilege_price = privilege_price;
    }

    public String getExtra_adult_bed_rate() {
        return extra_adult_bed_rate;
    }

    public void setExtra_adult_bed_rate(String extra_adult_bed_rate) {
        this.extra_adult_bed_rate = extra_adult_bed_rate;
    }

    public String getExtraGuest() {
        return extraGuest;
    }

    public void setExtraGuest(String extraGuest) {
        this.extraGuest = extraGuest;
    }

    public String getExtra_adult_bed_rate_msg() {
        return extra_adult_bed_rate_msg;
    }

    public void setExtra_adult_bed_rate_msg(String extra_adult_bed_rate_msg) {
        this.extra_adult_bed_rate_msg = extra_adult_bed_rate_msg;
    }

    public String getAirport_transfer_rate() {
        return airport_transfer_rate;
    }

    public void setAirport_transfer_rate(String airport_transfer_rate) {
        this.airport_transfer_rate = airport_transfer_rate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public int getDiff_day() {
        return diff_day;
    }

    public void setDiff_day(int diff_day) {
        this.diff_day = diff_day;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getExtra_kid_bed_rate() {
        return extra_kid_bed_rate;
    }

    public void setExtra_kid_bed_rate(String extra_kid_bed_rate) {
        this.extra_kid_bed_rate = extra_kid_bed_rate;
    }

    /**
     * Returns a fresh empty list when the field is null without storing it, so items added to that
     * list are lost; call setDaily_rate to keep entries.
     */
    public List<DailyRateBean> getDaily_rate() {
        return daily_rate == null ? new ArrayList<>() : daily_rate;
    }

    public void setDaily_rate(List<DailyRateBean> daily_rate) {
        this.daily_rate = daily_rate;
    }

    /**
     * Pairs one date string with one rate string; neither is parsed or checked, and both getters
     * can return null.
     */
    public static class DailyRateBean implements Serializable {
        private String date;
        private String rate;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

    }

    /**
     * Prints raw fields, so unset values show as null; daily_rate, need_signature,
     * discount_room_price and rank are left out.
     */
    @Override
    public String toString() {
        return "CalculateVillaPrice{" +
                "extra_adult_bed_rate='" + extra_adult_bed_rate + '\'' +
                ", extra_kid_bed_rate='" + extra_kid_bed_rate + '\'' +
                ", extraGuest='" + extraGuest + '\'' +
                ", extra_adult_bed_rate_msg='" + extra_adult_bed_rate_msg + '\'' +
                ", airport_transfer_rate='" + airport_transfer_rate + '\'' +
                ", price='" + price + '\'' +
                ", tax='" + tax + '\'' +
                ", diff_day=" + diff_day +
                ", total='" + total + '\'' +
                ", privilege_price='" + privilege_price + '\'' +
                ", early_bird='" + early_bird + '\'' +
                ", room_price='" + room_price + '\'' +
                ", extraAdultBedRate='" + extraAdultBedRate + '\'' +
                ", extraChildBedRate='" + extraChildBedRate + '\'' +
                ", discount='" + discount + '\'' +
                ", service_fee='" + service_fee + '\'' +
                '}';
    }
}
