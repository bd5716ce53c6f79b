package com.solnelio.model;

import java.io.Serializable;

/**
 * A month in the cruise travel date picker; canSelected is false for months already past.
 */
public class YearMonthDateBean implements Serializable {

    private int year;
    private int month;
    /**
     * Defaults to false, so a bean whose canSelected was never set counts as a past month.
     */
    private boolean canSelected;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }
}
