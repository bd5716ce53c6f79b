/*
 * Drives the lower half of a villa details screen: a check-in/check-out picker on a collapsible
 * calendar and a list of room types with prices and reserve buttons. The host VillaDetailsActivity
 * calls onVillaDetailResponse once its data is loaded. That call seeds the dates and room list
 * and, when both dates are present, asks requestVillaPrice for prices. Taps on the date buttons
 * expand or collapse the calendar and move checkDateState between check-in, check-out and neither.
 * onDateSelected builds the chosen range and, after a short delay, shows it on the buttons and
 * refreshes prices. A reserve tap in RoomTypeAdapter opens MyOrderDetailActivity with that room's
 * bedroom, flag and the current dates.
 */
package com.solnelio.ui.villa;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.solnelio.R;
import com.solnelio.adapter.SearchVillaAdapter;
import com.solnelio.common.Const;
import com.solnelio.common.DataManager;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.ResultPriceBean;
import com.solnelio.model.SearchVillaBean;
import com.solnelio.ui.my.MyOrderDetailActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.view.CalenderOutlineLayout;
import com.solnelio.view.ClearEditText;
import com.solnelio.view.HorizontalPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, date-selected and month-changed listener and registers with the host
 * activity to receive the villa details callback.
 */
public class VillaDetailsBottomFragment extends Fragment implements View.OnClickListener, Const, OnDateSelectedListener, OnMonthChangedListener,VillaDetailsActivity.VillaResponseListener {
	private static String TAG = "villaapp VillaDetailsBottomFragment";
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private static final int mainLayoutID = 55;
	private static final int calLayoutID = 55;
	private static final int caltitleLayoutID = 66;

	/**
	 * Per-day markers stored in timeMap and calendarDayMap; a day marked TIME_NO_ROOM stops a
	 * range from being walked past it.
	 */
	private static final int TIME_NO_ROOM = 1;
	private static final int TIME_STARTED = 2;
	private static final int TIME_ENDED = 3;
	private static final int TIME_SELECTED = 4;
	private VillaDetailsActivity villaDetailsActivity;
	private DataManager dataManager;

	private Button btn_indate;
	private Button btn_outdate;
	private LinearLayout btn_select_date;
	private LinearLayout calenderFrameLayout;
	private MaterialCalendarView materialCalendarView;
	private RecyclerView roomTypeRecycler;
	private ArrayList<SearchVillaBean> searchVillList;
	private HorizontalPicker horizontalPicker;

	private Button btn_clear;
	private Button btn_search;
	private ClearEditText edSerach;
	private CalenderOutlineLayout calendarOutLine;

	private String mParam1;
	private String mParam2;

	private SearchVillaAdapter searchAdapter;
	private List<String> personList;
	private String address_str;
	private int search_id;
	private int search_type;
	private boolean isSelected;

	private int calendarHeight;
	private int calendarTempHeight;
	private int roomTypeHeight;
	private int roomTypeItemHeight;

	private OnFragmentInteractionListener mListener;

	boolean bIsSelection = false;
	/**
	 * calSelected starts at the current time, so getCalendarStartDate copies it unless its millis
	 * are set to 0.
	 */
	private Calendar calStartDate = Calendar.getInstance();
	private Calendar calSelected = Calendar.getInstance(); // Selected Time
	private Calendar calToday = Calendar.getInstance();
	private int iMonthViewCurrentMonth = 0;
	private int iMonthViewCurrentYear = 0;
	private int iFirstDayOfWeek = Calendar.MONDAY;
	private String destinaName;
	private  int bedRoomCount;

	private int calendarWidth =  0;
	/**
	 * Which date button is active: -1 means check-in, 1 means check-out and 0 means neither;
	 * setDateColor paints the active one in auth_bg and the rest black.
	 */
	private int checkDateState = 0;
	private boolean isCalendarExpanded = false;
	private boolean isCalendarInited = false;
	private boolean toExpandCalendar = true;
	private String startTime;
	private String endTime;
	private String start_date;
	private String end_date;
	/**
	 * Keyed by "yyyy-MM-dd" strings, while calendarDayMap holds the same markers keyed by
	 * CalendarDay.
	 */
	private HashMap<String, Integer> timeMap = new HashMap<>();
	private HashMap<String, Integer> recordTimeMap = new HashMap<>();
	private HashMap<CalendarDay, Integer> calendarDayMap = new HashMap<>();
	private CalendarDay startCalendarDay;
	private CalendarDay endCalendarDay;
	private int languageid;
	private int villaDetailsId;
	private int villaId;
	private List<ResultPriceBean> resultPriceList;
	private RoomTypeAdapter roomTypeAdapter;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a VillaDetailsActivity or this cast throws; onCreate uses this
		// reference, relying on onAttach running before it.
		villaDetailsActivity=(VillaDetailsActivity)context;
	}

	public static VillaDetailsBottomFragment newInstance(String param1, String param2) {
		VillaDetailsBottomFragment fragment = new VillaDetailsBottomFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public VillaDetailsBottomFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
		// Without this registration onVillaDetailResponse is never delivered here and the room
		// list stays empty.
		villaDetailsActivity.setVillaResponseListener(this);
		dataManager = DataManager.getInstance(villaDetailsActivity);
		villaDetailsId = villaDetailsActivity.getVillaDetailsId();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VillaDetailsBottomFragment"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VillaDetailsBottomFragment");
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (villaDetailsActivity!=null) {
			// Defaults to 0 when no language was chosen; a value of 3 makes requestVillaPrice add
			// lang=en.
			languageid = villaDetailsActivity.getSharedPreferences("language_choice", Context.MODE_PRIVATE).getInt("id", 0);
		}
}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_villa_details_bottom, container, false);
		btn_indate = (Button) view.findViewById(R.id.date_in);
		btn_outdate = (Button) view.findViewById(R.id.date_out);
		btn_indate.setOnClickListener(this);
		btn_outdate.setOnClickListener(this);
		btn_select_date = (LinearLayout) view.findViewById(R.id.dateLayout);
		btn_select_date.setOnClickListener(this);
		calenderFrameLayout = (LinearLayout) view.findViewById(R.id.calendar_frame_layout);
		// Runs once before the first draw: it records the calendar's full measured height for
		// calendarExpandAnimation, then collapses the frame to 0 and removes itself so later
		// frames keep their animated height.
		calenderFrameLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				calendarHeight = calenderFrameLayout.getMeasuredHeight();
				ViewGroup.LayoutParams layoutParams = calenderFrameLayout.getLayoutParams();
				layoutParams.height = 0;
				calenderFrameLayout.setLayoutParams(layoutParams);
				calenderFrameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
		materialCalendarView = (MaterialCalendarView) view.findViewById(R.id.search_material_calendar);
		materialCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
		// getCalendarStartDate returns the calStartDate field itself, so adding one day here also
		// moves that field; the minimum selectable date becomes tomorrow.
		Calendar calendar = getCalendarStartDate();
		calendar.add(Calendar.DAY_OF_MONTH,1);
		materialCalendarView.state().edit().setMinimumDate(calendar).commit();//Set the starting date of the calendar view

		materialCalendarView.setSelectionColor(getResources().getColor(R.color.auth_bg));
		// Multiple selection lets every night between check-in and check-out be highlighted at
		// once.
		materialCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
		materialCalendarView.setTileSize((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,getResources().getDisplayMetrics())));
		materialCalendarView.setOnDateChangedListener(this);//Selected date
		materialCalendarView.setOnMonthChangedListener(this);//Flip month
		roomTypeRecycler = (RecyclerView) view.findViewById(R.id.room_types);
		roomTypeItemHeight = (int)getResources().getDimension(R.dimen.room_type_item_height);
		initData();
		return view;
	}

	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dateLayout:
			case R.id.date_in:
				// The first tap expands the calendar, and a later tap on a collapsed calendar
				// re-expands it. When the calendar is open with check-in already active, the tap
				// collapses it and clears the active button instead. In every other case the code
				// falls through to make check-in the active button.
				if(!isCalendarInited) {
					getHome_state();
					isCalendarInited = true;
					toExpandCalendar = true;
				} else if (!isCalendarExpanded){
					toExpandCalendar = true;
					calendarExpandAnimation(true);

				} else if (checkDateState == -1 && isCalendarExpanded) {
					toExpandCalendar = false;
					calendarTempHeight = calenderFrameLayout.getMeasuredHeight();
					// The frame may have grown since it was first measured, for example when a
					// month needs an extra row; keeping the larger height makes the next expansion
					// reach the full size.
					if(calendarTempHeight > calendarHeight){
						calendarHeight = calendarTempHeight;
					}
					calendarExpandAnimation(false);
					checkDateState = 0;
					setDateColor();
					break;
				}

				if (checkDateState == 0) {
					checkDateState = -1;
				} else if (checkDateState == 1) {
					checkDateState = -1;
					setDateColor();
				}
				setDateColor();
				break;
			case R.id.date_out:
				// Mirrors the check-in branch, but it toggles on checkDateState 1 and makes
				// check-out the active button.
				if(!isCalendarInited) {
					initCalenderData();
					isCalendarInited = true;
				} else if (!isCalendarExpanded){
					toExpandCalendar = true;
					calendarExpandAnimation(true);

				} else if (checkDateState == 1 && isCalendarExpanded) {
					toExpandCalendar = false;
					calendarTempHeight = calenderFrameLayout.getMeasuredHeight();
					if (calendarTempHeight > calendarHeight) {
						calendarHeight = calendarTempHeight;
					}
					calendarExpandAnimation(false);
					checkDateState = 0;
					setDateColor();
					break;
				}

				if (checkDateState == 0) {
					checkDateState = 1;
				} else if (checkDateState == -1) {
					checkDateState = 1;
					setDateColor();
				}
				setDateColor();
				break;
		}
	}

	@Override
	public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
		Date myDate = date.getDate();
		String myDateStr = DateUtil.dateToString("yyyy-MM-dd",myDate);
		// Covers the current day and earlier ones, since calToday holds the current time and the
		// start of today is before it.
		if (myDate.before(calToday.getTime())) {
			dataManager.showToast("请不要选择今天或者今天之前的日期");//Please don't choose today or the day before today
		} else if(TextUtils.isEmpty(startTime)) {
			startTime = myDateStr;
			timeMap.put(myDateStr, TIME_STARTED);
			startCalendarDay = date;
			calendarDayMap.put(date, TIME_STARTED);
			checkDateState = 1;
			start_date = startTime;
			btn_indate.setText(start_date);
			setDateColor();
		} else if(checkDateState != 1) {
			timeMap.clear();
			timeMap = recordTimeMap;
			toExpandCalendar = false;
			startCalendarDay = date;
			materialCalendarView.clearSelection();
			materialCalendarView.setDateSelected(startCalendarDay,true);
			startTime = myDateStr;

			timeMap.put(myDateStr, TIME_STARTED);


			calendarDayMap.put(date, TIME_STARTED);

			checkDateState = 1;
			setDateColor();
			start_date = startTime;
			btn_indate.setText(start_date);
		} else if(checkDateState != -1) {
			// Both dates are moved to the start of their day so the difference is counted in whole
			// days.
			endCalendarDay = date;
			Calendar startCal = Calendar.getInstance();
			startCal.setTime(DateUtil.stringToDate("yyyy-MM-dd",startTime));
			startCal.set(Calendar.HOUR, 0);
			startCal.set(Calendar.MINUTE, 0);
			startCal.set(Calendar.SECOND, 0);
			startCal.set(Calendar.MILLISECOND, 0);
			Calendar endCal = Calendar.getInstance();
			endCal.setTime(myDate);
			endCal.set(Calendar.HOUR, 0);
			endCal.set(Calendar.MINUTE, 0);
			endCal.set(Calendar.SECOND, 0);
			endCal.set(Calendar.MILLISECOND, 0);
			HashMap<String, Integer> tempTimeMap = new HashMap<>();
			// Accepts check-out only if it is at least one day after check-in. For example, a
			// check-in on the 10th and a check-out on the 11th differ by 86,400,000 ms and pass,
			// while the same day gives 0 and falls to the else branch.
			if (startCal.compareTo(endCal) < 0 && (endCal.getTimeInMillis()-startCal.getTimeInMillis()) >=
					24*60*60*1000) {
				timeMap.clear();
				timeMap = recordTimeMap;
				materialCalendarView.clearSelection();
				materialCalendarView.setDateSelected(endCalendarDay, true);
				// Marks each night from check-in up to, but not including, check-out. The walk
				// stops at the first day that timeMap marks TIME_NO_ROOM, and the days before it
				// stay selected.
				while (startCal.compareTo(endCal) < 0) {
					String dateStr = DateUtil.dateToString("yyyy-MM-dd",startCal.getTime());
					if (timeMap.containsKey(dateStr) && timeMap.get(dateStr) == TIME_NO_ROOM) {
						dataManager.showToast("您选择的日期中，" + dateStr + "这一天没有房间，请重新选择！");
						break;
					} else {
						tempTimeMap.put(dateStr, TIME_SELECTED);
						calendarDayMap.put(new CalendarDay(startCal), TIME_SELECTED);
						materialCalendarView.setDateSelected(new CalendarDay(startCal), true);
					}

					startCal.add(Calendar.DAY_OF_MONTH, 1);
				}
				// Start and end markers are written after the walk so they override the
				// TIME_SELECTED value at the check-in day.
				endTime = myDateStr;
				timeMap.putAll(tempTimeMap);
				timeMap.put(startTime, TIME_STARTED);
				timeMap.put(endTime, TIME_ENDED);
				calendarDayMap.put(startCalendarDay, TIME_STARTED);
				calendarDayMap.put(endCalendarDay, TIME_ENDED);
				toExpandCalendar = false;

				// The 500 ms delay lets the selected range stay visible before the button texts
				// are updated and the calendar collapses. The runnable uses the fragment's
				// resources, so it does nothing once the fragment is detached.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isAdded()) {
							return;
						}
						start_date = startTime;
						end_date = endTime;
						btn_indate.setText(start_date);
						btn_outdate.setText(end_date);
						btn_outdate.setTextColor(getResources().getColor(R.color.black));
						btn_indate.setTextColor(getResources().getColor(R.color.black));
						// The room rows book with the new range, so their dates and prices follow it.
						if (roomTypeAdapter != null) {
							roomTypeAdapter.setTime(start_date, end_date);
							// Rebuilds the bedroom parameter as "bedroom:flag" pairs joined by
							// commas, so two rows (2, 1) and (3, 0) give "2:1,3:0".
							String bedroom = "";
							for (ResultPriceBean price : resultPriceList) {
								bedroom = bedroom + (bedroom.isEmpty() ? "" : ",") + price.getBedroom() + ":" + price.getFlag();
							}
							requestVillaPrice(bedroom);
						}
						// Resetting to 0 clears both highlights before the calendar collapses.
						checkDateState = 0;
						setDateColor();
						calendarExpandAnimation(false);
					}
				}, 500);

			} else {
				dataManager.showToast("退房日期不能早于入住日期！");//"Check-out date can't be earlier than check-in date!
				materialCalendarView.setDateSelected(date, false);
				materialCalendarView.setDateSelected(startCalendarDay, true);
			}


		}
	}

	@Override
	public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
	}

	@Override
	public void onVillaDetailResponse() {
		// The activity's list replaces the fresh ArrayList at once; the adapter and
		// requestVillaPrice both work on that same list object.
		resultPriceList = new ArrayList<>();
		resultPriceList = villaDetailsActivity.getResultPriceList();
		start_date = villaDetailsActivity.getStart_time();
		end_date = villaDetailsActivity.getEnd_time();
		// Without both dates the buttons show today and two days ahead, but start_date and
		// end_date stay empty, so no price request is sent.
		if(TextUtils.isEmpty(start_date) || TextUtils.isEmpty(end_date)) {
			btn_indate.setText(getTodayDate());
			btn_outdate.setText(getTheDayDate());
		} else {
			btn_indate.setText(start_date);
			btn_outdate.setText(end_date);
		}
		roomTypeAdapter = new RoomTypeAdapter(resultPriceList);
		roomTypeAdapter.setTime(start_date,end_date);
		roomTypeAdapter.setVillaInfo(villaDetailsActivity.getVillaName(), villaDetailsId);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(villaDetailsActivity, LinearLayoutManager.VERTICAL, false);
			roomTypeRecycler.setLayoutManager(layoutManager);
			roomTypeRecycler.setAdapter(roomTypeAdapter);
		// Both dates are known here, so prices are fetched for every room row in one request.
		if(start_date!=null && (!TextUtils.equals(start_date,""))&&end_date!=null && (!TextUtils.equals(end_date,""))) {
			roomTypeAdapter.setTime(start_date,end_date);
			String bedroom = "";
			for(int i = 0;i<resultPriceList.size(); i++) {
				if(i == 0) {
					bedroom = resultPriceList.get(i).getBedroom() + ":" + resultPriceList.get(i).getFlag();
				} else {
					bedroom = bedroom + "," + resultPriceList.get(i).getBedroom() + ":" + resultPriceList.get(i).getFlag();
				}
			}
			requestVillaPrice(bedroom);
		}
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

	private void initData() {
	}
	private void getHome_state() {
		calendarExpandAnimation(true);
	}


	private void initCalenderData() {
		calStartDate =  getCalendarStartDate();
		getHome_state();
	}

	private void calendarArrowAnimation(boolean dateOut) {
		ValueAnimator valueAnimator;
		if(dateOut) {
			valueAnimator = ValueAnimator.ofFloat(0, 1);

		} else {
			valueAnimator = ValueAnimator.ofFloat(1, 0);
		}
		setDateColor();
		valueAnimator.setDuration(300);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float values = (float)animation.getAnimatedValue();
			}
		});
		valueAnimator.start();
	}
	/**
	 * isCalendarExpanded flips at the start rather than when the animation ends, so onClick sees
	 * the new state even during the 300 ms run.
	 */
	private void calendarExpandAnimation(boolean toExpand) {
		ValueAnimator valueAnimator;
		if(toExpand) {
			valueAnimator = ValueAnimator.ofFloat(0, 1);
			isCalendarExpanded = true;
		} else {
			valueAnimator = ValueAnimator.ofFloat(1, 0);
			isCalendarExpanded = false;
		}

		valueAnimator.setDuration(300);
		valueAnimator.setInterpolator(new AccelerateInterpolator());

		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float values = (float)animation.getAnimatedValue();
				// Height is calendarHeight scaled by the animated fraction; for example 800 px at
				// 0.5 gives 400 px. The cast requires the frame's parent to be a RelativeLayout.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) calenderFrameLayout.getLayoutParams();
				layoutParams.height = (int) (calendarHeight*values);
				calenderFrameLayout.setLayoutParams(layoutParams);
			}
		});
		valueAnimator.start();
	}

	private void setDateColor() {

		if (checkDateState == 0) {
			btn_outdate.setTextColor(getResources().getColor(R.color.black));
			btn_indate.setTextColor(getResources().getColor(R.color.black));
		} else if (checkDateState == -1) {
				btn_outdate.setTextColor(getResources().getColor(R.color.black));
				btn_indate.setTextColor(getResources().getColor(R.color.auth_bg));

		} else if (checkDateState == 1) {
				btn_outdate.setTextColor(getResources().getColor(R.color.auth_bg));
				btn_indate.setTextColor(getResources().getColor(R.color.black));
		}
	}
	/**
	 * Refreshes calToday to now, which onDateSelected uses as the cutoff for past days, and sets
	 * calStartDate from calSelected, or from now when calSelected is 0; Monday is the first day of
	 * the week for both.
	 */
	private Calendar getCalendarStartDate()
	{
			calToday.setTimeInMillis(System.currentTimeMillis());
			calToday.setFirstDayOfWeek(iFirstDayOfWeek);

			if(calSelected.getTimeInMillis() == 0) {
				calStartDate.setTimeInMillis(System.currentTimeMillis());
				calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
			} else {
				calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
				calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
			}

		return calStartDate;

	}

	/**
	 * Month and day are not zero-padded, so the third month gives "3" rather than "03".
	 */
	private String getTodayDate() {
		Calendar calendar = Calendar.getInstance();
		String year = ""+calendar.get(Calendar.YEAR);
		String month = ""+(calendar.get(Calendar.MONTH)+1);
		String day = ""+calendar.get(Calendar.DAY_OF_MONTH);
		String data = year+"-"+month+"-"+day;
		return data;
	}
	private String getTheDayDate() {
		Calendar calendar = Calendar.getInstance();
		// The placeholder check-out is two days after today.
		calendar.add(Calendar.DAY_OF_MONTH, 2);
		String year = ""+calendar.get(Calendar.YEAR);
		String month = ""+(calendar.get(Calendar.MONTH)+1);
		String day = ""+calendar.get(Calendar.DAY_OF_MONTH);
		String data = year+"-"+month+"-"+day;
		return data;
	}

	/**
	 * Sends a GET with the villa id, the current start_date and end_date, and the bedroom pairs;
	 * callers must set both dates before calling it.
	 */
	private void requestVillaPrice(String bedroom) {
		HashMap<String, String> params = new HashMap<>();
		params.put("pid", villaDetailsId + "");
		params.put("start", start_date);
		params.put("end", end_date);
		params.put("bedroom", bedroom);

		if(languageid == 3){
			params.put("lang", "en");
		}


		VolleyUtil volleyUtil = new VolleyUtil();
		volleyUtil.httpGet(getContext(), "https://api.villas.example/villa_time_price", params, new HttpListener() {
			@Override
			public void onResponseJson(JSONObject response) {
				super.onResponseJson(response);
				// An empty or missing data field leaves the list and adapter unchanged.
				if(!TextUtils.isEmpty(response.getString("data"))) {
					List<ResultPriceBean> templist = JSON.parseArray(response.getString("data"), ResultPriceBean.class);
					// Clears and refills the list in place because the adapter and the
					// date-selection path both hold this same list object.
					resultPriceList.clear();
					resultPriceList.addAll(templist);
					roomTypeAdapter.setResultPriceList(resultPriceList);
					roomTypeAdapter.notifyDataSetChanged();
					ViewGroup.LayoutParams layoutParams = roomTypeRecycler.getLayoutParams();
					// Sets the list to a fixed 500 px height after each successful load, whatever
					// the number of rows.
					layoutParams.height = 500;
					roomTypeRecycler.setLayoutParams(layoutParams);
				}
			}

			@Override
			public void onError(String error) {
				super.onError(error);

			}
		}, true);
	}
	/**
	 * Binds each ResultPriceBean to a price row. It uses the fragment's host activity for
	 * inflation, toasts and starting the order screen.
	 */
	class RoomTypeAdapter extends RecyclerView.Adapter<RoomTypeAdapter.RoomTypeHolder> {
		private Activity activity;

		private List<ResultPriceBean> resultPriceList;
		private ResultPriceBean bean;
		private String start_time;
		private String end_time;
		private int villaId;
		private String villaName;

		/**
		 * Keeps the given list by reference, so changes made to it elsewhere show after
		 * notifyDataSetChanged.
		 */
		public RoomTypeAdapter(List<ResultPriceBean> resultPriceList) {
			this.resultPriceList = resultPriceList;
			this.activity = villaDetailsActivity;
		}
		public void setTime(String start_time,String end_time) {
			this.start_time = start_time;
			this.end_time = end_time;
		}
		public void setResultPriceList(List<ResultPriceBean> resultPriceList) {
			this.resultPriceList = resultPriceList;
		}
		public void setVillaInfo(String villaName,int id) {
			this.villaId = id ;
			this.villaName = villaName;
		}
		@Override
		public RoomTypeAdapter.RoomTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LinearLayout linearLayout = (LinearLayout) villaDetailsActivity.getLayoutInflater().inflate(R.layout.villa_price_item, parent, false);
			RoomTypeHolder roomTypeHolder = new RoomTypeHolder(linearLayout);
			return roomTypeHolder;
		}

		@Override
		public void onBindViewHolder(final RoomTypeAdapter.RoomTypeHolder holder, int position) {
			bean = resultPriceList.get(position);
			// the click handler must use this row's item, not the last bound one
			final ResultPriceBean itemBean = bean;
			holder.tv_bedroomCount.setText(bean.getBedroom() + "卧室");
			holder.tv_perPrice.setText("￥" + bean.getPer_price() + "/晚");
			holder.tv_maxPerson.setText("最多入住" + bean.getMax_person() + "人");
			holder.tv_minDays.setText("最少入住" + bean.getMini_stay() + "天");
			holder.tv_days.setText(bean.getDay_diff() + "晚总共");
			// getTotal must parse as an integer; a total of 0 shows the customer service message
			// instead of a price.
			if(Integer.parseInt(bean.getTotal()) != 0) {
				holder.tv_newPrice.setText("￥" + bean.getTotal());
			} else {
				holder.tv_newPrice.setText("价格详情请咨询客服");
			}

			holder.btn_reserve.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Blocks booking when the range has fewer nights than the room's minimum stay,
					// for example 2 nights against a minimum of 3.
					if(Integer.parseInt(itemBean.getDay_diff())<Integer.parseInt(itemBean.getMini_stay())) {
						DataManager.getInstance(activity).showToast("选择入住时间少于最短入住时间,请重新选择时间！");
					} else {
						Intent intent = new Intent();
						intent.putExtra("villaName",villaName);
						// villaId and villaName come from setVillaInfo, called when the villa
						// details arrive.
						intent.putExtra("villaDetailsId",villaId);
						intent.putExtra("bedroom",itemBean.getBedroom());
						intent.putExtra("flag",itemBean.getFlag());
						intent.putExtra("start_time",start_time);
						intent.putExtra("end_time",end_time);
						intent.setClass(activity, MyOrderDetailActivity.class);
						activity.startActivity(intent);
					}
				}
			});

		}

		@Override
		public int getItemCount() {
			// A null list shows an empty list rather than failing.
			return resultPriceList == null ? 0 : resultPriceList.size();
		}

		/**
		 * Looks up the row's views once so binding does not search the layout again.
		 */
		class RoomTypeHolder extends RecyclerView.ViewHolder {
			TextView tv_bedroomCount;
			TextView tv_perPrice;
			TextView tv_maxPerson;
			TextView tv_minDays;
			TextView tv_days;
			TextView tv_newPrice;
			TextView btn_reserve;

			public RoomTypeHolder(View itemView) {
				super(itemView);
				tv_bedroomCount = (TextView) itemView.findViewById(R.id.tv_bedroomCount);
				tv_perPrice = (TextView) itemView.findViewById(R.id.tv_perPrice);
				tv_maxPerson = (TextView) itemView.findViewById(R.id.tv_maxPerson);
				tv_minDays = (TextView) itemView.findViewById(R.id.tv_minDays);
				tv_days = (TextView) itemView.findViewById(R.id.tv_days);
				tv_newPrice = (TextView) itemView.findViewById(R.id.tv_newPrice);
				btn_reserve = (TextView) itemView.findViewById(R.id.villa_reserve);
			}
		}
	}
}
