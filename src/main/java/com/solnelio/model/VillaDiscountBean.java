/*
 * Holds four String fields about a discount and builds instances from JSON text through Gson;
 * getMemo is the only getter that turns null into "".
 */
package com.solnelio.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class VillaDiscountBean implements Serializable {
    private String discount_info;
    private String discount_start_date;
    private String discount_end_date;
    private String memo;

    @Override
    public String toString() {
        return "VillaDiscountBean{" +
                "discount_info='" + discount_info + '\'' +
                ", discount_start_date='" + discount_start_date + '\'' +
                ", discount_end_date='" + discount_end_date + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }

    /**
     * Creates a new Gson per call and matches JSON keys to field names as written, so {"memo":"x"}
     * sets memo and absent keys leave fields null; Gson returns null for null or empty input and
     * throws JsonSyntaxException on malformed JSON.
     */
    public static VillaDiscountBean objectFromData(String str) {
        return new Gson().fromJson(str, VillaDiscountBean.class);
    }

    public String getDiscount_info() {
        return this.discount_info;
    }

    public void setDiscount_info(String discount_info) {
        this.discount_info = discount_info;
    }

    public String getDiscount_start_date() {
        return this.discount_start_date;
    }

    public void setDiscount_start_date(String discount_start_date) {
        this.discount_start_date = discount_start_date;
    }

    public String getDiscount_end_date() {
        return this.discount_end_date;
    }

    public void setDiscount_end_date(String discount_end_date) {
        this.discount_end_date = discount_end_date;
    }

    public String getMemo() {
        return this.memo == null ? "" : this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
