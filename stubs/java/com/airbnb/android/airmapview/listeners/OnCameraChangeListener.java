/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): told where the camera settled and at which zoom. */
package com.airbnb.android.airmapview.listeners;

import com.google.android.gms.maps.model.LatLng;

public interface OnCameraChangeListener {
    void onCameraChanged(LatLng latLng, int zoom);
}
