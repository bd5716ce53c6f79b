/* Stand-in for SmartRefreshLayout 1.x (not served): unit conversion. */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {

    /** dp to px with the system display density, rounded. */
    public static int dp2px(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
