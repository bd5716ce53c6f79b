/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served jar is native-only and lacks the privacy calls): options for a MapView built in code. The stand-in view has no zoom buttons and no rotate or tilt gestures, so these are only kept. */
package com.amap.api.maps;

public class AMapOptions {
    private boolean zoomControlsEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    public AMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public AMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public AMapOptions tiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }
}
