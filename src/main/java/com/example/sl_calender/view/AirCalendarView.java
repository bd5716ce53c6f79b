/*
 * Holds the calendar's selection state: twelve month models built once, the chosen start and end
 * day models, and the booked dates as millisecond timestamps. Each change runs in the same order.
 * restoreBookedDays resets every booked flag from the set. selectStart or selectEnd updates the
 * fields and the static CalenderHasRoomTypeHelper values. applySelection rewrites every day's
 * selection flags. Finally the adapter is notified so each MonthView redraws from its model.
 * Because the helper values are static, every instance of this view shares them.
 */
package com.example.sl_calender.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sl_calender.R;
import com.example.sl_calender.model.CalendarDayModel;
import com.example.sl_calender.model.CalendarMonthModel;
import com.example.sl_calender.util.CalendarUtils;
import com.example.sl_calender.util.CalenderHasRoomTypeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 入住/离店日历：顶部一行星期，下面从本月起 12 个月的 MonthView 竖直滚动。
 * 选择规则：第一次点选为入住日；再点一个更晚的日期为离店日，范围选定；点比入住日更早的日期则
 * 以它重新开始；范围选定后再点任一日期都重新开始。今天之前的日期、已被占用（setHasBeenSelected）
 * 的日期不能作为入住日；选了入住日后，它之后第一个被占用的日期只能作离店日，再往后的日期不可点
 * （由 MonthView 依据 CalenderHasRoomTypeHelper 处理）。每次选择变化都回调
 * OnSelectedDayListener.onDaySelected(入住, 离店)，只选了入住日时离店为 null。
 */
public class AirCalendarView extends LinearLayout implements MonthView.OnDayClickListener {

    /**
     * The number of months listed, counting the current month as the first.
     */
    private static final int MONTH_COUNT = 12;
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final List<CalendarMonthModel> months = new ArrayList<>();
    /**
     * A day counts as booked only when its dayCalendar's millisecond value equals a stored value
     * exactly, so parsed dates and day calendars must both fall on the same midnight.
     */
    private final Set<Long> bookedDays = new HashSet<>();
    private final ListView listView;
    private final MonthAdapter adapter;
    /**
     * Both point at models inside months, never copies: applySelection finds them by identity
     * (==).
     */
    private CalendarDayModel startDay;
    private CalendarDayModel endDay;
    private OnSelectedDayListener onSelectedDayListener;

    public AirCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Clears static helper values that another instance of this view may have left behind.
        resetHelper();

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        // 8 dp in pixels; at density 2.0 the padding is 16 px above and below.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        week.setPadding(0, padding, 0, padding);
        for (int i = 0; i < WEEK_DAYS.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(WEEK_DAYS[i]);
            tv.setGravity(Gravity.CENTER);
            // 周末用强调色
            tv.setTextColor(i == 0 || i == 6 ? Color.parseColor("#FF8000") : Color.parseColor("#616161"));
            // Width 0 with weight 1 splits the row into seven equal columns.
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar today = CalendarUtils.getToDay();
        int year = today.get(Calendar.YEAR);
        // The +1 turns Calendar's zero-based month into the 1 to 12 that CalendarMonthModel takes.
        int month = today.get(Calendar.MONTH) + 1;
        for (int i = 0; i < MONTH_COUNT; i++) {
            months.add(new CalendarMonthModel(year, month));
            month++;
            // Rolls into the next year; starting in November the months run 11, 12, then 1 to 10
            // of the following year.
            if (month > 12) {
                month = 1;
                year++;
            }
        }

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        adapter = new MonthAdapter();
        listView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list fill all the height left below the week row.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public interface OnSelectedDayListener {
        /** @param calendar_end 只选了入住日时为 null */
        void onDaySelected(Calendar calendar_start, Calendar calendar_end);
    }

    public void setOnSelectedDayListener(OnSelectedDayListener listener) {
        this.onSelectedDayListener = listener;
    }

    /**
     * 已被占用（已订）的日期，yyyy-MM-dd；null 表示没有。
     */
    public void setHasBeenSelected(List<String> days) {
        // The new list replaces the old set entirely; it is not merged into it.
        bookedDays.clear();
        if (days != null) {
            for (String s : days) {
                Date date = CalendarUtils.stringToDate(DATE_PATTERN, s);
                // Entries for which stringToDate returns null are skipped.
                if (date != null) {
                    bookedDays.add(date.getTime());
                }
            }
        }
        restoreBookedDays();
        // With only a start chosen, the first booked day after it may have changed, so the limit
        // is found again. Once both ends are chosen, selectEnd has cleared the limit and it stays
        // cleared.
        if (startDay != null && endDay == null) {
            findFirstBookedAfterStart();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 预先选中的入住、离店日期（yyyy-MM-dd，可为空）；不回调监听器。
     * A start before today is ignored, as is an end not after the start.
     */
    public void setDefaultDateSel_str(String start, String end) {
        // s is null when the start is empty, cannot be parsed, or falls outside the twelve listed
        // months.
        CalendarDayModel s = TextUtils.isEmpty(start) ? null : findDay(CalendarUtils.stringToDate(DATE_PATTERN, start));
        if (s == null || s.isUnavailable) {
            return;
        }
        selectStart(s);
        CalendarDayModel e = TextUtils.isEmpty(end) ? null : findDay(CalendarUtils.stringToDate(DATE_PATTERN, end));
        // The end must be strictly after the start; an equal or earlier end leaves only the start
        // chosen.
        if (e != null && e.dayCalendar.after(s.dayCalendar)) {
            selectEnd(e);
        }
        applySelection();
        adapter.notifyDataSetChanged();
        // Scrolls so the month holding the start is shown.
        listView.setSelection(monthIndexOf(s));
    }

    /** 清除所选 */
    public void clearSelect() {
        startDay = null;
        endDay = null;
        resetHelper();
        restoreBookedDays();
        applySelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDayClick(MonthView monthView, CalendarDayModel day) {
        if (day.isUnavailable) {
            return;
        }
        // Three cases begin a new range: nothing chosen yet, a full range already chosen, or a tap
        // earlier than the start. With the start on the 10th, tapping the 5th restarts at the 5th
        // and tapping the 12th ends the range on the 12th.
        if (startDay == null || endDay != null || day.dayCalendar.before(startDay.dayCalendar)) {
            selectStart(day);
        } else if (day.dayCalendar.after(startDay.dayCalendar)) {
            selectEnd(day);
        } else {
            return; // 入住日本身：一晚也不够
        }
        applySelection();
        adapter.notifyDataSetChanged();
        if (onSelectedDayListener != null) {
            // The listener gets clones, so changing them leaves the day models untouched.
            onSelectedDayListener.onDaySelected((Calendar) startDay.dayCalendar.clone(),
                    endDay == null ? null : (Calendar) endDay.dayCalendar.clone());
        }
    }

    private void selectStart(CalendarDayModel day) {
        startDay = day;
        endDay = null;
        restoreBookedDays();
        // selectStart must run before findFirstBookedAfterStart, which reads startDay.
        CalenderHasRoomTypeHelper.START_CALENDER = day.dayCalendar;
        CalenderHasRoomTypeHelper.MODEL = day;
        findFirstBookedAfterStart();
    }

    private void selectEnd(CalendarDayModel day) {
        endDay = day;
        // 范围已定：下一次点击重新开始，任何日期都可点
        CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START = null;
        CalenderHasRoomTypeHelper.START_ISNOT_NULL = false;
    }

    /**
     * Works out the first booked day after the start here, for every month at once, rather than
     * leaving it to whichever MonthView draws first.
     */
    private void findFirstBookedAfterStart() {
        CalenderHasRoomTypeHelper.START_ISNOT_NULL = false;
        CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START = null;
        // Months and days are both in date order, so the first match is the earliest booked day
        // after the start. If there is none, FIRST_SELECTED_BEHIND_START stays null.
        for (CalendarMonthModel m : months) {
            for (CalendarDayModel d : m.getDays()) {
                if (d.isHasBeenChose && d.dayCalendar.after(startDay.dayCalendar)) {
                    CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START = d.dayCalendar;
                    return;
                }
            }
        }
    }

    /** MonthView frees a booked day when it is tapped as the end; a new range books it again. */
    private void restoreBookedDays() {
        for (CalendarMonthModel m : months) {
            for (CalendarDayModel d : m.getDays()) {
                d.isHasBeenChose = bookedDays.contains(d.dayCalendar.getTimeInMillis());
            }
        }
    }

    private void applySelection() {
        // In-between flags need both ends; the start and end days themselves are excluded by the
        // strict after/before tests.
        boolean both = startDay != null && endDay != null;
        for (CalendarMonthModel m : months) {
            m.setSelectedStartAndEnd(both);
            for (CalendarDayModel d : m.getDays()) {
                // Identity comparison: only the exact model objects held in startDay and endDay
                // get the flags.
                d.isSelectedStartDay = d == startDay;
                d.isSelectedEndDay = d == endDay;
                d.isBetweenStartAndEndSelected = both && d.dayCalendar.after(startDay.dayCalendar)
                        && d.dayCalendar.before(endDay.dayCalendar);
            }
        }
    }

    private void resetHelper() {
        CalenderHasRoomTypeHelper.START_ISNOT_NULL = false;
        CalenderHasRoomTypeHelper.START_CALENDER = null;
        CalenderHasRoomTypeHelper.FIRST_SELECTED_BEHIND_START = null;
        CalenderHasRoomTypeHelper.MODEL = null;
    }

    private CalendarDayModel findDay(Date date) {
        if (date == null) {
            return null;
        }
        // The date's year, month and day are read in the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        for (CalendarMonthModel m : months) {
            // Matches the year and the 1-based month, so a date outside the twelve listed months
            // gives null.
            if (m.getYear() == c.get(Calendar.YEAR) && m.getMonth() == c.get(Calendar.MONTH) + 1) {
                return m.getDayModel(c.get(Calendar.DAY_OF_MONTH));
            }
        }
        return null;
    }

    private int monthIndexOf(CalendarDayModel day) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getDays().contains(day)) {
                return i;
            }
        }
        // A day not found in any month scrolls to the first month.
        return 0;
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView monthView = (MonthView) convertView;
            if (monthView == null) {
                monthView = (MonthView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_air_calendar_month, parent, false);
                // The listener is set only when the view is inflated; a reused view keeps the one
                // it already has.
                monthView.setDayClickListener(AirCalendarView.this);
            }
            monthView.setCalendarMonthModel(months.get(position));
            // A month may need five or six rows, so a reused view must measure again.
            monthView.requestLayout();
            return monthView;
        }
    }
}
