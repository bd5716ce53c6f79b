/*
 * Runs the hotel order form: it reads the stay parameters, loads the order quote and coupon offers
 * from the server, shows them, collects guests, a phone number checked by SMS code and card
 * guarantee details, and then posts the order. onCreate binds the views and then registers with
 * EventBus, so the sticky Map event fills chickin, chickout, roomCount, adultCount and kidsinfo
 * before initData builds both requests from them. parseOrderinfo stores gds_data and
 * guarantee_arr, and the card-type picker and the order post both read them. Coupon state
 * (coupon_ids, coupon_type) is written by the first coupon response and by the coupon picker's
 * result. autoCode is written by the SMS verification watcher, and checkInfo gates submission on
 * it.
 */
package com.solnelio.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.OrderPriceDetailAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.model.HotelSubmitInfoBean;
import com.solnelio.model.NewTokenBean;
import com.solnelio.model.ResultBean;
import com.solnelio.model.ResultModel;
import com.solnelio.model.SelectCouponBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.my.PaySuccessActivity;
import com.solnelio.ui.my.SelectCouponActivity;
import com.solnelio.ui.my.SignWriteActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.MD5;
import com.solnelio.util.Screen;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The screen's state lives in fields shared by network callbacks, pickers and activity results, so
 * the order in which they are filled matters more than any single method.
 */
public class SubmitHotelOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_chickindate)
    TextView tvChickindate;
    @BindView(R.id.tv_chickoutdate)
    TextView tvChickoutdate;
    @BindView(R.id.tv_daysorrooms)
    TextView tvDaysorrooms;
    @BindView(R.id.tv_selectrooms)
    TextView tvSelectrooms;
    @BindView(R.id.et_linkphone)
    EditText etLinkphone;
    @BindView(R.id.tv_tap_linkphonecode)
    TextView tvTapLinkphonecode;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.btn_send_smscode)
    Button btnSendSmscode;
    @BindView(R.id.et_linkemail)
    EditText etLinkemail;
    @BindView(R.id.ll_checkinfo_room1)
    LinearLayout llCheckinfoRoom1;
    @BindView(R.id.ll_tap_checkinwarninfo)
    LinearLayout llTapCheckinwarninfo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_typedes)
    TextView tvPayTypedes;
    @BindView(R.id.tv_gostorepayinfo)
    TextView tvGostorepayinfo;
    @BindView(R.id.rb_prepay)
    RadioButton rbPrepay;
    @BindView(R.id.rb_gostorepay)
    RadioButton rbGostorepay;
    @BindView(R.id.rg_paytype)
    RadioGroup rgPaytype;
    @BindView(R.id.ll_coupon_select)
    LinearLayout llCouponSelect;
    @BindView(R.id.tv_tap_pricedes)
    TextView tvTapPricedes;
    @BindView(R.id.tv_priceinfodes)
    TextView tvPriceinfodes;
    @BindView(R.id.tv_cancelinfodes)
    TextView tvCancelinfodes;
    @BindView(R.id.tv_room_gds_msg)
    TextView tvRoomGdsMsg;
    @BindView(R.id.tv_hotel_titlename)
    TextView tvHotelTitlename;
    @BindView(R.id.tv_orderroomtype)
    TextView tvOrderroomtype;
    @BindView(R.id.tv_visadate)
    TextView tvVisadate;
    @BindView(R.id.ll_tap_selectvisadate)
    LinearLayout llTapSelectvisadate;
    @BindView(R.id.iv_crema_visanumber)
    ImageView ivCremaVisanumber;
    @BindView(R.id.tv_info_roominfo)
    TextView tvInfoRoominfo;
    @BindView(R.id.tv_info_currency)
    TextView tvInfoCurrency;
    @BindView(R.id.recycle_info_roomdes)
    RecyclerView recycleInfoRoomdes;
    @BindView(R.id.tv_info_taxservice)
    TextView tvInfoTaxservice;
    @BindView(R.id.ll_info_taxservice)
    LinearLayout llInfoTaxservice;
    @BindView(R.id.tv_rmb_currency)
    TextView tvRmbCurrency;
    @BindView(R.id.tv_about_rmb)
    TextView tvAboutRmb;
    @BindView(R.id.ll_about_rmb)
    LinearLayout llAboutRmb;
    @BindView(R.id.tv_nowcountrymoney)
    TextView tvNowcountrymoney;
    @BindView(R.id.tv_currncountrymoney)
    TextView tvCurrncountrymoney;
    @BindView(R.id.ll_currncountrymoney)
    LinearLayout llCurrncountrymoney;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    @BindView(R.id.ll_info_content)
    LinearLayout llInfoContent;
    @BindView(R.id.tv_tap_gosubmit)
    TextView tvTapGosubmit;
    @BindView(R.id.et_checkinfo_xing1)
    EditText etCheckinfoXing1;
    @BindView(R.id.et_checkinfo_ming1)
    EditText etCheckinfoMing1;
    @BindView(R.id.et_checkinfo_xing2)
    ClearEditText etCheckinfoXing2;
    @BindView(R.id.et_checkinfo_ming2)
    ClearEditText etCheckinfoMing2;
    @BindView(R.id.et_checkinfo_xing3)
    ClearEditText etCheckinfoXing3;
    @BindView(R.id.et_checkinfo_ming3)
    ClearEditText etCheckinfoMing3;
    @BindView(R.id.et_checkinfo_xing4)
    ClearEditText etCheckinfoXing4;
    @BindView(R.id.et_checkinfo_ming4)
    ClearEditText etCheckinfoMing4;
    @BindView(R.id.et_checkinfo_xing5)
    ClearEditText etCheckinfoXing5;
    @BindView(R.id.et_checkinfo_ming5)
    ClearEditText etCheckinfoMing5;
    @BindView(R.id.ll_checkinfo_room2)
    LinearLayout llCheckinfoRoom2;
    @BindView(R.id.ll_checkinfo_room3)
    LinearLayout llCheckinfoRoom3;
    @BindView(R.id.ll_checkinfo_room4)
    LinearLayout llCheckinfoRoom4;
    @BindView(R.id.ll_checkinfo_room5)
    LinearLayout llCheckinfoRoom5;
    @BindView(R.id.cb_userclause)
    CheckBox cbUserclause;
    @BindView(R.id.tv_userclause)
    TextView tvUserclause;
    @BindView(R.id.ll_info_hand_title)
    LinearLayout llInfoHandTitle;
    @BindView(R.id.rl_info_bg)
    RelativeLayout rlInfoBg;
    @BindView(R.id.tv_return_money_info)
    TextView tvReturnMoneyInfo;
    @BindView(R.id.nestedScrollview_infodes)
    NestedScrollView nestedScrollviewInfodes;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.ll_submitinfo)
    LinearLayout llSubmitinfo;
    @BindView(R.id.ll_integral_return)
    LinearLayout llIntegralReturn;
    @BindView(R.id.tv_integral_return_money)
    TextView tvIntegralReturnMoney;
    @BindView(R.id.score_name)
    TextView scoreName;
    @BindView(R.id.ll_vipdes)
    LinearLayout llVipdes;
    @BindView(R.id.tv_vipdesinfo)
    TextView tvVipdesinfo;
    @BindView(R.id.et_checkinfo_ming6)
    ClearEditText etCheckinfoMing6;
    @BindView(R.id.et_checkinfo_xing6)
    ClearEditText etCheckinfoXing6;
    @BindView(R.id.ll_checkinfo_room6)
    LinearLayout llCheckinfoRoom6;
    @BindView(R.id.et_checkinfo_ming7)
    ClearEditText etCheckinfoMing7;
    @BindView(R.id.et_checkinfo_xing7)
    ClearEditText etCheckinfoXing7;
    @BindView(R.id.ll_checkinfo_room7)
    LinearLayout llCheckinfoRoom7;
    @BindView(R.id.et_checkinfo_ming8)
    ClearEditText etCheckinfoMing8;
    @BindView(R.id.et_checkinfo_xing8)
    ClearEditText etCheckinfoXing8;
    @BindView(R.id.ll_checkinfo_room8)
    LinearLayout llCheckinfoRoom8;
    @BindView(R.id.et_checkinfo_ming9)
    ClearEditText etCheckinfoMing9;
    @BindView(R.id.et_checkinfo_xing9)
    ClearEditText etCheckinfoXing9;
    @BindView(R.id.ll_checkinfo_room9)
    LinearLayout llCheckinfoRoom9;
    @BindView(R.id.tv_visainfo_show)
    TextView tvVisainfoShow;
    @BindView(R.id.ivCouponInfo)
    ImageView ivCouponInfo;
    @BindView(R.id.tvCouponInfo)
    TextView tvCouponInfo;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.tv_order_dervice)
    TextView tvOrderDervice;
    @BindView(R.id.ll_coupon_content)
    LinearLayout llCouponContent;
    @BindView(R.id.iv_hotel_roomtype)
    ImageView ivHotelRoomtype;
    @BindView(R.id.ll_can_use)
    LinearLayout llCanUse;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.tv_room_description_room)
    TextView tvRoomDescriptionRoom;
    @BindView(R.id.tv_room_rate_description)
    TextView tvRoomRateDescription;
    @BindView(R.id.tv_room_marriott_senior_discount)
    TextView tvRoomMarriottSeniorDiscount;
    @BindView(R.id.et_visa_number)
    ClearEditText etVisaNumber;
    @BindView(R.id.tv_visatype)
    TextView tvVisatype;
    @BindView(R.id.ll_tap_selectvisatype)
    LinearLayout llTapSelectvisatype;


    /**
     * Read from the launching Intent in initView. It is sent as hotel_id or product_id in the
     * quote, coupon, coupon-picker and order requests.
     */
    private String hotel_id;
    /**
     * Copy of the server's return amount, stored while parseOrderinfo fills the price area.
     */
    private String returnAmount;

    /**
     * Renders orderPriceDetaillist. It is given that list instance once, so later rows must be
     * added to the same list, not a new one.
     */
    private OrderPriceDetailAdapter orderPriceDetailAdapter;
    /**
     * The whole data block of the last successful quote response, kept as received.
     */
    private HotelSubmitInfoBean.DataBeanX orderinfodata;
    /**
     * Set only in parseOrderinfo. upHotelOrderDate reads is_breakfast and RatePlanType from it, so
     * it must be loaded before an order is posted.
     */
    private HotelSubmitInfoBean.DataBeanX.GdsDataBean gds_data;
    /**
     * Tracks whether the price breakdown overlay (rlInfoBg) was opened by the price label. Each
     * tap on that label flips it.
     */
    private boolean isShowPriceInfo = false;
    /**
     * Html.fromHtml turns the font tag into a colored span, so the clause words show in the accent
     * color inside the checkbox label.
     */
    private String useclause = "我已阅读并同意<font color='#F57C00'>用户条款</font>";
    /**
     * coupon_type starts at "0". On submit, only the value "2" maps to coupon_type "1" in the
     * order request. The others start null until the sticky event, the Intent or a coupon response
     * fills them.
     */
    private String chickin, chickout, is_breakfast, rateplantype, guaranteetype, beanRank_type, coupon_type = "0", select_couponid;
    /**
     * Each received kidinfo list is appended to this list rather than replacing it. Its size is
     * sent as the child count, and the whole list is sent as JSON in childAge.
     */
    private List<String> kidsinfo = new ArrayList<>();
    /**
     * Both default to "1" until the sticky event overwrites them. adultCount also decides how many
     * guest-name rows initRoom shows.
     */
    private String roomCount = "1", adultCount = "1";
    /**
     * Built once in initTimePicker. The click handler checks it for null before showing it.
     */
    private TimePickerView pvTime;

    /**
     * A 60-second countdown with one-second ticks that locks the send-code button between SMS
     * requests.
     */
    private TimeCount tc;
    /**
     * English card titles, added in the same order as guarantee_arr, so a picker index selects the
     * matching entry in both lists.
     */
    private List<String> visaopts = new ArrayList<>();
    /**
     * Guarantee (card) options from the quote's GDS block. selectVisaType indexes into it by the
     * picker position.
     */
    private List<HotelSubmitInfoBean.DataBeanX.GdsDataBean.GuaranteeArrBean> guarantee_arr;
    /**
     * Nightly price rows for the breakdown overlay, filled in place by parseOrderinfo.
     */
    private List<HotelSubmitInfoBean.DataBeanX.GdsDataBean.PriceListBean> orderPriceDetaillist = new ArrayList<>();
    /**
     * Sent as globalRoaming with the SMS request and with the order. After a country pick it
     * becomes "00" plus the returned code, so code 44 gives "0044".
     */
    private String globalRoaming = "+86";
    /**
     * Set to 1 only by a successful verify response, and reset to 0 only by a failed one. Editing
     * the code field to another length leaves it as it was.
     */
    private int autoCode = 0;//验证码验证通过
    /**
     * Filled only by the card-type picker. Until a card is chosen it is null and is sent that way
     * as bankType.
     */
    private String visatagCode;//卡类型的code
    /**
     * Comma-joined selected coupon ids. An empty string means no coupon, and then no c_id is sent
     * with the order.
     */
    private String coupon_ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before EventBus registration, because the sticky event is
        // delivered during register and its handler writes to tvSelectrooms.
        setContentView(R.layout.activity_submithotelorder);
        ButterKnife.bind(this);
        // Registering delivers any stored sticky Map right away, so the check-in dates and guest
        // counts are set before initData reads them.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        toolbarTitle.setText("提交订单");
        tvUserclause.setText(Html.fromHtml(useclause));
        initTimePicker();
        // 60000 ms total and 1000 ms interval: the button counts down in whole seconds for one
        // minute after a send.
        tc = new TimeCount(60000, 1000, btnSendSmscode);
        hotel_id = getIntent().getStringExtra("hotel_id");
        is_breakfast = getIntent().getStringExtra("is_breakfast");
        rateplantype = getIntent().getStringExtra("rateplantype");
        guaranteetype = getIntent().getStringExtra("guaranteetype");
        // Logs the four Intent extras joined without separators, so null values show up as the
        // text "null".
        LogUtil.d("=======SubmitHotelOrderActivity==" + hotel_id + is_breakfast + rateplantype + guaranteetype);
        recycleInfoRoomdes.setLayoutManager(new LinearLayoutManager(this));
        orderPriceDetailAdapter = new OrderPriceDetailAdapter(this, R.layout.item_orderpricedetial, orderPriceDetaillist);
        recycleInfoRoomdes.setAdapter(orderPriceDetailAdapter);
    }


    /**
     * Accepts any sticky event type and acts only on a Map. Keys read: chickin, chickout, room,
     * adult and kidinfo, with kidinfo being a List of strings.
     */
    @Subscribe(sticky = true)
    public void receiveMessage(Object event) {
        if (event instanceof Map) {
            Map eventMsg = (Map) event;
            LogUtil.d("h===============接受===" + eventMsg.toString());
            chickin = (String) eventMsg.get("chickin");
            chickout = (String) eventMsg.get("chickout");
            // These overwrite the "1" defaults. They stay strings because they are sent as form
            // values as-is.
            roomCount = (String) eventMsg.get("room");
            adultCount = (String) eventMsg.get("adult");
            List<String> kidinfo = (List<String>) eventMsg.get("kidinfo");
            LogUtil.d("========接受kidinfo===" + kidinfo.size());
            // Appends to kidsinfo, so the child count sent later is the total of every list
            // received.
            kidsinfo.addAll(kidinfo);
            // Builds the guest rows for the adult count just received.
            initRoom(adultCount);
        }
    }

    /**
     * Shows one name row per adult, from 1 to 9. For example, adult "3" leaves rows 1–3 visible
     * and rows 4–9 gone. Any other number matches no case and leaves visibility unchanged.
     */
    private void initRoom(String adultCount) {

        // The label always reads one room plus the adult count. parseOrderinfo later replaces it
        // with the room count from the quote.
        tvSelectrooms.setText("1" + "间 " + adultCount + "人");
        switch (Integer.valueOf(adultCount)) {
            case 1:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.GONE);
                llCheckinfoRoom3.setVisibility(View.GONE);
                llCheckinfoRoom4.setVisibility(View.GONE);
                llCheckinfoRoom5.setVisibility(View.GONE);
                llCheckinfoRoom6.setVisibility(View.GONE);
                llCheckinfoRoom7.setVisibility(View.GONE);
                llCheckinfoRoom8.setVisibility(View.GONE);
                llCheckinfoRoom9.setVisibility(View.GONE);
                break;
            case 2:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.VISIBLE);
                llCheckinfoRoom3.setVisibility(View.GONE);
                llCheckinfoRoom4.setVisibility(View.GONE);
                llCheckinfoRoom5.setVisibility(View.GONE);
                llCheckinfoRoom6.setVisibility(View.GONE);
                llCheckinfoRoom7.setVisibility(View.GONE);
                llCheckinfoRoom8.setVisibility(View.GONE);
                llCheckinfoRoom9.setVisibility(View.GONE);
                break;
            case 3:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.VISIBLE);
                llCheckinfoRoom3.setVisibility(View.VISIBLE);
                llCheckinfoRoom4.setVisibility(View.GONE);
                llCheckinfoRoom5.setVisibility(View.GONE);
                llCheckinfoRoom6.setVisibility(View.GONE);
                llCheckinfoRoom7.setVisibility(View.GONE);
                llCheckinfoRoom8.setVisibility(View.GONE);
                llCheckinfoRoom9.setVisibility(View.GONE);
                break;
            case 4:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.VISIBLE);
                llCheckinfoRoom3.setVisibility(View.VISIBLE);
                llCheckinfoRoom4.setVisibility(View.VISIBLE);
                llCheckinfoRoom5.setVisibility(View.GONE);
                llCheckinfoRoom6.setVisibility(View.GONE);
                llCheckinfoRoom7.setVisibility(View.GONE);
                llCheckinfoRoom8.setVisibility(View.GONE);
                llCheckinfoRoom9.setVisibility(View.GONE);
                break;
            case 5:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.VISIBLE);
                llCheckinfoRoom3.setVisibility(View.VISIBLE);
                llCheckinfoRoom4.setVisibility(View.VISIBLE);
                llCheckinfoRoom5.setVisibility(View.VISIBLE);
                llCheckinfoRoom6.setVisibility(View.GONE);
                llCheckinfoRoom7.setVisibility(View.GONE);
                llCheckinfoRoom8.setVisibility(View.GONE);
                llCheckinfoRoom9.setVisibility(View.GONE);

                break;
            case 6:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.VISIBLE);
                llCheckinfoRoom3.setVisibility(View.VISIBLE);
                llCheckinfoRoom4.setVisibility(View.VISIBLE);
                llCheckinfoRoom5.setVisibility(View.VISIBLE);
                llCheckinfoRoom6.setVisibility(View.VISIBLE);
                llCheckinfoRoom7.setVisibility(View.GONE);
                llCheckinfoRoom8.setVisibility(View.GONE);
                llCheckinfoRoom9.setVisibility(View.GONE);


                break;
            case 7:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.VISIBLE);
                llCheckinfoRoom3.setVisibility(View.VISIBLE);
                llCheckinfoRoom4.setVisibility(View.VISIBLE);
                llCheckinfoRoom5.setVisibility(View.VISIBLE);
                llCheckinfoRoom6.setVisibility(View.VISIBLE);
                llCheckinfoRoom7.setVisibility(View.VISIBLE);
                llCheckinfoRoom8.setVisibility(View.GONE);
                llCheckinfoRoom9.setVisibility(View.GONE);
                break;
            case 8:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.VISIBLE);
                llCheckinfoRoom3.setVisibility(View.VISIBLE);
                llCheckinfoRoom4.setVisibility(View.VISIBLE);
                llCheckinfoRoom5.setVisibility(View.VISIBLE);
                llCheckinfoRoom6.setVisibility(View.VISIBLE);
                llCheckinfoRoom7.setVisibility(View.VISIBLE);
                llCheckinfoRoom8.setVisibility(View.VISIBLE);
                llCheckinfoRoom9.setVisibility(View.GONE);
                break;
            case 9:
                llCheckinfoRoom1.setVisibility(View.VISIBLE);
                llCheckinfoRoom2.setVisibility(View.VISIBLE);
                llCheckinfoRoom3.setVisibility(View.VISIBLE);
                llCheckinfoRoom4.setVisibility(View.VISIBLE);
                llCheckinfoRoom5.setVisibility(View.VISIBLE);
                llCheckinfoRoom6.setVisibility(View.VISIBLE);
                llCheckinfoRoom7.setVisibility(View.VISIBLE);
                llCheckinfoRoom8.setVisibility(View.VISIBLE);
                llCheckinfoRoom9.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Both requests are sent at once, and their responses may come back in either order. Only the
     * quote request checks for a login token first.
     */
    private void initData() {
        getHotelOrderInfo();
        reqHotelRoupon(true);
    }

    //获取可用优惠券
    private void reqHotelRoupon(boolean isFirst) {
        Map<String, Object> params = new HashMap<>();
        params.put("start", chickin);
        params.put("product_id", hotel_id);
        params.put("end", chickout);
        params.put("adult", adultCount);
        // The child count is kidsinfo.size(), so it depends on the sticky event having been
        // received.
        params.put("child", kidsinfo.size());
        if (isFirst) {
            params.put("is_first_load", 1);
        } else {
            params.put("is_first_load", 0);
        }
        // The request always asks with coupon_type 0, whatever the coupon_type field holds.
        params.put("coupon_type", 0);
        params.put("coupon_ids", coupon_ids);
        params.put("token", dataManager.getToken());
        params.put("product_type", 2);
        params.put("room", "1");
        params.put("RatePlanType", rateplantype);
        LogUtil.d("========可用优惠券=====" + params.keySet());
        OkHttpUtils.getInstance().post().setUrl("https://api.hotelbooking.example/coupon_popup_order").formMap(params).execute(new OkHttpListener() {

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                LogUtil.d("==========可用优惠券返回数据===" + s.toString());
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = (JsonObject) parser.parse(s);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // Non-success codes and network errors change nothing on screen. The coupon area
                // keeps its layout default.
                if (code == Constants.SUCCEED) {
                    SelectCouponBean couponBean = gson.fromJson(s, SelectCouponBean.class);
                    SelectCouponBean.DataBean data = couponBean.getData();
                    if (isFirst) {
                        // had_checked holds coupons the server chose. Only the first is applied,
                        // and its rank_type becomes coupon_type for the picker and for the order
                        // post.
                        if (data.getHad_checked().size() != 0) {//有可用的优惠
                            CouponHomeBean.ListBean couponHomeBean = data.getHad_checked().get(0);
                            select_couponid = couponHomeBean.getId();
                            beanRank_type = couponHomeBean.getRank_type();
                            coupon_type = beanRank_type;
                            // Seeds coupon_ids with the single pre-selected id, which the coupon
                            // picker then receives as select_couponid.
                            coupon_ids = select_couponid;
                            LogUtil.d("======可用优惠券" + coupon_ids + "=====" + beanRank_type);
                            tvCouponInfo.setVisibility(View.GONE);
                            llCanUse.setVisibility(View.GONE);
                            tvReturnMoney.setText("返现" + "\u00A5" + couponHomeBean.getPrice());
                        } else {
                            tvCouponInfo.setVisibility(View.VISIBLE);
                            llCanUse.setVisibility(View.GONE);
                            tvCouponInfo.setText("有" + data.getCan_used_count() + "张优惠券可用");
                        }
                    } else {
                        tvCouponInfo.setVisibility(View.VISIBLE);
                        llCanUse.setVisibility(View.GONE);
                        tvCouponInfo.setText("有" + data.getCan_used_count() + "张优惠券可用");
                    }

                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
            }
        });
    }

    /**
     * Without a token it opens the login screen and returns without a loading dialog or request,
     * so the form stays empty.
     */
    private void getHotelOrderInfo() {
        if (TextUtils.isEmpty(dataManager.getToken())) {
            startActivity(new Intent(this, LoginandRegisterActivity.class));
            return;
        }
        showLoadingDialog();
        // The secret is an MD5 digest of a fixed prefix followed by the check-in and check-out
        // strings, so those two must already be set from the sticky event.
        String md5_key = MD5.getMessageDigest("YOUR_GDS_SECRET_KEY" + chickin + chickout);
        Map<String, String> params = new HashMap<>();
        params.put("hotel_id", hotel_id);
        params.put("checkin", chickin);
        params.put("checkout", chickout);
        params.put("room", roomCount);
        params.put("adult", adultCount);
        params.put("child", kidsinfo.size() + "");
        params.put("RatePlanType", rateplantype);
        params.put("GuaranteeType", guaranteetype);
        params.put("token", dataManager.getToken());
        params.put("secret", md5_key);
        LogUtil.d("=========上传订单信息==" + params.keySet());
        OkHttpUtils.getInstance().get().setUrl("https://api.hotelbooking.example/hotel_confirm_order_new", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                LogUtil.d("=====订单信息==" + s);
                cancelProgressDialog();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = (JsonObject) parser.parse(s);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    HotelSubmitInfoBean orderInfoBean = gson.fromJson(s, HotelSubmitInfoBean.class);
                    orderinfodata = orderInfoBean.getData();
                    parseOrderinfo(orderinfodata);
                } else if (code == 4) {
                    ToastUtils.showShortToast("数据异常,请重试");
                    finish();
                } else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                cancelProgressDialog();
                ToastUtils.showShortToast("网络异常,请重试");
            }
        });
    }


    /**
     * Copies the quote into the views. It also fills guarantee_arr, visaopts and the price list,
     * which the pickers and the overlay read later.
     */
    private void parseOrderinfo(HotelSubmitInfoBean.DataBeanX orderinfodata) {
        HotelSubmitInfoBean.DataBeanX.DataBean orderDatanow = orderinfodata.getData();
        gds_data = orderinfodata.getGds_data();
        HotelSubmitInfoBean.DataBeanX.UserBean userdes = orderinfodata.getUser();
        tvHotelTitlename.setText(orderDatanow.getTitle());
        tvOrderroomtype.setText(gds_data.getRoom_name());
        tvOrderDervice.setText(gds_data.getBreakfast_info());
        // Glide is called only when isValidContextForGlide approves this activity, since a
        // response can arrive after the activity has started finishing.
        if (isValidContextForGlide(this)) {
            Glide.with(this).load(orderDatanow.getImages()).into(ivHotelRoomtype);
        }
        HotelSubmitInfoBean.DataBeanX.ScreenBean screensdes = orderinfodata.getScreen();

        tvChickindate.setText("入住:" + screensdes.getCheckin());
        tvChickoutdate.setText("退房:" + screensdes.getCheckout());
        tvDaysorrooms.setText(screensdes.getNight() + "晚" + screensdes.getRoom() + "间房");
        // Overwrites initRoom's label with the room count from the quote.
        tvSelectrooms.setText(screensdes.getRoom() + "间");
        if (TextUtils.isEmpty(gds_data.getGds_fail_msg())) {
            tvRoomGdsMsg.setVisibility(View.GONE);
        } else {
            tvRoomGdsMsg.setVisibility(View.VISIBLE);
            tvRoomGdsMsg.setText(gds_data.getGds_fail_msg());
        }

        if (TextUtils.isEmpty(gds_data.getMarriottSeniorDiscountTxt())) {
            tvRoomMarriottSeniorDiscount.setVisibility(View.GONE);
        } else {
            tvRoomMarriottSeniorDiscount.setVisibility(View.VISIBLE);
            tvRoomMarriottSeniorDiscount.setText(gds_data.getMarriottSeniorDiscountTxt());
        }
        if (TextUtils.isEmpty(gds_data.getDescription_Room_text())) {
            tvRoomDescriptionRoom.setVisibility(View.GONE);
        } else {
            tvRoomDescriptionRoom.setVisibility(View.VISIBLE);
            tvRoomDescriptionRoom.setText(gds_data.getDescription_Room_text());
        }
        if (TextUtils.isEmpty(gds_data.getRate_description())) {
            tvRoomRateDescription.setVisibility(View.GONE);
        } else {
            tvRoomRateDescription.setVisibility(View.VISIBLE);
            tvRoomRateDescription.setText(gds_data.getRate_description());
        }

        // The room-info container is hidden only when all four optional text lines above are
        // hidden. One non-empty line keeps it visible.
        if (tvRoomDescriptionRoom.getVisibility() == View.GONE && tvRoomGdsMsg.getVisibility() == View.GONE && tvRoomRateDescription.getVisibility() == View.GONE && tvRoomMarriottSeniorDiscount.getVisibility() == View.GONE) {
            llRoomInfo.setVisibility(View.GONE);
        } else {
            llRoomInfo.setVisibility(View.VISIBLE);
        }

        // The contact fields are pre-filled only with non-null values from the quote, so a field
        // the user has already typed in is overwritten when a value comes back.
        if (userdes != null) {
            if (userdes.getUser_phone() != null) {
                etLinkphone.setText(userdes.getUser_phone());

            }
            if (userdes.getUser_email() != null) {
                etLinkemail.setText(userdes.getUser_email());
            }
        }

        //显示vip信息
        if (gds_data.getVip_desc() != null) {
            llVipdes.setVisibility(View.VISIBLE);
            // Each semicolon becomes a line break, so "A;B" shows as two lines.
            String vipDes = gds_data.getVip_desc().getDesc().replaceAll(";", "\n");
            tvVipdesinfo.setText(vipDes);
        } else {
            llVipdes.setVisibility(View.GONE);
        }


        guarantee_arr = gds_data.getGuarantee_Arr();
        // Titles are appended, so the picker list grows with every call. Index i of visaopts stays
        // paired with index i of guarantee_arr.
        for (HotelSubmitInfoBean.DataBeanX.GdsDataBean.GuaranteeArrBean guaranteeArrBean : guarantee_arr) {
            visaopts.add(guaranteeArrBean.getTitle_en());
        }

        tvPayType.setText(orderDatanow.getGuaranteeType_str());
        tvPayTypedes.setText(orderDatanow.getGuarantee_title());
        tvGostorepayinfo.setText(orderDatanow.getGuarantee_info());
        tvPriceinfodes.setText(gds_data.getRate_comment());
        tvCancelinfodes.setText(gds_data.getCancellation());

        List<HotelSubmitInfoBean.DataBeanX.GdsDataBean.PriceListBean> priceList = gds_data.getPrice_list();
        // Rows are added to the list the adapter already holds, and notifyDataSetChanged redraws
        // it.
        orderPriceDetaillist.addAll(priceList);
        orderPriceDetailAdapter.notifyDataSetChanged();
        returnAmount = gds_data.getReturn_amount();
        if (!TextUtils.isEmpty(gds_data.getReturn_amount()) && !gds_data.getReturn_amount().equals("0")) {
            llIntegralReturn.setVisibility(View.GONE);
            tvIntegralReturnMoney.setText(gds_data.getReturn_amount());
        } else {
            llIntegralReturn.setVisibility(View.GONE);
        }


        // Builds the summary from the quote's night and room counts, for example 2 nights and 1
        // room.
        tvInfoRoominfo.setText(screensdes.getNight() + "晚" + screensdes.getRoom() + "间房价");
        tvInfoCurrency.setText("(" + gds_data.getCurrency() + "--" + gds_data.getCurrency_str() + ")");
        // With no tax or service amount the row is hidden. Otherwise the amount is shown after the
        // RMB currency symbol.
        if (gds_data.getTax_service() == null || TextUtils.isEmpty(gds_data.getTax_service())) {
            llInfoTaxservice.setVisibility(View.GONE);
        } else {
            tvInfoTaxservice.setText(gds_data.getRmb_currency() + gds_data.getTax_service());
        }


        // The approximate RMB line appears only when a price exists, the stay currency is not CNY,
        // and the RMB symbol is "¥". Every other case hides both RMB rows.
        if (gds_data.getPrice() == null || TextUtils.isEmpty(gds_data.getPrice())) {
            llAboutRmb.setVisibility(View.GONE);
            llCurrncountrymoney.setVisibility(View.GONE);
        } else {
            if (!gds_data.getCurrency().equals("CNY") && gds_data.getRmb_currency().equals("\u00A5")) {
                tvRmbCurrency.setText(gds_data.getRmb_currency());
                tvAboutRmb.setText(gds_data.getPrice());
                tvCurrncountrymoney.setText(gds_data.getRmb_currency() + gds_data.getPrice());
            } else {
                llAboutRmb.setVisibility(View.GONE);
                llCurrncountrymoney.setVisibility(View.GONE);
            }

        }

        // For CNY, "¥ " is put before base_total. For other currencies, the currency code is
        // joined directly, so USD and 120 show as "USD120".
        if (gds_data.getCurrency().equals("CNY")) {//价格显示
            tvTotalmoney.setText("\u00A5 " + gds_data.getBase_total());
            tvNowcountrymoney.setText("\u00A5" + gds_data.getBase_total());
        } else {
            tvTotalmoney.setText(gds_data.getCurrency() + gds_data.getBase_total());
            tvNowcountrymoney.setText(gds_data.getCurrency() + gds_data.getBase_total());
        }


    }

    private void initListener() {
        // The price overlay panel is sized to half the screen height, so 1920 px gives 960 px.
        int screenHeight = Screen.getHeightPixels();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llInfoContent.getLayoutParams();
        layoutParams.height = screenHeight * 1 / 2;
        llInfoContent.setLayoutParams(layoutParams);
        //验证码输满6位后自动校验
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d("===呢绒====" + s.length());
                // Verification fires only when the field holds exactly 6 characters. With an empty
                // phone field it stops at a toast and sends nothing.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 6) {
                    if (etLinkphone.getText().toString().trim().isEmpty()) {
                        ToastUtils.showShortToast("请输入手机号!");
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", etLinkphone.getText().toString().trim());
                    params.put("code", etAuthcode.getText().toString().trim());
                    params.put("source", "android");
                    // The phone and code are sent trimmed, and the source is fixed to "android".
                    params.put("use_new", 1);
                    LogUtil.d("====验证码教研======" + params.keySet());
                    OkHttpUtils.getInstance().post().setUrl("https://api.hotelbooking.example/verify_phone").formMap(params).execute(new OkHttpListener() {
                        @Override
                        public void onResponse(String s) {
                            super.onResponse(s);
                            LogUtil.json(s);
                            ResultBean resultBean = gson.fromJson(s, ResultBean.class);
                            // On success it records the verification and stops the countdown.
                            // CountDownTimer.cancel does not call onFinish, so the send button
                            // keeps its disabled, last-tick state.
                            if (resultBean.getCode() == Constants.SUCCEED) {
                                ToastUtils.showShortToast(resultBean.getMsg());
                                autoCode = 1;
                                tc.cancel();
                            } else {
                                ToastUtils.showShortToast(resultBean.getMsg());
                                // On failure it marks the field and clears autoCode, so checkInfo
                                // will reject submission until a later 6-digit code passes.
                                etAuthcode.setError("验证码错误");
                                autoCode = 0;
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.ll_tap_selectvisadate, R.id.toolbar_left_iv, R.id.tv_userclause, R.id.tv_tap_linkphonecode, R.id.ll_tap_selectvisatype, R.id.tv_visainfo_show, R.id.ll_coupon_select, R.id.tv_tap_pricedes, R.id.rl_info_bg, R.id.tv_tap_gosubmit, R.id.btn_send_smscode, R.id.ll_tap_checkinwarninfo, 2131297103})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_tap_selectvisadate:
                // The expiry picker is shown only after initTimePicker has built it. The keyboard
                // is hidden first so it doesn't cover the wheels.
                if (pvTime != null) {
                    AppUtil.hideInputKeyboard(this);
                    pvTime.show();//弹出时间选择器
                }
                break;
            case R.id.tv_tap_linkphonecode:
                intent = new Intent(this, CountryCodeSelectActivity.class);
                startActivityForResult(intent, 666);
                break;
            case R.id.ll_tap_selectvisatype:
                selectVisaType();
                break;
            case R.id.tv_visainfo_show:
                showBookFailInfo("信用卡信息", "信用卡信息将以加密的形式直接提交给酒店,作为此次订房的付款或担保,云栖旅行不保存信用卡信息", false);
                break;
            case R.id.btn_send_smscode:
                String AuthCodeNumber = etLinkphone.getText().toString();
                // A send needs a non-empty number that passes dataManager.isMobileNO. The
                // countdown starts before the token request, so the button locks even if the
                // request fails.
                if (TextUtils.isEmpty(AuthCodeNumber) || !dataManager.isMobileNO(AuthCodeNumber)) {
                    ToastUtils.showShortToast("手机号为空或手机号格式不正确");
                } else {
                    tc.start();
                    getTokenCode();
                }
                break;
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_tap_pricedes:
                // Toggles the breakdown overlay. Tapping the overlay background hides it without
                // changing isShowPriceInfo.
                if (isShowPriceInfo) {
                    rlInfoBg.setVisibility(View.GONE);
                    isShowPriceInfo = false;
                } else {
                    rlInfoBg.setVisibility(View.VISIBLE);
                    isShowPriceInfo = true;
                }
                break;
            case R.id.rl_info_bg:
                rlInfoBg.setVisibility(View.GONE);
                break;

            case R.id.tv_userclause:
                intent = new Intent(this, SignWriteActivity.class);
                intent.putExtra("is_signature", 2);
                startActivityForResult(intent, 999);
                break;
            case R.id.tv_tap_gosubmit:
                // checkInfo stops at the first missing field. Only a full pass posts the order.
                if (checkInfo()) {
                    upHotelOrderDate();
                }
                break;
            case R.id.ll_coupon_select:
                // Passes the current stay, guest counts and coupon state, so the picker can
                // preselect coupon_ids. Its result comes back under request code 30.
                intent = new Intent();
                intent.putExtra("product_type", 2);
                intent.putExtra("product_id", hotel_id);
                intent.putExtra("starttime", chickin);
                intent.putExtra("endtime", chickout);
                intent.putExtra("RatePlanType", rateplantype);
                intent.putExtra("adult_num", Integer.valueOf(adultCount));
                intent.putExtra("kids_num", kidsinfo.size());
                intent.putExtra("select_couponid", coupon_ids);
                intent.putExtra("coupon_type", coupon_type);
                LogUtil.d("========传到选择优惠券===" + coupon_ids);
                intent.setClass(this, SelectCouponActivity.class);
                startActivityForResult(intent, 30);
                break;
            case R.id.ll_tap_checkinwarninfo:
                showBookFailInfo("入住人信息", "• 为避免影响您的入住，请按实际入住人填写，所填姓名需与入住时所持证件保持一致，每个房间至少填1人。\n• 只能填写拼音或者英文，例如：韩梅梅 = Han  Meimei", true);

                break;
        }
    }


    //获取验证码
    private void getTokenCode() {
        OkHttpUtils.getInstance().post().setUrl("https://api.hotelbooking.example/new_send_token").activity(this).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                LogUtil.d("=======" + s);
                NewTokenBean newTokenBean = gson.fromJson(s, NewTokenBean.class);
                if (newTokenBean.getCode() == Constants.SUCCEED) {
                    getSmsCode(newTokenBean.getData().getToken());
                }

            }

            @Override
            public void onError(String s) {
                super.onError(s);
            }
        });
    }

    /**
     * Step two: it posts the trimmed phone number with the fresh token and globalRoaming. The
     * server message is shown whether the send succeeds or fails.
     */
    private void getSmsCode(String token) {
        String phoneNumber = etLinkphone.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("token", token);
        params.put("globalRoaming", globalRoaming);
        LogUtil.d("=========验证码==" + params.keySet());
        OkHttpUtils.getInstance().post().setUrl("https://api.hotelbooking.example/new_send_code").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                LogUtil.json(s);
                ResultBean resultBean = gson.fromJson(s, ResultBean.class);
                if (resultBean.getCode() == Constants.SUCCEED) {
                    ToastUtils.showShortToast(resultBean.getMsg());
                } else {
                    ToastUtils.showShortToast(resultBean.getMsg());

                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
            }
        });
    }


    /*
   上传酒店订单
    */
    private void upHotelOrderDate() {
        // A missing token sends the user to login before any state changes, so the submit button
        // stays enabled.
        if (TextUtils.isEmpty(dataManager.getToken())) {
            ToastUtils.showShortToast("登录后才能预订");
            startActivity(new Intent(this, LoginandRegisterActivity.class));
            return;
        }
        // cancel does not trigger onFinish, so onFinish is called by hand to re-enable the
        // send-code button and restore its label.
        tc.cancel();
        tc.onFinish();
        // Submit is disabled to block duplicate orders. It is re-enabled when the server answers
        // with a non-success code or the request fails.
        tvTapGosubmit.setEnabled(false);
        tvTapGosubmit.setBackgroundColor(Color.GRAY);
        showLoadingDialog();
        // Guest names become a JSON array built by getPeopleList.
        String order_guest = getPeopleList();
        String dateTV = tvVisadate.getText().toString().trim();
        // The expiry text comes from getTime as year-month, so splitting on "-" puts the year at
        // index 0 and the month at index 1. checkInfo ensures the field is not empty first.
        String[] dates = dateTV.split("-");
        Map<String, Object> params = new HashMap<>();
        params.put("token", dataManager.getToken());
        params.put("globalRoaming", globalRoaming);
        params.put("book_user_phone", etLinkphone.getText().toString().trim());
        params.put("book_user_email", etLinkemail.getText().toString().trim());
        params.put("book_start_date", chickin);
        params.put("book_end_date", chickout);
        params.put("hotel_num", roomCount);
        params.put("adultNumber", adultCount);
        // The child list is serialized as a JSON array of its string entries.
        params.put("childAge", gson.toJson(kidsinfo));
        params.put("order_guest", order_guest);
        params.put("is_breakfast", gds_data.getIs_breakfast() + "");
        params.put("hotel_id", hotel_id);
        params.put("source", "android_app");
        params.put("book_type", "4");
        // The rate plan comes from the loaded quote rather than from the Intent extra used for the
        // earlier requests.
        params.put("RatePlanType", gds_data.getRatePlanType());
        params.put("bankType", visatagCode);
        params.put("bankNumber", etVisaNumber.getText().toString().trim());
        params.put("termValidityYear", dates[0]);
        params.put("termValidityMonth", dates[1]);
        params.put("GuaranteeType", guaranteetype);
        // Coupon fields are sent only when coupon_ids is non-empty. A coupon_type of "2" is sent
        // as "1", and any other value is sent as "0".
        if (!TextUtils.isEmpty(coupon_ids)) {
            params.put("c_id", coupon_ids);
            if (coupon_type.equals("2")) {
                params.put("coupon_type", "1");
            } else {
                params.put("coupon_type", "0");
            }
        }
        LogUtil.d("=====酒店订单上传===" + params.keySet());
        OkHttpUtils.getInstance().post().setUrl("https://api.hotelbooking.example/api_add_hotel_order").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                LogUtil.d("===========酒店预订返回结果===========" + s);
                cancelProgressDialog();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = (JsonObject) parser.parse(s);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // On success it opens the payment result screen with type 4 and the new order id,
                // then closes this form so it can't be submitted again.
                if (code == Constants.SUCCEED) {
                    ResultModel bean = gson.fromJson(s, ResultModel.class);
                    String order_id = bean.getData().getOrder_id();
                    Intent intent = new Intent(SubmitHotelOrderActivity.this, PaySuccessActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                    finish();

                } else {
                    // A failure code shows the server reason in a dialog and restores the submit
                    // button's enabled state and orange color.
                    showBookFailInfo("预订失败,请重试或联系客服", "原因: " + msg, false);
                    tvTapGosubmit.setEnabled(true);
                    tvTapGosubmit.setBackgroundColor(Color.parseColor("#ff8000"));
                }
            }

            @Override
            public void onError(String s) {
                // A network error only closes the loading dialog and re-enables submit. No message
                // is shown.
                super.onError(s);
                cancelProgressDialog();
                tvTapGosubmit.setEnabled(true);
                tvTapGosubmit.setBackgroundColor(Color.parseColor("#ff8000"));
            }
        });
    }


    /**
     * Checks run in a fixed order and return false at the first gap, showing a toast and usually a
     * field error. Verification and the clause checkbox come last, so field errors appear before
     * either.
     */
    private boolean checkInfo() {
        // The first guest row fails only when both surname and given name are blank. One filled
        // part is enough to pass here.
        if (etCheckinfoXing1.getText().toString().trim().isEmpty() && etCheckinfoMing1.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast("未填写入住人姓名");
            etCheckinfoXing1.setError("未填写入住人姓名");
            etCheckinfoMing1.setError("未填写入住人姓名");
            return false;
        }

        if (etLinkphone.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast("未填写联系人电话");
            etLinkphone.setError("未填写联系人电话");
            return false;
        }
        if (etAuthcode.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast("请输入验证码");
            etAuthcode.setError("请输入验证码");
            return false;
        }
        if (etLinkemail.getText().toString().trim().isEmpty()) {
            etLinkemail.setError("未填写联系人邮箱");
            ToastUtils.showShortToast("未填写联系人邮箱");
            return false;
        }
        if (tvVisatype.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast("未选择信用卡类型");
            return false;
        }
        if (tvVisadate.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast("未选择信用卡有效期");
            return false;
        }

        if (etVisaNumber.getText().toString().trim().isEmpty()) {
            etVisaNumber.setError("未填写信用卡号");
            ToastUtils.showShortToast("未填写信用卡号");
            return false;
        }
        // A phone code that was typed but not verified still blocks submission here.
        if (autoCode == 0) {
            ToastUtils.showShortToast("请输入正确的验证码验证手机号");
            etAuthcode.setError("请输入正确的验证码");
            return false;
        }

        // An unchecked clause opens a dialog instead of failing silently. Its agree button checks
        // the box and runs this validation again.
        if (!cbUserclause.isChecked()) {
            showDialogUserCause("用户条款", "请阅读并同意用户条款", "我再看看", "同意");
            return false;
        }

        return true;
    }


    /**
     * Fills a two-button alert with the given title, text and button labels. Cancel only closes
     * it. Agree checks the clause box, closes the dialog and retries the full submit path.
     */
    private void showDialogUserCause(String titlecontent, String content, String cacel, String ok) {
        View messageView = View.inflate(this, R.layout.dialog_warn_info, null);
        final Dialog bindphoneInfo = DialogUIUtils.showCustomAlert(this, messageView, Gravity.CENTER, true, false).show();
        TextView tv_dialog_title = messageView.findViewById(R.id.tv_dialog_title);//标题
        TextView tv_content_info = messageView.findViewById(R.id.tv_content_info);//内容
        TextView tv_cancel = messageView.findViewById(R.id.tv_cancel);//取消
        TextView tv_ok = messageView.findViewById(R.id.tv_ok);//确认

        tv_dialog_title.setText(titlecontent);
        tv_content_info.setText(content);
        tv_cancel.setText(cacel);
        tv_ok.setText(ok);

        /**
         *再看看监听
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindphoneInfo.cancel();
            }
        });
        /**
         * 同意监听
         */
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbUserclause.setChecked(true);
                bindphoneInfo.cancel();
                // The checks run again, because the dialog only covers the clause step and the
                // other fields could have changed.
                if (checkInfo()) {
                    upHotelOrderDate();
                }
            }
        });
    }

    /**
     * A one-button info dialog. istap true left-aligns multi-line bullet text, and false centers
     * short messages.
     */
    private void showBookFailInfo(String title, String content, boolean istap) {
        View errorView = View.inflate(this, R.layout.dialog_fail_submitoreder, null);
        final Dialog dialogErrorBook = DialogUIUtils.showCustomAlert(this, errorView, Gravity.CENTER, true, false).show();
        TextView tv_errorinfo = (TextView) errorView.findViewById(R.id.tv_fail_submitinfo);
        TextView tv_errortitle = (TextView) errorView.findViewById(R.id.tv_dialog_title);
        errorView.findViewById(R.id.tv_iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUIUtils.dismiss(dialogErrorBook);
            }
        });

        if (istap) {
            tv_errorinfo.setGravity(Gravity.LEFT);
        } else {
            tv_errorinfo.setGravity(Gravity.CENTER);
        }

        tv_errorinfo.setText(content);
        tv_errortitle.setText(title);
    }


    /**
     * Opens a one-level wheel over visaopts. The selected index reads the tag code from
     * guarantee_arr and the label from visaopts, which relies on both lists sharing order.
     */
    private void selectVisaType() {
        AppUtil.hideInputKeyboard(this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                HotelSubmitInfoBean.DataBeanX.GdsDataBean.GuaranteeArrBean guaranteeArrBean = guarantee_arr.get(options1);
                // The chosen card's tag code is what the order sends as bankType, while the view
                // only shows the English title.
                visatagCode = guaranteeArrBean.getTag_Code();
                LogUtil.d("====VISA===" + visaopts.get(options1) + visatagCode);
                tvVisatype.setText(visaopts.get(options1));
            }
        })
                .setCancelColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#ff8000"))
                .isCenterLabel(true)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // Before the quote loads, visaopts is empty and the wheel has nothing to pick.
        pvOptions.setPicker(visaopts);//一级选择器
        pvOptions.show();
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {


        // Builds a year-and-month wheel limited to a 30-year span starting from the current date,
        // shown as a bottom sheet.
        Calendar startday = Calendar.getInstance();
        int nowYear = startday.get(Calendar.YEAR);
        int nowMonth = startday.get(Calendar.MONTH) + 1;
        int nowDay = startday.get(Calendar.DATE);

        Calendar startDate = Calendar.getInstance();
        startDate.set(nowYear, nowMonth, nowDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowYear + 30, nowMonth, nowDay);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                getTime(date);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                getTime(date);
                LogUtil.d("=====有效期===" + getTime(date));
                // The expiry field is written on every wheel movement, so it fills even if the
                // picker is closed without confirming.
                tvVisadate.setText(getTime(date));
            }
        }).setCancelColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#ff8000"))
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, false, false, false, false}).isDialog(true)
                .build();

        // In dialog mode the container is made full width and aligned to the bottom, and the
        // window gets the slide animation and bottom gravity.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Formats with "yyyy-MM", the shape upHotelOrderDate splits on "-" into year and month
     * parameters.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 验证码
     */
    public class TimeCount extends CountDownTimer {
        private Button btn_count;//计数按钮

        /**
         * The button is kept so each tick and the finish can restyle the same view.
         */
        public TimeCount(long millisInFuture, long countDownInterval, Button btncount) {
            super(millisInFuture, countDownInterval);
            this.btn_count = btncount;
        }

        /**
         * 计数倒计时
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // On each tick the button is disabled and shows the remaining whole seconds, so 45300
            // ms displays "45秒".
            btn_count.setTextColor(Color.parseColor("#9B9B9B"));
            btn_count.setEnabled(false);
            btn_count.setText((millisUntilFinished / 1000) + "秒");
        }

        /**
         * 计数完毕
         */
        @Override
        public void onFinish() {
            // Re-enables the button and restores its label and orange color. upHotelOrderDate also
            // calls this directly after cancel.
            btn_count.setEnabled(true);
            btn_count.setText("获取验证码");
            btn_count.setTextColor(Color.parseColor("#ff8000"));
        }
    }


    /**
     * 页面跳转返回数据处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // It returns only when the result is not OK (-1 is RESULT_OK) and no data came back. A
        // canceled result that still carries data is processed.
        if (resultCode != -1 && data == null) {
            return;
        }
        switch (requestCode) {
            case 666://国家code返回
                if (data != null) {
                    String country_code = data.getStringExtra("country_code");
                    // The label shows "+" and the code, while the value sent is "00" and the code,
                    // so 44 shows "+44" and sends "0044".
                    tvTapLinkphonecode.setText("+" + country_code);
                    globalRoaming = "00" + country_code;
                } else {
                    // Without data, only the label returns to "+86", and globalRoaming keeps its
                    // last value.
                    tvTapLinkphonecode.setText("+86");
                }
                break;
            case 999:
                // Coming back from the signature screen counts as accepting the clause.
                cbUserclause.setChecked(true);
                break;
            case 30:
                // The selected ids are rebuilt from scratch. Each id gets a trailing comma, and
                // the final comma is cut, so ["12","15"] gives "12,15,", then "12,15".
                coupon_ids = "";
                ArrayList<String> selectcoupon = data.getStringArrayListExtra("selectcoupon");
                coupon_type = data.getStringExtra("coupon_type");
                String coupon_money = data.getStringExtra("coupon_money");
                String return_money = data.getStringExtra("return_money");
                if (selectcoupon.size() != 0) {
                    for (int i = 0; i < selectcoupon.size(); i++) {
                        coupon_ids = coupon_ids + selectcoupon.get(i) + ",";
                    }
                    coupon_ids = coupon_ids.substring(0, coupon_ids.length() - 1);
                } else {
                    coupon_ids = "";
                }
                // A leading comma, left by an empty first id, is dropped, so ["","15"] gives
                // ",15", then "15".
                if (coupon_ids.startsWith(",")) {
                    coupon_ids = coupon_ids.substring(1);
                }
                LogUtil.d(coupon_type + "=========接受到优惠券信息=====" + selectcoupon.size() + "========coupon_ids=======" + coupon_ids);

                // With nothing selected, it asks the server again for the count of usable coupons.
                // Otherwise it shows the cashback of coupon_money, then return_money, and asks the
                // server again only when both are "0".
                if (TextUtils.isEmpty(coupon_ids)) {
                    reqHotelRoupon(false);
                } else {
                    tvCouponInfo.setVisibility(View.GONE);
                    llCanUse.setVisibility(View.GONE);
                    if (!coupon_money.equals("0")) {
                        tvReturnMoney.setText("返现" + "\u00A5" + coupon_money);
                    } else {
                        if (!return_money.equals("0")) {
                            tvReturnMoney.setText("返现" + "\u00A5" + return_money);
                        } else {
                            reqHotelRoupon(false);
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Row 1 is always included with trimmed text, even if one part is blank. Rows 2–9 are added
     * only when both parts are non-empty before trimming. Visibility isn't checked, so text left
     * in a hidden row is still sent.
     */
    private String getPeopleList() {
        List<CheckPeople> checkPeopleList = new ArrayList<>();
        checkPeopleList.add(new CheckPeople(etCheckinfoXing1.getText().toString().trim(), etCheckinfoMing1.getText().toString().trim()));
        if (!etCheckinfoXing2.getText().toString().isEmpty() && !etCheckinfoMing2.getText().toString().isEmpty()) {
            checkPeopleList.add(new CheckPeople(etCheckinfoXing2.getText().toString().trim(), etCheckinfoMing2.getText().toString().trim()));
        }
        if (!etCheckinfoXing3.getText().toString().isEmpty() && !etCheckinfoMing3.getText().toString().isEmpty()) {
            checkPeopleList.add(new CheckPeople(etCheckinfoXing3.getText().toString().trim(), etCheckinfoMing3.getText().toString().trim()));
        }
        if (!etCheckinfoXing4.getText().toString().isEmpty() && !etCheckinfoMing4.getText().toString().isEmpty()) {
            checkPeopleList.add(new CheckPeople(etCheckinfoXing4.getText().toString().trim(), etCheckinfoMing4.getText().toString().trim()));
        }
        if (!etCheckinfoXing5.getText().toString().isEmpty() && !etCheckinfoMing5.getText().toString().isEmpty()) {
            checkPeopleList.add(new CheckPeople(etCheckinfoXing5.getText().toString().trim(), etCheckinfoMing5.getText().toString().trim()));
        }
        if (!etCheckinfoXing6.getText().toString().isEmpty() && !etCheckinfoMing6.getText().toString().isEmpty()) {
            checkPeopleList.add(new CheckPeople(etCheckinfoXing6.getText().toString().trim(), etCheckinfoMing6.getText().toString().trim()));
        }
        if (!etCheckinfoXing7.getText().toString().isEmpty() && !etCheckinfoMing7.getText().toString().isEmpty()) {
            checkPeopleList.add(new CheckPeople(etCheckinfoXing7.getText().toString().trim(), etCheckinfoMing7.getText().toString().trim()));
        }
        if (!etCheckinfoXing8.getText().toString().isEmpty() && !etCheckinfoMing8.getText().toString().isEmpty()) {
            checkPeopleList.add(new CheckPeople(etCheckinfoXing8.getText().toString().trim(), etCheckinfoMing8.getText().toString().trim()));
        }
        if (!etCheckinfoXing9.getText().toString().isEmpty() && !etCheckinfoMing9.getText().toString().isEmpty()) {
            checkPeopleList.add(new CheckPeople(etCheckinfoXing9.getText().toString().trim(), etCheckinfoMing9.getText().toString().trim()));
        }
        return gson.toJson(checkPeopleList);
    }


    /**
     * Gson writes the field names en_frist_name and en_name as the JSON keys of order_guest, so
     * renaming them changes what the server receives.
     */
    class CheckPeople {
        /**
         * The surname goes into en_frist_name and the given name into en_name, following the order
         * getPeopleList passes them.
         */
        String en_frist_name, en_name;

        public CheckPeople() {
        }

        public CheckPeople(String en_frist_name, String en_name) {
            this.en_frist_name = en_frist_name;
            this.en_name = en_name;
        }
    }

}
