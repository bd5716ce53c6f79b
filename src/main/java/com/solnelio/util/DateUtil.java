package com.solnelio.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the booking screens. Days are "yyyy-MM-dd" strings in the device's time zone; day
 * counts are whole calendar days (nights), so they are right across month and year ends and
 * daylight-saving changes: 2019-12-31 to 2020-01-02 is 2.
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Sunday is 1.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The date in the given pattern, e.g. ("HH:mm", now) gives "09:05". */
    public static String dateToString(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat per call, because one instance must not be shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The text parsed with the pattern, or null when it does not match. */
    public static Date stringToDate(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Not lenient: "2020-02-30" gives null instead of rolling over to March 1.
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole days from start to end (negative when end is earlier); 0 when either is null. */
    public static int countDays(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        // Subtracts calendar-day numbers, not millisecond gaps, so a 23-hour daylight-saving day
        // still counts as one and the time of day is ignored.
        return (int) (epochDay(end) - epochDay(start));
    }

    /** Nights between two "yyyy-MM-dd" days, e.g. 2020-01-30 to 2020-02-02 gives 3; 0 if unreadable. */
    public static int countDaysbyStringDate(String start, String end) {
        return countDays(stringToDate(DAY, start), stringToDate(DAY, end));
    }

    /** Same as countDaysbyStringDate: the day offset from start to end. */
    public static int getDayOffset(String start, String end) {
        return countDaysbyStringDate(start, end);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return getAfterDaysDate(0);
    }

    /** Tomorrow: the default check-in day. */
    public static String getOneDayDate() {
        return getAfterDaysDate(1);
    }

    /** Three days from today: the default check-out day. */
    public static String getThreeDayDate() {
        return getAfterDaysDate(3);
    }

    /** The day that is days after today, "yyyy-MM-dd". */
    public static String getAfterDaysDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Carries into month and year: 2019-12-30 plus 3 gives 2020-01-02.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateToString(DAY, calendar.getTime());
    }

    /** The same day one year from today (Feb 29 becomes Feb 28). */
    public static String getNextYearDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return dateToString(DAY, calendar.getTime());
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDateTime() {
        return dateToString("yyyy-MM-dd HH:mm:ss", new Date());
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** This month, 1 to 12. */
    public static int getNowMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** The weekday of a "yyyy-MM-dd" day, "周一" to "周日"; "" when unreadable. */
    public static String getWeek(String day) {
        if (day == null) {
            return "";
        }
        String text = day.trim();
        // Only the first 10 characters are read, so "2020-01-06 12:00:00" is accepted.
        Date date = stringToDate(DAY, text.length() > 10 ? text.substring(0, 10) : text);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A date from the server ("yyyy-MM-dd", possibly followed by a time) as "yyyy-MM-dd", e.g.
     * "1985-3-7 00:00:00" gives "1985-03-07".
     */
    public static String formatStringDate(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        // parse reads from the start and ignores what follows, so a trailing time is dropped. This
        // format is lenient, so "2020-02-30" becomes "2020-03-01"; unreadable text throws
        // ParseException.
        Date date = new SimpleDateFormat(DAY, Locale.getDefault()).parse(text.trim());
        return dateToString(DAY, date);
    }

    /** Whether the "yyyy-MM-dd" day is before today (or unreadable), so it can no longer be booked. */
    public static boolean stringCompareCurrent(String day) {
        Date date = stringToDate(DAY, day);
        // Today itself is not before today, so it stays bookable.
        return date == null || epochDay(date) < epochDay(new Date());
    }

    /** Days since 1970-01-01 of the calendar day the date falls on in the device's time zone. */
    private static long epochDay(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        // UTC has no daylight saving, so in it every day is exactly DAY_MILLIS long.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields, so the result is UTC midnight and divides exactly: local
        // 1970-01-02 gives 1.
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / DAY_MILLIS;
    }
}
