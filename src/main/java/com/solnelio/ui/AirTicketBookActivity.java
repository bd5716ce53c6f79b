/*
 * Lets the user switch air-ticket booking on or off. When it is on, the user enters a one-way or
 * round-trip itinerary, and the entries go back to the calling screen through the result intent.
 * onCreate binds the views and builds one shared date picker. initData then prefills the form from
 * the launch intent's extras, using the same keys that getAirTicketInfo later writes, so a
 * previous result can be passed back in to restore the form. voyage_type and SELECTED_DATE_MODE
 * are shared state: the radio group keeps voyage_type in step with the trip choice, and each date
 * field sets SELECTED_DATE_MODE before opening the picker so its callback knows which field to
 * fill.
 */
package com.solnelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.view.ClearEditText;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 预定机票界面
 */
public class AirTicketBookActivity extends BaseActivity {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
  @BindView(R.id.switch_airticketbook) SwitchButton switch_airticketbook;
  @BindView(R.id.textView10) TextView textView10;
  @BindView(R.id.rb_dc) RadioButton rbDc;
  @BindView(R.id.rb_wf) RadioButton rbWf;

  @BindView(R.id.et_qc_start_city) ClearEditText etQcStartCity;
  @BindView(R.id.et_qc_end_city) ClearEditText etQcEndCity;
  @BindView(R.id.tv_qc_start_time) TextView tvQcStartTime;
  @BindView(R.id.et_fc_start_city) ClearEditText etFcStartCity;
  @BindView(R.id.et_fc_end_city) ClearEditText etFcEndCity;
  @BindView(R.id.tv_fc_start_time) TextView tvFcStartTime;

  @BindView(R.id.et_merake) ClearEditText etMerake;
  @BindView(R.id.ll_content) LinearLayout llContent;
  @BindView(R.id.scroll) NestedScrollView scroll;
  @BindView(R.id.sure_and_save) TextView sureAndSave;
  private DataManager mDataManager;
  @BindView(R.id.rg_type) RadioGroup rgType;
  @BindView(R.id.ll_fc_info) LinearLayout llFcInfo;
  /**
   * Mirrors the booking switch: it is read from the launch intent on start, re-read from the
   * switch when saving, and returned as the isBookAirticket extra.
   */
  private boolean isBookAirticket;
  /**
   * A single picker serves both date fields; SELECTED_DATE_MODE decides which field a selection
   * fills.
   */
  private TimePickerView mTimePickerView;
  private OptionsPickerView mPvOptions;
  private Calendar cal = Calendar.getInstance();
  private int mYear, mMonth, mDay;
  /**
   * Stays 0 until a date field is tapped, then becomes 1 for the outbound date and 2 for the
   * return date; while it is 0 the picker callback fills nothing.
   */
  private int SELECTED_DATE_MODE = 0;
  //1单程,2往返
  private int voyage_type = 2;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_airticketbook_service);
    // Binding has to follow setContentView so that every @BindView field is set before the toolbar
    // setup, initview and initData touch it.
    ButterKnife.bind(this);

    mDataManager = DataManager.getInstance(this);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here because setSupportActionBar was just given the toolbar;
    // the up arrow enabled here is handled in onOptionsItemSelected.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
    initview();
    initData();
  }

  private void initview() {
    initPickerView();
  }

  private void initData() {
    // The form is restored from extras only when this flag is true; otherwise the content is
    // hidden, the fields keep their layout text and voyage_type stays 2.
    isBookAirticket = getIntent().getBooleanExtra("isBookAirticket", false);
    switch_airticketbook.setChecked(isBookAirticket);
    if (isBookAirticket) {
      llContent.setVisibility(View.VISIBLE);
      String tvremark = getIntent().getStringExtra("tvremark");
      // Missing string extras become empty text rather than null, and a missing voyage_type extra
      // falls back to the field's current value of 2.
      etMerake.setText(tvremark == null ? "" : tvremark);
      int voyage_type1 = getIntent().getIntExtra("voyage_type", voyage_type);
      String voyage_go_start_city = getIntent().getStringExtra("voyage_go_start_city");
      String voyage_go_arrival_city = getIntent().getStringExtra("voyage_go_arrival_city");
      String voyage_go_flight_date = getIntent().getStringExtra("voyage_go_flight_date");

      String voyage_back_start_city = getIntent().getStringExtra("voyage_back_start_city");
      String voyage_back_arrival_city = getIntent().getStringExtra("voyage_back_arrival_city");
      String voyage_back_flight_date = getIntent().getStringExtra("voyage_back_flight_date");

      // The group listener is attached below, so voyage_type is set here together with the radio
      // button to match the restored trip type.
      voyage_type = voyage_type1;
      if (voyage_type1 == 2) {
        rbWf.setChecked(true);
        llFcInfo.setVisibility(View.VISIBLE);
      } else {
        rbDc.setChecked(true);
        llFcInfo.setVisibility(View.GONE);
      }
      etQcStartCity.setText(voyage_go_start_city == null ? "" : voyage_go_start_city);
      etQcEndCity.setText(voyage_go_arrival_city == null ? "" : voyage_go_arrival_city);

      etFcStartCity.setText(voyage_back_start_city == null ? "" : voyage_back_start_city);
      etFcEndCity.setText(voyage_back_arrival_city == null ? "" : voyage_back_arrival_city);

      tvQcStartTime.setText(voyage_go_flight_date == null ? "" : voyage_go_flight_date);
      tvFcStartTime.setText(voyage_back_flight_date == null ? "" : voyage_back_flight_date);
    } else {
      llContent.setVisibility(View.GONE);
    }
    // Every later trip-type change goes through this listener: it updates voyage_type and shows
    // the return-leg block only for round trips (rb_wf, voyage_type 2).
    rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
          case R.id.rb_dc:
            voyage_type = 1;
            llFcInfo.setVisibility(View.GONE);
            break;
          case R.id.rb_wf:
            voyage_type = 2;
            llFcInfo.setVisibility(View.VISIBLE);
            break;
        }
      }
    });
    // Registered after setChecked above, so the starting state comes from the explicit visibility
    // calls in initData and this listener reacts only to later toggles. Switching off only hides
    // the fields; their text is kept.
    switch_airticketbook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
          llContent.setVisibility(View.VISIBLE);
        } else {
          llContent.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow closes the screen without calling setResult, so the caller gets
      // RESULT_CANCELED and none of the entered data.
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * 拦截物理返回键
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key likewise finishes without a result; other keys go straight to the default
    // handling.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        finish();
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  @OnClick({ R.id.tv_qc_start_time, R.id.tv_fc_start_time, R.id.sure_and_save }) public void onViewClicked(
      View view) {
    // Each bound click hides the soft keyboard first, so it is closed before the picker opens or
    // the screen finishes.
    AppUtil.hideInputKeyboard(this);
    switch (view.getId()) {
      case R.id.tv_qc_start_time:
        // The date fields record which leg they belong to before showing the shared picker, whose
        // callback reads this value.
        SELECTED_DATE_MODE = 1;
        mTimePickerView.show();
        break;
      case R.id.tv_fc_start_time:
        SELECTED_DATE_MODE = 2;
        mTimePickerView.show();
        break;
      case R.id.sure_and_save:
        isBookAirticket = switch_airticketbook.isChecked();
        if (isBookAirticket) {
          // One-way trips (voyage_type 1) validate only the three outbound fields, round trips
          // validate all six, and nothing is returned until validation passes.
          if (voyage_type == 1) {
            if (cheekGoNull()) {
              getAirTicketInfo();
            }
          } else {
            if (cheekAllNull()) {
              getAirTicketInfo();
            }
          }
        } else {
          // With booking switched off, only isBookAirticket=false is returned, and the form fields
          // are neither validated nor sent.
          Intent intent = new Intent();
          intent.putExtra("isBookAirticket", isBookAirticket);
          setResult(RESULT_OK, intent);
          finish();
        }

        break;
    }
  }

  //检查所有输入相是否为空
  private boolean cheekAllNull() {
    // Checks the fields in screen order: outbound city, arrival city and date, then the same three
    // for the return leg. It stops at the first empty one, toasts its prompt and returns false.
    // Because the text is trimmed, a field holding only spaces counts as empty.
    String startCity = etQcStartCity.getText().toString().trim();
    if (TextUtils.isEmpty(startCity)) {
      dataManager.showToast("请输入出发城市");
      return false;
    }
    if (TextUtils.isEmpty(etQcEndCity.getText().toString().trim())) {
      dataManager.showToast("请输入到达城市");
      return false;
    }
    if (TextUtils.isEmpty(tvQcStartTime.getText().toString().trim())) {
      dataManager.showToast("请输入出发日期");
      return false;
    }
    if (TextUtils.isEmpty(etFcStartCity.getText().toString().trim())) {
      dataManager.showToast("请输入返程出发城市");
      return false;
    }
    if (TextUtils.isEmpty(etFcEndCity.getText().toString().trim())) {
      dataManager.showToast("请输入返程到达城市");
      return false;
    }
    if (TextUtils.isEmpty(tvFcStartTime.getText().toString().trim())) {
      dataManager.showToast("请输入返程日期");
      return false;
    }
    return true;
  }

  //检查去程所有输入相是否为空
  private boolean cheekGoNull() {
    // Runs the same outbound checks as cheekAllNull without the return-leg ones, so a one-way save
    // ignores the hidden return fields.
    String startCity = etQcStartCity.getText().toString().trim();
    if (TextUtils.isEmpty(startCity)) {
      dataManager.showToast("请输入出发城市");
      return false;
    }
    if (TextUtils.isEmpty(etQcEndCity.getText().toString().trim())) {
      dataManager.showToast("请输入到达城市");
      return false;
    }
    if (TextUtils.isEmpty(tvQcStartTime.getText().toString().trim())) {
      dataManager.showToast("请输入出发日期");
      return false;
    }
    return true;
  }

  private void getAirTicketInfo() {
    // Builds the result with the keys initData reads, so the caller can pass it back to reopen the
    // form filled in.
    String start_city = etQcStartCity.getText().toString().trim();
    String start_end_city = etQcEndCity.getText().toString().trim();
    String start_time = tvQcStartTime.getText().toString().trim();

    String start_city2 = etFcStartCity.getText().toString().trim();
    String start_end_city2 = etFcEndCity.getText().toString().trim();
    String start_time2 = tvFcStartTime.getText().toString().trim();

    String tvremark = etMerake.getText().toString().trim();
    Intent intent = new Intent();
    intent.putExtra("isBookAirticket", isBookAirticket);
    intent.putExtra("voyage_type", voyage_type);
    intent.putExtra("voyage_go_start_city", start_city);
    intent.putExtra("voyage_go_arrival_city", start_end_city);
    intent.putExtra("voyage_go_flight_date", start_time);

    // The return-leg extras are included even for one-way trips, carrying whatever trimmed text
    // those hidden fields hold, which may be empty.
    intent.putExtra("voyage_back_start_city", start_city2);
    intent.putExtra("voyage_back_arrival_city", start_end_city2);
    intent.putExtra("voyage_back_flight_date", start_time2);
    intent.putExtra("tvremark", tvremark);
    LogUtil.d("==机票日期========" + start_time + "======" + start_time2);
    // RESULT_OK is set before finish so that the caller receives these extras.
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Builds the picker once; onViewClicked shows it, and its callback writes the choice into the
   * field named by SELECTED_DATE_MODE.
   */
  private void initPickerView() {
    /**时间选择器*/
    //控制时间范围
    Calendar now = Calendar.getInstance();
    // startDate is the current moment, so days before today cannot be chosen.
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    //设置时间范围
    endDate.set(2050, 11, 31);
    mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
          @Override public void onTimeSelect(Date date, View v) {//选中事件回调
            // Formats the chosen day as yyyy-MM-dd, a four-digit year with a two-digit month and
            // day; validation and the result intent later read back this exact text.
            String string = DateUtil.dateToString("yyyy-MM-dd", date);
            if (SELECTED_DATE_MODE == 1) {
              tvQcStartTime.setText(string);
            } else if (SELECTED_DATE_MODE == 2) {
              tvFcStartTime.setText(string);
            }
          }
        }).setType(new boolean[] { true, true, true, false, false, false }).setCancelText(getString(R.string.Cancel))//取消按钮文字
        .setSubmitText(getString(R.string.Sure))//确认按钮文字
        .setContentTextSize(18)//滚轮文字大小
        .setTitleSize(20)//标题文字大小
        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(false)//是否循环滚动
        .setTitleColor(R.color.text_black)//标题文字颜色
        .setSubmitColor(R.color.text_black)//确定按钮文字颜色
        .setCancelColor(R.color.text_black)//取消按钮文字颜色
        .setDate(now)//初始选中时间
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .isDialog(false)//是否显示为对话框样式
        .build();
  }
}
