/*
 * Lets the user pick a destination or villa by typing a query, tapping a hot-search tag or grid
 * cell, browsing an A–Z city list driven by a letter side bar, or reopening a past search. Hot
 * cities and search history are loaded at creation from records in one RealmBean table, hot cities
 * are fetched over the network only when none are stored, and the full city list is fetched every
 * time the screen opens. Each pick either posts the chosen bean on the default EventBus and
 * finishes, when the launching intent set from_tv to 1, or opens a destination list or villa
 * details screen. Typed text drives a remote search whose results fill a second list, and choosing
 * one of them saves it to history first.
 */
package com.solnelio.ui.villa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.adapter.HotCityAdapter;
import com.solnelio.adapter.NewSearchAdapter;
import com.solnelio.adapter.SearchHistoryAdapter;
import com.solnelio.adapter.expandAdapter.AllCityAdapter;
import com.solnelio.common.Constants;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.ALLCityInfoBean;
import com.solnelio.model.AllCityListBean;
import com.solnelio.model.HotCityListBean;
import com.solnelio.model.RealmBean;
import com.solnelio.model.SearchVillaBean;
import com.solnelio.okhttp.LocalDataListener;
import com.solnelio.okhttp.OkHttpBuilder;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.util.LogUtil;
import com.solnelio.util.SideBar;
import com.solnelio.util.Toast;
import com.solnelio.view.ClearEditText;
import com.solnelio.view.GridViewInScrollView;
import com.solnelio.view.LoadingProgressDialog;
import com.solnelio.view.listview.ListViewInScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class NewSearchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used as the request tag for the hot-city call.
     */
    private String TAG = "NewSearchActivity";
    // 获取到ListView
    private ListViewInScrollView list_sv_cities;
    // ListView的adapter
    private AllCityAdapter cityAdapter;
    /**
     * historyRecycler shows stored searches; searchRecycler shows live results for the typed text
     * and is hidden while the box is empty.
     */
    private RecyclerView historyRecycler , searchRecycler;
    private ClearEditText searchView;
    /**
     * Opened in onCreate and closed in onDestroy; each Realm read and write below goes through
     * this instance.
     */
    private Realm realm;
    /**
     * Live query for every record whose name contains "search_history_bean"; the clear-history
     * button deletes through it, so it must stay bound to the same Realm.
     */
    RealmResults<RealmBean> historyRealmResults;
    private TextView clearHistoryTv , cancelTv;
    private Gson gson;
    private GridViewInScrollView hotCityRecycler;
    private SideBar citySidrbar;
    private TextView tvDialog;
    /**
     * Read from SharedPreferences before any request is built; the value 3 adds lang=en to each
     * request.
     */
    private int languageid;
    private HotCityListBean hotCityListBean;
    /**
     * One list shared by the hot-city grid adapter and the tag layout, so grid and tag positions
     * index the same entries.
     */
    private List<AllCityListBean.DataEntity.ChildrenEntity> hotCityList = new ArrayList<>();
    /**
     * Backing list of NewSearchAdapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private ArrayList<SearchVillaBean> searchVillList = new ArrayList<>();
    private HotCityAdapter hotCityAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    private String searchString;
    /**
     * isSelected is raised just before the box is filled with a chosen result so the text watcher
     * skips searching for it, and the watcher lowers it again after each change.
     */
    private boolean isSelected , searchViewFocused = false;
    private RelativeLayout historyTitleLayout;
    private NewSearchAdapter newSearchAdapter;
    /**
     * Data id of the last chosen result; reset to 0 when the box is emptied or a search returns no
     * data.
     */
    private int villaId;
    private LoadingProgressDialog loadingProgressDialog;
    private ArrayList<SearchVillaBean> historyList = new ArrayList<>();
    /**
     * Intent extra; 1 means return the pick through EventBus and finish instead of opening another
     * screen. Any other value, including the default 0, navigates.
     */
    private int from_tv;
    private String villaName;
    private TagFlowLayout tag_hotsearch;
    private LinearLayout ll_emptyseach;
    /**
     * Top offset of the city list inside the scroll view, added to a row's top when the side bar
     * jumps to a letter. It is set after the city list loads and lowered when the history block is
     * cleared.
     */
    private int initTop = 0;
    private ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because the hot-city and city-list requests started there read
        // languageid.
        read();
        setContentView(R.layout.activity_new_search);
        Intent intent = getIntent();
        from_tv = intent.getIntExtra("from_tv", 0);
        // Installs a default Realm configuration before asking for the default instance below.
        Realm.setDefaultConfiguration(
                new RealmConfiguration.Builder().build()
        );
        realm = Realm.getDefaultInstance();
        gson = new Gson();

        // contains() is a substring match on the name field; hot-city records are appended on
        // every network refresh, so only the last match is decoded.
        RealmResults<RealmBean> hotCityRealmResults = realm.where(RealmBean.class).contains("name", "hot_city_list_bean").findAll();
        if (hotCityRealmResults.size() > 0){
            // Example: with three stored hot-city records, index 2 (the most recent copy in this
            // result order) supplies the cached JSON.
            String hotCityBeanString = hotCityRealmResults.get(hotCityRealmResults.size() - 1).getValue();
            hotCityListBean = gson.fromJson(hotCityBeanString , HotCityListBean.class);
            hotCityList.clear();
            hotCityList.addAll(hotCityListBean.getData());
        }

        // Every history record is decoded into historyList in result order, so duplicates saved by
        // repeated picks each appear as their own row.
        historyRealmResults = realm.where(RealmBean.class).contains("name", "search_history_bean").findAll();
        if (historyRealmResults.size() > 0){
            for (int i = 0; i < historyRealmResults.size(); i++){
                String searchHistoryBeanString = historyRealmResults.get(i).getValue();
                SearchVillaBean searchResultListBean = gson.fromJson(searchHistoryBeanString, SearchVillaBean.class);
                historyList.add(searchResultListBean);
            }
        }
        initView();
        requestVillaAreaInfo();
    }

    /**
     * Requests the recommended cities with a six-hour persisted cache, delivering local data first
     * and then the network answer. Both listeners parse only when the response code equals
     * Constants.SUCCEED, so a fresh network reply can redraw the views a second time after the
     * cached one.
     */
    private void getHotCityList() {
        HashMap<String, String> map = new HashMap<>();
        if (languageid == 3) {
            map.put("lang", "en");
        }

        OkHttpUtils.getInstance().get().setUrl("https://api.villa-app.example/recommend", map).setTAG(TAG).activity(this).setPersistTime(OkHttpBuilder.SIX_HOUR).setCache(true).formLocalThenInternet(new LocalDataListener() {
            @Override
            public void onResponse(String responseInfo) {
                super.onResponse(responseInfo);
                LogUtil.d("=====remen ===" + responseInfo.toString());
                int code = JSON.parseObject(responseInfo).getInteger("code");
                if (code == Constants.SUCCEED) {
                    parseHotCityList(responseInfo);
                }
            }
        }, new OkHttpListener() {
            @Override
            public void onError(String result) {
                super.onError(result);
            }

            @Override
            public void onResponse(String responseInfo) {
                super.onResponse(responseInfo);
                int code = JSON.parseObject(responseInfo).getInteger("code");
                if (code == Constants.SUCCEED) {
                    parseHotCityList(responseInfo);
                }
            }
        });
    }

    /**
     * Fills hotCityList, binds the tag layout and grid, then appends the raw response as a new
     * hot-city record so the next onCreate can skip the request.
     */
    private void parseHotCityList(String responseInfo) {
        // The callback can arrive after onDestroy has closed Realm; returning here avoids using
        // the closed instance for the query and write below.
        if (realm.isClosed()) {
            return;
        }
        hotCityListBean = gson.fromJson(responseInfo, HotCityListBean.class);
        hotCityList.clear();
        hotCityList.addAll(hotCityListBean.getData());
        List<AllCityListBean.DataEntity.ChildrenEntity> children = hotCityListBean.getData();
        LogUtil.d("=热门搜索========"+children.toString());
        //适配器
        tag_hotsearch.setAdapter(new TagAdapter<AllCityListBean.DataEntity.ChildrenEntity>(children){
            @Override
            public View getView(FlowLayout parent, int position, AllCityListBean.DataEntity.ChildrenEntity childrenEntity) {
                View inflate = LayoutInflater.from(NewSearchActivity.this).inflate(R.layout.item_hot_city_layout,
                        tag_hotsearch, false);
                TextView textView= (TextView) inflate.findViewById(R.id.search_hot_tv);
                textView.setText(childrenEntity.getName());
                return inflate;
            }
        });
        hotCityAdapter.setHotlist(hotCityList);
        hotCityAdapter.notifyDataSetChanged();

        RealmBean realmBean = new RealmBean();
        realmBean.setName("hot_city_list_bean");
        realmBean.setValue(responseInfo);
        // Record indexes are shared across every RealmBean, so the next one is one past the table
        // maximum. Example: maximum 7 gives 8; an empty table makes max() return null, giving 0.
        Number currentIdNum = realm.where(RealmBean.class).max("index");
        int nextId;
        if (currentIdNum == null) {
            nextId = 0;
        } else {
            nextId = currentIdNum.intValue() + 1;
        }
        realmBean.setIndex(nextId);
        // copyToRealm writes inside an explicit transaction that begins and commits on this
        // thread.
        realm.beginTransaction();
        realm.copyToRealm(realmBean);
        realm.commitTransaction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page and session tracking; onPause ends what this starts, so the two must stay
        // paired.
        MobclickAgent.onPageStart("NewSearchActivity");
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "SearchPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewSearchActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; later callbacks check isClosed before writing.
        realm.close();
    }

    /**
     * Wires every list, adapter and click path, starts the hot-city request when nothing was
     * cached and always starts the full city request, then attaches the text watcher last through
     * initSearch.
     */
    private void initView() {
        mScrollView = (ScrollView) findViewById(R.id.scroll);
        clearHistoryTv = (TextView) findViewById(R.id.new_search_clear_history);
        ll_emptyseach = (LinearLayout) findViewById(R.id.ll_emptynoseach);
        clearHistoryTv.setOnClickListener(this);

        cancelTv = (TextView) findViewById(R.id.new_search_cancel_tv);
        //热门搜索
        tag_hotsearch = (TagFlowLayout) findViewById(R.id.tag_hotseach);
        cancelTv.setOnClickListener(this);
        hotCityRecycler = (GridViewInScrollView) findViewById(R.id.new_search_hot_recycler);
        hotCityAdapter = new HotCityAdapter(NewSearchActivity.this,hotCityList);
        hotCityRecycler.setAdapter(hotCityAdapter);
        // Empty cache means a network fetch; otherwise the cached list is shown at once without
        // any request.
        if (hotCityList.size() <= 0){
            getHotCityList();
        } else {
            hotCityAdapter.notifyDataSetChanged();
            LogUtil.d("=热门搜索========"+hotCityList.toString());
            //适配器
            tag_hotsearch.setAdapter(new TagAdapter<AllCityListBean.DataEntity.ChildrenEntity>(hotCityList){
                @Override
                public View getView(FlowLayout parent, int position, AllCityListBean.DataEntity.ChildrenEntity childrenEntity) {
                    View inflate = LayoutInflater.from(NewSearchActivity.this).inflate(R.layout.item_hot_city_layout,
                            tag_hotsearch, false);
                    TextView textView= (TextView) inflate.findViewById(R.id.search_hot_tv);
                    textView.setText(childrenEntity.getName());
                    return inflate;
                }
            });
        }

        /**
         * 点击目的地跳转到目的地酒店的详情
         */
        hotCityRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes hotCityList directly because the grid adapter was
                // built on that list.
                AllCityListBean.DataEntity.ChildrenEntity childrenEntity = hotCityList.get(position);
                if (from_tv == 1) {
                    EventBus.getDefault().post(childrenEntity);
                    finish();
                } else {
                    Intent intent = new Intent(NewSearchActivity.this, DestinationDetailsListActivity.class);
                    Bundle bundle = new Bundle();
                    // Integer.parseInt throws on a non-numeric id; the empty catch then drops the
                    // tap, so nothing opens and no error is shown.
                    try {
                        MobclickAgent.onEvent(NewSearchActivity.this, "S2LEvent");
                        bundle.putInt("destinationId", Integer.parseInt(childrenEntity.getId()));
                        bundle.putBoolean("from_search", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        });

        citySidrbar = (SideBar) findViewById(R.id.city_sidrbar);
        tvDialog = (TextView) findViewById(R.id.tv_dialog);
        citySidrbar.setTextView(tvDialog);
        // Maps a touched letter to the first adapter row of that section and scrolls the outer
        // ScrollView, since the embedded list does not scroll on its own.
        citySidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                char secttion = s.charAt(0);
                int position = cityAdapter.getPositionForSection(secttion);
                // -1 means the adapter has no row for that letter, so the tap is ignored.
                if (position != -1) {
                    View  childAt= list_sv_cities.getChildAt(position);
                    // A row that is not laid out yet has no child view and no measurable top, so
                    // nothing is scrolled.
                    if (childAt==null){
                        return;
                    }
                   int top=childAt.getTop();
                    LogUtil.d(top+"    "+initTop);
                    // Example: row top 300 inside the list plus initTop 800 scrolls the page to y
                    // 1100.
                    int movie_bottom=top+initTop;
                    mScrollView.scrollTo(0,movie_bottom);

                }
            }
        });
        list_sv_cities = (ListViewInScrollView) findViewById(R.id.list_sv_cities);
        // Starts empty; getAllCityList later hands the filled infoList to the adapter.
        cityAdapter = new AllCityAdapter(this, new ArrayList<ALLCityInfoBean>());
        list_sv_cities.setAdapter(cityAdapter);
        getAllCityList();

        cityAdapter.setOnItemClickListener(new AllCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                if (from_tv == 1) {
                    // Positions index infoList, the same list passed to setList, so letter header
                    // rows count toward the position.
                    ALLCityInfoBean allCityInfoBean = infoList.get(position);
                    EventBus.getDefault().post(allCityInfoBean);
                    finish();
                } else {
                    Intent intent = new Intent(NewSearchActivity.this, DestinationDetailsListActivity.class);
                    Bundle bundle = new Bundle();
                    try {
                        MobclickAgent.onEvent(NewSearchActivity.this, "S2LEvent");
                        bundle.putInt("destinationId", Integer.parseInt(infoList.get(position).getId()));
                        bundle.putBoolean("from_search", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false);
        historyRecycler = (RecyclerView) findViewById(R.id.new_search_history_recycler);
        searchHistoryAdapter = new SearchHistoryAdapter(this , historyList);
        historyRecycler.setLayoutManager(layoutManager);
        historyRecycler.setAdapter(searchHistoryAdapter);

        searchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // History rows of type 2 open the destination list with the keyword as the nation
                // name; every other type opens villa details by data id.
                SearchVillaBean searchVillaBean = historyList.get(position);
                if (from_tv == 1) {
                    EventBus.getDefault().post(searchVillaBean);
                    finish();
                } else {
                    if (searchVillaBean.getType() == 2) {
                        MobclickAgent.onEvent(NewSearchActivity.this, "S2LEvent");
                        Intent intent = new Intent(NewSearchActivity.this, DestinationDetailsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("destinationId", searchVillaBean.getData_id());
                        bundle.putBoolean("from_search", true);
                        bundle.putString("nationName", searchVillaBean.getKeywords());
                        bundle.putBoolean("from_search", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(NewSearchActivity.this, "S2DEvent");
                        Intent intent = new Intent(NewSearchActivity.this, VillaDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("villaDetailsId", searchVillaBean.getData_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        searchView = (ClearEditText) findViewById(R.id.new_search_clear_edit);

        searchRecycler = (RecyclerView) findViewById(R.id.new_search_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false);
        newSearchAdapter = new NewSearchAdapter(this , searchVillList);
        searchRecycler.setAdapter(newSearchAdapter);
        searchRecycler.setLayoutManager(manager);
        // Builds the live-result list; a click saves the pick to history and then navigates or
        // returns it.
        SearchVillaBean searchVillaBean = new SearchVillaBean();
        newSearchAdapter.setOnItemClickListener(new NewSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The dialog is created on the UI thread through runOnUiThread.
                showLoadingDialog();
                SearchVillaBean chosenVilla = searchVillList.get(position);
                villaId = chosenVilla.getData_id();
                // Raised before setText so the watcher fired by that call does not start a new
                // search for the chosen keyword.
                isSelected = true;
                searchView.setText(chosenVilla.getKeywords());
                villaName = chosenVilla.getKeywords();

                searchRecycler.setVisibility(View.GONE);
                searchViewFocused = false;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard that typing the query opened.
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The pick is stored as JSON under the history name, using the same index rule as
                // the hot-city records, so the next opening lists it.
                RealmBean realmBean = new RealmBean();
                realmBean.setName("search_history_bean");
                realmBean.setValue(gson.toJson(chosenVilla));
                Number currentIdNum = realm.where(RealmBean.class).max("index");
                int nextId;
                if (currentIdNum == null) {
                    nextId = 0;
                } else {
                    nextId = currentIdNum.intValue() + 1;
                }
                realmBean.setIndex(nextId);
                realm.beginTransaction();
                realm.copyToRealm(realmBean);
                realm.commitTransaction();

                if (from_tv == 1) {
                    EventBus.getDefault().post(chosenVilla);
                    finish();
                } else {
                    if (chosenVilla.getType() == 2) {
                        MobclickAgent.onEvent(NewSearchActivity.this, "S2LEvent");
                        Intent intent = new Intent(NewSearchActivity.this, DestinationDetailsListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("destinationId", villaId);
                        bundle.putBoolean("from_search", true);
                        bundle.putString("nationName", villaName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Each navigation branch finishes this screen after starting the next one.
                        finish();
                    } else {
                        MobclickAgent.onEvent(NewSearchActivity.this, "S2DEvent");
                        Intent intent = new Intent(NewSearchActivity.this, VillaDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("villaDetailsId", villaId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }

                // Clearing the box makes the watcher empty the results and reset villaId.
                searchView.setText("");

            }
        });
        historyTitleLayout = (RelativeLayout) findViewById(R.id.history_title_layout);
        // The history header is shown only when at least one stored search was loaded.
        if (historyList.size() == 0){
            historyTitleLayout.setVisibility(View.GONE);
        } else {
            historyTitleLayout.setVisibility(View.VISIBLE);
        }
        tag_hotsearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes hotCityList, the list the tag adapter was built from.
                AllCityListBean.DataEntity.ChildrenEntity childrenEntity = hotCityList.get(position);
                if (from_tv == 1) {
                    EventBus.getDefault().post(childrenEntity);
                    finish();
                } else {
                    Intent intent = new Intent(NewSearchActivity.this, DestinationDetailsListActivity.class);
                    Bundle bundle = new Bundle();
                    try {
                        MobclickAgent.onEvent(NewSearchActivity.this, "S2LEvent");
                        bundle.putInt("destinationId", Integer.parseInt(childrenEntity.getId()));
                        bundle.putBoolean("from_search", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                return false;
            }
        });
        initSearch();
    }
    /**
     * Rebuilt on each successful city-list response; the city list click handler reads it by
     * position.
     */
    List<ALLCityInfoBean> infoList = new ArrayList<>();
    /**
     * Fetches all cities grouped by initial letter and flattens them into one list of letter
     * headers and city rows for the sectioned adapter.
     */
    private void getAllCityList() {
        HashMap<String, String> map = new HashMap<>();
        if (languageid == 3) {
            map.put("lang", "en");
        }
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-app.example/all_city", map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String responseInfo) {
                JSONObject jsonObject = JSON.parseObject(responseInfo);
                LogUtil.d("所有城是========"+jsonObject.toString());
                int code = jsonObject.getInteger("code");
                if (code == Constants.SUCCEED) {
                      // data.all_city is a JSON object whose keys are initial letters and whose
                      // values are arrays of cities.
                      JSONObject    all_city = jsonObject.getJSONObject("data").getJSONObject("all_city");
                         infoList = new ArrayList<>();
                        Set<String> listKey = all_city.keySet();
                        new ArrayList<>();
                        List allCities = new ArrayList<>();
                       for (String key:listKey){

                       }
                        // 按 A-Z 顺序添加字母标题及该字母下的城市
                        for (int i=65;i<=90;i++){
                            try {
                                char sort=(char)i;
                                if(all_city.containsKey(sort+"".toUpperCase())){
                                    // A header row carries id "-1" and the letter as its name.
                                    infoList.add(new ALLCityInfoBean("-1", (sort+"").toUpperCase()));
                                    allCities.addAll(all_city.getJSONArray((sort+"").toUpperCase()));
                                    infoList.addAll(JSON.parseArray(all_city.get((sort+"").toUpperCase()).toString(),ALLCityInfoBean.class));
                                }
                            }catch (JSONException e){

                            }
                        }
                    cityAdapter.setList(infoList);
                        cityAdapter.notifyDataSetChanged();
                        // Recorded once the list is filled, as the base offset for side-bar
                        // scrolling.
                        initTop=list_sv_cities.getTop();

                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
            }
        });
    }

    private void initSearch() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the results and hides both the result list and the no-result
                // view; non-empty text starts a search unless it was set by a pick. isSelected is
                // reset afterwards in both cases.
                searchString = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    searchVillList.clear();
                    searchRecycler.setVisibility(View.GONE);
                    ll_emptyseach.setVisibility(View.GONE);
                    villaId = 0;
                } else {
                    if (!isSelected) {
                        searchDestination(searchString);
                    }
                }
                isSelected = false;
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!searchViewFocused) {
                    searchViewFocused = true;
                }
            }
        });
    }

    /**
     * Sends the text as the resource parameter and, on a success code with non-empty data,
     * replaces the result list; an empty data string only resets villaId.
     */
    public void searchDestination(String searchString) {
        HashMap<String, String> map = new HashMap<>();
        map.put("resource", searchString);
        if (languageid == 3) {
            map.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(this, "https://api.villa-app.example/search", map
                , new HttpListener() {
                    @Override
                    public void onResponseJson(JSONObject responseInfo) {
                        super.onResponseJson(responseInfo);
                        int code = responseInfo.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            try {
                                if (!TextUtils.isEmpty(responseInfo.getString("data"))) {
                                    searchRecycler.setVisibility(View.VISIBLE);
                                    searchVillList.clear();
                                    List<SearchVillaBean> clrrentVillas = JSON.parseArray(responseInfo.getString("data"), SearchVillaBean.class);
                                    searchVillList.addAll(clrrentVillas);
                                    // Zero parsed results show the no-result view and log a
                                    // separate analytics event.
                                    if (clrrentVillas.size() == 0) {
                                        ll_emptyseach.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_emptyseach.setVisibility(View.GONE);
                                    }
                                    newSearchAdapter.notifyDataSetChanged();
                                    if (searchVillList.size() == 0){
                                        MobclickAgent.onEvent(NewSearchActivity.this, "SearchNullEvent");
                                    }
                                } else {
                                    villaId = 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // isDestroyed needs API 17, so older devices never show the server
                            // message; newer ones show it only while the activity is alive.
                            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
                                if (!isDestroyed()) {
                                    Toast.makeText(NewSearchActivity.this, responseInfo.getString("msg")
                                            , 1).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        super.onError(result);
                    }

                }, false);
    }

    /**
     * Handles the clear-history and cancel buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_search_clear_history:
                // Measured before the history views are emptied and hidden, so the side-bar offset
                // can be moved up by the space they used.
                int historyHeight=historyTitleLayout.getMeasuredHeight()+historyRecycler.getMeasuredHeight();
                realm.beginTransaction();
                // Deletes every search-history record through the live results inside one
                // transaction; the in-memory list and header update only if the delete reports
                // success.
                boolean delete = historyRealmResults.deleteAllFromRealm();
                realm.commitTransaction();
                if (delete) {
                    historyList.clear();
                    searchHistoryAdapter.notifyDataSetChanged();

                    if (historyList.size() == 0){
                        historyTitleLayout.setVisibility(View.GONE);
                    }else {
                        historyTitleLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Example: header 60 plus list 240 moves initTop from 800 to 500.
                initTop-=historyHeight;
                break;
            case R.id.new_search_cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Safe to call from a background callback because the dialog is built and shown on the UI
     * thread.
     */
    private void showLoadingDialog() {
        NewSearchActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgressDialog = new LoadingProgressDialog(NewSearchActivity.this);
                loadingProgressDialog.show();
            }
        });
    }

    private void read() {
        // Mode 0 is private mode; id defaults to 0 when no language has been stored.
        SharedPreferences share = this.getSharedPreferences("language_choice", 0);
        languageid = share.getInt("id", 0);
    }

    /**
     * Dismisses only a dialog that exists and is still showing, on the UI thread.
     */
    private void cancelProgressDialog() {
        NewSearchActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }

    private void requestVillaAreaInfo() {
    }

    /**
     * Plain holder of an id, name and sort string.
     */
    class Info {
        @Override
        public String toString() {
            // Renders all three fields, each quoted, for logging.
            return "Info{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", sort='" + sort + '\'' +
                    '}';
        }

        private String id, name, sort;

        public Info(String id, String name, String sort) {
            this.id = id;
            this.name = name;
            this.sort = sort;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
