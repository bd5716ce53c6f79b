/* Stand-in for Slider (com.komi.slider, not served): the slide-to-close settings of an activity
 * (colour behind it, slide direction, edge-only start). */
package com.komi.slider;

import com.komi.slider.position.SliderPosition;

public class SliderConfig {

    private final int secondaryColor;
    private final SliderPosition position;
    private final boolean edge;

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
