/*
 * Static date helpers: builds midnight-based Calendars and parses or formats dates with a default
 * pattern.
 */
package com.example.sl_calender.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils { 
	/**
	 * clear() resets every field, so only year, month and day are set again and the result falls
	 * at the start of today.
	 */
	public static Calendar getToDay() {
		Calendar calendar = Calendar.getInstance();
		int  year= calendar.get(Calendar.YEAR);
		int  month= calendar.get(Calendar.MONTH);
		int  day = calendar.get(Calendar.DATE);
		calendar.clear();
		calendar.set(Calendar.YEAR,year);
		calendar.set(Calendar.MONTH,month);
		calendar.set(Calendar.DATE,day);
		return calendar;
	}  
	/**
	 * The month is zero-based as in Calendar.MONTH; default lenient parsing rolls an out-of-range
	 * day into the next month.
	 */
	public static Calendar getCalendar(int year,int month,int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Calendar.YEAR,year);
		calendar.set(Calendar.MONTH,month);
		calendar.set(Calendar.DATE,day);
		return calendar;
	}

	public static int getMaxMonthCount(Calendar calendar) {
		
		// Gives the real length of the calendar's month, such as 29 for February in a leap year.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) ;
	}
	
	/**
	 * Returns null for a null day or for text the pattern can't parse.
	 */
	public static Date stringToDate(String pattern,String day) {
		if (day == null)
			return null;
		if (pattern == null) pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			date =format.parse(day);
		} catch (ParseException e) {
		}
		return date;
	}
	/**
	 * Returns an empty string for a null date.
	 */
	public static String dateToString(String pattern,Date date) {
		if (date == null)
			return "";
		if (pattern == null) pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
		
		
	}
}
