/*
 * Holds one theme entry as Java-serializable data: titles, a count, icon and background image URLs
 * with their widths and heights, and an int id. Accessors store and return values unchanged, with
 * no null substitution and no toString override.
 */
package com.solnelio.model;

import java.io.Serializable;

public class ThemeBean implements Serializable{

    /**
     * Fixed so earlier serialized instances stay readable; changing it breaks deserializing them.
     */
    private static final long serialVersionUID = 1892454002185132421L;
    private String title;
    private String title_en;
    private int count;
    /**
     * Sizes are ints defaulting to 0 when unset, so integer division by an unset ico_height or
     * bg_height throws ArithmeticException.
     */
    private int ico_width;
    private int ico_height;
    private int bg_width;
    private int bg_height;
    /**
     * URL strings are returned as stored, so null when never set.
     */
    private String ico_url;
    private String bg_url;
    private int id;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIco_width() {
        return ico_width;
    }

    public void setIco_width(int ico_width) {
        this.ico_width = ico_width;
    }

    public int getIco_height() {
        return ico_height;
    }

    public void setIco_height(int ico_height) {
        this.ico_height = ico_height;
    }

    public int getBg_width() {
        return bg_width;
    }

    public void setBg_width(int bg_width) {
        this.bg_width = bg_width;
    }

    public int getBg_height() {
        return bg_height;
    }

    public void setBg_height(int bg_height) {
        this.bg_height = bg_height;
    }

    public String getIco_url() {
        return ico_url;
    }

    public void setIco_url(String ico_url) {
        this.ico_url = ico_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
