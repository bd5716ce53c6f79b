/*
 * Builds and submits a villa booking inquiry. It reads the stay details from the launching intent.
 * The user adjusts adult, child and baby counts, and can open sub-screens for an airport pickup,
 * an air ticket request, a country code or a signature, whose answers come back through
 * onActivityResult into plain fields. A phone code request starts a one-second ticker thread whose
 * messages drive a countdown on the main-thread handler. The submit path checks the form in order
 * and posts all collected fields once, with isPaying blocking a second post while one is pending.
 * On success it opens the success screen and closes this one.
 */
package com.solnelio.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kyleduo.switchbutton.SwitchButton;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.ResultPriceBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.AirTicketBookActivity;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.villa.PlaneServiceActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.StringUtils;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

public class MyOrderConsultSubmitActivity extends BaseActivity {


    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.etAppointName)
    EditText etAppointName;
    @BindView(R.id.register_phoneCountry_layout)
    LinearLayout registerPhoneCountryLayout;
    @BindView(R.id.etAppointPhone)
    EditText etAppointPhone;
    @BindView(R.id.extraBedSign)
    TextView extraBedSign;

    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tvCheckInTime)
    TextView tvCheckInTime;
    @BindView(R.id.tvCheckOutTime)
    TextView tvCheckOutTime;
    @BindView(R.id.tvPeopleCountadult)
    TextView tvPeopleCountadult;
    @BindView(R.id.tvAdultSub)
    TextView tvAdultSub;
    @BindView(R.id.tvAdultPlus)
    TextView tvAdultPlus;
    @BindView(R.id.tvPeopleCountchildren)
    TextView tvPeopleCountchildren;
    @BindView(R.id.tvChildSub)
    TextView tvChildSub;
    @BindView(R.id.tvChildPlus)
    TextView tvChildPlus;
    @BindView(R.id.tvPeopleCountcBaby)
    TextView tvPeopleCountcBaby;
    @BindView(R.id.tvBabySub)
    TextView tvBabySub;
    @BindView(R.id.tvBabyPlus)
    TextView tvBabyPlus;
    @BindView(R.id.tv_outDate)
    TextView tvOutDate;
    @BindView(R.id.tv_inDate)
    TextView tvInDate;

    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;

    @BindView(R.id.tv_phoneCountry)
    TextView tvPhoneCountry;
    @BindView(R.id.register_identify_et)
    EditText registerIdentifyEt;
    @BindView(R.id.register_get_code_tv)
    TextView registerGetCodeTv;
    @BindView(R.id.layout_unRegisterSmsCode)
    LinearLayout layoutUnRegisterSmsCode;
    @BindView(R.id.cb_userclause)
    CheckBox cbUserclause;
    @BindView(R.id.tv_userclause)
    TextView tvUserclause;
    @BindView(R.id.ll_causeuser)
    LinearLayout llCauseuser;
    @BindView(R.id.extra_service_title)
    TextView extraServiceTitle;
    @BindView(R.id.tvFreeService)
    TextView tvFreeService;
    @BindView(R.id.extra_service_layout)
    LinearLayout extraServiceLayout;
    @BindView(R.id.tvReservation)
    TextView tvReservation;
    @BindView(R.id.villa_detail_info)
    RelativeLayout villaDetailInfo;
    @BindView(R.id.ll_dateinfo)
    LinearLayout llDateinfo;
    @BindView(R.id.order_villa_title)
    TextView orderVillaTitle;
    @BindView(R.id.order_villa_info)
    TextView orderVillaInfo;

    @BindView(R.id.layout_email)
    LinearLayout layoutEmail;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.nestscrollview)
    NestedScrollView nestscrollview;

    @BindView(R.id.switch_preAirplane)
    SwitchButton switchPreAirplane;
    @BindView(R.id.textView_prePlane)
    TextView textViewPrePlane;
    @BindView(R.id.plane_title)
    TextView planeTitle;
    @BindView(R.id.rl_airticketbook)
    RelativeLayout rlAirticketbook;
    @BindView(R.id.tv_airticketnoneed)
    TextView tvAirticketnoneed;
    @BindView(R.id.plane_service)
    LinearLayout planeService;
    @BindView(R.id.plane_noneed)
    TextView planeNoneed;
    @BindView(R.id.textView_prePlane_rules)
    TextView textViewPrePlaneRules;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.tooltar)
    LinearLayout tooltar;
    @BindView(R.id.tv_childCountTitle)
    TextView tvChildCountTitle;
    @BindView(R.id.tv_babyCountTitle)
    TextView tvBabyCountTitle;
    @BindView(R.id.register_username_layout)
    LinearLayout registerUsernameLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.icon_airPlane)
    ImageView iconAirPlane;
    @BindView(R.id.textView10)
    TextView textView10;


    /**
     * Value of Message.what for one countdown tick; it is the only message code mHandler acts on.
     */
    private static final int TIME_CHANGE = 101;
    private static final int REGISTER_SET_GONE = 103;
    private OptionsPickerView<Object> mPickerView_adult;
    private OptionsPickerView mPickerView_child;
    private OptionsPickerView mPickerView_baby;
    /**
     * International prefix sent with the phone number, always "00" plus the picked country code;
     * for code 86 it is "0086", which is also the default here.
     */
    private String globalRoaming = "0086";
    private TimeThread mTimeThread;
    /**
     * Seconds left before another code may be requested. sendAuthCode sets it to 60 and mHandler
     * counts it down.
     */
    private int reSendTime = 60;
    /**
     * Value returned by the phone code request. While it is non-empty, the phone focus listener no
     * longer reveals the code input row.
     */
    private String mark;
    /**
     * Pickup flight details from the request-20 screen. They are sent back to that screen and put
     * in the order only while isSelectFlight is 1.
     */
    private String str_flights_note;
    private String str_flight_info_in_time;
    private String str_flight_info_in_no;
    private String str_flight_info_in_date;
    private String str_flight_info_out_time;
    private String str_flight_info_out_no;
    private String str_flight_info_out_date;
    private int isSelectFlight = 0;//是否从选择页面回来的 0 否 1
    private boolean isBookAirticket = false;//是需要要订机票
    /**
     * Html text for the clause label; Html.fromHtml turns the font tag into a colored span.
     */
    private String useclause = "我已阅读并同意<font color='#F57C00'>用户条款</font>";
    /**
     * Upper bounds for the plus buttons. Adding an adult lowers the child bound by one and adding
     * a child lowers the adult bound, so the two move against each other.
     */
    private int adult_numMax = 20;
    private int kid_numMax = 20;
    private int baby_numMax = 20;
    /**
     * Picker labels (count plus the people suffix), each beside an Integer list that gives the
     * count for a picker index.
     */
    private ArrayList<Object> mList_adultCount = new ArrayList<>();
    private ArrayList<Integer> mList_adultCount_num = new ArrayList<>();
    private ArrayList<String> mList_childCount = new ArrayList<>();
    private ArrayList<Integer> mList_childCount_num = new ArrayList<>();
    private ArrayList<String> mList_babyCount = new ArrayList<>();
    private ArrayList<Integer> mList_babyCount_num = new ArrayList<>();
    /**
     * Current guest counts put in the order; the adult count starts at 2.
     */
    private int adult_num = 2;
    private int kid_num = 0;
    private int baby_num = 0;
    private String flag;
    private String start_time;
    private String end_time;
    private int villaDetailsId;
    private ResultPriceBean packageinfo;
    private int roomSelectedItem;
    private String diffdays;
    /**
     * Must be true for checkConsultOrder to submit; both branches of initView set it to true.
     */
    private boolean isNeedCheckPhoneNumber = false;
    /**
     * True while a submit request is pending. It is cleared in both onResponse and onError, so a
     * failed request does not block a retry.
     */
    private boolean isPaying = false;
    private String mStr_air_port_fee;
    private String bedroom;
    private String villaName;
    private String isSpecial;

    /**
     * Trip type from the air ticket screen; it is 2 when that result carries no value.
     */
    private int voyage_type;
    private String voyage_go_start_city; //往返起始城市
    private String voyage_go_arrival_city; //往返返回城市
    private String voyage_go_flight_date;//往返起飞日期
    private String voyage_back_start_city;//返回后起始城市
    private String voyage_back_arrival_city;//返回后到达城市
    private String voyage_back_flight_date;//返回时间
    private String tvremark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, which looks up every @BindView field in
        // the inflated layout; initView uses those fields right after.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderconsultsubmit);
        ButterKnife.bind(this);
        // One ticker instance for the whole activity, because a Thread can be started only once.
        // sendAuthCode starts it the first time and later only switches it on again.
        mTimeThread = new TimeThread();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the ticker's loops so the thread does not keep posting to mHandler after the
        // activity is gone.
        mTimeThread.interrupt();
    }

    /**
     * Fills the header from the intent extras and pre-fills contact details. The numeric extras
     * fall back to -1 when absent.
     */
    private void initView() {
        toolbarTitle.setText("确认订单");
        villaName = getIntent().getStringExtra("villaName");
        bedroom = getIntent().getStringExtra("bedroom");
        flag = getIntent().getStringExtra("flag");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        diffdays = getIntent().getStringExtra("diffdays");
        villaDetailsId = getIntent().getIntExtra("villaDetailsId", -1);
        roomSelectedItem = getIntent().getIntExtra("selected_index", -1);
        isSpecial = getIntent().getStringExtra("isSpecial");
        packageinfo = (ResultPriceBean) getIntent().getSerializableExtra("packageinfo");
        LogUtil.d(villaName + "========" + "别墅咨询" + " 接受===" + villaDetailsId + "======" + bedroom + "=========" + flag + "==========" + start_time + end_time + "==========" + roomSelectedItem + "====" + diffdays);
        tvReservation.setText(Html.fromHtml("<u>" + getString(R.string.reservation_clause) + "</u>"));
        tvUserclause.setText(Html.fromHtml(useclause));
        // Nights between check-in and check-out, worked out by DateUtil from the two date strings.
        // For 3 nights and bedroom "2" the label reads "3晚2卧".
        int i = DateUtil.countDaysbyStringDate(start_time, end_time);
        orderVillaTitle.setText(villaName);
        if (!TextUtils.isEmpty(bedroom)) {
            orderVillaInfo.setText(i + "晚" + bedroom + "卧");
        } else {
            orderVillaInfo.setText(i + "晚");
        }
        // isSpecial equal to "1" hides the date row; any other value, or none, leaves it shown.
        if (!StringUtils.isEmpty(isSpecial)) {

            if (isSpecial.equals("1")) {//不能选择具体日期
                llDateinfo.setVisibility(View.GONE);
            }
        }

        tvCheckInTime.setText(start_time);
        tvCheckOutTime.setText(end_time);
        //已经填写了手机信息
        if (!TextUtils.isEmpty(dataManager.getToken())) {
            String name = dataManager.readTempData("name");
            String email = dataManager.readTempData("email");
            String phone = dataManager.readTempData("phone");
            etAppointName.setText(name);
            etEmail.setText(email);
            etAppointPhone.setText(phone);
            isNeedCheckPhoneNumber = true;
        } else {//未注册手机号的情况下
            layoutUnRegisterSmsCode.setVisibility(View.VISIBLE);
            isNeedCheckPhoneNumber = true;
        }

    }

    /**
     * Adds the phone field focus rule. The code row is revealed only when focus arrives while the
     * name is empty, no mark has been received and no token is saved.
     */
    private void initData() {
        etAppointPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && TextUtils.isEmpty(etAppointName.getText().toString()) && TextUtils.isEmpty(mark) && TextUtils.isEmpty(dataManager.readTempData("token"))) {
                    MobclickAgent.onEvent(MyOrderConsultSubmitActivity.this, "BACTelCheck");
                    layoutUnRegisterSmsCode.setVisibility(View.VISIBLE);
                    isNeedCheckPhoneNumber = true;
                }
            }
        });
    }

    /**
     * Appends 0..max entries to each list, that is max+1 entries; for a max of 20 a picker offers
     * 0 through 20. Only the label lists are cleared first.
     */
    private void initPickerData(int adultCount_numMax, int kidCount_numMax, int babyCount_numMax) {
        mList_adultCount.clear();
        mList_childCount.clear();
        mList_babyCount.clear();
        for (int i = 0; i <= adultCount_numMax; i++) {
            mList_adultCount_num.add(i);
            mList_adultCount.add(i + getResources().getString(R.string.people));
        }
        for (int i = 0; i <= kidCount_numMax; i++) {
            mList_childCount_num.add(i);
            mList_childCount.add(i + getResources().getString(R.string.people));
        }
        for (int i = 0; i <= babyCount_numMax; i++) {
            mList_babyCount_num.add(i);
            mList_babyCount.add(i + getResources().getString(R.string.people));
        }
    }

    /**
     * Rebuilds all three pickers from the current lists, each pre-selected at its current count.
     * Every count change calls it again so the selection follows the new value.
     */
    private void initPickerView() {
        mPickerView_adult = null;
        mPickerView_child = null;
        mPickerView_baby = null;

        mPickerView_adult = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Reads the label and the count at the same index. The view is updated only when
                // the count actually changed.
                String s = (String) mList_adultCount.get(options1);
                int adult = mList_adultCount_num.get(options1);
                if (adult != adult_num) {
                    adult_num = adult;
                    tvPeopleCountadult.setText(s);
                    // The plus button turns grey at 20 and the minus button at 0.
                    if (adult_num < 20) {
                        tvAdultPlus.setTextColor(getResources().getColor(R.color.black));
                        tvAdultPlus.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tvAdultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                        tvAdultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    if (adult_num > 0) {
                        tvAdultSub.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tvAdultSub.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    // Rebuilds the lists with a fixed bound of 20 each, not the current caps, then
                    // rebuilds the pickers.
                    initPickerData(20, 20, 20);
                    initPickerView();
                }
            }
        }).setTitleText(getString(R.string.adapter_order_adult))
                .setSelectOptions(adult_num).build();
        mPickerView_adult.setPicker(mList_adultCount);


        mPickerView_child = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Same flow as the adult picker, applied to the child count.
                String s = mList_childCount.get(options1);
                int childCount = mList_childCount_num.get(options1);
                if (childCount != kid_num) {
                    kid_num = childCount;
                    tvPeopleCountchildren.setText(s);
                    if (kid_num < 20) {
                        tvAdultPlus.setTextColor(getResources().getColor(R.color.black));
                        tvChildPlus.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tvAdultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                        tvChildPlus.setTextColor(getResources().getColor(R.color.grey_400));

                    }
                    if (kid_num > 0) {
                        tvChildSub.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tvChildSub.setTextColor(getResources().getColor(R.color.grey_400));
                    }

                    initPickerData(20, 20, 20);
                    initPickerView();
                }
            }
        }).setTitleText(getString(R.string.adapter_order_kid))
                .setSelectOptions(kid_num).build();
        mPickerView_child.setPicker(mList_childCount);

        mPickerView_baby = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The baby picker only updates the count and label; it does not recolor buttons or
                // rebuild the lists.
                String s = mList_babyCount.get(options1);
                int babyCount = mList_babyCount_num.get(options1);
                if (babyCount != baby_num) {
                    baby_num = babyCount;
                    tvPeopleCountcBaby.setText(s);
                }

            }
        }).setTitleText(getString(R.string.adapter_order_baby))
                .setSelectOptions(baby_num).build();
        mPickerView_baby.setPicker(mList_babyCount);
    }


    @OnClick({R.id.tv_pay_content, R.id.tvPeopleCountadult, R.id.tvAdultSub, R.id.tvAdultPlus
            , R.id.tvChildSub, R.id.tvChildPlus, R.id.tvBabySub, R.id.tv_userclause
            , R.id.tvBabyPlus
            , R.id.register_get_code_tv, R.id.register_phoneCountry_layout
            , R.id.plane_service, R.id.textView_prePlane_rules, R.id.rl_airticketbook, R.id.toolbar_left_iv})
    public void onViewClicked(View view) {
        // Routes every bound click. Screens opened for a result use request codes 25, 20, 666 and
        // 999, and onActivityResult handles each of them.
        switch (view.getId()) {
            case R.id.tv_userclause:
                gotoSign();
                break;
            case R.id.textView_prePlane_rules://预订机票规则
                Intent intent1 = new Intent(MyOrderConsultSubmitActivity.this, InviteDetailActivity.class);
                intent1.putExtra("rules_title", getString(R.string.To_book_that));
                intent1.putExtra("rules_url", "http://m.stayhub.example/app/web/airticketexplain");
                startActivity(intent1);
                break;
            case R.id.rl_airticketbook://预约机票服务
                Intent airintent = new Intent(MyOrderConsultSubmitActivity.this, AirTicketBookActivity.class);
                // An earlier ticket request is sent back so the screen opens filled in; without
                // one it opens empty.
                if (isBookAirticket) {
                    airintent.putExtra("isBookAirticket", isBookAirticket);
                    airintent.putExtra("voyage_type", voyage_type);
                    airintent.putExtra("voyage_go_start_city", voyage_go_start_city);
                    airintent.putExtra("voyage_go_arrival_city", voyage_go_arrival_city);
                    airintent.putExtra("voyage_go_flight_date", voyage_go_flight_date);
                    airintent.putExtra("voyage_back_start_city", voyage_back_start_city);
                    airintent.putExtra("voyage_back_arrival_city", voyage_back_arrival_city);
                    airintent.putExtra("voyage_back_flight_date", voyage_back_flight_date);
                    airintent.putExtra("tvremark", tvremark);
                }
                startActivityForResult(airintent, 25);//预约机票服务
                break;
            case R.id.plane_service:
                Intent intent = new Intent(MyOrderConsultSubmitActivity.this, PlaneServiceActivity.class);
                // The pickup screen always gets airport 0 and charge "1". The saved flight details
                // are added only when a choice was already made.
                intent.putExtra("airport", 0);
                intent.putExtra("air_port_charge", "1");
                intent.putExtra("isSelected", isSelectFlight);
                LogUtil.d("=======接机服务post===" + 0 + "====" + 1 + "====" + isSelectFlight);
                if (isSelectFlight == 1) {
                    intent.putExtra("flight_info_in_time", str_flight_info_in_time);
                    intent.putExtra("flight_info_out_no", str_flight_info_out_no);
                    intent.putExtra("flight_info_in_date", str_flight_info_in_date);
                    intent.putExtra("flight_info_in_no", str_flight_info_in_no);
                    intent.putExtra("flight_info_out_date", str_flight_info_out_date);
                    intent.putExtra("flight_info_out_time", str_flight_info_out_time);
                    intent.putExtra("flights_note", str_flights_note);
                    intent.putExtra("air_port_fee", mStr_air_port_fee);
                }
                startActivityForResult(intent, 20);
                break;
            case R.id.register_phoneCountry_layout: {
                Intent phonecode = new Intent(MyOrderConsultSubmitActivity.this, CountryCodeSelectActivity.class);
                startActivityForResult(phonecode, 666);
                break;
            }
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_pay_content:
                checkConsultOrder();
                break;
            case R.id.register_get_code_tv:
                sendAuthCode();
                break;
            case R.id.tvAdultSub:
                // Minus for adults. At 1 adult it moves to 0, greys out, and raises the child
                // bound by one. For example 2 adults and a child bound of 20 give 1 adult and a
                // bound of 21.
                if (adult_num > 0) {//成人
                    tvAdultPlus.setTextColor(getResources().getColor(R.color.black));
                    tvChildPlus.setTextColor(getResources().getColor(R.color.black));
                    adult_num--;
                    if (adult_num <= 0) {
                        tvAdultSub.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    kid_numMax++;
                    initPickerData(adult_numMax, kid_numMax, baby_numMax);
                    initPickerView();
                    tvPeopleCountadult.setText(adult_num + getResources().getString(R.string.people));
                }
                break;
            case R.id.tvAdultPlus: {
                // Plus for adults, allowed below adult_numMax. The child bound drops by one, so
                // from 2 adults and a bound of 20 it gives 3 adults and a bound of 19.
                if (adult_num < adult_numMax) {//成人
                    tvAdultSub.setTextColor(getResources().getColor(R.color.black));
                    adult_num++;
                    if (adult_num == adult_numMax) {
                        tvAdultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                        tvChildPlus.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    // Picker lists and pickers are rebuilt with the new bounds after each change.
                    kid_numMax--;
                    initPickerData(adult_numMax, kid_numMax, baby_numMax);
                    initPickerView();
                    tvPeopleCountadult.setText(adult_num + getResources().getString(R.string.people));

                }
                break;
            }
            case R.id.tvChildSub: {
                // Minus for children mirrors the adult minus and raises the adult bound by one.
                if (kid_num > 0) {
                    tvAdultPlus.setTextColor(getResources().getColor(R.color.black));
                    tvChildPlus.setTextColor(getResources().getColor(R.color.black));
                    kid_num--;
                    if (kid_num <= 0) {
                        tvChildSub.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    adult_numMax++;
                    initPickerData(adult_numMax, kid_numMax, baby_numMax);
                    initPickerView();
                    tvPeopleCountchildren.setText(kid_num + getResources().getString(R.string.people));
                }
                break;
            }
            case R.id.tvChildPlus: {
                // Plus for children, allowed below kid_numMax. Reaching the bound greys both plus
                // buttons, and the adult bound drops by one.
                if (kid_num < kid_numMax) {
                    tvChildSub.setTextColor(getResources().getColor(R.color.black));
                    kid_num++;
                    if (kid_num == kid_numMax) {
                        tvAdultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                        tvChildPlus.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    adult_numMax--;
                    initPickerData(adult_numMax, kid_numMax, baby_numMax);
                    initPickerView();
                    tvPeopleCountchildren.setText(kid_num + getResources().getString(R.string.people));
                }
                break;
            }
            case R.id.tvBabySub: {
                // Baby counts have their own bound and do not touch the adult or child bounds.
                if (baby_num > 0) {
                    baby_num--;
                    tvPeopleCountcBaby.setText(baby_num + getResources().getString(R.string.people));
                }
                break;
            }
            case R.id.tvBabyPlus: {
                if (baby_num < baby_numMax) {
                    baby_num++;
                    tvPeopleCountcBaby.setText(baby_num + getResources().getString(R.string.people));
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block checks both RESULT_OK and its own request code, so a cancelled sub-screen
        // leaves the earlier values unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            String note = data.getStringExtra("country_code");
            // The country screen returns the code without prefix: code 86 shows "+86" and makes
            // globalRoaming "0086".
            tvPhoneCountry.setText("+" + note);
            globalRoaming = "00" + note;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {//获取签名
            // A finished signature counts as agreeing to the clause, so the user can then tap
            // submit again.
            cbUserclause.setChecked(true);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 25) {//预约机票服务
            isBookAirticket = data.getBooleanExtra("isBookAirticket", false);
            LogUtil.d("接受机票============="+isBookAirticket);
            // A negative answer clears only the flag and the label. The old voyage values stay in
            // their fields but are not sent while the flag is false.
            if(isBookAirticket){
                tvAirticketnoneed.setText("需要");
                voyage_type= data.getIntExtra("voyage_type",2);
                voyage_go_start_city = data.getStringExtra("voyage_go_start_city");
                voyage_go_arrival_city = data.getStringExtra("voyage_go_arrival_city");
                voyage_go_flight_date  = data.getStringExtra("voyage_go_flight_date");
                voyage_back_start_city = data.getStringExtra("voyage_back_start_city");
                voyage_back_arrival_city  = data.getStringExtra("voyage_back_arrival_city");
                voyage_back_flight_date = data.getStringExtra("voyage_back_flight_date");
                tvremark = data.getStringExtra("tvremark");

            }else {
                tvAirticketnoneed.setText("不需要");
                isBookAirticket = false;
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            int isSelected = data.getIntExtra("isSelected", 0);//1 是已选择航班信息

            // isSelected 1 stores the returned flight details and the fee; any other value sets
            // isSelectFlight back to 0, so the details are no longer sent.
            if (isSelected == 1) {
                isSelectFlight = 1;
                str_flight_info_in_no = data.getStringExtra("flight_info_in_no");
                str_flight_info_in_date = data.getStringExtra("flight_info_in_date");
                str_flight_info_in_time = data.getStringExtra("flight_info_in_time");
                str_flight_info_out_no = data.getStringExtra("flight_info_out_no");
                str_flight_info_out_date = data.getStringExtra("flight_info_out_date");
                str_flight_info_out_time = data.getStringExtra("flight_info_out_time");
                str_flights_note = data.getStringExtra("flights_note");
                mStr_air_port_fee = data.getStringExtra("air_port_fee");
                planeNoneed.setText(getString(R.string.plane_service));
            } else {
                planeNoneed.setText(getString(R.string.unwanted));
                isSelectFlight = 0;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
    * 检验预约咨询订单信息
    * */
    private void checkConsultOrder() {

        // The name is trimmed before the empty check, so a name of spaces only is rejected as
        // empty.
        String realName = etAppointName.getText().toString().trim();
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(realName.trim())) {
            dataManager.showToast(R.string.the_reservation);
            return;
        }
        // Rejects common ASCII and full-width punctuation in the name. The error is shown on the
        // field and focus moves there.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(etAppointName.getText());
        if (m.find()) {
            etAppointName.setError(getString(R.string.editcontent_nonono));
            etAppointName.requestFocus();
            return;
        }
        // Checks run in order and stop at the first failure with a toast. The phone check here
        // uses isMobileNO whatever the country code is.
        String mPhone = etAppointPhone.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            dataManager.showToast(R.string.Please_fill);
            return;
        }
        if (!dataManager.isMobileNO(mPhone)) {
            dataManager.showToast(R.string.The_mobile);
            return;
        }
        String mEmail = etEmail.getText().toString();
        if (TextUtils.isEmpty(mEmail)) {
            dataManager.showToast(R.string.Please_email);
            return;
        }
        if (!dataManager.isEmail(mEmail)) {
            dataManager.showToast(R.string.The_email);
            return;
        }
        // Without the clause box ticked, the signing screen opens instead; its result ticks the
        // box but does not submit.
        if (cbUserclause.isChecked()) {//同意用户条款
            if (isNeedCheckPhoneNumber) {
                submitConsultOrderinfo();
            }

        } else {
            gotoSign();
        }


    }

    /*
    * 提交预约咨询的信息
    * */
    private void submitConsultOrderinfo() {
        // Drops repeated taps while a request is pending; the flag is set before the request goes
        // out.
        if (isPaying) {
            dataManager.showToast(getString(R.string.order_iscommiting));
            return;
        }
        showLoadingDialog();
        isPaying = true;
        // Builds the form: stay, guests and contact always; ticket fields only when requested;
        // pickup flight fields only when chosen; and the token only when logged in. Values joined
        // with "" become strings, so a null bedroom or flag is sent as the text "null".
        String deviceToken = dataManager.readTempData("deviceToken");
        String url = "https://api.stayhub.example/add_simple_inquire";
        Map<String, Object> map = new HashMap<>();
        map.put("device_tokens", deviceToken);
        map.put("book_product_id", villaDetailsId + "");
        map.put("book_user_name", etAppointName.getText().toString().trim());
        map.put("book_user_phone", etAppointPhone.getText().toString().trim());
        map.put("book_user_email", etEmail.getText().toString().trim());
        map.put("book_start_date", start_time);
        map.put("book_end_date", end_time);
        map.put("book_bedroom", bedroom + "");
        map.put("book_adult", adult_num + "");
        map.put("book_child", kid_num + "");
        map.put("book_baby", baby_num + "");
        map.put("book_bedroom_flag", flag + "");
        // Marks this order as an inquiry.
        map.put("book_type", "4");//4 为预约咨询
        map.put("globalRoaming", globalRoaming);
        map.put("t", "inquire");
        if(isBookAirticket){
            // needAirlineTicket is 1 or 0 and is always sent, so the ticket fields that follow
            // appear only with 1.
            map.put("needAirlineTicket", 1);
            map.put("voyage_type", voyage_type);
            map.put("voyage_go_start_city", voyage_go_start_city);
            map.put("voyage_go_arrival_city", voyage_go_arrival_city);
            map.put("voyage_go_flight_date", voyage_go_flight_date);
            map.put("voyage_back_start_city", voyage_back_start_city);
            map.put("voyage_back_arrival_city", voyage_back_arrival_city);
            map.put("voyage_back_flight_date", voyage_back_flight_date);
            map.put("remark", tvremark);
            LogUtil.d("=======上传时间信息==="+voyage_go_flight_date+"===返回时间==="+voyage_back_flight_date);
        }else {
            map.put("needAirlineTicket", 0);
        }

        if (isSelectFlight == 1) {
            map.put("flight_info_in_no", str_flight_info_in_no);
            map.put("flight_info_in_date", str_flight_info_in_date);
            map.put("flight_info_in_time", str_flight_info_in_time);
            map.put("flight_info_out_no", str_flight_info_out_no);
            map.put("flight_info_out_date", str_flight_info_out_date);
            map.put("flight_info_out_time", str_flight_info_out_time);
            map.put("flights_note", str_flights_note);
        }
        LogUtil.d("=====提交订单=====" + map.toString());
        //是否注册手机
        if (!TextUtils.isEmpty(dataManager.getToken())) {
            String token = dataManager.getToken();
            map.put("token", token);

        }
        OkHttpUtils.getInstance().post()
                .formMap(map)
                .setUrl(url)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        // The dialog and the guard are reset before parsing, so a malformed reply
                        // still leaves the form usable.
                        cancelProgressDialog();
                        isPaying = false;
                        LogUtil.d("=====提交咨询订单返回=====" + result.toString());
                        // The reply must be JSON with code and msg. On success it also needs
                        // order_number and inquire_id, which goConsultSuccess passes on.
                        JsonObject asJsonObject = (JsonObject) new JsonParser().parse(result);
                        int code = asJsonObject.get("code").getAsInt();
                        String msg = asJsonObject.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            order_number = asJsonObject.get("order_number").getAsString();
                            inquire_id = asJsonObject.get("inquire_id").getAsString();
                            goConsultSuccess();

                        } else {
                            ToastUtils.showShortToastSafe(msg);
                        }

                    }

                    @Override
                    public void onError(String result) {
                        super.onError(result);
                        cancelProgressDialog();
                        isPaying = false;
                    }
                });

    }


    /**
     * Set from a successful reply just before goConsultSuccess reads them.
     */
    private String order_number;
    private String inquire_id;

    /*
    * 订单提交成功后，跳转到咨询成功页面
    * */
    private void goConsultSuccess() {
        // Passes the summary to the success screen and then finishes, so back does not return to a
        // form that was already submitted.
        Intent success = new Intent(this, ConsultSucceedActivity.class);
        success.putExtra("name", etAppointName.getText().toString().trim());
        success.putExtra("email", etEmail.getText().toString().trim());
        success.putExtra("villaName", villaName);
        success.putExtra("roomType","");
        success.putExtra("orderNumber", order_number);
        success.putExtra("orderId", inquire_id);
        // The three counts are joined with the people suffix; 2 adults, 1 child and 0 babies give
        // "2人1人0人".
        success.putExtra("peopleNum", adult_num + "人" + kid_num + "人" + baby_num + "人");
        success.putExtra("phoneNumber", etAppointPhone.getText().toString().trim());
        success.putExtra("inAndOutDate", start_time + "至" + end_time);
        startActivity(success);
        finish();
    }

    /*
    * 启动去签名的Activity
    * */
    private void gotoSign() {
        Intent signintent = new Intent(this, SignWriteActivity.class);
        // Request code 999 ties the returned result to ticking the clause box in onActivityResult.
        signintent.putExtra("is_signature", 0);
        startActivityForResult(signintent, 999);
    }


    /*
    * 发送验证码
    * */
    private void sendAuthCode() {
        // Requests a code for the typed phone number. An empty number, or for "0086" one that
        // fails isMobileNO, stops here with a toast, and no countdown starts.
        final String name = etAppointPhone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            etAppointPhone.setText("");
            // isDestroyed only exists from API 17, so older devices skip the toast rather than
            // call it; a destroyed activity also skips it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                return;
            }
            Toast.makeText(this, getString(R.string.not_be_empty), 1).show();
            return;
        } else {
            if ("0086".equals(globalRoaming)) {
                boolean mobileNO = dataManager.isMobileNO(name);
                if (!mobileNO) {
                    etAppointPhone.setText("");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                        return;
                    }
                    Toast.makeText(this, getString(R.string.correc_phone_number), 1).show();
                    return;
                }
            }
            String path = "https://api.stayhub.example/user_phone_verify";
            // The countdown restarts at 60 and starts before the reply arrives, so a failed
            // request still locks the button until it runs out.
            reSendTime = 60;
            // A live thread is only switched back on; start is called just once because a Thread
            // cannot be restarted.
            if (mTimeThread.isAlive()) {
                mTimeThread.setIsRunning(true);
            } else {
                mTimeThread.setIsRunning(true);
                mTimeThread.start();
            }
            new FormBody.Builder().add("phone", name).add("globalRoaming", globalRoaming).build();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", name);
            map.put("globalRoaming", globalRoaming);
            OkHttpUtils.getInstance().post()
                    .formMap(map)
                    .activity(this)
                    .setUrl(path).
                    execute(new OkHttpListener() {
                        @Override
                        public void onResponseJson(JsonObject json) {
                            super.onResponseJson(json);
                            int code = json.get("code").getAsInt();
                            if (code == Constants.SUCCEED) {
                                JsonObject data = json.get("data").getAsJsonObject();
                                // The mark is kept both in the field and in temp data under
                                // "mark".
                                mark = data.get("mark").getAsString();
                                dataManager.saveTempData("mark", mark);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                                    return;
                                }
                                dataManager.showToast(getString(R.string.Send_success));

                            } else {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || isDestroyed()) {
                                    return;
                                }
                                dataManager.showToast(json.get("msg").getAsString());
                            }

                        }
                    });
        }

    }

    /**
     * Ticker for the resend countdown. While isRunning is true it posts one TIME_CHANGE message to
     * mHandler every second; the handler, not this thread, owns reSendTime and turns the ticks off
     * again. A Thread can be started only once, so the same instance is kept for the whole
     * activity and is switched on and off through isRunning; it ends once interrupted (onDestroy).
     */
    public class TimeThread extends Thread {
        private boolean isRunning;

        /**
         * Written from the main thread and read from the ticker thread; the flag is the only
         * signal between them.
         */
        public void setIsRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public void run() {
            // Ends once interrupted; the catch keeps the interrupt for the loop checks.
            while (!isInterrupted()) {
                try {
                    while (!isInterrupted()) {
                        //noinspection ConstantConditions
                        if (isRunning) {
                            Thread.sleep(1000);
                            Message msg = new Message();
                            msg.what = TIME_CHANGE;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupt();
                }
            }
        }
    }

    /**
     * Created while the activity is built on the main thread, so it runs there and may touch
     * views. At each tick with reSendTime above 0 it locks the button, shows the seconds and
     * decrements. At 0 it unlocks the button and stops the ticker. From 60, ticks show 60 down to
     * 1, and the next tick restores the button.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_CHANGE) {
                if (reSendTime > 0) {
                    registerGetCodeTv.setClickable(false);
                    registerGetCodeTv.setBackgroundResource(R.drawable.rect_grey_radius_light);
                    registerGetCodeTv.setTextColor(getResources().getColor(R.color.text_grey_mid));
                    registerGetCodeTv.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                    reSendTime--;
                } else {
                    registerGetCodeTv.setClickable(true);
                    registerGetCodeTv.setBackgroundResource(R.drawable.rect_primary_radius_light);
                    registerGetCodeTv.setTextColor(getResources().getColor(R.color.md_white_1000));
                    registerGetCodeTv.setText(R.string.send_auth_code);
                    // Switching the flag off leaves the thread alive but idle, so a later
                    // sendAuthCode can turn it on again.
                    mTimeThread.setIsRunning(false);
                }
            }
        }
    };
}
