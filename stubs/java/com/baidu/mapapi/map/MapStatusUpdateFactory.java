/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served; the real one is native): builds camera changes. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    /** Frames the bounds in the whole map view. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(bounds);
    }
}
