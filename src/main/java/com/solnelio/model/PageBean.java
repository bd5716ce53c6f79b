package com.solnelio.model;

import java.io.Serializable;

/**
 * Paging data of a list: total number of pages and of records.
 */
public class PageBean implements Serializable {

    /**
     * Both are ints, so a missing key gives 0, not null; these fields cannot tell absent from
     * empty.
     */
    private int totalpage;
    private int totallist;

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getTotallist() {
        return totallist;
    }

    public void setTotallist(int totallist) {
        this.totallist = totallist;
    }
}
