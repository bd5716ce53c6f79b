/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): told where the map was tapped away from the markers. */
package com.airbnb.android.airmapview.listeners;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
}
