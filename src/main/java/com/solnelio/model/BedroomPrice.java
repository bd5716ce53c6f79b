/*
 * Serializable price entry for a bedroom: a String price, an int mini_stay and a String stay_date.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * 该bedroom自己的价格和起订天数
 */
public class BedroomPrice implements Serializable {
    /**
     * A fixed version id keeps serialized forms compatible across compatible changes.
     */
    private static final long serialVersionUID = -7440827823855170762L;

    private String price;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int mini_stay;
    private String stay_date;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getMini_stay() {
        return mini_stay;
    }

    public void setMini_stay(int mini_stay) {
        this.mini_stay = mini_stay;
    }

    public String getStay_date() {
        return stay_date;
    }

    public void setStay_date(String stay_date) {
        this.stay_date = stay_date;
    }

}
