/*
 * Converts with the system display metrics and rounds to the nearest whole pixel; sp values also
 * follow the user's font scale.
 */
package com.solnelio.util;

import android.content.res.Resources;
import android.util.TypedValue;

/** dp and sp to whole pixels on this screen. */
public class DipUtil {

    public static int dipToPixels(float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int spToPixels(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
