/*
 * Holds one coupon as id, title, price and expiry date, all as Strings, and is Serializable so it
 * can be written with Java serialization.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * One coupon offered on the order page. until_date is "0000-00-00" for a coupon that never
 * expires.
 */
public class CouponBean implements Serializable {
    private String id;
    private String title;
    /**
     * The price is text, so summing coupons needs a parse such as new BigDecimal(price), which
     * throws on null or non-numeric text.
     */
    private String price;
    private String until_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUntil_date() {
        return until_date;
    }

    public void setUntil_date(String until_date) {
        this.until_date = until_date;
    }
}
