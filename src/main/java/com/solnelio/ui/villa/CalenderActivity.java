/*
 * Lets the user pick a date or a date range on an AirCalendarView and hands it back to the caller
 * with setResult, as "start_time" and, outside group 4, "end_time" extras. onCreate reads the
 * incoming range, the days already taken and two mode ints, seeds the calendar, and keeps the
 * incoming range as the mOld* copies. The selection listener keeps mStartTime and mEndTime in sync
 * as "yyyy-MM-dd" strings, empty when unset, and onClick checks them and returns them. In group 4
 * only a start date is used, and it is returned as soon as it is picked.
 */
package com.solnelio.ui.villa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.sl_calender.view.AirCalendarView;
import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.Toast;
import com.solnelio.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalenderActivity extends BaseActivity implements View.OnClickListener {
    private String mStartTime;
    private String mEndTime;
    /**
     * Snapshot of the range passed in. Submit compares against it, so an unchanged range finishes
     * without sending a result.
     */
    private String mOldStartTime;
    private String mOldEndTime;
    /**
     * Mode from the "group" extra. 4 means only a departure date is chosen: there is no end date
     * and the sign layout is hidden.
     */
    private int group;
    /**
     * The caller sets this to 1 to cap the range at 28 days on submit.
     */
    private int newRoom;

    private AirCalendarView mAirCalendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent0= getIntent();
        mStartTime=intent0.getStringExtra("startTime");
        mEndTime=intent0.getStringExtra("endTime");
        group = intent0.getIntExtra("group",0);
        newRoom=intent0.getIntExtra("newRoom",0);
        mOldStartTime=mStartTime;
        mOldEndTime=mEndTime;

        // Days passed to the calendar's setHasBeenSelected. The cast is unchecked, and a missing
        // extra gives null.
        List<String>temp=(List<String>)intent0.getSerializableExtra("allSelDays");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        mAirCalendarView =(AirCalendarView)findViewById(R.id.airCalendarView);
        mAirCalendarView.setHasBeenSelected(temp);
        mAirCalendarView.setDefaultDateSel_str(mStartTime,mEndTime);
        mAirCalendarView.setOnSelectedDayListener(new AirCalendarView.OnSelectedDayListener() {
            @Override
            public void onDaySelected(Calendar calendar_start, Calendar calendar_end) {
                Date date_start;
                Date date_end;
                date_start=(calendar_start==null)?null:calendar_start.getTime();
                date_end=(calendar_end==null)?null:calendar_end.getTime();

                // A null Calendar, meaning that end is not picked, becomes an empty string. The
                // TextUtils.isEmpty checks in onClick test for that empty string.
                mStartTime=(date_start==null)?"":DateUtil.dateToString("yyyy-MM-dd",date_start);
                mEndTime=(date_end==null)?"":DateUtil.dateToString("yyyy-MM-dd",date_end);
                // In group 4, picking a day returns it at once, so the submit button is not needed
                // in that mode.
                if (group==4){//第四种意向，选日期之后直接跳转回确认页面
                    if (TextUtils.isEmpty(mStartTime)){
                        ToastUtils.showShortToast("请选择出发日期!");
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("start_time",mStartTime);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });

        RelativeLayout layout_sign = (RelativeLayout)findViewById(R.id.layout_sign);
        if (group == 4){
            layout_sign.setVisibility(View.GONE);
        }else {
            layout_sign.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.clean_selected).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_close://用户关闭
                finish();
                break;
            case R.id.clean_selected://清除所选
                mAirCalendarView.clearSelect();
                // Clearing empties both strings. Outside group 4, a submit right after this has an
                // empty start, skips every branch that sets a result, and just finishes.
                mStartTime ="";
                mEndTime ="";
                break;
            case R.id.submit://确定
                if (group == 4){//第四组只选择日期不选择住房天数
                    if (!TextUtils.isEmpty(mStartTime)){
                        Intent intent = new Intent();
                        intent.putExtra("start_time",mStartTime);
                        setResult(RESULT_OK,intent);
                        finish();
                        return;
                    }else {
                        ToastUtils.showShortToast("请选择出发日期!");
                    }
                  }
                  // Rejects the range when countDaysbyStringDate reports more than 28 and keeps
                  // the screen open. For example, 29 is refused while 28 passes.
                  if (newRoom==1){//最多选择28天
                      if(DateUtil.countDaysbyStringDate(mStartTime,mEndTime)>28){
                          ToastUtils.showLongToast("选择的时间不能超过28天");
                          return;
                      }
                  }
                // A start without an end is a half-chosen range. The user is asked for a checkout
                // date and the screen stays open.
                if (!TextUtils.isEmpty(mStartTime)&&TextUtils.isEmpty(mEndTime)){
                    Toast.makeText(this,getString(R.string.calender_checkout_date), 1).show();
                    break;
                }
                // A result is sent only when a start exists and either end differs from what was
                // passed in. Otherwise the screen finishes without setResult, so the caller gets a
                // cancelled result.
                if (!TextUtils.isEmpty(mStartTime)&&(!TextUtils.equals(mStartTime,mOldStartTime) || !TextUtils.equals(mEndTime,mOldEndTime))){
                    Intent intent = new Intent();
                    intent.putExtra("start_time",mStartTime);
                    intent.putExtra("end_time",mEndTime);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    finish();
                }

                break;
        }
    }

}
