/* Stand-in for Banner 1.x (not served): the style and indicator-gravity values the app names. */
package com.youth.banner;

public class BannerConfig {
    /** Banner style: a "current/total" page number. */
    public static final int NUM_INDICATOR = 2;
    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;
}
