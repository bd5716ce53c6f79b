package com.solnelio.ui.villa;

import static com.example.sl_calender.view.CalendarTaps.nextMonth;
import static com.example.sl_calender.view.CalendarTaps.tapNextMonthDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.solnelio.R;
import com.solnelio.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Picking a stay on the date screen returns it to the booking screen that opened it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CalenderActivityTest {

    @Test
    public void tappedCheckInAndCheckOutAreReturned() {
        CalenderActivity screen = Robolectric.buildActivity(CalenderActivity.class,
                new Intent().putExtra("startTime", "").putExtra("endTime", "")).setup().get();

        tapNextMonthDay(screen.getWindow().getDecorView(), 10);
        tapNextMonthDay(screen.getWindow().getDecorView(), 13);
        View submit = screen.findViewById(R.id.submit);
        assertTrue("submit is on screen", submit.getGlobalVisibleRect(new Rect()));
        submit.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(DateUtil.dateToString("yyyy-MM-dd", nextMonth(10).getTime()), result.getStringExtra("start_time"));
        assertEquals(DateUtil.dateToString("yyyy-MM-dd", nextMonth(13).getTime()), result.getStringExtra("end_time"));
    }
}
