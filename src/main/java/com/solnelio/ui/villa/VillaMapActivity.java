/*
 * Shows destinations and villas as markers on a web-view-backed map, loaded from the maplist
 * endpoint, and lets the user drill from a destination into its villas and filter them by price
 * and bedroom count. Once the map reports it is initialized, getData loads the top level. The
 * response shape decides whether destination markers (ids 0–99) or villa markers (ids from 100)
 * are drawn, and the camera is centred on their mean at a zoom that calulateZoom picks from their
 * spread. Clicking a destination calls enlargeMap, which redraws it as id 300 with its villas;
 * three seconds later the map counts as enlarged, so zooming back to desZoom or below restores the
 * destination markers through shrinkMap. Clicking a villa fills a bottom card that opens the
 * detail screen, while the bottom tabs open price and bedroom panels whose apply buttons re-run
 * the current query with the chosen filters.
 */
package com.solnelio.ui.villa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.android.airmapview.AirMapMarker;
import com.airbnb.android.airmapview.AirMapView;
import com.airbnb.android.airmapview.DefaultAirMapViewBuilder;
import com.airbnb.android.airmapview.listeners.OnCameraChangeListener;
import com.airbnb.android.airmapview.listeners.OnCameraMoveListener;
import com.airbnb.android.airmapview.listeners.OnInfoWindowClickListener;
import com.airbnb.android.airmapview.listeners.OnLatLngScreenLocationCallback;
import com.airbnb.android.airmapview.listeners.OnMapClickListener;
import com.airbnb.android.airmapview.listeners.OnMapInitializedListener;
import com.airbnb.android.airmapview.listeners.OnMapMarkerClickListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.solnelio.CustomizeMap.MyMapType;
import com.solnelio.CustomizeMap.MyWebViewMapFragment;
import com.solnelio.R;
import com.solnelio.adapter.MapPriceAdapter;
import com.solnelio.adapter.PriceRangeAdapter;
import com.solnelio.common.DataManager;
import com.solnelio.model.DestinationMapBean;
import com.solnelio.model.VillaMapBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.util.Toast;
import com.solnelio.view.LoadingProgressDialog;
import com.solnelio.view.RangeSeekBar;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图
 */
public class VillaMapActivity extends AppCompatActivity implements OnCameraChangeListener, OnMapInitializedListener, OnMapClickListener, OnCameraMoveListener, OnMapMarkerClickListener, OnInfoWindowClickListener, OnLatLngScreenLocationCallback, View.OnClickListener {

    /**
     * Passed to both the analytics page-start and page-end calls, so both name the same page.
     */
    private String TAG = "VillaMapActivity";

    //Map
    private AirMapView map;
    private DefaultAirMapViewBuilder mapViewBuilder;

    //marker icon
    private String DES_ICON = "file:///android_res/drawable/map_des.png";
    /**
     * These file URLs point into packaged drawables and are passed as the marker snippet and as
     * the icon argument to highlightMarker and unhighlightMarker; the _SELECTED pair marks the
     * clicked marker.
     */
    private String DES_ICON_SELECTED = "file:///android_res/drawable/map_des_select.png";
    private String VILLA_ICON = "file:///android_res/drawable/map_villa.png";
    private String VILLA_ICON_SELECTED = "file:///android_res/drawable/map_villa_select.png";

    /**
     * Destination list from the last destination-mode response; marker ids below 100 are indexes
     * into it, and shrinkMap redraws from it.
     */
    private List<DestinationMapBean.DataEntity.ChildrenEntity> childrenEntityList;
    /**
     * Villa list from the latest villa response; a villa marker's id minus 100 indexes into it, so
     * it is replaced together with the markers.
     */
    private List<VillaMapBean.DataEntity.VillaListEntity> villaListEntityList;
    private List<AirMapMarker> destinationMarkList;
    /**
     * Destination id from the "des_id" extra, 0 when absent; sent as d_id by every top-level
     * getData call.
     */
    private int desId;

    //marker 添加缩放率标识
    private int desZoom = 1;
    /**
     * Zoom for villa views, recomputed by calulateZoom on every villa response and kept above
     * desZoom; desZoom is both the destination-view zoom and the level at or below which an
     * enlarged map shrinks back.
     */
    private int villaZoom = 20;

    /**
     * Bottom card for the clicked villa; it is hidden on map taps, on shrink, whenever a panel is
     * toggled and when the enlarged destination is clicked.
     */
    private FrameLayout villaInfoFrame;
    private ImageView villaInfoIv;
    private TextView nameTv, infoTv, introTv1, introTv2, introTv3, priceTv;

    private LoadingProgressDialog loadingProgressDialog;

    private DataManager dataManager;

    /**
     * Binds the response text to the bean classes after org.json has decided which shape the
     * response has.
     */
    private Gson gson;
    /**
     * Written on the HTTP callback from which list the response carried, then read by the UI
     * runnable posted right after it to choose the drawing branch.
     */
    private boolean requestDestination;

    //国际化标识：
    private int languageid;

    //弹出淡入淡出动画
    private Animation popuOut;
    /**
     * Shared by both bottom panels: popuIn plays when one opens, popuOut when one closes.
     */
    private Animation popuIn;

    /**
     * Marker id of the enlarged destination; 300 lies outside the 0–99 destination and 100–199
     * villa ranges, so markClicked can tell it apart.
     */
    private int SELECTED_DESTINATION = 300;
    /**
     * True only from three seconds after an enlargeMap response until shrinkMap runs;
     * onCameraChanged shrinks the map only while it is true.
     */
    private boolean isEnlarged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads languageid from preferences before the layout is inflated.
        read();
        setContentView(R.layout.activity_villa_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // A missing extra yields 0, which is still sent as d_id.
        desId = getIntent().getIntExtra("des_id", 0);
        gson = new Gson();
        dataManager = DataManager.getInstance(VillaMapActivity.this);

        // Loaded once and reused for every panel open and close.
        popuOut = AnimationUtils.loadAnimation(this, R.anim.pop_out_location);
        popuIn = AnimationUtils.loadAnimation(this, R.anim.pop_in_location);

        mapViewBuilder = new DefaultAirMapViewBuilder(this);
        map = (AirMapView) findViewById(R.id.villa_air_map);
        // The activity handles every map event itself; id-based marker clicks and info-window
        // clicks both end in markClicked.
        map.setOnMapClickListener(this);
        map.setOnCameraChangeListener(this);
        map.setOnCameraMoveListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapInitializedListener(this);
        map.setOnInfoWindowClickListener(this);

        // The map is backed by MyWebViewMapFragment, whose showTitle, highlightMarker and
        // unhighlightMarker are later reached by casting getMapInterface(); initialization
        // finishes asynchronously in onMapInitialized.
        MyWebViewMapFragment myWebViewMapFragment = new MyWebViewMapFragment();
        MyMapType myMapType = new MyMapType();
        myWebViewMapFragment.setArguments(myMapType);
        map.initialize(getSupportFragmentManager(), myWebViewMapFragment);

        // These card views are looked up once and refilled on every villa click.
        villaInfoFrame = (FrameLayout) findViewById(R.id.villa_detail_info_frame);
        villaInfoFrame.setOnClickListener(this);
        villaInfoIv = (ImageView) findViewById(R.id.villa_map_info_bg);
        nameTv = (TextView) findViewById(R.id.villa_name);
        infoTv = (TextView) findViewById(R.id.villa_info);
        introTv1 = (TextView) findViewById(R.id.villa_intro_tv1);
        introTv2 = (TextView) findViewById(R.id.villa_intro_tv2);
        introTv3 = (TextView) findViewById(R.id.villa_intro_tv3);
        priceTv = (TextView) findViewById(R.id.villa_tag_price);

        // Wires the bottom tabs, their panels and the two apply buttons.
        initBottomView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket each visible period under the same TAG.
        MobclickAgent.onPageStart(TAG);//友盟标识开始
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);//结束
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 读取语言标识
     */
    private void read() {
        // A missing preference falls back to id 0.
        SharedPreferences sharedPreferences = getSharedPreferences("language_choice", MODE_PRIVATE);
        languageid = sharedPreferences.getInt("id", 0);
    }

    @Override
    public void onMapInitialized() {
        appendLog("Map onMapInitialized triggered");
        // The first getData call happens here rather than in onCreate, so markers are only added
        // once the map reports it is ready; this first load sends no filters.
        map.setMyLocationEnabled(true);
        getData(desId, 0, 0, 0, 0);
    }


    /**
     * 获取目的地
     *
     * @param destinationId
     */
    private void getData(int destinationId, final int personNum, final int maxPersonNum, final int cityId, final int price_range) {
        // Only d_id is always sent; each filter is added only when non-zero, so 0 means no filter.
        // For example getData(5, 2, 6, 0, 3) posts d_id=5, pn=2, maxpn=6 and price_range=3.
        Map map = new HashMap<String, String>();
        map.put("d_id", destinationId + "");
        if (personNum != 0) {
            map.put("pn", personNum + "");
        }
        if (maxPersonNum != 0) {
            map.put("maxpn", maxPersonNum + "");
        }
        if (cityId != 0) {
            map.put("ci", cityId + "");
        }

        if (price_range != 0) {
            map.put("price_range", price_range + "");
        }

        // The request is posted as a form; view and marker changes are wrapped in runOnUiThread so
        // they run on the UI thread whatever thread delivers the callback.
        OkHttpUtils.getInstance().post().setUrl("https://api.shoreline.example/maplist").formMap(map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onError(String error) {
                        // A failed request only reaches the base listener; markers and camera stay
                        // as they were.
                        super.onError(error);
                    }

                    @Override
                    public void onResponse(final String response) {
                        super.onResponse(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject dataObject = object.optJSONObject("data");
                            // No data object means nothing matched: with neither a bedroom minimum
                            // nor a price filter the no_addressinfo message shows, otherwise
                            // no_select_result. maxPersonNum plays no part in this choice.
                            if (dataObject == null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (personNum == 0 && price_range == 0) {
                                            // isDestroyed exists only from API 17, so older
                                            // devices show no message; on newer ones the check
                                            // skips the toast once the activity is gone.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                                Toast.makeText(VillaMapActivity.this, getString(R.string.no_addressinfo), 2).show();
                                            }
                                        } else {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                                Toast.makeText(VillaMapActivity.this, getString(R.string.no_select_result), 2).show();
                                            }
                                        }
                                    }
                                });
                                return;
                            }

                            // children wins when both arrays are present, so such a response is
                            // drawn as destinations. With neither array the callback returns and
                            // the existing markers stay.
                            JSONArray childrenArray = dataObject.optJSONArray("children");
                            JSONArray villaArray = dataObject.optJSONArray("villa_list");
                            if (childrenArray != null) {
                                requestDestination = true;
                            } else if (villaArray != null) {
                                requestDestination = false;
                            } else {
                                return;
                            }

                        } catch (JSONException e) {
                            // Unparsable JSON is printed and otherwise ignored, leaving the map
                            // unchanged.
                            e.printStackTrace();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The local request map in getData shadows the field, so the map
                                // view is reached through VillaMapActivity.this; all old markers
                                // are cleared before the redraw.
                                VillaMapActivity.this.map.clearMarkers();
                                if (requestDestination) {
                                    // The same response text is parsed a second time, now into
                                    // beans.
                                    DestinationMapBean destinationMapBean = gson.fromJson(response, DestinationMapBean.class);
                                    childrenEntityList = destinationMapBean.getData().getChildren();
                                    // destinationNum starts at the list size and drops by one per
                                    // entry without coordinates, ending as the number of drawn
                                    // markers that divides the coordinate sums.
                                    int destinationNum = childrenEntityList.size();
                                    float maxLatitude = 0, minLatitude = 0;
                                    float maxLongitude = 0, minLongitude = 0;
                                    float sumLatitude = 0, sumLongitude = 0;

                                    for (int i = 0; i < childrenEntityList.size(); i++) {
                                        DestinationMapBean.DataEntity.ChildrenEntity childrenEntity = childrenEntityList.get(i);
                                        String latitude = childrenEntity.getLatitude();
                                        String longitude = childrenEntity.getLongitude();

                                        // Entries with an empty latitude or longitude get no
                                        // marker and stay out of the sums and the bounds; their
                                        // index is skipped rather than reused, so marker ids still
                                        // equal list indexes.
                                        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                                            destinationNum--;
                                            continue;
                                        }

                                        // parseFloat throws NumberFormatException for non-numeric
                                        // coordinate text.
                                        float markerLatitude = Float.parseFloat(latitude);
                                        float markerLongitude = Float.parseFloat(longitude);

                                        LatLng latLng = new LatLng(markerLatitude, markerLongitude);
                                        // The label fills the n_villa_s format with the
                                        // destination's name and count.
                                        String title = String.format(getString(R.string.n_villa_s), childrenEntity.getName(), childrenEntity.getCount());
                                        // Using i as the id lets markClicked look the entry up
                                        // again with childrenEntityList.get(markerId).
                                        addMarker(title, latLng, i, DES_ICON);
                                        ((MyWebViewMapFragment) VillaMapActivity.this.map.getMapInterface()).showTitle(i);

                                        // Only drawn markers add to the sums, matching the final
                                        // destinationNum divisor.
                                        sumLatitude += markerLatitude;
                                        sumLongitude += markerLongitude;

                                        // The bounds start from the first drawn entry's coordinates, so
                                        // the max/min comparisons below widen a real box.
                                        if (i == childrenEntityList.size() - destinationNum) {
                                            maxLatitude = minLatitude = markerLatitude;
                                            maxLongitude = minLongitude = markerLongitude;
                                        }
                                        maxLatitude = Math.max(maxLatitude, markerLatitude);
                                        minLatitude = Math.min(minLatitude, markerLatitude);
                                        maxLongitude = Math.max(maxLongitude, markerLongitude);
                                        minLongitude = Math.min(minLongitude, markerLongitude);
                                    }
                                    // The larger of the latitude and longitude spans drives the
                                    // zoom. Example: latitudes 10 to 13 and longitudes 100 to 101
                                    // give max(3, 1) = 3, which calulateZoom maps to 7.
                                    float maxDistance = Math.max(Math.abs(maxLatitude - minLatitude), Math.abs(maxLongitude - minLongitude));

                                    // This sets desZoom, which is also the threshold
                                    // onCameraChanged uses to shrink an enlarged map.
                                    calulateZoom(maxDistance, true);

                                    // The camera centres on the mean of the drawn coordinates;
                                    // latitudes 10 and 13 give 11.5.
                                    LatLng latLng = new LatLng(sumLatitude / destinationNum, sumLongitude / destinationNum);
                                    VillaMapActivity.this.map.animateCenterZoom(latLng, desZoom);
                                } else {
                                    // Villa mode runs the same loop as above, with ids offset by
                                    // 100 and a villa title.
                                    VillaMapBean villaMapBean = gson.fromJson(response, VillaMapBean.class);
                                    villaListEntityList = villaMapBean.getData().getVilla_list();
                                    // villaNum counts drawn villas the same way destinationNum
                                    // does.
                                    int villaNum = villaListEntityList.size();
                                    float maxLatitude = 0, minLatitude = 0;
                                    float maxLongitude = 0, minLongitude = 0;

                                    float sumLatitude = 0, sumLongitude = 0;
                                    for (int i = 0; i < villaListEntityList.size(); i++) {
                                        VillaMapBean.DataEntity.VillaListEntity villaListEntity = villaListEntityList.get(i);
                                        String latitude = villaListEntity.getLatitude();
                                        String longitude = villaListEntity.getLongitude();

                                        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                                            villaNum--;
                                            continue;
                                        }

                                        float markerLatitude = Float.parseFloat(latitude);
                                        float markerLongitude = Float.parseFloat(longitude);

                                        LatLng latLng = new LatLng(markerLatitude, markerLongitude);

                                        String bedroomTxt = villaListEntity.getBedroom();
                                        // The title is the bedroom text up to its first full-width
                                        // comma, or all of it when there is none, then "|" and the
                                        // price; "3 rooms，8 guests" with price 900 gives "3
                                        // rooms|900".
                                        int index = TextUtils.indexOf(bedroomTxt, "，");
                                        String title = TextUtils.substring(bedroomTxt, 0, index < 0 ? bedroomTxt.length() : index) + "|" + villaListEntity.getCount_price();
                                        // Villa ids start at 100, so index i becomes i + 100 and
                                        // markClicked subtracts 100 to find the entry again.
                                        addMarker(title, latLng, i + 100, VILLA_ICON);
                                        ((MyWebViewMapFragment) VillaMapActivity.this.map.getMapInterface()).showTitle(i + 100);

                                        sumLatitude += markerLatitude;
                                        sumLongitude += markerLongitude;

                                        // Example of the first-drawn test: with 4 villas where
                                        // index 0 lacks coordinates, villaNum is 3 by i = 1, and 4
                                        // − 3 = 1, so the bounds start at villa 1.
                                        if (i == villaListEntityList.size() - villaNum) {
                                            maxLatitude = minLatitude = markerLatitude;
                                            maxLongitude = minLongitude = markerLongitude;
                                        }
                                        maxLatitude = Math.max(maxLatitude, markerLatitude);
                                        minLatitude = Math.min(minLatitude, markerLatitude);
                                        maxLongitude = Math.max(maxLongitude, markerLongitude);
                                        minLongitude = Math.min(minLongitude, markerLongitude);
                                    }
                                    float maxDistance = Math.max(Math.abs(maxLatitude - minLatitude), Math.abs(maxLongitude - minLongitude));

                                    // Passing false updates only villaZoom and keeps desZoom from
                                    // the last destination response.
                                    calulateZoom(maxDistance, false);
                                    LatLng latLng = new LatLng(sumLatitude / villaNum, sumLongitude / villaNum);
                                    VillaMapActivity.this.map.animateCenterZoom(latLng, villaZoom);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 根据两点经纬度差计算缩放率
     *
     * @param distance 最大距离
     */
    private void calulateZoom(float distance, boolean isDestination) {
        int _zoom = 1;
        // Each band is half-open, wider spans giving lower zooms: 50 or more gives 1, 30–50 gives
        // 2, 20–30 gives 3, 12–20 gives 4, 7–12 gives 5, 4–7 gives 6, 2–4 gives 7, 1–2 gives 8,
        // 0.7–1 gives 9, 0.3–0.7 gives 10, 0.1–0.3 gives 11, and anything below 0.1, including the
        // 0 span of a single marker, gives 12.
        if (distance >= 50) {
            _zoom = 1;
        } else if (distance < 50 && distance >= 30) {
            _zoom = 2;
        } else if (distance < 30 && distance >= 20) {
            _zoom = 3;
        } else if (distance < 20 && distance >= 12) {
            _zoom = 4;
        } else if (distance < 12 && distance >= 7) {
            _zoom = 5;
        } else if (distance < 7 && distance >= 4) {
            _zoom = 6;
        } else if (distance < 4 && distance >= 2) {
            _zoom = 7;
        } else if (distance < 2 && distance >= 1) {
            _zoom = 8;
        } else if (distance < 1 && distance >= 0.7) {
            _zoom = 9;
        } else if (distance < 0.7 && distance >= 0.3) {
            _zoom = 10;
        } else if (distance < 0.3 && distance >= 0.1) {
            _zoom = 11;
        } else {
            _zoom = 12;
        }
        // Destination results set desZoom; villa results set villaZoom but lift it to at least one
        // above desZoom, so a villa view never lands at or below the shrink threshold. Example:
        // desZoom 7 and a villa spread mapping to 6 yield villaZoom 8.
        if (isDestination) {
            desZoom = _zoom;
        } else {
            villaZoom = _zoom;
            if (villaZoom <= desZoom) {
                villaZoom = desZoom + 1;
            }
        }
    }

    /**
     * 保存添加的maker
     *
     * @param title
     * @param latLng
     * @param markerId
     * @param markerDrawable
     */
    private void addMarker(String title, LatLng latLng, int markerId, String markerDrawable) {
        // The icon URL travels in the snippet field; the id is what marker and info-window clicks
        // report back.
        AirMapMarker airMapMarker = new AirMapMarker.Builder<>()
                .id(markerId)
                .position(latLng)
                .title(title)
                .snippet(markerDrawable)
                .build();
        // Markers added here stay until the next clearMarkers call.
        map.addMarker(airMapMarker);
    }

    /**
     * 目的地放大
     *
     * @param childrenEntity
     */
    private void enlargeMap(final DestinationMapBean.DataEntity.ChildrenEntity childrenEntity, final int personNum, final int maxPersonNum, final int cityId, final int price_range) {
        Map map = new HashMap<String, String>();
        // Unlike getData, d_id is the clicked destination's own id string, with the same optional
        // filters.
        map.put("d_id", childrenEntity.getId());
        if (personNum != 0) {
            map.put("pn", personNum + "");
        }
        if (maxPersonNum != 0) {
            map.put("maxpn", maxPersonNum + "");
        }
        if (cityId != 0) {
            map.put("ci", cityId + "");
        }

        if (price_range != 0) {
            map.put("price_range", price_range + "");
        }
        OkHttpUtils.getInstance().post().setUrl("https://api.shoreline.example/maplist").formMap(map)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(final String response) {
                        super.onResponse(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject dataObject = object.optJSONObject("data");
                            // Same empty-result messages as getData; the map keeps its current
                            // markers.
                            if (dataObject == null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (personNum == 0 && price_range == 0) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                                Toast.makeText(VillaMapActivity.this, getString(R.string.no_addressinfo), 2).show();
                                            }
                                        } else {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                                Toast.makeText(VillaMapActivity.this, getString(R.string.no_select_result), 2).show();
                                            }
                                        }
                                    }
                                });
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // There is no shape check here: the response is always read as a
                                // villa list.
                                VillaMapActivity.this.map.clearMarkers();

                                // The enlarged destination is redrawn first with id 300 and the
                                // selected icon; its coordinates are parsed without an empty
                                // check, since only destinations that got a marker can be clicked
                                // into here.
                                LatLng latLng = new LatLng(Float.parseFloat(childrenEntity.getLatitude()), Float.parseFloat(childrenEntity.getLongitude()));
                                String title = String.format(getString(R.string.n_villa_s), childrenEntity.getName(), childrenEntity.getCount());
                                addMarker(title, latLng, SELECTED_DESTINATION, DES_ICON_SELECTED);
                                ((MyWebViewMapFragment) VillaMapActivity.this.map.getMapInterface()).showTitle(SELECTED_DESTINATION);

                                VillaMapBean villaMapBean = gson.fromJson(response, VillaMapBean.class);
                                villaListEntityList = villaMapBean.getData().getVilla_list();
                                // villaNum counts drawn villas, as in getData's villa branch.
                                int villaNum = villaListEntityList.size();
                                float maxLatitude = 0, minLatitude = 0;
                                float maxLongitude = 0, minLongitude = 0;

                                float sumLatitude = 0, sumLongitude = 0;
                                for (int i = 0; i < villaListEntityList.size(); i++) {
                                    VillaMapBean.DataEntity.VillaListEntity villaListEntity = villaListEntityList.get(i);
                                    String latitude = villaListEntity.getLatitude();
                                    String longitude = villaListEntity.getLongitude();

                                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                                        villaNum--;
                                        continue;
                                    }

                                    float markerLatitude = Float.parseFloat(latitude);
                                    float markerLongitude = Float.parseFloat(longitude);

                                    LatLng villaLatLng = new LatLng(markerLatitude, markerLongitude);

                                    String bedroomTxt = villaListEntity.getBedroom();
                                    int index = TextUtils.indexOf(bedroomTxt, "，");
                                    // The title local, first used for the destination, is reused
                                    // for each villa title.
                                    title = TextUtils.substring(bedroomTxt, 0, index < 0 ? bedroomTxt.length() : index) + "|" + villaListEntity.getCount_price();
                                    addMarker(title, villaLatLng, i + 100, VILLA_ICON);
                                    ((MyWebViewMapFragment) VillaMapActivity.this.map.getMapInterface()).showTitle(i + 100);

                                    sumLatitude += markerLatitude;
                                    sumLongitude += markerLongitude;

                                    if (i == villaListEntityList.size() - villaNum) {
                                        maxLatitude = minLatitude = markerLatitude;
                                        maxLongitude = minLongitude = markerLongitude;
                                    }
                                    maxLatitude = Math.max(maxLatitude, markerLatitude);
                                    minLatitude = Math.min(minLatitude, markerLatitude);
                                    maxLongitude = Math.max(maxLongitude, markerLongitude);
                                    minLongitude = Math.min(minLongitude, markerLongitude);
                                }
                                float maxDistance = Math.max(Math.abs(maxLatitude - minLatitude), Math.abs(maxLongitude - minLongitude));

                                // villaZoom is derived from the villas' spread, still kept above
                                // desZoom.
                                calulateZoom(maxDistance, false);
                                LatLng centerLatLng = new LatLng(sumLatitude / villaNum, sumLongitude / villaNum);
                                // The camera moves to the villas' mean position at villaZoom, not
                                // to the destination marker.
                                VillaMapActivity.this.map.animateCenterZoom(centerLatLng, villaZoom);

                                // isEnlarged turns true only when this message is handled three
                                // seconds later, so camera changes reported within that window,
                                // such as those from the animation just started, cannot trigger
                                // shrinkMap.
                                delayStatusHandler.sendEmptyMessageDelayed(DELAY_HANDLE, 3000);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        // Errors leave the current view as it was.
                        super.onError(error);
                    }
                });
    }

    /**
     * 目的地恢复到原缩小比例
     */
    private void shrinkMap() {
        // Clearing both selections sends the apply buttons back to getData with desId and stops
        // the card from opening a villa that is no longer drawn.
        map.clearMarkers();
        currentChildDes = null;
        currentVillaDes = null;
        // Redraws from the cached childrenEntityList with the same ids as getData, but leaves the
        // camera where the user zoomed it and leaves desZoom unchanged.
        for (int i = 0; i < childrenEntityList.size(); i++) {
            DestinationMapBean.DataEntity.ChildrenEntity childrenEntity = childrenEntityList.get(i);
            String latitude = childrenEntity.getLatitude();
            String longitude = childrenEntity.getLongitude();

            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                continue;
            }

            float markerLatitude = Float.parseFloat(latitude);
            float markerLongitude = Float.parseFloat(longitude);

            LatLng latLng = new LatLng(markerLatitude, markerLongitude);
            String title = String.format(getString(R.string.n_villa_s), childrenEntity.getName(), childrenEntity.getCount());
            addMarker(title, latLng, i, DES_ICON);
            ((MyWebViewMapFragment) map.getMapInterface()).showTitle(i);
        }
        // Cleared here so further zooming out does not redraw again.
        isEnlarged = false;
    }

    @Override
    public void onCameraChanged(LatLng latLng, int zoom) {
        appendLog("Map onCameraChanged triggered with lat: " + latLng.latitude + ", lng: " + latLng.longitude + " zoom=" + zoom + " desZoom=" + desZoom);
        // Shrinking happens once the user zooms to desZoom or below while enlarged; after that
        // isEnlarged is false and further camera changes do nothing here.
        if (zoom <= desZoom) {
            if (isEnlarged) {
                shrinkMap();
                villaInfoFrame.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (latLng != null) {
            appendLog("Map onMapClick triggered with lat: " + latLng.latitude + ", lng: " + latLng.longitude);
        } else {
            appendLog("Map onMapClick triggered with null latLng");
        }
        // Any tap on the map itself hides the villa card.
        villaInfoFrame.setVisibility(View.GONE);
    }

    @Override
    public void onCameraMove() {
        appendLog("Map onCameraMove triggered");
    }

    @Override
    public void onMapMarkerClick(long markerId) {
        appendLog("Map onMapMarkerClick triggered with id " + markerId);
        // Id-based marker clicks go through markClicked; the Marker overloads below only log.
        markClicked(markerId);
    }

    @Override
    public void onMapMarkerClick(Marker marker) {
        appendLog("Map onMapMarkerClick triggered with marker " + marker.getId());
    }

    @Override
    public void onInfoWindowClick(long markerId) {
        appendLog("Map onInfoWindowClick triggered with id " + markerId);
        // Tapping an info window acts exactly like tapping its marker.
        markClicked(markerId);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        appendLog("Map onInfoWindowClick triggered with marker " + marker.getId());
    }

    /**
     * Destination currently enlarged, or null; it decides whether the apply buttons call
     * enlargeMap or getData.
     */
    private DestinationMapBean.DataEntity.ChildrenEntity currentChildDes;
    /**
     * Last clicked villa, read when the info card is tapped.
     */
    VillaMapBean.DataEntity.VillaListEntity currentVillaDes;

    /**
     * marker点击时
     *
     * @param markerId
     */
    private void markClicked(long markerId) {
        // The previous marker gets its normal icon back first: ids 100–199 use the villa icon, ids
        // below 100 and id 300 use the destination icon, and other ids from 200 up get no call.
        // Before any click highlightMarkerId is -1 and takes the destination branch.
        if (highlightMarkerId >= 100 && highlightMarkerId != SELECTED_DESTINATION) {
            if (highlightMarkerId >= 100 && highlightMarkerId < 200) {
                ((MyWebViewMapFragment) map.getMapInterface()).unhighlightMarker(highlightMarkerId, VILLA_ICON);
            }
        } else {
            ((MyWebViewMapFragment) map.getMapInterface()).unhighlightMarker(highlightMarkerId, DES_ICON);
        }

        // The same range rule picks the selected icon for the new marker, which then becomes
        // highlightMarkerId.
        if (markerId >= 100 && markerId != SELECTED_DESTINATION) {
            if (markerId >= 100 && markerId < 200) {
                ((MyWebViewMapFragment) map.getMapInterface()).highlightMarker(markerId, VILLA_ICON_SELECTED);
            }
        } else {
            ((MyWebViewMapFragment) map.getMapInterface()).highlightMarker(markerId, DES_ICON_SELECTED);
        }
        highlightMarkerId = markerId;

        // Destination ids are list indexes; clicking one enlarges it with no filters, whatever the
        // panels currently hold.
        if (markerId < 100) {
            currentChildDes = childrenEntityList.get((int) markerId);
            enlargeMap(currentChildDes, 0, 0, 0, 0);
        } else if (markerId >= 100 && markerId < 200) {
            // Villa ids are offset by 100; the card is filled from that villa and shown.
            currentVillaDes = villaListEntityList.get((int) markerId - 100);
            nameTv.setText(currentVillaDes.getTitle() + getString(R.string.villalist_villa) + " | " + currentVillaDes.getDname());
            infoTv.setText(currentVillaDes.getBedroom());

            // subarr must hold at least three entries; each non-empty one fills its intro line and
            // each empty one hides it.
            List<String> subarr = currentVillaDes.getSubarr();

            villaInfoFrame.setVisibility(View.VISIBLE);
            Glide.with(this).load(currentVillaDes.getImg()).centerCrop().crossFade().into(villaInfoIv);

            if (!TextUtils.isEmpty(subarr.get(0))) {
                introTv1.setText(subarr.get(0));
                introTv1.setVisibility(View.VISIBLE);
            } else {
                introTv1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subarr.get(1))) {
                introTv2.setText(subarr.get(1));
                introTv2.setVisibility(View.VISIBLE);
            } else {
                introTv2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subarr.get(2))) {
                introTv3.setText(subarr.get(2));
                introTv3.setVisibility(View.VISIBLE);
            } else {
                introTv3.setVisibility(View.GONE);
            }

            // The price is followed by the One_night string.
            priceTv.setText(currentVillaDes.getCount_price() + getString(R.string.One_night));
        } else if (markerId == SELECTED_DESTINATION) {
            // Clicking the enlarged destination itself only hides the card.
            villaInfoFrame.setVisibility(View.GONE);
        }
    }

    /**
     * 指定的经纬度的实际像素的坐标
     *
     * @param screenLocation
     */
    @Override
    public void onLatLngScreenLocationReady(Point screenLocation) {
        appendLog("LatLng location on screen (x,y): (" + screenLocation.x + "," + screenLocation.y + ")");
    }

    private void appendLog(String s) {
    }

    /**
     * Id of the marker currently drawn with a selected icon; -1 until the first click.
     */
    private long highlightMarkerId = -1;

    //底部操作View：
    private LinearLayout bedroomLayout, priceLayout;
    private LinearLayout popBedroom, popPrice;
    private ImageView bottomBedroomIv, bottomPriceIv;
    private TextView bottomBedroomTv, bottomPriceTv;

    //弹出构造：
    private View transparentBg;
    private ListView priceListView;
    private MapPriceAdapter mapPriceAdapter;
    private PriceRangeAdapter priceRangeAdapter;
    private GridView priceGrid;

    /**
     * Apply buttons of the price and bedroom panels; both send every current selection, not just
     * their own panel's.
     */
    private AppCompatButton selectPriceBt, selectBedroomBt;

    //弹出选择：
    private String[] priceRanges;//数据
    /**
     * Index into priceRanges, sent as price_range; 0 is the unlimited entry and adds no parameter.
     */
    private int selectedPrice = 0;
    /**
     * Minimum value sent as pn; both the number picker and the range bar write it, so whichever
     * moved last wins.
     */
    private int selectedBedroom = 0;
    /**
     * Upper value sent as maxpn, set only by the range bar.
     */
    private int selectedMaxBedroom = 0;
    private NumberPicker bedroomPicker;
    private TextView tvBedroomNum;
    private RangeSeekBar<Integer> rangeSeekBar;

    /**
     * Values of show_tab and of showPopu's argument; 0 means no panel is open.
     */
    private static final int TAB_PRICE = 1;
    private static final int TAB_BEDROOM = 2;

    /**
     * 初始化底部和其View
     */
    private void initBottomView() {
        transparentBg = findViewById(R.id.destination_black_transparent_bg);
        transparentBg.setOnClickListener(this);
        bedroomLayout = (LinearLayout) findViewById(R.id.villa_map_bedroom_layout);
        popBedroom = (LinearLayout) findViewById(R.id.villa_map_pop_bedroom_layout);
        bottomBedroomIv = (ImageView) findViewById(R.id.villa_map_bedroom_iv);
        bottomBedroomTv = (TextView) findViewById(R.id.villa_map_bedroom_tv);
        bedroomLayout.setOnClickListener(this);

        priceLayout = (LinearLayout) findViewById(R.id.villa_map_price_layout);
        popPrice = (LinearLayout) findViewById(R.id.villa_map_pop_price_layout);
        bottomPriceIv = (ImageView) findViewById(R.id.villa_map_price_iv);
        bottomPriceTv = (TextView) findViewById(R.id.villa_map_price_tv);
        priceLayout.setOnClickListener(this);

        // resources are only available once the activity is attached
        priceRanges = new String[]{getString(R.string.Unlimited), "￥1000-" + "￥3000", "￥3000-" + "￥5000", "￥5000-" + "￥7000", "￥7000-" +
                "￥9000", "￥9000-" + "￥12000", "￥12000以上"};
        priceListView = (ListView) findViewById(R.id.des_price_list_view);
        mapPriceAdapter = new MapPriceAdapter(VillaMapActivity.this, priceRanges);
        priceListView.setAdapter(mapPriceAdapter);
        // Position 0 starts selected, matching the initial selectedPrice of 0.
        mapPriceAdapter.setSelectedPosition(0);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mapPriceAdapter.setSelectedPosition(position);
                // The list is redrawn to show the new selection; selectedPrice is only sent when
                // an apply button is pressed.
                mapPriceAdapter.notifyDataSetInvalidated();
                selectedPrice = position;
            }
        });
        selectPriceBt = (AppCompatButton) findViewById(R.id.villa_map_select_bt);
        selectPriceBt.setOnClickListener(this);
        selectBedroomBt = (AppCompatButton) findViewById(R.id.villa_map_bedroom_bt);
        selectBedroomBt.setOnClickListener(this);
        bedroomPicker = (NumberPicker) findViewById(R.id.villa_map_number_picker);
        // Picker values 0 to 10 are copied unchanged into selectedBedroom.
        bedroomPicker.setMaxValue(10);
        bedroomPicker.setMinValue(0);
        bedroomPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedBedroom = newVal;
            }
        });

        tvBedroomNum = (TextView) findViewById(R.id.bedroom_num_tv);
        // The label starts at 0-20, with the separators drawn in grey through HTML.
        tvBedroomNum.setText(Html.fromHtml(Integer.toString(0) + "<font color=#616161>-</font> " +
                Integer.toString(20) + "<font color=#616161>个</font> "));
        rangeSeekBar = (RangeSeekBar) findViewById(R.id.bedroom_num_range_seek);
        // Values are reported while dragging, so the label and selections follow the thumbs live.
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                tvBedroomNum.setText(Html.fromHtml(Integer.toString(minValue) + "<font color=#616161>-</font> " +
                        Integer.toString(maxValue) + "<font color=#616161>个</font> "));
                // Both slider values are doubled before sending: a range of 1 to 3 sends pn=2 and
                // maxpn=6.
                selectedBedroom = 2 * minValue;
                selectedMaxBedroom = 2 * maxValue;
            }
        });
    }

    /**
     * Open panel: 0 for none, TAB_PRICE or TAB_BEDROOM.
     */
    private int show_tab = 0;//0：无弹出， 1：price， 2：bedroom

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.destination_black_transparent_bg://透明层

                // Tapping the dimmed background closes the open panel and resets both tab styles.
                dissmissPopu();
                clearButton();

                break;

            case R.id.ivImageRight:
                Intent intent = new Intent(this, SeachVillaAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.villa_map_bedroom_layout://卧室：
                showPopu(TAB_BEDROOM);
                break;

            case R.id.villa_map_price_layout://价格：
                showPopu(TAB_PRICE);
                break;

            case R.id.villa_map_select_bt://价格：
                // Either apply button sends all current filters: to the enlarged destination when
                // one is set, otherwise to desId; cityId is always 0 here.
                if (currentChildDes != null) {
                    enlargeMap(currentChildDes, selectedBedroom, selectedMaxBedroom, 0, selectedPrice);
                } else {
                    getData(desId, selectedBedroom, selectedMaxBedroom, 0, selectedPrice);
                }
                clearButton();
                dissmissPopu();
                break;
            case R.id.villa_map_bedroom_bt://bedroom：
                if (currentChildDes != null) {
                    enlargeMap(currentChildDes, selectedBedroom, selectedMaxBedroom, 0, selectedPrice);
                } else {
                    getData(desId, selectedBedroom, selectedMaxBedroom, 0, selectedPrice);
                }
                clearButton();
                dissmissPopu();
                break;

            case R.id.villa_detail_info_frame:
                // Opens details only after a villa was clicked; the id string must parse as an int
                // or parseInt throws.
                if (currentVillaDes != null) {
                    Intent intent1 = new Intent(this, VillaDetailsActivity.class);
                    int villaId = Integer.parseInt(currentVillaDes.getId());
                    intent1.putExtra("villaDetailsId", villaId);
                    startActivity(intent1);
                }
                break;
        }

    }

    /**
     * 点击弹出
     *
     * @param position
     */
    private void showPopu(int position) {
        // Toggling any panel hides the villa card first.
        villaInfoFrame.setVisibility(View.GONE);
        switch (position) {
            case TAB_PRICE://price
                // Switching from the bedroom panel closes it and resets both tab styles before the
                // price tab is highlighted below; running clearButton afterwards would wipe that
                // highlight. Example: show_tab 2 hides the bedroom panel, then the price panel
                // opens and show_tab becomes 1.
                if (show_tab == TAB_BEDROOM) {
                    popBedroom.startAnimation(popuOut);
                    popBedroom.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                }
                // Pressing the tab of the open panel closes it and returns show_tab to 0.
                if (show_tab == TAB_PRICE) {
                    popPrice.startAnimation(popuOut);
                    popPrice.setVisibility(View.INVISIBLE);
                    show_tab = 0;
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                } else {
                    popPrice.startAnimation(popuIn);
                    popPrice.setVisibility(View.VISIBLE);
                    show_tab = TAB_PRICE;
                    bottomPriceIv.setImageResource(R.drawable.list_selected_icon_02);
                    bottomPriceTv.setTextColor(Color.parseColor("#f39800"));
                    // The background is shown again even if the switch above just hid it.
                    transparentBg.setVisibility(View.VISIBLE);
                }
                break;

            case TAB_BEDROOM://卧室
                // Mirror of the price case with the panels swapped.
                if (show_tab == TAB_PRICE) {
                    popPrice.startAnimation(popuOut);
                    popPrice.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                }
                if (show_tab == TAB_BEDROOM) {
                    popBedroom.startAnimation(popuOut);
                    popBedroom.setVisibility(View.INVISIBLE);
                    show_tab = 0;
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                } else {
                    popBedroom.startAnimation(popuIn);
                    popBedroom.setVisibility(View.VISIBLE);
                    show_tab = TAB_BEDROOM;
                    bottomBedroomIv.setImageResource(R.drawable.list_selected_icon_03);
                    bottomBedroomTv.setTextColor(Color.parseColor("#f39800"));
                    transparentBg.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * 隐藏弹出
     */
    private void dissmissPopu() {
        // Nothing happens when no panel is open; tab styles are left for callers to reset with
        // clearButton.
        switch (show_tab) {
            case TAB_PRICE://price
                popPrice.startAnimation(popuOut);
                popPrice.setVisibility(View.INVISIBLE);
                show_tab = 0;
                transparentBg.setVisibility(View.GONE);
                break;

            case TAB_BEDROOM://卧室
                popBedroom.startAnimation(popuOut);
                popBedroom.setVisibility(View.INVISIBLE);
                show_tab = 0;
                transparentBg.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * 清楚按钮点击时的选中状态
     */
    private void clearButton() {
        // Both tabs return to their normal icons and the dark grey text colour.
        bottomPriceIv.setImageResource(R.drawable.list_icon_02);
        bottomPriceTv.setTextColor(Color.parseColor("#444444"));
        bottomBedroomIv.setImageResource(R.drawable.list_icon_03);
        bottomBedroomTv.setTextColor(Color.parseColor("#444444"));
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing the activity, the UI
     * thread, so isEnlarged is set on the same thread that reads it in onCameraChanged.
     */
    private Handler delayStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DELAY_HANDLE) {
                isEnlarged = true;
            }
        }
    };
    /**
     * Read only when the message is sent or handled, after all field initializers have run, so
     * declaring it after the handler changes nothing.
     */
    private int DELAY_HANDLE = 123;

}
