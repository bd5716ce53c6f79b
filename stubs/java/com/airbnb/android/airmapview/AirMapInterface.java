/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): a map implementation that AirMapView shows as a fragment. */
package com.airbnb.android.airmapview;

import com.airbnb.android.airmapview.listeners.OnMapInitializedListener;

public interface AirMapInterface {
    /** Called by AirMapView.initialize; the map calls the listener once it is ready. */
    void setOnMapInitializedListener(OnMapInitializedListener listener);
}
