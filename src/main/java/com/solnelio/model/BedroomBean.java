/*
 * Serializable record holding the Strings bedroom_num, check_in, flag and memo plus a list of
 * BedroomPrice entries.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BedroomBean implements Serializable {

    /**
     * A fixed version id keeps earlier serialized instances readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 5819534449926662618L;

    private String bedroom_num;
    private String check_in;
    private String flag;
    private String memo;
    /**
     * Starts as an empty ArrayList, so getList is non-null unless setList(null) is called; setList
     * stores the given list itself, not a copy.
     */
    private List<BedroomPrice> list = new ArrayList<>();

    public String getBedroom_num() {
        return bedroom_num;
    }

    public void setBedroom_num(String bedroom_num) {
        this.bedroom_num = bedroom_num;
    }

    public String getCheck_in() {
        return check_in;
    }

    public void setCheck_in(String check_in) {
        this.check_in = check_in;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<BedroomPrice> getList() {
        return list;
    }

    public void setList(List<BedroomPrice> list) {
        this.list = list;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String toString() {
        // bedroom_num, check_in and flag print unquoted while memo is quoted; list entries print
        // through Object's default toString, since BedroomPrice doesn't override it.
        return "BedroomBean{" +
                "bedroom_num=" + bedroom_num +
                ", check_in=" + check_in +
                ", flag=" + flag +
                ", memo='" + memo + '\'' +
                ", list=" + list +
                '}';
    }

}
