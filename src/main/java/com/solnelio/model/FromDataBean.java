/*
 * Carries start and end strings, a child count and a bedroom selection list with no validation, so
 * an inverted or empty date range passes through unchanged.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * The order request parameters the order-init reply echoes back (form_data).
 */
public class FromDataBean implements Serializable {
    private String start;
    private String end;
    private int kid_num;
    /**
     * The setter stores the caller's list itself, so later edits to that list show through
     * getBedrooms_select.
     */
    private List<SelectBedRoomBean> bedrooms_select;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getKid_num() {
        return kid_num;
    }

    public void setKid_num(int kid_num) {
        this.kid_num = kid_num;
    }

    public List<SelectBedRoomBean> getBedrooms_select() {
        return bedrooms_select;
    }

    public void setBedrooms_select(List<SelectBedRoomBean> bedrooms_select) {
        this.bedrooms_select = bedrooms_select;
    }
}
