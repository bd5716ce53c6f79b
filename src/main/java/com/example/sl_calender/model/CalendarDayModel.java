package com.example.sl_calender.model;

import com.example.sl_calender.util.CalendarUtils;

import java.util.Calendar;

/**
 * One day cell of a MonthView. The view reads and writes the flags directly.
 */
public class CalendarDayModel {
    public Calendar dayCalendar;//这一天的日期(时分秒已清零)
    public int day;//几号
    public boolean isToday;//是否是今天
    public boolean isUnavailable;//今天之前的日期 不可选
    public boolean isHasBeenChose;//已被占用(已订)
    public boolean isCanNotBeStart;//不能作为入住日期
    public boolean isSelectedStartDay;//选中的开始日期
    public boolean isSelectedEndDay;//选中的结束日期
    public boolean isBetweenStartAndEndSelected;//开始与结束之间的日期

    public CalendarDayModel(Calendar dayCalendar) {
        this.dayCalendar = dayCalendar;
        this.day = dayCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar today = CalendarUtils.getToDay();
        // Calendar.equals compares the instant and the calendar's settings, so this holds only
        // when both calendars are built the same way with the time cleared.
        this.isToday = dayCalendar.equals(today);
        // Today itself stays selectable; only strictly earlier days are unavailable.
        this.isUnavailable = dayCalendar.before(today);
    }

    /**
     * A day is drawn as selected when it is the start, the end or lies between them.
     */
    public boolean isSelected() {
        return isSelectedStartDay || isSelectedEndDay || isBetweenStartAndEndSelected;
    }
}
