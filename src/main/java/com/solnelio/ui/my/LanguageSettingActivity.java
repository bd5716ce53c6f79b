/*
 * Lets the user pick the app language from a radio group, and restarts the app when the choice
 * changes. The stored id is the button's index in LANGUAGE_BUTTONS. onCreate checks the button for
 * the saved id, and the change listener maps the checked button back to its index and passes it to
 * selectLanguage. selectLanguage saves the id, mirrors it in Constants.LANUAGE_ID, and relaunches
 * the app in a fresh task.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择语言：选中的语言 id 存入 "language_choice" 的 "id"（0 跟随系统，1 简体中文，2 繁體中文，
 * 3 English，4 日本語），StartActivity 与 MainActivity 启动时读取它设置语言，所以选择后重新打开应用。
 */
public class LanguageSettingActivity extends BaseActivity {

    /** The buttons in language id order: the position of a button is the id it stores. */
    private static final int[] LANGUAGE_BUTTONS = {
            R.id.rb_language_system,
            R.id.rb_language_simplified_chinese,
            R.id.rb_language_traditional_chinese,
            R.id.rb_language_english,
            R.id.rb_language_japanese};

    private SharedPreferences languagePreferences;
    private int languageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_setting);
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

        languagePreferences = getSharedPreferences("language_choice", MODE_PRIVATE);
        // A missing preference reads as 0; a stored id outside 0 to 4 leaves every button
        // unchecked.
        languageId = languagePreferences.getInt("id", 0);
        RadioGroup rgLanguage = (RadioGroup) findViewById(R.id.rg_language);
        if (languageId >= 0 && languageId < LANGUAGE_BUTTONS.length) {
            // check is called before the listener is attached, so restoring the saved choice does
            // not trigger a restart.
            rgLanguage.check(LANGUAGE_BUTTONS[languageId]);
        }
        rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the English button finds it at index 3, so 3 is the id
                // stored.
                for (int id = 0; id < LANGUAGE_BUTTONS.length; id++) {
                    if (LANGUAGE_BUTTONS[id] == checkedId) {
                        selectLanguage(id);
                        return;
                    }
                }
            }
        });
    }

    /** Stores the choice and, when it changed, starts the app again so every screen uses it. */
    private void selectLanguage(int id) {
        // Re-selecting the current language leaves the preference untouched and does not restart.
        if (id == languageId) {
            return;
        }
        languageId = id;
        // commit writes synchronously, so the new id is saved before the app restarts and reads
        // it.
        languagePreferences.edit().putInt("id", id).commit();
        Constants.LANUAGE_ID = id;
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // CLEAR_TASK with NEW_TASK drops every activity in the current task, so all screens
            // are created again in the new language.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // The screen finishes even when no launch intent is found.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LanguageSettingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LanguageSettingActivity");
        MobclickAgent.onPause(this);
    }
}
