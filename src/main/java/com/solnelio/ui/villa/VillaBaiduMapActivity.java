/*
 * Shows a destination's sub-areas or its villas as text markers on a Baidu map, and lets the user
 * drill into an area and filter by price band and minimum bedroom count. Once the map has loaded,
 * getData posts the destination id and the active filters. A reply holding children draws area
 * markers, and one holding villa_list draws villa markers. Tapping an area marker calls
 * enlargeMap, which redraws that area plus its villas; pinching back out to the area zoom calls
 * shrinkMap to restore the area markers. Marker extra ids, the cached lists, the zoom thresholds
 * and the selected filters are shared fields that tie these paths together.
 */
package com.solnelio.ui.villa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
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
 * Acts as its own map-loaded, marker-click, map-click and status-change listener, all registered
 * on the map in setUpMap. It is also the click listener for the info card, the dimmed background,
 * the two tab buttons and the confirm button.
 */
public class VillaBaiduMapActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback,BaiduMap.OnMarkerClickListener,BaiduMap.OnMapClickListener,BaiduMap.OnMapStatusChangeListener,View.OnClickListener {

    /**
     * Obtained from the MapView built in onCreate; every marker is added to it and cleared from
     * it.
     */
    private BaiduMap mMap;
    private FrameLayout mapFrameLayout;
    private MapView mapView;
    private String title;
    private int desId;
    private TextView nameTv;
    private TextView infoTv;
    private TextView introTv1;
    private TextView introTv2;
    private TextView introTv3;
    private FrameLayout villaInfoFrame;
    private ImageView villaInfoIv;
    private TextView priceTv;
    private LoadingProgressDialog loadingProgressDialog;

    private Gson gson;
    /**
     * Sub-areas from the last reply that carried children. Marker ids 0 to size-1 index into this
     * list, and shrinkMap redraws from it without a new request.
     */
    private List<DestinationMapBean.DataEntity.ChildrenEntity> childrenEntityList;
    /**
     * Villas from the last villa reply; a villa marker's id minus 100 indexes into this list.
     */
    private List<VillaMapBean.DataEntity.VillaListEntity> villaListEntityList;
    /**
     * Villa shown in the info card. It is read when the card is tapped to open its details, and
     * shrinkMap resets it to null.
     */
    VillaMapBean.DataEntity.VillaListEntity currentVillaDes;
    /**
     * Area the user has drilled into. While it is non-null, filter changes are sent for this area
     * through enlargeMap instead of for desId through getData.
     */
    private DestinationMapBean.DataEntity.ChildrenEntity currentChildDes;
    private DataManager dataManager;
    private Animation popuOut;
    private Animation popuIn;
    private View transparentBg;
    private LinearLayout bedroomLayout;
    private LinearLayout popBedroom;
    private ImageView bottomBedroomIv;
    private TextView bottomBedroomTv;
    private LinearLayout priceLayout;
    private LinearLayout popPrice;
    private ImageView bottomPriceIv;
    private TextView bottomPriceTv;
    private ListView priceListView;
    private GridView priceGrid;
    private PriceRangeAdapter priceRangeAdapter;
    private AppCompatButton selectPriceBt;
    private MapPriceAdapter mapPriceAdapter;
    /**
     * Loaded by read(); the value 3 adds lang=en to every map request.
     */
    private int languageid;
    /**
     * Truncated zoom after fitting the area markers. While enlarged, pinching out to this level or
     * lower returns to the area view.
     */
    private int desZoom=1;
    /**
     * Truncated zoom of the fitted villa view, kept at least desZoom+1 so the villa view always
     * starts above the shrink threshold.
     */
    private int villaZoom=20;
    /**
     * Reason code passed to the last onMapStatusChangeStart, checked again when the change
     * finishes.
     */
    private int mapStatusReason=0;
    /**
     * Marker id given to the drilled-in area's own marker. It lies outside the 0-99 area range and
     * the 100-199 villa range, so markClicked can tell it apart.
     */
    private int SELECTED_DESTINATION=300;
    /**
     * Becomes true only after enlargeMap has fitted the map to an area's villas; it guards the
     * pinch-out shrink.
     */
    private boolean isEnlarged=false;
    /**
     * Which popup panel is open: 0 for none, otherwise TAB_PRICE or TAB_BEDROOM.
     */
    private int show_tab=0;
    private final static int TAB_PRICE=1;
    private final static int TAB_BEDROOM=2;
    /**
     * Position in the price list, sent as price_range when non-zero; 0 means no limit.
     */
    private int selectedPrice=0;
    /**
     * Minimum bedroom value taken from the bedroom list; 0 means no limit.
     */
    private int selectedBedroom=0;
    private int selectedMaxBedroom=0;
    private TextView qiTv;

    /**
     * Set from which array the reply carries, and decides which bean class the reply is parsed
     * into.
     */
    private boolean requestDestination;//是返回目的地还是villa
    private long highlightMarkerId=-1;
    /**
     * Marker currently drawn with the selected bitmap. Its title is reused to redraw it with the
     * normal bitmap when another marker is tapped.
     */
    private Marker highLightmarker=null;
    private int DELAY_HANDLE=123;
    /**
     * Positions of the markers drawn from the latest reply, used to fit the camera; cleared before
     * each redraw.
     */
    private ArrayList<LatLng> latLngArrayList=new ArrayList<>();
    /**
     * Replaced in onCreate once resources are available. Its seven entries line up with the seven
     * bottom-bar labels in the price click handler.
     */
    private String[] priceRanges=new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read() must run before any request is built, because getData and enlargeMap consult
        // languageid.
        read();
        setContentView(R.layout.activity_villa_baidu_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // Index 0 is the unlimited entry, and each later index is the code sent as price_range.
        // For example, the entry at index 2 sends 2.
        this.priceRanges=new String[]{getResources().getString(R.string.Unlimited),"￥1000-￥3000","￥3000-￥5000","￥5000-￥7000","￥7000-￥9000" ,"￥9000-￥12000","￥12000以上"};
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. This id is used for the first request and
        // whenever no area is drilled into.
        desId = intent.getIntExtra("des_id", 0);
        title = intent.getStringExtra("title");
        LogUtil.d("========title==="+title+"====" + desId);
        if (title != null) {
            ((TextView) findViewById(R.id.tv_toolbar_title)).setText(title);
        } else {
            ((TextView) findViewById(R.id.tv_toolbar_title)).setText("");
        }

        gson = new Gson();
        dataManager = DataManager.getInstance(this);
        popuOut = AnimationUtils.loadAnimation(this, R.anim.pop_out_location);
        popuIn = AnimationUtils.loadAnimation(this, R.anim.pop_in_location);
        mapFrameLayout = (FrameLayout) findViewById(R.id.villa_baidu_map_frame);
        // The MapView is created in code and added to the frame, so the lifecycle methods below
        // must forward to it.
        mapView = new MapView(this);
        mapFrameLayout.addView(mapView);
        // Listeners are attached once here; no data is requested until onMapLoaded fires.
        if (mMap == null) {
            mMap = mapView.getMap();
            setUpMap();
        }
        villaInfoFrame = (FrameLayout) findViewById(R.id.villa_detail_info_frame);
        villaInfoFrame.setOnClickListener(this);
        villaInfoIv = (ImageView) findViewById(R.id.villa_map_info_bg);
        nameTv = (TextView) findViewById(R.id.villa_name);
        infoTv = (TextView) findViewById(R.id.villa_info);
        introTv1 = (TextView) findViewById(R.id.villa_intro_tv1);
        introTv2 = (TextView) findViewById(R.id.villa_intro_tv2);
        introTv3 = (TextView) findViewById(R.id.villa_intro_tv3);
        priceTv = (TextView) findViewById(R.id.villa_tag_price);
        qiTv = ((TextView) findViewById(R.id.tv_qi));
        initBottomView();
    }


    /**
     * Reads the stored language choice, defaulting to 0 when none was saved.
     */
    private void read() {
        SharedPreferences preferences = getSharedPreferences("language_choice", 0);
        languageid = preferences.getInt("id", 0);
    }

    private void setUpMap() {
        mMap.setOnMapLoadedCallback(this);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
        mMap.setOnMapStatusChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing: onPageStart here pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart("VillaBaiduMapActivity");
        MobclickAgent.onResume(this);
        // Forwarding lifecycle calls keeps the map's rendering in step with the activity, as the
        // map SDK requires.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VillaBaiduMapActivity");
        MobclickAgent.onPause(this);
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources once the activity is torn down.
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts a map-list request for the given destination id with optional filters, then redraws
     * the map from the reply. A zero minBedroom, cityid or price leaves that key out, so
     * getData(desId,0,0,0) asks for the unfiltered view. Whether the reply holds children or
     * villa_list decides between area markers and villa markers.
     */
    private void getData(int id,int minBedroom,int cityid,int price){
        Map<String, Object> maplist1 = new HashMap<String, Object>();
        maplist1.put("d_id","" + id);
        if(minBedroom!=0){
            maplist1.put("minBedroom",minBedroom+"");
        }
        if(cityid!=0){
            maplist1.put("ci",cityid+"");
        }
        if(price!=0){
            maplist1.put("price_range",price+"");
        }
        if(languageid==3){
            maplist1.put("lang","en");
        }
        OkHttpUtils
                .getInstance()
                .post()
                .setUrl("https://api.holiday-homes.example/maplist")
                .formMap(maplist1)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("=====数据==" + response.toString());

                        //返回code
                        JsonParser parser = new JsonParser();
                        // The reply is first read as a generic tree, to inspect code and the shape
                        // of data before binding it to a bean.
                        JsonObject asJsonObject = parser.parse(response).getAsJsonObject();
                        int code = asJsonObject.get("code").getAsInt();

                        if(code== Constants.SUCCEED){
                            // A missing data member, or one that is not an object, is treated as
                            // an empty result.
                            JsonObject data = (asJsonObject.get("data") != null && asJsonObject.get("data").isJsonObject()) ? asJsonObject.get("data").getAsJsonObject() : null;
                            if(data==null){
                                // With no filters applied, an empty reply means the destination
                                // has no map data. With filters it means nothing matched, so a
                                // different message is shown.
                                if(minBedroom==0&&price==0){
                                    // isDestroyed exists only from API 17, so on older devices
                                    // these toasts are skipped entirely. The check stops a late
                                    // reply from toasting on a closed screen.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                        Toast.makeText(VillaBaiduMapActivity.this, getString(R.string.no_addressinfo), 2).show();
                                    }
                                }else{
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                        Toast.makeText(VillaBaiduMapActivity.this, getString(R.string.no_select_result), 2).show();
                                    }
                                }
                                return;
                            }
                            JsonArray children = data.getAsJsonArray("children");
                            JsonArray villa_list = data.getAsJsonArray("villa_list");
                            // children takes precedence when both arrays are present. A reply with
                            // neither returns before the map is cleared, leaving the old markers
                            // in place.
                            if(children!=null){
                                requestDestination=true;
                            }else if(villa_list!=null){
                                requestDestination=false;
                            }else {
                                return;
                            }

                            // The map is cleared only once the reply is known to carry markers, so
                            // empty or failed replies keep the current view.
                            mMap.clear();
                            if(requestDestination){
                                // The whole reply is parsed again with Gson into the bean that
                                // matches the chosen shape.
                                DestinationMapBean destinationMapBean = gson.fromJson(response, DestinationMapBean.class);
                                childrenEntityList = destinationMapBean.getData().getChildren();
                                latLngArrayList.clear();
                                int size = childrenEntityList.size();
                                for (int i = 0; i < childrenEntityList.size(); i++) {
                                    DestinationMapBean.DataEntity.ChildrenEntity childrenEntity = childrenEntityList.get(i);
                                    String lat = childrenEntity.getLatitude();
                                    String lon = childrenEntity.getLongitude();
                                    // Entries without both coordinates get no marker. Their list
                                    // index is still used as an id, so ids stay aligned with
                                    // childrenEntityList.
                                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                                        float latitide=Float.parseFloat(lat);
                                        float longitue=Float.parseFloat(lon);
                                        LatLng point=new LatLng(latitide,longitue);
                                        // The title and the icon bitmap use the same 'name|count'
                                        // text, because markClicked later rebuilds icons from the
                                        // title.
                                        MarkerOptions titledMarker = new MarkerOptions()
                                                .title(childrenEntity.getName()+"|"+childrenEntity.getCount()+getString(R.string.Villas))
                                                .position(point)
                                                .anchor(0.11f,1)
                                                .isJoinCollision(true)
                                                .isForceDisPlay(true)
                                                .priority(9)
                                                .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(childrenEntity.getName()+"|"+childrenEntity.getCount()+getString(R.string.Villas))));
                                        Marker marker = (Marker)mMap.addOverlay(titledMarker);
                                        Bundle bundle = new Bundle();
                                        // Area markers use their list index as id; markClicked
                                        // treats ids below 100 as areas.
                                        bundle.putInt("id",i);
                                        marker.setExtraInfo(bundle);
                                        latLngArrayList.add(point);
                                    }
                                }
                                LatLngBounds.Builder builders = new LatLngBounds.Builder();
                                for(int i = 0; i < latLngArrayList.size(); i ++){
                                    //存放所有点的经纬度
                                    builders.include(latLngArrayList.get(i));
                                }
                                // builders.build throws when no points were added. In that case
                                // the catch leaves the camera and desZoom unchanged.
                                try {
                                    //拼接计算出合适的经纬度范围
                                    LatLngBounds bounds = builders.build();
                                    //自动设置地图范围
                                    mMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
                                    // The zoom is truncated, so 11.6 becomes 11, and the result
                                    // becomes the threshold for shrinking back from a drilled-in
                                    // area.
                                    int zoom= (int) mMap.getMapStatus().zoom;
                                    desZoom=zoom;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }else {
                                VillaMapBean villaMapBean = gson.fromJson(response, VillaMapBean.class);
                                villaListEntityList = villaMapBean.getData().getVilla_list();
                                int size=0;
                                if (villaListEntityList!=null){
                                    size= villaListEntityList.size();
                                }
                                latLngArrayList.clear();
                                for (int i = 0; i < size; i++) {
                                    VillaMapBean.DataEntity.VillaListEntity villaListEntity = villaListEntityList.get(i);
                                    String lat = villaListEntity.getLatitude();
                                    String lon = villaListEntity.getLongitude();
                                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                                        float latitide=Float.parseFloat(lat);
                                        float longitue=Float.parseFloat(lon);
                                        String bedroom = villaListEntity.getBedroom();
                                        // Only the part of bedroom before the first comma goes
                                        // into the marker text. For example, '3,4' gives '3', and
                                        // '5' with no comma stays '5'.
                                        int endIndex = TextUtils.indexOf(bedroom, ",");
                                        if (endIndex == -1 | endIndex > bedroom.length()) {
                                            endIndex = bedroom.length();
                                        }
                                        LatLng point=new LatLng(latitide,longitue);
                                        MarkerOptions titledMarker = new MarkerOptions()
                                                .title(TextUtils.substring(bedroom, 0, endIndex)+"|"+villaListEntity.getCount_price())
                                                .position(point)
                                                .isJoinCollision(true)
                                                .isForceDisPlay(true)
                                                .priority(9)
                                                .anchor(0.11f,1)
                                                .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(TextUtils.substring(bedroom, 0, endIndex)+"|"+villaListEntity.getCount_price())));
                                        Marker marker = (Marker)mMap.addOverlay(titledMarker);
                                        Bundle bundle = new Bundle();
                                        // Villa ids are offset by 100: the villa at index 5 gets
                                        // id 105, and markClicked reads index 105-100.
                                        bundle.putInt("id",i+100);
                                        marker.setExtraInfo(bundle);
                                        latLngArrayList.add(point);
                                    }
                                }
                                // Returning here skips build() on an empty builder, leaving the
                                // cleared map at its previous camera.
                                if (latLngArrayList.isEmpty()) {
                                    return;
                                }
                                LatLngBounds.Builder builders = new LatLngBounds.Builder();
                                for(int i = 0; i < latLngArrayList.size(); i ++){
                                    //存放所有点的经纬度
                                    builders.include(latLngArrayList.get(i));
                                }
                                LatLngBounds bounds = builders.build();
                                //自动设置地图范围
                                mMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
                                int zoom=0;
                                if (mMap.getMapStatus()!=null) {
                                    zoom = (int) mMap.getMapStatus().zoom;
                                }
                                villaZoom=zoom;
                                // Keeps the villa zoom strictly above desZoom. With desZoom 11 and
                                // a fitted zoom of 10, villaZoom becomes 12.
                                if(villaZoom<=desZoom){
                                    villaZoom=desZoom+1;
                                }
                            }
                        }else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                // Non-success codes show the server's msg text.
                                dataManager.showToast(asJsonObject.get("msg").getAsString());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Errors go only to the base listener; the map keeps its current markers.
                        super.onError(error);
                    }
                });
    }

    /**
     * Fires once the map is ready. The first, unfiltered request is sent here, so markers are only
     * ever added to a loaded map.
     */
    @Override
    public void onMapLoaded() {
        getData(desId,0,0,0);
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        markClicked(marker);
        // Returning true marks the tap as handled by this listener.
        return true;
    }

    /**
     * Moves the highlight to the tapped marker, then acts on its id. Ids below 100 drill into that
     * area, ids 100 to 199 fill the info card for villa id-100, and SELECTED_DESTINATION hides the
     * card. For example, id 2 drills into childrenEntityList.get(2), and id 102 shows
     * villaListEntityList.get(2).
     */
    private void markClicked(Marker marker) {
        int id = marker.getExtraInfo().getInt("id");
        if (highLightmarker != null) {
            // The previous marker is redrawn with the normal bitmap built from its own title,
            // which is why titles repeat the icon text.
            highLightmarker.setIcon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(highLightmarker.getTitle())));
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(
                getSelectedViewBitmap(marker.getTitle())));
        highLightmarker = marker;
        highlightMarkerId = id;
        if (id < 100) {
            currentChildDes =childrenEntityList.get(id);
            // Drilling in always requests the area with no filters.
            enlargeMap(currentChildDes,0,0,0);
        } else if (id < 200) {
            if (villaListEntityList != null) {
                currentVillaDes = villaListEntityList.get(id - 100);
            }
            nameTv.setText(currentVillaDes.getTitle() + " | " + currentVillaDes.getDname());
            infoTv.setText(currentVillaDes.getBedroom());
            List<String> subarr = currentVillaDes.getSubarr();
            villaInfoFrame.setVisibility(View.VISIBLE);
            // Glide loads the villa image asynchronously, centre-cropped with a cross-fade.
            Glide.with(this)
                    .load(currentVillaDes.getImg())
                    .centerCrop()
                    .crossFade()
                    .into(villaInfoIv);
            // The first three subarr entries each fill one intro line; an empty entry hides its
            // line.
            if (!TextUtils.isEmpty(subarr.get(0))) {
                introTv1.setVisibility(View.VISIBLE);
                introTv1.setText(subarr.get(0));
            }else{
                introTv1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subarr.get(1))) {
                introTv2.setVisibility(View.VISIBLE);
                introTv2.setText(subarr.get(1));
            }else{
                introTv2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subarr.get(2))) {
                introTv3.setVisibility(View.VISIBLE);
                introTv3.setText(subarr.get(2));
            }else{
                introTv3.setVisibility(View.GONE);
            }
            String count_price = currentVillaDes.getCount_price();
            // A price of "0" hides the starting-price label and shows a fixed notice text instead
            // of a per-night price.
            if(count_price.equals("0")){
                qiTv.setVisibility(View.INVISIBLE);
                priceTv.setText("价格详询客服");
            }else{
                qiTv.setVisibility(View.VISIBLE);
                priceTv.setText(count_price+getString(R.string.One_night));
            }
        } else if (id == SELECTED_DESTINATION) {
            villaInfoFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the bottom filter bar and both popup panels. The price list handler applies a new
     * price band at once, together with the current bedroom filter.
     */
    private void initBottomView(){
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
        //初始化价格
        priceListView = (ListView) findViewById(R.id.des_price_list_view);
        mapPriceAdapter = new MapPriceAdapter(this, priceRanges);
        priceListView.setAdapter(mapPriceAdapter);
        // Position 0, the unlimited entry, starts selected to match selectedPrice 0.
        mapPriceAdapter.setSelectedPosition(0);
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                mapPriceAdapter.setSelectedPosition(pos);
                // notifyDataSetInvalidated makes the list redraw so the new selection shows.
                mapPriceAdapter.notifyDataSetInvalidated();
                selectedPrice=pos;
                // Filters go to the drilled-in area if there is one, and otherwise to the starting
                // destination.
                if (currentChildDes!=null){
                    enlargeMap(currentChildDes,selectedBedroom,0,selectedPrice);
                }else{
                    getData(desId,selectedBedroom,0,selectedPrice);
                }
                // Short bar labels by position; entry 0 is the plain price heading shown when no
                // band is chosen.
                String[] mprice=new String[]{getString(R.string.villa_map_price),"￥0-￥3k","￥3k-￥5k","￥5k-￥7k","￥7k-￥9k","￥9k-￥12k","￥12k↑"};
                bottomPriceTv.setText(mprice[pos]);
                // The tab highlight is reset before the panel closes.
                clearButton();
                dissmissPopu();
            }
        });
        selectPriceBt = (AppCompatButton) findViewById(R.id.villa_map_select_bt);
        selectPriceBt.setOnClickListener(this);
        // The bedroom panel is built after the views it adds into, such as popBedroom, are bound
        // above.
        initBedRoom();
    }


    /**
     * Builds the eight bedroom choices and adds them as a list inside the bedroom popup. Entry 0
     * is unlimited with value 0, and entries 1 to 7 carry values 1 to 7. The last entry reads '7+'
     * because the value is sent as a minimum.
     */
    private void initBedRoom() {
        final List<PriceBean> roomlist = new ArrayList<>();
        PriceBean priceBean = new PriceBean();
        priceBean.setVal(0);
        priceBean.setTitle(getString(R.string.Unlimited));
        roomlist.add(priceBean);
        for (int i = 0; i < 7; i++) {
            PriceBean priceBean2 = new PriceBean();
            priceBean2.setVal(i + 1);
            priceBean2.setTitle((i + 1) +getString(R.string.villa_map_bedrooms)) ;
            // The seventh loop pass (i == 6) keeps value 7 but appends '+' to its title.
            if (i == 6) {
                priceBean2.setVal(7);
                priceBean2.setTitle((i + 1) +getString(R.string.villa_map_bedrooms)+ "+");
            }
            roomlist.add(priceBean2);
        }
        LogUtil.d("=======卧室数据为"+roomlist.toString());
        // Inflated with no parent, then added to popBedroom at the end of this method.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_des_foot_bedroom, null);
        ListView roomListView = (ListView) footView.findViewById(R.id.des_bedroom_list_view);
        final BedRoomSelectAdapter bedRoomSelectAdapter = new BedRoomSelectAdapter(this, roomlist);
        roomListView.setAdapter(bedRoomSelectAdapter);
        bedRoomSelectAdapter.setSelectedPosition(0);

        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                bedRoomSelectAdapter.setSelectedPosition(pos);
                bedRoomSelectAdapter.notifyDataSetInvalidated();
                LogUtil.d("===选择了=" + pos);
                // Position maps straight to value: position 3 sends minBedroom 3, and position 0
                // clears the filter.
                if (pos == 0) {
                    selectedBedroom = 0;
                }else{
                    selectedBedroom = roomlist.get(pos).getVal();
                }
                if (currentChildDes!=null){
                    enlargeMap(currentChildDes,selectedBedroom,0,selectedPrice);
                }else{
                    getData(desId,selectedBedroom,0,selectedPrice);
                }
                clearButton();
                dissmissPopu();
                String minbedroom = getString(R.string.villa_map_bedroom);
                // Eight labels matching the eight list positions, shown on the bottom bar.
                String[] bedroomstring=new String[]{minbedroom,"1"+minbedroom,"2"+minbedroom,"3"+minbedroom,"4"+minbedroom,"5"+minbedroom,"6"+minbedroom,"7"+minbedroom+"+"};
                bottomBedroomTv.setText(bedroomstring[pos]);
            }
        });
        popBedroom.addView(footView);
    }

    /**
     * Drills into one area: posts the area's id with the given filters, then redraws only that
     * area's marker plus its villas and zooms to fit them. The reply is checked with fastjson for
     * code and data, then bound to VillaMapBean with Gson. On success isEnlarged becomes true,
     * which enables the pinch-out return in onMapStatusChangeFinish.
     */
    private void enlargeMap(final DestinationMapBean.DataEntity.ChildrenEntity childrenEntity, final int minBedroom,int cityid, final int price){
        FormBody.Builder formBuilder = new FormBody.Builder().add("d_id", childrenEntity.getId());
        Map<String, Object> maplist1 = new HashMap<String, Object>();
        // The area's own id replaces desId as d_id. The other keys follow the same
        // zero-means-absent rule as in getData.
        maplist1.put("d_id", childrenEntity.getId());
        if(minBedroom!=0){
            maplist1.put("minBedroom", minBedroom+"");
            formBuilder.add("minBedroom", minBedroom+"");
        }
        if(cityid!=0){
            maplist1.put("ci", cityid+"");
            formBuilder.add("ci", cityid+"");
        }
        if(price!=0){
            maplist1.put("price_range", price+"");
            formBuilder.add("price_range", price+"");
        }
        if(languageid==3){
            maplist1.put("lang", "en");
            formBuilder.add("lang", "en");
        }
        OkHttpUtils
                .getInstance()
                .post()
                .formMap(maplist1)
                .setUrl("https://api.holiday-homes.example/maplist")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        JSONObject asJsonObject = JSON.parseObject(response);
                        int code = asJsonObject.getInteger("code");
                        if(code== Constants.SUCCEED){
                            JSONObject data = asJsonObject.getJSONObject("data");
                            // Same empty-reply messages as getData, and the map is left as it was.
                            if(data==null){
                                if(minBedroom==0&&price==0){
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                        Toast.makeText(VillaBaiduMapActivity.this, getString(R.string.no_addressinfo), 2).show();
                                    }
                                }else{
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                        Toast.makeText(VillaBaiduMapActivity.this, getString(R.string.no_select_result), 2).show();
                                    }
                                }
                                return;
                            }
                            // The area marker is redrawn from the cached entity, not from this
                            // reply, so its name and count come from the earlier area list.
                            mMap.clear();
                            String lat = childrenEntity.getLatitude();
                            String lon = childrenEntity.getLongitude();
                            // Both coordinates are non-empty here, because area markers are only
                            // drawn when they are.
                            LatLng point=new LatLng(Float.parseFloat(lat),Float.parseFloat(lon));
                            MarkerOptions titledMarker = new MarkerOptions()
                                    .title(childrenEntity.getName() + "|" + childrenEntity.getCount()+getString(R.string.Villas))
                                    .position(point)
                                    .anchor(0.11f, 1)
                                    .isJoinCollision(true)
                                    .isForceDisPlay(true)
                                    .priority(9)
                                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(childrenEntity.getName() + "|" + childrenEntity.getCount()+getString(R.string.Villas))));
                            Marker marker = (Marker) mMap.addOverlay(titledMarker);
                            Bundle bundle = new Bundle();
                            // The area marker gets SELECTED_DESTINATION, so tapping it only hides
                            // the info card instead of drilling in again.
                            bundle.putInt("id", SELECTED_DESTINATION);
                            marker.setExtraInfo(bundle);
                            VillaMapBean villaMapBean = gson.fromJson(response, VillaMapBean.class);
                            villaListEntityList = villaMapBean.getData().getVilla_list();
                            int size=0;
                            if (villaListEntityList!=null){
                                size = villaListEntityList.size();
                            }
                            latLngArrayList.clear();
                            for (int i = 0; i < size; i++) {
                                VillaMapBean.DataEntity.VillaListEntity villaListEntity = villaListEntityList.get(i);
                                String lat1 = villaListEntity.getLatitude();
                                String lon1 = villaListEntity.getLongitude();
                                if (!TextUtils.isEmpty(lat1) && !TextUtils.isEmpty(lon1)) {
                                    float latitide=Float.parseFloat(lat1);
                                    float longitue=Float.parseFloat(lon1);
                                    LogUtil.d("========信息=="+lat1+"===="+lon1+"===="+villaListEntity.getBedroom()+"===卧室=="+villaListEntity.getBedroom_count()+"==价格==="+villaListEntity.getCount_price());
                                    String count_price = villaListEntity.getCount_price();
                                    LatLng point2=new LatLng(latitide,longitue);
                                    // These titles use bedroom_count rather than the bedroom
                                    // string, and a "0" price is replaced by the fixed notice
                                    // text.
                                    MarkerOptions titledMarker2 = new MarkerOptions()
                                            .title(villaListEntity.getBedroom_count()+"|"+(count_price.equals("0")?"价格详询客服":count_price))
                                            .position(point2)
                                            .isJoinCollision(true)
                                            .isForceDisPlay(true)
                                            .priority(9)
                                            .anchor(0.11f,1)
                                            .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(villaListEntity.getBedroom_count()+"|"+(count_price.equals("0")?"价格详询客服":count_price))));
                                    Marker marker2 = (Marker)mMap.addOverlay(titledMarker2);
                                    Bundle bundle2 = new Bundle();
                                    // Same +100 offset as in getData, so markClicked reaches
                                    // villaListEntityList.get(i).
                                    bundle2.putInt("id",i+100);
                                    marker2.setExtraInfo(bundle2);
                                    latLngArrayList.add(point2);
                                }
                            }

                            try {
                                LatLngBounds.Builder builders = new LatLngBounds.Builder();
                                for(int i = 0; i < latLngArrayList.size(); i ++){
                                    //存放所有点的经纬度
                                    builders.include(latLngArrayList.get(i));
                                }
                                LatLngBounds bounds = builders.build();
                                //自动设置地图范围
                                mMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
                                // Example: with desZoom 11 and a fitted zoom of 10.4, villaZoom
                                // becomes 12 and the camera is zoomed to 12. Only a pinch back
                                // below 12 then returns to the areas.
                                int zoom = (int) mMap.getMapStatus().zoom;
                                villaZoom=zoom;
                                if(villaZoom<=desZoom){
                                    villaZoom=desZoom+1;
                                    mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(villaZoom));
                                }
                                // Set only after the fit succeeds. When no villa had coordinates,
                                // the catch leaves isEnlarged unchanged.
                                isEnlarged=true;
                            } catch (IllegalStateException e) {
                                // no villa positions to fit the map to
                            }
                        }else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                dataManager.showToast(asJsonObject.getString("msg"));
                            }
                        }

                    }


                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the empty map hides the villa card.
        villaInfoFrame.setVisibility(View.GONE);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        // The four-argument start overload records why the camera began to move.
        mapStatusReason=i;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Only moves that started with reason 1, the user-gesture reason in the map SDK, are
        // checked here.
        if(1 == mapStatusReason){
            int zoom = (int) mapStatus.zoom;
            // The zoom is truncated, so 11.8 counts as 11. With desZoom 11, any level below 12
            // returns to the area view.
            if(zoom<=desZoom&&isEnlarged){
                shrinkMap();
                villaInfoFrame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The confirm button reapplies both current filters the same way
        // the list handlers do.
        int i = view.getId();
        if(i==R.id.ivImageRight){
            startActivity(new Intent(this, SeachVillaAreaActivity.class));
        }
        else if(i==R.id.destination_black_transparent_bg){
            dissmissPopu();
            clearButton();

        }
        else if(i==R.id.villa_detail_info_frame){
            if (currentVillaDes != null) {
                Intent intent = new Intent(this, VillaDetailsActivity.class);
                // The id string is parsed to an int for the details screen. The card does nothing
                // until a villa marker has set currentVillaDes.
                intent.putExtra("villaDetailsId", Integer.parseInt(currentVillaDes.getId()));
                startActivity(intent);
            }
        }
        else if(i==R.id.villa_map_bedroom_layout){
            showPopu(TAB_BEDROOM);
        }
        else if(i==R.id.villa_map_price_layout){
            showPopu(TAB_PRICE);
        }
        else if(i==R.id.villa_map_select_bt){
            if (currentChildDes!=null){
                enlargeMap(currentChildDes,selectedBedroom,0,selectedPrice);
            }else{
               getData(desId,selectedBedroom,0,selectedPrice);
            }
            clearButton();
            dissmissPopu();
        }
    }

    /**
     * Toggles one popup panel. If the other panel is open it is hidden first, and tapping the open
     * tab closes it. Otherwise the requested panel slides in with its tab highlighted and the
     * dimmed background shown.
     */
    private void showPopu(int tabPrice) {
        // The villa card is hidden so it never overlaps an open panel.
        villaInfoFrame.setVisibility(View.GONE);
        switch (tabPrice) {
            case TAB_PRICE:
                // show_tab is not reset here because the else branch below immediately sets it to
                // TAB_PRICE.
                if (show_tab == TAB_BEDROOM) {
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
                    show_tab = TAB_PRICE;
                    bottomPriceIv.setImageResource(R.drawable.list_selected_icon_02);
                    bottomPriceTv.setTextColor(Color.parseColor("#f39800"));
                    transparentBg.setVisibility(View.VISIBLE);
                }
                break;
            case TAB_BEDROOM:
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
     * Hides whichever panel show_tab names and resets show_tab to 0; with nothing open it does
     * nothing.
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

    /**
     * Restores both bottom tabs to their unhighlighted icon and grey text.
     */
    private void clearButton() {
        bottomPriceIv.setImageResource(R.drawable.list_icon_02);
        bottomPriceTv.setTextColor(Color.parseColor("#444444"));
        bottomBedroomIv.setImageResource(R.drawable.list_icon_03);
        bottomBedroomTv.setTextColor(Color.parseColor("#444444"));
    }

    /**
     * Renders the marker layout with the given text into a bitmap for a marker icon. The view is
     * inflated against mapView only for layout parameters. It is measured with UNSPECIFIED so it
     * takes its natural size, laid out at that size, and drawn through the drawing cache.
     */
    public Bitmap getViewBitmap(String title) {
        View view = getLayoutInflater().inflate(R.layout.customize_marker_layout, mapView, false);
        view.setDrawingCacheEnabled(true);
        TextView markerTv = (TextView) view.findViewById(R.id.customize_marker_tv);
        markerTv.setText(title);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        // The bitmap is made from the cache before caching is turned off below.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));
        view.setDrawingCacheEnabled(false); // Disable afterwards
        return bitmap;
    }

    /**
     * Same steps as getViewBitmap but with the selected marker layout, used for the highlighted
     * marker.
     */
    public Bitmap getSelectedViewBitmap(String title) {
        View view = getLayoutInflater().inflate(R.layout.customize_marker_selected_layout, mapView, false);
        view.setDrawingCacheEnabled(true);
        TextView markerTv = (TextView) view.findViewById(R.id.customize_marker_tv);
        markerTv.setText(title);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));
        view.setDrawingCacheEnabled(false); // Disable afterwards
        return bitmap;
    }

    /**
     * Returns from a drilled-in area to the area markers cached from the last area reply, with no
     * new request or camera change. Clearing currentChildDes and currentVillaDes sends later
     * filter changes to desId through getData again.
     */
    private void shrinkMap(){
        mMap.clear();
        currentChildDes=null;
        currentVillaDes=null;
        // Ids are list indices as in getData, so tapping one of these markers drills in again
        // through markClicked.
        for (int i = 0; i < childrenEntityList.size(); i++) {
            DestinationMapBean.DataEntity.ChildrenEntity childrenEntity = childrenEntityList.get(i);
            String lat = childrenEntity.getLatitude();
            String lon = childrenEntity.getLongitude();
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                float latitide=Float.parseFloat(lat);
                float longitue=Float.parseFloat(lon);;
                LatLng point=new LatLng(latitide,longitue);
                MarkerOptions titledMarker = new MarkerOptions()
                        .title(childrenEntity.getName() + "|" + childrenEntity.getCount()+getString(R.string.Villas))
                        .position(point)
                        .anchor(0.11f,1)
                        .isJoinCollision(true)
                        .isForceDisPlay(true)
                        .priority(9)
                        .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(childrenEntity.getName() + "|" + childrenEntity.getCount()+getString(R.string.Villas))));
                Marker marker = (Marker) mMap.addOverlay(titledMarker);
                Bundle bundle = new Bundle();
                bundle.putInt("id", i);
                marker.setExtraInfo(bundle);
            }
        }
        isEnlarged=false;
    }

}
