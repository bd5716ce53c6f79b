/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served jar is native-only and lacks the privacy calls): a marker on the map. Changing its position, icon or anchor redraws the map view; the object is the app's own tag. */
package com.amap.api.maps.model;

import android.view.View;

public final class Marker {
    private final View mapView;
    private final String title;
    private BitmapDescriptor icon;
    private LatLng position;
    /** The icon point placed on the position, as fractions of its width and height: bottom centre by default. */
    private float anchorU = 0.5f, anchorV = 1f;
    private Object object;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options, View mapView) {
        this.mapView = mapView;
        this.title = options.title;
        this.icon = options.icon;
    }

    public String getTitle() {
        return title;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        mapView.invalidate();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
