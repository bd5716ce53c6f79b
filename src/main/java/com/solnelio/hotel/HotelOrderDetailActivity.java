/*
 * Shows one hotel order fetched from the server by the order id passed in the starting Intent, and
 * lets the user cancel it after SMS verification. onCreate binds the views, reads the id, then
 * requests the detail; a successful response is parsed into detialBeanData and drawn by
 * parseDetailInfo. That stored bean is shared state: the hotel link, the cancel dialog, the SMS
 * request and the cancel request all read it, so they only work once the detail has loaded.
 * Cancelling runs in order: fetch a token, use it to request an SMS code, then submit the code
 * with the order id.
 */
package com.solnelio.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.NewTokenBean;
import com.solnelio.model.OrderHotelDetialBean;
import com.solnelio.model.ResultBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelOrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_bookinfo)
    TextView tvBookinfo;
    @BindView(R.id.tv_tap_cancelorder)
    TextView tvTapCancelorder;
    @BindView(R.id.tv_hotelordernumber)
    TextView tvHotelordernumber;
    @BindView(R.id.tv_hotelorderdate)
    TextView tvHotelorderdate;
    @BindView(R.id.tv_checkintime)
    TextView tvCheckintime;
    @BindView(R.id.tv_defftime)
    TextView tvDefftime;
    @BindView(R.id.tv_checkouttime)
    TextView tvCheckouttime;
    @BindView(R.id.iv_hotel_roomtypeimg)
    ImageView ivHotelRoomtypeimg;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_confirmnumber)
    TextView tvHotelConfirmnumber;
    @BindView(R.id.tv_hotel_roomtype)
    TextView tvHotelRoomtype;
    @BindView(R.id.tv_hoteladdress)
    TextView tvHoteladdress;
    @BindView(R.id.tv_hotelphone)
    TextView tvHotelphone;
    @BindView(R.id.tv_detailtimecheckin)
    TextView tvDetailtimecheckin;
    @BindView(R.id.tv_detailtimecheckout)
    TextView tvDetailtimecheckout;
    @BindView(R.id.ll_hotel_info)
    LinearLayout llHotelInfo;
    @BindView(R.id.tv_checkinpersion_1)
    TextView tvCheckinpersion1;
    @BindView(R.id.tv_checkindetail_des)
    TextView tvCheckindetailDes;
    @BindView(R.id.ll_checkin_info1)
    LinearLayout llCheckinInfo1;
    @BindView(R.id.tv_checkinpersion_2)
    TextView tvCheckinpersion2;
    @BindView(R.id.ll_checkin_info2)
    LinearLayout llCheckinInfo2;
    @BindView(R.id.tv_checkinpersion_3)
    TextView tvCheckinpersion3;
    @BindView(R.id.ll_checkin_info3)
    LinearLayout llCheckinInfo3;
    @BindView(R.id.tv_checkinpersion_4)
    TextView tvCheckinpersion4;
    @BindView(R.id.ll_checkin_info4)
    LinearLayout llCheckinInfo4;
    @BindView(R.id.ll_checkin_infodetail)
    LinearLayout llCheckinInfodetail;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_paytypedes)
    TextView tvPaytypedes;
    @BindView(R.id.tv_paytype_des)
    TextView tvPaytypeDes;
    @BindView(R.id.tv_linkphone)
    TextView tvLinkphone;
    @BindView(R.id.tv_linkemail)
    TextView tvLinkemail;
    @BindView(R.id.tv_room_rate_description)
    TextView tvRoomRateDescription;
    @BindView(R.id.tv_room_marriott_senior_discount)
    TextView tvRoomMarriottSeniorDiscount;
    @BindView(R.id.tv_room_description_room)
    TextView tvRoomDescriptionRoom;
    @BindView(R.id.tv_room_gds_msg)
    TextView tvRoomGdsMsg;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.tv_freemoney)
    TextView tvFreemoney;
    @BindView(R.id.tv_faxmoney)
    TextView tvFaxmoney;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    @BindView(R.id.tv_aboutrmb)
    TextView tvAboutrmb;
    @BindView(R.id.ll_about_rmbprice)
    LinearLayout llAboutRmbprice;
    @BindView(R.id.tv_coupon_des)
    TextView tvCouponDes;
    @BindView(R.id.tv_coupon_desinfo)
    TextView tvCouponDesinfo;
    @BindView(R.id.ll_coupon_detailinfo)
    LinearLayout llCouponDetailinfo;
    @BindView(R.id.ll_tax_free)
    LinearLayout llTaxFree;
    @BindView(R.id.tv_cancel_info)
    TextView tvCancelInfo;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;


    /**
     * Null until the detail request succeeds; every later action that reads the phone, hotel id or
     * request token depends on it being set.
     */
    private OrderHotelDetialBean.DataBean detialBeanData;
    /**
     * orderId comes from the "orderId" Intent extra and can be null if the caller omitted it;
     * token is cached here, but the requests read the token from dataManager again each time.
     */
    private String token, orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ButterKnife binding must come before initView, because initView writes to
        // toolbarTitle. initView must also run before initData, so that orderId is set before the
        // request is built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotelorderdetail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

        toolbarTitle.setText("订单详情");
        token = dataManager.getToken();

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
    }

    private void initData() {
        reqHotelOrderDetailInfo();
    }


    /**
     * Posts token, order id and product_type "2" as a form, and shows the loading dialog until
     * either callback closes it.
     */
    private void reqHotelOrderDetailInfo() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", dataManager.getToken());
        map.put("order_id", orderId);
        map.put("product_type", "2");
        LogUtil.d("====酒店订单详情===" + orderId);
        OkHttpUtils.getInstance().post().setUrl("https://api.hotel-app.example/new_order_detail")
                .formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.json(response);
                cancelProgressDialog();
                // Both code and msg are read before the branch. A reply without a "msg" field
                // would therefore fail here even when the request succeeded.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    // The whole response is parsed a second time into the typed bean. Only its
                    // data part is kept, and it feeds both the screen and the later click and
                    // cancel actions.
                    OrderHotelDetialBean detialBean = gson.fromJson(response, OrderHotelDetialBean.class);
                    detialBeanData = detialBean.getData();
                    parseDetailInfo(detialBeanData);
                } else {
                    dataManager.showToast(msg);
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                cancelProgressDialog();
                dataManager.showToast(response);
            }
        });
    }

    //解析酒店订单详情
    private void parseDetailInfo(OrderHotelDetialBean.DataBean data) {
        // Maps the server state "已取消" to the longer label "订单已取消"; every other state is shown as
        // received.
        String status = data.getOrder_state();
        if (status.equals("已取消")){
            status = "订单已取消";
        }else {
            status = data.getOrder_state();
        }
        tvBookinfo.setText(status);
        // The cancel button appears only when the order is not yet cancelled (is_cancel "0") and
        // the server allows cancelling (is_allow_cancel "1"). Any other pair of values, such as
        // "1"/"1", hides it.
        if (data.getIs_cancel().equals("0")&&data.getIs_allow_cancel().equals("1")){
            tvTapCancelorder.setVisibility(View.VISIBLE);
        }else {
            tvTapCancelorder.setVisibility(View.GONE);
        }
        tvHotelordernumber.setText("订单号:"+data.getOrder_number());
        tvHotelorderdate.setText("下单日期:"+data.getAdd_date());

        tvCheckintime.setText(data.getStime());
        tvCheckouttime.setText(data.getEtime());

        // DateUtil.getWeek turns each stay date into a weekday label, which is then followed by
        // the hotel's check-in or check-out hour.
        String stime = DateUtil.getWeek(data.getStime());
        String etime = DateUtil.getWeek(data.getEtime());
        tvDefftime.setText(data.getStay_night()+"晚"+data.getRoom_count()+"间");
        tvDetailtimecheckin.setText(stime+"  "+data.getCheckin_time());
        tvDetailtimecheckout.setText(etime+"  "+data.getCheckout_time());
        tvHotelName.setText(data.getTitle());
        tvHotelRoomtype.setText(data.getDetail_name());
        // The address is built by joining the two region names and the street address with no
        // separator.
        tvHoteladdress.setText(data.getD_parent_name()+data.getD_name()+data.getAddress());
        tvHotelConfirmnumber.setText("酒店确认单号:"+data.getBookingConfirmation());
        Glide.with(this).load(data.getImg()).into(ivHotelRoomtypeimg);
        String hotelPhone = data.getHotel_phone();
        // A missing phone number shows "--" instead of the text "null".
        if (hotelPhone!=null){
            tvHotelphone.setText("电话: "+hotelPhone);
        }else{
            tvHotelphone.setText("电话: --");
        }
        tvLinkphone.setText(data.getPhone());
        tvLinkemail.setText(data.getEmail());
        tvFreemoney.setText(data.getCurrency_type()+" "+data.getCurrency_base());
        String currency_tax = data.getCurrency_tax();
        // The tax row is hidden when the tax is empty or exactly "0". The tax text is still set
        // below either way, so a value such as "0.00" keeps the row visible.
        if (TextUtils.isEmpty(currency_tax)||currency_tax.equals("0")){
            llTaxFree.setVisibility(View.GONE);
        }
        tvFaxmoney.setText(data.getCurrency_type()+" "+data.getCurrency_tax());

        // The total uses the base currency and base amount, while the room price and tax above use
        // the order currency.
        tvTotalmoney.setText(data.getBase_currency_type()+" "+data.getBase_total());
        // The converted-price row is shown only when the base currency is not "CNY" and the order
        // currency symbol is "¥". For example, base "USD" with symbol "¥" shows it, while base
        // "CNY" hides it whatever the symbol.
        if (data.getBase_currency_type().equals("CNY")||!data.getCurrency_type().equals("¥")){
            llAboutRmbprice.setVisibility(View.GONE);
        }else{
            llAboutRmbprice.setVisibility(View.VISIBLE);
            tvAboutrmb.setText(data.getNow_currency_type()+" "+data.getSymbol()+data.getAll_rate());
        }

        // The coupon text is filled only when the returned amount is neither empty nor "0".
        String return_amount = data.getReturn_amount();
        if (TextUtils.isEmpty(return_amount)||return_amount.equals("0")){
            llCouponDetailinfo.setVisibility(View.GONE);
        }else{
            llCouponDetailinfo.setVisibility(View.GONE);
            tvCouponDesinfo.setText(data.getCurrency_type()+" "+data.getReturn_amount());
        }
        tvPaytype.setText(data.getGuaranteeTypeStr());
        tvPaytypedes.setText(data.getGuarantee_title());
        tvPaytypeDes.setText(data.getGuarantee_explain());
        tvCancelInfo.setText(data.getHotelRuleItem_Cancellation());
        tvCheckindetailDes.setText(data.getRoom_count()+"间  "+data.getAdults()+"人");

        // Joins every guest's two name parts, each followed by "、". For example, guests ZHANG+SAN
        // and LI+SI give "ZHANGSAN、LISI、". Only the first guest row is filled; the other three
        // rows are left as they are.
        List<OrderHotelDetialBean.DataBean.GuestInfoBean> guestInfo = data.getGuest_info();
        String names = "";
        for (OrderHotelDetialBean.DataBean.GuestInfoBean infoBean : guestInfo) {
            names += infoBean.getEn_name()+infoBean.getEn_frist_name()+"、";
        }
        // 去掉末尾的分隔符
        tvCheckinpersion1.setText(names.isEmpty() ? names : names.substring(0,names.length()-1));
        // Each of the four optional room texts below is hidden when its value is empty or null,
        // and shown with the text otherwise.
        if (TextUtils.isEmpty(data.getGds_fail_msg())){
            tvRoomGdsMsg.setVisibility(View.GONE);
        }else{
            tvRoomGdsMsg.setVisibility(View.VISIBLE);
            tvRoomGdsMsg.setText(data.getGds_fail_msg());
        }
        if (TextUtils.isEmpty(data.getMarriottSeniorDiscountTxt())){
            tvRoomMarriottSeniorDiscount.setVisibility(View.GONE);
        }else{
            tvRoomMarriottSeniorDiscount.setVisibility(View.VISIBLE);
            tvRoomMarriottSeniorDiscount.setText(data.getMarriottSeniorDiscountTxt());
        }

        if (TextUtils.isEmpty(data.getDescription_Room_text())){
            tvRoomDescriptionRoom.setVisibility(View.GONE);
        }else{
            tvRoomDescriptionRoom.setVisibility(View.VISIBLE);
            tvRoomDescriptionRoom.setText(data.getDescription_Room_text());
        }
        if (TextUtils.isEmpty(data.getRate_description())){
            tvRoomRateDescription.setVisibility(View.GONE);
        }else{
            tvRoomRateDescription.setVisibility(View.VISIBLE);
            tvRoomRateDescription.setText(data.getRate_description());
        }
        // Must run after the four checks above, because it reads the visibility they just set. The
        // whole room section is hidden only when all four texts are hidden.
        if (tvRoomDescriptionRoom.getVisibility()==View.GONE
                &&(tvRoomGdsMsg.getVisibility()==View.GONE
                &&tvRoomRateDescription.getVisibility()==View.GONE
                &&tvRoomMarriottSeniorDiscount.getVisibility()==View.GONE)){
            llRoomInfo.setVisibility(View.GONE);
        }else{
            llRoomInfo.setVisibility(View.VISIBLE);
        }
    }



    /**
     * One handler serves the back arrow, the cancel button and the hotel block, dispatched by view
     * id.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.tv_tap_cancelorder,R.id.ll_hotel_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.ll_hotel_info:
                // The hotel block can be tapped before the detail loads, so this guard stops a
                // null hotel id from being sent to HotelDetailActivity.
                if (detialBeanData == null) {
                    break;
                }
                Intent intent = new Intent(this, HotelDetailActivity.class);
                intent.putExtra("hotel_id",detialBeanData.getHotel_id());
                startActivity(intent);
                break;
            case R.id.tv_tap_cancelorder:
                // The cancel button is only made visible from parseDetailInfo, so the dialog opens
                // with detialBeanData already set.
                showCancelDialog();
                break;
        }
    }

    /**
     * Builds the cancel dialog from its own layout and wires its close, send-code and submit
     * controls. It also pairs the send button with a countdown timer local to this dialog.
     */
    private void showCancelDialog() {
        View canceView = View.inflate(this, R.layout.dialog_cancel_hoteloreder, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(this, canceView,
                Gravity.CENTER,true,false).show();
        TextView cancelPhoneTv = canceView.findViewById(R.id.tv_cancel_phone);
        ImageView cancelCloseIv = canceView.findViewById(R.id.iv_close_canceldialog);
        TextView cancelSubTv = canceView.findViewById(R.id.tv_cancelorder_submit);
        final EditText cancelSmsCodeEt = canceView.findViewById(R.id.et_sms_code);
        Button cancelSmsCodeBtn = canceView.findViewById(R.id.btn_send_smscode);
        // The timer runs 60 seconds with 1-second ticks and disables the send button while it
        // runs, so the user cannot ask for a new code within a minute.
        final TimeCount tc = new TimeCount(60000, 1000, cancelSmsCodeBtn);
        cancelPhoneTv.setText(detialBeanData.getPhone());
        cancelCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUIUtils.dismiss(dialog);
            }
        });
        cancelSmsCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the token request, so the button locks at once even
                // if the request later fails.
                tc.start();
                getTokenCode();
            }
        });
        cancelSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code field only shows a toast and keeps the dialog open; a filled one
                // is trimmed and submitted.
                if (TextUtils.isEmpty(cancelSmsCodeEt.getText())){
                    ToastUtils.showShortToast("请输入短信验证码!");
                    return;
                }else{
                    cancelHotelOrder(cancelSmsCodeEt.getText().toString().trim());
                    DialogUIUtils.dismiss(dialog);
                    // CountDownTimer.cancel does not call onFinish. The explicit onFinish call
                    // resets the button text, colour and enabled state.
                    tc.cancel();
                    tc.onFinish();
                }
            }
        });
    }

    /**
     * First step of sending the SMS code: asks the server for a token and passes it to getSmsCode.
     * A failure code or a network error ends the chain without any message to the user.
     */
    private void getTokenCode() {
        OkHttpUtils.getInstance().post().setUrl("https://api.hotel-app.example/new_send_token").activity(this)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.d("======="+response);
                        NewTokenBean tokenBean = gson.fromJson(response, NewTokenBean.class);
                        int code = tokenBean.getCode();

                        if (code== Constants.SUCCEED){
                            String uName = tokenBean.getData().getToken();

                            getSmsCode(uName);
                        }
                    }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Second step: posts the contact phone, the token from getTokenCode and the order's area code
     * as "globalRoaming". Both reply branches just toast the server message.
     */
    private void getSmsCode(String uName) {
        String phoneNumber = detialBeanData.getPhone();
        Map<String,Object> param = new HashMap<>();
        param.put("phone",phoneNumber);
        param.put("token",uName);
        param.put("globalRoaming",detialBeanData.getArea_code());
        LogUtil.d("=========验证码=="+phoneNumber);
        OkHttpUtils.getInstance().post().setUrl("https://api.hotel-app.example/new_send_code").formMap(param)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        LogUtil.json(response);
                        ResultBean resultBean = gson.fromJson(response, ResultBean.class);
                        int code = resultBean.getCode();

                        if (code == Constants.SUCCEED){
                            dataManager.showToast(resultBean.getMsg());
                        }else{
                            dataManager.showToast(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Submits the cancel request with the order id, contact phone, the order's request_token and
     * the SMS code. It shows the loading dialog until either callback closes it.
     */
    private void cancelHotelOrder(String code) {
        showLoadingDialog();
        Map<String,Object> param = new HashMap<>();
        param.put("token",dataManager.getToken());
        param.put("order_id",orderId);
        param.put("phone",detialBeanData.getPhone());
        param.put("request_token",detialBeanData.getRequest_token());
        param.put("phone_code",code);
        LogUtil.d("====取消订单==="+orderId);
        OkHttpUtils.getInstance().post().setUrl("https://api.hotel-app.example/api_cancel_hotel_order")
                .formMap(param).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                LogUtil.json(response);
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();

                // On success the status label changes and the cancel button is hidden, so the same
                // order cannot be cancelled again from this screen. The rest of the detail is not
                // reloaded.
                if (code == Constants.SUCCEED){
                    tvBookinfo.setText("取消预订");
                    tvTapCancelorder.setVisibility(View.GONE);
                }else{
                    dataManager.showToast(msg);
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                cancelProgressDialog();
                dataManager.showToast(response);
            }
        });
    }

    /**
     * Countdown that shows the seconds remaining on the given button while it runs and restores
     * the button when it ends.
     */
    public class TimeCount extends CountDownTimer {
        private Button btn_count;

        public TimeCount(long millisInFuture, long countDownInterval, Button btn_count) {
            super(millisInFuture, countDownInterval);
            this.btn_count = btn_count;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_count.setTextColor(Color.parseColor("#9B9B9B"));
            btn_count.setEnabled(false);
            // Integer division drops the milliseconds; for example, 42500 ms left shows "42秒".
            btn_count.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label and orange colour. It runs when the
            // minute ends, and is also called directly after a code is submitted.
            btn_count.setEnabled(true);
            btn_count.setText("获取验证码");

            btn_count.setTextColor(Color.parseColor("#ff8000"));

        }
    }
}
