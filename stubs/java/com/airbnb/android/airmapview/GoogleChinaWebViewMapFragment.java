/* Stand-in for AirMapView (com.airbnb.android.airmapview, not served): the web map fragment. It holds the WebView that subclasses send their scripts to; the stand-in loads no map page into it (there is no network map here), and reports the map ready once its view exists. */
package com.airbnb.android.airmapview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.airbnb.android.airmapview.listeners.OnMapInitializedListener;

public class GoogleChinaWebViewMapFragment extends Fragment implements AirMapInterface {
    protected WebView webView;
    private AirMapType mapType;
    private OnMapInitializedListener onMapInitializedListener;

    public GoogleChinaWebViewMapFragment setArguments(AirMapType mapType) {
        this.mapType = mapType;
        return this;
    }

    @Override
    public void setOnMapInitializedListener(OnMapInitializedListener listener) {
        onMapInitializedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (onMapInitializedListener != null && isAdded()) {
                    onMapInitializedListener.onMapInitialized();
                }
            }
        });
    }
}
