/* Stand-in for Slider (com.komi.slider, not served): the slide-to-close settings of an activity:
 * the colour shown behind it while it slides, the slide direction, whether a slide must start at
 * the screen's edge (and how wide that edge is), and how far (a share of the screen) or how fast
 * a slide must go to close it; the last two keep the library's defaults. */
package com.komi.slider;

import com.komi.slider.position.SliderPosition;

public class SliderConfig {

    final int secondaryColor;
    final SliderPosition position;
    final boolean edge;
    /** The edge a slide starts from when edge is set, as a share of the screen's height. */
    final float edgeSize = 0.18f;
    /** A slide past this share of the screen closes the activity. */
    final float distanceThreshold = 0.25f;
    /** A fling faster than this (screen heights per second) closes it too. */
    final float velocityThreshold = 2f;

    private SliderConfig(Builder builder) {
        secondaryColor = builder.secondaryColor;
        position = builder.position;
        edge = builder.edge;
    }

    public static class Builder {
        private int secondaryColor;
        private SliderPosition position = SliderPosition.VERTICAL;
        private boolean edge;

        public Builder secondaryColor(int color) {
            secondaryColor = color;
            return this;
        }

        public Builder position(SliderPosition position) {
            this.position = position;
            return this;
        }

        public Builder edge(boolean edge) {
            this.edge = edge;
            return this;
        }

        public SliderConfig build() {
            return new SliderConfig(this);
        }
    }
}
