/*
 * Drives a hotel order confirmation screen. onCreate sets the layout, binds the views with
 * ButterKnife, then sets the title, the HTML user-terms line and a hotel image. A single click
 * handler routes taps by view id. Some taps show text dialogs or a bottom price dialog, two toggle
 * collapsible sections, and others start picker screens for results. onActivityResult reads a
 * country code from either phone-area picker, shows it with a plus sign, and stores it with a 00
 * prefix in globalRoaming, which both pickers share.
 */
package com.solnelio.hotel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.RoomFreeDesdapter;
import com.solnelio.model.CalculateVillaPrice;
import com.solnelio.ui.AirTicketBookActivity;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.my.SelectCouponActivity;
import com.solnelio.ui.my.DisclaimerActivity;
import com.solnelio.ui.my.ReceiptActivity;
import com.solnelio.ui.villa.PlaneServiceActivity;
import com.solnelio.view.ClearEditText;

import java.util.ArrayList;

public class OrderHotelConfirmActivity extends BaseActivity {
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.iv_oh_hotelimg)
    ImageView ivOhHotelimg;
    @BindView(R.id.tv_oh_hotelname)
    TextView tvOhHotelname;
    @BindView(R.id.tv_oh_currency)
    TextView tvOhCurrency;
    @BindView(R.id.tv_oh_price)
    TextView tvOhPrice;
    @BindView(R.id.tv_oh_hoteladdress)
    TextView tvOhHoteladdress;
    @BindView(R.id.tv_oh_checkindate)
    TextView tvOhCheckindate;
    @BindView(R.id.tv_oh_checktime)
    TextView tvOhChecktime;
    @BindView(R.id.tv_oh_checkoutdate)
    TextView tvOhCheckoutdate;
    @BindView(R.id.tv_oh_taxfree)
    TextView tvOhTaxfree;
    @BindView(R.id.tv_oh_servicefree)
    TextView tvOhServicefree;
    @BindView(R.id.tv_oh_airticketfree)
    TextView tvOhAirticketfree;
    @BindView(R.id.tv_oh_checkininfo)
    TextView tvOhCheckininfo;
    @BindView(R.id.tv_oh_invoice)
    TextView tvOhInvoice;
    @BindView(R.id.tv_oh_hotelroomprice)
    TextView tvOhHotelroomprice;
    @BindView(R.id.tv_oh_discountcoupon)
    TextView tvOhDiscountcoupon;
    @BindView(R.id.et_oh_username)
    ClearEditText etOhUsername;
    @BindView(R.id.et_oh_bookphone)
    ClearEditText etOhBookphone;
    @BindView(R.id.tv_oh_phonearea)
    TextView tvOhPhonearea;
    @BindView(R.id.et_oh_bookemal)
    ClearEditText etOhBookemal;
    @BindView(R.id.et_oh_checkinphone)
    ClearEditText etOhCheckinphone;
    @BindView(R.id.tv_oh_checkphonearea)
    TextView tvOhCheckphonearea;
    @BindView(R.id.ll_tapbookTransfer)
    LinearLayout llTapbookTransfer;
    @BindView(R.id.ll_tapbookairticket)
    LinearLayout llTapbookairticket;
    @BindView(R.id.ll_taphotelroomfree)
    LinearLayout llTaphotelroomfree;
    @BindView(R.id.tv_oh_Transferinfodes)
    TextView tvOhTransferinfodes;
    @BindView(R.id.tv_oh_isneedTransfer)
    TextView tvOhIsneedTransfer;
    @BindView(R.id.tv_oh_airticketinfodes)
    TextView tvOhAirticketinfodes;
    @BindView(R.id.tv_oh_isneedairticket)
    TextView tvOhIsneedairticket;
    @BindView(R.id.tv_oh_Transferfree)
    TextView tvOhTransferfree;
    @BindView(R.id.tv_oh_roomnum)
    TextView tvOhRoomnum;
    @BindView(R.id.iv_oh_showmoreinfo)
    ImageView ivOhShowmoreinfo;
    @BindView(R.id.tv_oh_specailtitledes)
    TextView tvOhSpecailtitledes;
    @BindView(R.id.iv_oh_showspecialview)
    ImageView ivOhShowspecialview;
    @BindView(R.id.cb_oh_doublebed)
    CheckBox cbOhDoublebed;
    @BindView(R.id.cb_oh_bigbed)
    CheckBox cbOhBigbed;
    @BindView(R.id.cb_oh_honeymoon)
    CheckBox cbOhHoneymoon;
    @BindView(R.id.cb_oh_birthday)
    CheckBox cbOhBirthday;
    @BindView(R.id.cb_oh_addbed)
    CheckBox cbOhAddbed;
    @BindView(R.id.cb_oh_addkidbed)
    CheckBox cbOhAddkidbed;
    @BindView(R.id.cb_oh_other)
    CheckBox cbOhOther;
    @BindView(R.id.et_oh_specialmarker)
    ClearEditText etOhSpecialmarker;
    @BindView(R.id.tv_oh_tapsubmitconsult)
    TextView tvOhTapsubmitconsult;
    @BindView(R.id.tv_oh_taptopay)
    TextView tvOhTaptopay;
    @BindView(R.id.cb_oh_userclause)
    CheckBox cbOhUserclause;
    @BindView(R.id.tv_oh_userclause)
    TextView tvOhUserclause;
    @BindView(R.id.ll_causeuser)
    LinearLayout llCauseuser;
    @BindView(R.id.rg__oh_roonnumview)
    RadioGroup rgOhroomnumview;
    @BindView(R.id.ll_oh_tapdiscountcoupon)
    LinearLayout llOhTapdiscountcoupon;
    @BindView(R.id.ll_oh_tapinvoice)
    LinearLayout llOhTapinvoice;
    @BindView(R.id.ll_tapselroomnum)
    LinearLayout llTapselroomnum;
    @BindView(R.id.ll_tapspecialoption)
    LinearLayout llTapspecialoption;
    @BindView(R.id.ll_oh_specialview)
    LinearLayout llOhSpecialview;
    @BindView(R.id.ll_oh_airticketfree)
    LinearLayout llOhAirticketfree;
    @BindView(R.id.ll_oh_taxfree)
    LinearLayout llOhTaxfree;
    @BindView(R.id.ll_oh_servicefree)
    LinearLayout llOhServicefree;
    @BindView(R.id.ll_oh_Transferfree)
    LinearLayout llOhTransferfree;
    /**
     * Request code for the receipt screen; onActivityResult uses it to tell that result apart.
     */
    private static final int ORDERHOTELRESULT_RECEIPT = 123;
    /**
     * Markup rendered through Html.fromHtml so the terms words appear in orange.
     */
    private String useclause = "我已阅读并同意<font color='#F57C00'>用户条款</font>";
    /**
     * Tracks whether the room-count radio group is expanded; selectRoomNum flips it together with
     * the view and the arrow icon.
     */
    private boolean isShowRoomNum = false;
    /**
     * Same role for the special-requests section, flipped by selectSpecialOption.
     */
    private boolean isShowSpecialView = false;
    /**
     * These request codes differ from each other and from the literal 20 and 25 used below, so
     * each result reaches the right case.
     */
    public static final int COUPON_CODE = 777;
    public static final int CHECKIN_PHONE_CODE = 876;//选择区号
    public static final int BOOK_PHONE_CODE = 678;
    /**
     * International dialing prefix for the last chosen area code. It starts as 0086 and becomes 00
     * plus the picked code; for example, picking 1 gives 001.
     */
    private String globalRoaming = "0086";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it. Binding must come before initView, which uses those views.
        setContentView(R.layout.activity_orderhotelconfirm);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        toolbarTitle.setText("确认订单");
        // fromHtml turns the font tag into colored spans; a plain setText would show the tags as
        // text.
        tvOhUserclause.setText(Html.fromHtml(useclause));
        // Glide loads the fixed image off the main thread and sets it into the hotel image view
        // when ready, tied to this activity's lifecycle.
        Glide.with(this).load("http://image03.villa-images.example/uploads/destination/article/1/1854/0.jpg").into(ivOhHotelimg);
    }

    private void initListener() {

    }

    private void initData() {

    }

    /**
     * Builds a bottom sheet showing per-night room prices: a crossed-out price text, a current
     * price text, and a list of daily rate beans driven by RoomFreeDesdapter over selectroomlist.
     */
    private void showhotelFreedes() {
        ArrayList<CalculateVillaPrice.DailyRateBean> selectroomlist = new ArrayList<>();
        View dialogview = View.inflate(this, R.layout.villafreedes_dialog_layout, null);
        TextView tvdeleteprice = dialogview.findViewById(R.id.tvRoomPricedeletedialog);
        TextView tvRoomPrice = dialogview.findViewById(R.id.tvRoomPricedialog);
        RecyclerView recycleFree = dialogview.findViewById(R.id.recycle_villades_dialog);
        // STRIKE_THRU_TEXT_FLAG draws a line through this price text.
        tvdeleteprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        RoomFreeDesdapter freeDesdapter = new RoomFreeDesdapter(this, R.layout.item_roomfreedes, selectroomlist);
        recycleFree.setLayoutManager(new LinearLayoutManager(this));
        recycleFree.setAdapter(freeDesdapter);
        // showCustomBottomAlert builds the dialog from dialogview; the show call is what displays
        // it.
        DialogUIUtils.showCustomBottomAlert(this, dialogview).show();
    }

    /**
     * Toggles the special-requests panel between hidden with a down arrow and shown with an up
     * arrow, keeping isShowSpecialView equal to the panel's visibility.
     */
    private void selectSpecialOption() {
        if (isShowSpecialView) {
            llOhSpecialview.setVisibility(View.GONE);
            ivOhShowspecialview.setImageResource(R.drawable.downarrow);
            isShowSpecialView = false;
        } else {
            llOhSpecialview.setVisibility(View.VISIBLE);
            ivOhShowspecialview.setImageResource(R.drawable.uparrow);
            isShowSpecialView = true;
        }
    }

    /**
     * Same toggle for the room-count radio group, whose state lives in isShowRoomNum. GONE removes
     * the group from the layout, so the rows below it move up.
     */
    private void selectRoomNum() {
        if (isShowRoomNum) {
            rgOhroomnumview.setVisibility(View.GONE);
            ivOhShowmoreinfo.setImageResource(R.drawable.downarrow);
            isShowRoomNum = false;
        } else {
            rgOhroomnumview.setVisibility(View.VISIBLE);
            ivOhShowmoreinfo.setImageResource(R.drawable.uparrow);
            isShowRoomNum = true;
        }
    }


    /**
     * ButterKnife attaches this one handler to every id in the list, and the switch on
     * view.getId() picks the action.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.ll_oh_tapinvoice, R.id.ll_taphotelroomfree, R.id.ll_oh_tapdiscountcoupon, R.id.ll_tapbookTransfer, R.id.ll_tapbookairticket, R.id.ll_tapselroomnum, R.id.ll_tapspecialoption, R.id.ll_causeuser, R.id.tv_oh_Transferinfodes, R.id.tv_oh_airticketinfodes, R.id.tv_oh_checkininfo, R.id.tv_oh_checkphonearea, R.id.tv_oh_phonearea, R.id.tv_oh_tapsubmitconsult, R.id.tv_oh_taptopay})
    public void onViewClicked(View view) {
        // Holds the intent for whichever branch starts another screen; branches that only show
        // dialogs or toggle views leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            // The three info rows show the same fixed text in an alert whose positive and negative
            // callbacks do nothing, so closing it has no further effect.
            case R.id.tv_oh_Transferinfodes://接送说明
                DialogUIUtils.showAlert(OrderHotelConfirmActivity.this, null, "不能自带被褥,自带零食,自带啤酒花生矿泉水", null, null,
                        null, null, true, false, true, new DialogUIListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        }).show();
                break;
            case R.id.tv_oh_airticketinfodes://机票说明
                DialogUIUtils.showAlert(OrderHotelConfirmActivity.this, null, "不能自带被褥,自带零食,自带啤酒花生矿泉水", null, null,
                        null, null, true, false, true, new DialogUIListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        }).show();
                break;
            case R.id.tv_oh_checkininfo://入住说明
                DialogUIUtils.showAlert(OrderHotelConfirmActivity.this, null, "不能自带被褥,自带零食,自带啤酒花生矿泉水", null, null,
                        null, null, true, false, true, new DialogUIListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {

                            }
                        }).show();
                break;
            // Both area-code rows open the same picker but with different request codes, which is
            // how onActivityResult knows which label to update.
            case R.id.tv_oh_phonearea:
                intent = new Intent(this, CountryCodeSelectActivity.class);
                startActivityForResult(intent, BOOK_PHONE_CODE);
                break;
            case R.id.tv_oh_checkphonearea:
                intent = new Intent(this, CountryCodeSelectActivity.class);
                startActivityForResult(intent, CHECKIN_PHONE_CODE);
                break;
            // The terms screen is only displayed, so no result is expected and startActivity is
            // used.
            case R.id.ll_causeuser://用户条款
                intent = new Intent(this, DisclaimerActivity.class);
                startActivity(intent);
                break;
            // Results for the literal codes 25 and 20 reach the default case in onActivityResult
            // and are ignored.
            case R.id.ll_tapbookairticket://预定机票
                intent = new Intent(this, AirTicketBookActivity.class);
                startActivityForResult(intent, 25);
                break;
            case R.id.ll_tapbookTransfer://预定接送服务
                intent = new Intent(this, PlaneServiceActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.ll_tapspecialoption:
                selectSpecialOption();
                break;
            case R.id.ll_tapselroomnum://选择房间数量
                selectRoomNum();
                break;
            // The receipt result returns under ORDERHOTELRESULT_RECEIPT, whose case in
            // onActivityResult takes no action.
            case R.id.ll_oh_tapinvoice://选择发票
                intent = new Intent(this, ReceiptActivity.class);
                startActivityForResult(intent, ORDERHOTELRESULT_RECEIPT);
                break;
            case R.id.ll_taphotelroomfree://房间日均价格
                showhotelFreedes();
                break;
            case R.id.ll_oh_tapdiscountcoupon:
                intent = new Intent(this, SelectCouponActivity.class);
                startActivityForResult(intent, COUPON_CODE);
                break;
            // Ids listed in @OnClick without their own case, such as tv_oh_tapsubmitconsult and
            // tv_oh_taptopay, end here with no action.
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early only when the result is not OK and no data came back. A non-OK result that
        // still carries data goes on to the switch.
        if (resultCode != Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
        }
        // Dispatches on the request code chosen when the screen was started; receipt and coupon
        // results are accepted but take no action.
        switch (requestCode) {
            case ORDERHOTELRESULT_RECEIPT:
                break;
            case COUPON_CODE:
                break;
            case CHECKIN_PHONE_CODE:
                // Reads the picked code from the country_code extra. For example, 86 shows as +86
                // on the check-in area label and sets globalRoaming to 0086.
                String checkincode = data.getStringExtra("country_code");
                tvOhCheckphonearea.setText("+" + checkincode);
                globalRoaming = "00"+checkincode;
                break;
            // Same handling for the booker's phone label. Because both cases write globalRoaming,
            // it holds whichever code was picked last.
            case BOOK_PHONE_CODE:
                String bookcode = data.getStringExtra("country_code");
                tvOhPhonearea.setText("+" + bookcode);
                globalRoaming = "00"+bookcode;
                break;
            default:
                break;
        }
    }
}
