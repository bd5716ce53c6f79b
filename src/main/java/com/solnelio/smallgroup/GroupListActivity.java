/*
 * Shows a paged list of small-group tours that can be filtered by group type, destination, travel
 * days and sort order, and opens a tour's detail page when a row is tapped. Each request posts the
 * current page and the four filter values to the list endpoint. The first successful response also
 * fills the four filter option lists, with the first entry marked as selected. Tapping a filter
 * header opens a shared option list. Picking an option, or receiving a destination through
 * EventBus, resets paging to page 1 and replaces the list. Pull-to-refresh and load-more use the
 * page counter and two flags, which together decide whether a response replaces the rows or
 * appends to them.
 */
package com.solnelio.smallgroup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.GroupListAdapter;
import com.solnelio.adapter.brvahadapter.GroupOptionAdapter;
import com.solnelio.common.Constants;
import com.solnelio.hotel.SeachHotelAreaActivity;
import com.solnelio.model.HotelAreaBean;
import com.solnelio.model.SeachAreaBean;
import com.solnelio.model.SeachHotelResultBean;
import com.solnelio.model.SmallGroupListBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The paging fields, filter fields and panel-state fields are shared between the network callback,
 * the refresh listeners, the header click handler and the EventBus subscriber, so all of them must
 * be changed together when the request flow changes.
 */
public class GroupListActivity extends BaseActivity {


    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call, so
     * no method below may run earlier.
     */
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.recycleview_smallgrouplist)
    RecyclerView recycleviewSmallgrouplist;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_area)
    ImageView ivArea;
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.iv_option)
    ImageView ivOption;
    @BindView(R.id.recycle_filter)
    RecyclerView recycleFilter;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.refreshview)
    SmartRefreshLayout refreshview;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_area_option)
    LinearLayout llAreaOption;
    @BindView(R.id.ll_sort_option)
    LinearLayout llSortOption;
    @BindView(R.id.tv_productclassify)
    TextView tvProductclassify;
    @BindView(R.id.iv_productclassify)
    ImageView ivProductclassify;
    @BindView(R.id.ll_productclassify_option)
    LinearLayout llProductclassifyOption;
    @BindView(R.id.tv_trip_date)
    TextView tvTripDate;
    @BindView(R.id.iv_trip_date)
    ImageView ivTripDate;
    @BindView(R.id.ll_trip_date_option)
    LinearLayout llTripDateOption;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ll_seach_hotel)
    LinearLayout llSeachHotel;
    @BindView(R.id.iv_usercenter_ticket)
    ImageView ivUsercenterTicket;
    @BindView(R.id.tv_seachtext)
    TextView tvSeachtext;
    @BindView(R.id.title_ticket)
    TextView titleTicket;
    /**
     * One-based page index sent as pageindex. Load-more increments it, a failed load-more takes it
     * back, and every filter change or refresh sets it to 1.
     */
    private int page = 1;
    private OptionGroupAreaFragment optionGroupAreaFragment;
    private OptionGroupSortFragment optionGroupSortFragment;
    /**
     * Filled from the first successful response that carries a non-empty list. Once filled, it is
     * not replaced again, so the user's isselected marks survive later requests.
     */
    private List<SmallGroupListBean.DataBean.OptionBean> destination_listdatas = new ArrayList<>();
    private List<SmallGroupListBean.DataBean.OptionBean> sort_list = new ArrayList<>();
    /**
     * The adapter holds this same list instance, so it is only cleared and appended in place and
     * never reassigned; otherwise notifyDataSetChanged would redraw a stale list.
     */
    private List<SmallGroupListBean.DataBean.ListBean> smallGrouplists = new ArrayList<>();
    private GroupListAdapter groupListAdapter;
    /**
     * Filter values sent with every request; they stay null until the user picks an option, except
     * group_type, which may arrive in the launching intent.
     */
    private String destination_id;
    private String sort_type;
    private String group_type;
    private String travel_days;
    /**
     * Mark the pending request as a load-more or a pull-to-refresh. Together with page, they
     * decide in onResponse whether existing rows are kept.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    private FragmentManager fragmentManager;
    private boolean isOptionSortView = false;
    private boolean isOptionAreaView = false;
    private boolean isOptionTripDateView = false;
    private boolean isOptionProductClassifyView = false;
    private List<SmallGroupListBean.DataBean.OptionBean> groupTypeList = new ArrayList<>();
    private List<SmallGroupListBean.DataBean.OptionBean> travelDaysList = new ArrayList<>();
    /**
     * Data from the last successful response; load-more reads its total page count and does
     * nothing while it is still null.
     */
    private SmallGroupListBean.DataBean datainfo;
    /**
     * Which filter panel was last opened: 0 none, 1 group type, 2 area, 3 trip date, 4 sort.
     * onViewClicked compares it with the tapped header to tell a reopen from a switch.
     */
    private int showOptionView = 0;
    /**
     * True while a filter panel is open; each switch method reads it to choose between closing and
     * opening.
     */
    private boolean isOptionViewShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouplist);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initview();
        initDate();
        initListener();
    }

    /**
     * Reads the initial group type, prepares the tour list with its footer, and sizes the content
     * block relative to screen width.
     */
    private void initview() {
        // May be null when the launching intent has no such extra; the value is then sent as null
        // in the first request.
        group_type = getIntent().getStringExtra("group_type");
        toolbarTitle.setText("臻享旅程");
        fragmentManager = getSupportFragmentManager();
        recycleviewSmallgrouplist.setLayoutManager(new LinearLayoutManager(this));
        // Row layout plus the shared smallGrouplists instance; later changes reach the screen only
        // through notifyDataSetChanged.
        groupListAdapter = new GroupListAdapter(this, R.layout.item_group_list, smallGrouplists);
        recycleviewSmallgrouplist.setAdapter(groupListAdapter);
        // The footer is added once here, and initListener later attaches its click handler through
        // getFooterLayout.
        groupListAdapter.addFooterView(getFooterView());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        // Height is half the screen width, for example 540 px on a 1080 px wide screen, which
        // keeps the block's aspect ratio fixed across devices.
        layoutParams.height = widthPixels / 2;
        llContent.setLayoutParams(layoutParams);
    }

    private View getFooterView() {
        // The parent is passed so the inflated root gets LinearLayout params from the layout file,
        // but attachToRoot is false because the adapter adds the footer itself.
        View inflate = getLayoutInflater().inflate(R.layout.footer_view_grouplist, (ViewGroup) recycleviewSmallgrouplist.getParent(), false);
        ImageView iv_custom = inflate.findViewById(R.id.iv_custom_private);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_custom.getLayoutParams();
        // A quarter of the screen width, for example 270 px on a 1080 px screen, so the image
        // keeps a 4:1 ratio if it spans the full width.
        layoutParams.height = widthPixels / 4;
        iv_custom.setLayoutParams(layoutParams);
        Glide.with(this).load("https://api.tripshop.example/statics/app/images/customTrip.png").asBitmap().into(iv_custom);
        return inflate;
    }

    private void initDate() {
        // The first load runs with page 1 and both flags false, so onResponse takes the branch
        // that replaces any rows.
        reqSmallGroupList();
    }

    /**
     * Posts one page request with the current filters, then, on success, seeds the option lists
     * and either replaces or appends rows. It is used by the first load, refresh, load-more and
     * every filter change. The loading dialog shown here is cancelled in both callbacks.
     */
    private void reqSmallGroupList() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // pageindex is sent as a string, while pagesize goes as the integer 10; each page
        // therefore adds at most 10 rows.
        params.put("pageindex", page + "");
        params.put("pagesize", 10);
        // Filters the user has not chosen are put as null values, and the map is handed to formMap
        // unchanged.
        params.put("destination_id", destination_id);
        params.put("sort_type", sort_type);
        params.put("group_type", group_type);
        params.put("travel_days", travel_days);
        LogUtil.d(isLoadMore + "======小团列表数据=上传==" + params.toString() + isRefresh);
        OkHttpUtils.getInstance().post()
                .setUrl("https://api.tripshop.example/api/smallGroup/list")
                .formMap(params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        LogUtil.d("====小团数据==result===" + result.toString());
                        cancelProgressDialog();
                        // The envelope is parsed loosely first to read code. The full bean is
                        // parsed only on success, so an error reply whose data does not match the
                        // bean is never mapped.
                        JsonObject asJsonObject = new JsonParser().parse(result).getAsJsonObject();
                        int code = asJsonObject.get("code").getAsInt();
                        asJsonObject.get("msg").getAsString();
                        // Any other code only closes the dialog, and the rows, page and flags stay
                        // as they were.
                        if (code == Constants.SUCCEED) {
                            SmallGroupListBean smallGroupListBean = gson.fromJson(result, SmallGroupListBean.class);
                            datainfo = smallGroupListBean.getData();
                            // Each option list is taken from the response only while it is still
                            // empty, and its first entry is pre-selected. Later pages and filter
                            // changes therefore keep the user's selection.
                            if (destination_listdatas.size() == 0) {
                                destination_listdatas = datainfo.getDestination_list();
                                if (destination_listdatas.size() > 0) {
                                    destination_listdatas.get(0).setIsselected(true);
                                }
                            }
                            if (sort_list.size() == 0) {
                                sort_list = datainfo.getSort_list();
                                if (sort_list.size() > 0) {
                                    sort_list.get(0).setIsselected(true);
                                }
                            }
                            if (groupTypeList.size() == 0) {
                                groupTypeList = datainfo.getGroup_type();
                                if (groupTypeList.size() > 0) {
                                    groupTypeList.get(0).setIsselected(true);
                                }
                            }
                            if (travelDaysList.size() == 0) {
                                travelDaysList = datainfo.getTravel_days();
                                if (travelDaysList.size() > 0) {
                                    travelDaysList.get(0).setIsselected(true);
                                }
                            }
                            //初始化数据

                            List<SmallGroupListBean.DataBean.ListBean> datas = datainfo.getList();
                            // A refresh or load-more clears the rows only when page is 1; a plain
                            // request always clears. For example, a load-more for page 3 keeps the
                            // 20 rows already shown and appends 10. A filter change resets page
                            // and both flags, so it replaces the rows.
                            if (isLoadMore || isRefresh) {
                                if (page == 1) {
                                    if (smallGrouplists.size() != 0) {
                                        smallGrouplists.clear();
                                    }
                                }
                            } else {
                                if (smallGrouplists.size() != 0) {
                                    smallGrouplists.clear();
                                }
                            }
                            // datas comes straight from the response and is appended without
                            // further checks.
                            smallGrouplists.addAll(datas);
                            groupListAdapter.notifyDataSetChanged();
                            // The flags are cleared only on success, so a later request starts in
                            // plain replace mode.
                            isLoadMore = false;
                            isRefresh = false;
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        cancelProgressDialog();
                        // Undoes the increment from onLoadMore; for example, a failed request for
                        // page 3 sets page back to 2, so the next load-more asks for page 3 again.
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                    }
                });
    }

    private void initListener() {
        // Lets load-more fire on its own when the list is scrolled near the end, instead of only
        // on a pull-up.
        refreshview.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page 1 and isRefresh set, onResponse clears the rows before adding the
                // first page.
                isRefresh = true;
                page = 1;
                reqSmallGroupList();
                // The refresh animation ends after 1000 ms whether or not the request has
                // finished.
                refreshview.finishRefresh(1000);
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                // A new page is requested only when one is known to exist; for example, with 3
                // total pages and page 3 already shown, nothing is sent and only the animation
                // ends.
                if (datainfo != null && page < datainfo.getTotal_pages()) {
                    page++;
                    reqSmallGroupList();
                }
                // The load-more animation ends after 1000 ms whether a request was sent or not.
                refreshview.finishLoadMore(1000);
            }
        });
        groupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The click position indexes smallGrouplists directly, since the adapter renders
                // that list with only a footer after it.
                SmallGroupListBean.DataBean.ListBean listBean = smallGrouplists.get(position);
                intent.setClass(GroupListActivity.this, WebViewActivity.class);
                // The detail page opens in the web view, using a URL built from the tour id.
                intent.putExtra("banner_url", StringUtils.generateGroupDetailUrl(listBean.getId()));
                startActivity(intent);
            }
        });

        // getFooterLayout wraps the footer view added in initview; a click opens the customization
        // screen with tag 2.
        groupListAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupListActivity.this, TravelCustomizeActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * When a panel is open, it is closed first. Then, if the tapped header belongs to that same
     * panel, isOptionViewShow is set back to true so the switch method closes it. For example,
     * with the area panel open (showOptionView 2), tapping area ends with no panel shown. Tapping
     * sort instead leaves the flag false, so the sort panel opens.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.ll_area_option, R.id.ll_sort_option, R.id.ll_productclassify_option, R.id.ll_trip_date_option, R.id.rl_bg, R.id.ll_seach_hotel})
    public void onViewClicked(View view) {
        if (isOptionViewShow) {
            rlBg.setVisibility(View.GONE);
            hideFrag();
            isOptionViewShow = false;
        }
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.ll_area_option:
                if (showOptionView == 2) {
                    isOptionViewShow = true;
                }
                switchAreaOption();
                break;
            case R.id.ll_sort_option:
                if (showOptionView == 4) {
                    isOptionViewShow = true;
                }
                switchSortOption();
                break;
            case R.id.ll_productclassify_option:
                if (showOptionView == 1) {
                    isOptionViewShow = true;
                }
                switchProductClassifyOption();
                break;
            case R.id.ll_trip_date_option:
                if (showOptionView == 3) {
                    isOptionViewShow = true;
                }
                switchTripDateOption();
                break;
            // Tapping the backdrop closes the panel; the first block of this method has already
            // cleared isOptionViewShow if a panel was open.
            case R.id.rl_bg:
                rlBg.setVisibility(View.GONE);
                hideFrag();
                break;
            case R.id.ll_seach_hotel://搜索酒店
                // type 4 is passed to the search screen; the chosen destination comes back through
                // onDataSynEvent, not through an activity result.
                Intent intent = new Intent(this, SeachHotelAreaActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }


    /**
     * Receives every object posted on the default EventBus and acts only on the three destination
     * types below. MAIN delivery makes it safe to update views here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)      //指定为主线程执行
    public void onDataSynEvent(Object arg) {
        //接收到分发的事件
        if (arg instanceof SeachHotelResultBean.DataBean) {
            // A search result sets both the area header text and destination_id, then reloads from
            // page 1 with the list replaced.
            SeachHotelResultBean.DataBean dataBean1 = (SeachHotelResultBean.DataBean) arg;
            LogUtil.d("==小团===地区数据收到===" + dataBean1.toString());
            tvArea.setText(dataBean1.getKeywords());
            destination_id = dataBean1.getData_id();
            refreshGroupListData();
        }
        if (arg instanceof SeachAreaBean.DataBean.DestBean) {
            SeachAreaBean.DataBean.DestBean dataBean1 = (SeachAreaBean.DataBean.DestBean) arg;
            LogUtil.d("===小团==地区数据收到===" + dataBean1.toString());
            tvArea.setText(dataBean1.getName());
            destination_id = dataBean1.getId();
            refreshGroupListData();
        }
        // Each of the three branches does the same thing with a different bean type: show the
        // name, store the id, and reload from page 1.
        if (arg instanceof HotelAreaBean.DataBean.DestinationBean.ListBean) {
            HotelAreaBean.DataBean.DestinationBean.ListBean dataBean1 = (HotelAreaBean.DataBean.DestinationBean.ListBean) arg;
            LogUtil.d("==小团===新的地区数据收到===" + dataBean1.toString());
            tvArea.setText(dataBean1.getName());
            destination_id = dataBean1.getId();
            refreshGroupListData();
        }
    }

    //切换分类
    private void switchProductClassifyOption() {
        // Toggles the group-type panel: it closes the panel when open, and otherwise highlights
        // this header, returns the other headers to the default color and binds groupTypeList to
        // the shared filter list.
        if (isOptionViewShow) {
            isOptionViewShow = false;
            rlBg.setVisibility(View.GONE);
            hideFrag();
            showOptionView = 0;
        } else {
            // Recorded so that a later tap on this header in onViewClicked is treated as a close.
            showOptionView = 1;
            isOptionViewShow = true;
            rlBg.setVisibility(View.VISIBLE);
            tvProductclassify.setTextColor(Color.parseColor("#ff8000"));
            ivProductclassify.setImageResource(R.drawable.list_selected_icon);
            tvArea.setTextColor(Color.parseColor("#444444"));
            ivArea.setImageResource(R.drawable.list_icon_01);
            tvTripDate.setTextColor(Color.parseColor("#444444"));
            ivTripDate.setImageResource(R.drawable.list_icon_date);
            tvOption.setTextColor(Color.parseColor("#444444"));
            ivOption.setImageResource(R.drawable.sortnor);
            // A new adapter is created on every opening and bound to the current groupTypeList
            // instance, so the list the server supplied after seeding is the one shown.
            recycleFilter.setLayoutManager(new LinearLayoutManager(this));
            GroupOptionAdapter groupOptionAdapter = new GroupOptionAdapter(this, R.layout.item_optionsortfragment, groupTypeList);
            recycleFilter.setAdapter(groupOptionAdapter);
            groupOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SmallGroupListBean.DataBean.OptionBean optionBean = groupTypeList.get(position);
                    // Exactly one entry ends up selected: the tapped position is set and every
                    // other entry is cleared.
                    for (int i = 0; i < groupTypeList.size(); i++) {
                        SmallGroupListBean.DataBean.OptionBean optionBean1 = groupTypeList.get(i);
                        if (i == position) {
                            optionBean1.setIsselected(true);
                        } else {
                            optionBean1.setIsselected(false);
                        }
                    }
                    groupOptionAdapter.notifyDataSetChanged();
                    tvProductclassify.setText(optionBean.getName());
                    // The option's value becomes the group_type request parameter, and
                    // refreshGroupListData then closes the panel and reloads page 1.
                    group_type = optionBean.getValue();
                    refreshGroupListData();
                }
            });
        }
    }

    /**
     * Same toggle as the group-type panel, but it uses code 3, binds travelDaysList and stores the
     * chosen value in travel_days.
     */
    private void switchTripDateOption() {
        if (isOptionViewShow) {
            isOptionViewShow = false;
            rlBg.setVisibility(View.GONE);
            hideFrag();
            showOptionView = 0;
        } else {
            showOptionView = 3;
            isOptionViewShow = true;
            rlBg.setVisibility(View.VISIBLE);
            tvTripDate.setTextColor(Color.parseColor("#ff8000"));
            ivTripDate.setImageResource(R.drawable.list_selected_icon_date);
            tvProductclassify.setTextColor(Color.parseColor("#444444"));
            ivProductclassify.setImageResource(R.drawable.list_icon);
            tvArea.setTextColor(Color.parseColor("#444444"));
            ivArea.setImageResource(R.drawable.list_icon_01);
            tvOption.setTextColor(Color.parseColor("#444444"));
            ivOption.setImageResource(R.drawable.sortnor);
            recycleFilter.setLayoutManager(new LinearLayoutManager(this));
            GroupOptionAdapter groupOptionAdapter = new GroupOptionAdapter(this, R.layout.item_optionsortfragment, travelDaysList);
            recycleFilter.setAdapter(groupOptionAdapter);
            groupOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SmallGroupListBean.DataBean.OptionBean optionBean = travelDaysList.get(position);
                    LogUtil.d("====发送===" + optionBean.toString());
                    for (int i = 0; i < travelDaysList.size(); i++) {
                        SmallGroupListBean.DataBean.OptionBean optionBean1 = travelDaysList.get(i);
                        if (i == position) {
                            optionBean1.setIsselected(true);
                        } else {
                            optionBean1.setIsselected(false);
                        }
                    }
                    groupOptionAdapter.notifyDataSetChanged();
                    tvTripDate.setText(optionBean.getName());
                    travel_days = optionBean.getValue();
                    refreshGroupListData();
                }
            });
        }
    }

    /**
     * Same toggle, using code 2 and destination_listdatas. An area chosen here and one received
     * through onDataSynEvent both write destination_id, and the later one wins.
     */
    private void switchAreaOption() {
        if (isOptionViewShow) {
            isOptionViewShow = false;
            rlBg.setVisibility(View.GONE);
            hideFrag();
            showOptionView = 0;
        } else {
            showOptionView = 2;
            isOptionViewShow = true;
            rlBg.setVisibility(View.VISIBLE);
            tvArea.setTextColor(Color.parseColor("#ff8000"));
            ivArea.setImageResource(R.drawable.list_selected_icon_01);
            tvTripDate.setTextColor(Color.parseColor("#444444"));
            ivTripDate.setImageResource(R.drawable.list_icon);
            tvTripDate.setTextColor(Color.parseColor("#444444"));
            ivTripDate.setImageResource(R.drawable.list_icon_date);
            tvOption.setTextColor(Color.parseColor("#444444"));
            ivOption.setImageResource(R.drawable.sortnor);
            recycleFilter.setLayoutManager(new LinearLayoutManager(this));
            GroupOptionAdapter groupOptionAdapter = new GroupOptionAdapter(this, R.layout.item_optionsortfragment, destination_listdatas);
            recycleFilter.setAdapter(groupOptionAdapter);
            groupOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SmallGroupListBean.DataBean.OptionBean optionBean = destination_listdatas.get(position);
                    LogUtil.d("====发送===" + optionBean.toString());
                    for (int i = 0; i < destination_listdatas.size(); i++) {
                        SmallGroupListBean.DataBean.OptionBean optionBean1 = destination_listdatas.get(i);
                        if (i == position) {
                            optionBean1.setIsselected(true);
                        } else {
                            optionBean1.setIsselected(false);
                        }
                    }
                    groupOptionAdapter.notifyDataSetChanged();
                    tvArea.setText(optionBean.getName());
                    destination_id = optionBean.getValue();
                    refreshGroupListData();
                }
            });
        }
    }

    /**
     * Same toggle, using code 4; it binds sort_list and stores the chosen value in sort_type.
     */
    private void switchSortOption() {
        if (isOptionViewShow) {
            isOptionViewShow = false;
            rlBg.setVisibility(View.GONE);
            hideFrag();
            showOptionView = 0;
        } else {
            showOptionView = 4;
            isOptionViewShow = true;
            rlBg.setVisibility(View.VISIBLE);
            tvOption.setTextColor(Color.parseColor("#ff8000"));
            ivOption.setImageResource(R.drawable.sortsel);
            tvArea.setTextColor(Color.parseColor("#444444"));
            ivArea.setImageResource(R.drawable.list_icon_01);
            tvTripDate.setTextColor(Color.parseColor("#444444"));
            ivTripDate.setImageResource(R.drawable.list_icon);
            tvTripDate.setTextColor(Color.parseColor("#444444"));
            ivTripDate.setImageResource(R.drawable.list_icon_date);
            recycleFilter.setLayoutManager(new LinearLayoutManager(this));
            GroupOptionAdapter groupOptionAdapter = new GroupOptionAdapter(this, R.layout.item_optionsortfragment, sort_list);
            recycleFilter.setAdapter(groupOptionAdapter);
            groupOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SmallGroupListBean.DataBean.OptionBean optionBean = sort_list.get(position);
                    LogUtil.d("====发送===" + optionBean.toString());
                    for (int i = 0; i < sort_list.size(); i++) {
                        SmallGroupListBean.DataBean.OptionBean optionBean1 = sort_list.get(i);
                        if (i == position) {
                            optionBean1.setIsselected(true);
                        } else {
                            optionBean1.setIsselected(false);
                        }
                    }
                    groupOptionAdapter.notifyDataSetChanged();
                    tvOption.setText(optionBean.getName());
                    sort_type = optionBean.getValue();
                    refreshGroupListData();
                }
            });
        }
    }

    /**
     * The common path after any filter change: it closes the backdrop, restores the header
     * styling, clears both flags and resets page to 1. The following request therefore takes the
     * replace branch in onResponse.
     */
    private void refreshGroupListData() {
        rlBg.setVisibility(View.GONE);
        hideFrag();
        isLoadMore = false;
        isRefresh = false;
        page = 1;
        reqSmallGroupList();
    }

    /**
     * Only the four header texts and icons are reset to their default look; the panel visibility
     * and the state fields are left for the callers to change.
     */
    private void hideFrag() {
        tvArea.setTextColor(Color.parseColor("#444444"));
        tvOption.setTextColor(Color.parseColor("#444444"));
        tvTripDate.setTextColor(Color.parseColor("#444444"));
        tvProductclassify.setTextColor(Color.parseColor("#444444"));
        ivArea.setImageResource(R.drawable.list_icon_01);
        ivOption.setImageResource(R.drawable.sortnor);
        ivTripDate.setImageResource(R.drawable.list_icon_date);
        ivProductclassify.setImageResource(R.drawable.list_icon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered, so events posted after this screen is destroyed no
        // longer reach its views.
        EventBus.getDefault().unregister(this);
    }


}
