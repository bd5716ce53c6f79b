/*
 * Gives AirMapType a local HTML page name, a map script URL and a domain for its web-view map.
 */
package com.solnelio.CustomizeMap;

import com.airbnb.android.airmapview.AirMapType;

public class MyMapType extends AirMapType {
    public MyMapType() {
        super("my_google_map.html",
                "http://ditu.google.cn/maps/api/js",
                "www.google.cn");
    }
}
