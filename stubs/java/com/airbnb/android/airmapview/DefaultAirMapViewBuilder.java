/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): picks the map implementation for a context. The app only constructs it and passes its own web map fragment to AirMapView.initialize. */
package com.airbnb.android.airmapview;

import android.content.Context;

public class DefaultAirMapViewBuilder {
    private final Context context;

    public DefaultAirMapViewBuilder(Context context) {
        this.context = context;
    }
}
