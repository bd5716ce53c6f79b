/*
 * Holds one bedroom selection option as Java-serializable data, with int, Integer and String
 * fields set through paired accessors and no logic between them.
 */
package com.solnelio.model;

import java.io.Serializable;

public class SelectBedRoomBean implements Serializable {

    /**
     * Fixed so previously serialized instances stay readable; changing it breaks deserializing
     * them.
     */
    private static final long serialVersionUID = 5174702725715229214L;

    /**
     * The int fields default to 0 when never set.
     */
    private int bedroom;
    private int flag;
    private String str;
    private int adult_select_max;
    private int kid_select_max;

    private String id;
    /**
     * Boxed Integers, unlike the int fields, stay null until set; assigning
     * getStandard_occupancy() or getMax_select() to an int throws NullPointerException in that
     * case.
     */
    private Integer standard_occupancy;
    private Integer max_select;

    public SelectBedRoomBean() {
    }

    @Override
    public String toString() {
        // Prints every field including id, standard_occupancy and max_select, which show as null
        // when unset.
        return "SelectBedRoomBean{" +
                "bedroom=" + bedroom +
                ", flag=" + flag +
                ", str='" + str + '\'' +
                ", adult_select_max=" + adult_select_max +
                ", kid_select_max=" + kid_select_max +
                ", id='" + id + '\'' +
                ", standard_occupancy=" + standard_occupancy +
                ", max_select=" + max_select +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getStandard_occupancy() {
        return standard_occupancy;
    }

    public void setStandard_occupancy(Integer standard_occupancy) {
        this.standard_occupancy = standard_occupancy;
    }

    public Integer getMax_select() {
        return max_select;
    }

    public void setMax_select(Integer max_select) {
        this.max_select = max_select;
    }

    public int getBedroom() {
        return bedroom;
    }

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns str unchanged, so null when never set; its setter sits at the end of the class.
     */
    public String getStr() {
        return str;
    }

    public int getAdult_select_max() {
        return adult_select_max;
    }

    public void setAdult_select_max(int adult_select_max) {
        this.adult_select_max = adult_select_max;
    }

    public int getKid_select_max() {
        return kid_select_max;
    }

    public void setKid_select_max(int kid_select_max) {
        this.kid_select_max = kid_select_max;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
