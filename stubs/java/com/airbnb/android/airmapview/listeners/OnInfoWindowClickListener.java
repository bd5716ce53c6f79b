/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): told which marker's info window (its title) was tapped: a web map gives its id, a native map its Marker. */
package com.airbnb.android.airmapview.listeners;

import com.google.android.gms.maps.model.Marker;

public interface OnInfoWindowClickListener {
    void onInfoWindowClick(long id);

    void onInfoWindowClick(Marker marker);
}
