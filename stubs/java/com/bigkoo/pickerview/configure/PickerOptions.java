/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): the settings a builder
 * collects and hands to the picker view it builds. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    public String titleText = "";
    public String cancelText;
    public String submitText;
    public int titleColor = 0xFF000000;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int titleSize = 18;
    public int contentTextSize = 0;
    public boolean outsideCancelable = true;
    public boolean dialog;

    /** Options: initial index and wrap-around of each column. */
    public int option1;
    public int option2;
    public int option3;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;

    /** Time: shown columns year, month, day, hour, minute, second; their labels; the range. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public boolean cyclic;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
        cancelText = context.getString(android.R.string.cancel);
        submitText = context.getString(android.R.string.ok);
    }
}
