/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served jar is native-only and lacks the privacy calls): the map's control settings; the stand-in view draws no scale bar, so the flag is only kept. */
package com.amap.api.maps;

public class UiSettings {
    private boolean scaleControlsEnabled;

    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }
}
