/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): told the date each time
 * a column of a TimePickerView is turned, before any confirm. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
