/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served jar is native-only and lacks the privacy calls): a camera move (bounds to frame, or a zoom level alone), applied by AMap.moveCamera. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;
    final float zoom;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this(bounds, padding, 0f);
    }

    CameraUpdate(LatLngBounds bounds, int padding, float zoom) {
        this.bounds = bounds;
        this.padding = padding;
        this.zoom = zoom;
    }
}
