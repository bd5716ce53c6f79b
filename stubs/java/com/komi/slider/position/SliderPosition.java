/* Stand-in for Slider (com.komi.slider, not served): the direction an activity is slid to close. */
package com.komi.slider.position;

public enum SliderPosition {
    /**
     * The library's enum has other directions as well; this stub knows only VERTICAL.
     */
    VERTICAL
}
