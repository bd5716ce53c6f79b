/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served; the real one is native): a camera change (bounds to frame, or a zoom level alone), applied by BaiduMap.setMapStatus. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLngBounds bounds;
    final float zoom;

    MapStatusUpdate(LatLngBounds bounds) {
        this(bounds, 0f);
    }

    MapStatusUpdate(LatLngBounds bounds, float zoom) {
        this.bounds = bounds;
        this.zoom = zoom;
    }
}
