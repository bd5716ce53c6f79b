/*
 * Collects a mailing address in two parts: a region picked in AddressSelectActivity and detail
 * text typed here. onActivityResult stores the province, city and district and shows them as one
 * label. The confirm button checks both parts, then returns the detail text and the three region
 * parts to the caller with RESULT_OK.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 常用邮寄地址录入
 */
public class InputAlwaysAddress extends BaseActivity {
    private EditText edtDetailAddress;
    private Button btnAddressInput;
    /**
     * Request code for AddressSelectActivity; onActivityResult handles only this code.
     */
    private static final int SELECT_ADDRESS = 0;
    private TextView tvAddress;
    private LinearLayout btnSelectAddress;
    /**
     * Label text shown in tvAddress; it is not returned to the caller.
     */
    private String address;
    private String postProvince;
    private String postCity;
    private String postArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.always_address_input);
        initMyInfoTitle();
        tvMyinfoTitle.setText(R.string.mail_address);
        tvAddress = (TextView) findViewById(R.id.edtaddress);
        edtDetailAddress = (EditText) findViewById(R.id.detailAddress);
        btnAddressInput = (Button) findViewById(R.id.btnaddress_input);
        btnSelectAddress = (LinearLayout) findViewById(R.id.selectAddress);
        btnAddressInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = edtDetailAddress.getText().toString();
                // The region is rejected only when all three parts are empty, so any one non-empty
                // part lets it through.
                if (TextUtils.isEmpty(postProvince) && TextUtils.isEmpty(postCity) && TextUtils.isEmpty(postArea)) {
                    dataManager.showToast(getString(R.string.select_address));
                    return;
                }
                // The detail text is not trimmed, so only a truly empty field is rejected.
                if (TextUtils.isEmpty(inputText)) {
                    dataManager.showToast(getString(R.string.input_detail_address));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("inputText", inputText);
                intent.putExtra("postProvince", postProvince);
                intent.putExtra("postCity", postCity);
                intent.putExtra("postArea", postArea);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btnSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InputAlwaysAddress.this, AddressSelectActivity.class);
                // The title extra reuses the mail-address string shown on this screen.
                intent.putExtra("title", getString(R.string.mail_address));
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch is on resultCode, so a cancelled picker leaves the previous region and
        // label untouched.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case SELECT_ADDRESS:
                        // All three parts are overwritten from the picker's result, even when some
                        // of them come back empty.
                        postProvince = data.getStringExtra("province");// 省
                        postCity = data.getStringExtra("city");
                        postArea = data.getStringExtra("district");// 区
                        if (!TextUtils.isEmpty(postProvince)) {
                            // When the city ends with the literal in this check, the district is
                            // left out of the label: province P and such a city C give "P C"
                            // instead of "P C D".
                            if (postCity.endsWith("东莞市")) {
                                address = postProvince + " " + postCity;// 省份 城市
                            } else {
                                address = postProvince + " " + postCity + " " + postArea;// 省份 城市 地区
                            }
                        }
                        // When the province is empty, address is not rebuilt, so the label keeps
                        // its previous value, which is null before the first pick.
                        tvAddress.setText(address);
                        break;
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking here is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("InputAlwaysAddress");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputAlwaysAddress");
        MobclickAgent.onPause(this);
    }
}
