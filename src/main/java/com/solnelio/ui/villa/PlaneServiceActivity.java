/*
 * Lets the user switch an airport pick-up option on or off, enter arrival and departure flight
 * numbers, dates, times and a note, and hand them back to the screen that opened it. onCreate
 * reads the extras: the flight fields only when isSelected is 1, and the price, pay state and
 * pending payment only when isFromOR is 1. It then builds the date picker and fills the views. The
 * switch shows or hides the detail layout and recomputes the price text. The date fields share one
 * picker, whose target is set by SELECTED_DATE_MODE, and the time fields open a 24-hour dialog.
 * Saving writes the values into the launching intent as the result. When isFromOR is 1 it also
 * posts them to the server and leaves on success, moving to MyPayActivity when pay_info is
 * present.
 */
package com.solnelio.ui.villa;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.my.MyPayActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaneServiceActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "PlanServiceActivity";
    private DataManager mDataManager;
    private TextView mAirport_order_state;
    private SwitchButton cbFlightPickUp;
    private TextView tvFlightPickUpPrice, mNo_price_msg, mTv_save;
    private EditText etFlightNumber, etFlightOutNumber;
    private TextView tvFlightDate, tvFlightTime, tvFlightOutDate, tvFlightOutTime;
    private LinearLayout mPlane_detail_layout;
    private EditText mNotes;
    /**
     * Flight values copied from the extras in onCreate, but only when isSelected is 1; otherwise
     * they stay null and initView does not use them.
     */
    private String str_flight_info_in_no, str_flight_info_in_date,str_flight_info_in_time,
            str_flight_info_out_no,str_flight_info_out_date,str_flight_info_out_time,
            str_flights_note,str_air_port_fee;
    /**
     * Read from the "charge" and "order_id" extras and sent as the first two fields of each server
     * update made on save.
     */
    private String charge,order_id;
    /**
     * mIsSelected of 1 means the option was already chosen, so the switch starts on and the fields
     * are prefilled. mIsFromeOR of 1 enables the pay-state row, the fee fallback and the server
     * update on save.
     */
    private int mIsSelected,mIsFromeOR;//从哪个页面传值过来
    private RelativeLayout mAirport_order_state_layout;
    /**
     * languageid comes from the "language_choice" preferences (key "id", default 0). A value of 3
     * adds lang=en to the request form.
     */
    private int PAY_STATE, languageid;//订单状态：1-待付款，2-已付款
     private String pay_info;//需要支付的订单
     private String airport_fee;//接机服务价格
    //选择时间controller
    private TimePickerView mTimePickerView;
    private OptionsPickerView mPvOptions;
    private int mYear, mDay, mMonth;
    /**
     * Shared by every time dialog: each pick writes its hour and minute back into it, so the next
     * dialog opens at the last chosen time rather than the current time.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Tells the shared date picker which view gets the result: 1 is the arrival date and 2 is the
     * departure date. At 0, before any date view is tapped, a selection writes nothing.
     */
    private int SELECTED_DATE_MODE = 0;

    {
        // Instance initializer, run before onCreate. PAY_STATE stays 0 unless the isFromOR extras
        // replace it, and at 0 the order-state row is never shown.
        PAY_STATE = 0;

    }

    /**
     * Price from the "airport" extra as a whole number; 0 means none was passed, and the price
     * logic then falls back to airport_fee.
     */
    private int airport = 0;
    /**
     * Charge type compared as a string: "2" shows the free label and "1" shows a price. onCreate
     * overwrites this default from "air_port_charge", and again from "charge" when isFromOR is 1.
     */
    private String mAir_port_charge = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_service);
        // Loads the language id from preferences before anything else, so it is ready when a save
        // builds the request.
        read();
        mDataManager = DataManager.getInstance(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // All screen state comes from the launching intent. The same intent object is later reused
        // as the result, so the caller's own extras travel back too.
        Intent intent = getIntent();
        airport = intent.getIntExtra("airport", 0);
        mAir_port_charge = intent.getStringExtra("air_port_charge");
        mIsSelected = intent.getIntExtra("isSelected", 0);
        mIsFromeOR = intent.getIntExtra("isFromOR", 0);
        LogUtil.d("=======接机服务recive===" + airport + "====" + mAir_port_charge + "====" + mIsSelected);
        // In the isFromOR case the charge type is taken from the "charge" extra, replacing the
        // value just read from "air_port_charge". This branch also loads the pay state, the
        // fallback fee and the pending payment data.
        if (mIsFromeOR == 1) {
            mAir_port_charge = intent.getStringExtra("charge");
            PAY_STATE = intent.getIntExtra("airport_order_state", 0);
            airport_fee = intent.getStringExtra("airport_fee");
            pay_info = intent.getStringExtra("pay_info");
        }
        charge = intent.getStringExtra("charge");
        order_id = intent.getStringExtra("order_id");
        // Prefill values are read only for an already-selected option; initView uses them under
        // the same isSelected == 1 check.
        if (mIsSelected == 1) {
            str_flight_info_in_no = intent.getStringExtra("flight_info_in_no");
            str_flight_info_in_date = intent.getStringExtra("flight_info_in_date");
            str_flight_info_in_time = intent.getStringExtra("flight_info_in_time");
            str_flight_info_out_no = intent.getStringExtra("flight_info_out_no");
            str_flight_info_out_date = intent.getStringExtra("flight_info_out_date");
            str_flight_info_out_time = intent.getStringExtra("flight_info_out_time");
            str_flights_note = intent.getStringExtra("flights_note");
            str_air_port_fee = intent.getStringExtra("air_port_fee");
        }
        // The picker is built before the views get their click listeners, because tapping a date
        // view calls mTimePickerView.show() directly.
        initPickerView();
        initView();
    }

    /**
     * Reads the chosen language id; if nothing is stored it is 0, which adds no lang field.
     */
    private void read() {
        SharedPreferences sharedPreferences = getSharedPreferences("language_choice", MODE_PRIVATE);
        languageid = sharedPreferences.getInt("id", 0);
    }

    /**
     * Page tracking starts here and is ended in onPause, so each visible period is counted as one
     * page view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //PlaneServiceActivity page
        MobclickAgent.onPageStart("PlaneServiceActivity");
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //PlaneServiceActivity
        MobclickAgent.onPageEnd("PlaneServiceActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Binds the views and registers this activity as the click and switch listener. For an
     * already-selected option it also turns the switch on, shows the details, restores the saved
     * text and shows the price and pay state.
     */
    private void initView() {


        mAirport_order_state_layout = (RelativeLayout) findViewById(R.id.tvFlightPickUpState_layout);
        mAirport_order_state = (TextView) findViewById(R.id.tvFlightPickUpState);
        mNo_price_msg = (TextView) findViewById(R.id.tvFlightNoPrice);
        mTv_save = (TextView) findViewById(R.id.sure_and_save);
        tvFlightPickUpPrice = (TextView) findViewById(R.id.tvFlightPickUpPrice);
        etFlightOutNumber = (EditText) findViewById(R.id.etFlightoutNumber);
        etFlightNumber = (EditText) findViewById(R.id.etFlightNumber);
        cbFlightPickUp = (SwitchButton) findViewById(R.id.cbFlightPickUp);
        tvFlightDate = (TextView) findViewById(R.id.tvFlightDate);
        tvFlightTime = (TextView) findViewById(R.id.tvFlightTime);
        tvFlightOutDate = (TextView) findViewById(R.id.tvFlightoutDate);
        tvFlightOutTime = (TextView) findViewById(R.id.tvFlightoutTime);
        mPlane_detail_layout = (LinearLayout) findViewById(R.id.plane_service_detail);
        mNotes = (EditText) findViewById(R.id.flight_remarks_et);
        cbFlightPickUp.setOnCheckedChangeListener(this);
        mTv_save.setOnClickListener(this);
        tvFlightDate.setOnClickListener(this);
        tvFlightTime.setOnClickListener(this);
        tvFlightOutDate.setOnClickListener(this);
        tvFlightOutTime.setOnClickListener(this);
        if (mIsSelected == 1) {
            cbFlightPickUp.setChecked(true);
            mPlane_detail_layout.setVisibility(View.VISIBLE);
            etFlightNumber.setText(str_flight_info_in_no);
            etFlightOutNumber.setText(str_flight_info_out_no);
            tvFlightOutTime.setText(str_flight_info_out_time);
            tvFlightOutDate.setText(str_flight_info_out_date);
            tvFlightDate.setText(str_flight_info_in_date);
            tvFlightTime.setText(str_flight_info_in_time);
            tvFlightTime.setText(str_flight_info_in_time);
            mNotes.setText(str_flights_note);
            if (mIsFromeOR == 1) {
                // Price rule: "2" shows the free label. "1" shows the integer airport price when
                // it is non-zero, else airport_fee unless it is null or "0", else the no-price
                // label plus a notice. For example, airport 0 and airport_fee "150" give "￥150",
                // while airport 0 and airport_fee "0" give the no-price label.
                if ("2".equals(mAir_port_charge)) {
                    tvFlightPickUpPrice.setText(getString(R.string.free));
                } else if ("1".equals(mAir_port_charge)) {
                    if (airport != 0) {
                        tvFlightPickUpPrice.setText("￥" + airport);
                    } else {
                        if (airport_fee != null && !airport_fee.equals("0")) {
                            tvFlightPickUpPrice.setText("￥" + airport_fee);

                        } else {
                            tvFlightPickUpPrice.setText(getString(R.string.No_price));
                            mNo_price_msg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {//来自选择中
                // Shows the "air_port_fee" extra text as given. The save below writes the
                // displayed price text under that same key.
                tvFlightPickUpPrice.setText(str_air_port_fee);
            }
            // The state row appears only for a non-zero state. Values other than 1 or 2 show the
            // row with whatever text the layout already holds.
            if (PAY_STATE != 0) {
                mAirport_order_state_layout.setVisibility(View.VISIBLE);
                if (PAY_STATE == 1) {//待付款
                    mAirport_order_state.setText(getString(R.string.Wait_for_payment));
                } else if (PAY_STATE == 2) {//已付款
                    mAirport_order_state.setText(getString(R.string.order_review_Already_paid));
                }
            }
        }
    }

    /**
     * The home arrow closes the screen without calling setResult here. The caller receives
     * RESULT_OK only if save was pressed earlier in this visit.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 得到MenuItem的ID
        int itemID = item.getItemId();
        // 如果返回箭头按下
        if (itemID == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The back key closes the screen and the event still passes to the superclass, so back behaves
     * like the home arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_and_save:
                // The launching intent is reused as the result intent, so extras not overwritten
                // below, such as the caller's charge or order_id, are returned unchanged.
                Intent intent = getIntent();
                if (cbFlightPickUp.isChecked()) {//勾选状态
                    // Stores the displayed price text, not a number: for example "￥150", or the
                    // free or no-price label.
                    intent.putExtra("air_port_fee", tvFlightPickUpPrice.getText());
                    intent.putExtra("flight_info_in_no", etFlightNumber.getText().toString());
                    intent.putExtra("flight_info_in_date", tvFlightDate.getText().toString());
                    intent.putExtra("flight_info_in_time", tvFlightTime.getText().toString());
                    intent.putExtra("flight_info_out_no", etFlightOutNumber.getText().toString());
                    intent.putExtra("flight_info_out_date", tvFlightOutDate.getText().toString());
                    intent.putExtra("flight_info_out_time", tvFlightOutTime.getText().toString());
                    intent.putExtra("flights_note", mNotes.getText().toString());
                    intent.putExtra("isSelected", 1);
                    // The result is set before any request is made. If the request then fails and
                    // the user leaves, the caller still gets RESULT_OK with these values.
                    setResult(RESULT_OK, intent);
                    //return extra message
                    if (mIsFromeOR == 1) {
                        final FormBody.Builder airport_info = new FormBody.Builder()
                                .add("charge", charge)
                                .add("order_id", order_id)
                                .add("flight_info_in_no", etFlightNumber.getText().toString())
                                .add("flight_info_in_date", tvFlightDate.getText().toString())
                                .add("flight_info_in_time", tvFlightTime.getText().toString())
                                .add("flight_info_out_no", etFlightOutNumber.getText().toString())
                                .add("flight_info_out_date", tvFlightOutDate.getText().toString())
                                .add("flight_info_out_time", tvFlightOutTime.getText().toString())
                                .add("flights_note", mNotes.getText().toString());
                        // params holds the values passed to httpPost. Its keys match the form
                        // fields built just above.
                        Map<String, Object> params = new HashMap<>();
                        params.put("charge", charge);
                        params.put("order_id", order_id);
                        params.put("flight_info_in_no", etFlightNumber.getText().toString());
                        params.put("flight_info_in_date", tvFlightDate.getText().toString());
                        params.put("flight_info_in_time", tvFlightTime.getText().toString());
                        params.put("flight_info_out_no", etFlightOutNumber.getText().toString());
                        params.put("flight_info_out_date", tvFlightOutDate.getText().toString());
                        params.put("flight_info_out_time", tvFlightOutTime.getText().toString());
                        params.put("flights_note", mNotes.getText().toString());
                        if (languageid == 3) {
                            airport_info.add("lang", "en");
                        }
                        // The token is added only when one is stored and non-empty; without it the
                        // request goes out with just the flight fields, charge and order id.
                        String token = dataManager.readTempData("token");
                        if (!TextUtils.isEmpty(token)) {
                            airport_info.add("token", token);
                            params.put("token", token);
                        }
                        airport_info.build();
                        new OkHttpUtils().httpPost(this, "https://api.host.example/airport_info",
                                params, new OkHttpListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        super.onResponse(response);
                                        com.alibaba.fastjson.JSONObject json_res = JSON.parseObject(response);
                                        // The outcome depends only on the integer "code" in the
                                        // response body, compared with the Constants values.
                                        int code = json_res.getInteger("code");
                                        if (code == Constants.SUCCEED) {
                                            // With a pending payment, the first element of the
                                            // pay_info JSON array goes to MyPayActivity as
                                            // order_info with hasSubOrder true, and this screen
                                            // closes. If pay_info does not parse, the stack trace
                                            // is printed and the screen stays open.
                                            if (pay_info != null) {
                                                //待支付逻辑
                                                //变身支付页面
                                                try {
                                                    JSONArray jsonArray = new JSONArray(pay_info);
                                                    JSONObject pay_json = jsonArray.getJSONObject(0);
                                                    List<JSONObject> datas = new ArrayList<>();
                                                    Intent intent = new Intent(PlaneServiceActivity.this, MyPayActivity.class);
                                                    intent.putExtra("hasSubOrder", true);
                                                    intent.putExtra("order_info", pay_json.toString());
                                                    intent.putExtra("type", "PLANESERVICEACTIVITY");
                                                    startActivity(intent);
                                                    finish();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                finish();
                                            }
                                        } else {
                                            // refreshToken is only reached when
                                            // activityIsAlive returns true for this activity
                                            // and the server code equals Constants.NEED_LOGIN; any
                                            // other failure code leaves the screen open with no
                                            // message.
                                            if (activityIsAlive(PlaneServiceActivity.this)) {
                                                if (code == Constants.NEED_LOGIN) {
                                                    refreshToken();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // A transport error shows a toast and keeps the screen
                                        // open so the user can retry. The result set above stays
                                        // in place.
                                        Toast.makeText(PlaneServiceActivity.this, getString(R.string.updata_airtickinfo_error), 1).show();
                                        super.onError(error);
                                    }
                                });
                    } else {
                        finish();
                    }
                } else {//未勾选状态，
                    // Marks the option as not selected. Flight extras already in the reused intent
                    // are not removed, so the caller must rely on isSelected being 0.
                    intent.putExtra("isSelected", 0);
                    setResult(RESULT_OK, intent);
                    //return extra message
                    if (mIsFromeOR == 1) {
                        // When the option is switched off, the server record is cleared by sending
                        // every flight field and the note as empty strings along with charge and
                        // order_id.
                        final FormBody.Builder airport_info = new FormBody.Builder()
                                .add("charge", charge)
                                .add("order_id", order_id)
                                .add("flight_info_in_no", "")
                                .add("flight_info_in_date", "")
                                .add("flight_info_in_time", "")
                                .add("flight_info_out_no", "")
                                .add("flight_info_out_date", "")
                                .add("flight_info_out_time", "")
                                .add("flights_note", "");
                        Map<String, Object> params = new HashMap<>();
                        params.put("charge", charge);
                        params.put("order_id", order_id);
                        params.put("flight_info_in_no", "");
                        params.put("flight_info_in_date", "");
                        params.put("flight_info_in_time", "");
                        params.put("flight_info_out_no", "");
                        params.put("flight_info_out_date", "");
                        params.put("flight_info_out_time", "");
                        params.put("flights_note", "");
                        if (languageid == 3) {
                            airport_info.add("lang", "en");
                        }
                        airport_info.build();
                        new OkHttpUtils().httpPost(this, "https://api.host.example/airport_info",
                                params, new OkHttpListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        super.onResponse(response);
                                        com.alibaba.fastjson.JSONObject json_res = JSON.parseObject(response);
                                        int code = json_res.getInteger("code");
                                        // The screen closes only on Constants.SUCCEED; any other
                                        // code leaves it open with no message.
                                        if (code == Constants.SUCCEED) {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        Toast.makeText(PlaneServiceActivity.this, getString(R.string.updata_airtickinfo_error), 1).show();
                                        super.onError(error);
                                    }
                                });
                    } else {
                        finish();
                    }
                }
                break;
            // Hides the keyboard so it does not cover the wheel picker, then records that the
            // arrival date is the target before showing the shared picker.
            case R.id.tvFlightDate:
                AppUtil.hideInputKeyboard(this);
                SELECTED_DATE_MODE = 1;
                mTimePickerView.show();
                break;
            // Each time view passes itself to the dialog, so one dialog method serves both arrival
            // and departure times.
            case R.id.tvFlightTime:
                showFlightTimeDialog(tvFlightTime);
                break;
            // Same shared picker as the arrival date; mode 2 sends the chosen date to the
            // departure date view.
            case R.id.tvFlightoutDate:
                AppUtil.hideInputKeyboard(this);
                SELECTED_DATE_MODE = 2;
                mTimePickerView.show();
                break;
            case R.id.tvFlightoutTime:
                showFlightTimeDialog(tvFlightOutTime);
                break;
        }
    }

    /**
     * Turning the switch on shows the pay state, the detail layout and the price, using the same
     * rule as initView. It also labels save as confirm-and-pay when a payment is pending. Turning
     * it off hides only the detail layout and switches the label back; the state row and price
     * text stay as they were.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbFlightPickUp:
                if (isChecked) {//开启状态
                    //开启状态先判断状态 显示不同的内容
                    if (PAY_STATE != 0) {
                        mAirport_order_state_layout.setVisibility(View.VISIBLE);
                        if (PAY_STATE == 1) {//带付款
                            mAirport_order_state.setText(getString(R.string.Wait_for_payment));
                        } else if (PAY_STATE == 2) {//已付款
                            mAirport_order_state.setText(getString(R.string.order_review_Already_paid));
                        }
                    }
                    mPlane_detail_layout.setVisibility(View.VISIBLE);
                    // The save label changes only when pay_info exists. Without a pending payment
                    // it keeps the text from the layout.
                    if (pay_info != null) {//待支付
                        mTv_save.setText(getString(R.string.Confirm_and_pay));
                    }
                    // Repeats the price rule from initView, so switching on shows the same text a
                    // prefilled screen would. For example, charge "1" and airport 200 show "￥200".
                    if (mAir_port_charge.equals("2")) {//免费
                        tvFlightPickUpPrice.setText(getString(R.string.free));
                    } else if (mAir_port_charge.equals("1")) {//收费
                        if (airport != 0) {
                            tvFlightPickUpPrice.setText("￥" + airport);
                        } else {
                            if (airport_fee != null && !airport_fee.equals("0")) {
                                tvFlightPickUpPrice.setText("￥" + airport_fee);

                            } else {
                                tvFlightPickUpPrice.setText(getString(R.string.No_price));
                                mNo_price_msg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {//关闭状态
                    mPlane_detail_layout.setVisibility(View.GONE);
                    if (pay_info != null) {//待支付
                        mTv_save.setText(getString(R.string.Confirm_and_save));
                    }
                }
                break;
        }

    }

    /**
     * 航班时间选择
     */
    private void showFlightTimeDialog(final TextView tvFlightTime_) {
        // Opens a 24-hour dialog starting from the shared calendar's hour and minute. The pick is
        // stored back into that calendar and written to the given view with the "HH:mm" pattern,
        // so 9 and 5 show as 09:05.
        TimePickerDialog picker = new TimePickerDialog(PlaneServiceActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                String timeString = DateUtil.dateToString("HH:mm", cal.getTime());
                tvFlightTime_.setText(timeString);
            }
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
        picker.show();
    }


    /**
     * 时间选择框的设置
     */
    private void initPickerView() {
        // Today's date is both the initial wheel position and the lower bound, so dates before the
        // day the picker was built cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so 11 is December and the upper bound is 31 December
        // 2050.
        endDate.set(2050, 11, 31);
        //时间选择器
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Each pick is formatted with the "yyyy-MM-dd" pattern and written to the view
                // chosen by SELECTED_DATE_MODE; any other mode value discards it.
                String yyyy_MM_dd = DateUtil.dateToString("yyyy-MM-dd", date);
                if (SELECTED_DATE_MODE == 1) {
                    tvFlightDate.setText(yyyy_MM_dd);
                } else if (SELECTED_DATE_MODE == 2) {
                    tvFlightOutDate.setText(yyyy_MM_dd);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.Cancel))//取消
                .setSubmitText(getString(R.string.Sure))//"确定"
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(R.color.text_black)//标题文字颜色
                .setSubmitColor(R.color.text_black)//确定按钮文字颜色
                .setCancelColor(R.color.text_black)//取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }
}
