/*
 * Shows the room types of one villa for a check-in/check-out range and sends the user on to
 * booking or consultation. onCreate reads the language choice and wires the views. initData then
 * settles the date range from the intent extras, or from the cached dates when both exist, and
 * posts the room-type request. Its response rebuilds the adapter through refreshRoomView, which
 * expands the first room and requests that room's rates. Rates are fetched per room and guest
 * count and stored on that room's bean, while the adapter's expanded and querying maps decide what
 * each row shows. Adapter callbacks open the brief, fee and guest-count dialogs, the
 * bookable-dates calendar, or bookingRoom, and a new range picked in the calendar screen is cached
 * and reloads everything.
 */
package com.solnelio.ui.villa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.adapter.ChooseGuestCountAdapter;
import com.solnelio.adapter.VillaNewRoomAdapter;
import com.solnelio.adapter.VillaNewRoomFeeAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.VillaNewRoomCanBookingDateBean;
import com.solnelio.model.VillaNewRoomDataBean;
import com.solnelio.model.VillaNewRoomEveryDayFeeBean;
import com.solnelio.model.VillaNewRoomRateTimeDataBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.my.MyOrderConsultSubmitActivity;
import com.solnelio.ui.my.MyOrderDetailActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.util.Screen;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 别墅 新房型主页面
 */
public class VillaNewRoomBookActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the date-picker screen opened from onClick; onActivityResult only acts on
     * results that carry this code.
     */
    private static final int CODE_CALENDER = 1111;
    /**
     * Every toast shown for a server error is kept here so the next error toast can cancel all
     * earlier ones before it appears.
     */
    private List<Toast> mToasts = new ArrayList<>();
    protected DataManager dataManager;

    private Toolbar toolbar;
    private TextView tvTitle;
    private Button dateIn;
    private Button dateOut;
    private TextView tvCheckTime;
    private LinearLayout vNoRoomTip;
    private TextView tvContactKefu;
    private RecyclerView recyclerRooms;
    private VillaNewRoomAdapter newRoomAdapter;

    /**
     * These defaults only hold until initData, which always overwrites both fields with the intent
     * extras or the cached dates.
     */
    private String start_time = DateUtil.getOneDayDate();
    private String end_time = DateUtil.getThreeDayDate();
    private int villaDetailsId;
    private String villaName;
    /**
     * Read from the "language_choice" preferences in read(); the value 3 makes every request add
     * lang=en.
     */
    public int languageid;
    private ArrayList<VillaNewRoomDataBean.DataBean> newRoomDataList;

    private LinearLayout vCheckTimeContent;
    /**
     * Guest count from the most recent pick in the guest-count dialog; refreshRoomView resets it
     * to 0, and 0 means "derive the default count from the room".
     */
    private int selectMaxGuest; //手动选择的最大人数
    /**
     * Maps an adapter position to the guest count picked for that room, so expanding the row again
     * re-queries with the same count; it is cleared whenever the room list is rebuilt.
     */
    private HashMap<Integer, Integer> manualGuestMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_villa_new_room_book);
        // read() must run before initData, because the room request reads languageid to decide
        // whether to send lang=en.
        read();
        initView();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // initData uses dataManager for cached dates and the token, so dataManager has to be
        // assigned before initData runs at the end of onCreate.
        dataManager = DataManager.getInstance(this);
        Screen.initScreen(this);
        tvTitle.setText(R.string.Book_immediately);

        initData();
    }

    private void read() {
        SharedPreferences sp = getSharedPreferences("language_choice", MODE_PRIVATE);
        languageid = sp.getInt("id", 0);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        dateIn = findViewById(R.id.date_in);
        dateOut = findViewById(R.id.date_out);
        tvCheckTime = findViewById(R.id.tv_checkTime);
        vNoRoomTip = findViewById(R.id.v_no_room_tip);
        tvContactKefu = findViewById(R.id.tv_contact_kefu);
        recyclerRooms = findViewById(R.id.recycler_rooms);
        vCheckTimeContent = findViewById(R.id.v_check_time_content);

        dateIn.setOnClickListener(this);
        dateOut.setOnClickListener(this);
        tvContactKefu.setOnClickListener(this);
        vCheckTimeContent.setOnClickListener(this);
    }

    private void initData() {
        // These extras are overwritten below when cached dates exist, so the cached dates win
        // when present.
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");

        //入离日期读取临时缓存的数据
        String cachedIn = dataManager.readTempData("checkin");
        String cachedOut = dataManager.readTempData("checkout");
        if (!TextUtils.isEmpty(cachedIn) && !TextUtils.isEmpty(cachedOut)) {
            start_time = cachedIn;
            end_time = cachedOut;
        }

        // Raises a persisted counter under "num" by one each time this screen's data is
        // initialised.
        int number = dataManager.readNumberDate("num");
        dataManager.saveNumberData("num", number + 1);
        villaDetailsId = getIntent().getIntExtra("villaDetailsId", 0);
        villaName = getIntent().getStringExtra("villaName");

        dateIn.setText(start_time);
        dateOut.setText(end_time);

        // The night count comes from the two date strings. For example, a check-in on the 1st and
        // a check-out on the 4th of the same month shows "共3晚".
        int diffdays = DateUtil.countDaysbyStringDate(start_time, end_time);
        tvCheckTime.setText("共" + diffdays + "晚");

        requestVillaDataInfo();
    }

    private void requestVillaDataInfo() {
        // Without a connection only a toast is shown, and the room list keeps whatever it showed
        // before.
        if (NetUtil.checkNet(this)) {
            requestData();
        } else {
            dataManager.showToast(R.string.NoSignalException);
        }
    }

    //请求接口数据
    private void requestData() {
        // Form parameters: the villa id as p_id, the date range, the token, and lang=en only when
        // the stored language id is 3.
        HashMap map = new HashMap();
        map.put("p_id", villaDetailsId + "");
        if (languageid == 3) {
            map.put("lang", "en");
        }
        map.put("checkin", start_time);
        map.put("checkout", end_time);
        map.put("token", dataManager.getToken());

        // Each success and error callback below cancels this loading dialog before it does
        // anything else.
        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl("https://api.stayhub.example/web/detail/getApiBedRoomTypeInfoByTime").formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                LogUtil.d("=====别墅房型详情数据=====" + response);
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();

                // Reapplies the locale stored under "whichLanguage" (1 simplified Chinese, 2
                // Taiwan, 3 English, 4 Japan) so later resource strings resolve in that language.
                // Any other value leaves the current locale in place, though updateConfiguration
                // still runs.
                if (dataManager.readNumberDate("whichLanguage") == 1) {
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                } else if (dataManager.readNumberDate("whichLanguage") == 2) {
                    configuration.locale = Locale.TAIWAN;
                } else if (dataManager.readNumberDate("whichLanguage") == 3) {
                    configuration.locale = Locale.ENGLISH;
                } else if (dataManager.readNumberDate("whichLanguage") == 4) {
                    configuration.locale = Locale.JAPAN;
                }
                resources.updateConfiguration(configuration, displayMetrics);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);//首先把字符串转成 JSONObject  对象
                // The status field is checked with fastjson first, and the full body is mapped
                // with Gson only on success.
                if (jsonObject.getInteger("code") == Constants.SUCCEED) {
                    // A fresh list on every success, so an empty or missing data array leads
                    // refreshRoomView to show the no-room tip.
                    newRoomDataList = new ArrayList<>();
                    VillaNewRoomDataBean newRoomDataBean = new Gson().fromJson(response, VillaNewRoomDataBean.class);
                    if (newRoomDataBean != null) {
                        List<VillaNewRoomDataBean.DataBean> data = newRoomDataBean.getData();
                        if (data != null && data.size() > 0) {
                            newRoomDataList.addAll(data);
                        }
                    }
                    refreshRoomView();
                } else {
                    // isDestroyed exists only from API 17. On older devices, or once the activity
                    // is destroyed, the server message is not shown at all.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!VillaNewRoomBookActivity.this.isDestroyed()) {
                            Toast toast = Toast.makeText(VillaNewRoomBookActivity.this, jsonObject.getString("msg"), 0);
                            // Earlier toasts are cancelled before the new one is shown, so the
                            // newest server message replaces any still on screen.
                            if (mToasts.size() > 0) {
                                for (Toast temp : mToasts) {
                                    if (temp != null) {
                                        temp.cancel();
                                    }
                                }
                            }
                            mToasts.add(toast);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                cancelProgressDialog();
                super.onError(error);
            }
        });
    }

    /**
     * Builds a new adapter on every call, so expanded rows and guest picks from the previous list
     * do not carry over.
     */
    private void refreshRoomView() {
        if (newRoomDataList != null && newRoomDataList.size() > 0) {
            vNoRoomTip.setVisibility(View.GONE);
            recyclerRooms.setVisibility(View.VISIBLE);
            newRoomAdapter = new VillaNewRoomAdapter(this.newRoomDataList);
            newRoomAdapter.setListener(new VillaNewRoomAdapter.Listener() {
                @Override
                public void queryCanBookingDate(VillaNewRoomRateTimeDataBean.DataBean rateTimeDataBean) {
                    // Opens the bookable-dates calendar for one rate plan.
                    queryBookingDateData(rateTimeDataBean);
                }

                @Override
                public void bookingNow(VillaNewRoomRateTimeDataBean.DataBean roomRateTimeBean) {
                    bookingRoom(roomRateTimeBean);
                }

                @Override
                public void showRoomBrief(VillaNewRoomDataBean.DataBean roomDataBean, VillaNewRoomRateTimeDataBean.DataBean roomRateTimeBean) {
                    showRoomBriefInfoDialog(roomDataBean, roomRateTimeBean);
                }

                @Override
                public void showPriceInfo(VillaNewRoomDataBean.DataBean roomDataBean, VillaNewRoomRateTimeDataBean.DataBean roomRateTimeBean) {
                    // Only the rate bean is needed; the fee dialog takes nothing from the room
                    // bean.
                    showFeeDetailDialog(roomRateTimeBean);
                }
            });

            newRoomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped row's room bean; the handler does nothing if the adapter has no
                    // item at that position.
                    VillaNewRoomDataBean.DataBean roomData = (VillaNewRoomDataBean.DataBean) adapter.getItem(position);
                    if (roomData == null) return;
                    int id = view.getId();
                    if (R.id.tv_max_person == id) { //最大人数
                        List<String> numberOfGuests = roomData.getNumberOfGuests();
                        // Rooms without guest-count options don't open the picker.
                        if (numberOfGuests == null || numberOfGuests.size() == 0) return;
                        showChooseGuestCountDialog(position, roomData);
                    } else if (R.id.iv_down == id) { //展开收起布局
                        HashMap<Integer, VillaNewRoomDataBean.DataBean> expandedMap = newRoomAdapter.getExpandedMap();
                        // The arrow toggles a row. Collapsing only removes the entry, while
                        // expanding always sends a fresh rate request for that room.
                        if (expandedMap.containsKey(position)) {
                            expandedMap.remove(position);
                        } else {
                            expandedMap.put(position, roomData);
                            // Passes the count chosen for this room; without one the default
                            // count is derived from that room.
                            Integer manualGuest = manualGuestMap.get(position);
                            requestRoomTypeListByTime(roomData, manualGuest == null ? 0 : manualGuest);
                        }
                        newRoomAdapter.setExpandedMap(expandedMap);
                        newRoomAdapter.notifyDataSetChanged();
                    } else if (R.id.tv_contact_kefu == id) { //联系客服
                        // Records the analytics event before leaving for the contact screen, the
                        // same as the header contact button does.
                        MobclickAgent.onEvent(VillaNewRoomBookActivity.this, "DetailOnlineEvent");
                        jumpToWxChat();
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerRooms.setLayoutManager(linearLayoutManager);

            // Position 0 is expanded by default, and its rates are requested with count 0 so the
            // default guest count is derived from the room.
            HashMap<Integer, VillaNewRoomDataBean.DataBean> expandedMap = newRoomAdapter.getExpandedMap();
            expandedMap.put(0, newRoomDataList.get(0));
            selectMaxGuest = 0;
            // Picks were keyed by positions in the old list, so they are dropped together with it.
            manualGuestMap.clear();
            // newRoomAdapter is already assigned here, so this request marks row 0 as querying
            // even though the adapter is attached only afterwards.
            requestRoomTypeListByTime(newRoomDataList.get(0), selectMaxGuest);
            newRoomAdapter.setExpandedMap(expandedMap); //默认显示第一个布局，并且默认查询第一个条目的指定时间的价格信息

            recyclerRooms.setAdapter(newRoomAdapter);
        } else {
            vNoRoomTip.setVisibility(View.VISIBLE);
            recyclerRooms.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the rates for one room. A nonzero specifyGuestCount is sent unchanged; 0 derives a
     * default count. The result is stored on the room bean itself, so the row for that bean shows
     * it after the adapter refreshes.
     */
    private void requestRoomTypeListByTime(VillaNewRoomDataBean.DataBean roomDataBean, int specifyGuestCount) {
        // The position is found by looking the bean up in the current list, and it keys the
        // querying flag that is set here and cleared in both callbacks.
        int adapterPosition = this.newRoomDataList.indexOf(roomDataBean);

        if (newRoomAdapter != null) {
            newRoomAdapter.getIsQueryingDetailMap().put(adapterPosition, true);
            newRoomAdapter.notifyDataSetChanged();
        }
        int number;
        // The default is two guests per bedroom when that count is among the room's options,
        // otherwise the first option, or 1 when there are no options. For example, 3 bedrooms
        // gives 6; with options "2","4","8" it becomes 2, and with "4","6" it stays 6.
        if (specifyGuestCount == 0) {
            number = roomDataBean.getBedroom() * 2;
            List<String> numberOfGuests = roomDataBean.getNumberOfGuests();
            if (numberOfGuests != null && numberOfGuests.size() > 0) {
                List<Integer> guestNumList = new ArrayList<>();
                for (String num : numberOfGuests) {
                    // Every option string has to be a plain integer, because each one is parsed
                    // here.
                    guestNumList.add(Integer.parseInt(num));
                }
                if (!guestNumList.contains(number)) {
                    number = guestNumList.get(0);
                }
            } else {
                number = 1;
            }
        } else {
            number = specifyGuestCount;
        }

        final int finalNumber = number;

        HashMap map = new HashMap();
        map.put("p_id", roomDataBean.getProduct_id() + "");
        if (languageid == 3) {
            map.put("lang", "en");
        }
        map.put("checkin", start_time);
        map.put("checkout", end_time);
        map.put("token", dataManager.getToken());
        // Besides the shared parameters, this request carries the room's product id, its inventory
        // type code and the resolved guest count.
        map.put("InvTypeCode", roomDataBean.getInvTypeCode());
        map.put("NumberOfGuests", finalNumber);

        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl("https://api.stayhub.example/web/detail/getApiBedRoomRateInfoByTime").formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                LogUtil.d("=====别墅房型详情数据=====" + response);
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();

                if (dataManager.readNumberDate("whichLanguage") == 1) {
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                } else if (dataManager.readNumberDate("whichLanguage") == 2) {
                    configuration.locale = Locale.TAIWAN;
                } else if (dataManager.readNumberDate("whichLanguage") == 3) {
                    configuration.locale = Locale.ENGLISH;
                } else if (dataManager.readNumberDate("whichLanguage") == 4) {
                    configuration.locale = Locale.JAPAN;
                }
                resources.updateConfiguration(configuration, displayMetrics);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);//首先把字符串转成 JSONObject  对象
                if (jsonObject.getInteger("code") == Constants.SUCCEED) {
                    VillaNewRoomRateTimeDataBean roomRateTimeDataBean = new Gson().fromJson(response, VillaNewRoomRateTimeDataBean.class);
                    if (roomRateTimeDataBean != null) {
                        List<VillaNewRoomRateTimeDataBean.DataBean> data = roomRateTimeDataBean.getData();
                        // Replaces the room's rate list with the response data. On a failure code
                        // the old rates stay in place.
                        roomDataBean.setRoomTimeData(data);
                    }
                    newRoomAdapter.notifyDataSetChanged();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!VillaNewRoomBookActivity.this.isDestroyed()) {
                            Toast toast = Toast.makeText(VillaNewRoomBookActivity.this, jsonObject.getString("msg"), 0);
                            if (mToasts.size() > 0) {
                                for (Toast temp : mToasts) {
                                    if (temp != null) {
                                        temp.cancel();
                                    }
                                }
                            }
                            mToasts.add(toast);
                            toast.show();
                        }
                    }
                }
                // Clears the querying flag once the response has been handled, whether the code
                // was success or failure.
                if (newRoomAdapter != null) {
                    newRoomAdapter.getIsQueryingDetailMap().put(adapterPosition, false);
                    newRoomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                cancelProgressDialog();
                // On a transport error the flag is also cleared, so the row doesn't stay in its
                // querying state.
                if (newRoomAdapter != null) {
                    newRoomAdapter.getIsQueryingDetailMap().put(adapterPosition, false);
                    newRoomAdapter.notifyDataSetChanged();
                }
                super.onError(error);
            }
        });
    }

    /**
     * Kept as a field so the click listener below can flip it; it decides whether the
     * original-text block is shown.
     */
    private boolean enInfoExpanded = false;

    /**
     * @param roomDataBean     房型对象
     * @param roomRateTimeBean 房型指定入住时间对象
     */
    private void showRoomBriefInfoDialog(VillaNewRoomDataBean.DataBean roomDataBean, VillaNewRoomRateTimeDataBean.DataBean roomRateTimeBean) {
        View view = View.inflate(this, R.layout.dialog_new_villa_room_brief_info, null);
        Banner banner = view.findViewById(R.id.banner_villa);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvFeeDetail = view.findViewById(R.id.tv_fee_detail);
        TextView tvBookingNow = view.findViewById(R.id.tv_booking_now);

        NestedScrollView scrollContent = view.findViewById(R.id.scroll_content);
        TextView tvRoomName = view.findViewById(R.id.tv_room_name);
        TextView tvRoomDesc = view.findViewById(R.id.tv_room_desc);
        TextView tvRoomLongDesc = view.findViewById(R.id.tv_room_long_desc);

        TextView tvViewEnInfo = view.findViewById(R.id.tv_view_en_info);
        LinearLayout vDescEnInfo = view.findViewById(R.id.v_desc_en_info);
        TextView tvRoomNameEn = view.findViewById(R.id.tv_room_name_en);
        TextView tvRoomDescEn = view.findViewById(R.id.tv_room_desc_e);
        TextView tvRoomLongDescEn = view.findViewById(R.id.tv_room_long_desc_e);

        // The price shown is the rate's total, with a yuan sign in front.
        tvPrice.setText("¥" + "" + roomRateTimeBean.getTotal());
        tvRoomName.setText(roomRateTimeBean.getR_names_zh());
        tvRoomNameEn.setText(roomRateTimeBean.getR_names_en());
        // Descriptions arrive as HTML and are rendered as styled text, in Chinese and in English;
        // the English block starts hidden.
        tvRoomDesc.setText(Html.fromHtml(roomRateTimeBean.getR_descriptions_zh()));
        tvRoomDescEn.setText(Html.fromHtml(roomRateTimeBean.getR_descriptions_en()));
        tvRoomLongDesc.setText(Html.fromHtml(roomRateTimeBean.getR_longDescriptions_zh()));
        tvRoomLongDescEn.setText(Html.fromHtml(roomRateTimeBean.getR_longDescriptions_en()));

        int days = DateUtil.countDaysbyStringDate(start_time, end_time);
        int minStay = 0;
        // mini_stay must be empty or a plain integer string, because anything else reaches
        // Integer.parseInt.
        if (!TextUtils.isEmpty(roomRateTimeBean.getMini_stay())) {
            minStay = Integer.parseInt(roomRateTimeBean.getMini_stay());
        }
        // A missing or zero minimum stay, or fewer nights than the minimum, turns the button into
        // a consultation request. For example, with mini_stay "3", two nights shows consultation
        // and three nights shows book now. The button only changes its label and colour;
        // bookingRoom makes the real routing decision.
        if (minStay == 0 || days < minStay) {
            tvBookingNow.setText(R.string.Submit_consultation);
            tvBookingNow.setBackgroundResource(R.color.color_consul);
        } else {
            tvBookingNow.setText(R.string.Book_immediately);
            tvBookingNow.setBackgroundResource(R.color.colorPrimary);
        }

        tvViewEnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches between showing and hiding the English name and descriptions,
                // and updates the link text to match.
                if (enInfoExpanded) {
                    enInfoExpanded = false;
                    tvViewEnInfo.setText("点击查看原文");
                    vDescEnInfo.setVisibility(View.GONE);
                } else {
                    enInfoExpanded = true;
                    tvViewEnInfo.setText("点击收起原文");
                    vDescEnInfo.setVisibility(View.VISIBLE);
                }
            }
        });

        List<String> images = roomDataBean.getRoomTypeImages();
        banner.setBannerStyle(2);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Images are loaded only when the context check passes.
                if (isValidContextForGlide(context)) {
                    Glide.with(VillaNewRoomBookActivity.this).load(path).into(imageView);
                }
            }
        });
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        // Slides advance every 3000 ms while auto-play is on.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.d("=====banner==点击了===" + position);
                Intent intent = new Intent(VillaNewRoomBookActivity.this, VillaPhotoviewActivity.class);
                intent.putExtra("id", villaDetailsId + "");
                ArrayList<String> imgList = new ArrayList<>();
                imgList.addAll(images);
                intent.putStringArrayListExtra("bigImgList", imgList);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }).start();

        // Fixes the scrolling text area at 300 dp so the bottom sheet keeps the same height
        // whatever the description length.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollContent.getLayoutParams();
        layoutParams.height = dip2px(this, 300);
        scrollContent.setLayoutParams(layoutParams);

        // The dialog is shown before the two listeners below are set, because both need it in
        // order to dismiss it.
        Dialog dialog = DialogUIUtils.showCustomBottomAlert(this, view).show();

        tvFeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the brief sheet before opening the fee sheet, so only one bottom dialog
                // is on screen.
                DialogUIUtils.dismiss(dialog);
                showFeeDetailDialog(roomRateTimeBean);
            }
        });

        tvBookingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUIUtils.dismiss(dialog);
                bookingRoom(roomRateTimeBean);
            }
        });
    }

    /**
     * Shows the fee breakdown for one rate: nightly fees, tax, service fee and totals, plus the
     * same book-or-consult button that the brief dialog has.
     */
    private void showFeeDetailDialog(VillaNewRoomRateTimeDataBean.DataBean roomTimeFeeDataBean) {
        View view = View.inflate(this, R.layout.dialog_new_villa_room_fee_detail, null);
        TextView tvDays = view.findViewById(R.id.tv_days);
        RecyclerView recycleFee = view.findViewById(R.id.recycle_fee);
        TextView tvTaxes = view.findViewById(R.id.tv_taxes);
        TextView tvServiceFee = view.findViewById(R.id.tv_service_fee);

        TextView tvOriginalAmount = view.findViewById(R.id.tv_original_amount); //原价
        TextView tvTotalMoney = view.findViewById(R.id.tv_total_money); //小计
        TextView tvTotalPrice = view.findViewById(R.id.tv_total_price); //总价

        TextView tvBookingNow = view.findViewById(R.id.tv_booking_now);

        // The night label uses the page's date range, not the day count carried by the rate.
        int days = DateUtil.countDaysbyStringDate(start_time, end_time);
        tvDays.setText("" + days + "晚");
        HashMap<String, List<VillaNewRoomEveryDayFeeBean>> everyDayFee = roomTimeFeeDataBean.getEvery_day_fee();
        List<VillaNewRoomEveryDayFeeBean> everyDayFeeBeanList = new ArrayList<>();
        // Joins the per-key lists of the every_day_fee map into one list. Row order follows the
        // map's iteration order, and a null or empty map gives an empty list.
        if (everyDayFee != null && everyDayFee.size() > 0) {
            for (Map.Entry<String, List<VillaNewRoomEveryDayFeeBean>> entry : everyDayFee.entrySet()) {
                everyDayFeeBeanList.addAll(entry.getValue());
            }
        }
        VillaNewRoomFeeAdapter feeAdapter = new VillaNewRoomFeeAdapter(everyDayFeeBeanList);
        recycleFee.setLayoutManager(new LinearLayoutManager(this));
        recycleFee.setAdapter(feeAdapter);

        tvTaxes.setText("¥" + "" + roomTimeFeeDataBean.getTax());
        tvServiceFee.setText("¥" + "" + roomTimeFeeDataBean.getService_fee());

        // Total and subtotal both show the rate's total.
        tvTotalPrice.setText("¥" + "" + roomTimeFeeDataBean.getTotal());
        tvTotalMoney.setText("¥" + "" + roomTimeFeeDataBean.getTotal());
        // The original price uses the currency symbol sent with the rate instead of a fixed yuan
        // sign.
        tvOriginalAmount.setText("" + roomTimeFeeDataBean.getBase_price_symbol() + roomTimeFeeDataBean.getBase_price());

        int minStay = 0;
        if (!TextUtils.isEmpty(roomTimeFeeDataBean.getMini_stay())) {
            minStay = Integer.parseInt(roomTimeFeeDataBean.getMini_stay());
        }
        // Same rule as in the brief dialog: a zero or missing minimum stay, or too few nights,
        // labels the button as consultation.
        if (minStay == 0 || days < minStay) {
            tvBookingNow.setText(R.string.Submit_consultation);
            tvBookingNow.setBackgroundResource(R.color.color_consul);
        } else {
            tvBookingNow.setText(R.string.Book_immediately);
            tvBookingNow.setBackgroundResource(R.color.colorPrimary);
        }

        Dialog dialog = DialogUIUtils.showCustomBottomAlert(this, view).show();
        tvBookingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUIUtils.dismiss(dialog);
                // bookingRoom itself decides between the order and consultation screens, whatever
                // label the button showed.
                bookingRoom(roomTimeFeeDataBean);
            }
        });
    }

    /**
     * Lists the room's guest-count options. The caller only opens this when there is at least one
     * option.
     */
    private void showChooseGuestCountDialog(int roomDataPosition, VillaNewRoomDataBean.DataBean roomData) {
        View view = View.inflate(this, R.layout.dialog_choose_villa_new_room_guest_count, null);
        RecyclerView recycleGuests = view.findViewById(R.id.recycle_guests);

        List<String> numberOfGuests = roomData.getNumberOfGuests();
        ChooseGuestCountAdapter guestCountAdapter = new ChooseGuestCountAdapter(numberOfGuests);
        recycleGuests.setLayoutManager(new LinearLayoutManager(this));
        recycleGuests.setAdapter(guestCountAdapter);

        Dialog dialog = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER).show();

        guestCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String guestCount = (String) adapter.getItem(position);
                // The dialog closes on every tap, even when no item is found at that position.
                DialogUIUtils.dismiss(dialog);
                if (guestCount == null) return;
                // The pick is stored per position, so a later collapse and re-expand of this row
                // re-queries with the same count.
                selectMaxGuest = Integer.parseInt(guestCount);
                manualGuestMap.put(roomDataPosition, selectMaxGuest);
                // The bean is taken from the list by the captured position, and it receives the
                // picked count as text for the row to display.
                VillaNewRoomDataBean.DataBean dataBean = newRoomDataList.get(roomDataPosition);
                if (dataBean != null) {
                    dataBean.setManualGuestCount(guestCount);
                }
                // Rates are fetched again straight away for the picked count, replacing the room's
                // earlier rates when the request succeeds.
                requestRoomTypeListByTime(dataBean, selectMaxGuest);
                newRoomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 查询房型指定可订日期
     */
    private void queryBookingDateData(VillaNewRoomRateTimeDataBean.DataBean roomTimeBeenData) {
        // Requests which dates can be booked for one hotel code and rate-plan code, from today to
        // the date DateUtil.getNextYearDate returns. The selected stay dates are not sent.
        HashMap<String, Object> map = new HashMap<>();
        if (languageid == 3) {
            map.put("lang", "en");
        }
        String todayDate = DateUtil.getCurrentDate();
        String nextHalfYearDate = DateUtil.getNextYearDate();
        map.put("hotel_code", roomTimeBeenData.getHotelCode());
        map.put("rate_plan_code", roomTimeBeenData.getRatePlanCode());
        map.put("token", dataManager.getToken());
        map.put("date_s", todayDate);
        map.put("date_e", nextHalfYearDate);

        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl("https://api.stayhub.example/app/villa/getPartnerApiRateNoRoomDay").formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                LogUtil.d("=====别墅房型可订日期数据=====" + response);
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();

                if (dataManager.readNumberDate("whichLanguage") == 1) {
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                } else if (dataManager.readNumberDate("whichLanguage") == 2) {
                    configuration.locale = Locale.TAIWAN;
                } else if (dataManager.readNumberDate("whichLanguage") == 3) {
                    configuration.locale = Locale.ENGLISH;
                } else if (dataManager.readNumberDate("whichLanguage") == 4) {
                    configuration.locale = Locale.JAPAN;
                }
                resources.updateConfiguration(configuration, displayMetrics);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);//首先把字符串转成 JSONObject  对象
                // On success the data from the response goes as an extra to the calendar screen,
                // which is started without expecting a result.
                if (jsonObject.getInteger("code") == Constants.SUCCEED) {
                    VillaNewRoomCanBookingDateBean canBookingDateBean = new Gson().fromJson(response, VillaNewRoomCanBookingDateBean.class);
                    if (canBookingDateBean != null) {
                        Intent intent = new Intent();
                        intent.setClass(VillaNewRoomBookActivity.this, VillaNewRoomCanBookCalenderActivity.class);
                        intent.putExtra("bookingDateMap", canBookingDateBean.getData());
                        startActivity(intent);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!VillaNewRoomBookActivity.this.isDestroyed()) {
                            Toast toast = Toast.makeText(VillaNewRoomBookActivity.this, jsonObject.getString("msg"), 0);
                            if (mToasts.size() > 0) {
                                for (Toast temp : mToasts) {
                                    if (temp != null) {
                                        temp.cancel();
                                    }
                                }
                            }
                            mToasts.add(toast);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                cancelProgressDialog();
                super.onError(error);
            }
        });
    }


    /**
     * Starts either the order screen or the consultation screen, passing the villa, the selected
     * dates and the rate's bedroom, flag, day-difference and r_id values.
     */
    private void bookingRoom(VillaNewRoomRateTimeDataBean.DataBean roomRateTimeBean) {
        MobclickAgent.onEvent(this, "DetailOrderEvent");
        String stayStartTime = start_time;
        String stayEndTime = end_time;
        Intent intent = new Intent();
        intent.putExtra("villaName", villaName);
        intent.putExtra("villaDetailsId", villaDetailsId);
        intent.putExtra("bedroom", roomRateTimeBean.getBedroom());
        intent.putExtra("flag", roomRateTimeBean.getFlag());
        intent.putExtra("diffdays", roomRateTimeBean.getDay_diff());
        intent.putExtra("start_time", stayStartTime);
        intent.putExtra("end_time", stayEndTime);
        intent.putExtra("r_id", roomRateTimeBean.getR_id());

        int minStayTime = 0;
        if (!TextUtils.isEmpty(roomRateTimeBean.getMini_stay())) {
            minStayTime = Integer.parseInt(roomRateTimeBean.getMini_stay());
        }
        // Here the night count comes from DateUtil.getDayOffset, while the dialogs use
        // countDaysbyStringDate.
        int diffDays = DateUtil.getDayOffset(start_time, end_time);

        // Booking goes ahead only with a nonzero total, at least one night and a known minimum
        // stay that is met; anything else goes to consultation with checktime_disable=1. For
        // example, total "1200", 3 nights and mini_stay "2" opens MyOrderDetailActivity, while
        // mini_stay "4" or total "0" opens MyOrderConsultSubmitActivity.
        if (roomRateTimeBean.getTotal() == null || roomRateTimeBean.getTotal().equals("0") || diffDays == 0 || minStayTime == 0 || diffDays < minStayTime) {
            intent.putExtra("checktime_disable", 1);
            intent.setClass(this, MyOrderConsultSubmitActivity.class);
        } else {
            intent.setClass(this, MyOrderDetailActivity.class);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-tracking session that onPause ends, so each visit is counted once.
        MobclickAgent.onPageStart("VillaNewRoomBookActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VillaNewRoomBookActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the date picker that carries data changes the range. A
        // cancelled picker leaves dates, labels and list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_CALENDER) {
                LogUtil.d("dateNull");
                if (data != null) {
                    start_time = data.getStringExtra("start_time");
                    end_time = data.getStringExtra("end_time");
                    dateIn.setText(start_time);
                    dateOut.setText(end_time);

                    //选择时间后将时间缓存到临时数据中
                    dataManager.saveTempData("checkin", start_time);
                    dataManager.saveTempData("checkout", end_time);

                    int diffdays = DateUtil.countDaysbyStringDate(start_time, end_time);
                    tvCheckTime.setText("共" + diffdays + "晚");
                    // Reloads the whole room list for the new range, which also collapses all rows
                    // and clears guest picks. This call skips the connectivity check that initData
                    // makes.
                    requestData();
                }
            }
        }
    }

    //控件的点击监听方法
    @Override
    public void onClick(View v) {
        Intent intent;
        // The two date buttons and the range row all open the same picker, with the current range
        // as its starting selection.
        if (v == dateIn || v == dateOut || v == vCheckTimeContent) { //日历时间选择
            intent = new Intent(this, CalenderActivity.class);
            intent.putExtra("startTime", start_time);
            intent.putExtra("endTime", end_time);
            intent.putExtra("newRoom", 1);
            startActivityForResult(intent, CODE_CALENDER);
        } else if (v == tvContactKefu) { //联系客服
            //友盟统计已经沟通
            MobclickAgent.onEvent(this, "DetailOnlineEvent");
            jumpToWxChat();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow just closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
