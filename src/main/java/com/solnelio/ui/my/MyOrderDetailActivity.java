/*
 * Drives the villa booking confirmation screen. requestData loads the order setup, parseData fills
 * the views and sets the party-size limits, and changes to party, dates or coupons call
 * calculateTotalPrice, whose response fillPrice renders and may follow with a coupon lookup. Child
 * screens return dates, coupons, transfers, flights, invoice data and a signature through
 * onActivityResult, keyed by request code. Submission runs createOrderPay, then optional SMS
 * verification and coupon checking, then createOrderTask, which opens payment or an inquiry result
 * and may upload the signature, then the device token. Shared fields such as coupon_ids,
 * couponStr, price and the guest counts carry state between these steps.
 */
package com.solnelio.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.RoomFreeDesdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.AddCouponBean;
import com.solnelio.model.CalculateVillaPrice;
import com.solnelio.model.CouponBean;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.model.GlobalRoamingListEntity;
import com.solnelio.model.NoAddCouponBean;
import com.solnelio.model.OrderInitBean;
import com.solnelio.model.ReceiptInfo;
import com.solnelio.model.ResultBean;
import com.solnelio.model.ResultPriceBean;
import com.solnelio.model.SelectBedRoomBean;
import com.solnelio.model.SelectCouponBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.AirTicketBookActivity;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.villa.PlaneServiceActivity;
import com.solnelio.util.Base64Util;
import com.solnelio.util.DipUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.util.Screen;
import com.solnelio.util.StringUtils;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.LoadingProgressDialog;
import com.solnelio.view.TransparentDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * @describe 提交订单页面
 */
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Obtained in onCreate and used throughout for the stored temp values (token, name, email,
     * phone, mark, deviceToken), for toasts and for the phone and email format checks.
     */
    protected DataManager dataManager;
    private static final int REGISTER_REQUEST_FOCUS = 102;
    private static final int REGISTER_SET_GONE = 103;
    private static String TAG = "MyOrderDetailActivity";
    private ImageView ivDownArrow;
    private TextView tvCheckInTime, tvCheckOutTime, tvReservation, tvPeopleCountadult, tvPeopleCountcBaby, tvPeopleCountchildren;
    private EditText etAppointName, etEmail, etPhone;
    private LinearLayout phoneLayout;
    private TextView tv_noneed;
    private RelativeLayout rl_airticketbook;
    private TextView tvHouseType, tvDisclaimer, tvRoomPrice, villaTitle, villaInfo, tvLocation_tax_price;
    private TimeThread mTimeThread;
    private TextView tvExtraServiceTitle;
    private LoadingProgressDialog loadingProgressDialog;
    private TextView getCodeTv;
    private EditText idCodeEt;
    private TextView idErrorTv, tv_useclause, tv_pricedelete;
    private LinearLayout airPlane_layout, llvillafreedes;
    private TextView mTv_global, mTv_EB_name, mTv_EB_discount;
    private TextView tv_returnmoney;
    /**
     * International prefix in the "00" plus country-code form that the SMS and order requests
     * send. "0086" is the starting value and the only one for which sendAuthCode and
     * checkPhoneNumber apply the local mobile-number format check.
     */
    private String globalRoaming = "0086";
    private String[] mStrings_global;
    private List<GlobalRoamingListEntity> mList = Constants.GLOBAL_ROAMING_LIST;
    private CheckBox cb_userclause;
    /**
     * Package pricing passed in through the intent; it may be null. getIsmeal() == 1 shows the
     * package-count row in initView, makes calculateComboPrice use the package price, and makes
     * gotoSign leave out the is_signature extra.
     */
    private ResultPriceBean packageinfo;
    private int villaId;
    private int bedroom_num;
    private int bedroom_selelct;
    private String start_time, nightInfo, peopleInfo;
    private String end_time;
    private String bedroom, bedroomInfo;
    private OrderInitBean orderInitBean; // 订单信息
    private String selectedTypeId;//选择的房型id
    private Calendar startCal, endCal; // 入住时间和离店时间
    private String flag;//选择的房型
    private int adult_num;//成人数量
    private int kid_num;//儿童数量
    private int baby_num;
    private int peopleCountadult;
    private LinearLayout mAirport_price_layout, ll_combocount;
    private TextView clean_price;
    private TextView mAirport_price, addCouponTv, noAddCouponTv, tvAdult_add_room_price, tvKid_add_room_price, tvCouponInfo, tvCouponInfo_price, tvTotalPrice, tvError, tvOrder, tvPayContent, mTv_service_fee,
            mTv_privilege, mTv_price_discount, tvComboCount, tvComboPlus, tvComboSub;
    private String mAir_port_charge;
    private int isSelectFlight = 0; //默认不选接送机
    /**
     * Package count, kept between 1 and 10 by the plus and minus handlers in onClick; it is sent
     * as package_num when isSpecial is "1".
     */
    private int combo_num = 1;//默认一份
    private int cobmoTotal;
    private TextView receiptTv;
    private LinearLayout mLayout_global, mLayout_privilege, mLayout_email, mLayout_EB, mLayout_unLoginSmsCode;
    private LinearLayout extraAdultLayout, extraKidLayout, mLayout_tax, mClean_layout, couponLayout, receiptLayout, ll_free_layout, ll_causeuser, ll_returnmoney;
    private String str_flight_info_in_no, str_flight_info_in_date, str_flight_info_in_time, str_flight_info_out_no, str_flight_info_out_date, str_flight_info_out_time, str_flights_note, mStr_air_port_fee;
    private RelativeLayout btnOrder, mLayout_EB_detail;
    private FrameLayout btnPay;
    private int languageid;
    /**
     * A value of 1 hides the pay button in parseData, leaving only the inquiry button, and makes
     * createOrderTask add consult_type to the order.
     */
    private int checktime_disable;//是否只能咨询
    /**
     * A value of 1 hides the date row in parseData and makes createOrderTask send special_state
     * "0"; any other value sends "1".
     */
    private int isNoDate;//是否是无日期预定
    private String day_diffdays;
    /**
     * Static, so a value set by one instance of this screen is still there in the next. parseData
     * stores the server's diff_day here only when both price and diff_day are nonzero, and reads
     * it in the other case to choose the price label format.
     */
    private static int diffdays;
    private String isSpecial;//是否是套餐
    private String r_id;//点击的房型id
    private TextView mTv_adultPlus, mTv_adultSub, mTv_childPlus, mTv_childSub, mTv_babyPlus, mTv_babySub;
    private AddCouponBean mAddCouponBean;
    private NoAddCouponBean mNoAddCouponBean;
    private ScrollView mScrollView;
    private SwitchButton mSwitchButton_preAirportTicket;
    private TextView mTextView_extraBedSign, mTextView_prePlane_rules;
    private OptionsPickerView<Object> mPickerView_adult;
    private OptionsPickerView mPickerView_child;
    private OptionsPickerView mPickerView_baby;
    private ArrayList<Object> mList_adultCount = new ArrayList<>();
    private ArrayList<Integer> mList_adultCount_num = new ArrayList<>();
    private ArrayList<String> mList_childCount = new ArrayList<>();
    private ArrayList<Integer> mList_childCount_num = new ArrayList<>();
    private ArrayList<String> mList_babyCount = new ArrayList<>();
    private ArrayList<Integer> mList_babyCount_num = new ArrayList<>();
    /**
     * adult_numMax and kid_numMax move in opposite steps so that adults plus children never exceed
     * mMaxNum: adding an adult lowers kid_numMax and adding a child lowers adult_numMax. Babies
     * have their own cap, baby_numMax, equal to mMaxNum.
     */
    private int adult_numMax;//成人最大数量
    private int kid_numMax;//儿童最大数量
    private int baby_numMax;//婴儿最大数量
    /**
     * The room type's max_select from parseData, or 0 when it is null or zero. The pickers derive
     * each category's cap from this total.
     */
    private int mMaxNum;//房型可预定的总人数
    private String tempSessionId = "lang=zh_cn; PHPSESSID=YOUR_SESSION_ID";
    //用于判断是否需要验证,默认不必验证
    private boolean isNeedCheckPhoneNumber = false;
    /**
     * sessionId comes from the Set-Cookie header of the code-verify response and is copied to
     * Constants.SESSION_ID when verification succeeds. In onClick, whether it is empty only
     * decides which analytics event is logged.
     */
    private String sessionId, mark;// session_id是保存验证通过的sessionId,mark是发送验证码后返回的
    private TextView mTv_unRead, mTv_noNeed;
    /**
     * HTML label for the terms checkbox, with the terms phrase coloured; Html.fromHtml turns it
     * into styled text in initView.
     */
    private String useclause = "我已阅读并同意<font color='#F57C00'>用户条款</font>";
    private TransparentDialog registerDialog;
    private LinearLayout llDateinfo;
    private View view_line;
    private LinearLayout mPlane_service_layout;
    private CalculateVillaPrice price;
    private LinearLayout freeNoteLayout;
    private TextView tvFreeService, tvFreeServiceTitle, tvFreeServiceSmome;
    /**
     * Set from the flight-ticket screen (request 25). When true, createOrderTask sends
     * needAirlineTicket 1 with the voyage fields, and reopening that screen passes them back in
     * for editing.
     */
    private boolean isBookAirticket = false;
    private int voyage_type;
    private String voyage_go_start_city, voyage_go_arrival_city, voyage_go_flight_date, voyage_back_start_city, voyage_back_arrival_city, voyage_back_flight_date, tvremark;
    private String beanRank_type; //优惠券类型
    /**
     * Nightly rate rows from the last price response. The same list object is handed to the
     * adapter in showVillaFreedes, and each successful price response clears and refills it.
     */
    private List<CalculateVillaPrice.DailyRateBean> villafreedes = new ArrayList<>();
    private Integer default_adultNum;//入住基数人数
    private Integer maxNum;//支持预订总人数
    private String roomBeanStr;//房型名称
    private String select_couponid;//选择的id
    /**
     * Type code of the chosen coupon, taken from the coupon screen or from the pre-checked coupon.
     * The price and order requests send "1" when it is "2" and "0" for any other value.
     */
    private String coupon_type = "0";//优惠券类型
    private String signimgpath;//签名图片的路径
    /**
     * Set to true only when the coupon screen returns a return-cash amount with no instant
     * discount. While it is true, fillPrice does not re-fetch coupons on a zero deduction, so the
     * return-cash note stays on screen.
     */
    private boolean isNoreqCoupon = false;//是否需要请求优惠券
    /**
     * Gate for both submit buttons. parseData sets it from the initial total, calculateComboPrice
     * sets it from the package price, and fillPrice sets it from each price response.
     */
    private boolean canCreateOrder = false;
    /**
     * 当前日期
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Blocks a second createOrderTask while one request is in flight. Every response and error
     * path of that request sets it back to false.
     */
    private boolean isPaying = false;//是否正在提交订单
    /*************************************
     * 选择发票的类,由选择发票返回
     **************************/
    private ReceiptInfo receiptInfo = new ReceiptInfo();
    private int RESULT_RECEIPT = 123;
    /**
     * Positions in mAddCouponBean's list, returned by a coupon chooser under request code 1.
     */
    private ArrayList<Integer> selectedAddList = new ArrayList<>();//可叠加优惠券选中的位置
    /**
     * Despite the "id" wording, this value is used as a position in mNoAddCouponBean's list; -1
     * means no non-stackable coupon is chosen.
     */
    private int selectNoAddId = -1;// 不可叠加优惠券单独抽离的id

    static {
        // Turns on AppCompat's support for loading vector drawable resources once, when the class
        // loads, before any layout of this screen is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read() must come before initView, because requestData, which initView calls, checks
        // languageid to decide whether to send lang=en.
        read();
        setContentView(R.layout.activity_my_order_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        //获取网络数据管理类
        dataManager = DataManager.getInstance(this);
        Screen.initScreen(this);
        //接受传进来的入住时间,离店时间,房型
        Intent extras = getIntent();
        villaId = extras.getIntExtra("villaDetailsId", -1);
        r_id = extras.getStringExtra("r_id");
        start_time = extras.getStringExtra("start_time");
        end_time = extras.getStringExtra("end_time");
        bedroom = extras.getStringExtra("bedroom");
        // An empty or missing bedroom count becomes 0. A non-numeric string makes Integer.valueOf
        // throw. The date-change branch of onActivityResult recalculates only when this value is
        // nonzero.
        bedroom_num = TextUtils.isEmpty(bedroom) ? 0 : Integer.valueOf(bedroom);
        flag = extras.getStringExtra("flag");
        bedroom_selelct = extras.getIntExtra("selected_index", -1);
        day_diffdays = extras.getStringExtra("diffdays");
        checktime_disable = extras.getIntExtra("checktime_disable", 0);
        isSpecial = extras.getStringExtra("isSpecial");
        isNoDate = extras.getIntExtra("isNoDate", 0);
        packageinfo = (ResultPriceBean) extras.getSerializableExtra("packageinfo");
        LogUtil.d("======别墅接受=====" + villaId + start_time + end_time + "===" + bedroom + "===" + flag + "===" + bedroom_selelct + "===" + day_diffdays);
        // initDialog must run before initView. It binds getCodeTv, which the phone field's text
        // watcher writes to as soon as parseData fills in the phone number, and it creates the
        // countdown thread.
        initDialog();
        //控件初始化
        initView();

    }

    //初始化人数选择器数据

    private void initPickerData(int adult, int kids, int baby) {
        //成人数据初始化
        mList_adultCount.clear();
        mList_childCount.clear();
        mList_babyCount.clear();
        mList_adultCount_num.clear();
        mList_childCount_num.clear();
        mList_babyCount_num.clear();
        for (int i = 0; i <= adult; i++) {
            mList_adultCount_num.add(i);
            mList_adultCount.add(i + getResources().getString(R.string.people));
        }
        for (int i = 0; i <= kids; i++) {
            mList_childCount_num.add(i);
            mList_childCount.add(i + getResources().getString(R.string.people));
        }
        for (int i = 0; i <= baby; i++) {
            mList_babyCount_num.add(i);
            mList_babyCount.add(i + getResources().getString(R.string.people));
        }
    }

    /**
     * Rebuilds all three pickers from the current lists and preselects the current counts. The
     * adult and child callbacks update their count, recalculate the price, recolour the plus and
     * minus buttons, recompute the other category's cap from mMaxNum, and rebuild the lists and
     * pickers so both show the new limits. The baby callback only updates the count and the price.
     */
    private void initPickerView() {
        mPickerView_adult = null;
        mPickerView_child = null;
        mPickerView_baby = null;
        //成人选择器
        mPickerView_adult = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The adult label list is typed as Object for the picker, so the selected entry is
                // cast back to the String that initPickerData stored.
                String content = (String) mList_adultCount.get(options1);
                int mNum = mList_adultCount_num.get(options1);
                // Choosing the count that is already set does nothing, so no repeat price request
                // is sent.
                if (mNum != adult_num) {
                    adult_num = mNum;
                    tvPeopleCountadult.setText(content);
                    calculateTotalPrice(null);
                    // Reaching adult_numMax means adults plus children have hit the total cap, so
                    // neither category can grow and both plus buttons turn grey together.
                    if (adult_num < adult_numMax){
                        mTv_adultPlus.setTextColor(getResources().getColor(R.color.black));
                        mTv_childPlus.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        mTv_adultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                        mTv_childPlus.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    if (adult_num <= 0) {
                        mTv_adultSub.setTextColor(getResources().getColor(R.color.grey_400));
                    } else {
                        mTv_adultSub.setTextColor(getResources().getColor(R.color.black));
                    }
                    // The child cap is what remains of the total, never below 0. For example,
                    // mMaxNum 6 with 4 adults picked gives kid_numMax 2.
                    kid_numMax = mMaxNum - adult_num > 0 ? mMaxNum - adult_num : 0;
                    initPickerData(adult_numMax,kid_numMax,baby_numMax);
                    initPickerView();
                }

            }

        }).setTitleText(getString(R.string.adapter_order_adult))
                .setSelectOptions(adult_num)
                .build();
        mPickerView_adult.setPicker(mList_adultCount);

        mPickerView_child = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String content = mList_childCount.get(options1);
                int mNum = mList_childCount_num.get(options1);
                if (mNum != kid_num) {
                    kid_num = mNum;
                    tvPeopleCountchildren.setText(content);
                    calculateTotalPrice(null);
                    // This mirrors the adult case: a full child count means the shared cap is
                    // reached, so both plus buttons turn grey.
                    if (kid_num < kid_numMax){
                        mTv_adultPlus.setTextColor(getResources().getColor(R.color.black));
                        mTv_childPlus.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        mTv_adultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                        mTv_childPlus.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    if (kid_num <= 0) {
                        mTv_childSub.setTextColor(getResources().getColor(R.color.grey_400));
                    } else {
                        mTv_childSub.setTextColor(getResources().getColor(R.color.black));
                    }
                    // The adult cap is recomputed from the total in the same way. For example,
                    // mMaxNum 6 with 2 children gives adult_numMax 4.
                    adult_numMax = mMaxNum - kid_num > 0 ? mMaxNum - kid_num : 0;
                    initPickerData(adult_numMax,kid_numMax,baby_numMax);
                    initPickerView();
                }
            }
        }).setTitleText(getString(R.string.adapter_order_kid))
                .setSelectOptions(kid_num)
                .build();
        mPickerView_child.setPicker(mList_childCount);

        mPickerView_baby = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String content = mList_babyCount.get(options1);
                int mNum = mList_babyCount_num.get(options1);
                // The baby count does not feed into the shared cap, so no other limit or picker is
                // rebuilt here.
                if (mNum != baby_num) {
                    baby_num = mNum;
                    tvPeopleCountcBaby.setText(content);
                    calculateTotalPrice(null);
                }
            }
        }).setTitleText(getString(R.string.adapter_order_baby))
                .setSelectOptions(baby_num)
                .build();
        mPickerView_baby.setPicker(mList_babyCount);
    }

    /**
     * Loads the saved language choice, which is 0 when nothing is saved. An id of 3 makes
     * requestData and calculateTotalPrice add lang=en.
     */
    private void read() {
        SharedPreferences pre = getSharedPreferences("language_choice",
                MODE_PRIVATE);
        languageid = pre.getInt("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and duration tracking begin here and are ended in onPause. Every resume also logs
        // the confirm-page event.
        MobclickAgent.onPageStart("MyOrderDetailActivity"); //统计页面
        MobclickAgent.onResume(this);        //统计时长
        MobclickAgent.onEvent(this, "BookAndConfirmPage");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyOrderDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog that is still showing. Interrupting the countdown thread
        // ends its outer loop; on a thread that was never started, the interrupt has no effect.
        cancelProgressDialog();
        mTimeThread.interrupt();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow logs a back event and closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                MobclickAgent.onEvent(this, "BACEndEvent");
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch matches a request code this screen sends: 666 country code, 999 signature,
        // 30 coupon screen, 25 flight tickets, 20 airport transfer, 15 dates, 1 coupon chooser,
        // RESULT_RECEIPT invoice. Only RESULT_OK results are handled; a cancelled return changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            // The picker returns the bare country code. For example, "852" makes the label show
            // "+852" and globalRoaming become "00852".
            String mrID = data.getStringExtra("country_code");
            mTv_global.setText("+" + mrID);
            globalRoaming = "00" + mrID;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            // Returning with OK from the signature screen counts as accepting the terms, so the
            // checkbox is ticked whatever the type is. Only type 1 carries an image path, which
            // createOrderTask later hands to upSignPic.
            cb_userclause.setChecked(true);
            int type = data.getIntExtra("type", -1);
            LogUtil.d("===========" + type);
            if (type == 1) {
                signimgpath = data.getStringExtra("sign");
                LogUtil.d("======签名信息===" + signimgpath);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            // coupon_ids is rebuilt from nothing. For example, ids ["12","34"] join to "12,34,"
            // and the last comma is then cut off, giving "12,34".
            coupon_ids = "";
            ArrayList<String> selectcoupon = data.getStringArrayListExtra("selectcoupon");
            coupon_type = data.getStringExtra("coupon_type");
            data.getStringExtra("discount_type");
            String return_money = data.getStringExtra("return_money");
            String coupon_money = data.getStringExtra("coupon_money");
            LogUtil.d(coupon_type + "=========接受到优惠券信息=====" + selectcoupon.size() + "==后返券金额===" + return_money + "=======立减圈金额==" + coupon_money);
            if (selectcoupon.size() != 0) {
                for (int i = 0; i < selectcoupon.size(); i++) {
                    coupon_ids += selectcoupon.get(i) + ",";
                }
                coupon_ids = coupon_ids.substring(0, coupon_ids.length() - 1);
            } else {
                coupon_ids = "";
            }
            // An empty first id leaves a leading comma. For example, ["","34"] becomes ",34," then
            // ",34", and this step reduces it to "34".
            if (coupon_ids.startsWith(",")) {
                coupon_ids = coupon_ids.substring(1);
            }
            // There are three cases for the two amounts. If both are nonzero, the return-cash row
            // is shown. If only the return amount is nonzero, the deduction text gives way to a
            // return-cash note and fillPrice stops re-fetching coupons. In any other case the row
            // is hidden.
            if ((!return_money.equals("0") & !coupon_money.equals("0"))) {
                ll_returnmoney.setVisibility(View.VISIBLE);
                tv_returnmoney.setText(return_money + "元");
                isNoreqCoupon = false;
            } else if (!return_money.equals("0") & coupon_money.equals("0")) {
                ll_returnmoney.setVisibility(View.GONE);
                tvCouponInfo.setVisibility(View.GONE);
                tvCouponInfo_price.setVisibility(View.VISIBLE);
                tvCouponInfo_price.setText("凭消费凭证,后返" + return_money + "元");
                isNoreqCoupon = true;
            } else {
                ll_returnmoney.setVisibility(View.GONE);
                isNoreqCoupon = false;
            }
            // The joined ids go out as c_id. An empty string sends no coupon, and it also clears
            // couponStr.
            calculateTotalPrice(coupon_ids);
        }
        //接收是否需要机票
        if (resultCode == Activity.RESULT_OK && requestCode == 25) {
            // The returned flight request is kept for two uses: createOrderTask sends it with the
            // order, and the rl_airticketbook handler passes it back when that screen is reopened.
            // voyage_type falls back to 2 when it is missing.
            isBookAirticket = data.getBooleanExtra("isBookAirticket", false);
            LogUtil.d("接受机票=============" + isBookAirticket);
            if (isBookAirticket) {
                tv_noneed.setText("需要");
                voyage_type = data.getIntExtra("voyage_type", 2);
                voyage_go_start_city = data.getStringExtra("voyage_go_start_city");
                voyage_go_arrival_city = data.getStringExtra("voyage_go_arrival_city");
                voyage_go_flight_date = data.getStringExtra("voyage_go_flight_date");
                voyage_back_start_city = data.getStringExtra("voyage_back_start_city");
                voyage_back_arrival_city = data.getStringExtra("voyage_back_arrival_city");
                voyage_back_flight_date = data.getStringExtra("voyage_back_flight_date");
                tvremark = data.getStringExtra("tvremark");
            } else {
                tv_noneed.setText("不需要");
                isBookAirticket = false;
            }

        }
        //获取接送机信息
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {

            // When isSelected is 1, the flight details and fee are kept so they can be sent with
            // the order and passed back when PlaneServiceActivity is reopened. The fee string is
            // only displayed; this branch does not run the price calculation again.
            if (data.getIntExtra("isSelected", 0) == 1) {
                mAirport_price_layout.setVisibility(View.VISIBLE);
                isSelectFlight = 1;
                str_flight_info_in_no = data.getStringExtra("flight_info_in_no");
                str_flight_info_in_date = data.getStringExtra("flight_info_in_date");
                str_flight_info_in_time = data.getStringExtra("flight_info_in_time");
                str_flight_info_out_no = data.getStringExtra("flight_info_out_no");
                str_flight_info_out_date = data.getStringExtra("flight_info_out_date");
                str_flight_info_out_time = data.getStringExtra("flight_info_out_time");
                str_flights_note = data.getStringExtra("flights_note");

                mStr_air_port_fee = data.getStringExtra("air_port_fee");
                mAirport_price.setText(mStr_air_port_fee);
                mTv_noNeed.setText(mStr_air_port_fee);

            } else {
                mAirport_price_layout.setVisibility(View.GONE);
                mTv_noNeed.setText(getString(R.string.unwanted));
                isSelectFlight = 0;
            }
        }
        //根据点击的是入住还是离店重新设置
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            start_time = data.getStringExtra("stime");
            end_time = data.getStringExtra("etime");

            if (orderInitBean != null) {
                tvCheckInTime.setText(fomatDate(start_time));
                tvCheckOutTime.setText(fomatDate(end_time));
            } else {
                tvCheckInTime.setText(fomatDate(start_time));
                tvCheckOutTime.setText(fomatDate(end_time));
            }
            // startCal and endCal are rebuilt from the new dates, but the nights label still uses
            // the day_diffdays string from the intent. This reads orderInitBean.getDiff_day(), so
            // it depends on requestData having filled orderInitBean.
            if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                startCal = getCalendar(start_time);
                endCal = getCalendar(end_time);
                stayNights = orderInitBean.getDiff_day();
                nightInfo = day_diffdays + getString(R.string.night);
                LogUtil.d("======几晚==" + stayNights + "====day_diffdays===" + day_diffdays);
                villaInfo.setText(nightInfo + peopleInfo + bedroomInfo);
            }
            // The price is recalculated only when both dates are set and a bedroom count is known.
            if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time) && bedroom_num != 0) {
                calculateTotalPrice(null);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Sums the chosen coupons by position. For example, stackable positions [0,2] priced
            // 50 and 30, plus non-stackable position 1 priced 100, give choose_count 3, a total of
            // 180 and a comma-joined id list. The prices must be integer strings, because
            // Integer.valueOf parses them.
            selectedAddList = data.getIntegerArrayListExtra("select_add_list");
            selectNoAddId = data.getIntExtra("select_no_add_id", -1);
            int choose_count;
            if (selectedAddList.size() > 0) {
                choose_count = selectedAddList.size();
            } else {
                choose_count = 0;
            }
            choose_count += selectNoAddId == -1 ? 0 : 1;

            int price = 0;
            StringBuilder sb = new StringBuilder(); //用于存放couponId
            if (choose_count > 0) {
                for (int i = 0; i < selectedAddList.size(); i++) {
                    CouponBean couponBean = mAddCouponBean.getList().get(selectedAddList.get(i));
                    int p = Integer.valueOf(couponBean.getPrice());
                    price += p;
                    sb.append(couponBean.getId() + ",");
                }
            }
            if (selectNoAddId != -1) {
                CouponBean couponBean = mNoAddCouponBean.getList().get(selectNoAddId);
                int p = Integer.valueOf(couponBean.getPrice());
                price += p;
                sb.append(couponBean.getId() + ",");
            }
            //判断sb中最后一个字符是否是,
            int lastIndex = sb.lastIndexOf(",");
            if (lastIndex == sb.length() - 1 && sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (selectedAddList.size() > 0 || selectNoAddId != -1) {
                // The select_roupon format string receives the count first and then the summed
                // price.
                tvCouponInfo.setText(String.format(getString(R.string.select_roupon), choose_count, price));
            } else {
                if (mAddCouponBean != null || mNoAddCouponBean != null) {
                    if (mAddCouponBean.isCanUse()) {
                        int canUse_have_can_used_count = mAddCouponBean.getList().size();
                    }

                    if (mNoAddCouponBean.isCanUse()) {
                        int canUse_have_can_used_noAdd_count = mNoAddCouponBean.getList().size();
                    }
                }
            }
            calculateTotalPrice(sb.toString());
        } else if (resultCode == Activity.RESULT_OK && requestCode == RESULT_RECEIPT) {//接受选择的发票信息
            // isNeedReceipt() picks the label shown here and later decides whether createOrderTask
            // sends the full invoice fields or invoice_status "2".
            receiptInfo = data.getParcelableExtra("receipt_info");
            Logger.d("==返回数据==" + receiptInfo.toString());
            if (receiptInfo.isNeedReceipt()) {
                receiptTv.setText(R.string.Need_invoice);
            } else {
                receiptTv.setText(R.string.No_need_for_invoice);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 填充房型信息
     */
    private void initBedRoomInfo() {
        tvHouseType.setText(roomBeanStr);
        bedroomInfo = bedroom_num + getString(R.string.villa_map_bedroom);
        villaInfo.setText(nightInfo + "  " + peopleInfo + "  "    + bedroomInfo);
    }

    /**
     * Binds every view and listener and calls requestData last, so that parseData only runs once
     * all the fields it writes are bound. With no stored login token, the SMS code block is shown
     * and isNeedCheckPhoneNumber is set, which sends createOrderPay through checkPhoneNumber.
     */
    private void initView() {

        mTextView_extraBedSign = (TextView) findViewById(R.id.extraBedSign);

        mTextView_prePlane_rules = (TextView) findViewById(R.id.textView_prePlane_rules);
        mTextView_prePlane_rules.setOnClickListener(this);

        mSwitchButton_preAirportTicket = (SwitchButton) findViewById(R.id.switch_preAirplane);
        mLayout_global = (LinearLayout) findViewById(R.id.register_phoneCountry_layout);
        mTv_global = (TextView) findViewById(R.id.tv_phoneCountry);
        mLayout_global.setOnClickListener(this);
        mScrollView = (ScrollView) findViewById(R.id.scrollView_MyOrderDetail);
        mLayout_email = (LinearLayout) findViewById(R.id.layout_email);
        mLayout_unLoginSmsCode = (LinearLayout) findViewById(R.id.layout_unRegisterSmsCode);
        rl_airticketbook = (RelativeLayout) findViewById(R.id.rl_airticketbook);
        tv_noneed = (TextView) findViewById(R.id.tv_airticketnoneed);
        rl_airticketbook.setOnClickListener(this);
        llDateinfo = (LinearLayout) findViewById(R.id.ll_dateinfo);
        ll_free_layout = (LinearLayout) findViewById(R.id.ll_free_layout);
        ivDownArrow = (ImageView) findViewById(R.id.iv_down_arrow);
        llvillafreedes = (LinearLayout) findViewById(R.id.ll_villa_freedes);
        tv_pricedelete = (TextView) findViewById(R.id.tvRoomPricedelete);
        // ORs the strike-through flag into the existing paint flags, so the old room price keeps
        // its other text settings.
        tv_pricedelete.setPaintFlags(tv_pricedelete.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        llvillafreedes.setOnClickListener(this);
        //未登录时需要短信验证
        if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
            mLayout_unLoginSmsCode.setVisibility(View.VISIBLE);
            isNeedCheckPhoneNumber = true;
        }
        mTv_unRead = (TextView) findViewById(R.id.unread_text);
        cb_userclause = (CheckBox) findViewById(R.id.cb_userclause);
        tv_useclause = (TextView) findViewById(R.id.tv_userclause);
        tv_useclause.setText(Html.fromHtml(useclause));
        ll_causeuser = (LinearLayout) findViewById(R.id.ll_causeuser);
        tv_useclause.setOnClickListener(this);
        ll_causeuser.setOnClickListener(this);
        mLayout_EB = (LinearLayout) findViewById(R.id.early_bird_layout);
        mLayout_EB_detail = (RelativeLayout) findViewById(R.id.early_bird_detail);
        mTv_EB_name = (TextView) findViewById(R.id.early_bird_name);
        mTv_EB_discount = (TextView) findViewById(R.id.early_bird_discount);
        //屏幕上方布局
        villaTitle = (TextView) findViewById(R.id.order_villa_title);
        villaInfo = (TextView) findViewById(R.id.order_villa_info);

        tvCheckInTime = (TextView) findViewById(R.id.tvCheckInTime);
        tvCheckOutTime = (TextView) findViewById(R.id.tvCheckOutTime);
        tvCheckInTime.setOnClickListener(this);
        tvCheckOutTime.setOnClickListener(this);

        tvReservation = (TextView) findViewById(R.id.tvReservation);
        tvReservation.setText(Html.fromHtml("<u>" + getString(R.string.reservation_clause) + "</u>"));
        tvReservation.setOnClickListener(this);
        tvPeopleCountchildren = (TextView) findViewById(R.id.tvPeopleCountchildren);
        tvPeopleCountchildren.setOnClickListener(this);
        tvPeopleCountcBaby = (TextView) findViewById(R.id.tvPeopleCountcBaby);
        tvPeopleCountcBaby.setOnClickListener(this);
        tvPeopleCountadult = (TextView) findViewById(R.id.tvPeopleCountadult);
        tvPeopleCountadult.setOnClickListener(this);

        mTv_adultPlus = (TextView) findViewById(R.id.tvAdultPlus);
        mTv_adultSub = (TextView) findViewById(R.id.tvAdultSub);
        mTv_childPlus = (TextView) findViewById(R.id.tvChildPlus);
        mTv_childSub = (TextView) findViewById(R.id.tvChildSub);
        mTv_babyPlus = (TextView) findViewById(R.id.tvBabyPlus);
        mTv_babySub = (TextView) findViewById(R.id.tvBabySub);
        mTv_adultPlus.setOnClickListener(this);
        mTv_adultSub.setOnClickListener(this);
        mTv_childPlus.setOnClickListener(this);
        mTv_childSub.setOnClickListener(this);
        mTv_babyPlus.setOnClickListener(this);
        mTv_babySub.setOnClickListener(this);

        tvHouseType = (TextView) findViewById(R.id.tvHouseType);
        tvHouseType.setOnClickListener(this);
        tvFreeService = (TextView) findViewById(R.id.tvFreeService);

        etAppointName = (EditText) findViewById(R.id.etAppointName);
        etAppointName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        etEmail = (EditText) findViewById(R.id.etEmail);
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        //得到焦点
        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        // The layout is made focusable so that checkPhoneNumber can call
        // phoneLayout.requestFocus() to move focus off the phone field after a successful
        // verification.
        phoneLayout.setFocusable(true);
        phoneLayout.setFocusableInTouchMode(true);
        etPhone = (EditText) findViewById(R.id.etAppointPhone);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an entry of exactly 11 characters enables the get-code button; any other
                // length greys it out and disables it. This also runs when parseData fills in the
                // phone number. While the countdown handler is ticking, its updates take over the
                // button's state again.
                if (s.length() == 11) {
                    getCodeTv.setClickable(true);
                    getCodeTv.setBackgroundResource(R.drawable.rect_primary_radius_light);
                    getCodeTv.setTextColor(getResources().getColor(R.color.md_white_1000));
                } else {
                    getCodeTv.setClickable(false);
                    getCodeTv.setBackgroundResource(R.drawable.rect_grey_radius_light);
                    getCodeTv.setTextColor(getResources().getColor(R.color.text_grey_mid));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //验证显示联动
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The SMS block is revealed only when focus arrives on an empty phone field, no
                // code has been sent, and no login token is stored. A logged-in user never sees it
                // through this path.
                if (hasFocus) {
                    String strPhone = etPhone.getText().toString();
                    if (TextUtils.isEmpty(strPhone) && TextUtils.isEmpty(mark)
                            && TextUtils.isEmpty(dataManager.readTempData("token"))) { // 编辑框没有验证码发送
                        MobclickAgent.onEvent(MyOrderDetailActivity.this, "BACTelCheck");
                        mLayout_unLoginSmsCode.setVisibility(View.VISIBLE);
                        isNeedCheckPhoneNumber = true;
                    }
                }
            }
        });

        etPhone.setOnClickListener(this);

        airPlane_layout = (LinearLayout) findViewById(R.id.extra_service_layout);
        tvExtraServiceTitle = (TextView) findViewById(R.id.extra_service_title);
        mPlane_service_layout = (LinearLayout) findViewById(R.id.plane_service);
        mPlane_service_layout.setOnClickListener(this);
        mAirport_price_layout = (LinearLayout) findViewById(R.id.airport_price_layout);
        mAirport_price = (TextView) findViewById(R.id.airport_price);
        mTv_noNeed = (TextView) findViewById(R.id.plane_noneed);

        tvRoomPrice = (TextView) findViewById(R.id.tvRoomPrice);
        extraAdultLayout = (LinearLayout) findViewById(R.id.extra_adult_layout);
        extraKidLayout = (LinearLayout) findViewById(R.id.extra_kid_layout);
        tvAdult_add_room_price = (TextView) findViewById(R.id.tvAdult_add_room_price);
        tvKid_add_room_price = (TextView) findViewById(R.id.tvKid_add_room_price);
        tvLocation_tax_price = (TextView) findViewById(R.id.tvLocation_tax_price);
        mTv_service_fee = (TextView) findViewById(R.id.tvLocation_service_price);
        mLayout_tax = (LinearLayout) findViewById(R.id.layout_tax);
        clean_price = (TextView) findViewById(R.id.clean_price);
        mClean_layout = (LinearLayout) findViewById(R.id.clean_price_layout);
        view_line = findViewById(R.id.view_line);
        tvDisclaimer = (TextView) findViewById(R.id.tvDisclaimer);
        tvDisclaimer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDisclaimer.setOnClickListener(this);
        tvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
        tvError = (TextView) findViewById(R.id.tverror);

        mLayout_privilege = (LinearLayout) findViewById(R.id.privilege_price_layout);
        mTv_privilege = (TextView) findViewById(R.id.privilege_content);
        mTv_price_discount = (TextView) findViewById(R.id.tv_price_discount);


        couponLayout = (LinearLayout) findViewById(R.id.order_coupon_layout);
        tvCouponInfo = (TextView) findViewById(R.id.tvCouponInfo);
        tvCouponInfo_price = (TextView) findViewById(R.id.tvCouponInfo_price);
        //加币优惠券tv
        addCouponTv = (TextView) findViewById(R.id.add_coupon_tv);
        //不加币优惠券tv
        noAddCouponTv = (TextView) findViewById(R.id.no_add_coupon_tv);

        btnOrder = (RelativeLayout) findViewById(R.id.btnOrder);
        tvOrder = (TextView) findViewById(R.id.tv_Order);
        btnOrder.setOnClickListener(this);

        btnPay = (FrameLayout) findViewById(R.id.btnPay);
        tvPayContent = (TextView) findViewById(R.id.tv_pay_content);
        setFlightClick(false);

        receiptLayout = (LinearLayout) findViewById(R.id.order_receipt_layout);
        receiptLayout.setOnClickListener(this);
        receiptTv = (TextView) findViewById(R.id.order_receipt_tv);

        ll_returnmoney = (LinearLayout) findViewById(R.id.ll_returnmoney);

        ll_combocount = (LinearLayout) findViewById(R.id.ll_combocount);
        tvComboCount = (TextView) findViewById(R.id.tvComboCount);
        tvComboPlus = (TextView) findViewById(R.id.tvComboPlus);
        tvComboSub = (TextView) findViewById(R.id.tvComboSub);
        tvComboPlus.setOnClickListener(this);
        tvComboSub.setOnClickListener(this);
        tv_returnmoney = (TextView) findViewById(R.id.tv_returnmoney);
        // For packages (isSpecial "1"), the daily-price arrow and the free-service row are hidden,
        // and the daily-price click handler in onClick does nothing.
        if (!StringUtils.isEmpty(isSpecial) && isSpecial.equals("1")) {
            ivDownArrow.setVisibility(View.GONE);
            ll_free_layout.setVisibility(View.GONE);
        }
        // The package-count row is shown only for meal packages. Other bookings keep combo_num at
        // 1.
        if (packageinfo != null && packageinfo.getIsmeal() == 1) {
            ll_combocount.setVisibility(View.VISIBLE);
        } else {
            ll_combocount.setVisibility(View.GONE);
        }
        requestData();
    }

    /**
     * Asks the server which coupons fit the current villa, dates, room type and party. On the
     * first load, from parseData, a pre-checked coupon becomes the chosen coupon and the price is
     * recalculated with it. Otherwise, and on every later load from fillPrice, the coupon row
     * shows how many coupons are usable. Non-success codes and errors change nothing.
     */
    private void reqVillaRoupon(boolean isfirst) {
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("start", start_time);
        loginMap.put("product_id", villaId);
        loginMap.put("end", end_time);
        // selectedTypeId is null until parseData finds a matching room type.
        loginMap.put("r_id", selectedTypeId);
        loginMap.put("adult", adult_num);
        loginMap.put("child", kid_num);
        //判断是否是第一次加载优惠券,0否1是
        if (isfirst) {
            loginMap.put("is_first_load", 1);
        } else {
            loginMap.put("is_first_load", 0);
        }
        // 默认请求coupon_type为0
        loginMap.put("coupon_type", 0);
        loginMap.put("coupon_ids", coupon_ids);
        loginMap.put("token", dataManager.getToken());
        LogUtil.d("========可用优惠券=====" + loginMap.toString());
        OkHttpUtils.getInstance().post()
                .setUrl("https://api.villa-booking.example/coupon_popup_order")
                .formMap(loginMap)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        SelectCouponBean.DataBean dataBean;
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        if (code == Constants.SUCCEED) {
                            dataBean = gson.fromJson(result, SelectCouponBean.class).getData();
                            LogUtil.d("==========可用优惠券返回数据=Can_use_list==" + dataBean.getCan_use_list().size() + "======" + dataBean.getCan_used_count());
                            if (isfirst) {
                                if (dataBean.getHad_checked().size() != 0) {
                                    if (dataBean.getHad_checked().size() != 0) {
                                        CouponHomeBean.ListBean ListBean1 = dataBean.getHad_checked().get(0);
                                        select_couponid = ListBean1.getId();
                                        beanRank_type = ListBean1.getRank_type();
                                        // The rank type becomes coupon_type, so the price and
                                        // order requests send "1" when it is "2".
                                        coupon_type = beanRank_type;
                                        coupon_ids = select_couponid;
                                        LogUtil.d("======可用优惠券" + sessionId + "=====" + beanRank_type);
                                        // The response to this recalculation may call
                                        // reqVillaRoupon(false), which only updates the count
                                        // text, so the chain ends there.
                                        calculateTotalPrice(coupon_ids);
                                    }
                                } else {
                                    tvCouponInfo.setText("有" + dataBean.getCan_use_list().size() + "张优惠券可用");
                                }
                            } else {
                                tvCouponInfo.setText("有" + dataBean.getCan_use_list().size() + "张优惠券可用");
                            }
                            isNoreqCoupon = false;
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    /*********
     * 接口请求别墅订单显示页面的数据
     ***********/
    private void requestData() {
        showLoadingDialog();
        Map loginMap = new HashMap<>();
        loginMap.put("id", "" + villaId);
        loginMap.put("start", start_time);
        loginMap.put("end", end_time);
        if (languageid == 3) {
            loginMap.put("lang", "en");
        }
        if (!TextUtils.isEmpty(bedroom)) {
            loginMap.put("bedroom", bedroom);
        }
        if (!TextUtils.isEmpty(flag) && !"0".equals(flag)) {
            loginMap.put("flag", flag);
        }
        LogUtil.d("========订单详情上传数据===" + loginMap.toString());
        OkHttpUtils.getInstance().get().
                setUrl("https://api.villa-booking.example/villa_order", loginMap)
                .activity(this)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponseJson(JsonObject jsonObject) {
                        super.onResponseJson(jsonObject);
                        cancelProgressDialog();
                        int code = jsonObject.get("code").getAsInt();
                        LogUtil.d("=======别墅订单信息===" + jsonObject);
                        // Any other code leaves the screen with no order data and no message.
                        if (code == Constants.SUCCEED) {
                            String order = jsonObject.get("data").toString();
                            if (!TextUtils.isEmpty(order)) {
                                orderInitBean = JSON.parseObject(jsonObject.get("data").toString(), OrderInitBean.class);

                                if (orderInitBean != null) {
                                    parseData();//填充订单显示信息
                                }
                            }
                        }
                    }

                    public void onError(String ex) {
                        cancelProgressDialog();
                        super.onError(ex);
                    }
                });
    }

    /**
     * 填充订单显示信息
     */
    private void parseData() {
        if (orderInitBean == null) {
            return;
        }
        // The country label's code, for example "+86", replaces the "0086" default only if it is
        // non-empty, in the "00" form that onActivityResult sets and the checks compare against.
        if (!TextUtils.isEmpty(mTv_global.getText().toString())) {
            globalRoaming = mTv_global.getText().toString().replace("+", "00");
        }
        // The early-bird row is shown only when a discount name exists. Its detail tap opens
        // showEarlyBirdDialog.
        if (TextUtils.isEmpty(orderInitBean.getDiscount_name())) {
            mLayout_EB.setVisibility(View.GONE);
        } else {
            mLayout_EB.setVisibility(View.VISIBLE);
        }
        mTv_EB_name.setText(orderInitBean.getDiscount_name());
        mTv_EB_discount.setText(orderInitBean.getEarly_bird());
        mLayout_EB_detail.setOnClickListener(this);
        // The logged-in user's data prefills the contact fields and the invoice receiver and
        // address. Without it, the contact fields take the values last stored on this device;
        // createOrderTask stores the name each time it submits.
        if (orderInitBean.getUserinfo() != null) {
            receiptInfo.receiverStr = orderInitBean.getUserinfo().getName();
            receiptInfo.numberStr = orderInitBean.getUserinfo().getPhone();
            receiptInfo.provinceStr = orderInitBean.getUserinfo().getPost_province();
            receiptInfo.cityStr = orderInitBean.getUserinfo().getPost_city();
            receiptInfo.districtStr = orderInitBean.getUserinfo().getPost_area();
            receiptInfo.addressStr = orderInitBean.getUserinfo().getUser_address();

            etAppointName.setText(orderInitBean.getUserinfo().getName());
            etEmail.setText(orderInitBean.getUserinfo().getEmail());
            etPhone.setText(orderInitBean.getUserinfo().getPhone());

        } else {
            etAppointName.setText(dataManager.readTempData("name"));
            etEmail.setText(dataManager.readTempData("email"));
            String tempPhone = dataManager.readTempData("phone");
            etPhone.setText(tempPhone);

        }

        kid_num = orderInitBean.getForm_data().getKid_num();
        villaTitle.setText(orderInitBean.getTitle());

        if (!TextUtils.isEmpty(orderInitBean.getCancellation_clause())) {
            tvReservation.setVisibility(View.VISIBLE);
        }

        // price_state 1 enables the pay button. price_state 2 hides it and highlights the inquiry
        // button, so only an inquiry can be made.
        if (orderInitBean.getPrice_state() == 1) {
            btnPay.setOnClickListener(this);
            btnPay.setVisibility(View.VISIBLE);
        } else if (orderInitBean.getPrice_state() == 2) {
            btnPay.setBackgroundColor(getResources().getColor(R.color.grey_900));
            tvPayContent.setText(R.string.not_support);
            btnPay.setVisibility(View.GONE);
            btnOrder.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            tvOrder.setTextColor(Color.WHITE);
        }

        //设置时间显示
        if (start_time == null || TextUtils.equals(start_time, ""))
            start_time = orderInitBean.getForm_data().getStart();
        if (end_time == null || TextUtils.equals(end_time, ""))
            end_time = orderInitBean.getForm_data().getEnd();
        if (!TextUtils.isEmpty(start_time))
            tvCheckInTime.setText(fomatDate(start_time));
        else {
            tvCheckInTime.setText("");
        }
        if (!TextUtils.isEmpty(end_time))
            tvCheckOutTime.setText(fomatDate(end_time));
        else {
            tvCheckOutTime.setText("");
        }

        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            startCal = getCalendar(start_time);
            endCal = getCalendar(end_time);
            stayNights = orderInitBean.getDiff_day(); //几晚
            LogUtil.d("=====时间==" + stayNights);
            // The nights label joins the day_diffdays string from the intent with the localized
            // night word. The server's diff_day is kept separately in stayNights.
            nightInfo = day_diffdays + getString(R.string.night);
            LogUtil.d("====别墅预订====" + nightInfo + "  " + peopleInfo + "  " + bedroomInfo);
            villaInfo.setText(nightInfo + "  " + peopleInfo + "  " + bedroomInfo);
        }

        //服务范围
        if (!TextUtils.isEmpty(orderInitBean.getService())) {
            tvFreeService.setText(orderInitBean.getService());
        } else {
            tvFreeService.setText(R.string.No_service_information);
        }
        //设置接送机
        mAir_port_charge = orderInitBean.getAir_port_charge();
        // The airport-transfer section appears only when the server provides a charge. That charge
        // is passed on to PlaneServiceActivity.
        if (mAir_port_charge != null) {
            airPlane_layout.setVisibility(View.VISIBLE);
            tvExtraServiceTitle.setVisibility(View.VISIBLE);
        }

        //设置bedroom
        tvHouseType.setText(bedroom + getString(R.string.Bedroom_Villa));
        bedroomInfo = bedroom + getString(R.string.villa_map_bedroom);
        villaInfo.setText(nightInfo + "  " + peopleInfo + "  " + bedroomInfo);

        // Picks the room type whose bedroom count and flag both match the intent; if several
        // match, the last one wins. The locals shadow the fields, so this.flag is the intent's
        // string, which must be numeric for Integer.valueOf. If nothing matches, maxNum,
        // selectedTypeId, default_adultNum and roomBeanStr keep their earlier values, which are
        // null on the first load.
        for (int i = 0; i < orderInitBean.getForm_data().getBedrooms_select().size(); i++) {
            SelectBedRoomBean selectBedRoomBean = orderInitBean.getForm_data().getBedrooms_select().get(i);
            int bedroom = selectBedRoomBean.getBedroom();
            int flag = selectBedRoomBean.getFlag();
            if (bedroom == bedroom_num && flag == Integer.valueOf(this.flag)) {//加了类型的判断
                maxNum = selectBedRoomBean.getMax_select();
                selectedTypeId = selectBedRoomBean.getId();
                LogUtil.d("===========选择房型id===" + selectedTypeId);
                default_adultNum = selectBedRoomBean.getStandard_occupancy();
                roomBeanStr = selectBedRoomBean.getStr();
            }
        }
        if (isNoDate == 1) {
            llDateinfo.setVisibility(View.GONE);
        }
        // A null or zero maximum becomes 0. The extra-bed note compares the cap with the standard
        // occupancy: for example, 6 against 4 shows 2 extra beds, and a cap no larger than the
        // occupancy shows the no-extra-bed warning.
        mMaxNum = maxNum != null && maxNum != 0 ? maxNum : 0;
        baby_numMax = mMaxNum;
        int default_adult = default_adultNum != null && default_adultNum != 0 ? default_adultNum : 0;
        int addBedCount = mMaxNum - default_adult;
        if (addBedCount > 0) {
            mTextView_extraBedSign.setText(String.format(getString(R.string.addbed_paymoney), default_adult, addBedCount));
        } else {
            mTextView_extraBedSign.setText(String.format(getString(R.string.no_addbed_wran), default_adult));
        }
        // 成人
        if (default_adultNum != null && default_adultNum != 0) {
            tvPeopleCountadult.setText(default_adultNum + getString(R.string.people));
            peopleCountadult = default_adultNum;
            peopleInfo = peopleCountadult + getString(R.string.people);
            villaInfo.setText(nightInfo + "  " + peopleInfo + "  " + bedroomInfo);
        } else {
            tvPeopleCountadult.setText("1" + getString(R.string.people));
            peopleCountadult = 1;
            peopleInfo = peopleCountadult + getString(R.string.people);
            villaInfo.setText(nightInfo + "  " + peopleInfo + "  " + bedroomInfo);
        }
        // 儿童
        tvPeopleCountchildren.setText("0" + getString(R.string.people));

        // 婴儿
        tvPeopleCountcBaby.setText("0" + getString(R.string.people));
        mTv_childSub.setTextColor(getResources().getColor(R.color.grey_400));
        mTv_babySub.setTextColor(getResources().getColor(R.color.grey_400));
        // Initial limits: adults may take the whole cap, and children get what the default adults
        // leave. For example, cap 6 with 4 adults gives kid_numMax 2. If the default adults
        // already fill the cap, both plus buttons start grey.
        adult_numMax = mMaxNum;
        adult_num = peopleCountadult;
        if (adult_num == adult_numMax){
            mTv_adultPlus.setTextColor(getResources().getColor(R.color.grey_400));
            mTv_childPlus.setTextColor(getResources().getColor(R.color.grey_400));
        }
        kid_numMax = mMaxNum - peopleCountadult;
        initPickerData(adult_numMax,kid_numMax,baby_numMax);
        initPickerView();

        if (orderInitBean.getRanklist() != null) {
            //优惠卷信息
            mAddCouponBean = orderInitBean.getRanklist().getAddCoupon();
            mNoAddCouponBean = orderInitBean.getRanklist().getNoAddCoupon();
            // 判断是否有优惠券
            if (mAddCouponBean.getList().size() == 0 && mNoAddCouponBean.getList().size() == 0) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                if (mAddCouponBean != null && mNoAddCouponBean != null) {
                    if (mAddCouponBean.isCanUse()) {
                        int canUseCount = mAddCouponBean.getList().size();
                    }

                    if (mNoAddCouponBean.isCanUse()) {
                        int canUseCount = mNoAddCouponBean.getList().size();
                    }
                }
            }

        }
        // 选择优惠券
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent couponIntent = new Intent();
                couponIntent.putExtra("product_type", 1);
                couponIntent.putExtra("villa_id", villaId);
                couponIntent.putExtra("starttime", start_time);
                couponIntent.putExtra("endtime", end_time);
                couponIntent.putExtra("rid", selectedTypeId);
                couponIntent.putExtra("adult_num", adult_num);
                couponIntent.putExtra("kids_num", kid_num);
                couponIntent.putExtra("select_couponid", coupon_ids);
                couponIntent.putExtra("coupon_type", coupon_type);
                LogUtil.d(coupon_type + "========传到选择优惠券===" + coupon_ids);
                couponIntent.setClass(MyOrderDetailActivity.this, SelectCouponActivity.class);
                startActivityForResult(couponIntent, 30);
            }
        });
        // When price and diff_day are both nonzero, the price is shown and diff_day is stored in
        // the static diffdays. Otherwise a nonzero price is shown with one of two prefixes, and a
        // zero price leaves whatever text the room price view already has.
        if (orderInitBean.getPrice() == 0 || orderInitBean.getDiff_day() == 0) {
            if (orderInitBean.getPrice() != 0 && diffdays != 0) {
                tvRoomPrice.setText(" ¥ " + orderInitBean.getPrice());
            } else {
                if (orderInitBean.getPrice() != 0)
                    tvRoomPrice.setText("¥ " + orderInitBean.getPrice());
            }
        } else {
            tvRoomPrice.setText("¥" + orderInitBean.getPrice());
            diffdays = orderInitBean.getDiff_day();
        }

        // 套餐总价
        if (!StringUtils.isEmpty(isSpecial) && isSpecial.equals("1")) {
            calculateComboPrice();
        } else if (orderInitBean.getTotal() != 0) {
            SpannableStringBuilder totalBuilder = new SpannableStringBuilder();
            Spannable totalSpannable0 = new SpannableString(getString(R.string.Total_amount_payable));
            totalSpannable0.setSpan(new AbsoluteSizeSpan(DipUtil.spToPixels(12)), 0, totalSpannable0.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            totalSpannable0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_600)), 0, totalSpannable0.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            Spannable totalSpannable1 = new SpannableString("¥ " + orderInitBean.getTotal());
            totalSpannable1.setSpan(new AbsoluteSizeSpan(DipUtil.spToPixels(16)), 0, totalSpannable1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            totalSpannable1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.amber_700)), 0, totalSpannable1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            totalBuilder.append(totalSpannable0);
            totalBuilder.append(totalSpannable1);
            tvTotalPrice.setText(totalBuilder);
            mTotalPrice = "¥ " + orderInitBean.getTotal();
            canCreateOrder = true;
        } else {
            canCreateOrder = false;
        }

        //清洁费
        String cleanPrice = orderInitBean.getClean_price();
        // Empty, "0" and "0.0" all count as no cleaning fee; the fee row and its separator line
        // are hidden together.
        if (TextUtils.isEmpty(cleanPrice) || "0".equals(cleanPrice) || "0.0".equals(cleanPrice)) {
            mClean_layout.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            mClean_layout.setVisibility(View.VISIBLE);
            clean_price.setText("¥ " + cleanPrice);
        }
        //只能咨询,不支持直接支付
        if (checktime_disable == 1) {
            btnPay.setBackgroundColor(getResources().getColor(R.color.grey_900));
            btnPay.setClickable(false);
            btnPay.setVisibility(View.GONE);
            btnOrder.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            tvOrder.setTextColor(Color.WHITE);
        } else {
            btnPay.setVisibility(View.VISIBLE);
        }
        // Two requests start here and run on their own. The first coupon load may recalculate the
        // price with a pre-checked coupon, while this plain recalculation sends none.
        initBedRoomInfo();//填充房型信息
        reqVillaRoupon(true);//是第一次加载优惠券
        calculateTotalPrice(null);//计算总价
    }

    /**
     * Turns "Y-M-D" into year, month and day numbers joined with their localized labels; parseInt
     * drops leading zeros. If a dash is missing, the parts that cannot be found stay 0, and a
     * non-numeric part throws NumberFormatException.
     */
    private String fomatDate(String date) {
        int year = 0, month = 0, day = 0;
        int o = date.indexOf("-");
        String date2 = null;
        int l = 0;

        if (o > 0) {
            year = Integer.parseInt(date.substring(0, o));
            date2 = date.substring(o + 1);
            l = date2.indexOf("-");
        }

        if (l > 0) {
            month = Integer.parseInt(date2.substring(0, l));

            String today = date2.substring(l + 1);
            day = Integer.parseInt(today);
        }

        return year + getResources().getString(R.string.year) + month + getResources().getString(R.string.month) + day + getResources().getString(R.string.day);
    }

    /**
     * Splits the date string the same way as fomatDate and writes the three parsed numbers into a
     * Calendar taken from the current time, so the time-of-day fields keep their current values.
     */
    private Calendar getCalendar(String date) {
        Calendar cal = Calendar.getInstance();
        int year = 0, month = 0, day = 0;
        int o = date.indexOf("-");
        String date2 = null;
        int l = 0;

        if (o > 0) {
            year = Integer.parseInt(date.substring(0, o));
            date2 = date.substring(o + 1);
            l = date2.indexOf("-");
        }

        if (l > 0) {
            month = Integer.parseInt(date2.substring(0, l));
            String today = date2.substring(l + 1);
            day = Integer.parseInt(today);
        }

        cal.set(year, month, day);
        return cal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOrder:
                // Submitting requires canCreateOrder. The analytics event depends on whether a
                // verified session exists. The false argument makes createOrderPay send an inquiry
                // instead of a payable order.
                if (canCreateOrder) {
                    if (TextUtils.isEmpty(sessionId)) {
                        MobclickAgent.onEvent(MyOrderDetailActivity.this, "BACInquiryEvent");
                    } else {
                        MobclickAgent.onEvent(MyOrderDetailActivity.this, "BACTelCheckPayOrAd");
                    }
                    createOrderPay(false);

                } else {
                    dataManager.showToast(R.string.not_be_submitted);
                }
                break;
            case R.id.btnPay:
                if (canCreateOrder) {
                    if (TextUtils.isEmpty(sessionId)) {
                        MobclickAgent.onEvent(MyOrderDetailActivity.this, "BACPayEvent");
                    } else {
                        MobclickAgent.onEvent(MyOrderDetailActivity.this, "BACTelCheckPayOrAd");
                    }
                    createOrderPay(true);
                } else {
                    dataManager.showToast(R.string.not_be_paid);
                }
                break;
            case R.id.tvPeopleCountadult:
                if (mPickerView_adult != null) {
                    mPickerView_adult.show();
                }
                break;
            case R.id.tvPeopleCountcBaby:
                if (mPickerView_baby != null) {
                    mPickerView_baby.show();
                }
                break;
            case R.id.ll_causeuser:
            case R.id.tv_userclause:
                gotoSign();
                break;
            case R.id.tvPeopleCountchildren:
                if (mPickerView_child != null) {
                    mPickerView_child.show();
                }
                break;
            case R.id.tvChildPlus:
                // Adding a child lowers adult_numMax by one so the shared cap still holds. For
                // example, with cap 6 and 4 adults, the first child makes adult_numMax 5; a second
                // child makes kid_num 2, equal to kid_numMax, which greys both plus buttons.
                if (kid_num < kid_numMax) {
                    mTv_childSub.setTextColor(getResources().getColor(R.color.black));
                    kid_num = kid_num + 1;
                    if (kid_num == kid_numMax){
                        mTv_adultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                        mTv_childPlus.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    adult_numMax = adult_numMax - 1;
                    initPickerData(adult_numMax,kid_numMax,baby_numMax);
                    initPickerView();
                    tvPeopleCountchildren.setText(kid_num + getResources().getString(R.string.people));
                    calculateTotalPrice(null);
                }
                break;
            case R.id.tvChildSub:
                // Removing a child frees a place in the shared total, so both plus buttons turn
                // black again and adult_numMax grows by one.
                if (kid_num > 0) {
                    mTv_adultPlus.setTextColor(getResources().getColor(R.color.black));
                    mTv_childPlus.setTextColor(getResources().getColor(R.color.black));
                    kid_num = kid_num - 1;
                    if (kid_num <= 0) {
                        mTv_childSub.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    adult_numMax = adult_numMax + 1;
                    initPickerData(adult_numMax,kid_numMax,baby_numMax);
                    initPickerView();
                    tvPeopleCountchildren.setText(kid_num + getResources().getString(R.string.people));
                    calculateTotalPrice(null);
                }
                break;
            case R.id.tvAdultPlus:
                // Adding an adult takes a place from the children, so kid_numMax drops by one. For
                // example, cap 6 with 4 adults leaves kid_numMax 2, and a fifth adult makes it 1.
                if (adult_num < adult_numMax) {
                    mTv_adultSub.setTextColor(getResources().getColor(R.color.black));
                    adult_num = adult_num + 1;
                    if (adult_num == adult_numMax){
                        mTv_adultPlus.setTextColor(getResources().getColor(R.color.grey_400));
                        mTv_childPlus.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    kid_numMax = kid_numMax - 1;
                    initPickerData(adult_numMax,kid_numMax,baby_numMax);
                    initPickerView();
                    tvPeopleCountadult.setText(adult_num + getResources().getString(R.string.people));
                    calculateTotalPrice(null);
                }
                break;
            case R.id.tvAdultSub:
                // Removing an adult frees a place, so both plus buttons turn black and kid_numMax
                // grows by one.
                if (adult_num > 0) {
                    mTv_adultPlus.setTextColor(getResources().getColor(R.color.black));
                    mTv_childPlus.setTextColor(getResources().getColor(R.color.black));
                    adult_num = adult_num - 1;
                    if (adult_num <= 0) {
                        mTv_adultSub.setTextColor(getResources().getColor(R.color.grey_400));
                    }
                    kid_numMax = kid_numMax + 1;
                    initPickerData(adult_numMax,kid_numMax,baby_numMax);
                    initPickerView();
                    tvPeopleCountadult.setText(adult_num + getResources().getString(R.string.people));
                    calculateTotalPrice(null);
                }
                break;
            case R.id.tvBabyPlus:
                // Babies are limited only by baby_numMax. Changing them does not touch the adult
                // or child caps or rebuild the pickers.
                if (baby_num < baby_numMax) {
                    baby_num = baby_num + 1;
                    tvPeopleCountcBaby.setText(baby_num + getResources().getString(R.string.people));
                    calculateTotalPrice(null);
                }
                break;
            case R.id.tvBabySub:
                if (baby_num > 0) {
                    baby_num = baby_num - 1;
                    tvPeopleCountcBaby.setText(baby_num + getResources().getString(R.string.people));
                    calculateTotalPrice(null);
                }
                break;
            case R.id.tvComboPlus:
                // The package count moves between 1 and 10, and the total is recomputed on the
                // device by calculateComboPrice without a server call.
                if (combo_num < 10) {
                    combo_num = combo_num + 1;
                    tvComboCount.setText(combo_num + "套");
                    calculateComboPrice();
                }
                break;
            case R.id.tvComboSub:
                if (combo_num > 1) {
                    combo_num = combo_num - 1;
                    tvComboCount.setText(combo_num + "套");
                    calculateComboPrice();
                }
                break;
            case R.id.tvReservation:
                String cancelClause = orderInitBean.getCancellation_clause();
                Intent intent = new Intent(this, CancelControlActivity.class);
                intent.putExtra("cancelText", cancelClause);
                startActivity(intent);
                break;
            case R.id.tvDisclaimer:
                Intent intent1 = new Intent(this, DisclaimerActivity.class);
                startActivity(intent1);
                break;

            case R.id.register_get_code_tv:
                sendAuthCode();
                break;

            case R.id.register_phoneCountry_layout:
                startActivityForResult(new Intent(this, CountryCodeSelectActivity.class), 666);
                break;

            case R.id.textView_prePlane_rules:
                Intent rulesIntent = new Intent(this, InviteDetailActivity.class);
                rulesIntent.putExtra("rules_title", getString(R.string.To_book_that));
                rulesIntent.putExtra("rules_url", "http://m.villa-booking.example/app/web/airticketexplain");
                startActivity(rulesIntent);
                break;

            // The current airport selection is passed in so PlaneServiceActivity can show the
            // existing choice. The flight details are added only when isSelectFlight is 1, and the
            // result comes back under request 20.
            case R.id.plane_service:
                Intent intent3 = new Intent(this, PlaneServiceActivity.class);
                intent3.putExtra("airport", orderInitBean.getAir_port());
                intent3.putExtra("air_port_charge", mAir_port_charge);
                intent3.putExtra("isSelected", isSelectFlight);
                LogUtil.d("=======接机服务post===" + orderInitBean.getAir_port() + "====" + mAir_port_charge + "====" + isSelectFlight);
                if (isSelectFlight == 1) {
                    intent3.putExtra("flight_info_in_time", str_flight_info_in_time);
                    intent3.putExtra("flight_info_out_no", str_flight_info_out_no);
                    intent3.putExtra("flight_info_in_date", str_flight_info_in_date);
                    intent3.putExtra("flight_info_in_no", str_flight_info_in_no);
                    intent3.putExtra("flight_info_out_date", str_flight_info_out_date);
                    intent3.putExtra("flight_info_out_time", str_flight_info_out_time);
                    intent3.putExtra("flights_note", str_flights_note);
                    intent3.putExtra("air_port_fee", mStr_air_port_fee);
                }
                startActivityForResult(intent3, 20);
                break;
            case R.id.order_receipt_layout:
                Intent intent4 = new Intent(this, ReceiptActivity.class);
                intent4.putExtra("receipt_info", receiptInfo);
                startActivityForResult(intent4, RESULT_RECEIPT);
                break;
            case R.id.early_bird_detail:
                showEarlyBirdDialog();
                break;
            case R.id.etAppointPhone:
                // Tapping an empty phone field while logged out, with no code sent yet, reveals
                // the SMS block in the same way the focus listener does.
                String strPhone = etPhone.getText().toString();
                if (TextUtils.isEmpty(strPhone) && TextUtils.isEmpty(mark)
                        && TextUtils.isEmpty(dataManager.readTempData("token"))) { // 编辑框没有验证码发送
                    MobclickAgent.onEvent(MyOrderDetailActivity.this, "BACTelCheck");
                    mLayout_unLoginSmsCode.setVisibility(View.VISIBLE);
                    isNeedCheckPhoneNumber = true;
                }
                break;
            case R.id.rl_airticketbook://预定机票
                Intent intent2 = new Intent(this, AirTicketBookActivity.class);
                if (isBookAirticket) {
                    intent2.putExtra("isBookAirticket", isBookAirticket);
                    intent2.putExtra("voyage_type", voyage_type);
                    intent2.putExtra("voyage_go_start_city", voyage_go_start_city);
                    intent2.putExtra("voyage_go_arrival_city", voyage_go_arrival_city);
                    intent2.putExtra("voyage_go_flight_date", voyage_go_flight_date);
                    intent2.putExtra("voyage_back_start_city", voyage_back_start_city);
                    intent2.putExtra("voyage_back_arrival_city", voyage_back_arrival_city);
                    intent2.putExtra("voyage_back_flight_date", voyage_back_flight_date);
                    intent2.putExtra("tvremark", tvremark);
                }
                startActivityForResult(intent2, 25);
                break;

            case R.id.ll_villa_freedes: //房价明细
                // Packages have no nightly breakdown, so the tap does nothing for them.
                if (!StringUtils.isEmpty(isSpecial) && isSpecial.equals("1")) {

                } else {
                    showVillaFreedes();
                }
                break;
            case R.id.tv_free_service_title:
                freeNoteLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 计算套餐价格
     */
    private void calculateComboPrice() {
        if (packageinfo == null) {
            return;
        }
        String comboPrice;
        if (packageinfo.getIsmeal() == 1) {
            String packagePrice = packageinfo.getPackage_info().getPrice();
            comboPrice = packagePrice.substring(0, packagePrice.indexOf("."));//去掉小数部分
        } else {
            comboPrice = packageinfo.getPer_price();
        }
        //套餐价格
        LogUtil.d("==============" + comboPrice);
        if (!TextUtils.isEmpty(comboPrice)) {
            cobmoTotal = Integer.valueOf(comboPrice) * combo_num;
            //总价钱价格带单位
            SpannableStringBuilder totalBuilder = new SpannableStringBuilder();
            Spannable totalSpannable0 = new SpannableString(getString(R.string.Total_amount_payable));
            totalSpannable0.setSpan(new AbsoluteSizeSpan(DipUtil.spToPixels(12)), 0, totalSpannable0.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalSpannable0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_600)), 0, totalSpannable0.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            Spannable totalSpannable1 = new SpannableString("¥ " + cobmoTotal);
            totalSpannable1.setSpan(new AbsoluteSizeSpan(DipUtil.spToPixels(18)), 0, totalSpannable1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalSpannable1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.amber_700)), 0, totalSpannable1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            totalBuilder.append(totalSpannable0);
            totalBuilder.append(totalSpannable1);
            tvTotalPrice.setText(totalBuilder);
            mTotalPrice = "¥ " + cobmoTotal;
            canCreateOrder = true;
        } else {
            canCreateOrder = false;
        }
    }

    /**
     * Opens the signature screen with request 999; an OK result ticks the terms checkbox in
     * onActivityResult. For meal packages it opens without the is_signature extra.
     */
    private void gotoSign() {
        Intent intent = new Intent(MyOrderDetailActivity.this, SignWriteActivity.class);
        if (packageinfo == null || packageinfo.getIsmeal() != 1) {
            // The signature screen gets the server's signature requirement only for non-package
            // bookings. This reads price, which is null until a price response arrives; until
            // then the tap does nothing.
            if (price == null) {
                return;
            }
            intent.putExtra("is_signature", price.getNeed_signature());
        }
        startActivityForResult(intent, 999);
    }

    /**
     * 显示每晚房价明细 dialog
     */
    private void showVillaFreedes() {
        if (price == null) {
            return;
        }
        View villafreedesdialog = View.inflate(this, R.layout.villafreedes_dialog_layout, null);
        TextView tvRoomPricedeletedialog = (TextView) villafreedesdialog.findViewById(R.id.tvRoomPricedeletedialog);
        TextView tvRoomPricedialog = (TextView) villafreedesdialog.findViewById(R.id.tvRoomPricedialog);
        RecyclerView recyclerView = (RecyclerView) villafreedesdialog.findViewById(R.id.recycle_villades_dialog);
        tvRoomPricedeletedialog.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvRoomPricedialog.setText(nightInfo + "共 ¥ " + price.getDiscount_room_price());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RoomFreeDesdapter(this, R.layout.item_roomfreedes, villafreedes));
        DialogUIUtils.showCustomBottomAlert(this, villafreedesdialog).show();
    }

    /**
     * 用户条款显示Dialog
     */
    private void showUserClauseDialog(final boolean isWillPay, final boolean isJumpNext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.userclause_detail_dialog, null);
        TextView tvAcceptclause = (TextView) view.findViewById(R.id.tv_acceptclause);
        Button btnSure = (Button) view.findViewById(R.id.dialog_btn_sure);
        Button btnCancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
        WebView wbViewClause = (WebView) view.findViewById(R.id.wbview_clause);
        tvAcceptclause.setText(Html.fromHtml(useclause));
        wbViewClause.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webSettings = wbViewClause.getSettings();
        //开启DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        wbViewClause.loadUrl("http://m.villa-booking.example/terms_and_conditions?f=APP");
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cb_userclause.setChecked(true);
                if (isJumpNext) {
                    createOrderPay(isWillPay);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_userclause.setChecked(false);
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog's title is the early-bird name and its message lists the discount clauses, one
     * per line. Its only button just closes it.
     */
    private void showEarlyBirdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mTv_EB_name.getText());
        if (orderInitBean != null) {
            List<String> clauses = orderInitBean.getDiscount_clause();
            StringBuilder sb = new StringBuilder();
            for (String s : clauses) {
                sb.append(s + "\n");
            }
            builder.setMessage(sb.toString());
        }

        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Checks the name, phone and email in that order and stops at the first failure, with a toast,
     * or a field error for the name. It then requires the terms checkbox. isWillPay true leads to
     * a payable order and false to an inquiry.
     */
    private void createOrderPay(final boolean isWillPay) {
        String nameStr = etAppointName.getText().toString();
        String replace = nameStr.trim();
        if (TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(replace)) {
            dataManager.showToast(R.string.the_reservation);
            return;

        } else {
            // 通过正则判断是否包含特殊字符
            String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(nameStr);
            boolean rs = matcher.find();
            if (rs) {
                etAppointName.setError(getString(R.string.editcontent_nonono));
                etAppointName.requestFocus();
                return;
            }
        }
        String phoneStr = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            dataManager.showToast(R.string.Please_fill);
            return;
        } else if (!dataManager.isMobileNO(phoneStr)) {
            dataManager.showToast(R.string.The_mobile);
            return;
        }
        final String orderEmail = etEmail.getText().toString();
        if (TextUtils.isEmpty(orderEmail)) {
            dataManager.showToast(R.string.Please_email);
            return;
        } else if (!dataManager.isEmail(orderEmail)) {
            // 邮箱格式不正确
            dataManager.showToast(R.string.The_email);
            return;
        }
        // With the terms unticked, the order is not sent. The signature screen opens instead, and
        // the user must tap submit again after returning.
        if (!cb_userclause.isChecked()) { //未同意条款,先去签名
            gotoSign();
        } else { //已同意条款
            // isNeedCheckPhoneNumber becomes true when no login token is stored, or when the phone
            // field gains focus or is clicked while it is empty and no code has been sent. In that
            // case the order goes through SMS verification first. With a coupon chosen, the
            // coupons are checked (rankisused) before the order is created.
            if (!isNeedCheckPhoneNumber) {
                if (!TextUtils.isEmpty(couponStr)) {
                    checkCouponsValidated(nameStr, phoneStr, orderEmail, isWillPay);
                } else {
                    createOrderTask(nameStr, phoneStr, orderEmail, isWillPay);
                }
            } else { // 需要校验手机号码
                checkPhoneNumber(nameStr, phoneStr, orderEmail, isWillPay);
            }
        }
    }

    /**
     * Comma-joined ids of the coupons picked on the coupon screen, or of the pre-checked coupon.
     * It is sent back to the coupon screen and to the coupon request so the choice is kept.
     */
    private String coupon_ids = "";//勾选的优惠券信息

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cbFlightPickUp) {
            if (isChecked) {
                setFlightClick(true);
            } else {
                setFlightClick(false);
            }
            isSelectFlight = isChecked ? 1 : 0;
            calculateTotalPrice(null);
        }
    }

    /**
     * The coupon string from the most recent calculateTotalPrice call, null when that call passed
     * null. createOrderPay and checkPhoneNumber use whether it is empty to decide whether coupons
     * are checked before ordering, and createOrderTask sends it as c_id. Any recalculation made
     * without coupon ids, such as a party-size change, clears it.
     */
    private String couponStr;

    /**
     * Display string of the last shown total, such as "¥ 3998". It is passed to the
     * inquiry-success screen as price.
     */
    private String mTotalPrice;

    /*********
     * 计算价格 以选择的房型,入住时间,儿童数,大人数量,以及token计算
     ***************/
    private void calculateTotalPrice(String couponId) {
        if (StringUtils.isEmpty(isSpecial) || !isSpecial.equals("1")) {
            String token = dataManager.readTempData("token");
            couponStr = couponId;
            tvError.setVisibility(View.GONE);
            if (!NetUtil.checkNet(this)) {
                dataManager.showToast(R.string.NoSignalException);
                return;
            }
            FormBody.Builder formBuilder = new FormBody.Builder();

            Map<String, Object> loginMap = new HashMap<>();
            loginMap.put("pid", "" + villaId);
            if (languageid == 3) {
                loginMap.put("lang", "en");
            }
            if (!TextUtils.isEmpty(start_time)) {
                loginMap.put("start", start_time);
            }
            if (!TextUtils.isEmpty(end_time)) {
                loginMap.put("end", end_time);
            }
            loginMap.put("bedroom", "" + bedroom_num);
            loginMap.put("adults", "" + adult_num);
            loginMap.put("kids", "" + kid_num);
            loginMap.put("flag", "" + flag);
            loginMap.put("air_port", "" + isSelectFlight);
            //选了优惠券时带上优惠券信息
            if (!TextUtils.isEmpty(couponStr)) {
                loginMap.put("c_id", couponStr);
                // Coupon type "2" is sent as "1"; every other type is sent as "0".
                String couponType = coupon_type.equals("2") ? "1" : "0";
                loginMap.put("coupon_type", couponType);
                loginMap.put("token", dataManager.readTempData("token"));
            }
            // Until parseData matches a room type, the room id from the intent is sent instead.
            if (!TextUtils.isEmpty(selectedTypeId)) {
                loginMap.put("rid", selectedTypeId);
            } else {
                loginMap.put("rid", r_id);
            }
            if (!TextUtils.isEmpty(token)) {
                loginMap.put("token", token);
            }
            LogUtil.d("=====计算价格===上传Villa_cost====" + loginMap.toString());
            OkHttpUtils.getInstance().post()
                    .setUrl("https://api.villa-booking.example/villa_cost_172").setTAG(TAG).formMap(loginMap).showProgress(true)
                    .progressCancelable(true).progressTouchCancelable(true).activity(this)
                    .execute(new OkHttpListener() {
                @Override
                public void onResponseJson(JsonObject jsonObject) {
                    super.onResponseJson(jsonObject);
                    LogUtil.d("=======计算价格返回=villa_cost========" + jsonObject);
                    Gson gson1 = new Gson();
                    int code = jsonObject.get("code").getAsInt();
                    if (code == Constants.SUCCEED) {
                        price = gson1.fromJson(jsonObject.get("data").toString(), CalculateVillaPrice.class);

                        if (price != null) {
                            fillPrice(price);
                            List<CalculateVillaPrice.DailyRateBean> daily_rate = price.getDaily_rate();
                            villafreedes.clear();
                            villafreedes.addAll(daily_rate);

                        }
                    } else {
                        // isDestroyed() requires API 17, hence the version check. The toast is
                        // skipped once the screen is gone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                            if (code == Constants.NEED_LOGIN) {
                                refreshToken();
                            }
                            dataManager.showToast(jsonObject.get("msg").getAsString());
                        }
                    }
                }
            });

        }

    }

    /*************
     * 根据计算接口返回的数据填充视图
     ****************/
    private void fillPrice(CalculateVillaPrice price) {
        String total = price.getTotal();
        String promotionalDiscount;// 优惠券
        if (TextUtils.isEmpty(total) && "0".equals(total)) {
            canCreateOrder = false;
        } else {
            canCreateOrder = true;
        }
        if (canCreateOrder) {
            // The total is built from two spans: a 12sp grey label and an 18sp amber amount.
            // mTotalPrice keeps the plain text for the inquiry-success screen.
            SpannableStringBuilder totalBuilder = new SpannableStringBuilder();
            Spannable totalSpannable0 = new SpannableString(getString(R.string.Total_amount_payable));
            totalSpannable0.setSpan(new AbsoluteSizeSpan(DipUtil.spToPixels(12)), 0, totalSpannable0.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalSpannable0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_600)), 0, totalSpannable0.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            Spannable totalSpannable1 = new SpannableString("¥ " + price.getTotal());
            totalSpannable1.setSpan(new AbsoluteSizeSpan(DipUtil.spToPixels(18)), 0, totalSpannable1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalSpannable1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.amber_700)), 0, totalSpannable1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            totalBuilder.append(totalSpannable0);
            totalBuilder.append(totalSpannable1);
            tvTotalPrice.setText(totalBuilder);
            mTotalPrice = "¥ " + price.getTotal();
        }
        String discount = price.getDiscount();
        if (TextUtils.isEmpty(discount) || "0".equals(discount) || "0.0".equals(discount)) {
            mLayout_privilege.setVisibility(View.GONE);
            mTv_price_discount.setVisibility(View.GONE);
        } else {
            mLayout_privilege.setVisibility(View.VISIBLE);
            mTv_price_discount.setVisibility(View.VISIBLE);
            mTv_privilege.setText("- ¥ " + discount);
            mTv_price_discount.setText("折扣已节省 : ¥  " + discount);
        }

        String discount_room_price = price.getDiscount_room_price();
        if (!(TextUtils.isEmpty(discount_room_price) || "0".equals(discount_room_price) || "0.0".equals(discount_room_price))) {
            tvRoomPrice.setText("¥ " + discount_room_price);
        }

        String extraAdultBedRate = price.getExtraAdultBedRate();//增加成人房间价格
        if (!(TextUtils.isEmpty(extraAdultBedRate) || "0".equals(extraAdultBedRate) || "0.0".equals(extraAdultBedRate))) {
            extraAdultLayout.setVisibility(View.VISIBLE);
            tvAdult_add_room_price.setText("¥ " + extraAdultBedRate + "(" + nightInfo + ")");
        }

        String extraChildBedRate = price.getExtraChildBedRate();
        if (!(TextUtils.isEmpty(extraChildBedRate) || "0".equals(extraChildBedRate) || "0.0".equals(extraChildBedRate))) {
            extraKidLayout.setVisibility(View.VISIBLE);
            tvKid_add_room_price.setText("¥ " + extraChildBedRate + "(" + nightInfo + ")");
        }
        String tax = price.getTax();
        if (TextUtils.isEmpty(tax) || "0".equals(tax) || "0.0".equals(tax)) {
            mLayout_tax.setVisibility(View.GONE);
        } else {
            mLayout_tax.setVisibility(View.VISIBLE);
            tvLocation_tax_price.setText("¥" + tax);
        }

        //服务费
        String service_fee = price.getService_fee();
        if (TextUtils.isEmpty(service_fee) || "0".equals(service_fee) || "0.0".equals(service_fee)) {
            mTv_service_fee.setText(R.string.in_the_price);
        } else {
            // A nonzero service fee makes mLayout_tax visible even when the tax is zero.
            mLayout_tax.setVisibility(View.VISIBLE);
            mTv_service_fee.setText("¥" + service_fee);
        }
        LogUtil.d("======优惠了====" + price.getRank() + "=========" + isNoreqCoupon);
        promotionalDiscount = price.getRank();// 优惠券抵扣
        // A nonzero rank shows the deduction, as in "- ¥50". A zero rank brings back the coupon
        // count text and re-fetches coupons, unless a return-cash-only coupon is active.
        if (!promotionalDiscount.equals("0")) {
            tvCouponInfo.setVisibility(View.GONE);
            tvCouponInfo_price.setVisibility(View.VISIBLE);
            tvCouponInfo_price.setText("- ¥" + promotionalDiscount);
        } else {
            if (!isNoreqCoupon) {
                tvCouponInfo.setVisibility(View.VISIBLE);
                tvCouponInfo_price.setVisibility(View.GONE);
                reqVillaRoupon(false); //不是第一次加载优惠券
            }
        }
    }

    /**
     * Asks the server whether the coupons in couponStr are still usable. On success it continues
     * to createOrderTask with the same arguments. Any other code shows a coupon-void toast and
     * reloads the order data through requestData, so no order is sent. An error goes only to the
     * base listener.
     */
    private void checkCouponsValidated(final String name, final String phone, final String orderEmail, final boolean isWillPay) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rankcheckids", couponStr);
        if (languageid == 3) {
            builder.add("lang", "en");
        }
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("rankcheckids", couponStr);

        LogUtil.d("=====优惠券====" + loginMap.toString());
        OkHttpUtils.getInstance().post().formMap(loginMap).setUrl("https://api.villa-booking.example/rankisused").execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                LogUtil.d("==========返回优惠券=====" + result.toString());
                JSONObject jsObj = JSON.parseObject(result);
                int code = jsObj.getInteger("code");
                if (code == Constants.SUCCEED) {
                    createOrderTask(name, phone, orderEmail, isWillPay);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                        dataManager.showToast(R.string.Coupon_void);
                    }
                    requestData();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    private int stayNights; //几晚

    /*****
     * 提交订单
     **********/
    private void createOrderTask(final String name, final String phone, final String orderEmail, final boolean isWillPay) {
        if (isPaying) {
            dataManager.showToast(getString(R.string.order_iscommiting));
            return;
        }
        showLoadingDialog();
        isPaying = true;
        // The name is stored before sending, so the next visit's parseData can prefill it when no
        // user info comes back.
        dataManager.saveTempData("name", name);
        String deviceToken = dataManager.readTempData("deviceToken");
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("device_tokens", deviceToken);
        loginMap.put("book_product_id", "" + villaId);
        loginMap.put("p_id", "" + villaId);
        loginMap.put("book_user_name", name);
        loginMap.put("book_user_phone", phone);
        loginMap.put("book_user_email", orderEmail);
        loginMap.put("book_start_date", start_time);
        loginMap.put("book_end_date", end_time);
        loginMap.put("book_bedroom", "" + bedroom_num);
        loginMap.put("book_adult", "" + adult_num);
        loginMap.put("book_child", "" + kid_num);
        loginMap.put("book_baby", "" + baby_num);
        loginMap.put("book_bedroom_flag", "" + flag);
        loginMap.put("book_type", "0");
        loginMap.put("globalRoaming", globalRoaming);
        loginMap.put("special_state", isNoDate == 1 ? "0" : "1");// isNoDate==1为无日期预定

        if (isSpecial != null && isSpecial.equals("1")) {
            loginMap.put("package_num", combo_num);
        }
        // 只能咨询时上传consult_type
        if (checktime_disable == 1) {
            loginMap.put("consult_type", "" + checktime_disable);
        }

        if (isBookAirticket) {//预定机票
            loginMap.put("needAirlineTicket", 1);
            loginMap.put("voyage_type", voyage_type);
            loginMap.put("voyage_go_start_city", voyage_go_start_city);
            loginMap.put("voyage_go_arrival_city", voyage_go_arrival_city);
            loginMap.put("voyage_go_flight_date", voyage_go_flight_date);
            loginMap.put("voyage_back_start_city", voyage_back_start_city);
            loginMap.put("voyage_back_arrival_city", voyage_back_arrival_city);
            loginMap.put("voyage_back_flight_date", voyage_back_flight_date);
            loginMap.put("remark", tvremark);
            LogUtil.d("=======上传时间信息===" + voyage_go_flight_date + "===返回时间===" + voyage_back_flight_date);
        } else {
            loginMap.put("needAirlineTicket", 0);
        }
        // air_port is only sent with inquiries. The flight details below are sent whenever a
        // transfer is selected.
        if (!isWillPay) {
            loginMap.put("t", "inquire");
            loginMap.put("air_port", "" + isSelectFlight);
        } else {
            loginMap.put("t", "");
        }
        if (isSelectFlight == 1) {
            loginMap.put("flight_info_in_no", str_flight_info_in_no);
            loginMap.put("flight_info_in_date", str_flight_info_in_date);
            loginMap.put("flight_info_in_time", str_flight_info_in_time);

            loginMap.put("flight_info_out_no", str_flight_info_out_no);
            loginMap.put("flight_info_out_date", str_flight_info_out_date);
            loginMap.put("flight_info_out_time", str_flight_info_out_time);
            loginMap.put("flights_note", str_flights_note);
        }

        if (!TextUtils.isEmpty(couponStr)) {
            loginMap.put("c_id", couponStr);
            String couponType = coupon_type.equals("2") ? "1" : "0";
            loginMap.put("coupon_type", couponType);
        }
        // Invoice status "1" sends the full title, receiver, postal and company fields; status "2"
        // means no invoice.
        if (receiptInfo.isNeedReceipt()) {//需要发票
            loginMap.put("invoice_status", "1");
            loginMap.put("invoice_email", receiptInfo.getEmail());
            loginMap.put("type", receiptInfo.getType());
            loginMap.put("invoice_header", "" + receiptInfo.getTitleIndex());
            loginMap.put("invoice_header_note", "" + receiptInfo.getTitleStr());
            loginMap.put("invoice_type", "" + receiptInfo.detailIndex);
            loginMap.put("invoice_name", receiptInfo.receiverStr);
            loginMap.put("invoice_tel", receiptInfo.numberStr);
            loginMap.put("post_province", receiptInfo.provinceStr);
            loginMap.put("post_city", receiptInfo.cityStr);
            loginMap.put("post_area", receiptInfo.districtStr);
            loginMap.put("post_address", receiptInfo.addressStr);
            loginMap.put("invoice_note", receiptInfo.remarksStr);
            loginMap.put("invoice_company_code", receiptInfo.taxNumberStr);
            loginMap.put("company_reg_address", receiptInfo.comAddress);
            loginMap.put("company_phone", receiptInfo.landline);
            loginMap.put("company_bank", receiptInfo.bank);
            loginMap.put("company_account", receiptInfo.bankId);
        } else {
            loginMap.put("invoice_status", "2");//不需要发票
        }
        String token = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(token)) {
            loginMap.put("token", token);
        }
        loginMap.put("rid", selectedTypeId);

        LogUtil.d("=====提交订单=====" + loginMap.toString());
        OkHttpUtils.getInstance().post().formMap(loginMap).setUrl("https://api.villa-booking.example/order_add_172").execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                cancelProgressDialog();
                // An empty response releases the submit lock and shows a long toast, so the user
                // can try again.
                if (TextUtils.isEmpty(result)) {
                    isPaying = false;
                    ToastUtils.showLongToast(R.string.order_data_empty);
                    return;
                }
                isPaying = false;
                LogUtil.d("=====提交听单=======" + result);
                JSONObject jsObj = JSON.parseObject(result);
                Integer integer = jsObj.getInteger("code");
                if (integer != null && integer == Constants.SUCCEED) {
                    LogUtil.d("=======分割分割线==============================================================================");
                    if (isWillPay) {
                        // The payable-order data must hold inquire_id, pay_info as an array whose
                        // element 0 has digital_currency and whose element 1 is an array of pay
                        // ways, order_info_id, vcode2 and currency.
                        com.alibaba.fastjson.JSONObject json = jsObj.getJSONObject("data");
                        String inquire_id = (String) json.get("inquire_id");
                        if (signimgpath != null) {
                            // upSignPic takes its arguments from these static fields, so they must
                            // be set before it is called.
                            Constants.upSignId = inquire_id;
                            Constants.upSignImg = signimgpath;
                            upSignPic();
                        }
                        com.alibaba.fastjson.JSONArray pay_info = json.getJSONArray("pay_info");
                        com.alibaba.fastjson.JSONArray digital_currency = pay_info
                                .getJSONObject(0).getJSONArray(
                                        "digital_currency");
                        List<String> digitalCurrencyList = new ArrayList<String>();
                        com.alibaba.fastjson.JSONArray ways = pay_info.getJSONArray(1);
                        List<String> payWays = new ArrayList<String>();

                        for (int i = 0; i < ways.size(); i++) {
                            payWays.add(ways.get(i).toString());
                        }
                        if (digital_currency != null) {
                            for (int i = 0; i < digital_currency.size(); i++) {
                                digitalCurrencyList.add(digital_currency
                                        .get(i).toString());
                            }
                        }
                        String order_info_id = json.getString("order_info_id");
                        String vcode = json.getString("vcode2");

                        Constants.CURRENCY = json.getString("currency");
                        dataManager.addActivity(MyOrderDetailActivity.this);
                        Intent intent = new Intent(MyOrderDetailActivity.this, PayActivity.class);
                        intent.putExtra("orderid", order_info_id);
                        intent.putExtra("vcode", vcode);
                        intent.putExtra("pay_type", 2);
                        startActivity(intent);
                        finish();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                            dataManager.showToast(R.string.Generate_order_success);
                        }
                    } else {
                        // For inquiries, inquire_id and order_number are read from the top level
                        // of the response, not from data.
                        String inquireid = jsObj.getString("inquire_id");
                        if (signimgpath != null) {
                            Constants.upSignId = inquireid;
                            Constants.upSignImg = signimgpath;
                            upSignPic();
                        }
                        Intent consultSucceed = new Intent(MyOrderDetailActivity.this, ConsultSucceedActivity.class);
                        consultSucceed.putExtra("name", name).putExtra("email", orderEmail).putExtra("villaName", villaTitle.getText().toString()).putExtra("peopleNum", adult_num + getString(R.string.adults) + kid_num + getString(R.string.kids) + baby_num + getString(R.string.adapter_order_baby)).
                                putExtra("roomType", bedroomInfo).putExtra("orderNumber", jsObj.getString("order_number")).putExtra("phoneNumber", phone).
                                putExtra("inAndOutDate", start_time + getString(R.string.adapter_order_to) + end_time).putExtra("service", tvFreeService.getText().toString()).putExtra("price", mTotalPrice)
                                .putExtra("isSpecial", isSpecial)
                                .putExtra("inquire_id", jsObj.getString("inquire_id"));
                        startActivity(consultSucceed);
                        finish();
                    }

                    uploadDeviceToken();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                        dataManager.showToast(jsObj.getString("msg"));
                    }
                }
            }

            @Override
            public void onError(String error) {
                cancelProgressDialog();
                isPaying = false;
                super.onError(error);
            }
        });

    }

    /**
     * Base64-encodes the staged image file and posts it as a png with the staged inquiry id. The
     * encoding happens before the id check, so the file is read even when nothing is sent.
     */
    private void upSignPic() {
        Map<String, Object> map = new HashMap<>();

        if (Constants.upSignImg != null) {
            String imgString = Base64Util.convertImageFileToString(Constants.upSignImg);
            map.put("img", imgString);
        }
        if (Constants.upSignId == null){
            return;
        }
        map.put("type", "png");
        map.put("inquire_id", Constants.upSignId);
        LogUtil.d("======上传签名====" + map.toString());
        OkHttpUtils.getInstance().post().setUrl("https://api.villa-booking.example/user_upload_signature").formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                LogUtil.json(result);
                ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);

                // On success the staged id and path are set to empty strings, not null. A
                // non-success code makes upSignPic send once more, immediately; the staged id is
                // then cleared, so a second failure finds no id and sends nothing. A network error
                // ends the chain.
                if (resultBean.getCode() == Constants.SUCCEED) {
                    LogUtil.d("=====签名上传成功");
                    Constants.upSignId = "";
                    Constants.upSignImg = "";
                } else {
                    upSignPic();
                    Constants.upSignId = null;
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * 订单提交成功之后，上传deviceToken到服务器
     */
    private void uploadDeviceToken() {
        String deviceToken = dataManager.readTempData("deviceToken");
        FormBody formBody = new FormBody.Builder().add("device_tokens", deviceToken).build();

        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("device_tokens", deviceToken);

        OkHttpUtils.getInstance().httpPost(this, "https://api.villa-booking.example/pay_status", loginMap, new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject jsonObject) {
                super.onResponseJson(jsonObject);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * Creates the countdown thread, which does not start until the first code is sent, and binds
     * the SMS code views and the free-service note. It must run after setContentView.
     */
    private void initDialog() {
        mTimeThread = new TimeThread();

        getCodeTv = (TextView) findViewById(R.id.register_get_code_tv);
        getCodeTv.setOnClickListener(this);
        //免费服务说明
        freeNoteLayout = (LinearLayout) findViewById(R.id.include2);
        tvFreeServiceTitle = (TextView) findViewById(R.id.tv_free_service_title);
        tvFreeServiceTitle.setOnClickListener(this);
        tvFreeServiceSmome = (TextView) findViewById(R.id.tv_free_service_smome);
        idCodeEt = (EditText) findViewById(R.id.register_identify_et);
        idCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * An empty phone shows a toast. With the "0086" prefix the number must pass the mobile format
     * check; other prefixes skip it. Otherwise the countdown restarts at 60 straight away, before
     * the server answers, and the phone and prefix are posted. A success stores the returned mark
     * in the field and in temp data, and checkPhoneNumber needs it.
     */
    private void sendAuthCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            etPhone.setText("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                Toast.makeText(this, getString(R.string.not_be_empty), 1).show();
            }
        } else {
            if ("0086".equals(globalRoaming) && !dataManager.isMobileNO(phone)) {
                etPhone.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                    Toast.makeText(this, getString(R.string.correc_phone_number), 1).show();
                }
            } else {
                reSendTime = 60;
                if (mTimeThread.isAlive()) {
                    mTimeThread.setIsRunning(true);
                } else {
                    mTimeThread.setIsRunning(true);
                    mTimeThread.start();
                }
                FormBody formBody = new FormBody.Builder().add("phone", phone).add("globalRoaming", globalRoaming).build();
                Map<String, Object> loginMap = new HashMap<>();
                loginMap.put("phone", phone);
                loginMap.put("globalRoaming", globalRoaming);
                OkHttpUtils.getInstance().post().formMap(loginMap).activity(MyOrderDetailActivity.this).setUrl("https://api.villa-booking.example/user_phone_verify").execute(new OkHttpListener() {
                    @Override
                    public void onResponseJson(JsonObject jsonObject) {
                        super.onResponseJson(jsonObject);
                        if (jsonObject.get("code").getAsInt() == Constants.SUCCEED) {
                            JsonObject data = jsonObject.get("data").getAsJsonObject();
                            mark = data.get("mark").getAsString();
                            dataManager.saveTempData("mark", mark);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                dataManager.showToast(getString(R.string.Send_success));
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                dataManager.showToast(jsonObject.get("msg").getAsString());
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Checks the typed SMS code against the stored mark, then continues like createOrderPay's
     * unverified path: a coupon check when couponStr is set, otherwise createOrderTask. A missing
     * code or phone clears the phone field with a toast. A missing mark, meaning no code was ever
     * requested, stops with a toast.
     */
    private void checkPhoneNumber(final String name, final String phone, final String orderEmail, final boolean isWillPay) {
        final String phoneNumber = etPhone.getText().toString();
        String code = idCodeEt.getText().toString();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phoneNumber)) {
            etPhone.setText("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                Toast.makeText(this, getString(R.string.phone_not_null), 1).show();
            }
        } else {
            if ("0086".equals(globalRoaming) && !dataManager.isMobileNO(phoneNumber)) {
                etPhone.setText("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                    Toast.makeText(this, getString(R.string.correc_phone_number), 1).show();
                }

            } else {
                if (TextUtils.isEmpty(mark)) {
                    ToastUtils.showShortToastSafe(R.string.not_be_empty);
                    return;
                }
                FormBody formBody = new FormBody.Builder().add("phone", phoneNumber).add("code", code).add("mark", mark).build();
                Map<String, Object> loginMap = new HashMap<>();
                loginMap.put("phone", phoneNumber);
                loginMap.put("code", code);
                loginMap.put("mark", mark);

                OkHttpUtils.getInstance().post().activity(MyOrderDetailActivity.this).setUrl("https://api.villa-booking.example/user_phone_available").formMap(loginMap).execute(new OkHttpListener() {
                    @Override
                    public void onResponse(Response response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onResponseHeader(Headers headers) {
                        super.onResponseHeader(headers);
                        // The Set-Cookie header is kept here; only a success code copies it to
                        // Constants.SESSION_ID.
                        sessionId = headers.get("Set-Cookie");
                    }

                    @Override
                    public void onResponseJson(JsonObject jsonObject) {
                        super.onResponseJson(jsonObject);
                        if (jsonObject.get("code").getAsInt() == Constants.SUCCEED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                dataManager.showToast(getString(R.string.Verify_success));
                            }
                            Constants.SESSION_ID = sessionId;
                            etPhone.setText(phoneNumber);
                            // Moving focus to the focusable container takes it off the phone field
                            // once verification succeeds.
                            phoneLayout.requestFocus();
                            if (!TextUtils.isEmpty(couponStr)) {
                                checkCouponsValidated(name, phone, orderEmail, isWillPay);
                            } else {
                                createOrderTask(name, phone, orderEmail, isWillPay);

                            }
                            MobclickAgent.onEvent(MyOrderDetailActivity.this, "BACTelCheckSuc");
                        } else {
                            ToastUtils.showShortToastSafe("手机验证码错误");
                        }
                    }
                });

            }
        }
    }

    private void setFlightClick(boolean setTime) {
    }

    /********
     * 计时器 倒数
     **********/
    private int reSendTime = 60;

    /**
     * Background ticker that posts TIME_CHANGE to mHandler once a second while isRunning is true.
     * All button updates happen in the handler, not on this thread.
     */
    public class TimeThread extends Thread {
        private boolean isRunning;

        public void setIsRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public void run() {
            // The outer loop runs until interrupted (onDestroy; the catch keeps the interrupt for
            // the loop check), so the thread outlives the countdown; it only stops posting ticks
            // while isRunning is false. Calling start() a second time on a Thread throws, which is
            // why sendAuthCode starts it only when it is not alive and otherwise just sets the
            // flag back to true.
            while (!isInterrupted()) {
                try {
                    while (isRunning) {
                        Thread.sleep(1000);
                        Message msg = new Message();
                        msg.what = TIME_CHANGE;
                        mHandler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupt();
                }

            }
        }
    }

    private static final int TIME_CHANGE = 101;
    /**
     * Created during field initialization on the main thread, so its messages run on the main
     * looper and may touch views. Each tick shows the remaining seconds and decrements them. At 0
     * it re-enables the button and stops the ticker: starting from 60, the label shows 60 down to
     * 1, and the 61st tick, about a minute later, restores it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_CHANGE) {
                if (reSendTime > 0) {
                    getCodeTv.setClickable(false);
                    getCodeTv.setBackgroundResource(R.drawable.rect_grey_radius_light);
                    getCodeTv.setTextColor(getResources().getColor(R.color.text_grey_mid));
                    getCodeTv.setText(reSendTime + getString(R.string.Seconds_after_retransmission));
                    reSendTime--;
                } else {
                    getCodeTv.setClickable(true);
                    getCodeTv.setBackgroundResource(R.drawable.rect_primary_radius_light);
                    getCodeTv.setTextColor(getResources().getColor(R.color.md_white_1000));
                    getCodeTv.setText(R.string.send_auth_code);
                    mTimeThread.setIsRunning(false);
                }
            }
        }
    };

}
