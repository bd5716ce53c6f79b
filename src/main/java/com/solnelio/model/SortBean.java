package com.solnelio.model;

import java.io.Serializable;

/**
 * A sort option of the villa list; val is sent as the sort parameter.
 */
public class SortBean implements Serializable {

    private String title;
    /**
     * val is a String here, unlike PriceBean, whose val is an int.
     */
    private String val;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
