/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, not served; the real one is native): the map
 * controller of a MapView. It keeps the markers and the map status (Web Mercator, 256-pixel tiles,
 * zoom 4 to 21) and calls the app's listeners: map loaded once the view is attached, status change
 * after each setMapStatus (reason 3, a developer's change), marker or map click on a tap.
 */
package com.baidu.mapapi.map;

import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;
    private static final float TILE = 256f;
    /** The reason the SDK gives for a status change made by the app's own code. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    /** The SDK opens on Beijing at zoom 12. */
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Only marker options are accepted here, whereas the SDK's addOverlay takes any
     * OverlayOptions, such as polylines, polygons or text.
     */
    public Overlay addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus before = status;
        if (update.bounds == null) {
            status = new MapStatus(status.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)));
        } else {
            frame(update.bounds);
        }
        view.invalidate();
        final MapStatus after = status;
        view.postIfAlive(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(before);
                    statusChangeListener.onMapStatusChangeStart(before, REASON_DEVELOPER_ANIMATION);
                    statusChangeListener.onMapStatusChange(after);
                    statusChangeListener.onMapStatusChangeFinish(after);
                }
            }
        });
    }

    private void frame(LatLngBounds b) {
        double west = x(b.southwest.longitude), east = x(b.northeast.longitude);
        double north = y(b.northeast.latitude), south = y(b.southwest.latitude);
        double zoom = Math.min(log2(view.mapWidth() / (TILE * (east - west))), log2(view.mapHeight() / (TILE * (south - north))));
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        status = new MapStatus(new LatLng(lat((north + south) / 2), lng((west + east) / 2)), (float) zoom);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    void loaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    /** Where a marker's icon sits on the view, from its position, icon size and anchor. */
    RectF iconRect(Marker marker) {
        if (marker.position == null) {
            return null;
        }
        double scale = TILE * Math.pow(2, status.zoom);
        float px = (float) ((x(marker.position.longitude) - x(status.target.longitude)) * scale) + view.mapWidth() / 2f;
        float py = (float) ((y(marker.position.latitude) - y(status.target.latitude)) * scale) + view.mapHeight() / 2f;
        float w = marker.icon != null ? marker.icon.bitmap.getWidth() : 24;
        float h = marker.icon != null ? marker.icon.bitmap.getHeight() : 24;
        float left = px - marker.anchorX * w, top = py - marker.anchorY * h;
        return new RectF(left, top, left + w, top + h);
    }

    /** A tap: the topmost marker under it gets the click, or else the map does. */
    void tap(float px, float py) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            RectF r = iconRect(markers.get(i));
            if (r != null && r.contains(px, py)) {
                if (markerClickListener != null) {
                    // The boolean that onMarkerClick returns is ignored here, and a marker hit
                    // ends the tap either way; in the SDK that return value tells whether the
                    // listener has handled the click.
                    markerClickListener.onMarkerClick(markers.get(i));
                }
                return;
            }
        }
        if (mapClickListener != null) {
            double scale = TILE * Math.pow(2, status.zoom);
            double mx = x(status.target.longitude) + (px - view.mapWidth() / 2f) / scale;
            double my = y(status.target.latitude) + (py - view.mapHeight() / 2f) / scale;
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
