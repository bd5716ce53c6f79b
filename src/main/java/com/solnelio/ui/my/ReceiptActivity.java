/*
 * Collects the invoice details for an order: whether an invoice is wanted, electronic or paper
 * delivery, the title type (personal, company, overseas or special), the expense category, and the
 * recipient and postal address. A ReceiptInfo passed in the intent fills the views in initView,
 * and the checked-change and text-watcher callbacks write the user's choices back into it as they
 * happen. Picking a title type also loads the last invoice saved for that type, either from a
 * per-type cache or from the server. On submit, restoreAndCommit copies the fields into
 * receiptInfo and validates them, then either returns it to the caller as the activity result or
 * posts it to the server. The province/city/district picker is built from area lists that a
 * background thread loads and hands to the UI thread through a Handler message.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.snackbar.Snackbar;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.InvoiceInfoBean;
import com.solnelio.model.ReceiptInfo;
import com.solnelio.model.RefreshInvoiceListEvent;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AreaData;
import com.solnelio.util.AreaManager;
import com.solnelio.util.RxBus;
import com.solnelio.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加发票信息
 */

public class ReceiptActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    /**
     * The four title radios map to titleIndex 1 (individual), 2 (corporation), 3 (aboard) and 4
     * (dedicated) in onCheckedChanged. updateReceiptType keeps exactly one of them checked for
     * those four values.
     */
    private RadioButton individualRadio;//个人
    private RadioButton corporationRadio;//企业
    private RadioButton aboardRadio;//国际
    /**
     * The three expense radios map to detailIndex 1, 2 and 3. onCheckedChanged unchecks the other
     * two by hand whenever one of them becomes checked.
     */
    private RadioButton roomRadio;//住宿费
    private RadioButton travelRadio;//机票费
    private RadioButton serviceRadio;//旅行服务费
    private EditText individualEt;//个人
    private EditText corporationEt;//企业
    private EditText corporationNumberEt;//企业编号
    /**
     * Required by restoreAndCommit whenever an invoice is wanted and the type is "1" (electronic).
     * initView fills it from the email in receiptInfo.
     */
    private EditText et_receipt_emal;//电子邮箱

    private EditText aboardEt;//国际
    private EditText receiverEt;//收件人
    private EditText numberEt;//电话号码
    private TextView receiptAmount;//可开票余额
    /**
     * Mirrors the title for the selected type. restoreAndCommit takes titleStr from this view, not
     * from the input fields, so afterTextChanged and onCheckedChanged must keep it in step with
     * the active field.
     */
    private TextView titleTv;//发票抬头
    private TextView detailTv;//发票明细
    private TextView proviceTv;//省份
    private TextView cityTv;//城市
    private TextView townTv;//城镇
    private EditText addressEt;//详细地址
    private EditText remarksEt;//备注
    private Button commitButton;//提交按钮
    /**
     * Mirrors receiptInfo.needReceipt. When it is off, restoreAndCommit skips every validation
     * check and commits as is.
     */
    private SwitchButton receiptSwitch;
    private LinearLayout mainContentLayout;
    private ImageView titleArrow;//发票抬头三角
    private ImageView detailArrow;//发票明细三角
    private LinearLayout titleLayout;
    private LinearLayout detailLayout;
    private RelativeLayout cityLayout;//选择城市
    private RelativeLayout townLayout;//选择城镇
    private RelativeLayout provinceLayout;//选择省份
    private LinearLayout addressLayout;//选择地址
    //专票
    private LinearLayout mLayout_dedicated;//专票
    /**
     * Selects titleIndex 4. Its six input fields are validated only for paper invoices.
     */
    private RadioButton dedicatedRadio;//专用发票
    private EditText dedicatedEt_name;//公司名称
    private EditText dedicatedEt_taxNumber;//纳税人识别码
    private EditText dedicatedEt_address;//公司地址
    private EditText dedicatedEt_landLine;//公司电话
    private EditText dedicatedEt_bank;//开户银行
    private EditText dedicatedEt_bankId;//银行账号


    private String TAG = "ReceiptActivity";
    /**
     * True means the section is expanded. Both sections start expanded, and each arrow tap in
     * onClick flips the flag.
     */
    private boolean showTitle = true;
    private boolean showDetail = true;

    /**
     * Stays null until the handler receives message 123, so every use of it checks for null first.
     */
    private OptionsPickerView locationPicker;//选择城市
    private ArrayList<List<AreaData>> arealist = new ArrayList<>();
    /**
     * These are parallel lists. cityList.get(i) holds the cities of provinceList.get(i), and
     * districtList.get(i).get(j) holds the districts of city j in province i. setLocationPicker
     * fills them on a background thread.
     */
    private ArrayList<AreaData> provinceList = new ArrayList<>();
    private ArrayList<List<AreaData>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaData>>> districtList = new ArrayList<>();
    private AreaManager areaManager = new AreaManager();
    private String provinceId = "", cityId = "";

    /**
     * Holds the state that every callback reads and writes. onCreate replaces this instance with
     * the intent extra.
     */
    private ReceiptInfo receiptInfo = new ReceiptInfo();
    private InvoiceInfoBean mInvoiceInfoBean;

    /**
     * When true, a valid commit posts the invoice request to the server. Otherwise the filled
     * ReceiptInfo is returned to the caller.
     */
    private boolean isFromInvoiceList = false;//是否来自发票列表
    private String inquire_ids;
    /**
     * Caches the last-invoice JSON by header type 1–4, so picking a type again reuses the data
     * without another request.
     */
    private HashMap<Integer, String> map_info = new HashMap<>();

    /**
     * Blocks a second submit while one is in flight. Both response callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * One shared flag for all header types, so only one last-info fetch can run at a time.
     */
    private boolean isLoadingInfo = false;

    private RadioButton radio_receipt_ele, radio_receipt_nor;
    private LinearLayout ll_ele_invoice, ll_wapper_content;
    private TextView tv_receipt_detail_type;
    private RelativeLayout rl_receipt_nor, rl_receipt_ele, rl_haiwai, rl_company_zhuanpiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read from the launching intent. isFromInvoiceList decides which commit
        // path restoreAndCommit takes, and inquire_ids is sent as o_item_ids.
        isFromInvoiceList = getIntent().getBooleanExtra("isFromInvoiceList", false);
        inquire_ids = getIntent().getStringExtra("inquire_ids");
        super.onCreate(savedInstanceState);
        read();

        setContentView(R.layout.activity_receipt);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Show back icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // Replaces the default ReceiptInfo. If the extra is absent this becomes null, and initView
        // returns before any view is bound or any listener is set.
        receiptInfo = getIntent().getParcelableExtra("receipt_info");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for analytics, paired with the matching page-end call in onPause.
        MobclickAgent.onPageStart("ReceiptActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReceiptActivity");
        MobclickAgent.onPause(this);
    }

    private void read() {
        getSharedPreferences("language_choice", MODE_PRIVATE).getInt("id", 0);
    }

    void initView() {
        if (receiptInfo == null) return;

        ll_ele_invoice = findViewById(R.id.ll_ele_invoice);
        ll_wapper_content = findViewById(R.id.ll_wapper_content);

        dedicatedEt_name = (EditText) findViewById(R.id.et_dedicated_name);
        dedicatedEt_name.addTextChangedListener(this);
        dedicatedEt_taxNumber = (EditText) findViewById(R.id.et_dedicated_number);
        dedicatedEt_address = (EditText) findViewById(R.id.et_dedicated_address);
        dedicatedEt_landLine = (EditText) findViewById(R.id.et_dedicated_phone);
        dedicatedEt_bank = (EditText) findViewById(R.id.et_dedicated_bank);
        dedicatedEt_bankId = (EditText) findViewById(R.id.et_dedicated_id);
        mLayout_dedicated = (LinearLayout) findViewById(R.id.layout_corporation_input_dedicated);

        mainContentLayout = (LinearLayout) findViewById(R.id.receipt_main_content_layout);
        // The form body is shown only while an invoice is wanted. The switch listener below keeps
        // this visibility in step.
        if (receiptInfo.isNeedReceipt()) {
            mainContentLayout.setVisibility(View.VISIBLE);
        } else {
            mainContentLayout.setVisibility(View.GONE);
        }
        receiptSwitch = (SwitchButton) findViewById(R.id.receipt_switch);
        receiptSwitch.setChecked(receiptInfo.isNeedReceipt());
        receiptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    receiptInfo.setNeedReceipt(true);
                    mainContentLayout.setVisibility(View.VISIBLE);
                } else {
                    receiptInfo.setNeedReceipt(false);
                    mainContentLayout.setVisibility(View.GONE);
                }
            }
        });


        titleArrow = (ImageView) findViewById(R.id.receipt_title_arrow);
        titleArrow.setOnClickListener(this);
        detailArrow = (ImageView) findViewById(R.id.receipt_detail_arrow);
        detailArrow.setOnClickListener(this);

        titleLayout = (LinearLayout) findViewById(R.id.receipt_title_layout);
        detailLayout = (LinearLayout) findViewById(R.id.receipt_detail_layout);

        //专票
        dedicatedRadio = (RadioButton) findViewById(R.id.receipt_corporation_dedicated);
        // Listeners are attached here, before the setChecked calls later in initView. Those later
        // calls therefore run onCheckedChanged as well. travelRadio is checked before its listener
        // is attached, so that call fires nothing.
        dedicatedRadio.setOnCheckedChangeListener(this);
        individualRadio = (RadioButton) findViewById(R.id.receipt_individual_radio);
        individualRadio.setOnCheckedChangeListener(this);
        corporationRadio = (RadioButton) findViewById(R.id.receipt_corporation_radio);
        corporationRadio.setOnCheckedChangeListener(this);
        aboardRadio = (RadioButton) findViewById(R.id.receipt_aboard_radio);
        aboardRadio.setOnCheckedChangeListener(this);
        roomRadio = (RadioButton) findViewById(R.id.receipt_room_fee_radio);
        roomRadio.setOnCheckedChangeListener(this);
        travelRadio = (RadioButton) findViewById(R.id.receipt_travel_fee_radio);
        travelRadio.setChecked(true);
        travelRadio.setOnCheckedChangeListener(this);
        serviceRadio = (RadioButton) findViewById(R.id.receipt_service_fee_radio);
        serviceRadio.setOnCheckedChangeListener(this);


        radio_receipt_ele = (RadioButton) findViewById(R.id.radio_receipt_ele);
        radio_receipt_ele.setOnCheckedChangeListener(this);
        // With no delivery type set, electronic ("1") becomes the default. This keeps the equals
        // check further down working on a set value.
        if (StringUtils.isEmpty(receiptInfo.getType())) {
            radio_receipt_ele.setChecked(true);
            receiptInfo.setType("1");
        }
        rl_receipt_nor = (RelativeLayout) findViewById(R.id.rl_receipt_nor);
        rl_receipt_ele = (RelativeLayout) findViewById(R.id.rl_receipt_ele);
        rl_company_zhuanpiao = (RelativeLayout) findViewById(R.id.rl_company_zhuanpiao);
        rl_haiwai = (RelativeLayout) findViewById(R.id.rl_haiwai);
        rl_receipt_ele.setOnClickListener(this);
        rl_receipt_nor.setOnClickListener(this);

        //--------纸质发票
        radio_receipt_nor = (RadioButton) findViewById(R.id.radio_receipt_nor);
        radio_receipt_nor.setOnCheckedChangeListener(this);
        individualEt = (EditText) findViewById(R.id.receipt_individual_et);
        individualEt.addTextChangedListener(this);
        corporationEt = (EditText) findViewById(R.id.receipt_corporation_et);
        corporationEt.addTextChangedListener(this);
        corporationNumberEt = (EditText) findViewById(R.id.receipt_corporation_etNumber);
        corporationNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = corporationNumberEt.getText().toString();
                // Letters and digits only. For example "91AB" passes, "91-AB" gets the format
                // error and takes focus, and an empty field shows no error.
                Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
                Matcher matcher = pattern.matcher(s1);
                if (!TextUtils.isEmpty(s1)) {
                    if (!matcher.matches()) {
                        corporationNumberEt.setError(getString(R.string.corporation_formaterror));
                        corporationNumberEt.requestFocus();
                    }
                }
            }
        });
        //--------电子发票
        et_receipt_emal = (EditText) findViewById(R.id.et_receipt_emal);//电子发票接收邮箱


        aboardEt = (EditText) findViewById(R.id.receipt_aboard_et);
        aboardEt.addTextChangedListener(this);
        receiverEt = (EditText) findViewById(R.id.receipt_receiver_et);
        receiverEt.setText(receiptInfo.receiverStr);
        numberEt = (EditText) findViewById(R.id.receipt_receiver_number_et);
        numberEt.setText(receiptInfo.numberStr);
        receiptAmount = (TextView) findViewById(R.id.receipt_amount);

        //-------------------------------------------------------------
        addressLayout = (LinearLayout) findViewById(R.id.receipt_address_layout);
        // locationPicker is built only after the background thread posts message 123. A tap before
        // that point does nothing.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationPicker != null) {
                    locationPicker.show();
                }
            }
        });
        proviceTv = (TextView) findViewById(R.id.receipt_province_tv);
        tv_receipt_detail_type = findViewById(R.id.tv_receipt_detail_type);
        proviceTv.setText(receiptInfo.provinceStr);
        cityTv = (TextView) findViewById(R.id.receipt_city_tv);
        cityTv.setText(receiptInfo.cityStr);
        townTv = (TextView) findViewById(R.id.receipt_town_tv);
        townTv.setText(receiptInfo.districtStr);
        addressEt = (EditText) findViewById(R.id.receipt_address_et);
        addressEt.setText(receiptInfo.addressStr);
        remarksEt = (EditText) findViewById(R.id.receipt_remarks_et);
        remarksEt.setText(receiptInfo.remarksStr);
        commitButton = (Button) findViewById(R.id.receipt_commit_button);
        // Coming from the invoice list, the button submits straight to the server, so its label
        // changes.
        if (isFromInvoiceList) {
            commitButton.setText(getResources().getString(R.string.Determine));
        }
        commitButton.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.receipt_title_tv);


        // Type "1" shows the electronic (email) section and hides the paper section and the
        // special and overseas rows. Any other value shows the paper form.
        if (receiptInfo.getType().equals("1")) {//电子
            ll_ele_invoice.setVisibility(View.VISIBLE);
            ll_wapper_content.setVisibility(View.GONE);
            et_receipt_emal.setText(receiptInfo.email);
            rl_company_zhuanpiao.setVisibility(View.GONE);
            rl_haiwai.setVisibility(View.GONE);
            radio_receipt_ele.setChecked(true);
            radio_receipt_nor.setChecked(false);
        } else {//纸质
            ll_ele_invoice.setVisibility(View.GONE);
            ll_wapper_content.setVisibility(View.VISIBLE);
            radio_receipt_nor.setChecked(true);
            radio_receipt_ele.setChecked(false);
        }

        // The email is set whichever type was chosen, so it survives a later switch to electronic.
        et_receipt_emal.setText(receiptInfo.getEmail());


        // updateReceiptType checks the matching radio. Because listeners are attached, this runs
        // onCheckedChanged, which sets titleIndex and can start requestLastInfo. A radio that is
        // already checked fires nothing.
        int index1 = receiptInfo.titleIndex;
        if (index1 == 1) {
            updateReceiptType(1);
            if (!TextUtils.isEmpty(receiptInfo.titleStr)) {
                // Both branches set the personal label, so titleStr has no effect for index 1.
                individualEt.setText(R.string.personal);
                titleTv.setText(R.string.personal);
            } else {
                individualEt.setText(R.string.personal);
                titleTv.setText(R.string.personal);
            }

        } else if (index1 == 2) {
            updateReceiptType(2);
            corporationEt.setText(receiptInfo.titleStr);
            corporationNumberEt.setText(receiptInfo.taxNumberStr);
            titleTv.setText(receiptInfo.titleStr);
        } else if (index1 == 3) {
            updateReceiptType(3);
            aboardEt.setText(receiptInfo.titleStr);
            titleTv.setText(receiptInfo.titleStr);
        } else {
            // Every titleIndex other than 1, 2 or 3 (0, for example) lands here and shows the
            // special-invoice fields.
            updateReceiptType(4);
            titleTv.setText(receiptInfo.titleStr);
            //专用
            dedicatedEt_name.setText(receiptInfo.titleStr);
            dedicatedEt_taxNumber.setText(receiptInfo.taxNumberStr);
            dedicatedEt_address.setText(receiptInfo.comAddress);
            dedicatedEt_landLine.setText(receiptInfo.landline);
            dedicatedEt_bank.setText(receiptInfo.bank);
            dedicatedEt_bankId.setText(receiptInfo.bankId);
        }
        //明细
        detailTv = (TextView) findViewById(R.id.receipt_detail_tv);
        // The label starts as Hotel_expense and changes only when detailIndex is 2. travelRadio
        // was already checked earlier in initView.
        detailTv.setText(R.string.Hotel_expense);
        int index2 = receiptInfo.detailIndex;
        if (index2 == 2) {
            roomRadio.setChecked(false);
            travelRadio.setChecked(true);
            serviceRadio.setChecked(false);
            detailTv.setText(R.string.Travel_expenses);
        }


        // Starts loading the area data last, after every view the picker callbacks touch has been
        // bound.
        setLocationPicker();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receipt_commit_button:
                restoreAndCommit();
                break;
            case R.id.receipt_title_arrow:
                // Collapses or expands the title section and swaps the arrow icon to match.
                // showDetail does the same for the detail section below.
                if (showTitle) {
                    showTitle = false;
                    titleArrow.setImageResource(R.drawable.ic_keyboard_arrow_down_grey_500_24dp);
                    titleLayout.setVisibility(View.GONE);
                } else {
                    showTitle = true;
                    titleArrow.setImageResource(R.drawable.ic_keyboard_arrow_up_grey_500_24dp);
                    titleLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.receipt_detail_arrow:
                if (showDetail) {
                    showDetail = false;
                    detailArrow.setImageResource(R.drawable.ic_keyboard_arrow_down_grey_500_24dp);
                    detailLayout.setVisibility(View.GONE);
                } else {
                    showDetail = true;
                    detailArrow.setImageResource(R.drawable.ic_keyboard_arrow_up_grey_500_24dp);
                    detailLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void restoreAndCommit() {
        Intent intent = new Intent();
        // Read once, so all later branches use the title type that was current when the button was
        // tapped.
        int index = receiptInfo.titleIndex;
        receiptInfo.addressStr = addressEt.getText().toString();
        receiptInfo.remarksStr = remarksEt.getText().toString();
        receiptInfo.receiverStr = receiverEt.getText().toString();
        receiptInfo.numberStr = numberEt.getText().toString();
        // Taken from titleTv, which mirrors the active title field. For index 1 it holds the
        // personal label.
        receiptInfo.titleStr = titleTv.getText().toString();
        //--------------
        receiptInfo.taxNumberStr = index == 2 ? corporationNumberEt.getText().toString() : dedicatedEt_taxNumber.getText().toString();
        //专用发票
        receiptInfo.comAddress = dedicatedEt_address.getText().toString();
        receiptInfo.landline = dedicatedEt_landLine.getText().toString();
        receiptInfo.bank = dedicatedEt_bank.getText().toString();
        receiptInfo.bankId = dedicatedEt_bankId.getText().toString();
        receiptInfo.email = et_receipt_emal.getText().toString();
        //--------------
        if (receiptInfo.needReceipt) {
            if (receiptInfo.getType().equals("1") ) {
                // For electronic invoices, a corporate title needs a tax number and an email. Any
                // other title needs only the email, so index 4 electronic skips the bank and
                // address checks.
                if (index != 2) {
                    //个人电子 邮件不能为空
                    if (TextUtils.isEmpty(et_receipt_emal.getText().toString().trim())) {
                        et_receipt_emal.setError("请输入接受邮箱");
                        et_receipt_emal.requestFocus();
                        return;
                    }
                } else {
                    //电子税号
                    if (TextUtils.isEmpty(receiptInfo.taxNumberStr)) {
                        corporationNumberEt.setError(getString(R.string.input_campany_dedicatenum));
                        corporationNumberEt.requestFocus();
                        return;
                    }
                    //邮箱不能为空
                    if (TextUtils.isEmpty(et_receipt_emal.getText().toString().trim())) {
                        et_receipt_emal.setError("请输入接受邮箱");
                        et_receipt_emal.requestFocus();
                        return;
                    }
                }
            } else {
                // Paper invoices require a tax number only for titles 2 and 4. With any other
                // index, an empty number falls through to the next checks.
                if (TextUtils.isEmpty(receiptInfo.taxNumberStr)) {
                    if (index == 2) {
                        corporationNumberEt.setError(getString(R.string.input_campany_dedicatenum));
                        corporationNumberEt.requestFocus();
                        return;
                    } else if (index == 4) {
                        dedicatedEt_taxNumber.setError(getString(R.string.input_campany_dedicatenum));
                        dedicatedEt_taxNumber.requestFocus();
                        return;
                    }
                } else {
                    // The same alphanumeric rule as the live watcher. For example "AB12-3" fails
                    // because of the hyphen, and the field gets the format error and focus.
                    Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
                    if (index == 2) {
                        boolean matches = pattern.matcher(corporationNumberEt.getText().toString()).matches();
                        if (!matches) {
                            corporationNumberEt.setError(getString(R.string.corporation_formaterror));
                            corporationNumberEt.requestFocus();
                            return;
                        }
                    } else if (index == 4) {
                        boolean matches = pattern.matcher(dedicatedEt_taxNumber.getText().toString()).matches();
                        if (!matches) {
                            dedicatedEt_taxNumber.setError(getString(R.string.corporation_formaterror));
                            dedicatedEt_taxNumber.requestFocus();
                            return;
                        }
                    }
                }

                // An empty title stops the commit. Index 1 returns with no message, while the
                // other types mark their own input field.
                if (TextUtils.isEmpty(receiptInfo.titleStr)) {
                    if (index == 1) {
                        return;
                    } else if (index == 2) {
                        corporationEt.setError(getString(R.string.Please_fill_up_your_head));
                        corporationEt.requestFocus();
                        return;
                    } else if (index == 3) {
                        aboardEt.setError(getString(R.string.Please_fill_up_your_head));
                        aboardEt.requestFocus();
                        return;
                    } else {
                        dedicatedEt_name.setError(getString(R.string.Please_fill_up_your_head));
                        dedicatedEt_name.requestFocus();
                        return;
                    }
                }

                // The special invoice also needs the company address, phone, bank and account,
                // checked in that order. The first empty one stops the commit.
                if (index == 4) {
                    if (TextUtils.isEmpty(receiptInfo.comAddress)) {
                        dedicatedEt_address.setError(getString(R.string.input_company_address));
                        dedicatedEt_address.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(receiptInfo.landline)) {
                        dedicatedEt_landLine.setError(getString(R.string.input_company_phone));
                        dedicatedEt_landLine.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(receiptInfo.bank)) {
                        dedicatedEt_bank.setError(getString(R.string.input_bankname));
                        dedicatedEt_bank.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(receiptInfo.bankId)) {
                        dedicatedEt_bankId.setError(getString(R.string.input_company_account));
                        dedicatedEt_bankId.requestFocus();
                        return;
                    }
                }
                // Recipient name, phone, province and street address are required for paper
                // delivery. A missing province shows a Snackbar because it is chosen through the
                // picker, not typed.
                if (TextUtils.isEmpty(receiptInfo.receiverStr)) {
                    receiverEt.setError(getString(R.string.Please_fill_in_your_name));
                    receiverEt.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(receiptInfo.numberStr)) {
                    numberEt.setError(getString(R.string.Please_fill_in_your_phone));
                    numberEt.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(receiptInfo.provinceStr)) {
                    final Snackbar snackbar = Snackbar.make(proviceTv, getString(R.string.Please_fill_in_your_address), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    return;
                }
                if (TextUtils.isEmpty(receiptInfo.addressStr)) {
                    addressEt.setError(getString(R.string.Please_fill_in_the_details));
                    addressEt.requestFocus();
                    return;
                }
            }
        }
        // Coming from the invoice list, the form is posted now. Otherwise the caller receives the
        // updated ReceiptInfo and handles it itself.
        if (isFromInvoiceList) {
            requestReceipt();//申请发票
        } else {
            intent.putExtra("receipt_info", receiptInfo);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * 提交发票
     */
    private void requestReceipt() {
        // Returns at once while a submit is running. isLoading is cleared only in the response or
        // error callback.
        if (isLoading) return;
        isLoading = true;
        showLoadingDialog();
        String token = dataManager.readTempData("token");
        String taxNumberStr = receiptInfo.taxNumberStr;

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("type", receiptInfo.getType());
        // Indices are sent as strings. For example titleIndex 2 becomes header "2", and
        // detailIndex 3 becomes invoice_type "3".
        map.put("header", receiptInfo.titleIndex + "");
        map.put("invoice_header_note", receiptInfo.titleStr);//抬头
        map.put("invoice_type", receiptInfo.detailIndex + "");//发票类型
        map.put("invoice_name", receiptInfo.receiverStr);//收件人
        map.put("invoice_tel", receiptInfo.numberStr);
        map.put("post_province", receiptInfo.provinceStr);
        map.put("post_city", receiptInfo.cityStr);
        map.put("post_area", receiptInfo.districtStr);
        map.put("post_address", receiptInfo.addressStr);
        map.put("o_item_ids", inquire_ids);
        // Optional values are added only when they are non-empty, so the server sees the key as
        // absent rather than as an empty string.
        if (!TextUtils.isEmpty(taxNumberStr)) {
            map.put("invoice_company_code", taxNumberStr);
        }
        if (!TextUtils.isEmpty(receiptInfo.remarksStr))
            map.put("invoice_note", receiptInfo.remarksStr);
        //专用
        if (!TextUtils.isEmpty(receiptInfo.comAddress))
            map.put("company_reg_address", receiptInfo.comAddress);
        if (!TextUtils.isEmpty(receiptInfo.landline))
            map.put("company_phone", receiptInfo.landline);
        if (!TextUtils.isEmpty(receiptInfo.bank))
            map.put("company_bank", receiptInfo.bank);
        if (!TextUtils.isEmpty(receiptInfo.bankId))
            map.put("company_account", receiptInfo.bankId);


        if (!TextUtils.isEmpty(receiptInfo.email)) {
            map.put("invoice_email", receiptInfo.getEmail());
        }
        // token is left out of the log
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        Logger.d("====提交发票申请=====" + logMap.toString());

        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.shop.example/applicant_invoice").execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                // The dialog is closed and the flag cleared before parsing, so a later parse
                // problem does not leave the screen locked.
                cancelProgressDialog();
                isLoading = false;
                super.onResponse(s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // On success, a toast appears only if the activity is still alive, and the
                // list-refresh event is sent only when something observes RxBus. The activity then
                // finishes without setting a result.
                if (code == Constants.SUCCEED) {
                    if (activityIsAlive(ReceiptActivity.this))
                        dataManager.showToast(getString(R.string.invoiceinfo_iscommit));
                    if (RxBus.getInstance().hasObservers())
                        RxBus.getInstance().send(new RefreshInvoiceListEvent());
                    finish();
                } else {
                    if (activityIsAlive(ReceiptActivity.this))
                        dataManager.showToast(jsonObject.getString("msg"));
                    // Only a need-login code refreshes the token. The request is not retried, so
                    // the user must tap submit again.
                    if (code == Constants.NEED_LOGIN) {
                        refreshToken();
                    }
                }
            }

            @Override
            public void onError(String err) {
                cancelProgressDialog();
                isLoading = false;
                super.onError(err);
            }
        });
    }

    /**
     * 请求最后发票信息
     */
    private void requestLastInfo(int type) {
        // A cached entry for this header type is applied at once, with no network call.
        String lastInfoStr = map_info.get(type);
        if (!TextUtils.isEmpty(lastInfoStr)) {
            resetData(lastInfoStr, type);
        } else {
            // A fetch for any type already in flight makes this call return. The request for the
            // new type is dropped, not queued.
            if (isLoadingInfo) return;
            isLoadingInfo = true;
            showLoadingDialog();
            String token = dataManager.readTempData("token");
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("header", type + "");
            OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.shop.example/api/invoice/GetLastInvoiceInfo")
                    .execute(new OkHttpListener() {
                        @Override
                        public void onResponse(String s) {
                            cancelProgressDialog();
                            isLoadingInfo = false;
                            super.onResponse(s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            if (code == Constants.SUCCEED) {
                                String data = jsonObject.getString("data");
                                // An empty object "{}" is neither cached nor applied, so the next
                                // pick of this type fetches again.
                                if (!"{}".equals(data)) {
                                    map_info.put(type, data);
                                    resetData(data, type);
                                }
                            }
                        }

                        @Override
                        public void onError(String err) {
                            cancelProgressDialog();
                            isLoadingInfo = false;
                            super.onError(err);
                        }
                    });
        }
    }

    /**
     * Applies one saved invoice JSON to the form. The common contact fields are always
     * overwritten, and the title fields are filled only for the requested type.
     */
    private void resetData(String json, int type) {
        mInvoiceInfoBean = JSON.parseObject(json, InvoiceInfoBean.class);
        if (mInvoiceInfoBean == null) return;
        Integer header = mInvoiceInfoBean.getHeader();
        String header_note = mInvoiceInfoBean.getHeader_note();
        Integer invoiceType = mInvoiceInfoBean.getType();
        String receiver = mInvoiceInfoBean.getInvoice_name();
        String phone = mInvoiceInfoBean.getInvoice_tel();
        String remarks = mInvoiceInfoBean.getInvoice_note();
        String province = mInvoiceInfoBean.getProvince();
        String city = mInvoiceInfoBean.getCity();
        String area = mInvoiceInfoBean.getArea();
        String address = mInvoiceInfoBean.getAddress();
        //专票
        String invoice_company_code = mInvoiceInfoBean.getInvoice_company_code();
        String company_reg_address = mInvoiceInfoBean.getCompany_reg_address();
        String company_phone = mInvoiceInfoBean.getCompany_phone();
        String company_bank = mInvoiceInfoBean.getCompany_bank();
        String company_account = mInvoiceInfoBean.getCompany_account();

        receiverEt.setText(receiver);
        numberEt.setText(phone);
        remarksEt.setText(remarks);

        // Only receiptInfo gets the saved province, city and district. The three location text
        // views are not updated here.
        receiptInfo.provinceStr = province;
        receiptInfo.cityStr = city;
        receiptInfo.districtStr = area;

        // Message 123 makes the handler build a fresh picker from the current area lists.
        Message msg = new Message();
        msg.what = 123;
        handler.sendMessage(msg);
        addressEt.setText(address);

        if (type == 1) {//个人
            titleTv.setText(R.string.personal);
        }
        if (type == 2) {//企业
            // The null check comes before isDigitsOnly, which needs a non-null string. Any value
            // made only of digits is shown as empty; for example a header_note of "12345" clears
            // the field.
            corporationEt.setText(header_note == null || TextUtils.isDigitsOnly(header_note) ? "" : header_note);
            corporationNumberEt.setText(invoice_company_code == null || TextUtils.isDigitsOnly(invoice_company_code) ? "" : invoice_company_code);
        }
        // The overseas title is filled only when the saved record's own header is also 3.
        if (type == 3 && header != null && header == 3) {
            aboardEt.setText(header_note == null || TextUtils.isDigitsOnly(header_note) ? "" : header_note);
        }
        if (type == 4) {
            dedicatedEt_name.setText(header_note == null || TextUtils.isDigitsOnly(header_note) ? "" : header_note);
            dedicatedEt_taxNumber.setText(invoice_company_code == null || TextUtils.isDigitsOnly(invoice_company_code) ? "" : invoice_company_code);

            dedicatedEt_address.setText(company_reg_address == null || TextUtils.isDigitsOnly(company_reg_address) ? "" : company_reg_address);
            dedicatedEt_landLine.setText(company_phone == null || TextUtils.isDigitsOnly(company_phone) ? "" : company_phone);
            dedicatedEt_bank.setText(company_bank == null || TextUtils.isDigitsOnly(company_bank) ? "" : company_bank);
            dedicatedEt_bankId.setText(company_account == null || TextUtils.isDigitsOnly(company_account) ? "" : company_account);
        }
        // A saved type of 1 or 2 selects travel (detailIndex 2), and null or any other value
        // selects service (3). For example null gives 3, and 1 gives 2.
        if (invoiceType == null || !(invoiceType == 1 || invoiceType == 2)) {
            receiptInfo.detailIndex = 3;
            // These setChecked calls also run onCheckedChanged, which sets detailIndex again and
            // updates the detail label.
            roomRadio.setChecked(false);
            travelRadio.setChecked(false);
            serviceRadio.setChecked(true);
        } else {
            receiptInfo.detailIndex = 2;
            roomRadio.setChecked(false);
            travelRadio.setChecked(true);
            serviceRadio.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a radio becoming checked is handled. Unchecking events, including the manual ones
        // made here, are ignored.
        if (b) {
            switch (compoundButton.getId()) {
                case R.id.receipt_individual_radio:
                    receiptInfo.titleIndex = 1;
                    titleTv.setText(R.string.personal);
                    // The fetch starts before the type switch. A cached result fills the fields at
                    // once, before the matching inputs are made visible.
                    requestLastInfo(1);
                    updateReceiptType(1);
                    break;
                case R.id.receipt_corporation_dedicated:
                    receiptInfo.titleIndex = 4;//专票标记
                    requestLastInfo(4);
                    updateReceiptType(4);
                    // For the company, overseas and special types, the title is taken from that
                    // type's own input field. It may be empty until the user types or resetData
                    // fills it.
                    titleTv.setText(dedicatedEt_name.getText());
                    break;
                case R.id.receipt_corporation_radio:
                    receiptInfo.titleIndex = 2;
                    requestLastInfo(2);
                    updateReceiptType(2);
                    titleTv.setText(corporationEt.getText());
                    break;
                case R.id.receipt_aboard_radio:
                    receiptInfo.titleIndex = 3;//国际
                    requestLastInfo(3);
                    updateReceiptType(3);
                    titleTv.setText(aboardEt.getText());
                    break;
                case R.id.receipt_room_fee_radio:
                    // Room sets detailIndex 1, travel 2 and service 3, as resetData reads them
                    // back. The value sent to the server as invoice_type comes from this mapping,
                    // not from the label text.
                    receiptInfo.detailIndex = 1;
                    travelRadio.setChecked(false);
                    serviceRadio.setChecked(false);
                    detailTv.setText(R.string.Registration_fee);
                    break;
                case R.id.receipt_travel_fee_radio:
                    receiptInfo.detailIndex = 2;
                    roomRadio.setChecked(false);
                    serviceRadio.setChecked(false);
                    detailTv.setText(R.string.Booking_accommodation);
                    break;
                case R.id.receipt_service_fee_radio:
                    receiptInfo.detailIndex = 3;
                    roomRadio.setChecked(false);
                    travelRadio.setChecked(false);
                    detailTv.setText(R.string.Tourist_service_fee);
                    break;
                case R.id.receipt_address_layout:
                    if (locationPicker != null) {
                        locationPicker.show();
                    }
                    break;

                case R.id.radio_receipt_ele:
                    // Delivery type is stored as "1" (electronic) or "2" (paper). Only paper shows
                    // the special and overseas title rows.
                    receiptInfo.type = "1";//电子
                    radio_receipt_nor.setChecked(false);
                    tv_receipt_detail_type.setText("电子发票");
                    ll_ele_invoice.setVisibility(View.VISIBLE);
                    ll_wapper_content.setVisibility(View.GONE);
                    rl_company_zhuanpiao.setVisibility(View.GONE);
                    rl_haiwai.setVisibility(View.GONE);


                    break;
                case R.id.radio_receipt_nor:
                    receiptInfo.type = "2";//纸质
                    radio_receipt_ele.setChecked(false);
                    tv_receipt_detail_type.setText("纸质发票");
                    ll_wapper_content.setVisibility(View.VISIBLE);
                    ll_ele_invoice.setVisibility(View.GONE);
                    rl_company_zhuanpiao.setVisibility(View.VISIBLE);
                    rl_haiwai.setVisibility(View.VISIBLE);

                    break;
            }
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher is shared by the individual, corporation, overseas and special name fields.
        // It copies the field for the current titleIndex into titleTv, whichever field changed.
        final int i = receiptInfo.titleIndex;
        if (i == 1) {
            titleTv.setText(individualEt.getText());
        } else if (i == 2) {
            titleTv.setText(corporationEt.getText());
        } else if (i == 3) {
            titleTv.setText(aboardEt.getText());
        } else {
            // Index 4 and every value outside 1–3 use the special-invoice name.
            titleTv.setText(dedicatedEt_name.getText());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar back arrow first closes an open picker. Only when no picker is
                // showing does it finish the activity.
                if (locationPicker != null && locationPicker.isShowing()) {
                    locationPicker.dismiss();
                } else {
                    finish();
                }

                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int id = keyCode;
        switch (id) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed only to close an open picker. Otherwise the default
                // handling runs.
                if (locationPicker != null && locationPicker.isShowing()) {
                    locationPicker.dismiss();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void updateReceiptType(int type) {
        // For type 1–4, exactly one title radio ends up checked. Any other value unchecks all four
        // and hides the three inputs. individualEt's visibility is never changed here.
        individualRadio.setChecked(type == 1);
        corporationRadio.setChecked(type == 2);
        aboardRadio.setChecked(type == 3);
        dedicatedRadio.setChecked(type == 4);
        corporationEt.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        corporationNumberEt.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        aboardEt.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

        //专票
        mLayout_dedicated.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    private void setLocationPicker() {
        // Area lookups run off the UI thread. The lists are fully built before message 123 is
        // sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                arealist = (ArrayList<List<AreaData>>) areaManager.getArealist();
                // The first entry of the area list is taken as the province level.
                provinceList = (ArrayList<AreaData>) arealist.get(0);
                for (int i = 0; i < provinceList.size(); i++) {
                    AreaData areaData = provinceList.get(i);
                    List<AreaData> list = areaManager.getCityList(areaData.getId());
                    cityList.add(list);
                }
                // For each province's cities, this builds a list of district lists that keeps the
                // city order. That gives districtList its province, city, district nesting.
                for (int i = 0; i < cityList.size(); i++) {
                    List<AreaData> list = cityList.get(i);
                    ArrayList<ArrayList<AreaData>> list1 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        AreaData areaData = list.get(j);
                        List<AreaData> arealist1 = areaManager.getDistrictList(areaData.getId());
                        list1.add((ArrayList<AreaData>) arealist1);
                    }
                    districtList.add(list1);
                }

                // Tells the handler that the lists are ready. The handler then builds the picker
                // on its own thread.
                handler.sendEmptyMessage(123);
            }
        }).start();
    }


    /**
     * Created with the no-argument constructor while the activity is constructed, so handleMessage
     * runs on that thread's looper. This lets it build and show UI.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 123) {

                // Built only when message 123 arrives. resetData sends the same message, which
                // replaces the picker with a new one.
                locationPicker = new OptionsPickerBuilder(ReceiptActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The three wheel positions index the parallel lists. For example the
                        // selection (2, 0, 1) takes province 2, its first city, and that city's
                        // second district.
                        receiptInfo.provinceStr = provinceList.get(options1).getName();
                        receiptInfo.cityStr = cityList.get(options1).get(options2).getName();
                        receiptInfo.districtStr = districtList.get(options1).get(options2).get(options3).getName();
                        proviceTv.setText(receiptInfo.provinceStr);//省份
                        cityTv.setText(receiptInfo.cityStr);
                        townTv.setText(receiptInfo.districtStr);
                    }
                })
                        .setTitleText(getResources().getString(R.string.Select_city))
                        .setCyclic(false, false, false)
                        .setSelectOptions(0, 0, 0)
                        .setCancelColor(getResources().getColor(R.color.amber_700))
                        .setSubmitColor(getResources().getColor(R.color.amber_700))
                        .build();
                // Sets the three linked levels, so the city wheel follows the chosen province and
                // the district wheel follows the chosen city.
                locationPicker.setPicker(provinceList, cityList, districtList);

            }
        }

    };


}
