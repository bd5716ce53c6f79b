/*
 * Builds the day models of one calendar month for a MonthView. The constructor works out from the
 * first of the month how many blank cells come before day 1 and how many days the month has, then
 * creates one CalendarDayModel per day in date order, so day d is found at list index d - 1. The
 * start-and-end flag is only stored here; the calendar view sets it on every month.
 */
package com.example.sl_calender.model;

import com.example.sl_calender.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days of one month for a MonthView. month is 1 to 12.
 */
public class CalendarMonthModel {
    private int year;
    private int month;
    private int dayOffset;//第一天是周几(周日=0) 即第一行前面空出的格子数
    private int numberDaysInMonth;
    private String monthText;
    private List<CalendarDayModel> days = new ArrayList<>();
    private boolean selectedStartAndEnd;//开始和结束日期都已选

    public CalendarMonthModel(int year, int month) {
        this.year = year;
        this.month = month;
        // The month is passed as month - 1 to match java.util.Calendar's zero-based months, while
        // this class keeps the 1 to 12 form.
        Calendar first = CalendarUtils.getCalendar(year, month - 1, 1);
        // Calendar.SUNDAY is 1 and SATURDAY 7, so the result runs 0 to 6; a month whose first day
        // is a Wednesday (4) gets 3 blank cells before day 1.
        this.dayOffset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        this.numberDaysInMonth = CalendarUtils.getMaxMonthCount(first);
        this.monthText = year + "年" + month + "月";
        // Days are added in order 1, 2, … so the list index is always the day number minus one.
        for (int d = 1; d <= numberDaysInMonth; d++) {
            days.add(new CalendarDayModel(CalendarUtils.getCalendar(year, month - 1, d)));
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public int getNumberDaysInMonth() {
        return numberDaysInMonth;
    }

    public String getMonthText() {
        return monthText;
    }

    public List<CalendarDayModel> getDays() {
        return days;
    }

    /**
     * @param day 几号 (1 起), null when it is not a day of this month
     */
    public CalendarDayModel getDayModel(int day) {
        // Guards both ends, so 0, negative numbers and 31 in a 30-day month give null instead of
        // an exception.
        if (day < 1 || day > days.size()) return null;
        return days.get(day - 1);
    }

    public boolean hasSelectedStartAndEnd() {
        return selectedStartAndEnd;
    }

    public void setSelectedStartAndEnd(boolean selectedStartAndEnd) {
        this.selectedStartAndEnd = selectedStartAndEnd;
    }
}
