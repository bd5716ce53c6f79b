/*
 * Holds one browsing-history entry as plain get/set fields that the history-list response fills by
 * field name, so each field name must match its response key exactly. There are no @SerializedName
 * tags to map other names. p_id identifies the product and product_type decides which kind of
 * product it is.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * A product in the browsing history. product_type: 2 hotel, 3 group, 4 cruise, else a villa.
 */
public class OverViewBean implements Serializable {

    /**
     * p_id is kept as text, so it passes on exactly as the response gave it, leading zeros
     * included.
     */
    private String p_id;
    private String title;
    private String address;
    private String img;
    /**
     * The bedroom, shower room and pool counts are strings, so any number formatting is left to
     * the screen that shows them.
     */
    private String price_mini;
    private String show_bedroom;
    private String shower_room;
    private String pool;
    /**
     * As an int, this field stays 0 when the response lacks the key, and 0 falls into the villa
     * case.
     */
    private int product_type;

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice_mini() {
        return price_mini;
    }

    public void setPrice_mini(String price_mini) {
        this.price_mini = price_mini;
    }

    public String getShow_bedroom() {
        return show_bedroom;
    }

    public void setShow_bedroom(String show_bedroom) {
        this.show_bedroom = show_bedroom;
    }

    public String getShower_room() {
        return shower_room;
    }

    public void setShower_room(String shower_room) {
        this.shower_room = shower_room;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }
}
