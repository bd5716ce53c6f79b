package com.solnelio.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.common.Urls;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.LoadingProgressDialog;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens: the local store (dataManager) and a Gson are ready once onCreate has
 * run; it also holds the loading dialog, the shared title bars, the token refresh and the WeChat
 * customer-service entry.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /** WeChat customer service: the enterprise id and the service account's address. */
    private static final String WECHAT_KF_CORP_ID = "YOUR_WECHAT_CORP_ID";
    private static final String WECHAT_KF_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";

    /** Set while a token refresh is on its way, so a burst of NEED_LOGIN replies sends one. */
    private static boolean refreshingToken;

    protected DataManager dataManager;
    protected Gson gson;

    /** The common title bar, found by initTitle(). */
    protected View btnLeft;
    protected TextView tvTitle;
    protected TextView tvCount;
    protected ImageView ivImageRight;

    /** The profile-editing title bar, found by initMyInfoTitle(). */
    protected TextView tvMyinfoTitle;
    protected TextView tvMyinfoSave;

    private LoadingProgressDialog loadingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(this);
        gson = new Gson();
    }

    @Override
    protected void onDestroy() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
        loadingProgressDialog = null;
        super.onDestroy();
    }

    // ---------------------------------------------------------------- title bars

    /**
     * Finds the title bar of the content view: back button (closes the screen unless the screen
     * sets its own listener), title, count and right-hand image. Call after setContentView.
     */
    protected void initTitle() {
        btnLeft = findViewById(R.id.btnLeft);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCount = (TextView) findViewById(R.id.tvCount);
        ivImageRight = (ImageView) findViewById(R.id.ivImageRight);
        setBackClose(btnLeft);
    }

    /** Finds the title bar of the profile-editing screens: back, title and the save button. */
    protected void initMyInfoTitle() {
        tvMyinfoTitle = (TextView) findViewById(R.id.tvMyinfoTitle);
        tvMyinfoSave = (TextView) findViewById(R.id.tvSave);
        setBackClose(findViewById(R.id.btnLeft));
    }

    private void setBackClose(View back) {
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    // ---------------------------------------------------------------- loading dialog

    /** Shows the loading dialog; may be called from any thread. One dialog at a time. */
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (loadingProgressDialog == null || !loadingProgressDialog.isShowing()) {
                    loadingProgressDialog = new LoadingProgressDialog(BaseActivity.this);
                    loadingProgressDialog.show();
                }
            }
        });
    }

    /** Closes the loading dialog if it is showing; may be called from any thread. */
    public void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }

    /** Replaces the text of the showing loading dialog, e.g. an upload's progress. */
    public void setLoadingDialogInfo(final String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    TextView text = findTextView(loadingProgressDialog.getLayer());
                    if (text != null) {
                        text.setText(info);
                    }
                }
            }
        });
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- session

    /**
     * Called when the server answers NEED_LOGIN: asks the token endpoint for a new token with the
     * stored token and refresh token. On success the new token is stored (dataManager "token" and
     * Constants.TOKEN); on any other reply the session is cleared (token, refresh token,
     * Constants.TOKEN and SESSION_ID), so the app is logged out and the next member action asks
     * for a login. Without a stored token and refresh token there is nothing to refresh.
     */
    public void refreshToken() {
        final DataManager dm = DataManager.getInstance(this);
        String refreshToken = dm.readTempData("refresh_token");
        String oldToken = dm.readTempData("token");
        if (TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(oldToken) || refreshingToken) {
            return;
        }
        refreshingToken = true;
        Map<String, Object> map = new HashMap<>();
        map.put("old_token", oldToken);
        map.put("refresh_token", refreshToken);
        OkHttpUtils.getInstance().post().setUrl(Urls.REFRESH_TOKEN).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                refreshingToken = false;
                LogUtil.d("=======refreshToken==");
                JSONObject json;
                try {
                    json = JSON.parseObject(response);
                } catch (Exception e) {
                    json = null;
                }
                Integer code = json == null ? null : json.getInteger("code");
                JSONObject data = json == null ? null : json.getJSONObject("data");
                String token = data == null ? null : data.getString("token");
                if (code != null && code == Constants.SUCCEED && !TextUtils.isEmpty(token)) {
                    dm.saveTempData("token", token);
                    Constants.TOKEN = token;
                } else {
                    dm.saveTempData("token", "");
                    dm.saveTempData("refresh_token", "");
                    Constants.TOKEN = "";
                    Constants.SESSION_ID = "";
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                refreshingToken = false;
            }
        });
    }

    // ---------------------------------------------------------------- navigation

    protected void gotoActivity(Class<?> clazz) {
        gotoActivity(clazz, null);
    }

    protected void gotoActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens the WeChat customer-service chat. Without the WeChat client the user is told to
     * install it and nothing else happens.
     */
    protected void jumpToWxChat() {
        jumpToWxChat(this);
    }

    public static void jumpToWxChat(Context context) {
        if (context == null) {
            return;
        }
        if (!AppUtil.isWeixinAvilible(context)) {
            ToastUtils.showShortToast("您没有安装微信客户端,请下载安装后重试");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = WECHAT_KF_CORP_ID;
        req.url = WECHAT_KF_URL;
        api.sendReq(req);
    }

    // ---------------------------------------------------------------- window and state

    /** Makes the status bar translucent (on) or opaque again (off). */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(params);
    }

    /** Colors the status bar, with dark icons on a light color (Android 6 and later). */
    protected void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            getWindow().getDecorView().setSystemUiVisibility(ColorUtils.calculateLuminance(color) >= 0.5
                    ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /** The status bar color a screen asks for; white unless the screen overrides it. */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * True while the activity is still usable (not finishing, not destroyed):
     * the screens call it to check that a late server reply may still show a toast or refresh
     * the token.
     */
    public boolean activityIsAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Whether Glide may load into views of this context (an activity that is not going away). */
    public boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public int dip2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
