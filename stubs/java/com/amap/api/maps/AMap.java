/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served jar is native-only and lacks the
 * privacy calls): the map controller of a MapView. It keeps the markers and the camera (Web
 * Mercator, 256-pixel tiles, zoom 3 to 20), and calls the app's listeners: map loaded once the view
 * is attached, camera change after each move, marker or map click on a tap.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera as a bare target and zoom with tilt and bearing always zero, unlike the SDK,
 * whose camera can rotate and tilt. Each move takes effect at once and is then reported by one
 * onCameraChange and one onCameraChangeFinish call, posted to the view. A tap is tested against
 * the markers' icon rectangles, newest first.
 */
public class AMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    private static final float TILE = 256f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    /** The SDK opens on Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            camera = new CameraPosition(camera.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)), 0f, 0f);
        } else {
            frame(update);
        }
        view.invalidate();
        final CameraPosition moved = camera;
        view.postIfAlive(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(moved);
                    cameraChangeListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    private void frame(CameraUpdate update) {
        LatLngBounds b = update.bounds;
        double west = x(b.southwest.longitude), east = x(b.northeast.longitude);
        double north = y(b.northeast.latitude), south = y(b.southwest.latitude);
        float width = Math.max(1, view.mapWidth() - 2 * update.padding);
        float height = Math.max(1, view.mapHeight() - 2 * update.padding);
        double zoom = Math.min(log2(width / (TILE * (east - west))), log2(height / (TILE * (south - north))));
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        LatLng target = new LatLng(lat((north + south) / 2), lng((west + east) / 2));
        camera = new CameraPosition(target, (float) zoom, 0f, 0f);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    void loaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    /** Where a marker's icon sits on the view, from its position, icon size and anchor. */
    RectF iconRect(Marker marker) {
        LatLng p = marker.getPosition();
        if (p == null) {
            return null;
        }
        double scale = TILE * Math.pow(2, camera.zoom);
        float px = (float) ((x(p.longitude) - x(camera.target.longitude)) * scale) + view.mapWidth() / 2f;
        float py = (float) ((y(p.latitude) - y(camera.target.latitude)) * scale) + view.mapHeight() / 2f;
        Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        float w = icon != null ? icon.getWidth() : 24, h = icon != null ? icon.getHeight() : 24;
        float left = px - marker.getAnchorU() * w, top = py - marker.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    /** A tap: the topmost marker under it gets the click, or else the map does. */
    void tap(float px, float py) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            RectF r = iconRect(markers.get(i));
            if (r != null && r.contains(px, py)) {
                if (markerClickListener != null) {
                    // The boolean that onMarkerClick returns is ignored in this stub, unlike the
                    // SDK, which uses it to decide whether its own default handling of the click
                    // still runs.
                    markerClickListener.onMarkerClick(markers.get(i));
                }
                return;
            }
        }
        if (mapClickListener != null) {
            double scale = TILE * Math.pow(2, camera.zoom);
            double mx = x(camera.target.longitude) + (px - view.mapWidth() / 2f) / scale;
            double my = y(camera.target.latitude) + (py - view.mapHeight() / 2f) / scale;
            mapClickListener.onMapClick(new LatLng(lat(my), lng(mx)));
        }
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double lng(double x) {
        return x * 360 - 180;
    }

    private static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
