/*
 * Shows one villa's location on an AirMapView backed by a custom WebView map fragment. onCreate
 * reads the coordinates and names from the intent, fills the toolbar title and subtitle, registers
 * this activity as the init listener and starts map initialization. Once the map reports ready,
 * onMapInitialized turns on the location layer, centers the map on the villa and drops a single
 * marker. Umeng page tracking wraps onResume and onPause.
 */
package com.solnelio.ui.villa;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.android.airmapview.AirMapMarker;
import com.airbnb.android.airmapview.AirMapView;
import com.airbnb.android.airmapview.listeners.OnMapInitializedListener;
import com.google.android.gms.maps.model.LatLng;
import com.solnelio.CustomizeMap.MyMapType;
import com.solnelio.CustomizeMap.MyWebViewMapFragment;
import com.solnelio.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 别墅 详情 地图
 */
public class VillaDetailMapActivity extends AppCompatActivity implements OnMapInitializedListener {

    private AirMapView map;
    private String DES_ICON,  VILLA_ICON,  DES_ICON_SELECTED , VILLA_ICON_SELECTED;
    private float lanti, longi;
    private String destinationName, villaName;
    private TextView toolbar_title_map, toolbar_subtitle_map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DES_ICON = "file:///android_res/drawable/map_des.png";
        DES_ICON_SELECTED="file:///android_res/drawable/map_des_select.png";
        VILLA_ICON = "file:///android_res/drawable/map_villa.png";
        VILLA_ICON_SELECTED ="file:///android_res/drawable/map_villa_select.png";

        setContentView(R.layout.activity_villa_detail_map);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        Intent intent = getIntent();
        // Missing extras default to 0, so without them the map centers at latitude 0, longitude 0.
        lanti = intent.getFloatExtra("lanti", 0);
        longi = intent.getFloatExtra("longi", 0);
        villaName = intent.getStringExtra("villa_name");
        destinationName = intent.getStringExtra("destination_name");
        toolbar_title_map = (TextView) findViewById(R.id.toolbar_title_map);
        toolbar_subtitle_map = (TextView) findViewById(R.id.toolbar_subtitle_map);
        toolbar_title_map.setText(villaName);
        toolbar_subtitle_map.setText(destinationName);

        map = (AirMapView) findViewById(R.id.villa_detail_air_mapview);
        // The listener is set before initialize, so the ready callback already has a target when
        // initialization finishes.
        map.setOnMapInitializedListener(this);
        MyWebViewMapFragment mapFragment = new MyWebViewMapFragment();
        // MyMapType is passed as the fragment's argument Bundle.
        mapFragment.setArguments(new MyMapType());//配置地图软件
        map.initialize(getSupportFragmentManager(), mapFragment);
    }

    //pv start
    @Override
    protected void onResume() {
        super.onResume();
        //手动调用页面start
        MobclickAgent.onPageStart("VillaDetailMapActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //手动调用页面end
        MobclickAgent.onPageEnd("VillaDetailMapActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onMapInitialized() {
        // Turns on the device-location layer before the map is moved to the villa.
        map.setMyLocationEnabled(true);
        LatLng newPos = new LatLng(lanti, longi);
        // Applies zoom level 10 with an animated move to the villa position.
        map.animateCenterZoom(newPos, 10);
        // The villa marker always gets id 1 and the selected-style villa icon path.
        addMarker(villaName, newPos, 1, VILLA_ICON_SELECTED);
    }

    //add marker
    private void addMarker(String title, LatLng mLatLng, int id, String markerUrl) {
        // The icon path string travels in the marker's snippet field, while the title holds the
        // villa name.
        AirMapMarker<String> marker = new AirMapMarker.Builder<String>()
                .id(id)
                .position(mLatLng)
                .title(title)
                .snippet(markerUrl)
                .build();
        map.addMarker(marker);
    }

    //menu start
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
        }
        // Super is called even after finish for the home item.
        return super.onOptionsItemSelected(item);
    }
}
