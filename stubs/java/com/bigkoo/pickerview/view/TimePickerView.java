/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): a dialog with a wheel
 * column for each of year, month, day, hour, minute, second that setType asks for, kept within
 * setRangDate (default 1900-2100) and starting at setDate (default now). Turning a column calls
 * onTimeSelectChanged(date); confirm calls onTimeSelect(date, confirmButton). */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] COLUMN_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.startDate != null && options.endDate != null) {
            start = (Calendar) options.startDate.clone();
            end = (Calendar) options.endDate.clone();
        } else {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        NumberPicker.OnValueChangeListener onTurn = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                if (TimePickerView.this.options.timeSelectChangeListener != null) {
                    TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                wheels[i] = addColumn(COLUMN_IDS[i], i < options.labels.length ? options.labels[i] : null);
                wheels[i].setOnValueChangedListener(onTurn);
            }
        }
        clampAndShow();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's panel inside the dialog's root FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    @Override
    void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }

    /** Builds the date from the shown columns (hidden ones keep their value), then clamps it. */
    private void readWheels() {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current = c;
        clampAndShow();
    }

    private void clampAndShow() {
        if (current.before(start)) {
            current = (Calendar) start.clone();
        } else if (current.after(end)) {
            current = (Calendar) end.clone();
        }
        boolean startYear = current.get(Calendar.YEAR) == start.get(Calendar.YEAR);
        boolean endYear = current.get(Calendar.YEAR) == end.get(Calendar.YEAR);
        boolean startMonth = startYear && current.get(Calendar.MONTH) == start.get(Calendar.MONTH);
        boolean endMonth = endYear && current.get(Calendar.MONTH) == end.get(Calendar.MONTH);
        setColumn(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), current.get(Calendar.YEAR));
        setColumn(1, startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12,
                current.get(Calendar.MONTH) + 1);
        setColumn(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        setColumn(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setColumn(4, 0, 59, current.get(Calendar.MINUTE));
        setColumn(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void setColumn(int column, int min, int max, int value) {
        NumberPicker wheel = wheels[column];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(value, max)));
        wheel.setWrapSelectorWheel(options.cyclic);
    }
}
