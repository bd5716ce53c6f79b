/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served; the real one is native): something drawn on the map; BaiduMap.addOverlay returns one. */
package com.baidu.mapapi.map;

public abstract class Overlay {
    Overlay() {
    }
}
