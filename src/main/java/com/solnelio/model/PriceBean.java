package com.solnelio.model;

import java.io.Serializable;

/**
 * A filter option: its label and the value sent with the search (price range, sort or bedroom
 * count).
 */
public class PriceBean implements Serializable {

    /**
     * Only val is sent with the search. title is just the label shown for the option.
     */
    private int val;
    private String title;

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
