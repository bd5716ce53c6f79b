/*
 * Test helper that simulates a finger tap on one calendar day. tapDay drains the main looper and
 * searches the view tree depth-first for a laid-out MonthView showing the target year and month.
 * It computes the day cell's center from that view's width and its day offset, dispatches a down
 * and an up event there, and drains the looper again.
 */
package com.example.sl_calender.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.sl_calender.model.CalendarMonthModel;

import java.util.Calendar;

import org.robolectric.shadows.ShadowLooper;

/** Taps a day cell of a laid-out calendar where MonthView draws it, as a finger would. */
public final class CalendarTaps {
    private CalendarTaps() {
    }

    /** The same day of next month (every day of it can be booked). */
    public static Calendar nextMonth(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        // A day past the end of next month is not clamped, because the default lenient calendar
        // rolls it into the month after.
        c.set(Calendar.DAY_OF_MONTH, day);
        return c;
    }

    public static void tapNextMonthDay(View root, int day) {
        tapDay(root, nextMonth(day));
    }

    /** Taps that day of the calendar; its month must be laid out on screen. */
    public static void tapDay(View root, Calendar target) {
        // Draining first lets pending layout and posted work finish, so the view sizes and models
        // are current.
        ShadowLooper.idleMainLooper();
        int day = target.get(Calendar.DAY_OF_MONTH);
        // The +1 turns Calendar's zero-based month into the one-based month that find compares
        // with the model.
        MonthView month = find(root, target.get(Calendar.YEAR), target.get(Calendar.MONTH) + 1);
        if (month == null) {
            throw new AssertionError("the month of " + target.getTime() + " is not on screen");
        }
        CalendarMonthModel model = month.getCalendarMonthModel();
        float cell = month.getWidth() / 7f;
        // Cells are counted from the first grid slot. With a day offset of 3, day 10 is index 12,
        // which is row 1, column 5.
        int index = day - 1 + model.getDayOffset();
        float x = cell * (index % 7 + 0.5f);
        // Example with a 100-pixel cell and index 12: x is 550 and y is 75 + 110 + 50 = 235, the
        // center of the second row.
        float y = cell * 3 / 4 + (index / 7) * (cell + 10) + cell / 2;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        month.dispatchTouchEvent(down);
        month.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    private static MonthView find(View view, int year, int month) {
        if (view instanceof MonthView) {
            CalendarMonthModel m = ((MonthView) view).getCalendarMonthModel();
            // A MonthView counts only if it has nonzero height. A MonthView that does not match is
            // not searched any further.
            return m != null && m.getYear() == year && m.getMonth() == month && view.getHeight() > 0
                    ? (MonthView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MonthView found = find(group.getChildAt(i), year, month);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
