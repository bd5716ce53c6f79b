/* Stand-in for Slider (com.komi.slider, not served): attachActivity is where the library makes the
 * activity's window slide to close. This plain stand-in keeps the activity as it is (no slide
 * gesture); the activity closes through its own back/close controls. */
package com.komi.slider;

import android.app.Activity;

public final class SliderUtils {

    private SliderUtils() {
    }

    public static void attachActivity(Activity activity, SliderConfig config) {
    }
}
