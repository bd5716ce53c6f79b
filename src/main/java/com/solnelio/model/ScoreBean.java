package com.solnelio.model;

import java.io.Serializable;

/**
 * A coupon of the user's score page, passed to IntegralDetailsActivity as a Serializable. price is
 * the amount it is worth; overdue 1 means it can be combined with others; refuse.mes and memo are
 * HTML instructions.
 */
public class ScoreBean implements Serializable {

    private String id;
    private String name;
    /**
     * price is an int, so it cannot hold a fractional amount.
     */
    private int price;
    /**
     * The expiry is kept as text, exactly as sent.
     */
    private String etime;
    private int overdue;
    /**
     * refuse is null when absent, so getRefuse().getMes() needs a null check first.
     */
    private RefuseBean refuse;
    private String memo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public RefuseBean getRefuse() {
        return refuse;
    }

    public void setRefuse(RefuseBean refuse) {
        this.refuse = refuse;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * This class must stay Serializable. Otherwise passing ScoreBean as a Serializable extra
     * throws NotSerializableException.
     */
    public static class RefuseBean implements Serializable {

        private String mes;

        public String getMes() {
            return mes;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }
    }
}
