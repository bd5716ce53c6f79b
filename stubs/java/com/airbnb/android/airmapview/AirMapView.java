/*
 * Stand-in for AirMapView (com.airbnb.android.airmapview, not served): the map view. It shows the
 * given map fragment and draws over it, itself, the markers it is given (a pin with its title above)
 * where its camera (Web Mercator, 256-pixel tiles) puts them. A tap on a pin is a marker click, on a
 * title an info window click, elsewhere a map click; each camera move is reported after it.
 */
package com.airbnb.android.airmapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.android.airmapview.listeners.OnCameraChangeListener;
import com.airbnb.android.airmapview.listeners.OnCameraMoveListener;
import com.airbnb.android.airmapview.listeners.OnInfoWindowClickListener;
import com.airbnb.android.airmapview.listeners.OnMapClickListener;
import com.airbnb.android.airmapview.listeners.OnMapInitializedListener;
import com.airbnb.android.airmapview.listeners.OnMapMarkerClickListener;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's view, which leaves projection and drawing to its map interface, this stub
 * keeps the camera centre and integer zoom in its own fields. It projects each marker with
 * mercatorX and mercatorY, scaled by 256·2^zoom pixels around the view's centre, and the tap code
 * inverts that same projection.
 */
public class AirMapView extends FrameLayout {
    private static final float TILE = 256f;

    private final FrameLayout mapFrame;
    private final List<AirMapMarker<?>> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private AirMapInterface mapInterface;
    private LatLng center = new LatLng(0, 0);
    private int zoom = 1;
    private boolean myLocationEnabled;
    private float downX, downY;
    private OnCameraChangeListener onCameraChangeListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapMarkerClickListener onMapMarkerClickListener;
    private OnMapInitializedListener onMapInitializedListener;

    public AirMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        mapFrame = new FrameLayout(context);
        mapFrame.setId(View.generateViewId());
        addView(mapFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        paint.setTextSize(12 * density);
    }

    /** Shows the map fragment inside this view; the initialized listener is called once it is ready. */
    public void initialize(FragmentManager fragmentManager, AirMapInterface mapInterface) {
        this.mapInterface = mapInterface;
        mapInterface.setOnMapInitializedListener(new OnMapInitializedListener() {
            @Override
            public void onMapInitialized() {
                if (onMapInitializedListener != null) {
                    onMapInitializedListener.onMapInitialized();
                }
            }
        });
        fragmentManager.beginTransaction().replace(mapFrame.getId(), (Fragment) mapInterface).commit();
    }

    public AirMapInterface getMapInterface() {
        return mapInterface;
    }

    /**
     * Unlike the library, nothing is forwarded to the map interface: the new centre and zoom are
     * only stored and repainted. The move and change callbacks are posted, so they run after this
     * call returns.
     */
    public void animateCenterZoom(final LatLng latLng, final int zoom) {
        center = latLng;
        this.zoom = zoom;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (onCameraMoveListener != null) {
                    onCameraMoveListener.onCameraMove();
                }
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChanged(latLng, zoom);
                }
            }
        });
    }

    public void addMarker(AirMapMarker<?> marker) {
        markers.add(marker);
        invalidate();
    }

    public void clearMarkers() {
        markers.clear();
        invalidate();
    }

    /** Kept only: the stand-in map has no location source, so no location dot is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMapMarkerClickListener listener) {
        onMapMarkerClickListener = listener;
    }

    public void setOnMapInitializedListener(OnMapInitializedListener listener) {
        onMapInitializedListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (AirMapMarker<?> marker : markers) {
            RectF pin = pinRect(marker);
            if (pin == null) {
                continue;
            }
            paint.setColor(Color.rgb(243, 152, 0));
            canvas.drawOval(pin, paint);
            RectF label = titleRect(marker, pin);
            if (label != null) {
                paint.setColor(Color.WHITE);
                canvas.drawRect(label, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(marker.title, label.left + 4 * density, label.bottom - 4 * density, paint);
            }
        }
    }

    /**
     * Unlike the library's view, where the map under it can be dragged and zoomed, every touch is
     * taken here, so the fragment's view gets none. Only taps are acted on, and the camera moves
     * only through animateCenterZoom.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tap(event.getX(), event.getY());
            }
        }
        return true;
    }

    private void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            AirMapMarker<?> marker = markers.get(i);
            RectF pin = pinRect(marker);
            if (pin == null) {
                continue;
            }
            RectF label = titleRect(marker, pin);
            if (pin.contains(x, y)) {
                if (onMapMarkerClickListener != null) {
                    onMapMarkerClickListener.onMapMarkerClick(marker.id);
                }
                return;
            }
            if (label != null && label.contains(x, y)) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker.id);
                }
                return;
            }
        }
        // For example, at zoom 1 the scale is 512; with the centre at (0, 0), a tap 128 px right
        // of the view centre gives mx = 0.5 + 128/512 = 0.75, which is longitude 0.75·360 − 180 =
        // 90.
        if (onMapClickListener != null) {
            double scale = TILE * Math.pow(2, zoom);
            double mx = mercatorX(center.longitude) + (x - getWidth() / 2f) / scale;
            double my = mercatorY(center.latitude) + (y - getHeight() / 2f) / scale;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
            onMapClickListener.onMapClick(new LatLng(lat, mx * 360 - 180));
        }
    }

    private RectF pinRect(AirMapMarker<?> marker) {
        if (marker.latLng == null) {
            return null;
        }
        double scale = TILE * Math.pow(2, zoom);
        float x = (float) ((mercatorX(marker.latLng.longitude) - mercatorX(center.longitude)) * scale) + getWidth() / 2f;
        float y = (float) ((mercatorY(marker.latLng.latitude) - mercatorY(center.latitude)) * scale) + getHeight() / 2f;
        float r = 8 * density;
        return new RectF(x - r, y - r, x + r, y + r);
    }

    private RectF titleRect(AirMapMarker<?> marker, RectF pin) {
        if (marker.title == null || marker.title.isEmpty()) {
            return null;
        }
        float w = paint.measureText(marker.title) + 8 * density;
        float h = paint.getTextSize() + 8 * density;
        return new RectF(pin.centerX() - w / 2, pin.top - h, pin.centerX() + w / 2, pin.top);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
