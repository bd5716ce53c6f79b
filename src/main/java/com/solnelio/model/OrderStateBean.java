package com.solnelio.model;

import java.io.Serializable;

/**
 * A reached step of an order, as a row of the progress timeline.
 */
public class OrderStateBean implements Serializable {

    /**
     * Carries only memo and time; whether the step was reached is decided before a row is made.
     */
    private String memo;
    private String time;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
