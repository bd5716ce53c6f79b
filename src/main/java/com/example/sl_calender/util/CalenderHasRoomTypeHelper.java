/*
 * Public static fields that hold one process-wide copy of this calendar state; they stay false or
 * null until assigned.
 */
package com.example.sl_calender.util;

import com.example.sl_calender.model.CalendarDayModel;

import java.util.Calendar;

public class CalenderHasRoomTypeHelper {
    public static boolean START_ISNOT_NULL;
    public static boolean BOTTOM_LINE;
    public static Calendar START_CALENDER;
    public static Calendar FIRST_SELECTED_BEHIND_START;
    public static CalendarDayModel MODEL;
}
