package com.solnelio.model;

import java.util.Calendar;

/**
 * The raw reply of a home calendar state request and the month (its first day) it belongs to.
 */
public class HomeStateResult {
    private Calendar calendar;
    private String response;

    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Stores the Calendar by reference, so changing it afterwards also changes the month of this
     * result.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
