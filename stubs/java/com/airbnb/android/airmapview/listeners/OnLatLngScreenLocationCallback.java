/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): receives where a point lies on the screen. */
package com.airbnb.android.airmapview.listeners;

import android.graphics.Point;

public interface OnLatLngScreenLocationCallback {
    void onLatLngScreenLocationReady(Point screenLocation);
}
