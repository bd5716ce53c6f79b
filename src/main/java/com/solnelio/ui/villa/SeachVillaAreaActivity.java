/*
 * Destination search screen for villa, package and cruise listings, with its behaviour chosen by
 * the integer "type" extra held in jumptype. onCreate binds views, registers with EventBus, then
 * runs initview, read, initData and initListener in that order. initData loads saved history and
 * fetches the area list for the mode into villaAreaBeanDatalists, which is the shared source for
 * the vertical tabs and the pager of ItemSeachHotelAreaFragment pages. Typing runs a keyword
 * search whose results fill seachdatas behind a RecyclerView; tapping a result records it in
 * history under "historyarea" and either opens a detail screen or posts the result over EventBus
 * and closes. Events reaching onDataSynEvent also close the screen, and in mode 0 some of them
 * open destination details first.
 */
package com.solnelio.ui.villa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.solnelio.EventModel.FinishEvent;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.SeachHotelAddressAdapter;
import com.solnelio.common.Constants;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.hotel.ItemSeachHotelAreaFragment;
import com.solnelio.model.CruiseAreaBean;
import com.solnelio.model.HotelAreaBean;
import com.solnelio.model.HotelAreaEventBean;
import com.solnelio.model.SeachAreaBean;
import com.solnelio.model.SeachHotelResultBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.SPUtils;
import com.solnelio.util.StringUtils;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.ClearEditText;
import com.solnelio.view.VerticalPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * 搜索
 */
public class SeachVillaAreaActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills all these views; they are null before that call, so no
     * method below may run earlier.
     */
    @BindView(R.id.toobar_view)
    RelativeLayout  toobarView;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_seachview)
    ClearEditText etSeachview;
    @BindView(R.id.verticaltab_area)
    VerticalTabLayout verticaltabArea;
    @BindView(R.id.vp_vertical_content)
    VerticalPager vpVerticalContent;
    @BindView(R.id.ll_seachResult)
    LinearLayout llSeachResult;
    @BindView(R.id.recycleSeach)
    RecyclerView  recycleSeach;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;

    /**
     * A new adapter is created on each successful area response, after villaAreaBeanDatalists is
     * filled, because its page count and pages are read from that list.
     */
    private VpAdapter vpAdapter;
    /**
     * Tab and page source: index i gives both the tab title and the destination groups of page i.
     * It starts empty, and neither adapter is attached until a response fills it.
     */
    private List<HotelAreaBean.DataBean> villaAreaBeanDatalists = new ArrayList<>();
    /**
     * Current keyword results behind recycleSeach. Each successful search clears and refills it,
     * and the item click handler reads it by position, so its order must match the adapter rows.
     */
    private List<SeachHotelResultBean.DataBean> seachdatas =new ArrayList<>();
    /**
     * Recent picks, oldest first as stored. The whole list is saved under "historyarea" after each
     * click and is shown reversed on the first page.
     */
    private List<HotelAreaEventBean> historyaddress =new ArrayList<>();
    private SeachHotelAddressAdapter seachHotelAddressAdapter;
    private SPUtils sphistory;
    /**
     * Mode from the "type" extra, 0 when absent. Mode 0 opens detail screens directly, 3 is the
     * cruise mode, and other values hand picks back over EventBus; 2 and other non-zero values
     * also change the request "type" parameters.
     */
    private int jumptype;

    /**
     * Set by read(); only the value 3 adds lang=en to searches.
     */
    private int languageid;
    private void read(){
        // Mode 0 is private storage; a missing "id" key yields the default 0, which never matches
        // the English case.
        SharedPreferences language=getSharedPreferences("language_choice", 0);
        languageid =language.getInt("id",0);//默认为0
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seachhotelarea);
        ButterKnife.bind(this);
        /**
         * 注册事件
         */
        EventBus.getDefault().register(this);

        // The order matters: initview creates sphistory before initData reads history from it, and
        // read sets languageid before any search can run. initListener must follow initData
        // because it attaches to seachHotelAddressAdapter, which initData creates.
        initview();
        read();
        initData();
        initListener();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Object event) {
        if (event instanceof SeachHotelResultBean.DataBean) {
            finish();
        }
        if (event instanceof HotelAreaEventBean ){
            if (jumptype==0){
                // In mode 0 a picked area opens destination details. areaId must be numeric text,
                // or Integer.parseInt throws NumberFormatException. In other modes the screen only
                // closes.
                String areaId=((HotelAreaEventBean) event).getAreaId();
                Intent intent = new Intent(this, DestinationDetailsListActivity.class);
                intent.putExtra("destinationId", Integer.parseInt(areaId));
                startActivity(intent);
            }
            finish();
        }
        if (event instanceof FinishEvent){
            finish();
        }
        // Same handling as the HotelAreaEventBean case, here and below for the destination entries
        // of SeachAreaBean and HotelAreaBean lists.
        if (event instanceof SeachAreaBean.DataBean.DestBean){
            if (jumptype==0){
                String areaId=((SeachAreaBean.DataBean.DestBean) event).getId();
                Intent intent = new Intent(this, DestinationDetailsListActivity.class);
                intent.putExtra("destinationId", Integer.parseInt(areaId));
                startActivity(intent);
            }
            finish();
        }

        if (event instanceof HotelAreaBean.DataBean.DestinationBean.ListBean){
            if (jumptype==0){
                String areaId=((HotelAreaBean.DataBean.DestinationBean.ListBean) event).getId();
                Intent intent = new Intent(this, DestinationDetailsListActivity.class);
                intent.putExtra("destinationId", Integer.parseInt(areaId));
                startActivity(intent);
            }
            finish();
        }


    }


    private void initview() {
        // initData replaces this hint once jumptype is known.
        toolbarTitle.setText("搜索");
        etSeachview.setHint("搜索目的地/别墅名");
        // History lives in its own "history" store, separate from the "language_choice"
        // preferences read by read().
        sphistory = SPUtils.getInstance(this, "history");
    }

    private void initData() {
        // A missing extra gives 0, the direct-navigation mode.
        jumptype=getIntent().getIntExtra("type", 0);
        if (jumptype==3){
            etSeachview.setHint("搜索目的地/邮轮产品");
        }else {
            etSeachview.setHint("搜索目的地/别墅名");
        }
        LogUtil.d("=========跳转信息类型==" + jumptype);

        // Holds whatever list was saved under "historyarea", or an empty list when nothing is
        // saved yet.
        historyaddress = (List<HotelAreaEventBean>) sphistory.getObjectFromShare("historyarea");
        if (historyaddress == null) {
            historyaddress = new ArrayList<>();
        }
        // The adapter starts over the still-empty seachdatas; seachArea refills that list and then
        // notifies the adapter.
        recycleSeach.setLayoutManager(new LinearLayoutManager(this));
        seachHotelAddressAdapter = new SeachHotelAddressAdapter(this, R.layout.item_seachhoteladdress, seachdatas);
        recycleSeach.setAdapter(seachHotelAddressAdapter);
        // Cruise mode loads cruise destinations; every other mode loads villa or package areas.
        if (jumptype==3){
            reqCruiseAreaInfo();
        }else {
            reqVillaAreaInfo();
        }

    }

    /**
     *
     * 获取别墅目的地信息
     */
    private void reqVillaAreaInfo() {
        // Both onResponse and onError close the dialog.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        // Mode 0 sends no "type" parameter, mode 2 sends "1", and any other non-zero mode sends
        // "3". For example, jumptype 1 gives type=3.
        if (jumptype != 0) {
            if (jumptype == 2) {
                params.put("type", "1");
            } else {
                params.put("type", "3");
            }
        }
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-search.example/hotel_new_destlist3", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String mResultJson) {
                super.onResponse(mResultJson);
                cancelProgressDialog();
                Logger.d("===↓↓↓↓↓↓↓↓==别墅、套餐地区数据===↓↓↓↓↓↓↓↓==");
                LogUtil.json(mResultJson);
                // The code and msg fields are read first; Gson maps the full body only when the
                // code equals Constants.SUCCEED, and any other code shows msg as a toast.
                JsonObject parse = (JsonObject) new JsonParser().parse(mResultJson);
                int code = parse.get("code").getAsInt();
                String msg = parse.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    //使用Gson解析
                    HotelAreaBean villaAreaBean = gson.fromJson(mResultJson, HotelAreaBean.class);
                    List<HotelAreaBean.DataBean> datas = villaAreaBean.getData();
                    // This appends rather than replaces. Attaching the pager adapter and the tab
                    // adapter only after the list is filled lets both see the final entry count.
                    villaAreaBeanDatalists.addAll(datas);
                    vpAdapter = new VpAdapter(getSupportFragmentManager());
                    vpVerticalContent.setAdapter(vpAdapter);
                    // The tabs are linked to the pager first and then given tabAdapter, which
                    // builds each tab from the same list entries as the pages.
                    verticaltabArea.setupWithViewPager(vpVerticalContent);
                    verticaltabArea.setTabAdapter(tabAdapter);
                } else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                cancelProgressDialog();
            }
        });
    }

    /**
     *
     * 获取邮轮目的地信息
     */
    private void reqCruiseAreaInfo() {
        // The request carries an empty parameter map.
        showLoadingDialog();
        HashMap<String,String > params=new HashMap<>();
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-search.example/api/cruise/destination",params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String mResultJson) {
                super.onResponse(mResultJson);
                cancelProgressDialog();
                Logger.d("===↓↓↓↓↓↓↓↓==邮轮目的地数据===↓↓↓↓↓↓↓↓==");
                LogUtil.json(mResultJson);
                JsonObject parse = (JsonObject) new JsonParser().parse(mResultJson);
                int code = parse.get("code").getAsInt();
                String msg = parse.get("msg").getAsString();
                if (code== Constants.SUCCEED){
                    //使用Gson解析
                    CruiseAreaBean cruiseAreaBean = gson.fromJson(mResultJson, CruiseAreaBean.class);

                    //处理一下数据，转换为统一的数据结构
                    List <HotelAreaBean.DataBean> datas=new ArrayList <>();
                    // Cruise destinations are reshaped into the villa area structure so VpAdapter
                    // and the fragment can show them unchanged: one DataBean titled "目的地" holds
                    // one DestinationBean, whose list has one ListBean per cruise area. Three
                    // cruise areas give 1 tab, 1 group and 3 entries.
                    HotelAreaBean.DataBean dataBean=new HotelAreaBean.DataBean();
                    dataBean.setTitle("目的地");
                    List<HotelAreaBean.DataBean.DestinationBean> destinations=new ArrayList <>();
                    HotelAreaBean.DataBean.DestinationBean destinationBean=new HotelAreaBean.DataBean.DestinationBean();
                    List<HotelAreaBean.DataBean.DestinationBean.ListBean> lists=new ArrayList <>();
                    HotelAreaBean.DataBean.DestinationBean.ListBean listBean;
                    List<CruiseAreaBean.DataBean> areadatas=cruiseAreaBean.getData();
                    // A null or empty data list still builds the single tab, with an empty group.
                    if (areadatas!=null&&areadatas.size()>0){
                        for (CruiseAreaBean.DataBean areadata:areadatas ) {
                            listBean=new  HotelAreaBean.DataBean.DestinationBean.ListBean();
                            listBean.setId(areadata.getId());
                            listBean.setName(areadata.getName());
                            listBean.setName_en(areadata.getName_en());
                            listBean.setImage(areadata.getImage());
                            lists.add(listBean);
                        }
                    }

                    // The one group has no heading (ItemAreaHotelAdapter hides a blank title).
                    destinationBean.setTitle("");
                    destinationBean.setList(lists);
                    destinations.add(destinationBean);
                    dataBean.setDestination(destinations);
                    datas.add(dataBean);


                    // From here the attach steps match the villa request.
                    villaAreaBeanDatalists.addAll(datas);
                    vpAdapter = new VpAdapter(getSupportFragmentManager());
                    vpVerticalContent.setAdapter(vpAdapter);
                    verticaltabArea.setupWithViewPager(vpVerticalContent);
                    verticaltabArea.setTabAdapter(tabAdapter);
                }else {
                    ToastUtils.showShortToast(msg);
                }
            }
            @Override
            public void onError(String response) {
                super.onError(response);
                cancelProgressDialog();
            }
        });

    }

    private void initListener() {
        // Every text change fires a new search; clearing the field hides the result panel instead
        // of sending a request.
        etSeachview.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                LogUtil.d("====Editable=" + s);
                boolean b = s != null;
                // TextUtils.isEmpty only checks for zero length, so whitespace-only text counts as
                // a search term and is sent.
                if (b && !TextUtils.isEmpty(s.toString())) {
                    LogUtil.d("====addTextChangedListener===" + s);
                    seachArea(s);
                } else {
                    llSeachResult.setVisibility(View.GONE);
                    return;

                }

            }
        });


        seachHotelAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AppUtil.hideInputKeyboard(SeachVillaAreaActivity.this);
                // The position indexes seachdatas, which must still match the rows the adapter
                // shows.
                SeachHotelResultBean.DataBean dataBean = seachdatas.get(position);
                /*
                *搜索结果类型
                 */
                 dataBean.setFromType(jumptype);

                // The mode is stamped on the result before it can be posted, so receivers can tell
                // which search produced it. A pick with empty keywords is never added to history.
                String keywords = dataBean.getKeywords();
                // History cap: while the list holds five or fewer entries, the pick is appended,
                // so it grows to six. At six or more, the oldest entry is dropped first. For
                // example, six entries plus a new pick means the oldest is removed and the new one
                // appended, leaving six. At that size a pick with empty keywords still removes one
                // entry.
                if (historyaddress.size() <= 5) {
                    if (!TextUtils.isEmpty(keywords)) {
                        historyaddress.add(new HotelAreaEventBean(dataBean.getKeywords(), dataBean.getData_id(), dataBean.getType(),jumptype));
                    }
                } else {
                    historyaddress.remove(0);
                    if (!TextUtils.isEmpty(keywords)) {
                        historyaddress.add(new HotelAreaEventBean(dataBean.getKeywords(), dataBean.getData_id(), dataBean.getType(),jumptype));
                    }
                }

                if (historyaddress.size() > 0) {
                    llSeachResult.setVisibility(View.VISIBLE);
                }
                LogUtil.d("=========历史数据==" + historyaddress.size());
                // The whole list is saved on every pick, and initData starts the next visit from
                // it.
                sphistory.saveObjectToShare("historyarea", historyaddress);
                 /*
                *0是为目的地选择，直接跳转对应页面;
                * 3是为邮轮跳转或者选择
                 */
                String type = dataBean.getType();

                // Mode 0 routes by result type. Types that StringUtils.isDestination accepts go to
                // the hotel list when the type is "5" and to destination details otherwise. "4"
                // and "6" open hotel details, and anything else opens villa details. Only the
                // hotel list branch leaves this screen open.
                if (jumptype==0){
                    if (StringUtils.isDestination(type)) {
                        if ("5".equalsIgnoreCase(type)) {
                            Intent intent = new Intent(SeachVillaAreaActivity.this, HotelListActivity.class);
                            intent.putExtra("area_id", dataBean.getData_id());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SeachVillaAreaActivity.this, DestinationDetailsListActivity.class);
                            // Destination and villa screens need a numeric data_id for parseInt;
                            // the hotel screens take the id as a string.
                            intent.putExtra("destinationId", Integer.parseInt(dataBean.getData_id()));
                            startActivity(intent);
                            finish();
                        }
                    } else if ( "4".equalsIgnoreCase(type)||"6".equalsIgnoreCase(type)) {
                        Intent intent = new Intent(SeachVillaAreaActivity.this, HotelDetailActivity.class);
                        intent.putExtra("hotel_id", dataBean.getData_id());
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SeachVillaAreaActivity.this, VillaDetailsActivity.class);
                        intent.putExtra("villaDetailsId", Integer.parseInt(dataBean.getData_id()));
                        startActivity(intent);
                        finish();
                    }
                }else {
                    // In cruise mode, types "11" and "13" open a web page whose URL StringUtils
                    // builds from type, id and the stored "cruise_travel_date", and this screen
                    // stays open. Other cruise results are posted back and the screen closes.
                    if (jumptype==3){

                        if ("11".equalsIgnoreCase(type)||"13".equalsIgnoreCase(type)){
                            String travelDate=dataManager.readTempData("cruise_travel_date");
                            Intent i=new Intent();
                            String url=  StringUtils.generateCruiseDetailUrl(dataBean.getType(),dataBean.getData_id(),travelDate);
                            i.setClass(SeachVillaAreaActivity.this, WebViewActivity.class);
                            i.putExtra("is_show_share",true);
                            i.putExtra("banner_url", url);
                            startActivity(i);
                        }else {
                            // This post also reaches this activity's own Object subscriber, whose
                            // first branch calls finish for a SeachHotelResultBean.DataBean.
                            EventBus.getDefault().post(dataBean);
                            finish();
                        }
                    }else {
                        EventBus.getDefault().post(dataBean);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Builds the query: resource is the typed text and limit is 200. type is 11 in mode 3, 1 in
     * mode 2, 7 in any other non-zero mode, and absent in mode 0; languageid 3 adds lang=en. For
     * example, mode 2 with "ba" typed sends resource=ba, limit=200, type=1.
     */
    private void seachArea(CharSequence s) {
        HashMap params = new HashMap();
        params.put("resource", s + "");
        params.put("limit",200+"");
        if (jumptype!=0){
            if (jumptype==3){
                params.put("type",11+"");
            }else {
                if (jumptype==2){
                    params.put("type",1+"");
                }else {
                    params.put("type",7+"");
                }
            }
        }

        if (languageid==3) {
            params.put("lang", "en");
        }
        LogUtil.d("=====搜索参数===" + params.toString());
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-search.example/api/hotel/searchNew", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String mResultJson) {
                super.onResponse(mResultJson);
                LogUtil.d("=======搜索===" + mResultJson);
                JsonObject parse = (JsonObject) new JsonParser().parse(mResultJson);
                int code = parse.get("code").getAsInt();
                String msg = parse.get("msg").getAsString();
                if (code == Constants.SUCCEED) {


                    //使用Gson解析
                    SeachHotelResultBean seachHotelResultBean = gson.fromJson(mResultJson, SeachHotelResultBean.class);
                    List<SeachHotelResultBean.DataBean> data = seachHotelResultBean.getData();
                    // Old results are cleared before the size check, so an empty answer leaves the
                    // list empty and the panel hidden, with a toast.
                    seachdatas.clear();
                    if (data.size() == 0) {

                        ToastUtils.showShortToast("没有找到该目的地");
                        llSeachResult.setVisibility(View.GONE);


                    } else {
                        llSeachResult.setVisibility(View.VISIBLE);
                        seachdatas.addAll(data);

                    }

                    // The keyword is read from the field when the response arrives, so it can
                    // differ from s if the user kept typing.
                    seachHotelAddressAdapter.setKeyword(etSeachview.getText().toString());
                    seachHotelAddressAdapter.notifyDataSetChanged();

                } else {

                    // A non-success code hides the panel without a message, while onError leaves
                    // the panel and the list as they were.
                    llSeachResult.setVisibility(View.GONE);

                }


            }

            @Override
            public void onError(String response) {
                super.onError(response);

            }
        });

    }


    /**
     * Tab views for verticaltabArea, one per villaAreaBeanDatalists entry and labelled with that
     * entry's title. The field is set at declaration and never reassigned, so getCount returns its
     * size.
     */
    TabAdapter tabAdapter = new TabAdapter() {


        @Override
        public ITabView.TabIcon getIcon(int position) {
            return null;
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            LogUtil.d("=============" + position);
            return new ITabView.TabTitle.Builder()
                    .setContent(villaAreaBeanDatalists.get(position).getTitle())
                    .setTextColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.black))
                    .build();
        }

        @Override
        public ITabView.TabBadge getBadge(int position) {
            return null;
        }

        @Override
        public int getBackground(int position) {

            return -1;
        }

        @Override
        public int getCount() {
            LogUtil.d("=============" + villaAreaBeanDatalists.size());
            return villaAreaBeanDatalists == null ? 0 : villaAreaBeanDatalists.size();
        }
    };

    /**
     * Each page is an ItemSeachHotelAreaFragment built from the destination groups of one list
     * entry.
     */
    class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return villaAreaBeanDatalists.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return villaAreaBeanDatalists.size();
        }

        @Override
        public Fragment getItem(int position) {
            List<HotelAreaBean.DataBean.DestinationBean> destination = villaAreaBeanDatalists.get(position).getDestination();
            String is_href = villaAreaBeanDatalists.get(position).getIs_href();
            // Only the exact text "1" in is_href sets the flag passed to the fragment; any other
            // value leaves it false.
            Boolean boolhref=false;
            if (!StringUtils.isEmpty(is_href)){
                if (is_href.equals("1")){
                    boolhref=true;
                }
            }
            // Only the first page also gets the history. historyaddress is reversed in place so
            // the latest pick comes first, and getList then drops repeats before the list goes to
            // the fragment.
            if (position == 0) {
                if (historyaddress == null || historyaddress.size() == 0) {
                    historyaddress = new ArrayList<>();
                }
                Collections.reverse(historyaddress);
                ArrayList list = getList(historyaddress);
                return ItemSeachHotelAreaFragment.getInstance(SeachVillaAreaActivity.this,destination, list,jumptype,boolhref);

            }
            return ItemSeachHotelAreaFragment.getInstance(SeachVillaAreaActivity.this,destination,jumptype,boolhref);

        }
    }

    /**
     * The back arrow and the cancel text both hide the keyboard and close the screen.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.tv_cancel})
    public void onViewClicked(View view) {
        AppUtil.hideInputKeyboard(this);
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
               finish();
                break;
            case R.id.tv_cancel:

               finish();
                break;
            default:
                break;
        }
    }


    //list去除重复数据
    private ArrayList getList(List list) {
        // Keeps the first occurrence of each item in its original order, comparing with equals
        // through contains. For example, [a, b, a, c] becomes [a, b, c]. The cast back to
        // ArrayList holds because tempList is created as one.
        List tempList = new ArrayList();
        for (Object s : list) {
            if (!tempList.contains(s)) {
                tempList.add(s);
            }
        }

        return (ArrayList) tempList;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate; without it EventBus would keep a reference
        // to the closed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
