/*
 * Form values live partly in the edit texts and partly in fields filled by dialogs and returned
 * activity results (start date, party size, contact time, dialing prefix, coupon choice). A tap on
 * submit runs checkInfo and only then submitInfo, which reads all of them into one POST. Whether
 * group_id is empty decides the mode three times: in onCreate for which rows show, in checkInfo
 * for whether a destination is required, and in submitInfo for sending coupons or a destination.
 * The SMS step must succeed before submit, since its mark is one of the checked fields. Coupon
 * state makes a round trip: the current ids go out to the picker and come back through
 * onActivityResult, which either shows the saving or asks the server for the count again.
 */
package com.solnelio.smallgroup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.SelectCouponBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.my.SelectCouponActivity;
import com.solnelio.ui.villa.CalenderActivity;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 私人定制 / 预订小团: the trip request form. Opened with "group_id" (GroupDetailActivity) it asks
 * for the given small group, whose title and price are shown at the top and whose coupons can be
 * chosen; opened with "tag" 2 (GroupListActivity's footer) it is a free custom-trip request with a
 * destination field. The user gives the start city and date, the party, name, phone (checked by an
 * SMS code), the time to be called back and special wishes; POST_LUXURYGROUPSUBMITINFO stores the
 * request (it then shows in CustomMyListActivity) and SubmitSuccessActivity confirms it.
 */
public class TravelCustomizeActivity extends BaseActivity {

    /**
     * These request codes only need to differ from each other so onActivityResult can tell the
     * three returns apart.
     */
    private static final int REQUEST_DATE = 100;
    private static final int REQUEST_COUPON = 30;
    private static final int REQUEST_COUNTRY_CODE = 666;
    /**
     * The chosen label itself is sent as call_time, so changing these strings changes what the
     * server receives.
     */
    private static final String[] CONTACT_TIMES = {"任意时间", "09:00-12:00", "12:00-18:00", "18:00-21:00"};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_group_title)
    TextView tvGroupTitle;
    @BindView(R.id.tv_group_infoprice)
    TextView tvGroupInfoprice;
    @BindView(R.id.ll_group_info)
    LinearLayout llGroupInfo;
    @BindView(R.id.et_help_city)
    EditText etHelpCity;
    @BindView(R.id.ll_destination_help)
    LinearLayout llDestinationHelp;
    @BindView(R.id.et_start_city)
    EditText etStartCity;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.ll_tap_selectdate)
    LinearLayout llTapSelectdate;
    @BindView(R.id.tv_person_number)
    TextView tvPersonNumber;
    @BindView(R.id.ll_tap_people_number)
    LinearLayout llTapPeopleNumber;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_tap_linkphonecode)
    TextView tvTapLinkphonecode;
    @BindView(R.id.et_linkphone)
    EditText etLinkphone;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.btn_send_smscode)
    Button btnSendSmscode;
    @BindView(R.id.et_spacial_content)
    EditText etSpacialContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_submit_groupinfo)
    TextView tvSubmitGroupinfo;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contacttime)
    TextView tvContacttime;
    @BindView(R.id.ll_tap_selectcontacttime)
    LinearLayout llTapSelectcontacttime;
    @BindView(R.id.tv_splitenoinfo)
    TextView tvSplitenoinfo;
    @BindView(R.id.score_name)
    TextView scoreName;
    @BindView(R.id.tvCouponInfo)
    TextView tvCouponInfo;
    @BindView(R.id.ivCouponInfo)
    ImageView ivCouponInfo;
    @BindView(R.id.ll_coupon_select)
    LinearLayout llCouponSelect;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.tv_return_money_info)
    TextView tvReturnMoneyInfo;
    @BindView(R.id.ll_can_use)
    LinearLayout llCanUse;

    /**
     * Empty or null means a custom trip; it is set once in onCreate from the extra.
     */
    private String group_id;
    /**
     * Null until a date comes back from CalenderActivity; it is passed back to the calendar so the
     * previous pick can be shown again.
     */
    private String startDate;
    /**
     * Stays 0 until the people dialog is confirmed, which is how checkInfo knows no party was
     * chosen.
     */
    private int adultCount = 0;
    private int childCount = 0;
    private String contactTime;
    /**
     * Dialing prefix sent with both the SMS request and the submit; the mainland default matches
     * the "+86" label set in onCreate.
     */
    private String globalRoaming = "0086";
    /** Returned by GET_AUTH_CODE with the SMS; sent back with the code on submit. */
    private String mark;
    /**
     * Comma-separated ids of the chosen coupons, empty when none; sent to the coupon count
     * request, to the picker and with the submit.
     */
    private String coupon_ids = "";
    private String coupon_type = "";
    /**
     * Set while the submit request is in flight and cleared on either outcome, so a second tap in
     * between only shows a toast.
     */
    private boolean isSubmitting = false;
    /**
     * Kept so the countdown can be stopped early on a failed send and cancelled in onDestroy.
     */
    private CountDownTimer smsTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelcustomize);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        fab.setVisibility(View.GONE);
        group_id = getIntent().getStringExtra("group_id");
        // TextUtils.isEmpty is true for null too, so a missing extra also lands in custom mode.
        if (TextUtils.isEmpty(group_id)) {
            // tag 2: a custom trip with no group behind it, so there is no product to take coupons.
            tvTitle.setText("私人定制");
            llGroupInfo.setVisibility(View.GONE);
            llDestinationHelp.setVisibility(View.VISIBLE);
            llCouponSelect.setVisibility(View.GONE);
            llCanUse.setVisibility(View.GONE);
        } else {
            tvTitle.setText("预订小团");
            llGroupInfo.setVisibility(View.VISIBLE);
            llDestinationHelp.setVisibility(View.GONE);
            // Both requests run at once; the group info holds the loading dialog, while the coupon
            // count fills its row without one when it returns.
            reqGroupInfo();
            reqCouponCount();
        }
        tvTapLinkphonecode.setText("+86");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The group the request is for: its title and starting price. */
    private void reqGroupInfo() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", group_id);
        params.put("token", dataManager.getToken());
        OkHttpUtils.getInstance().post().setUrl(Urls.POST_LUXURYGROUPINFO).formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                cancelProgressDialog();
                LogUtil.d("=====小团确认咨询信息===" + result);
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                int code = object.get("code").getAsInt();
                // Any code other than Constants.SUCCEED shows the server's msg and leaves the
                // title and price rows untouched.
                if (code == Constants.SUCCEED) {
                    JsonObject data = object.getAsJsonObject("data");
                    tvGroupTitle.setText(stringOf(data, "title"));
                    String price = stringOf(data, "base_price");
                    // For example, base_price "1280" shows "¥1280起"; a missing or null price
                    // leaves the line blank rather than showing "¥起".
                    tvGroupInfoprice.setText(TextUtils.isEmpty(price) ? "" : "\u00A5" + price + "起");
                } else {
                    dataManager.showToast(object.get("msg").getAsString());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A failed request only drops the loading dialog; the title and price rows stay as
                // the layout left them.
                cancelProgressDialog();
            }
        });
    }

    /**
     * Returns "" when the object is null, lacks the key or holds JSON null, so callers can set
     * text without checks; any other value is read with getAsString.
     */
    private static String stringOf(JsonObject data, String key) {
        return data == null || !data.has(key) || data.get(key).isJsonNull() ? "" : data.get(key).getAsString();
    }

    /** How many of the user's coupons the group takes (product type 3 is a small group). */
    private void reqCouponCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("product_type", 3);
        params.put("product_id", group_id);
        params.put("coupon_type", 0);
        params.put("coupon_ids", coupon_ids);
        params.put("is_first_load", 0);
        params.put("token", dataManager.getToken());
        // Only a successful response touches the coupon row; there is no error handler here, so on
        // failure the row keeps what it showed.
        OkHttpUtils.getInstance().post().setUrl(Urls.POST_SELECT_COUPON).formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                if (object.get("code").getAsInt() == Constants.SUCCEED) {
                    SelectCouponBean.DataBean data = gson.fromJson(result, SelectCouponBean.class).getData();
                    // Also called after the picker returns nothing usable, so this resets the row:
                    // the can-use block is hidden, the count shown and any saving text cleared.
                    llCanUse.setVisibility(View.GONE);
                    tvCouponInfo.setVisibility(View.VISIBLE);
                    tvCouponInfo.setText("有" + data.getCan_used_count() + "张优惠券可用");
                    tvReturnMoney.setText("");
                }
            }
        });
    }

    @OnClick({R.id.ll_group_info, R.id.ll_tap_selectdate, R.id.ll_tap_people_number, R.id.tv_tap_linkphonecode,
            R.id.btn_send_smscode, R.id.tv_submit_groupinfo, R.id.ll_tap_selectcontacttime, R.id.ll_coupon_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_group_info:
                // Back to the group's own page, which opened this form.
                finish();
                break;
            case R.id.ll_tap_selectdate:
                Intent dateIntent = new Intent(this, CalenderActivity.class);
                // group 4: a single start day, returned as soon as it is picked.
                dateIntent.putExtra("group", 4);
                // Null on the first open, so the calendar then gets no preselected day.
                dateIntent.putExtra("startTime", startDate);
                startActivityForResult(dateIntent, REQUEST_DATE);
                break;
            case R.id.ll_tap_people_number:
                showPeopleDialog();
                break;
            case R.id.tv_tap_linkphonecode:
                startActivityForResult(new Intent(this, CountryCodeSelectActivity.class), REQUEST_COUNTRY_CODE);
                break;
            case R.id.btn_send_smscode:
                sendAuthCode();
                break;
            case R.id.ll_tap_selectcontacttime:
                new AlertDialog.Builder(this)
                        .setTitle("方便联系的时间")
                        .setItems(CONTACT_TIMES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes the same array the dialog lists, so the lookup is
                                // always in range.
                                contactTime = CONTACT_TIMES[which];
                                tvContacttime.setText(contactTime);
                            }
                        }).show();
                break;
            case R.id.ll_coupon_select:
                Intent couponIntent = new Intent(this, SelectCouponActivity.class);
                couponIntent.putExtra("product_type", 3);
                couponIntent.putExtra("product_id", group_id);
                // The current selection and type go along so the picker can open with them already
                // marked.
                couponIntent.putExtra("select_couponid", coupon_ids);
                couponIntent.putExtra("coupon_type", coupon_type);
                startActivityForResult(couponIntent, REQUEST_COUPON);
                break;
            case R.id.tv_submit_groupinfo:
                // Validation stops at the first problem, so only a complete form reaches the
                // in-flight guard in submitInfo.
                if (checkInfo()) {
                    submitInfo();
                }
                break;
        }
    }

    /** Adults (at least one) and children, picked side by side. */
    private void showPeopleDialog() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        final NumberPicker adultPicker = new NumberPicker(this);
        adultPicker.setMinValue(1);
        adultPicker.setMaxValue(30);
        // adultCount starts at 0, below the picker's minimum of 1, so the first open shows 1
        // instead.
        adultPicker.setValue(Math.max(1, adultCount));
        final NumberPicker childPicker = new NumberPicker(this);
        childPicker.setMinValue(0);
        childPicker.setMaxValue(20);
        childPicker.setValue(childCount);
        TextView adultLabel = new TextView(this);
        adultLabel.setText("成人");
        TextView childLabel = new TextView(this);
        childLabel.setText("儿童");
        content.addView(adultPicker);
        content.addView(adultLabel);
        content.addView(childPicker);
        content.addView(childLabel);
        new AlertDialog.Builder(this)
                .setTitle("出行人数")
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button writes the counts; Cancel keeps the previous
                        // party. For example, 2 adults and 1 child show "2成人1儿童".
                        adultCount = adultPicker.getValue();
                        childCount = childPicker.getValue();
                        tvPersonNumber.setText(adultCount + "成人" + childCount + "儿童");
                    }
                }).show();
    }

    /** Sends the SMS code to the phone; the button counts down a minute before it can resend. */
    private void sendAuthCode() {
        String phone = etLinkphone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            dataManager.showToast("请输入手机号码");
            return;
        }
        // Only mainland numbers are checked here; other regions are left to the server.
        if ("0086".equals(globalRoaming) && !dataManager.isMobileNO(phone)) {
            dataManager.showToast(R.string.correc_phone_number);
            return;
        }
        // The button is disabled and the countdown started before the request goes out, so
        // repeated taps can't send several codes while one is pending.
        btnSendSmscode.setEnabled(false);
        smsTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick shows the remaining whole seconds, counting down from about 60,
                // followed by the resend text.
                btnSendSmscode.setText(millisUntilFinished / 1000 + getString(R.string.Seconds_after_retransmission));
            }

            @Override
            public void onFinish() {
                btnSendSmscode.setEnabled(true);
                btnSendSmscode.setText(R.string.send_auth_code);
            }
        }.start();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("globalRoaming", globalRoaming);
        OkHttpUtils.getInstance().post().setUrl(Urls.GET_AUTH_CODE).formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject json) {
                super.onResponseJson(json);
                if (json.get("code").getAsInt() == Constants.SUCCEED) {
                    JsonObject data = json.getAsJsonObject("data");
                    // A later successful send overwrites mark, so the submit pairs the typed code
                    // with the most recent SMS.
                    mark = stringOf(data, "mark");
                    dataManager.showToast(R.string.Send_success);
                } else {
                    dataManager.showToast(json.get("msg").getAsString());
                    // A refused send ends the countdown at once so the user can retry without
                    // waiting out the minute.
                    stopSmsTimer();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                stopSmsTimer();
            }
        });
    }

    private void stopSmsTimer() {
        if (smsTimer != null) {
            smsTimer.cancel();
            // cancel alone does not call onFinish, so it is called here to enable the button and
            // restore its label.
            smsTimer.onFinish();
        }
    }

    /** The first missing field is named in a toast and stops the submit. */
    private boolean checkInfo() {
        // A destination is only required in custom mode; with a group the field is hidden and
        // never sent.
        if (TextUtils.isEmpty(group_id) && TextUtils.isEmpty(etHelpCity.getText().toString().trim())) {
            dataManager.showToast("请填写想去的目的地");
            return false;
        }
        if (TextUtils.isEmpty(etStartCity.getText().toString().trim())) {
            dataManager.showToast("请填写出发城市");
            return false;
        }
        if (TextUtils.isEmpty(startDate)) {
            dataManager.showToast("请选择出发日期");
            return false;
        }
        if (adultCount == 0) {
            dataManager.showToast("请选择出行人数");
            return false;
        }
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            dataManager.showToast("请填写联系人姓名");
            return false;
        }
        // The phone is checked again because it can be edited after the code was sent.
        String phone = etLinkphone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            dataManager.showToast("请输入手机号码");
            return false;
        }
        if ("0086".equals(globalRoaming) && !dataManager.isMobileNO(phone)) {
            dataManager.showToast(R.string.correc_phone_number);
            return false;
        }
        // An empty mark means no send has succeeded yet, so a typed code alone is not enough.
        if (TextUtils.isEmpty(mark) || TextUtils.isEmpty(etAuthcode.getText().toString().trim())) {
            dataManager.showToast(R.string.not_be_empty);
            return false;
        }
        if (TextUtils.isEmpty(contactTime)) {
            dataManager.showToast("请选择方便联系的时间");
            return false;
        }
        return true;
    }

    private void submitInfo() {
        if (isSubmitting) {
            dataManager.showToast(R.string.order_iscommiting);
            return;
        }
        isSubmitting = true;
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // Group requests carry the coupon choice and custom requests carry the destination, never
        // both.
        if (!TextUtils.isEmpty(group_id)) {
            params.put("group_id", group_id);
            params.put("coupon_ids", coupon_ids);
            params.put("coupon_type", coupon_type);
        } else {
            params.put("destination", etHelpCity.getText().toString().trim());
        }
        params.put("start_city", etStartCity.getText().toString().trim());
        params.put("start_date", startDate);
        params.put("adult", adultCount);
        params.put("child", childCount);
        params.put("user_name", etUserName.getText().toString().trim());
        params.put("phone", etLinkphone.getText().toString().trim());
        params.put("globalRoaming", globalRoaming);
        params.put("code", etAuthcode.getText().toString().trim());
        params.put("mark", mark);
        params.put("call_time", contactTime);
        // May be empty, since the wishes field is not among the checked ones.
        params.put("special_require", etSpacialContent.getText().toString().trim());
        // Read from the app's temporary store under "deviceToken" and sent as it is.
        params.put("device_tokens", dataManager.readTempData("deviceToken"));
        params.put("token", dataManager.getToken());
        OkHttpUtils.getInstance().post().setUrl(Urls.POST_LUXURYGROUPSUBMITINFO).formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                cancelProgressDialog();
                // Cleared before the response is read, so a refused submit can be tried again at
                // once.
                isSubmitting = false;
                LogUtil.d("=====提交定制信息===" + result);
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                if (object.get("code").getAsInt() == Constants.SUCCEED) {
                    startActivity(new Intent(TravelCustomizeActivity.this, SubmitSuccessActivity.class));
                    // The request is sent; Back from the success page must not return to it.
                    finish();
                } else {
                    dataManager.showToast(object.get("msg").getAsString());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                isSubmitting = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the earlier date, dialing code
        // or coupon choice as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_DATE:
                startDate = data.getStringExtra("start_time");
                tvStartDate.setText(startDate);
                break;
            case REQUEST_COUNTRY_CODE:
                // The picker returns the code without a prefix, e.g. "86": shown "+86", sent "0086".
                String countryCode = data.getStringExtra("country_code");
                tvTapLinkphonecode.setText("+" + countryCode);
                globalRoaming = "00" + countryCode;
                break;
            case REQUEST_COUPON:
                ArrayList<String> selectcoupon = data.getStringArrayListExtra("selectcoupon");
                coupon_type = data.getStringExtra("coupon_type");
                // For example, ["12","15"] joins to "12,15"; a null list means nothing was chosen.
                coupon_ids = selectcoupon == null ? "" : TextUtils.join(",", selectcoupon);
                // A list starting with an empty entry, such as ["","7"], joins to ",7"; dropping
                // the single leading comma gives "7".
                if (coupon_ids.startsWith(",")) {
                    coupon_ids = coupon_ids.substring(1);
                }
                String coupon_money = data.getStringExtra("coupon_money");
                String return_money = data.getStringExtra("return_money");
                // The coupon amount wins unless it is empty or "0", in which case the return
                // amount is used: coupon_money "0" with return_money "50" shows "线下支付可减¥50".
                String money = !TextUtils.isEmpty(coupon_money) && !"0".equals(coupon_money) ? coupon_money : return_money;
                // With no ids or no nonzero amount there is no saving to show, so the count line
                // is fetched again instead.
                if (TextUtils.isEmpty(coupon_ids) || TextUtils.isEmpty(money) || "0".equals(money)) {
                    reqCouponCount();
                } else {
                    tvCouponInfo.setVisibility(View.GONE);
                    llCanUse.setVisibility(View.GONE);
                    tvReturnMoney.setText("线下支付可减\u00A5" + money);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button after the activity is gone.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }
}
