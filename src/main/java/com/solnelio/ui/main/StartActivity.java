/*
 * A splash screen that will not start the app until the privacy agreement is accepted. onCreate
 * reads a consent flag from shared preferences. If the flag is unset, a dialog that cannot be
 * dismissed is shown: cancel closes the app, and OK saves the flag and continues. goNext applies
 * the saved language, starts application-wide services in order, opens AdvertisementActivity and
 * finishes. Page and event analytics are reported in onResume and onPause.
 */
package com.solnelio.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.dou361.dialogui.DialogUIUtils;
import com.solnelio.CommonApplication;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.util.AppUtil;
import com.solnelio.util.ClickSpanFormatUtil;
import com.solnelio.util.Screen;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 闪屏界面
 */
public class StartActivity extends AppCompatActivity {
    /**
     * Used as the analytics page name in onResume and onPause.
     */
    private final String TAG = "StartActivity";

    private DataManager dataManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Screen.initScreen(this);
        // -1 is 0xFFFFFFFF, opaque white. Its luminance of 1.0 passes the 0.5 test, so on M and
        // above the status bar gets dark icons.
        setStatusBar(-1);
        setContentView(R.layout.activity_start);
        //未同意过隐私政策时显示隐私政策Dialog
        SharedPreferences sp = getSharedPreferences(Constants.spName, Context.MODE_PRIVATE);
        // true means the user has already accepted. The false default makes a fresh install show
        // the dialog.
        boolean isShow = sp.getBoolean("isShowAgreementDialog", false);
        if (!isShow) {
            showAgreementDialog();
        } else {
            goNext();
        }
    }

    private void initDataManager() {
        dataManager = DataManager.getInstance(getApplicationContext());
        // Both temp flags are written as true right before the check. In this flow, read() runs
        // and its case 0 takes the English-detection branch.
        dataManager.saveBooleanTempData(Constants.OPEN_LANGUAGE_SETTING, true);
        dataManager.saveBooleanTempData(Constants.OPEN_ENGLISH_SETTING, true);
        boolean b = dataManager.readBooleanTempData(Constants.OPEN_LANGUAGE_SETTING);
        if (b) {
            read();
        }
    }

    private void showAgreementDialog() {
        View view = View.inflate(this, R.layout.dialog_agreement, null);
        final Dialog clearDialog = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER, Boolean.TRUE, Boolean.FALSE).show();
        // Back and outside taps cannot close the dialog, so the user must press cancel or OK.
        clearDialog.setCancelable(false);
        clearDialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_content_info);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        String protocolContent = getString(R.string.protocol_content);
        ArrayList<String> list = new ArrayList<>();
        // These phrases are passed to ClickSpanFormatUtil together with colorPrimary to mark them
        // inside the protocol text.
        list.add("《第六感隐私政策》");
        list.add("《用户协议》");
        list.add("《隐私政策》");
        tvContent.setText(ClickSpanFormatUtil.setSpanColorStr(StartActivity.this, protocolContent, list, getResources().getColor(R.color.colorPrimary)));
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearDialog.cancel();
                // Cancel closes the splash without saving the flag, so the dialog appears again on
                // the next launch.
                finish();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearDialog.cancel();
                SharedPreferences sp = getSharedPreferences(Constants.spName, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isShowAgreementDialog", true);
                // commit writes synchronously, so the consent flag is stored before goNext starts
                // the heavier initialization.
                edit.commit();
                goNext();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void goNext() {
        // Must run first: read() uses dataManager, and the locale has to be applied before the
        // next screen loads any strings.
        initDataManager();
        CommonApplication.getInstance().initDataBase();
        CommonApplication.getInstance().initX5AndBugly();
        CommonApplication.getInstance().initBaiduMap();
        CommonApplication.getInstance().initChannel();
        // Finishing keeps Back on the next screen from returning to the splash.
        gotoActivity(AdvertisementActivity.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "BeginEvent");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private void read() {
        //读取保存的语言选择
        SharedPreferences sPreferences = getSharedPreferences("language_choice",
                Context.MODE_PRIVATE);
        // 0 means no explicit choice. 1 to 4 force simplified Chinese, Taiwan Chinese, English or
        // Japanese, as in the switch below.
        int id = sPreferences.getInt("id", 0);

        Constants.LANUAGE_ID = id;// 传递语言id到全局变量
        //更新语言
        Resources resources = getResources();// 获得res资源对象
        Configuration config = resources.getConfiguration();// 获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
        switch (id) {
            case 0:
                // With the English flag set, a system language of Canada, English, UK or US saves
                // id 3, so later launches take case 3. This launch still uses the default locale,
                // and LANUAGE_ID stays 0. Example: a US system stores 3 and keeps
                // Locale.getDefault().
                if (dataManager.readBooleanTempData(Constants.OPEN_ENGLISH_SETTING)) {
                    if (AppUtil.getSystemLanguge().equals(Locale.CANADA) ||
                            AppUtil.getSystemLanguge().equals(Locale.ENGLISH) ||
                            AppUtil.getSystemLanguge().equals(Locale.UK) ||
                            AppUtil.getSystemLanguge().equals(Locale.US)) {
                        sPreferences.edit().putInt("id", 3).commit();
                    }
                    config.locale = Locale.getDefault();
                } else {
                    // Reached only when the English flag reads false. Japanese selects JAPAN and
                    // stores whichLanguage 4, Taiwan selects TAIWAN, and anything else falls back
                    // to simplified Chinese.
                    if (AppUtil.getSystemLanguge().equals(Locale.JAPAN)
                            || AppUtil.getSystemLanguge().equals(Locale.JAPANESE)) {
                        config.locale = Locale.JAPAN;
                        dataManager.saveNumberData("whichLanguage", 4);
                    } else if (AppUtil.getSystemLanguge().equals(Locale.TAIWAN) || AppUtil.getSystemLanguge().equals("zh_TW")) {
                        config.locale = Locale.TAIWAN;
                    } else {
                        config.locale = Locale.SIMPLIFIED_CHINESE;
                    }
                }
                break;
            case 1:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                config.locale = Locale.TAIWAN;
                break;
            case 3:
                config.locale = Locale.ENGLISH;
                break;
            case 4:
                config.locale = Locale.JAPAN;
                dataManager.saveNumberData("whichLanguage", 4);
                break;
            default:
                break;
        }
        // Applies the chosen locale to this app's Resources so strings loaded afterwards use it.
        // An id outside 0 to 4 leaves config unchanged, but it is still applied.
        resources.updateConfiguration(config, dm);
    }

    protected void gotoActivity(Class<? extends Activity> clazz) {
        gotoActivity(clazz, false);
    }

    protected void gotoActivity(Class<? extends Activity> clazz, Bundle bundle) {
        gotoActivity(clazz, false, bundle);
    }

    /**
     * A null bundle starts the activity with no extras. isFinish also closes this screen after the
     * launch.
     */
    public void gotoActivity(Class<? extends Activity> clazz, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void gotoActivity(Class<? extends Activity> clazz, boolean isFinish) {
        startActivity(new Intent(this, clazz));
        if (isFinish) {
            finish();
        }
    }

    protected void setStatusBar(int statusColor) {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The window has to draw system bar backgrounds and must not be translucent, otherwise
            // setStatusBarColor has no visible effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(statusColor);
            //浅色背景时修改状态栏中文字和图标为暗色
            boolean lightColor = isLightColor(statusColor);
            if (lightColor) {
                // setSystemUiVisibility replaces every UI flag rather than adding one. The else
                // branch therefore clears a light-status-bar flag left from an earlier call.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private boolean isLightColor(int color) {
        // Luminance runs from 0 to 1, and 0.5 splits light from dark. White gives 1.0, which is
        // light; black gives 0.0, which is dark.
        double lum = ColorUtils.calculateLuminance(color);
        if (lum >= 0.5) {
            return true;
        } else {
            return false;
        }
    }

}
