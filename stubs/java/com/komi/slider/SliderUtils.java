/* Stand-in for Slider (com.komi.slider, not served): attachActivity makes the activity slide to
 * close. Its content is moved into a SliderPanel that follows a vertical drag (from the top or
 * bottom edge when the config asks for the edge), shows the config's colour behind it, and past
 * the config's distance or speed slides the content off screen and finishes the activity;
 * otherwise it slides back. */
package com.komi.slider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class SliderUtils {

    private SliderUtils() {
    }

    public static void attachActivity(Activity activity, SliderConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeViewAt(0);
        SliderPanel panel = new SliderPanel(activity, content, config);
        decor.addView(panel, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
