/*
 * Lists villas for one theme, page by page, with four slide-in filter panels (destination, price,
 * bedrooms and sort). onCreate reads the theme and an optional destination from the intent extras,
 * and initData asks for the first page. That first response fills the villa list and the option
 * lists, and only then are the four panels built. Each filter change resets pageIndex to 1 and
 * sets isPrice so the reply replaces the list. Refresh and load-more go through the same
 * requestData after a 2-second delay. show_tab, showPopu, dissmissPopu and clearButton keep the
 * open panel, the dimmed background and the tab highlight in step.
 */
package com.solnelio.ui.villa;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.adapter.DistrictDetailsAdapter;
import com.solnelio.adapter.PriceAdapter;
import com.solnelio.adapter.SortAdapter;
import com.solnelio.adapter.VillaAdapter;
import com.solnelio.common.Const;
import com.solnelio.common.DataManager;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.DistrictBean;
import com.solnelio.model.PriceBean;
import com.solnelio.model.SortBean;
import com.solnelio.model.VillaBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.view.RangeSeekBar;
import com.solnelio.view.listview.RefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing the refresh list's listener is what routes pull gestures to onRefresh and
 * onLoadMore below. onClick handles the title buttons, the four tab layouts and the dimmed
 * background.
 */
public class VillaListActivity extends BaseActivity implements View.OnClickListener, Const, RefreshListView.IXListViewListener{

	// 排序
	private LinearLayout viewSort;
	// 预算
	private LinearLayout viewPrice;
	// 目的地
	private LinearLayout viewDes;
	// 卧室
	private LinearLayout viewBedroom;
	// title 目的地布局
	private LinearLayout desLayout;
	private LinearLayout priceLayout;
	private LinearLayout sortLayout;
	private LinearLayout bedroomLayout;
	
	private ImageView sortImage;
	private ImageView priceImage;
	private ImageView districtImage;
	private ImageView bedroomImage;
	
	private TextView sortText;
	private TextView priceText;
	private TextView districtText;
	private TextView bedroomText;

	/**
	 * popuIn slides a filter panel in and popuOut slides it out. Both are loaded in initData and
	 * shared by all four panels.
	 */
	private Animation popuIn;
	private Animation popuOut;
	
	// 半透明界面用来模拟背景透明
	private View transparentBg;
	// 主题别墅列表
	private ArrayList<VillaBean> villaList;

	// 所有目的地category
	private List<DistrictBean> districtList;

	// 所有排序
	private List<SortBean> sortList;
	// 所有预算
	private List<PriceBean> priceList;
	
	/**
	 * Assigned in onCreate from DataManager.getInstance and used in this class only to show
	 * toasts.
	 */
	private DataManager dataManager;
	// 是否正在加载
	private boolean isLoad = false;
	// 是否加载完成
	private boolean isComplete = false;
	// 是否已经刷新中
	private boolean isRefresh = false;

	/**
	 * Draws its rows from villaList, so every change to villaList is followed by
	 * notifyDataSetChanged, as requestData does.
	 */
	private VillaAdapter adapter;
	
	private DistrictDetailsAdapter districtAdapter;
	private PriceAdapter priceAdapter;

	private RefreshListView villa_listView;
	/**
	 * Created on the main thread, so the delayed refresh and load-more runnables run there and may
	 * touch views.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set by each filter change. The next response then clears villaList before adding the new
	 * page, instead of appending, and resets this flag.
	 */
	private boolean isPrice = false;

	/**
	 * Holds which panel is open: 0 for none, otherwise one of the TAB_ values below. showPopu and
	 * dissmissPopu read it to pick the panel to slide out and set it to the panel now shown.
	 */
	private int show_tab = 0; // 打开那个tab
	/**
	 * showPopu switches on the literals 1 to 4, so these values must stay 1 to 4 to match its
	 * cases.
	 */
	private static final int TAB_DESTINATION = 1;
	private static final int TAB_PRICE = 2;
	private static final int TAB_BEDROOM = 3;
	private static final int TAB_SORT = 4;
	private static final int PAGE_NUM = 10;

	/**
	 * The 1-based page sent as "page". Each successful response increments it, so after page 1
	 * arrives it is 2 and the next load-more asks for page 2. Filter changes and refresh set it
	 * back to 1.
	 */
	private int pageIndex = 1;
	private int typeId = 0;
	private boolean isLoadMore = false;
	/**
	 * Stays true until the first response arrives. That response alone fills the destination list
	 * and builds the four panels, so later responses add no second set of panel views.
	 */
	private boolean isFirstLoad = true;

	private int themeId;
	private String nationName;
	private int destinationCount;
	
	/**
	 * The price filter value taken from the chosen price entry. A value of 0, the 不限 entry, leaves
	 * price_range out of the request. Because it is a field, it goes with every request, refresh
	 * included.
	 */
	private int price_range;
	//目的地
	private int districtId;
	/**
	 * The order value from the tapped sort entry, passed to requestData as order. A null value
	 * sends no order.
	 */
	private String sort;
	private String start_time, end_time;
	//卧室
	private int minBedRoomCount,maxBedRoomCount;
	/**
	 * Filters of the most recent requestData call. They are kept so onLoadMore asks for the next
	 * page with the same destination, bedroom range and order.
	 */
	private int lastDestination, lastMinBedRoomCount, lastMaxBedRoomCount;
	private String lastOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.destination_details_list);
		dataManager = DataManager.getInstance(this);
		if(getIntent()!=null){
			typeId = getIntent().getExtras().getInt("type");
		}
		// A missing int extra reads as 0, which the code treats as not set. A destinationId of 0
		// sends the theme id alone, and a count of 0 shows no count in the title.
		themeId = getIntent().getExtras().getInt("themeId");
		nationName = getIntent().getExtras().getString("nationName");
		destinationCount = getIntent().getExtras().getInt("count");
		districtId = getIntent().getExtras().getInt("destinationId");
		// initView uses the inherited title views (btnLeft, tvTitle, tvCount, ivImageRight), so
		// initTitle runs first. initData needs villa_listView from initView, so it runs last.
		initTitle();
		initView();
		initData();
	}
	

	/**
	 * Finds the four filter panels, their tab layouts with icon and label, and the list. It makes
	 * this activity the click listener for the tabs and the dimmed background. The panels stay
	 * empty until the first response.
	 */
	private void initView() {
		btnLeft.setOnClickListener(this);
		tvTitle.setText("主题别墅");
		// The caller's count shows next to the title only when it is non-zero, e.g. 12 shows as
		// (12).
		if(destinationCount != 0){
			tvCount.setText("("+destinationCount+")");
		}
		ivImageRight.setVisibility(View.VISIBLE);
		ivImageRight.setImageResource(R.drawable.ic_search);
		ivImageRight.setOnClickListener(this);
		
		// -------------bottom--------------//
		viewSort = (LinearLayout) findViewById(R.id.viewSort);
		viewPrice = (LinearLayout) findViewById(R.id.viewPrice);
		viewDes = (LinearLayout) findViewById(R.id.viewDistrict);
		viewBedroom = (LinearLayout) findViewById(R.id.viewBedroom);

		sortLayout = (LinearLayout) findViewById(R.id.tvSort);
		sortLayout.setOnClickListener(this);
		
		priceLayout = (LinearLayout) findViewById(R.id.des_foot_price_layout);
		priceLayout.setOnClickListener(this);
		
		desLayout = (LinearLayout) findViewById(R.id.tvDistrict);
		desLayout.setOnClickListener(this);

		bedroomLayout = (LinearLayout) findViewById(R.id.des_foot_bedroom_layout);
		bedroomLayout.setOnClickListener(this);

		districtText = (TextView) findViewById(R.id.district_text);
		districtImage = (ImageView) findViewById(R.id.district_image);

		priceText = (TextView) findViewById(R.id.des_foot_price_tv);
		priceImage = (ImageView) findViewById(R.id.des_foot_price_iv);

		sortText = (TextView) findViewById(R.id.sort_text);
		sortImage = (ImageView) findViewById(R.id.sort_image);

		bedroomText = (TextView) findViewById(R.id.des_foot_bedroom_tv);
		bedroomImage = (ImageView) findViewById(R.id.des_foot_bedroom_iv);
		
		

		villa_listView = (RefreshListView) findViewById(R.id.villa_list);

		// The option lists start empty. The panels are later handed these same objects, and
		// requestData refills them with clear and addAll rather than replacing them.
		sortList = new ArrayList<SortBean>();
		priceList = new ArrayList<PriceBean>();
		districtList = new ArrayList<DistrictBean>();

		// Tapping the dimmed background behind an open panel closes it through onClick.
		transparentBg = findViewById(R.id.destination_black_transparent_bg);
		transparentBg.setOnClickListener(this);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resets the four tab highlights whenever the screen comes back, e.g. after returning from
		// a villa's details.
		clearButton();
	}

	private void initData() {
		popuOut = AnimationUtils.loadAnimation(this, R.anim.pop_out_location);
		popuIn = AnimationUtils.loadAnimation(this, R.anim.pop_in_location);
		
		// adapter wraps villaList itself, so requestData changes the list in place and then
		// notifies.
		villaList = new ArrayList<VillaBean>();
		adapter = new VillaAdapter(this, villaList, 102);
		// Load-more stays off until a response reports more pages than the one just loaded.
		villa_listView.setPullLoadEnable(false);
		villa_listView.setXListViewListener(this);
		villa_listView.setOnItemClickListener(itemListener);
		villa_listView.setAdapter(adapter);
		villa_listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Any touch on the list closes an open panel and clears the highlight. Returning
				// false lets the list still scroll and take taps.
				dissmissPopu();
				clearButton();
				return false;
			}
		});
		// With no network only a toast is shown. The panels are then built by whichever response
		// succeeds first, e.g. a later pull-to-refresh.
		if (NetUtil.checkNet(this)) {
			villa_listView.setRefreshTime(DateUtil
					.dateToString("HH:mm", new Date()));
			// The first load asks for the theme (and a destination the caller passed); the filter
			// panels are created from its response.
			requestData(themeId, districtId, null,null,0,0, null);
		} else {
			dataManager.showToast(R.string.NoSignalException);
		}
	}

	

	/**
	 * Builds the query from its arguments plus the price_range field, records the arguments for
	 * load-more, and fetches the page named by pageIndex. Before calling, callers set pageIndex
	 * and isPrice or isRefresh to choose between replacing the list and appending to it.
	 */
	private void requestData(int id, int destination, String start_date, String end_date, int minBedRoomCount, int maxBedRoomCount,
			String order) {
		lastDestination = destination;
		lastMinBedRoomCount = minBedRoomCount;
		lastMaxBedRoomCount = maxBedRoomCount;
		lastOrder = order;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", pageIndex+"");
		if (id != 0) {
			params.put("id", id + "");
		}
		// A non-zero destination overwrites the theme id under the same "id" key. With theme 5 and
		// destination 9, only id=9 is sent.
		if (destination != 0) {
			params.put("id", destination + "");
		}
		if (!TextUtils.isEmpty(start_date)) {
			params.put("ci",start_date);
		}
		if (!TextUtils.isEmpty(end_date)) {
			params.put("co",end_date);
		}
		if (minBedRoomCount != 0) {
			// Bedroom counts are sent doubled: a range of 2 to 4 sends pn=4 and maxpn=8. A 0 at
			// either end leaves that key out.
			params.put("pn", minBedRoomCount*2+"");
		}
		if (maxBedRoomCount != 0) {
			params.put("maxpn", maxBedRoomCount*2+"");
		}
		if (price_range != 0) {
			params.put("price_range", price_range + "");
		}
		if (!TextUtils.isEmpty(order)) {
			params.put("order", order);
		}
		// Tab highlights are reset before every request, because filter taps close their panel
		// with dissmissPopu, which leaves the highlight on.
		clearButton();
		VolleyUtil.getIntance().httpGet(this, "http://app.villas.example:8002/subject_list",
				params, new HttpListener() {

					@Override
					public void onResponseJson(JSONObject response) {
						super.onResponseJson(response);
						JSONObject object = response.getJSONObject("data");
						// fastjson's getIntValue gives 0 when pageTotal is absent.
						int total_count = object.getIntValue("pageTotal");
						// pageIndex is not incremented yet, so this compares the total with the
						// page just fetched. With pageTotal 3 and page 1, load-more is enabled. At
						// page 3 it is disabled, and isComplete makes onLoadMore skip its request.
						if (total_count <= pageIndex) {
							isComplete = true;
							villa_listView.setPullLoadEnable(false);
						} else {
							isComplete = false;
							villa_listView.setPullLoadEnable(true);
						}
						// Stops the pull-down and load-more spinners before the data is applied.
						onLoad();
						// Filter changes and refresh replace the list. A load-more response, with
						// both flags false, appends its page.
						if (isRefresh || isPrice) {
							villaList.clear();
						}
						if (!TextUtils.isEmpty(object.getString("villa_list"))) {
							Log.e("devtag", object.getString("villa_list"));
							List<VillaBean> tempList = JSON.parseArray(object.getString("villa_list"),VillaBean.class);
							villaList.addAll(tempList);
						}
						if (!TextUtils.isEmpty(object.getString("price_search"))) {
							priceList.clear();
							List<PriceBean> temPriceList = JSON.parseArray(object.getString("price_search"),PriceBean.class);
							// The server's price entries get a 不限 entry with value 0 at index 0.
							// Panel positions then match priceList indices, and position 0 means
							// no price filter.
							PriceBean bean = new PriceBean();
							bean.setVal(0);
							bean.setTitle("不限");
							priceList.add(bean); 
							priceList.addAll(temPriceList);
						}
						// Destinations are read only from the first response, so later filtered
						// results do not change the destination panel.
						if (!TextUtils.isEmpty(object.getString("children"))&&isFirstLoad) {
							districtList.clear();
							List<DistrictBean> temdisList = JSON.parseArray(object.getString("children"),DistrictBean.class);
							districtList.addAll(temdisList);
						}
						// Sort options are replaced by every response that carries them.
						if (!TextUtils.isEmpty(object.getString("order"))) {
							sortList.clear();
							List<SortBean> temSortList = JSON.parseArray(object.getString("order"),SortBean.class);
							sortList.addAll(temSortList);
						}
						adapter.notifyDataSetChanged();
						// After a new first page the list jumps to the top. A load-more page keeps
						// the scroll position.
						if(!isLoadMore){
							villa_listView.setSelection(0);
						}
						// These resets and the page increment happen only in this success path.
						isLoad = false;
						isLoadMore = false;
						pageIndex++;
						isRefresh = false;
						isPrice = false;
						// A pageTotal of 0 also counts as complete above, and this toast tells the
						// user the area has no villas.
						if(total_count ==0) {
							dataManager.showToast("亲~该地区没有别墅(⊙o⊙)哦");
						}
						// The panels are built once, after the option lists above are filled, so
						// each adapter starts with the first response's entries.
						if(isFirstLoad){
							initDestination();
							initSortData();
							initPriceData();
							initBedroom();
							isFirstLoad = false;
						}
					}
					@Override
					public void onError(String error) {
						super.onError(error);
					}
				}, false);
	}

	/**
	 * title目的地
	 */
	private void initDestination() {
		
		// 初始化目的地
		View view = LayoutInflater.from(this).inflate(R.layout.layout_des_foot_destination, null);
		// The header row stands for no destination and shows nationName or 不限. It is added as not
		// selectable, so list positions are shifted by one against districtList.
		View viewHead = LayoutInflater.from(this).inflate(R.layout.district_details_item, null);
		ListView lvContact = (ListView) view.findViewById(R.id.listView_supervisor);
		lvContact.addHeaderView(viewHead,null,false);
		final TextView tvNationName = (TextView) viewHead.findViewById(R.id.tvDestinationName);
		final ImageView checkedImage = (ImageView) viewHead.findViewById(R.id.checkedImage);
		if(!TextUtils.isEmpty(nationName)){
			tvNationName.setText(nationName);
		}else{
			tvNationName.setText("不限");
		}
		tvNationName.setSelected(true);
		districtAdapter = new DistrictDetailsAdapter(this,districtList);
		lvContact.setAdapter(districtAdapter);
		// 添加到目的地layout中
		viewDes.addView(view);
		// Tapping the header clears the destination (districtId 0, adapter selection -1) and
		// reloads page 1 with the other current filters.
		tvNationName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dissmissPopu();
				pageIndex = 1;
				isPrice = true;
				checkedImage.setVisibility(View.GONE);
				tvNationName.setSelected(true);
				districtAdapter.setSelectItem(-1);
				districtAdapter.notifyDataSetInvalidated();
				districtId = 0;
				requestData(themeId, districtId, null,null,minBedRoomCount, maxBedRoomCount, sort);
			}
		});
		lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				dissmissPopu();
				pageIndex = 1;
				isPrice = true;
				checkedImage.setVisibility(View.GONE);
				tvNationName.setSelected(false);
				// Position 0 is the header, so position 3 maps to districtList index 2. Tapping
				// the row already selected clears the destination instead of sending it again.
				if((position-1) == districtAdapter.getSelectItem()){
					districtAdapter.setSelectItem(-1);
					districtId = 0;
				}else{
					districtAdapter.setSelectItem(position-1);
					districtId = districtList.get(position-1).getId();
				}
				districtAdapter.notifyDataSetInvalidated();
				requestData(themeId, districtId, null,null,minBedRoomCount, maxBedRoomCount, sort);
			}
		});

	}

	/**
	 * title排序
	 */
	private void initSortData() {
		
		// Tapping a sort entry marks it, closes the panel and reloads page 1 with that entry's
		// value as the order.
		View view = LayoutInflater.from(this).inflate(R.layout.sort_list, null);
		ListView lvContact = (ListView) view.findViewById(R.id.listView_supervisor);
		final SortAdapter adapter = new SortAdapter(sortList, this);
		lvContact.setAdapter(adapter);
		// 添加到排序layout中
		viewSort.addView(view);
		// Entry 0 is marked at start while sort stays null, so requests carry no order until an
		// entry is tapped.
		adapter.setSelectedPosition(0);
		lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				dissmissPopu();
				pageIndex = 1;
				isPrice = true;
				sort = sortList.get(position).getVal();
				requestData(themeId, districtId, null,null,minBedRoomCount, maxBedRoomCount, sort);

			}
		});

	}

	/**
	 * title预算
	 */
	private void initPriceData2() {
		View view = LayoutInflater.from(this).inflate(R.layout.view_screen_item,null);
		final TextView tvBedroomNum = (TextView) view.findViewById(R.id.tvBedroomNum);
		GridView gridView = (GridView) view.findViewById(R.id.PriceGridview);
		Button btnScreen = (Button) view.findViewById(R.id.btnScreen);
		Button btnClear = (Button) view.findViewById(R.id.clear);
		priceAdapter = new PriceAdapter(this, priceList);
		gridView.setAdapter(priceAdapter);
		priceAdapter.setSelectedPosition(0);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				priceAdapter.setSelectedPosition(position);
				priceAdapter.notifyDataSetInvalidated();
				if (position == 0) {
					price_range = 0;
				} else {
					price_range = priceList.get(position).getVal();
				}
			}
		});
		final SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean arg2) {
				tvBedroomNum.setText("卧室：" + progress);
				minBedRoomCount = progress;
			}
		});
		btnScreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dissmissPopu();
				pageIndex = 1;
				isPrice = true;
				requestData(themeId, districtId, null,null,minBedRoomCount, maxBedRoomCount, sort);
			}
		});
		btnClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dissmissPopu();
				minBedRoomCount = 0;
				price_range = 0;
				sort = null;
				seekBar.setProgress(0);
				priceAdapter.setSelectedPosition(0);
				priceAdapter.notifyDataSetInvalidated();
				districtAdapter.setSelectItem(-2);
				districtAdapter.notifyDataSetInvalidated();
				districtId = 0;
				isRefresh = true;
				pageIndex = 1;
				requestData(themeId, districtId, null,null,minBedRoomCount, maxBedRoomCount, sort);
			}
		});
		// 添加到预算layout中
		viewPrice.addView(view);

	}

	/**
	 * title预算
	 */
	private void initPriceData() {

		// The price panel is backed by priceList, whose entry 0 is the 不限 entry added in
		// requestData.
		View view = LayoutInflater.from(this).inflate(R.layout.layout_des_foot_price, null);
		final ListView listView = (ListView) view.findViewById(R.id.des_price_list_view);
		priceAdapter = new PriceAdapter(this, priceList);
		listView.setAdapter(priceAdapter);
		priceAdapter.setSelectedPosition(0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				priceAdapter.setSelectedPosition(position);
				priceAdapter.notifyDataSetInvalidated();
				// Position 0 sends no price filter. Any other position sends that entry's value,
				// e.g. position 2 sends the value of the second server entry.
				if (position == 0) {
					price_range = 0;
				} else {
					price_range = priceList.get(position).getVal();
				}
				dissmissPopu();
				pageIndex = 1;
				isPrice = true;
				requestData(themeId, districtId,null,null,minBedRoomCount, maxBedRoomCount, sort);
			}
		});
		// 添加到预算layout中
		viewPrice.addView(view);

	}

	/**
	 * title卧室
	 */
	private void initBedroom() {
		// The bars only update the label and the min and max fields. The request goes out when the
		// confirm button is tapped.
		View view = LayoutInflater.from(this).inflate(R.layout.layout_des_foot_bedroom, null);
		final TextView tvBedroomNum = (TextView) view.findViewById(R.id.bedroom_num_tv);
		// The label starts as 0-10个 before any bar moves. maxBedRoomCount is still 0 then, so no
		// upper bound is sent.
		tvBedroomNum.setText(Html.fromHtml(Integer.toString(0)+ "<font color=#616161>-</font> "+ Integer.toString(10) + "<font color=#616161>个</font> "));
		// 确定
		Button bedNumBt = (Button) view.findViewById(R.id.bedroom_num_button);
		bedNumBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dissmissPopu();
				pageIndex = 1;
				isPrice = true;
				requestData(themeId, districtId, null,null,minBedRoomCount, maxBedRoomCount, sort);
			}
		});
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.bedroom_num_seek);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean arg2) {
				tvBedroomNum.setText(Html.fromHtml(Integer.toString(progress)
						+ "<font color=#616161>-10个</font> "));
				// This bar sets only the minimum, and the maximum keeps its last value.
				minBedRoomCount = progress;
			}
		});
		RangeSeekBar<Integer> rangeSeekBar = (RangeSeekBar<Integer>) view.findViewById(R.id.bedroom_num_range_seek);
		// Values arrive while dragging, so the label follows the thumbs live.
		rangeSeekBar.setNotifyWhileDragging(true);
		rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                tvBedroomNum.setText(Html.fromHtml(Integer.toString(minValue)
                        + "<font color=#616161>-</font> " + Integer.toString(maxValue)
                        + "<font color=#616161>个</font> "));
                // Moving the range to 2 and 4 stores 2 and 4 here, and requestData later sends
                // them doubled.
                minBedRoomCount = minValue;
                maxBedRoomCount = maxValue;
            }
        });
		// 添加到卧室layout中
		viewBedroom.addView(view);

	}
	
	
	@Override
	public void onClick(View v) {
		Log.e("VillaList","onclick id="+v.getId());
		
		// A tab tap toggles its panel through showPopu. The title's left button closes the screen,
		// and its right icon opens SearchActivity.
		switch (v.getId()) {
		case R.id.tvSort:
			showPopu(TAB_SORT);
			break;
		case R.id.btnLeft:
			finish();
			break;
		case R.id.ivImageRight:
			gotoActivity(SearchActivity.class);
			break;
		case R.id.destination_black_transparent_bg:
			dissmissPopu();
			clearButton();
			break;
		case R.id.tvDistrict:
			showPopu(TAB_DESTINATION);
			break;
		case R.id.des_foot_price_layout:
			showPopu(TAB_PRICE);
			break;
		case R.id.des_foot_bedroom_layout:
			showPopu(TAB_BEDROOM);
			break;
		default:
			break;
		}
	}

	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Positions are offset by one against villaList, so tapping position 1 opens
			// villaList[0]. The villa's id and title go to VillaDetailsActivity in the bundle.
			VillaBean villaBean = villaList.get(position-1);
			Bundle bundle=new Bundle();
			bundle.putInt("villaDetailsId", villaBean.getId());
			bundle.putString("villaDeatailsName", villaBean.getTitle());
			gotoActivity(VillaDetailsActivity.class, bundle);
		}
	};

	/**
	 * Ends both list spinners and stamps the refresh time as HH:mm. It is called from each
	 * response and from the delayed refresh and load-more runnables.
	 */
	private void onLoad() {
		villa_listView.stopRefresh();
		villa_listView.stopLoadMore();
		villa_listView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh waits 2 seconds on mHandler, then reloads page 1 with destination,
		// bedroom range and order left out. price_range still goes with it.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				if (NetUtil.checkNet(VillaListActivity.this)) {
					isRefresh = true;
					pageIndex = 1;
					onLoad();
					requestData(themeId, 0, null,null,0,0, null);
				} else {
					dataManager.showToast(R.string.NoSignalException);
				}
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				if (NetUtil.checkNet(VillaListActivity.this)) {
					// Skipped once isComplete is set by a response whose pageTotal does not exceed
					// the page fetched. pageIndex already points at the next page.
					if (!isLoad && !isComplete) {
						isLoadMore = true;
						// The next page is asked with the filters of the request that loaded the list shown.
						requestData(themeId, lastDestination, null,null,lastMinBedRoomCount, lastMaxBedRoomCount, lastOrder);
					}
				} else {
					dataManager.showToast(R.string.NoSignalException);
				}
				// Runs in every branch, so the footer spinner stops even when no request is sent.
				onLoad();
			}
		}, 2000);
	}

	/**
	 * 恢复初始状态
	 */
	private void clearButton() {
		// Only colours change here. Panel visibility and show_tab are left to showPopu and
		// dissmissPopu.
		districtImage.setImageResource(R.drawable.ic_des_foot_des);
		districtText.setTextColor(Color.parseColor("#444444"));
		
		priceImage.setImageResource(R.drawable.ic_des_foot_price);
		priceText.setTextColor(Color.parseColor("#444444"));
		
		sortImage.setImageResource(R.drawable.ic_des_foot_sort);
		sortText.setTextColor(Color.parseColor("#444444"));
		
		bedroomImage.setImageResource(R.drawable.ic_des_foot_bed);
		bedroomText.setTextColor(Color.parseColor("#444444"));

	}

	/**
	 * Toggles one panel. Any other open panel slides out first. The chosen panel then closes if it
	 * was open (show_tab back to 0), or else slides in with the orange highlight and the dimmed
	 * background. Example: with sort open (4), tapping price closes sort, finds show_tab is not 2
	 * and opens price, leaving show_tab at 2.
	 */
	private void showPopu(int tab_type) {

		switch (tab_type) {
		// destination
		case 1:
			if (show_tab == TAB_PRICE) {
				viewPrice.startAnimation(popuOut);
				viewPrice.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			} else if (show_tab == TAB_SORT) {
				viewSort.startAnimation(popuOut);
				viewSort.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			} else if (show_tab == TAB_BEDROOM) {
				viewBedroom.startAnimation(popuOut);
				viewBedroom.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			}
			// The block above leaves show_tab unchanged, so this still tells whether the
			// destination panel itself was open.
			if (show_tab == TAB_DESTINATION) {
				viewDes.startAnimation(popuOut);
				viewDes.setVisibility(View.INVISIBLE);
				show_tab = 0;
				transparentBg.setVisibility(View.GONE);
				clearButton();
			} else {
				viewDes.startAnimation(popuIn);
				viewDes.setVisibility(View.VISIBLE);
				show_tab = TAB_DESTINATION;
				districtImage.setImageResource(R.drawable.ic_des_foot_des_sel);
				districtText.setTextColor(Color.parseColor("#f39800"));
				// 背景透明
				transparentBg.setVisibility(View.VISIBLE);
			}
			break;
		// 预算
		case 2:
			if (show_tab == TAB_DESTINATION) {
				viewDes.startAnimation(popuOut);
				viewDes.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			} else if (show_tab == TAB_SORT) {
				viewSort.startAnimation(popuOut);
				viewSort.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			} else if (show_tab == TAB_BEDROOM) {
				viewBedroom.startAnimation(popuOut);
				viewBedroom.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			}
			// The same toggle as for destination, applied to the price panel.
			if (show_tab == TAB_PRICE) {
				viewPrice.startAnimation(popuOut);
				viewPrice.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
				show_tab = 0;
			} else {
				viewPrice.startAnimation(popuIn);
				viewPrice.setVisibility(View.VISIBLE);
				show_tab = TAB_PRICE;
				priceImage.setImageResource(R.drawable.ic_des_foot_price_sel);
				priceText.setTextColor(Color.parseColor("#f39800"));
				transparentBg.setVisibility(View.VISIBLE);
			}
			break;
		// 卧室
		case 3:
			if (show_tab == TAB_DESTINATION) {
				viewDes.startAnimation(popuOut);
				viewDes.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			}else if (show_tab == TAB_PRICE) {
				viewPrice.startAnimation(popuOut);
				viewPrice.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			}else if (show_tab == TAB_SORT) {
				viewSort.startAnimation(popuOut);
				viewSort.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			}
			// The same toggle, applied to the bedroom panel.
			if (show_tab == TAB_BEDROOM) {
				viewBedroom.startAnimation(popuOut);
				viewBedroom.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				show_tab = 0;
				clearButton();
			} else {
				viewBedroom.startAnimation(popuIn);
				viewBedroom.setVisibility(View.VISIBLE);
				show_tab = TAB_BEDROOM;
				bedroomImage.setImageResource(R.drawable.ic_des_foot_bed_sel);
				bedroomText.setTextColor(Color.parseColor("#f39800"));
				transparentBg.setVisibility(View.VISIBLE);
			}
			break;
		// sort
		case 4:
			if (show_tab == TAB_DESTINATION) {
				viewDes.startAnimation(popuOut);
				viewDes.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			}else if (show_tab == TAB_PRICE) {
				viewPrice.startAnimation(popuOut);
				viewPrice.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			}else if (show_tab == TAB_BEDROOM) {
				viewBedroom.startAnimation(popuOut);
				viewBedroom.setVisibility(View.INVISIBLE);
				transparentBg.setVisibility(View.GONE);
				clearButton();
			}
			// The same toggle, applied to the sort panel.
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
				sortImage.setImageResource(R.drawable.ic_des_foot_sort_sel);
				sortText.setTextColor(Color.parseColor("#f39800"));
				transparentBg.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * Slides out whichever panel show_tab names and hides the background, leaving the tab
	 * highlight to clearButton. With nothing open it changes nothing.
	 */
	private void dissmissPopu() {
		switch (show_tab) {
		case TAB_DESTINATION:
			viewDes.startAnimation(popuOut);
			viewDes.setVisibility(View.INVISIBLE);
			show_tab = 0;
			transparentBg.setVisibility(View.GONE);
			break;
		case TAB_PRICE:
			viewPrice.startAnimation(popuOut);
			viewPrice.setVisibility(View.INVISIBLE);
			show_tab = 0;
			transparentBg.setVisibility(View.GONE);
			break;
		case TAB_BEDROOM:
			viewBedroom.startAnimation(popuOut);
			viewBedroom.setVisibility(View.INVISIBLE);
			show_tab = 0;
			transparentBg.setVisibility(View.GONE);
			break;
		case TAB_SORT:
			viewSort.startAnimation(popuOut);
			viewSort.setVisibility(View.INVISIBLE);
			show_tab = 0;
			transparentBg.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}
}
