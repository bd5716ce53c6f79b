/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served jar is native-only and lacks the privacy calls): builds camera moves. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Frames the bounds in the map view, keeping padding pixels free at each edge. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }

    /** Zooms to the level, keeping the camera's target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, 0, zoom);
    }
}
