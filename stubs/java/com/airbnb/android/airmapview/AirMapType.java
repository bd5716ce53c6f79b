/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): which page a web map loads (an asset file name), the map script's url and the map domain. The stand-in map loads no page, so they are only kept. */
package com.airbnb.android.airmapview;

public class AirMapType {
    private final String fileName;
    private final String mapUrl;
    private final String domain;

    public AirMapType(String fileName, String mapUrl, String domain) {
        this.fileName = fileName;
        this.mapUrl = mapUrl;
        this.domain = domain;
    }
}
