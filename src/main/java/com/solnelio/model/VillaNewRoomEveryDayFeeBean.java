package com.solnelio.model;

import java.io.Serializable;

/**
 * The fee of one night of a room rate.
 */
public class VillaNewRoomEveryDayFeeBean implements Serializable {

    private String date;
    /**
     * date and price are text. Parse price before summing the nights.
     */
    private String price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
