/*
 * Single-line text editor whose result goes back to the caller. The "inputType" extra picks the
 * title and hint, and tapping save returns the trimmed text under "inputText" with RESULT_OK. Only
 * the name and dynamic_name types set TYPE, so only they are validated; every other type returns
 * whatever was typed.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class InputActivity extends BaseActivity implements View.OnClickListener {

    private EditText edit_text;
    private static final int TYPE_NAME = 1;
    private static final int TYPE_NICKNAME = 2;
    private static final int TYPE_DEFAULT = 0;
    /**
     * Validation mode: TYPE_DEFAULT skips all checks, and the other two require 1 to 16 characters
     * after trimming.
     */
    private int TYPE = TYPE_DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        edit_text = (EditText) findViewById(R.id.inputText);
        Intent intent = getIntent();
        String inputType = intent.getStringExtra("inputType");
        initMyInfoTitle();
        //显示保存
        tvMyinfoSave.setVisibility(View.VISIBLE);
        tvMyinfoSave.setOnClickListener(this);
        if (!TextUtils.isEmpty(inputType)) {
            // "name".endsWith(inputType) is true when inputType is a tail of the literal, so
            // "name" itself matches; email and phone are tested the same way.
            if ("name".endsWith(inputType)) {
                tvMyinfoTitle.setText(R.string.name);
                TYPE = TYPE_NAME;
                edit_text.setHint(R.string.usernick_namehint);
            }
            // The checks are independent ifs, so a later match overwrites a title set earlier.
            // Email and phone change only the title and leave TYPE at TYPE_DEFAULT.
            if ("email".endsWith(inputType)) {
                tvMyinfoTitle.setText(R.string.Email);
            }
            if ("phone".endsWith(inputType)) {
                tvMyinfoTitle.setText(R.string.phone);
            }
            // An exact match that selects the nickname type, which has the same length limits as
            // name.
            if (TextUtils.equals("dynamic_name",inputType)){
                tvMyinfoTitle.setText(R.string.label_dynamic_name);
                edit_text.setHint(R.string.usernick_namehint);
                TYPE = TYPE_NICKNAME;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave: //点击了保存
                // The text is trimmed before both the check and the result, so "  Ann  " is
                // returned as "Ann".
                String trim = edit_text.getText().toString().trim();
                boolean b = checkType(trim);
                if (!b) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("inputText", trim);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private boolean checkType(String trim) {
        if (TYPE == TYPE_DEFAULT) {
            return true;
        }
        if (TextUtils.isEmpty(trim)) {
            edit_text.setError(getString(R.string.editcontent_notnull));
            edit_text.requestFocus();
            return false;
        }
        int length = trim.length();
        // After trimming, the length must be from 1 to 16; a 17-character name is rejected here.
        if (length < 1 || length > 16) {
            edit_text.setError(getString(R.string.check_contentandinput));
            edit_text.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking here is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("InputActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputActivity");
        MobclickAgent.onPause(this);
    }
}
