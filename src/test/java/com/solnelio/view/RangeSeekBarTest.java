package com.solnelio.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.solnelio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bedroom range bar of the villa list's filter (layout_des_foot_bedroom, as VillaListActivity inflates it). */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    private RangeSeekBar<Integer> bar;
    private String reported = "";

    @Before
    @SuppressWarnings("unchecked")
    public void showFilter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View filter = LayoutInflater.from(activity).inflate(R.layout.layout_des_foot_bedroom, null);
        activity.setContentView(filter);
        ShadowLooper.idleMainLooper();
        bar = (RangeSeekBar<Integer>) filter.findViewById(R.id.bedroom_num_range_seek);
        bar.setNotifyWhileDragging(true);
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> seekBar, Integer min, Integer max) {
                reported = min + "-" + max;
            }
        });
    }

    /** Where the bar draws a value of its 0..10 range. */
    private float x(float value) {
        float r = 12 * bar.getResources().getDisplayMetrics().density;
        return r + (bar.getWidth() - 2 * r) * value / 10;
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(e);
        e.recycle();
    }

    private void drag(float from, float to) {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    @Test
    public void draggingTheThumbsReportsTheBedroomRange() {
        touch(MotionEvent.ACTION_DOWN, x(10));
        touch(MotionEvent.ACTION_MOVE, x(8));
        assertEquals("0-8", reported); // while dragging
        touch(MotionEvent.ACTION_MOVE, x(6.2f));
        touch(MotionEvent.ACTION_UP, x(6.2f));
        assertEquals("0-6", reported);

        drag(x(0), x(2));
        assertEquals("2-6", reported);
    }

    @Test
    public void thumbsClampToTheBarAndNeverCross() {
        drag(x(0), bar.getWidth() + 50);
        assertEquals("10-10", reported); // the lower thumb stops at the upper one
        drag(x(10), x(4));
        assertEquals("4-10", reported); // together at the top, the lower one moves
        drag(x(10), x(1));
        assertEquals("4-4", reported);  // the upper thumb stops at the lower one
        drag(x(4) + 5, x(7));
        assertEquals("4-7", reported);  // together: a touch to the right takes the upper one
        drag(x(4), -40);
        assertEquals("0-7", reported);
    }
}
