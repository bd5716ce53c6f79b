/*
 * Shows a villa's room types with prices for a check-in/check-out range, lets the user change the
 * range through a calendar screen, and opens either an order screen or a consult screen for the
 * tapped room. Sticky EventBus events feed in the initial price list, a bedroom key that triggers
 * a price request, meal combos and a selected combo. requestVillaPrice fetches prices, tags combo
 * rooms, refills the adapter and announces the result through RxBus. start_time and end_time
 * mirror the stored "checkin"/"checkout" values and are shared by the adapter, the request and the
 * order intent. typefrom 2 switches every step to an undated mode priced from
 * DateUtil.getCurrentDate().
 */
package com.solnelio.ui.villa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.EventModel.ComboEvent;
import com.solnelio.EventModel.OrderButtonStateEvent;
import com.solnelio.EventModel.RoomTypeInfoEvent;
import com.solnelio.EventModel.SlidingLayoutFinishEvent;
import com.solnelio.R;
import com.solnelio.adapter.ListRoomTypeAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.ComboModel;
import com.solnelio.model.ResultPriceBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.my.MyOrderConsultSubmitActivity;
import com.solnelio.ui.my.MyOrderDetailActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.solnelio.view.listview.ListViewInScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VillaRoomTypeFragment extends BaseFragment implements ListRoomTypeAdapter.RoomItemSelectedListener {

    /**
     * Fields are assigned directly on the new instance rather than through an arguments Bundle, so
     * they hold values only for fragments created through this method.
     */
    public static VillaRoomTypeFragment getInstance(VillaDetailsActivity mContext, String villaName, int villaId, int typeFrom) {
        VillaRoomTypeFragment sf = new VillaRoomTypeFragment();
        sf.typefrom = typeFrom;
        sf.villaId = villaId;
        sf.villaName = villaName;
        sf.mContext = mContext;
        return sf;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_villa_roominfo, null);
        unbinder = ButterKnife.bind(this, v);
        start_time = dataManager.readTempData("checkin");
        end_time = dataManager.readTempData("checkout");
        // Sticky MAIN-mode events already posted are delivered during this call on the main
        // thread, so a sticky price list replaces resultPriceList before initView builds the
        // adapter around it.
        EventBus.getDefault().register(this);

        initView();
        initData();
        return v;
    }

    private void initData() {

    }

    private void initView() {

        // -- 日期
        start_time = dataManager.readTempData("checkin");
        end_time = dataManager.readTempData("checkout");
        dateIn.setText(start_time);
        dateOut.setText(end_time);
        // Undated mode hides the pickers because its prices are requested from today and its dates
        // are derived from each room's day_diff when the room is tapped.
        if (typefrom == 2) {
            dateLayout.setVisibility(View.GONE);
        } else {
            dateLayout.setVisibility(View.VISIBLE);
        }
        // -- 房间类型列表
        listRoomTypeAdapter = new ListRoomTypeAdapter(resultPriceList, mContext);
        listRoomTypeAdapter.setTime(start_time,end_time);
        roomTypelistview.setAdapter(listRoomTypeAdapter);
        listRoomTypeAdapter.setRoomItemSelectedListener(this);
    }

    /**
     * The parameter type is Object, so every posted event reaches this method and is sorted by
     * instanceof. Each one is removed from the sticky store at the end, matched or not, so it is
     * consumed once and not replayed to later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataSynEvent(Object result) {

        // A bare List is taken as the room price list without checking its element type. Each tab
        // keeps its own copy: the dated and the undated tab price it for different days.
        if (result instanceof List) {
            resultPriceList = new ArrayList<>((List<ResultPriceBean>) result);

        }
        if (result instanceof RoomTypeInfoEvent) {

            bedroom = ((RoomTypeInfoEvent) result).getBedroom();

            // The bedroom key from the event becomes the "bedroom" query parameter; the list is
            // rebuilt when the response arrives.
            requestVillaPrice(bedroom);
        }

        if (result instanceof ComboEvent) {
            ComboEvent combo = (ComboEvent) result;
            // Combos accumulate across every ComboEvent; the next price response marks rooms whose
            // bedroom and flag match any of them as meals.
            mealLsit.addAll(combo.getMealLsit());
        }

        if (result instanceof ComboModel) {
            // Kept so the row with the same bedroom and flag is preselected after the next
            // successful price response.
            comboModelinfo = (ComboModel) result;
            LogUtil.d("========\u9009\u4e2d\u7684\u5957\u9910============" + comboModelinfo.toString());
        }
        EventBus.getDefault().removeStickyEvent(result);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void OnRoomItemSelected(int position) {
        LogUtil.d("======点击的======" + position);
        // -- 判断是否有房间
        if (resultPriceList.size() > 0) {
            // The bean is read from the adapter at the tapped position, which is the list the
            // adapter was last given.
            ResultPriceBean resultPrice = (ResultPriceBean) listRoomTypeAdapter.getItem(position);
            LogUtil.d("======发送======" + resultPrice.toString());
            MobclickAgent.onEvent(mContext, "DetailOrderEvent");
            Intent roomDetails = new Intent();
            roomDetails.putExtra("villaName", villaName);
            roomDetails.putExtra("villaDetailsId", villaId);

            if (resultPrice != null) {
                roomDetails.putExtra("bedroom", resultPrice.getBedroom());
                roomDetails.putExtra("flag", resultPrice.getFlag());
            }
            roomDetails.putExtra("selected_index", position);
            roomDetails.putExtra("diffdays", resultPrice.getDay_diff());
            // In undated mode the fields themselves are overwritten, so later requests and taps
            // use these dates. Example: day_diff "3" gives start today and end
            // DateUtil.getAfterDaysDate(3); a non-numeric day_diff makes Integer.valueOf throw.
            if (typefrom == 2) {
                roomDetails.putExtra("isSpecial", "1");
                roomDetails.putExtra("isNoDate", 1);
                // 从今天起算 day_diff 天
                start_time = DateUtil.getCurrentDate();
                end_time = DateUtil.getAfterDaysDate(Integer.valueOf(resultPrice.getDay_diff()));
            }
            roomDetails.putExtra("start_time", start_time);
            roomDetails.putExtra("end_time", end_time);


            //套餐
            if (resultPrice.getIsmeal() == 1) {
                roomDetails.putExtra("isSpecial", "1");
                resultPrice.getPackage_info();
                roomDetails.putExtra("packageinfo", resultPrice);
            }
            // -- 最少入住天数/如果最少入住天数不为空
            int min_days = 0;
            String mini_stay = resultPrice.getMini_stay();
            if (!TextUtils.isEmpty(mini_stay)) {
                // A decimal mini_stay is rounded up; a non-numeric one throws
                // NumberFormatException here.
                min_days = (int) Math.ceil(Double.parseDouble(mini_stay));
            }
            // --计算日期之间的天数
            int daysBetween = DateUtil.getDayOffset(start_time, end_time);
            // 总价不为0，且入住天数满足最少入住天数
            if (resultPrice.getTotal() != null && !resultPrice.getTotal().equals("0")
                    && daysBetween != 0 && min_days != 0 && daysBetween >= min_days) {

                roomDetails.setClass(mContext, MyOrderDetailActivity.class);
            } else {
                roomDetails.putExtra("checktime_disable", 1);
                roomDetails.setClass(mContext, MyOrderConsultSubmitActivity.class);
            }

            startActivity(roomDetails);
            // The row selection is cleared after launch so the list shows no pick when the user
            // returns, and SlidingLayoutFinishEvent is posted as a normal, non-sticky event.
            listRoomTypeAdapter.setCleanState();
            EventBus.getDefault().post(new SlidingLayoutFinishEvent());
        }
    }

    /**
     * After unbind the view fields are null, so a price response arriving later hits the
     * roomTypelistview null check and returns without touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Defaults only; onCreateView and initView replace both with the stored "checkin" and
     * "checkout" values.
     */
    private String start_time = DateUtil.getOneDayDate();
    private String end_time = DateUtil.getThreeDayDate();
    /**
     * Request code for the calendar launch; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int CODE_CALENDER = 1111;
    Unbinder unbinder;
    private ListRoomTypeAdapter listRoomTypeAdapter;
    /**
     * Rebuilt on each successful response with data and read by updateDate to build the bedroom
     * key for the next request.
     */
    private List<ResultPriceBean> resultPriceList = new ArrayList<>();
    private VillaDetailsActivity mContext;
    private int villaId;
    private String villaName;
    private String bedroom;
    private List<ComboModel> mealLsit = new ArrayList<>();
    private ComboModel comboModelinfo;
    private int typefrom;

    /**
     * New dates are shown, written back to the stored "checkin"/"checkout" values that initView
     * reads, and then used to re-price every listed room. A cancelled calendar or null data leaves
     * everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_CALENDER) {
            LogUtil.d("dateNull");
            if (data != null) {
                start_time = data.getStringExtra("start_time");
                end_time = data.getStringExtra("end_time");
                dateIn.setText(start_time);
                dateOut.setText(end_time);
                dataManager.saveTempData("checkin", start_time);
                dataManager.saveTempData("checkout", end_time);
                updateDate();
            }
        }
    }

    /**
     * Builds a comma-joined key of bedroom:flag pairs in list order. Example: rooms (bedroom "2",
     * flag "0") and ("3", "1") give "2:0,3:1"; an empty list sends an empty bedroom parameter.
     */
    private void updateDate() {
        listRoomTypeAdapter.setTime(start_time, end_time);
        // -- 请求房间信息
        String bedroom = "";
        for (int i = 0; i < resultPriceList.size(); i++) {
            if (i==0){
                bedroom = resultPriceList.get(i).getBedroom() + ":" + resultPriceList.get(i).getFlag();
            }else {
                bedroom = bedroom + "," + resultPriceList.get(i).getBedroom() + ":" + resultPriceList.get(i).getFlag();
            }

        }
        // The local bedroom shadows the field, so the field keeps the value from the last
        // RoomTypeInfoEvent.
        requestVillaPrice(bedroom);
    }

    @BindView(R.id.date_in)
    Button dateIn;
    @BindView(R.id.date_out)
    Button dateOut;
    @BindView(R.id.dateLayout)
    LinearLayout dateLayout;
    @BindView(R.id.choose_room_type_text)
    TextView chooseRoomTypeText;
    @BindView(R.id.villa_detail_bottom_noroom_reminder)
    TextView villaDetailBottomNoroomReminder;
    @BindView(R.id.room_types)
    ListViewInScrollView roomTypelistview;
    @BindView(R.id.villa_bottom_scroll)
    ScrollView villaBottomScroll;

    /**
     * All three views open the same calendar seeded with the current range, and its result returns
     * through CODE_CALENDER.
     */
    @OnClick({R.id.dateLayout, R.id.date_in, R.id.date_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dateLayout:
            case R.id.date_in:
            case R.id.date_out:
                Intent calender = new Intent(mContext, CalenderActivity.class);
                calender.putExtra("startTime", start_time);
                calender.putExtra("endTime", end_time);
                this.startActivityForResult(calender, CODE_CALENDER);
                break;
        }
    }

    /**
     * Undated mode always asks for DateUtil.getCurrentDate() to DateUtil.getOneDayDate(), ignoring
     * start_time and end_time. "lang" is sent only when languageid is 3; otherwise the parameter
     * is left out.
     */
    private void requestVillaPrice(String bedRoomAll) {

        Map<String, String> params = new HashMap<>();
        params.put("pid", villaId + "");
        if (typefrom == 2) {
            params.put("start", DateUtil.getCurrentDate());
            params.put("end", DateUtil.getOneDayDate());
        } else {
            params.put("start", start_time);
            params.put("end", end_time);
        }

        params.put("bedroom", bedRoomAll);

        if (mContext != null && mContext.languageid == 3) {
            params.put("lang", "en");
        }

        LogUtil.d("=====根据入住的时间获取房间的价格===" + params.toString());
        OkHttpUtils.getInstance().get().setUrl("https://api.stay-service.example/villa_time_price", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {

                LogUtil.d("========listRoomTypeAdapter===房间类型===" + response.toString());
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // A response with no parseable code is dropped entirely, including the RxBus
                    // notification below.
                    if (jsonObject != null && jsonObject.getInteger("code") != null) {
                        if (roomTypelistview == null) {
                            return;
                        }
                        if (jsonObject.getInteger("code") == Constants.SUCCEED) {
                            roomTypelistview.setVisibility(View.VISIBLE);
                            villaDetailBottomNoroomReminder.setVisibility(View.GONE);
                            String data = jsonObject.getString("data");
                            // A success with empty data keeps the old list and adapter contents
                            // but still shows the list.
                            if (!TextUtils.isEmpty(data)) {
                                resultPriceList.clear();
                                List<ResultPriceBean> resultPriceBeen = JSON.parseArray(jsonObject.getString("data"), ResultPriceBean.class);

                                // Each returned room is compared with every stored combo on
                                // bedroom and flag; a match sets ismeal 1, memo to the combo name
                                // and per_price to the combo price, and when several combos match,
                                // the last one wins.
                                if (mealLsit.size() > 0) {
                                    for (ResultPriceBean sub : resultPriceBeen) {
                                        String bedroom = sub.getBedroom();
                                        String flag = sub.getFlag();
                                        // 匹配到套餐的房型标记为套餐
                                        for (ComboModel comboModel : mealLsit) {
                                            String mealbedroom = comboModel.getBedroom();
                                            String mealflag = comboModel.getFlag();
                                            String mealprice = comboModel.getPrice();
                                            String mealname = comboModel.getName();
                                            if (bedroom.equals(mealbedroom) && flag.equals(mealflag)) {
                                                sub.setIsmeal(1);
                                                sub.setMemo(mealname);
                                                sub.setPer_price(mealprice);
                                            }
                                        }
                                    }
                                }


                                resultPriceList.addAll(resultPriceBeen);

                                listRoomTypeAdapter.setResultPriceList(resultPriceList);
                                // setSelect is called for every row whose bedroom and flag equal
                                // the selected combo's.
                                if (comboModelinfo != null) {
                                    for (int i = 0; i < resultPriceList.size(); i++) {

                                        ResultPriceBean sub = resultPriceList.get(i);

                                        String mealbedroom = comboModelinfo.getBedroom();
                                        String mealflag = comboModelinfo.getFlag();

                                        String bedroom = sub.getBedroom();
                                        String flag = sub.getFlag();
                                        if (mealflag.equals(flag) && mealbedroom.equals(bedroom)) {
                                            listRoomTypeAdapter.setSelect(i);
                                        }
                                    }
                                }

                                if (typefrom == 2) {
                                    listRoomTypeAdapter.setVillaTypeInfo("1");
                                }
                            }
                        } else {
                            // Any non-success code hides the list and shows the no-room reminder.
                            roomTypelistview.setVisibility(View.GONE);
                            villaDetailBottomNoroomReminder.setVisibility(View.VISIBLE);
                        }

                        // Sent after any response carrying a code, success or not, and only when
                        // RxBus has observers.
                        if (RxBus.getInstance().hasObservers()) {
                            RxBus.getInstance().send(new OrderButtonStateEvent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
            }
        });
    }
}
