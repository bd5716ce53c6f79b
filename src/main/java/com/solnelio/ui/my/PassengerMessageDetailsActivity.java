/*
 * Shows a form for adding or editing one air-ticket passenger (Chinese name, English surname and
 * given name, gender, birth date, nationality, passport number and expiry, phone) and posts it to
 * the server. onCreate reads the mode and any existing passenger from the intent, builds one
 * shared date picker, loads the country list from a bundled JSON asset, binds and prefills the
 * views, and then may overwrite fields from passport info passed in the intent. Taps go through
 * onClick: the date rows open the picker, and the country row starts a chooser whose answer
 * arrives in onActivityResult. Submit runs checkContent, which copies view text into the m* fields
 * that the add or edit request then sends. A success code sets RESULT_OK and closes the screen.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.AllCountryBean;
import com.solnelio.model.PassengersInfoBean;
import com.solnelio.model.PassportInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.villa.ChooseCountryActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Serves as the click listener for the help icon, the protocol and privacy links, the three picker
 * rows and the submit button, all dispatched by view id in onClick.
 */
public class PassengerMessageDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 打开的类型(添加乘机人信息/编辑乘机人信息)
     */
    private int OPEN_TYPE = -1;
    /**
     * 当前信息
     */
    private PassengersInfoBean mPassengers;

    /**
     * Built once in initPickerView and reused for both the birth date and the passport expiry;
     * OPEN_PICKER_MODE decides which field a picked date goes to.
     */
    private TimePickerView mTimePickerView;
    private TextView mTv_bornDate, mTv_country;
    private TextView mTv_idLastDate;
    private EditText mEt_userName;
    private EditText mEt_firstName;
    private EditText mEt_lastName;

    private EditText mEt_idNumber;
    private RadioButton mRadioButton_male, mRadioButton_female;
    private EditText mEt_phoneNumber;
    private TextView mTv_privacyPolicy, mTv_userProtocol;//用户协议，隐私政策
    private LinearLayout mLayout_country, mLayout_bornDate, mLayout_idLastDate;
    private Button mButton_submit;
    private ImageView mImg_userNameQuestion;

    private RadioGroup mGroup_gender;

    /**
     * These values are filled only by checkContent, just before a request, so they reflect the
     * views at submit time rather than being kept in sync while typing.
     */
    private String mUserName;//旅客姓名
    private String mFirstName;//英文姓
    private String mLastName;//英文名
    private String mBornDate;//出生日期
    /**
     * Holds the display label, which is only used for the non-empty check; the server receives
     * mCountryId instead.
     */
    private String mCountry;      //国籍
    /**
     * Holds the id sent as "nationality". It is set from an existing passenger in initView or from
     * the chooser result in onActivityResult.
     */
    private String mCountryId;      //国籍
    private String mIdNumber;     //证件号码
    private String mIdLastDate;   //证件有效期
    private String mPhoneNumber;   //手机号码
    /**
     * 1 means male and 0 female, the same values sent as "sex". They are set by the radio group
     * listener or directly by fillUserinfo.
     */
    private int mGender = -1;         //性别，-1 表示未选择

    /**
     * Matches the chooser launched from the country row to its result in onActivityResult; other
     * request codes fall through to super only.
     */
    private final int REQUEST_CODE = 39289;
    /**
     * 表示当前是打开的哪个时间选择 出生/证件到期
     */
    private int OPEN_PICKER_MODE = -1;
    /**
     * Filled by parseDate with header entries (id "-1") followed by their countries, and searched
     * by id in setCountryName.
     */
    private List<AllCountryBean> mALLCountryBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras are read before the layout is set: "type" 1 selects the edit request,
        // any other value the add request, and "passengers_msg" may carry the passenger to
        // prefill.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        OPEN_TYPE = intent.getIntExtra("type", -1);
        Bundle bundle = intent.getBundleExtra("passengers_msg");
        if (bundle != null) {
            mPassengers = bundle.getParcelable("passengers");
        }
        setContentView(R.layout.activity_passenger_message_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The order matters: parseDate must fill the country list before initView calls
        // setCountryName, or an edited passenger would show no nationality label. Passport info is
        // applied last so that it overwrites anything initView prefilled.
        initPickerView();
        parseDate();
        initView();
        // When present, this passport info overrides name, passport number, gender and dates
        // already shown for an edited passenger. Nationality and phone are left as they were.
        PassportInfoBean passportUserInfo = intent.getParcelableExtra("userinfo");
        if (passportUserInfo != null) {
            LogUtil.d("接受到=======" + passportUserInfo.toString());
            fillUserinfo(passportUserInfo);
        }
    }

    /**
     * Calendar months are zero-based, so (1930, 0, 1) is 1 January 1930 and (2050, 11, 31) is 31
     * December 2050. The picker opens on today's date and shows only year, month and day columns.
     */
    private void initPickerView() {//时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1930, 0, 1);
        endDate.set(2050, 11, 31);

        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is formatted as year-month-day, for example 1990-05-03. It is written
                // both to the visible text and to the field, though checkContent later re-reads
                // the text view anyway.
                String str = DateUtil.dateToString("yyyy-MM-dd", date);
                // Mode 0 comes from the birth-date row and mode 1 from the expiry row. With the
                // initial value -1 a selection changes nothing.
                if (OPEN_PICKER_MODE == 0) {
                    mTv_bornDate.setText(str);
                    mBornDate = str;
                } else if (OPEN_PICKER_MODE == 1) {
                    mTv_idLastDate.setText(str);
                    mIdLastDate = str;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getString(R.string.Cancel))//取消按钮文字
                .setSubmitText(getString(R.string.Sure))//确定按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(R.color.text_black)//标题文字颜色
                .setSubmitColor(R.color.text_black)//确定按钮文字颜色
                .setCancelColor(R.color.text_black)//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Must run after initView because it writes into the bound views. Dates go only into the text
     * views, which is where checkContent reads them from.
     */
    private void fillUserinfo(PassportInfoBean passportInfoBean) {
        mEt_userName.setText(passportInfoBean.getName_cn());
        // The passport name is expected as "SURNAME.GIVEN", split on a literal dot. For example
        // "LI.MING" gives first name "LI" and last name "MING"; a name with no dot fills the first
        // name and leaves the last name empty.
        String[] name = passportInfoBean.getName().split("\\.");
        LogUtil.d("===" + name.toString());
        mEt_firstName.setText(name[0]);
        mEt_lastName.setText(name.length > 1 ? name[1] : "");
        mEt_idNumber.setText(passportInfoBean.getPassport_no());
        // Passport sex codes map to the form's gender values: "M" gives 1 and "W" gives 0. Any
        // other code leaves the previous gender choice untouched.
        if (passportInfoBean.getSex().equals("M")) {//M是男
            mRadioButton_male.setChecked(true);
            mGender = 1;
        } else if (passportInfoBean.getSex().equals("W")) {//W是女
            mRadioButton_female.setChecked(true);
            mGender = 0;
        }
        // Both dates are converted by DateUtil.formatStringDate. If either one fails to parse,
        // neither text view is updated, because both setText calls come after the two conversions.
        try {
            String birth_str = DateUtil.formatStringDate(passportInfoBean.getBirth_date());
            String date = DateUtil.formatStringDate(passportInfoBean.getExpiry_date());
            mTv_bornDate.setText(birth_str);
            mTv_idLastDate.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        mEt_userName = findViewById(R.id.et_userName);
        mEt_firstName = findViewById(R.id.et_firstName);
        mEt_lastName = findViewById(R.id.et_lastName);
        mEt_idNumber = findViewById(R.id.et_idNumber);
        mEt_phoneNumber = findViewById(R.id.et_phoneNumber);
        mTv_bornDate = findViewById(R.id.tvContent_bornDate);
        mTv_country = findViewById(R.id.tvContent_country);
        mTv_idLastDate = findViewById(R.id.tvContent_idLastDate);
        mGroup_gender = findViewById(R.id.group_gender);
        mRadioButton_male = findViewById(R.id.button_male);
        mRadioButton_female = findViewById(R.id.button_female);
        mTv_userProtocol = findViewById(R.id.tv_user_protocol);
        mTv_privacyPolicy = findViewById(R.id.tv_privacy_policy);
        mTv_userProtocol.setOnClickListener(this);
        mTv_privacyPolicy.setOnClickListener(this);
        mImg_userNameQuestion = findViewById(R.id.btn_passengerNameQuestion);
        mImg_userNameQuestion.setOnClickListener(this);
        // Keeps mGender in step with the radio buttons, including programmatic checks made by
        // initView and fillUserinfo.
        mGroup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRadioButton_male.getId()) {
                    mGender = 1;

                } else if (checkedId == mRadioButton_female.getId()) {
                    mGender = 0;
                }
            }
        });
        mLayout_bornDate = findViewById(R.id.layout_bornDate);
        mLayout_country = findViewById(R.id.layout_country);
        mLayout_idLastDate = findViewById(R.id.layout_idLastDate);
        mLayout_bornDate.setOnClickListener(this);
        mLayout_country.setOnClickListener(this);
        mLayout_idLastDate.setOnClickListener(this);

        mButton_submit = findViewById(R.id.btn_submit);
        mButton_submit.setOnClickListener(this);


        // Prefills only when an existing passenger was passed, which is the edit case. Its sex is
        // stored as the string "1" or "0"; an empty or other value leaves gender unselected, so -1
        // would block submit.
        if (mPassengers != null) {
            mCountryId = mPassengers.getNationality();
            mEt_userName.setText(mPassengers.getName());
            mEt_firstName.setText(mPassengers.getFirst_name());
            mEt_lastName.setText(mPassengers.getLast_name());
            // Resolves the stored id to a display label through the list loaded by parseDate. If
            // no entry matches, the country label stays empty and checkContent will ask the user
            // to pick one.
            setCountryName();
            if (!TextUtils.isEmpty(mPassengers.getSex()) && mPassengers.getSex().equals("1")) {
                mGroup_gender.check(R.id.button_male);
            } else if (!TextUtils.isEmpty(mPassengers.getSex()) && mPassengers.getSex().equals("0")) {
                mGroup_gender.check(R.id.button_female);
            }
            mTv_bornDate.setText(mPassengers.getBirthdate());
            mEt_idNumber.setText(mPassengers.getPassport());
            mTv_idLastDate.setText(mPassengers.getPassport_expiry());
            if (!TextUtils.isEmpty(mPassengers.getPhone())) {
                mEt_phoneNumber.setText(mPassengers.getPhone());
            } else {
                // Falls back to the passenger phone cached under "passengersPhone" when the record
                // has none.
                mEt_phoneNumber.setText(dataManager.readTempData("passengersPhone"));
            }
        }
    }

    /**
     * Linear search that stops at the first entry whose id equals mCountryId and shows its "cn"
     * value. Nothing is shown when the list is empty or nothing matches.
     */
    private void setCountryName() {
        if (mALLCountryBeanList != null && mALLCountryBeanList.size() > 0) {
            for (AllCountryBean countryBean : mALLCountryBeanList) {
                if (countryBean.getId().equals(mCountryId)) {
                    mTv_country.setText(countryBean.getCn());
                    break;
                }
            }
        }
    }

    /**
     * Blocks a second submit while a request is in flight. It is set true when either request
     * starts and cleared in both onResponse and onError, so a failed call re-enables the button.
     */
    private boolean isSubmit = false;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_passengerNameQuestion://辅助帮助
                // Opens a help page that explains the passenger-name input rules, passing its
                // title and address as the "rules_title" and "rules_url" extras.
                intent = new Intent(this, InviteDetailActivity.class);
                intent.putExtra("rules_title", getString(R.string.input_rule));
                intent.putExtra("rules_url", "http://m.travelapp.example/app/web/airticketnamerule");
                startActivity(intent);
                break;
            case R.id.btn_submit:
                if (isSubmit) {
                    return;
                }
                // checkContent must run first because it copies the current view text into the m*
                // fields that both requests send.
                if (checkContent()) {
                    if (OPEN_TYPE == 1) {
                        //编辑乘机人信息
                        requestEditPassengers();
                    } else {
                        requestAddPassengers();
                    }
                }
                break;
            case R.id.layout_bornDate:
                // Hides the soft keyboard first so it does not cover the picker. The mode is set
                // before show() so the callback writes into the right field.
                AppUtil.hideInputKeyboard(this);
                if (mTimePickerView == null) {
                    return;
                }
                OPEN_PICKER_MODE = 0;
                mTimePickerView.show();
                break;
            case R.id.layout_country:
                Intent intoCountryIntent = new Intent(this, ChooseCountryActivity.class);
                // The chosen country comes back through onActivityResult as "country_id" and
                // "country_name" extras.
                startActivityForResult(intoCountryIntent, REQUEST_CODE);
                break;
            case R.id.layout_idLastDate:
                AppUtil.hideInputKeyboard(this);
                if (mTimePickerView == null) {
                    return;
                }
                OPEN_PICKER_MODE = 1;
                mTimePickerView.show();
                break;
            case R.id.tv_user_protocol://用户协议
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("banner_url", "https://m.travelapp.example/agreement");
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy://隐私政策
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("banner_url", "http://m.travelapp.example/privacy_and_conditions");
                startActivity(intent);
                break;
        }
    }

    /**
     * 新建接口
     */
    private void requestAddPassengers() {
        isSubmit = true;
        showLoadingDialog();
        // Sends the form values with the cached login token and the fixed platform "app". Only the
        // map passed to formMap reaches the request.
        String token = dataManager.readTempData("token");
        String url = "https://api.travelapp.example/api/Airlineticket/AddUserInfo";
        FormBody.Builder builder = new FormBody.Builder()
                .add("name", mUserName)
                .add("first_name", mFirstName)
                .add("last_name", mLastName)
                .add("sex", mGender + "")
                .add("birthdate", mBornDate)
                .add("nationality", mCountryId)
                .add("passport", mIdNumber)
                .add("passport_expiry", mIdLastDate)
                .add("phone", mPhoneNumber)
                .add("token", token)
                .add("platform", "app");
        Map<String, Object> map = new HashMap<>();
        map.put("name", mUserName);
        map.put("first_name", mFirstName);
        map.put("last_name", mLastName);
        map.put("sex", mGender + "");
        map.put("birthdate", mBornDate);
        map.put("nationality", mCountryId);
        map.put("passport", mIdNumber);
        map.put("passport_expiry", mIdLastDate);
        map.put("phone", mPhoneNumber);
        map.put("token", token);
        map.put("platform", "app");

        OkHttpUtils.getInstance().post()
                .formMap(map)
                .setUrl(url)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        // Dismisses the dialog and re-enables submit before the response is
                        // parsed. Code SUCCEED returns RESULT_OK to the caller and closes the
                        // screen. NEED_LOGIN refreshes the token only if the activity is still
                        // alive, and RESULT_CODE shows the server's msg; any other code is
                        // silently ignored here.
                        super.onResponse(response);
                        cancelProgressDialog();
                        LogUtil.d("=====添加信息返回数据=" + response.toString());
                        isSubmit = false;
                        JSONObject jb = JSON.parseObject(response);
                        int code = jb.getInteger("code");
                        String msg = jb.getString("msg");
                        if (code == Constants.SUCCEED) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (code == Constants.NEED_LOGIN) {
                            if(activityIsAlive(PassengerMessageDetailsActivity.this)){
                                refreshToken();
                            }
                        } else if (code == Constants.RESULT_CODE) {
                            Toast.makeText(PassengerMessageDetailsActivity.this, msg, 1).show();
                        }

                    }

                    @Override
                    public void onError(String err) {
                        cancelProgressDialog();
                        isSubmit = false;
                        super.onError(err);
                    }
                });

    }


    /**
     * 编辑乘机人信息
     */
    private void requestEditPassengers() {
        // Same fields as the add request plus the passenger "id", which is sent as an empty string
        // when no passenger was passed in.
        isSubmit = true;
        showLoadingDialog();
        String token = dataManager.readTempData("token");
        String url = "https://api.travelapp.example/api/Airlineticket/EditPassport";
        FormBody.Builder builder = new FormBody.Builder()
                .add("name", mUserName)
                .add("first_name", mFirstName)
                .add("last_name", mLastName)
                .add("sex", mGender + "")
                .add("birthdate", mBornDate)
                .add("nationality", mCountryId)
                .add("passport", mIdNumber)
                .add("passport_expiry", mIdLastDate)
                .add("phone", mPhoneNumber)
                .add("token", token)
                .add("platform", "app")
                .add("id", mPassengers == null ? "" : mPassengers.getId());
        // The FormBody builder is used here only to log the outgoing fields; the map below is what
        // the request sends.
        LogUtil.d("=====上传信息=" + builder.build().toString());

        Map<String, Object> map = new HashMap<>();
        map.put("name", mUserName);
        map.put("first_name", mFirstName);
        map.put("last_name", mLastName);
        map.put("sex", mGender + "");
        map.put("birthdate", mBornDate);
        map.put("nationality", mCountryId);
        map.put("passport", mIdNumber);
        map.put("passport_expiry", mIdLastDate);
        map.put("phone", mPhoneNumber);
        map.put("token", token);
        map.put("platform", "app");
        map.put("id", mPassengers != null ? mPassengers.getId() : "");

        OkHttpUtils.getInstance().post()
                .formMap(map)
                .setUrl(url)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        cancelProgressDialog();
                        isSubmit = false;
                        JSONObject jb = JSON.parseObject(response);
                        LogUtil.d("=====返回信息=" + jb.toJSONString());
                        int code = jb.getInteger("code");
                        // Unlike the add path, every code other than SUCCEED and NEED_LOGIN shows
                        // the server's msg, and only while the activity is alive.
                        if (code == Constants.SUCCEED) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (code == Constants.NEED_LOGIN) {
                            if(activityIsAlive(PassengerMessageDetailsActivity.this)){
                                refreshToken();
                            }
                        } else {
                            if(activityIsAlive(PassengerMessageDetailsActivity.this)){
                                dataManager.showToast(jb.getString("msg"));
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        cancelProgressDialog();
                        isSubmit = false;
                        super.onError(err);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing result intent is ignored. Otherwise the id is stored for the request, and a
        // null or empty name clears the label, which then makes checkContent reject the form.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data == null) {
                return;
            }
            String country_id = data.getStringExtra("country_id");
            String country = data.getStringExtra("country_name");
            mCountryId = country_id;
            mTv_country.setText(TextUtils.isEmpty(country) ? "" : country);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检查输入内容是否正确
     */
    private boolean checkContent() {
        // All values are re-read from the views on each submit, so prefilled, picked and typed
        // values are all treated the same way.
        mUserName = mEt_userName.getText().toString();
        mFirstName = mEt_firstName.getText().toString();
        mLastName = mEt_lastName.getText().toString();
        mBornDate = mTv_bornDate.getText().toString();
        mCountry = mTv_country.getText().toString();
        mIdNumber = mEt_idNumber.getText().toString();
        mIdLastDate = mTv_idLastDate.getText().toString();
        mPhoneNumber = mEt_phoneNumber.getText().toString();//手机号

        // Phone is optional on the form. When it is empty, the cached passenger phone is used,
        // then the account phone, and the result may still be empty.
        if (TextUtils.isEmpty(mPhoneNumber)) {//手机号为空时取缓存的乘机人手机号
            mPhoneNumber = dataManager.readTempData("passengersPhone");
        }
        if (TextUtils.isEmpty(mPhoneNumber)) {
            mPhoneNumber = dataManager.readTempData("phone");//用户手机号
        }

        // 姓名为空
        if (mUserName.length() == 0) {
            Toast.makeText(this, getString(R.string.Please_fill_in_your_name), 1).show();
            return false;
        }
        if (mFirstName.length() == 0) {
            Toast.makeText(this, getString(R.string.input_lastname), 1).show();
            return false;
        }
        if (mLastName.length() == 0) {
            Toast.makeText(this, getString(R.string.input_frist_name), 1).show();
            return false;
        }
        if (mBornDate.length() == 0) {
            Toast.makeText(this, getString(R.string.input_brithday), 1).show();
            return false;
        }
        if (mCountry.length() == 0) {
            Toast.makeText(this, getString(R.string.select_country), 1).show();
            return false;
        }
        if (mIdNumber.length() == 0) {
            Toast.makeText(this, getString(R.string.input_passportnum), 1).show();
            return false;
        }
        if (mIdLastDate.length() == 0) {
            Toast.makeText(this, getString(R.string.select_passport_date), 1).show();
            return false;
        }
        if (mGender == -1) {
            Toast.makeText(this, getString(R.string.select_traveler_sex), 1).show();
            return false;
        }
        return true;
    }

    /**
     * 读取json格式数据
     */
    private void parseDate() {
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            AssetManager assets = getAssets();
            reader = new BufferedReader(new InputStreamReader(assets.open("countryNameApp.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String json = builder.toString();
            if (!TextUtils.isEmpty(json)) {
                JSONObject jb = JSON.parseObject(json);
                // Key "0" holds the hot countries. A header entry with id "-1" and the hot-country
                // label is added before them.
                if (jb.containsKey("0")) {
                    mALLCountryBeanList.add(new AllCountryBean("-1", getString(R.string.hot_country)));
                    mALLCountryBeanList.addAll(JSON.parseArray(jb.getString("0"), AllCountryBean.class));
                }
                // 按字母 A-Z 分组读取
                for (int i = 65; i <= 90; i++) {
                    char type = (char) i;
                    if (jb.containsKey(type + "")) {
                        mALLCountryBeanList.add(new AllCountryBean("-1", (type + "").toUpperCase()));
                        mALLCountryBeanList.addAll(JSON.parseArray(jb.get((type + "").toUpperCase()).toString(), AllCountryBean.class));
                    }
                }
            }

        } catch (IOException e) {
            // Only an IOException from opening or reading the asset is caught; the list then stays
            // as far as it got, possibly empty.
            e.printStackTrace();
        }

    }
}
