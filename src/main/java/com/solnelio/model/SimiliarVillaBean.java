/*
 * Holds one villa in the similar-villas row of a villa page. Every field is a string filled by key
 * name. This type reads bedroom where OverViewBean reads show_bedroom, so the two cannot parse the
 * same JSON for that field.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * A villa similar to the one shown, in the villa detail screen. v_id is a number as text.
 */
public class SimiliarVillaBean implements Serializable {

    /**
     * Turning it into an int needs Integer.parseInt, which throws NumberFormatException when the
     * value is null, empty or not a number.
     */
    private String v_id;
    private String title;
    /**
     * pname and dname are two separate text labels, and neither is built from the other.
     */
    private String pname;
    private String dname;
    /**
     * bedroom, shower_room and pool are counts as text, shown as given, so a missing key leaves
     * null and not "0".
     */
    private String bedroom;
    private String shower_room;
    private String pool;
    private String image;
    /**
     * A string, so a missing key leaves it null, and any sorting by price must parse it first.
     */
    private String price;

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
