/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served; the real one is native): a point of interest of the base map. The stand-in map has none, so onMapPoiClick is never called. */
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
