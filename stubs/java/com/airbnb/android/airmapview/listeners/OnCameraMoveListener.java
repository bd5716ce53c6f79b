/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): told when the camera starts to move. */
package com.airbnb.android.airmapview.listeners;

public interface OnCameraMoveListener {
    void onCameraMove();
}
