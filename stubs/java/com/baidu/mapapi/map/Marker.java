/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served; the real one is native): a marker on the map, with the app's extra-info bundle. Changing its icon redraws the map view. */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final View mapView;
    private final String title;
    final LatLng position;
    final float anchorX, anchorY;
    BitmapDescriptor icon;
    private Bundle extraInfo;

    Marker(MarkerOptions options, View mapView) {
        this.mapView = mapView;
        this.title = options.title;
        this.position = options.position;
        this.anchorX = options.anchorX;
        this.anchorY = options.anchorY;
        this.icon = options.icon;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.invalidate();
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
