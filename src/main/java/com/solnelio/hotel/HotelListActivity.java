/*
 * Shows a paged list of hotels for one area and lets the user narrow it by area, price range,
 * brands and sort order. The filter state (area_id, brand_ids, price_range, sort_type) and the
 * paging state (page, hasMore) feed every reqHotelList call. Any filter change resets to page 1
 * and reloads. reqHotelOption fetches the area's price ranges and brands into lists shared with
 * the panel fragments. Its first successful answer creates the panels, and later answers refill
 * those same lists. Panels answer through EventBus subscribers on the main thread, except the
 * brand panel, whose marks are read when its confirm button is pressed.
 */
package com.solnelio.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.HomeHotHoteldapter;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.HotelListBean;
import com.solnelio.model.OptionHotelListBean;
import com.solnelio.model.SeachAreaBean;
import com.solnelio.model.SeachHotelResultBean;
import com.solnelio.model.SelectTextBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 酒店列表: the hotels of one area ("area_id"), optionally narrowed to brands ("brand_ids", ids
 * joined by commas), priced for the stay kept in the temp data "checkin"/"checkout".
 * The filter bar opens the area picker (AddressOptionActivity) or one of the filter panels hosted
 * here: OptionPriceFragment, ItemOptionBrandFragment and OptionSortFragment. The panels report a
 * choice on the default EventBus (a PriceRangeBean, a sort type Integer, a DestBean or a search
 * DataBean from the area picker); the brand panel marks the shared brand list and is applied
 * with the confirm button below it.
 */
public class HotelListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Told when the filter options are replaced (a new area loads its own price ranges and
     * brands). The lists are the ones the panels were created with, refilled in place.
     */
    public interface Listener {
        /**
         * Receives the same priceRanges instance the panel was created with, after it has been
         * cleared and refilled.
         */
        void listenerprice(List<OptionHotelListBean.DataBean.PriceRangeBean> list);

        /**
         * Receives the shared brands list; each brand's selected flag has already been set from
         * brand_ids.
         */
        void listenerbrand(List<OptionHotelListBean.DataBean.BrandsBean> list);
    }

    /** Broadcast that makes ItemOptionBrandFragment redraw the brand list. */
    private static final String ACTION_BRAND_REFRESH = "com.slandroid.refresh";
    /**
     * Sent as pagesize and also used as the fullness test: a page shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Values for showPanel; PANEL_NONE means the option container is hidden.
     */
    private static final int PANEL_NONE = 0, PANEL_PRICE = 1, PANEL_BRAND = 2, PANEL_SORT = 3;

    private TextView toolbarTitle;
    private TextView tvArea, tvPriceOption, tvBrandOption, tvSortOption;
    private View llHotelOption, llBrandAction;
    private SmartRefreshLayout refreshview;

    /**
     * The adapter was built on this list, so it is only changed in place and then notified; item
     * positions index straight into it.
     */
    private final List<HotelListBean.DataBean.ListBean> hotelList = new ArrayList<>();
    /**
     * Final and refilled in place so OptionPriceFragment keeps seeing current data without being
     * recreated.
     */
    private final List<OptionHotelListBean.DataBean.PriceRangeBean> priceRanges = new ArrayList<>();
    /**
     * Selection lives on each BrandsBean; the brand panel marks entries here and tv_brand_submit
     * reads them back.
     */
    private final List<OptionHotelListBean.DataBean.BrandsBean> brands = new ArrayList<>();
    /**
     * Three rows whose order must match the row mapping in onSortEvent.
     */
    private final List<SelectTextBean> sortList = new ArrayList<>();
    private HomeHotHoteldapter hotelAdapter;

    private OptionPriceFragment optionPriceFragment;
    private ItemOptionBrandFragment itemOptionBrandFragment;
    private OptionSortFragment optionSortFragment;
    private Listener listener;
    /**
     * Lets a second tap on the same filter tab close its panel.
     */
    private int showPanel = PANEL_NONE;

    private String area_id;
    /**
     * Comma-joined ids; after a confirm it ends with a comma, such as "12,15,". Empty or null
     * means no brand filter is sent.
     */
    private String brand_ids;
    /**
     * Null means no price filter; otherwise it holds the chosen range's name, sent as price_range.
     */
    private String price_range;
    /** OptionSortFragment's sort types: 1 recommended, 3 price up, 4 price down. */
    private int sort_type = 1;
    private String checkin, checkout;
    /**
     * The page last requested; it is rolled back when a later page fails, so the same page is
     * asked for again.
     */
    private int page = 1;
    /**
     * Set from the size of the last page received; load-more stops asking while it is false.
     */
    private boolean hasMore = true;

    /** Called by OptionPriceFragment when it is attached. */
    public void setlistener(Listener listener) {
        // Only one listener is held, and a later call replaces it.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotellist);
        // Registered before any request starts so panel events are received; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        area_id = getIntent().getStringExtra("area_id");
        brand_ids = getIntent().getStringExtra("brand_ids");
        // The stay dates are read once here; later changes to the temp data do not affect this
        // screen.
        checkin = dataManager.readTempData("checkin");
        checkout = dataManager.readTempData("checkout");
        initView();
        // The two requests run independently, so the list can arrive before the filter panels
        // exist.
        reqHotelOption();
        reqHotelList();
    }

    private void initView() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("酒店列表");
        findViewById(R.id.toolbar_left_iv).setOnClickListener(this);
        findViewById(R.id.ll_area_option).setOnClickListener(this);
        findViewById(R.id.ll_price_option).setOnClickListener(this);
        findViewById(R.id.ll_brand_option).setOnClickListener(this);
        findViewById(R.id.ll_sort_option).setOnClickListener(this);
        findViewById(R.id.v_hotel_option_bg).setOnClickListener(this);
        findViewById(R.id.tv_brand_reset).setOnClickListener(this);
        findViewById(R.id.tv_brand_submit).setOnClickListener(this);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvPriceOption = (TextView) findViewById(R.id.tv_price_option);
        tvBrandOption = (TextView) findViewById(R.id.tv_brand_option);
        tvSortOption = (TextView) findViewById(R.id.tv_option);
        llHotelOption = findViewById(R.id.ll_hotel_option);
        llBrandAction = findViewById(R.id.ll_brand_action);
        refreshview = (SmartRefreshLayout) findViewById(R.id.refreshview);

        String[] sortNames = {"推荐排序", "价格从低到高", "价格从高到低"};
        for (int i = 0; i < sortNames.length; i++) {
            // Row 0 starts selected to match the initial sort_type of 1.
            sortList.add(new SelectTextBean(sortNames[i], i == 0));
        }

        RecyclerView recycleHotellist = (RecyclerView) findViewById(R.id.recycle_hotellist);
        recycleHotellist.setLayoutManager(new LinearLayoutManager(this));
        hotelAdapter = new HomeHotHoteldapter(this, R.layout.item_hotellist, hotelList);
        recycleHotellist.setAdapter(hotelAdapter);
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HotelListActivity.this, HotelDetailActivity.class);
                intent.putExtra("hotel_id", hotelList.get(position).getId());
                startActivity(intent);
            }
        });
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the response handler clear the list instead of appending to it.
                page = 1;
                reqHotelList();
            }
        });
        refreshview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After a short page, load-more ends at once without a request.
                if (hasMore) {
                    page++;
                    reqHotelList();
                } else {
                    refreshview.finishLoadMore(0);
                }
            }
        });
    }

    /** The hotels of the current filters, page by page; page 1 replaces the list. */
    private void reqHotelList() {
        HashMap<String, String> params = new HashMap<>();
        // Sent even when no area was passed, as an empty value.
        params.put("area_id", area_id == null ? "" : area_id);
        if (!TextUtils.isEmpty(brand_ids)) {
            params.put("brand_ids", brand_ids);
        }
        if (!TextUtils.isEmpty(price_range)) {
            params.put("price_range", price_range);
        }
        params.put("sort_type", sort_type + "");
        // The dates are sent only as a pair; if either is missing, neither is sent.
        if (!TextUtils.isEmpty(checkin) && !TextUtils.isEmpty(checkout)) {
            params.put("checkin", checkin);
            params.put("checkout", checkout);
        }
        params.put("page", page + "");
        params.put("pagesize", PAGE_SIZE + "");
        showLoadingDialog();
        // Captured because page can change before the answer arrives, for example when a refresh
        // starts during a load-more. Clearing and rollback must follow the page this request asked
        // for.
        final int requestPage = page;
        OkHttpUtils.getInstance().get().setUrl(Urls.HOTEL_LIST, params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                cancelProgressDialog();
                // Both indicators are finished because either a refresh or a load-more may have
                // started this request.
                refreshview.finishRefresh(0);
                refreshview.finishLoadMore(0);
                LogUtil.d("=====酒店列表===" + result);
                // The raw JSON is read first so the code field can be checked before mapping the
                // whole body with gson.
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                int code = object.get("code").getAsInt();
                if (code == Constants.SUCCEED) {
                    HotelListBean.DataBean data = gson.fromJson(result, HotelListBean.class).getData();
                    List<HotelListBean.DataBean.ListBean> list = data == null ? null : data.getList();
                    // Later pages are appended; only page 1 replaces what was shown.
                    if (requestPage == 1) {
                        hotelList.clear();
                    }
                    if (list != null) {
                        hotelList.addAll(list);
                    }
                    // With PAGE_SIZE 10, a page of 10 keeps hasMore true and a page of 7 or a
                    // missing list sets it false.
                    hasMore = list != null && list.size() >= PAGE_SIZE;
                    hotelAdapter.notifyDataSetChanged();
                    // The empty notice appears only for a first page, never for an empty later
                    // page.
                    if (requestPage == 1 && hotelList.isEmpty()) {
                        dataManager.showToast("该地区暂无酒店");
                    }
                } else {
                    // For example, if page 3 fails, page returns to 2, so the next load-more asks
                    // for page 3 again.
                    if (requestPage > 1) {
                        page--;
                    }
                    dataManager.showToast(object.get("msg").getAsString());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                refreshview.finishRefresh(0);
                refreshview.finishLoadMore(0);
                // Same rollback as a failed code, so a network error does not skip a page.
                if (requestPage > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * The price ranges and brands the area's hotels can be filtered by. The first answer creates
     * the panels; later answers (another area) refill the same lists and tell the panels.
     */
    private void reqHotelOption() {
        HashMap<String, String> params = new HashMap<>();
        params.put("area_id", area_id == null ? "" : area_id);
        OkHttpUtils.getInstance().get().setUrl(Urls.HOTEL_LIST_OPTION, params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                LogUtil.d("=====酒店筛选条件===" + result);
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                // A failed answer leaves the lists and panels as they were; with no panels yet,
                // togglePanel keeps showing the loading toast.
                if (object.get("code").getAsInt() != Constants.SUCCEED) {
                    return;
                }
                OptionHotelListBean.DataBean data = gson.fromJson(result, OptionHotelListBean.class).getData();
                // Cleared in place, not replaced, because the panels hold these very list objects.
                priceRanges.clear();
                brands.clear();
                if (data != null && data.getPrice_range() != null) {
                    priceRanges.addAll(data.getPrice_range());
                }
                if (data != null && data.getBrands() != null) {
                    brands.addAll(data.getBrands());
                }
                List<String> selectedIds = TextUtils.isEmpty(brand_ids)
                        ? new ArrayList<String>() : Arrays.asList(brand_ids.split(","));
                for (OptionHotelListBean.DataBean.BrandsBean brand : brands) {
                    brand.setSelected(selectedIds.contains(brand.getId()));
                }
                showBrandCount();
                // optionPriceFragment being null marks that the panels have not been created yet.
                if (optionPriceFragment == null) {
                    addOptionFragments();
                } else {
                    if (listener != null) {
                        listener.listenerprice(priceRanges);
                        listener.listenerbrand(brands);
                    }
                    // setPackage limits the redraw broadcast to this app's own receivers.
                    sendBroadcast(new Intent(ACTION_BRAND_REFRESH).setPackage(getPackageName()));
                }
            }
        });
    }

    /** Adds the three panels, hidden, to the option container. */
    private void addOptionFragments() {
        // Each panel gets the shared list itself, so later in-place refills reach it.
        optionPriceFragment = OptionPriceFragment.getInstance(priceRanges);
        itemOptionBrandFragment = ItemOptionBrandFragment.getInstance(brands);
        optionSortFragment = OptionSortFragment.getInstance(sortList);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_hotel_option, optionPriceFragment)
                .add(R.id.fl_hotel_option, itemOptionBrandFragment)
                .add(R.id.fl_hotel_option, optionSortFragment)
                .hide(optionPriceFragment)
                .hide(itemOptionBrandFragment)
                .hide(optionSortFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.ll_area_option:
                // The panel is closed first; the area picker's choice comes back through
                // onAreaEvent or onAreaSearchEvent.
                closePanel();
                startActivity(new Intent(this, AddressOptionActivity.class));
                break;
            case R.id.ll_price_option:
                togglePanel(PANEL_PRICE);
                break;
            case R.id.ll_brand_option:
                togglePanel(PANEL_BRAND);
                break;
            case R.id.ll_sort_option:
                togglePanel(PANEL_SORT);
                break;
            case R.id.v_hotel_option_bg:
                closePanel();
                break;
            case R.id.tv_brand_reset:
                // Only the marks are cleared; the applied brand_ids and the list stay as they are
                // until confirm is pressed.
                for (OptionHotelListBean.DataBean.BrandsBean brand : brands) {
                    brand.setSelected(false);
                }
                sendBroadcast(new Intent(ACTION_BRAND_REFRESH).setPackage(getPackageName()));
                break;
            case R.id.tv_brand_submit:
                // Builds ids with a trailing comma, such as "12,15,"; with nothing marked the
                // result is "", which removes the brand filter.
                StringBuilder ids = new StringBuilder();
                for (OptionHotelListBean.DataBean.BrandsBean brand : brands) {
                    if (brand.isSelected()) {
                        ids.append(brand.getId()).append(",");
                    }
                }
                brand_ids = ids.toString();
                showBrandCount();
                closePanel();
                reloadList();
                break;
        }
    }

    /** Opens the panel, or closes it when it is the one already open. */
    private void togglePanel(int panel) {
        // The panels exist only after the first successful options answer.
        if (optionPriceFragment == null) {
            dataManager.showToast("筛选条件加载中");
            return;
        }
        if (showPanel == panel) {
            closePanel();
            return;
        }
        // All three are hidden before the chosen one is shown, so only one panel is visible in the
        // shared container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .hide(optionPriceFragment)
                .hide(itemOptionBrandFragment)
                .hide(optionSortFragment);
        Fragment shown = panel == PANEL_PRICE ? optionPriceFragment
                : panel == PANEL_BRAND ? itemOptionBrandFragment : optionSortFragment;
        transaction.show(shown).commitAllowingStateLoss();
        showPanel = panel;
        llHotelOption.setVisibility(View.VISIBLE);
        // The reset and confirm bar belongs to the brand panel only.
        llBrandAction.setVisibility(panel == PANEL_BRAND ? View.VISIBLE : View.GONE);
        // The open tab is drawn in the highlight color and the other two in the plain color.
        tvPriceOption.setTextColor(Color.parseColor(panel == PANEL_PRICE ? "#ff8000" : "#444444"));
        tvBrandOption.setTextColor(Color.parseColor(panel == PANEL_BRAND ? "#ff8000" : "#444444"));
        tvSortOption.setTextColor(Color.parseColor(panel == PANEL_SORT ? "#ff8000" : "#444444"));
    }

    /**
     * Hides only the container and resets the tab colors; the fragments keep their shown or hidden
     * state until the next togglePanel.
     */
    private void closePanel() {
        showPanel = PANEL_NONE;
        llHotelOption.setVisibility(View.GONE);
        tvPriceOption.setTextColor(Color.parseColor("#444444"));
        tvBrandOption.setTextColor(Color.parseColor("#444444"));
        tvSortOption.setTextColor(Color.parseColor("#444444"));
    }

    private void showBrandCount() {
        // "12,15," splits into two ids, so the tab reads 品牌(2); an empty value gives the plain
        // label.
        int count = TextUtils.isEmpty(brand_ids) ? 0 : brand_ids.split(",").length;
        tvBrandOption.setText(count == 0 ? "品牌" : "品牌(" + count + ")");
    }

    private void reloadList() {
        page = 1;
        reqHotelList();
    }

    /** A price range from OptionPriceFragment; the first range means any price. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceRangeEvent(OptionHotelListBean.DataBean.PriceRangeBean priceRangeBean) {
        // Index 0, the any-price entry, and a range not found in the list (-1) both clear the
        // price filter.
        int index = priceRanges.indexOf(priceRangeBean);
        // The range's name is the value sent to the server as price_range.
        price_range = index <= 0 ? null : priceRangeBean.getName();
        tvPriceOption.setText(index <= 0 ? "价格" : priceRangeBean.getName());
        closePanel();
        reloadList();
    }

    /**
     * A sort type from OptionSortFragment (rows 0, 1, 2 send 1, 3, 4). It is posted before the
     * fragment marks the row, so the label is found from the type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortEvent(Integer sortType) {
        sort_type = sortType;
        // Types 3 and 4 map to rows 1 and 2; any other type falls back to row 0, the recommended
        // label.
        int row = sortType == 3 ? 1 : sortType == 4 ? 2 : 0;
        tvSortOption.setText(sortList.get(row).getText());
        closePanel();
        reloadList();
    }

    /** An area picked from AddressOptionActivity's lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaEvent(SeachAreaBean.DataBean.DestBean destBean) {
        // Restarts the filters for the picked area and reloads both options and list.
        changeArea(destBean.getId(), destBean.getName());
    }

    /** A search result from AddressOptionActivity: a hotel (type 4) opens, a place is listed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaSearchEvent(SeachHotelResultBean.DataBean dataBean) {
        // Only type "4" opens a hotel; any other result is treated as an area, using its keywords
        // as the label.
        if ("4".equals(dataBean.getType())) {
            Intent intent = new Intent(this, HotelDetailActivity.class);
            intent.putExtra("hotel_id", dataBean.getData_id());
            startActivity(intent);
        } else {
            changeArea(dataBean.getData_id(), dataBean.getKeywords());
        }
    }

    /** Another area has other brands and price ranges: its filters start over. */
    private void changeArea(String areaId, String areaName) {
        area_id = areaId;
        tvArea.setText(areaName);
        // Brands and price are cleared because the new area has its own options; sort_type is
        // kept.
        brand_ids = "";
        price_range = null;
        tvPriceOption.setText("价格");
        showBrandCount();
        // The options and the list are requested side by side; the list goes out without brand or
        // price filters.
        reqHotelOption();
        reloadList();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no panel event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
