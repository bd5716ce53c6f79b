/*
 * Shows a destination's child destinations and villas as labelled markers on an AMap map, with
 * bottom panels that filter by minimum bedrooms and price range. After the map loads, getData
 * posts the destination id; a response with children draws destination markers, and one with
 * villa_list draws villa markers. Tapping a destination calls enlargeMap, which redraws it with
 * its villas, and tapping a villa fills a card that opens its details. Marker objects hold list
 * indexes in separate ranges for markClicked, and zooming out to desZoom calls shrinkMap to redraw
 * the cached destinations.
 */
package com.solnelio.ui.villa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.BedRoomSelectAdapter;
import com.solnelio.adapter.MapPriceAdapter;
import com.solnelio.adapter.PriceRangeAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.DestinationMapBean;
import com.solnelio.model.PriceBean;
import com.solnelio.model.VillaMapBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Toast;
import com.solnelio.view.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Registers itself, in setUpMap, as the map's load, marker-click, click and camera listener, and
 * as the click listener for the villa card, the two tab buttons, the dim background and the apply
 * button.
 */
public class VillaGaodeMapActivity extends BaseActivity implements AMap.OnMarkerClickListener,
        AMap.OnMapLoadedListener, AMap.OnMapClickListener,
        AMap.OnCameraChangeListener, View.OnClickListener {

    private String TAG = VillaGaodeMapActivity.class.getSimpleName();

    /**
     * Destinations from the last children response; a destination marker's object is its index
     * here, and shrinkMap redraws from this list without a request.
     */
    private List<DestinationMapBean.DataEntity.ChildrenEntity> childrenEntityList;
    /**
     * Villas from the last villa_list response; a villa marker's object minus 100 is its index in
     * this list.
     */
    private List<VillaMapBean.DataEntity.VillaListEntity> villaListEntityList;
    private FrameLayout villaInfoFrame;
    private ImageView villaInfoIv;
    private TextView nameTv, infoTv, introTv1, introTv2, introTv3, priceTv, qiTv;
    private MapView mapView;
    private AMap aMap;
    private FrameLayout mapFrameLayout;
    private String DES_ICON = "file:///android_res/drawable/map_des.png";
    private String DES_ICON_SELECTED = "file:///android_res/drawable/map_des_select.png";
    private String VILLA_ICON = "file:///android_res/drawable/map_villa.png";
    private String VILLA_ICON_SELECTED = "file:///android_res/drawable/map_villa_select.png";
    /**
     * Integer part of the zoom reached after fitting all destinations, e.g. a fit at 9.7 stores 9;
     * it is the threshold at or below which an enlarged map shrinks back.
     */
    private int desZoom = 1;        //目的地地图显示级数
    /**
     * Integer zoom after fitting the villas; raised to desZoom + 1 whenever the fit lands at or
     * below desZoom.
     */
    private int villaZoom = 20;     //别墅地图显示级数,初始值20
    /**
     * Marker object of the destination marker that enlargeMap draws; markClicked only hides the
     * villa card for it.
     */
    private int SELECTED_DESTINATION = 300; //放大地图时的Marker Object;
    /**
     * Set from the response shape in getData: children present means true, otherwise villa_list
     * present means false.
     */
    private boolean requestDestination;         //true,请求目的地列表，false请求已经放大的别墅地图.
    /**
     * Set only after enlargeMap has fitted the camera and cleared by shrinkMap;
     * onCameraChangeFinish shrinks the map only while it is true.
     */
    private boolean isEnlarged = false;         //地图是否已经放大，一开始是缩小的。

    private View transparentBg;
    //底部布局相关类
    private int show_tab = 0;
    private LinearLayout bedroomLayout, priceLayout, popBedroom, popPrice;
    private ImageView bottomBedroomIv, bottomPriceIv;
    private TextView bottomBedroomTv, bottomPriceTv;
    private Animation popuOut, popuIn;          //底部弹出动画
    private final static int TAB_PRICE = 1;
    private final static int TAB_BEDROOM = 2;
    /**
     * It is the row position in the price list and is sent as price_range unchanged, with 0
     * meaning no price filter.
     */
    private int selectedPrice = 0;          //当前选中的价格
    /**
     * Holds the chosen row's value, 0 to 7, sent as minBedroom; 0 sends no bedroom filter.
     */
    private int selectedBedroom = 0;        //当前选中的卧室数量
    private int selectedMaxBedroom = 0;        //当前选中的最大卧室数量
    private int desId;
    private String title;
    private GridView priceGrid;
    private AppCompatButton selectPriceBt;
    private PriceRangeAdapter priceRangeAdapter;
    private ListView priceListView;
    private MapPriceAdapter mapPriceAdapter;
    private long highlightMarkerId = -1;        //初始化为不存在的ID
    /**
     * Marker currently drawn with the selected layout; markClicked redraws it with the plain
     * layout before highlighting the next one.
     */
    private Marker highLightmarker = null;

    private DataManager dataManager;

    private Gson gson;

    /**
     * Destination whose villas are shown; while it is non-null, filter changes call enlargeMap for
     * it instead of getData for desId. shrinkMap sets it back to null.
     */
    private DestinationMapBean.DataEntity.ChildrenEntity currentChildDes;
    /**
     * Villa shown in the detail card; tapping the card opens its details page.
     */
    VillaMapBean.DataEntity.VillaListEntity currentVillaDes;

    private int DELAY_HANDLE = 123;
    private LoadingProgressDialog loadingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language choice is read first so languageid is set before any request is built.
        read();

        setContentView(R.layout.activity_villa_gaode_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // Both privacy calls run before the MapView is constructed below.
        MapsInitializer.updatePrivacyShow(VillaGaodeMapActivity.this, true, true);
        MapsInitializer.updatePrivacyAgree(VillaGaodeMapActivity.this, true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // Must be filled before initBottomView hands the array to MapPriceAdapter; its positions 0
        // to 6 are the values later sent as price_range.
        priceRanges = new String[]{getResources().getString(R.string.Unlimited), "￥1000-" + "￥3000",
                "￥3000-" + "￥5000", "￥5000-" + "￥7000", "￥7000-" + "￥9000", "￥9000-" + "￥12000", "￥12000以上"};

        Intent intent = getIntent();
        // A missing des_id becomes 0 and a missing title is shown as empty text.
        desId = intent.getIntExtra("des_id", 0);
        title = intent.getStringExtra("title");

        LogUtil.d("========title===" + title + "====" + desId);
        TextView titleTv = (TextView) findViewById(R.id.tv_toolbar_title);
        titleTv.setText(title != null ? title : "");

        gson = new Gson();
        dataManager = DataManager.getInstance(this);

        //初始化加载和消失动画
        popuOut = AnimationUtils.loadAnimation(this, R.anim.pop_out_location);
        popuIn = AnimationUtils.loadAnimation(this, R.anim.pop_in_location);

        //获取地图
        mapFrameLayout = (FrameLayout) findViewById(R.id.villa_gaode_map_frame);
        // The MapView is built in code so these options apply; with rotation and tilt off the map
        // can only be panned and zoomed.
        AMapOptions options = new AMapOptions();
        options.rotateGesturesEnabled(false);    //禁止地图旋转
        options.tiltGesturesEnabled(false);      //禁止地图手势操作倾斜地图
        options.zoomControlsEnabled(false);

        mapView = new MapView(this, options);
        mapFrameLayout.addView(mapView);
        // The activity forwards its lifecycle to the MapView: onCreate here, then onResume,
        // onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);

        //初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        //初始化别墅信息快框
        villaInfoFrame = (FrameLayout) findViewById(R.id.villa_detail_info_frame);
        // Tapping the card opens the details of currentVillaDes through onClick.
        villaInfoFrame.setOnClickListener(this);
        villaInfoIv = (ImageView) findViewById(R.id.villa_map_info_bg);
        nameTv = (TextView) findViewById(R.id.villa_name);
        infoTv = (TextView) findViewById(R.id.villa_info);
        introTv1 = (TextView) findViewById(R.id.villa_intro_tv1);
        introTv2 = (TextView) findViewById(R.id.villa_intro_tv2);
        introTv3 = (TextView) findViewById(R.id.villa_intro_tv3);
        priceTv = (TextView) findViewById(R.id.villa_tag_price);
        qiTv = (TextView)findViewById(R.id.tv_qi);

        // initBottomView reads priceRanges, so it has to stay after the array is built above.
        initBottomView();           //初始化地图选择
    }

    /**
     * Loads the saved language id from the language_choice preferences, defaulting to 0; the value
     * 3 makes both request methods add lang=en.
     */
    private void read() {
        SharedPreferences sp = getSharedPreferences("language_choice", MODE_PRIVATE);
        languageid = sp.getInt("id", 0);
    }
    /**
     * The field initializer runs when the activity is constructed, before onCreate, so the value
     * stored by read() is not overwritten.
     */
    private int languageid=0;
    /**
     * 初始化AMap对象
     */
    private void setUpMap() {
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapClickListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(true);       //显示比例尺
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name.
        MobclickAgent.onPageStart("VillaGaodeMapActivity"); //统计页面
        MobclickAgent.onResume(this);       //统计时长
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VillaGaodeMapActivity");
        MobclickAgent.onPause(this);
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity's own teardown.
        mapView.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 请求地图数据
     *
     * @param des_id
     * @param bedroom
     * @param city
     * @param price
     */
    private void getData(int des_id, int bedroom, int city, int price) {
        // A zero bedroom, city or price leaves its key out of the form, so 0 means no filter; e.g.
        // getData(5, 3, 0, 2) sends d_id=5, minBedroom=3 and price_range=2.
        Map<String, Object> params = new HashMap<>();
        params.put("d_id", "" + des_id);
        if (bedroom != 0) {
            params.put("minBedroom", "" + bedroom);
        }
        if (city != 0) {
            params.put("ci", "" + city);
        }
        if (price != 0) {
            params.put("price_range", "" + price);
        }
        // Language id 3 asks the server for English text.
        if (languageid==3){
            params.put("lang","en");
        }
        OkHttpUtils.getInstance()
                .post()
                .setUrl("https://api.travel-app.example/maplist")
                .formMap(params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);

                        LogUtil.d("=====数据==" + response.toString());
                        JsonParser parser = new JsonParser();
                        // The body must be a JSON object with an integer code; the bean classes
                        // parse the same text again below.
                        JsonObject result = (JsonObject) parser.parse(response);
                        int code = result.get("code").getAsInt();
                        if (code == Constants.SUCCEED) {
                            // A missing or non-object data leaves the map as it was; the toast
                            // differs by whether a bedroom or price filter was set.
                            JsonObject data = (result.get("data") != null && result.get("data").isJsonObject()) ? result.get("data").getAsJsonObject() : null;     //有可能出现为空，即没有请求到数据
                            if (data == null) {
                                if (bedroom == 0 && price == 0) {
                                    // isDestroyed needs API 17, so on older systems the toast is
                                    // skipped.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!isDestroyed()) {
                                            Toast.makeText(VillaGaodeMapActivity.this, getString(R.string.no_addressinfo), 2).show();
                                        }
                                    }
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!isDestroyed()) {
                                            Toast.makeText(VillaGaodeMapActivity.this, getString(R.string.no_select_result), 2).show();
                                        }
                                    }
                                }
                                return;
                            }
                            JsonArray children = data.getAsJsonArray("children");
                            JsonArray villa_list = data.getAsJsonArray("villa_list");
                            // The shape picks the mode: children wins when both arrays are
                            // present, and a response with neither returns before the map is
                            // cleared.
                            if (children != null) {
                                requestDestination = true;
                            } else if (villa_list != null) {
                                requestDestination = false;
                            } else return;

                            // Removes every marker, the highlighted one included, before
                            // redrawing.
                            aMap.clear();
                            if (requestDestination) {         //第一次进来，初始加载地图,加载目的地列表
                                DestinationMapBean destinationMapBean = gson.fromJson(response, DestinationMapBean.class);
                                childrenEntityList = destinationMapBean.getData().getChildren();
                                int size = childrenEntityList.size();

                                // Positions collected in this loop feed the camera fit below.
                                latLngArrayList.clear();
                                for (int i = 0; i < childrenEntityList.size(); i++) {
                                    DestinationMapBean.DataEntity.ChildrenEntity childrenEntity = childrenEntityList.get(i);
                                    String latitude = childrenEntity.getLatitude();
                                    String longitude = childrenEntity.getLongitude();
                                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                                        continue;
                                    }
                                    float latitudeFloat = Float.parseFloat(latitude);
                                    float longitudeFloat = Float.parseFloat(longitude);

                                    LatLng childLatLng = new LatLng(latitudeFloat, longitudeFloat);
                                    // The title holds the same text as the icon so markClicked can
                                    // render the icon again from it when highlighting or
                                    // un-highlighting.
                                    Marker marker = aMap.addMarker(new MarkerOptions()
                                            .title(childrenEntity.getName() + "|" + childrenEntity.getCount() + getString(R.string.Villas))
                                            .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(childrenEntity.getName() + "|" + childrenEntity.getCount() + getString(R.string.Villas)))));
                                    // The object is the list index i, not a count of drawn
                                    // markers, so skipping a row with empty coordinates keeps the
                                    // other indexes pointing at the right destinations.
                                    marker.setObject(i);
                                    marker.setPosition(childLatLng);
                                    setMarkerAnchor(marker);            //Marker设置GPS坐标的位置

                                    latLngArrayList.add(childLatLng);
                                }
                                LatLngBounds.Builder b = new LatLngBounds.Builder();
                                for (int i = 0; i < latLngArrayList.size(); i++) {
                                    b.include(latLngArrayList.get(i));
                                }
                                // Any exception from building the bounds or moving the camera is
                                // printed and desZoom keeps its previous value.
                                try {
                                    LatLngBounds bounds = b.build();
                                    //地图显示所有目的地，边界到地图边缘的填充为150像素
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
                                    // The cast drops the fraction, e.g. a fitted zoom of 9.7 gives
                                    // desZoom 9.
                                    int desZ = (int) aMap.getCameraPosition().zoom;
                                    desZoom = desZ;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {
                                VillaMapBean villaMapBean = gson.fromJson(response, VillaMapBean.class);
                                villaListEntityList = villaMapBean.getData().getVilla_list();
                                int villaSize;
                                // A null villa_list is treated as zero villas.
                                if (villaListEntityList != null) {
                                    villaSize = villaListEntityList.size();
                                } else {
                                    villaSize = 0;
                                }

                                latLngArrayList.clear();
                                for (int i = 0; i < villaSize; i++) {
                                    VillaMapBean.DataEntity.VillaListEntity villaListEntity = villaListEntityList.get(i);
                                    String latitude = villaListEntity.getLatitude();
                                    String longitude = villaListEntity.getLongitude();
                                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                                        continue;
                                    }
                                    float latitudeFloat = Float.parseFloat(latitude);
                                    float longitudeFloat = Float.parseFloat(longitude);
                                    String bedroomTitle = villaListEntity.getBedroom();
                                    // The marker label keeps the bedroom text up to its first
                                    // comma, e.g. "3 beds,2 baths" gives "3 beds"; with no comma
                                    // indexOf returns -1 and the whole text is used.
                                    int startIndex = TextUtils.indexOf(bedroomTitle,",");
                                    if(startIndex ==-1 | startIndex >bedroomTitle.length()){
                                        startIndex = bedroomTitle.length();
                                    }

                                    LatLng latLng = new LatLng(latitudeFloat, longitudeFloat);
                                    Marker marker = aMap.addMarker(new MarkerOptions()
                                            .title(TextUtils.substring(bedroomTitle,0,startIndex) + "|" + villaListEntity.getCount_price())
                                            .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(
                                                    TextUtils.substring(bedroomTitle,0,startIndex) + "|" + villaListEntity.getCount_price()
                                            ))));
                                    marker.setPosition(latLng);
                                    marker.setObject(i + 100);                  //放大情况下的Marker ID设置为100~199,缩小情况下的为0~99;
                                    setMarkerAnchor(marker);            //Marker设置GPS坐标的位置

                                    latLngArrayList.add(latLng);
                                }

                                // With no usable coordinates the cleared map stays without
                                // markers, and the camera and villaZoom are left unchanged.
                                if (latLngArrayList.isEmpty()) {
                                    return;
                                }
                                LatLngBounds.Builder b = new LatLngBounds.Builder();
                                for (int j = 0; j < latLngArrayList.size(); j++) {
                                    b.include(latLngArrayList.get(j));
                                }
                                LatLngBounds bounds = b.build();
                                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
                                int villaZ = 0;
                                if (aMap.getCameraPosition() != null) {
                                    villaZ = (int) aMap.getCameraPosition().zoom;
                                }
                                villaZoom = villaZ;

                                // villaZoom is kept above desZoom, e.g. desZoom 9 and a fit at 8
                                // give 10; here the value is only stored and the camera stays at
                                // the fit.
                                if (villaZoom <= desZoom) {
                                    villaZoom = desZoom + 1;
                                }
                            }

                        } else {
                            // A failure code shows the server's msg text through DataManager.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (!isDestroyed())
                                dataManager.showToast(result.get("msg").getAsString());
                            }
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Places the point 11% across the icon from its left edge, on its bottom edge, at the
     * coordinate, e.g. pixel 22 of a 200-pixel-wide icon.
     */
    private void setMarkerAnchor(Marker marker) {
        marker.setAnchor(0.11f, 1);
    }

    /**
     * Renders customize_marker_layout with the given text into a marker bitmap: the view is
     * inflated with the map as parent only for layout parameters, measured unconstrained so it
     * takes its natural size, laid out at the origin and drawn into its drawing cache.
     */
    public Bitmap getViewBitmap(String string) {
        View addViewContent = getLayoutInflater().inflate(R.layout.customize_marker_layout, mapView, false);
        TextView tv = (TextView) addViewContent.findViewById(R.id.customize_marker_tv);
        tv.setText(string);
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache(true);
        // The cache is copied before caching is switched off on the next line, because switching
        // it off discards the cached bitmap.
        Bitmap bmp = Bitmap.createBitmap(addViewContent.getDrawingCache(true));
        addViewContent.setDrawingCacheEnabled(false);
        // 释放资源
        return bmp;
    }

    /**
     * 点击Marker后突出显示
     *
     * @param string
     * @return
     */
    public Bitmap getSelectedViewBitmap(String string) {
        // Same rendering as getViewBitmap but with the selected layout; both layouts need a
        // TextView with id customize_marker_tv.
        View addViewContent = getLayoutInflater().inflate(R.layout.customize_marker_selected_layout, mapView, false);
        TextView tv = (TextView) addViewContent.findViewById(R.id.customize_marker_tv);
        tv.setText(string);
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache(true);
        Bitmap bmp = Bitmap.createBitmap(addViewContent.getDrawingCache(true));
        addViewContent.setDrawingCacheEnabled(false);
        return bmp;
    }


    /**
     * Requests one destination's villas with the given filters and, on success, redraws the map
     * with that destination's marker and its villa markers, then fits the camera to the villas.
     * Zero filters are left out of the form, as in getData.
     */
    private void enlargeMap(DestinationMapBean.DataEntity.ChildrenEntity current, int bedroom, int city, int price) {

        //请求别墅列表的时候以目的地ID请求
        FormBody.Builder c = new FormBody.Builder();
        c.add("d_id", current.getId());

        Map<String, Object> params = new HashMap<>();
        // The destination id is sent as the bean returns it, without conversion.
        params.put("d_id", current.getId());
        if (bedroom != 0) {
            params.put("minBedroom", "" + bedroom);
            c.add("minBedroom", "" + bedroom);
        }
        if (city != 0) {
            params.put("ci", "" + city);
            c.add("ci", "" + city);
        }
        if (price != 0) {
            params.put("price_range", "" + price);
            c.add("price_range", "" + price);
        }
        if (languageid==3){
            params.put("lang","en");
            c.add("lang","en");
        }
        OkHttpUtils.getInstance().post()
                .formMap(params)
                .setUrl("https://api.travel-app.example/maplist")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // The code and data are checked with fastjson, while the villa list is
                        // read with Gson further down.
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            //open the map
                            JSONObject data = object.getJSONObject("data");
                            // When data is missing the current map stays, isEnlarged does not
                            // change and only a toast is shown.
                            if (data == null) {
                                if (bedroom == 0 && price == 0) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!isDestroyed()) {
                                            Toast.makeText(VillaGaodeMapActivity.this, getString(R.string.no_addressinfo), 2).show();
                                        }
                                    }
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!isDestroyed()) {
                                            Toast.makeText(VillaGaodeMapActivity.this, getString(R.string.no_select_result), 2).show();
                                        }
                                    }
                                }
                                return;
                            }
                            aMap.clear();
                            // No empty check is needed here: a destination only gets a marker, and
                            // so can only be clicked, when both of its coordinates are non-empty.
                            LatLng currentLatLng = new LatLng(Float.parseFloat(current.getLatitude()),
                                    Float.parseFloat(current.getLongitude()));
                            Marker currentMarker = aMap.addMarker(new MarkerOptions()
                                    .title(current.getName() + "|" + current.getCount() + getString(R.string.Villas))
                                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(current.getName() + "|" + current.getCount() + getString(R.string.Villas)))));
                            // Object 300 keeps this marker out of the destination (below 100) and
                            // villa (100 to 199) ranges, so clicking it only hides the card.
                            currentMarker.setObject(SELECTED_DESTINATION);          //放大后的目的地Marker
                            currentMarker.setPosition(currentLatLng);
                            setMarkerAnchor(currentMarker);

                            VillaMapBean villaMapBean = gson.fromJson(response, VillaMapBean.class);
                            villaListEntityList = villaMapBean.getData().getVilla_list();
                            int villaSize;
                            if (villaListEntityList != null) {
                                villaSize = villaListEntityList.size();
                            } else {
                                villaSize = 0;
                            }

                            latLngArrayList.clear();
                            for (int i = 0; i < villaSize; i++) {
                                VillaMapBean.DataEntity.VillaListEntity villaListEntity = villaListEntityList.get(i);
                                String latitude = villaListEntity.getLatitude();
                                String longitude = villaListEntity.getLongitude();
                                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                                    continue;
                                }
                                float latitudeFloat = Float.parseFloat(latitude);
                                float longitudeFloat = Float.parseFloat(longitude);
                                LogUtil.d("========信息==" + villaListEntity.getBedroom() + "===卧室==" + villaListEntity.getBedroom_count() + "==价格===" + villaListEntity.getCount_price());
                                String priceDetail = villaListEntity.getCount_price();
                                // A price of "0" becomes the ask-customer-service text on the
                                // marker; getCount_price must not be null here.
                                priceDetail=priceDetail.equals("0")?"价格详询客服":priceDetail;
                                LatLng latLng = new LatLng(latitudeFloat, longitudeFloat);
                                Marker marker = aMap.addMarker(new MarkerOptions()
                                        .title(villaListEntity.getBedroom_count() + "|" + priceDetail)
                                        .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(
                                                villaListEntity.getBedroom_count() + "|" + priceDetail
                                        ))));
                                marker.setPosition(latLng);
                                // Same 100 offset as in getData, so markClicked reads
                                // villaListEntityList at the object minus 100.
                                marker.setObject(i + 100);
                                setMarkerAnchor(marker);

                                latLngArrayList.add(latLng);
                            }

                            try {
                                // The fit covers only the villa positions; the destination marker
                                // added above is not included.
                                LatLngBounds.Builder b = new LatLngBounds.Builder();
                                for (int j = 0; j < latLngArrayList.size(); j++) {
                                    b.include(latLngArrayList.get(j));
                                }
                                LatLngBounds bounds = b.build();
                                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
                                int villaZ = (int) aMap.getCameraPosition().zoom;
                                villaZoom = villaZ;

                                // The camera is moved to the raised zoom, e.g. desZoom 9 and a fit
                                // at 8 zoom to 10, which keeps the enlarged view above the level
                                // at which onCameraChangeFinish shrinks it back.
                                if (villaZoom <= desZoom) {
                                    villaZoom = desZoom + 1;
                                    aMap.moveCamera(CameraUpdateFactory.zoomTo(villaZoom));
                                }
                                // Set only after both camera moves succeed; an
                                // IllegalStateException from the fit leaves the flag as it was and
                                // is not reported.
                                isEnlarged = true;          //地图已经放大

                            } catch (IllegalStateException e) {

                            }

                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (!isDestroyed())
                                    dataManager.showToast(object.getString("msg"));
                            }
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);

                    }
                });


    }

    /**
     * 收回大地图
     * 清空当前选中的目的地和别墅
     * 重绘所有目的地；Marker的Object为目的地在列表中的索引
     */
    private void shrinkMap() {
        // Redraws from the cached childrenEntityList without a request, so a destination response
        // must have arrived first; the camera is not moved.
        aMap.clear();

        currentChildDes = null;
        currentVillaDes = null;

        for (int i = 0; i < childrenEntityList.size(); i++) {
            DestinationMapBean.DataEntity.ChildrenEntity childrenEntity = childrenEntityList.get(i);
            String latitude = childrenEntity.getLatitude();
            String longitude = childrenEntity.getLongitude();
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                continue;
            }
            float latitudeFloat = Float.parseFloat(latitude);
            float longitudeFloat = Float.parseFloat(longitude);

            LatLng childLatLng = new LatLng(latitudeFloat, longitudeFloat);
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .title(childrenEntity.getName() + "|" + childrenEntity.getCount() + getString(R.string.Villas))
                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(childrenEntity.getName() + "|" + childrenEntity.getCount() + getString(R.string.Villas)))));
            // Objects are the same list indexes getData assigned, so markClicked maps them back to
            // the same destinations.
            marker.setObject(i);
            marker.setPosition(childLatLng);
            setMarkerAnchor(marker);
        }

        // Clearing the flag stops onCameraChangeFinish from shrinking again on later zoom-outs.
        isEnlarged = false;
    }

    @Override
    public void onMapLoaded() {
        // The first request waits for the map to finish loading and asks for the whole destination
        // with no filters.
        getData(desId, 0, 0, 0);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int id = (int) marker.getObject();
        // Returning true marks the click as handled, so the map skips its own marker-click
        // behaviour.
        markClicked(marker);
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Zooming out to the destination level while enlarged goes back to the destination view and
     * hides the villa card. The map's zoom is read now, so the fit that enlarging raises to
     * villaZoom right after does not count as zooming out.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //当地图缩得比下载的目的地小时
        if ((int) aMap.getCameraPosition().zoom <= desZoom) {
            // The int cast rounds the zoom down, e.g. 9.8 with desZoom 9 counts as 9 and shrinks
            // the map; outside the enlarged view zooming out does nothing.
            if (isEnlarged) {
                shrinkMap();
                villaInfoFrame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map away from any marker hides the villa card.
        villaInfoFrame.setVisibility(View.GONE);
    }

    /**
     * Reused by every draw: cleared, filled with the positions just drawn, then used for the
     * camera fit.
     */
    private ArrayList<LatLng> latLngArrayList = new ArrayList<>();

    /**
     * Empty until onCreate fills it with the seven price labels.
     */
    private String[] priceRanges = {};

    /**
     * 点击Marker高亮显示并触发数据拿去
     *
     * @param marker 高亮显示的Marker
     */
    private void markClicked(Marker marker) {
        // The marker object picks the action: below 100 is a destination index, 100 to 199 is a
        // villa index plus 100, and 300 is the enlarged destination.
        int id = (int) marker.getObject();
        // The previous highlight is drawn again with the plain layout from its title before this
        // marker gets the selected layout.
        if (highLightmarker != null) {                           //当有上一个高亮显示Marker
            Marker currentMarker = highLightmarker;
            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(currentMarker.getTitle())));
        }
        Marker currentMarker = marker;
        currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(getSelectedViewBitmap(currentMarker.getTitle())));
        highLightmarker = currentMarker;

        highlightMarkerId = id;     //当前高亮显示的ID
        if (id < 100) {                 //ID小于100，是没有放大的目的地
            // The destination is opened with all filters at 0.
            currentChildDes = childrenEntityList.get(id);

            enlargeMap(currentChildDes, 0, 0, 0);
        } else if (id >= 100 && id < 200) {         //已经放大的别墅Marker 使用id-100进行角标索引
            if (villaListEntityList != null) {
                currentVillaDes = villaListEntityList.get(id - 100);
            }
            nameTv.setText(currentVillaDes.getTitle() + " | " + currentVillaDes.getDname());
            infoTv.setText(currentVillaDes.getBedroom());
            // subarr needs at least three entries; each empty entry hides its line on the card.
            List<String> subarr = currentVillaDes.getSubarr();
            villaInfoFrame.setVisibility(View.VISIBLE);

            // Glide loads the villa image into the card with a centre crop and a fade-in.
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

            String priceDetail = currentVillaDes.getCount_price();
            // A price of "0" hides the qi label while keeping its space, as INVISIBLE does, and
            // shows the ask-customer-service text; any other price gets the One_night suffix.
            if (priceDetail.equals("0")) {
                qiTv.setVisibility(View.INVISIBLE);
                priceTv.setText("价格详询客服");
            } else {
                qiTv.setVisibility(View.VISIBLE);
                priceTv.setText(priceDetail+getString(R.string.One_night));
            }

        } else if (id==SELECTED_DESTINATION){
            villaInfoFrame.setVisibility(View.GONE);
        }
    }

    //底部切换相关代码
    private void initBottomView() {
        //黑色透明背景
        transparentBg = findViewById(R.id.destination_black_transparent_bg);
        // Tapping the dim background behind an open panel closes it and resets the tabs.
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

        priceListView = (ListView) findViewById(R.id.des_price_list_view);
        // The adapter lists priceRanges; row 0 starts selected, matching selectedPrice 0.
        mapPriceAdapter = new MapPriceAdapter(this, priceRanges);
        priceListView.setAdapter(mapPriceAdapter);
        mapPriceAdapter.setSelectedPosition(0);

        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rows are redrawn so the new selection shows.
                mapPriceAdapter.setSelectedPosition(position);
                mapPriceAdapter.notifyDataSetInvalidated();

                // The row position itself becomes the price filter; position 0 sends no
                // price_range.
                selectedPrice = position;
                // An open destination is queried again with the new filter; otherwise the whole
                // destination list is.
                if (currentChildDes != null) {
                    enlargeMap(currentChildDes, selectedBedroom, 0, selectedPrice);
                } else {
                    getData(desId, selectedBedroom, 0, selectedPrice);
                }

                // Short labels for the tab button in the same order as priceRanges, so a position
                // picks the matching range, e.g. 3 gives "￥5k-￥7k".
                String priceRanges[] = {
                        getString(R.string.villa_map_price), "￥0-" + "￥3k", "￥3k-" + "￥5k",
                        "￥5k-" + "￥7k", "￥7k-" + "￥9k", "￥9k-" + "￥12k", "￥12k↑"
                };
                bottomPriceTv.setText(priceRanges[position]);

                // The tab colours are reset, then the panel is closed.
                clearButton();
                dissmissPopu();             //选择完选项后底部选择框消失
            }
        });

        selectPriceBt = (AppCompatButton) findViewById(R.id.villa_map_select_bt);
        selectPriceBt.setOnClickListener(this);

        initBedRoom();
    }

    /**
     * 选择卧室,添加决定卧室数。
     */
    private void initBedRoom() {
        // Eight rows: value 0 for no limit, then values 1 to 7, the last titled with a trailing
        // plus.
        final List<PriceBean> roomlist = new ArrayList<>();

        PriceBean allRoom = new PriceBean();
        allRoom.setVal(0);
        allRoom.setTitle(getString(R.string.Unlimited));
        roomlist.add(allRoom);

        for (int i = 0; i < 7; i++) {
            PriceBean priceBean = new PriceBean();
            priceBean.setVal(i + 1);
            priceBean.setTitle((i + 1) + getString(R.string.villa_map_bedrooms));
            // The last row keeps value 7 and only gains the plus in its title.
            if (i == 6) {
                priceBean.setVal(i + 1);
                priceBean.setTitle((i + 1) + getString(R.string.villa_map_bedrooms) + "+");
            }
            roomlist.add(priceBean);
        }

        LogUtil.d("=======卧室数据为" + roomlist.toString());
        LayoutInflater inflaterBedroom = LayoutInflater.from(this);
        // The bedroom panel is inflated without a parent and added to popBedroom at the end of
        // this method.
        View viewBedroom = inflaterBedroom.inflate(R.layout.layout_des_foot_bedroom, null);

        // This local list belongs to the bedroom panel and is separate from the price list field.
        final ListView priceListView = (ListView) viewBedroom.findViewById(R.id.des_bedroom_list_view);

        final BedRoomSelectAdapter roomdapter = new BedRoomSelectAdapter(this, roomlist);
        priceListView.setAdapter(roomdapter);
        roomdapter.setSelectedPosition(0);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                roomdapter.setSelectedPosition(position);
                roomdapter.notifyDataSetInvalidated();

                LogUtil.d("===选择了=" + position);
                // Row 0 maps to 0, which sends no minBedroom; other rows send their value, e.g.
                // row 7 sends 7.
                if (position == 0) selectedBedroom = 0;
                else selectedBedroom = roomlist.get(position).getVal();
                if (currentChildDes != null) {
                    enlargeMap(currentChildDes, selectedBedroom, 0, selectedPrice);
                } else {
                    getData(desId, selectedBedroom, 0, selectedPrice);
                }

                clearButton();
                dissmissPopu();
                String villa_map_bedroom = getString(R.string.villa_map_bedroom);
                // Tab labels in row order; eight entries, so every row position has one.
                String rooms[] = {
                        villa_map_bedroom, "1" + villa_map_bedroom, "2" + villa_map_bedroom,
                        "3" + villa_map_bedroom, "4" + villa_map_bedroom, "5" + villa_map_bedroom,
                        "6" + villa_map_bedroom, "7" + villa_map_bedroom + "+"
                };
                bottomBedroomTv.setText(rooms[position]);
            }
        });
        popBedroom.addView(viewBedroom);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the dim background, the two tab buttons, the search icon, the apply
        // button and the villa card.
        switch (v.getId()) {
            case R.id.destination_black_transparent_bg:
                dissmissPopu();
                clearButton();
                break;
            case R.id.villa_map_price_layout:
                showPopu(TAB_PRICE);
                break;
            case R.id.villa_map_bedroom_layout:
                showPopu(TAB_BEDROOM);
                break;
            case R.id.ivImageRight:
                // Opens the villa area search screen.
                startActivity(new Intent(this,SeachVillaAreaActivity.class));
                break;
            case R.id.villa_map_select_bt:
                // The apply button sends the stored bedroom and price filters again to whichever
                // view is open.
                if (currentChildDes != null) {
                    enlargeMap(currentChildDes, selectedBedroom, 0, selectedPrice);
                } else {
                    getData(desId, selectedBedroom, 0, selectedPrice);
                }

                clearButton();          //清空底部选择框的选中状态
                dissmissPopu();             //选择完选项后底部选择框消失
                break;
            case R.id.villa_detail_info_frame:
                if (currentVillaDes != null) {
                    Intent intent = new Intent(this, VillaDetailsActivity.class);
                    // The villa id string must parse as an integer; it is passed on as
                    // villaDetailsId.
                    intent.putExtra("villaDetailsId", Integer.parseInt(currentVillaDes.getId()));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Toggles one panel: tapping the open tab closes it, and tapping the other tab closes the open
     * panel first and then opens this one. E.g. with price open, tapping bedroom slides price out
     * and hides the background, then, since show_tab is still 1, slides bedroom in, sets show_tab
     * to 2 and shows the background again.
     */
    private void showPopu(int tab) {
        // An open villa card is hidden so it does not sit over the panel.
        villaInfoFrame.setVisibility(View.GONE);
        switch (tab) {
            case TAB_BEDROOM:
                if (show_tab == TAB_PRICE) {    //价格出来状态，要退出，开启退出动画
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
                } else {                        //卧室出来动画
                    popBedroom.startAnimation(popuIn);
                    popBedroom.setVisibility(View.VISIBLE);
                    // 2 equals TAB_BEDROOM.
                    show_tab = 2;
                    // The bedroom tab's icon and text stay orange while its panel is open;
                    // clearButton resets them.
                    bottomBedroomIv.setImageResource(R.drawable.list_selected_icon_03);
                    bottomBedroomTv.setTextColor(Color.parseColor("#f39800"));
                    transparentBg.setVisibility(View.VISIBLE);
                }
                break;
            case TAB_PRICE:
                if (show_tab == TAB_BEDROOM) {  //卧室出来状态，要退出开启消失动画
                    popBedroom.startAnimation(popuOut);
                    popBedroom.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                }
                if (show_tab == TAB_PRICE) {
                    popPrice.startAnimation(popuOut);
                    popPrice.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                    show_tab = 0;
                } else {
                    popPrice.startAnimation(popuIn);
                    popPrice.setVisibility(View.VISIBLE);
                    // 1 equals TAB_PRICE.
                    show_tab = 1;
                    bottomPriceIv.setImageResource(R.drawable.list_selected_icon_02);
                    bottomPriceTv.setTextColor(Color.parseColor("#f39800"));
                    transparentBg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Closes whichever panel show_tab names with the out animation and resets show_tab to 0; with
     * nothing open it does nothing. Tab colours are left to clearButton.
     */
    private void dissmissPopu() {
        switch (show_tab) {
            case TAB_PRICE:
                popPrice.startAnimation(popuOut);
                popPrice.setVisibility(View.INVISIBLE);
                show_tab = 0;
                transparentBg.setVisibility(View.GONE);
                break;
            case TAB_BEDROOM:
                popBedroom.startAnimation(popuOut);
                popBedroom.setVisibility(View.INVISIBLE);
                show_tab = 0;
                transparentBg.setVisibility(View.GONE);
                break;
        }
    }

    //底部选择框按钮，点击后按钮恢复状态
    private void clearButton() {
        // Restores both tabs to their plain icons and grey text, undoing the orange that showPopu
        // sets.
        bottomPriceIv.setImageResource(R.drawable.list_icon_02);
        bottomPriceTv.setTextColor(Color.parseColor("#444444"));
        bottomBedroomIv.setImageResource(R.drawable.list_icon_03);
        bottomBedroomTv.setTextColor(Color.parseColor("#444444"));
    }

}
