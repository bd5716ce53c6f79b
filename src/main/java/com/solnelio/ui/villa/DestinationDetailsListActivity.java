/*
 * Lists villas for one destination page by page and lets the user narrow the list by district,
 * price range, bedroom count and sort order. onCreate reads the extras and calls requestData for
 * page 1. Each reply appends villas and decides whether more pages remain; the first reply also
 * builds the district, filter and sort drop-down panels from the lists it carries. A choice in a
 * panel resets the page to 1, sets isScreen so the next reply replaces the list, and calls
 * requestData again. Pull-to-refresh and load-more use the same method, and showPopu and
 * dissmissPopu keep at most one panel open, tracked by show_tab.
 */
package com.solnelio.ui.villa;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.adapter.DistrictDetailsAdapter;
import com.solnelio.adapter.PriceAdapter;
import com.solnelio.adapter.SortAdapter;
import com.solnelio.adapter.VillaAdapter;
import com.solnelio.common.Const;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.DistrictBean;
import com.solnelio.model.PriceBean;
import com.solnelio.model.SortBean;
import com.solnelio.model.VillaBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.view.listview.RefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 目的地列表
 */
public class DestinationDetailsListActivity extends BaseActivity implements OnClickListener, Const, RefreshListView.IXListViewListener {

    /**
     * Current filter state: districtId starts equal to destinationId and falls back to it when a
     * district is deselected. bedRoomCount, price_range and sort are set in the filter panel and
     * sent with every filter, district or sort request.
     */
    private int destinationId, bedRoomCount, price_range, destinationCount, districtId;
    private String nationName, sort, start_time, end_time;
    /**
     * isRefresh and isScreen make the next reply clear villaList before adding, and isLoadMore
     * keeps the scroll position. isComplete blocks load-more after the last page, and isFirstLoad
     * limits panel building and district parsing to the first reply.
     */
    private boolean isLoad = false, isComplete = false, isRefresh = false, isScreen = false, isLoadMore = false, isFirstLoad = true;
    private RefreshListView villa_listView;
    private LinearLayout viewSort, viewScreen, viewDistrict, tvDistrict, tvScreen, tvSort;
    private Handler mHandler = new Handler();
    private ImageView districtImage, screenImage, sortImage;
    private static final int TAB_DISTRICT = 1, TAB_SCREEN = 2, TAB_SORT = 3, PAGE_NUM = 10;
    private Animation popuOut, popuIn;
    private List<SortBean> sortList;
    private List<PriceBean> priceList;
    private List<DistrictBean> districtList;
    private PriceAdapter priceAdapter;
    private DistrictDetailsAdapter districtAdapter;
    /*所有Title上的文字*/
    private TextView districtText, screenText, sortText;
    private View transparentBg;
    private VillaAdapter adapter;
    private ArrayList<VillaBean> villaList;
    /**
     * Arguments of the most recent requestData call, stored so load-more can repeat the same query
     * for the next page.
     */
    private int lastType, lastDistrictId, lastBedNum, lastPriceRange;
    private String lastStartDate, lastEndDate, lastSortId;

    /**
     * pageIndex is the page the next request asks for; each reply increments it, and every action
     * that restarts the list sets it back to 1.
     */
    private int show_tab = 0, pageIndex = 1,typeId=0; // title上选中的项,页数，0表示无选中，1表示区域选中，2表示筛选选中，3表示排序选中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_details_list);
        if (getIntent()!=null){
            // Bundle.getInt returns 0 when "type" is absent, and requestData then leaves the type
            // parameter out of the query.
            typeId=getIntent().getExtras().getInt("type");
        }
        destinationId = getIntent().getExtras().getInt("destinationId");
        nationName = getIntent().getExtras().getString("nationName");
        destinationCount = getIntent().getExtras().getInt("count");
        // These may be null; requestData leaves "ci" and "co" out when they are null or empty.
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        bedRoomCount = getIntent().getExtras().getInt("bedRoomCount");
        // The district filter begins at the whole destination.
        districtId = destinationId;
        initTitle();
        initView();
        // initData sends the first request, whose reply adds panels to the containers initView
        // looked up, so initView must run first.
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        btnLeft.setOnClickListener(this);
        // A nation name containing two consecutive spaces gets a fixed title instead of the name;
        // an empty name leaves the title as it is.
        if (nationName != null && nationName.contains("  ")) {
            tvTitle.setText("主题别墅");
        } else if (!TextUtils.isEmpty(nationName)) {
            tvTitle.setText(nationName);
        }
        // A count of 0 leaves the count text untouched.
        if (destinationCount != 0) {
            tvCount.setText("(" + destinationCount + ")");
        }
        ivImageRight.setVisibility(View.VISIBLE);
        ivImageRight.setImageResource(R.drawable.ic_search);
        ivImageRight.setOnClickListener(this);
        viewSort = (LinearLayout) findViewById(R.id.viewSort);
        viewScreen = (LinearLayout) findViewById(R.id.viewScreen);
        viewDistrict = (LinearLayout) findViewById(R.id.viewDistrict);
        tvSort = (LinearLayout) findViewById(R.id.tvSort);
        tvSort.setOnClickListener(this);
        tvScreen = (LinearLayout) findViewById(R.id.tvScreen);
        tvScreen.setOnClickListener(this);
        tvDistrict = (LinearLayout) findViewById(R.id.tvDistrict);
        tvDistrict.setOnClickListener(this);
        districtText = (TextView) findViewById(R.id.district_text);
        districtImage = (ImageView) findViewById(R.id.district_image);
        screenText = (TextView) findViewById(R.id.screen_text);
        screenImage = (ImageView) findViewById(R.id.screen_image);
        sortText = (TextView) findViewById(R.id.sort_text);
        sortImage = (ImageView) findViewById(R.id.sort_image);
        villa_listView = (RefreshListView) findViewById(R.id.villa_list);
        // These lists are filled by the reply handler and shared with the panel adapters built
        // later, which is why they are cleared and refilled in place rather than replaced.
        sortList = new ArrayList<SortBean>();
        priceList = new ArrayList<PriceBean>();
        districtList = new ArrayList<DistrictBean>();
        transparentBg = findViewById(R.id.destination_black_transparent_bg);
        transparentBg.setOnClickListener(this);
    }

    /**
     * 恢复title上的选中状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearButton();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        popuOut = AnimationUtils.loadAnimation(
                this, R.anim.pop_out_location);
        popuIn = AnimationUtils.loadAnimation(
                this, R.anim.pop_in_location);
        villaList = new ArrayList<VillaBean>();
        adapter = new VillaAdapter(DestinationDetailsListActivity.this, villaList, 101);
        // Load-more stays off until a reply reports more pages than the one fetched.
        villa_listView.setPullLoadEnable(false);
        villa_listView.setXListViewListener(this);
        villa_listView.setOnItemClickListener(itemListener);
        villa_listView.setAdapter(adapter);
        villa_listView.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the open panel and resets the tab look; returning
                // false still lets the list scroll and handle item clicks.
                dissmissPopu();
                clearButton();
                return false;
            }
        });
        // Without a connection nothing is requested, and the panels are never built because they
        // are created only inside the first reply.
        if (NetUtil.checkNet(this)) {
            villa_listView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
            requestData(typeId, destinationId, start_time, end_time, bedRoomCount, 0, null);
        }else {
            dataManager.showToast(R.string.NoSignalException);
        }
    }

    /**
     * 别墅列表点击Item监听
     */
    OnItemClickListener itemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions run one ahead of villaList, so position 1 opens villaList.get(0).
            VillaBean villaBean = villaList.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("villaDetailsId", villaBean.getId());
            bundle.putString("villaDeatailsName", villaBean.getTitle());
            // The stay dates given at start are forwarded to the detail screen unchanged.
            bundle.putString("start_time", start_time);
            bundle.putString("end_time", end_time);
            gotoActivity(VillaDetailsActivity.class, bundle);
        }
    };


    /**
     * 请求网络,对listView进行想要的操作或设置，进行分页加载
     *
     * @param type
     * @param districtId
     * @param startDate
     * @param endDate
     * @param bedNum
     * @param priceRange
     * @param sortId
     */
    private void requestData(int type, int districtId, String startDate, String endDate, int bedNum, int priceRange,
                             String sortId) {
        // The arguments are stored before the request is sent, so load-more repeats them even if
        // this request's reply never arrives.
        lastType = type;
        lastDistrictId = districtId;
        lastStartDate = startDate;
        lastEndDate = endDate;
        lastBedNum = bedNum;
        lastPriceRange = priceRange;
        lastSortId = sortId;
        HashMap<String, String> map = new HashMap<String, String>();
        // Zero and empty arguments mean "not set" and are left out of the query; for example,
        // bedNum 0 sends no "pn" and a null sortId sends no "order".
        map.put("page", "" + pageIndex);
        if (type!=0){
            map.put("type", ""+type);
        }
        if (districtId != 0) {
            map.put("id", districtId + "");
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("ci", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("co", endDate);
        }
        if (bedNum != 0) {
            // The bedroom count is sent doubled: 3 becomes "6".
            map.put("pn", (bedNum * 2) + "");
        }
        if (priceRange != 0) {
            map.put("price_range", priceRange + "");
        }
        if (!TextUtils.isEmpty(sortId)) {
            map.put("order", sortId);
        }
        // The title tabs are reset to their plain look on every request.
        clearButton();
        VolleyUtil.getIntance().httpGet(DestinationDetailsListActivity.this, "http://app.api-host.example:8002/villa_list", map, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject jsonObject) {
                super.onResponseJson(jsonObject);
                JSONObject data = jsonObject.getJSONObject("data");
                // pageTotal is compared with the page just fetched. With pageTotal 3, the replies
                // to pages 1 and 2 enable load-more and the reply to page 3 sets isComplete and
                // disables it; a pageTotal of 0 also counts as complete.
                int total_count = data.getIntValue("pageTotal");
                if (total_count <= pageIndex) {
                    isComplete = true;
                    villa_listView.setPullLoadEnable(false);
                } else {
                    isComplete = false;
                    villa_listView.setPullLoadEnable(true);
                }
                // Stops the refresh and load-more indicators before the list contents change.
                onLoad();
                // A refresh or new filter result replaces the list; a load-more reply only
                // appends.
                if (isRefresh || isScreen) {
                    villaList.clear();
                }
                if (!TextUtils.isEmpty(data.getString("villa_list"))) {
                    List<VillaBean> tempList = JSON.parseArray(data.getString("villa_list"), VillaBean.class);
                    villaList.addAll(tempList);
                }
                // The price options are rebuilt on every reply that carries them, with a "不限"
                // entry of value 0 in front, so grid position 0 always means no price filter.
                if (!TextUtils.isEmpty(data.getString("price_search"))) {
                    priceList.clear();
                    List<PriceBean> temPriceList = JSON.parseArray(data.getString("price_search"), PriceBean.class);
                    PriceBean bean = new PriceBean();
                    bean.setVal(0);
                    bean.setTitle("不限");
                    priceList.add(bean);
                    priceList.addAll(temPriceList);
                }
                // District options are parsed only from the first reply; later replies for a
                // narrower district do not change the list the panel shows.
                if (!TextUtils.isEmpty(data.getString("children"))&&isFirstLoad) {
                    districtList.clear();
                    List<DistrictBean> temdisList = JSON.parseArray(data.getString("children"), DistrictBean.class);
                    districtList.addAll(temdisList);
                }
                if (!TextUtils.isEmpty(data.getString("order"))) {
                    sortList.clear();
                    List<SortBean> temSortList = JSON.parseArray(data.getString("order"), SortBean.class);
                    sortList.addAll(temSortList);
                }
                adapter.notifyDataSetChanged();
                // Only a fresh list scrolls back to the top.
                if (!isLoadMore) {
                    villa_listView.setSelection(0);
                }
                isLoad = false;
                isLoadMore = false;
                // The page counter advances after every reply, including the first, so the first
                // load-more asks for page 2.
                pageIndex++;
                isRefresh = false;
                isScreen = false;
                // With pageTotal 0 the toast appears after the now empty list has been redrawn.
                if (total_count == 0) {
                    dataManager.showToast("亲~该地区没有别墅(⊙o⊙)哦");
                }
                // The panels are inflated and added once; on later replies only their shared lists
                // change.
                if (isFirstLoad){
                    initDistrict();
                    initSortData();
                    initScreenData();
                    isFirstLoad = false;
                }
            }

            // The flags and pageIndex are left unchanged here, so an isScreen or isRefresh set
            // before the call still clears the list on the next successful reply.
            @Override
            public void onError(String error) {
                super.onError(error);

            }
        }, true);
    }

    /**
     * 区域的listView的设置
     */
    private void initDistrict() {
        // The header row shows the destination name and a check mark. It sits at position 0, which
        // is why list positions are reduced by one to index districtList.
        View distract = LayoutInflater.from(this).inflate(R.layout.sort_list, null);
        View destinationTop = LayoutInflater.from(this).inflate(R.layout.district_details_item, null);
        ListView lvContact = (ListView) distract.findViewById(R.id.listView_supervisor);
        lvContact.addHeaderView(destinationTop, null, false);
        TextView tvNationName = (TextView) destinationTop.findViewById(R.id.tvDestinationName);
        final ImageView checkedImage = (ImageView) destinationTop.findViewById(R.id.checkedImage);
        tvNationName.setText(nationName);
        districtAdapter = new DistrictDetailsAdapter(this, districtList);
        lvContact.setAdapter(districtAdapter);
        viewDistrict.addView(distract);
        // Tapping the header selects the whole destination again: the selection goes to -1, the
        // check is shown, districtId returns to destinationId, and page 1 is reloaded with the
        // current filters.
        tvNationName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissPopu();
                pageIndex = 1;
                isScreen = true;
                checkedImage.setVisibility(View.VISIBLE);
                districtAdapter.setSelectItem(-1);
                districtAdapter.notifyDataSetInvalidated();
                districtId = destinationId;
                requestData(typeId,districtId, start_time, end_time, bedRoomCount, price_range, sort);
            }
        });
        lvContact.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dissmissPopu();
                pageIndex = 1;
                isScreen = true;
                checkedImage.setVisibility(View.GONE);
                // Tapping the district already selected deselects it and falls back to the whole
                // destination; tapping another district selects it and uses its id.
                if (position - 1 == districtAdapter.getSelectItem()) {
                    districtAdapter.setSelectItem(-1);
                    districtId = destinationId;
                } else {
                    districtAdapter.setSelectItem(position - 1);
                    districtId = districtList.get(position - 1).getId();
                }
                districtAdapter.notifyDataSetInvalidated();
                requestData(typeId,districtId, start_time, end_time, bedRoomCount, price_range, sort);
            }
        });
    }

    /**
     * 排序的listView的设置
     */
    private void initSortData() {
        View view = LayoutInflater.from(this).inflate(R.layout.sort_list, null);
        ListView lvContact = (ListView) view.findViewById(R.id.listView_supervisor);
        SortAdapter sortAdapter = new SortAdapter(sortList, this);
        lvContact.setAdapter(sortAdapter);
        viewSort.addView(view);
        lvContact.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dissmissPopu();
                pageIndex = 1;
                isScreen = true;
                // The sort list has no header, so position indexes sortList directly; the chosen
                // value is kept in sort and sent as "order".
                sort = sortList.get(position).getVal();
                requestData(typeId,districtId, start_time, end_time, bedRoomCount, price_range, sort);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initScreenData() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_screen_item, null);
        final TextView tvBedroomNum = (TextView) view.findViewById(R.id.tvBedroomNum);
        GridView gridView = (GridView) view.findViewById(R.id.PriceGridview);
        Button btnScreen = (Button) view.findViewById(R.id.btnScreen);
        Button btnClear = (Button) view.findViewById(R.id.clear);

        priceAdapter = new PriceAdapter(this, priceList);
        gridView.setAdapter(priceAdapter);
        // Position 0 is the "不限" entry added by the reply handler, so the grid starts with no
        // price filter chosen.
        priceAdapter.setSelectedPosition(0);
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceAdapter.setSelectedPosition(position);
                priceAdapter.notifyDataSetInvalidated();
                // Choosing a price only stores it; the query is sent when the filter button is
                // pressed.
                if (position == 0) {
                    price_range = 0;
                } else {
                    price_range = priceList.get(position).getVal();
                }
            }
        });
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek);
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Each progress change, including one caused by setProgress(0) in the clear
                // button, updates the label and bedRoomCount at once; the value goes out only with
                // the next request.
                tvBedroomNum.setText("卧室：" + progress);
                bedRoomCount = progress;
            }
        });
        btnScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissPopu();
                pageIndex = 1;
                isScreen = true;
                requestData(typeId,districtId, start_time, end_time, bedRoomCount, price_range, sort);
            }
        });
        // Clear resets bedrooms, price, sort and district, then reloads page 1 of the whole
        // destination; here isRefresh rather than isScreen makes that reply replace the list.
        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissPopu();
                bedRoomCount = 0;
                price_range = 0;
                sort = null;
                seekBar.setProgress(0);
                priceAdapter.setSelectedPosition(0);
                priceAdapter.notifyDataSetInvalidated();
                districtAdapter.setSelectItem(-2);
                districtAdapter.notifyDataSetInvalidated();
                districtId = destinationId;
                isRefresh = true;
                pageIndex = 1;
                requestData(typeId,districtId, start_time, end_time, bedRoomCount, price_range, sort);
            }
        });
        viewScreen.addView(view);
    }

    @Override
    public void onClick(View v) {
        Log.e("DestinationLIst", "onclick id=" + v.getId());
        switch (v.getId()) {
            case R.id.tvDistrict:
                showPopu(TAB_DISTRICT);
                break;
            case R.id.tvScreen:
                showPopu(TAB_SCREEN);
                break;
            case R.id.tvSort: // 排序title上的点击逻辑
                showPopu(TAB_SORT);
                break;
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ivImageRight:  // 搜索
                gotoActivity(SearchActivity.class);
                break;
            // Tapping the dimmed background closes the open panel and restores the plain tab look.
            case R.id.destination_black_transparent_bg: // 点击模拟背景清空title选中状态
                dissmissPopu();
                clearButton();
                break;
        }
    }

    /**
     * 
     * 完成刷新和加载
     */
    private void onLoad() {
        // Stops both indicators and stamps the current time. It is called from the reply handler
        // and from the refresh and load-more runnables.
        villa_listView.stopRefresh();
        villa_listView.stopLoadMore();
        villa_listView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh and load-more both wait 2000 ms before acting.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.checkNet(DestinationDetailsListActivity.this)) {
                    // isRefresh makes the reply replace the list rather than append to it.
                    isRefresh = true;
                    pageIndex = 1;
                    onLoad();
                    // A pull refresh drops all filters and reloads page 1 of the whole
                    // destination, for the type and stay dates the screen was opened with.
                    requestData(typeId,destinationId, start_time, end_time, 0, 0, null);
                }else {
                    dataManager.showToast(R.string.NoSignalException);
                }

            }
        }, 2000);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.checkNet(DestinationDetailsListActivity.this)) {
                    // Load-more is skipped once the last page is loaded; isComplete is set by the
                    // reply handler from pageTotal.
                    if (!isLoad && !isComplete) {
                        isLoadMore = true;
                        // Load-more asks with the same type, district, dates and filters as the
                        // request that loaded the list shown.
                        requestData(lastType, lastDistrictId, lastStartDate, lastEndDate, lastBedNum, lastPriceRange, lastSortId);
                    }
                }else {
                    dataManager.showToast(R.string.NoSignalException);
                }
                // Stops the load-more indicator whether or not a request was sent.
                onLoad();
            }
        }, 2000);

    }

    /**
     * 恢复title上按钮的颜色和文字选中状态
     */
    private void clearButton() {
        // Resets only colors and icons; show_tab and panel visibility stay as they are, so callers
        // that need a panel closed also call dissmissPopu.
        districtImage.setImageResource(R.drawable.ic_destination);
        districtText.setTextColor(Color.parseColor("#444444"));
        screenImage.setImageResource(R.drawable.ic_screen_nol);
        screenText.setTextColor(Color.parseColor("#444444"));
        sortImage.setImageResource(R.drawable.ic_sort_nol);
        sortText.setTextColor(Color.parseColor("#444444"));
    }

    /**
     * title下拉的listView显示
     *
     * @param tab_type
     */
    private void showPopu(int tab_type) {
        // Each tab toggles. Tapping the open tab closes its panel and sets show_tab to 0; tapping
        // another tab first closes whatever panel is open, then opens its own and highlights it.
        // For example, with sort open, tapping district hides viewSort, then shows viewDistrict
        // and sets show_tab to TAB_DISTRICT.
        switch (tab_type) {
            case TAB_DISTRICT: // 区域title被点击
                if (show_tab == TAB_SCREEN) {  // 点击区域，同时关闭其他标题上的view
                    viewScreen.startAnimation(popuOut);
                    viewScreen.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                } else if (show_tab == TAB_SORT) {
                    viewSort.startAnimation(popuOut);
                    viewSort.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                }
                if (show_tab == TAB_DISTRICT) {
                    viewDistrict.startAnimation(popuOut);
                    viewDistrict.setVisibility(View.INVISIBLE);
                    show_tab = 0;
                    transparentBg.setVisibility(View.GONE);
                    clearButton();

                } else {
                    viewDistrict.startAnimation(popuIn);
                    viewDistrict.setVisibility(View.VISIBLE);
                    show_tab = TAB_DISTRICT;
                    districtImage.setImageResource(R.drawable.ic_detination_sel);
                    districtText.setTextColor(Color.parseColor("#f39800"));
                    transparentBg.setVisibility(View.VISIBLE);
                }
                break;
            case TAB_SCREEN:   // 筛选title被点击
                if (show_tab == TAB_DISTRICT) { // 点击筛选，同时关闭其他标题上的view
                    viewDistrict.startAnimation(popuOut);
                    viewDistrict.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                } else if (show_tab == TAB_SORT) {
                    viewSort.startAnimation(popuOut);
                    viewSort.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                }
                if (show_tab == TAB_SCREEN) {
                    viewScreen.startAnimation(popuOut);
                    viewScreen.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                    show_tab = 0;
                } else {
                    viewScreen.startAnimation(popuIn);
                    viewScreen.setVisibility(View.VISIBLE);
                    show_tab = TAB_SCREEN;
                    screenImage.setImageResource(R.drawable.ic_screen_sel);
                    screenText.setTextColor(Color.parseColor("#f39800"));
                    transparentBg.setVisibility(View.VISIBLE);
                }
                break;
            case TAB_SORT:  // 排序title被点击
                if (show_tab == TAB_DISTRICT) {  // 点击排序，同时关闭其他标题上的view
                    viewDistrict.startAnimation(popuOut);
                    viewDistrict.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                } else if (show_tab == TAB_SCREEN) {
                    viewScreen.startAnimation(popuOut);
                    viewScreen.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    clearButton();
                }
                if (show_tab == TAB_SORT) {
                    viewSort.startAnimation(popuOut);
                    viewSort.setVisibility(View.INVISIBLE);
                    transparentBg.setVisibility(View.GONE);
                    show_tab = 0;
                    clearButton();
                } else {
                    viewSort.startAnimation(popuIn);
                    viewSort.setVisibility(View.VISIBLE);
                    show_tab = TAB_SORT;
                    sortImage.setImageResource(R.drawable.ic_sort_sel);
                    sortText.setTextColor(Color.parseColor("#f39800"));
                    transparentBg.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * 关闭title弹出的view
     */
    private void dissmissPopu() {
        // Hides whichever panel show_tab names and sets it back to 0; with show_tab already 0
        // nothing changes.
        switch (show_tab) {
            case TAB_SCREEN:
                viewScreen.startAnimation(popuOut);
                viewScreen.setVisibility(View.INVISIBLE);
                show_tab = 0;
                transparentBg.setVisibility(View.GONE);
                break;
            case TAB_DISTRICT:
                viewDistrict.startAnimation(popuOut);
                viewDistrict.setVisibility(View.INVISIBLE);
                show_tab = 0;
                transparentBg.setVisibility(View.GONE);
                break;
            case TAB_SORT:
                viewSort.startAnimation(popuOut);
                viewSort.setVisibility(View.INVISIBLE);
                show_tab = 0;
                transparentBg.setVisibility(View.GONE);
                break;

        }
    }
}
