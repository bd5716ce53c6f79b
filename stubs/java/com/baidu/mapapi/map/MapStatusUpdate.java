/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served; the real one is native): a camera change, applied by BaiduMap.setMapStatus. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLngBounds bounds;

    MapStatusUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
