/*
 * Signs the user in through the Sina platform with the Umeng share library, then registers that
 * sign-in with the app's own server. onCreate starts platform authorization. umAuthListener's
 * onComplete passes the access token and uid to upWBInfo, which posts them to the third-party
 * login endpoint. The cookie from that response becomes the global session. A success code stores
 * the profile in DataManager and Constants, then requestData fetches full user info and
 * upLoadLoginedDeviceToken sends the device token. Activity results and saved state are also
 * forwarded to UMShareAPI.
 */
package com.solnelio.ui.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.UserInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;

public class LoginWeiboActivity extends BaseActivity {

    protected DataManager dataManager;
    private String TAG = "LoginWeiboActivity";
    /**
     * Language choice loaded by read(); 3 is the only value checked, and it adds lang=en to the
     * device-token form builder.
     */
    private int languageid;
    /**
     * Shown by onStart, and closed by each of onComplete, onError and onCancel.
     */
    private ProgressDialog dialog;
    private String sessionId;
    /**
     * Static, so the last parsed profile is shared by every instance of this activity and outlives
     * it.
     */
    private static UserInfoBean userinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any network work so that languageid is already set when the device token is
        // uploaded.
        read();
        setContentView(R.layout.activity_login_weibo);
        Toolbar tl = (Toolbar) findViewById(R.id.toolbar);
        tl.setTitle("");
        setSupportActionBar(tl);

        dataManager = DataManager.getInstance(this);
        dialog = new ProgressDialog(LoginWeiboActivity.this);
        UMShareConfig umShareConfig = new UMShareConfig();
        // Asks the library to authorize before it returns user info, so the getPlatformInfo call
        // below starts the full sign-in flow.
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(umShareConfig);
        // Everything after this point happens inside umAuthListener's callbacks, not in onCreate.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);


    }

    /**
     * Only onComplete continues the login; onCancel ends the activity, while onError closes the
     * dialog and leaves the activity open.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.d("=======onStart===");
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            LogUtil.d("=======onComplete===" + data.keySet());

            // The token and uid are read from the platform's result map by the keys "accessToken"
            // and "id"; a missing key gives null, which is passed on unchanged.
            String uAcesstoken = data.get("accessToken");
            String uid = data.get("id");
            LogUtil.d("======微博获取信息===" + uid);
            upWBInfo(uAcesstoken, uid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.d("=======onError===");
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            LogUtil.d("==========onCancel");
            // isDestroyed exists only from API 17, so older devices show no cancel toast, and
            // newer ones show it only while the activity is alive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed()) {
                    Toast.makeText(LoginWeiboActivity.this, getString(R.string.accdrit_cancel), 1).show();
                }
            }
            finish();
        }
    };

    /**
     * Posts the platform token, the uid and type "wb" as a form, sending the current
     * Constants.SESSION_ID with the request.
     */
    private void upWBInfo(String uAcesstoken, String uid) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("wb_access_token", uAcesstoken);
        map.put("wb_uid", uid);
        map.put("type", "wb");
        OkHttpUtils.getInstance().post()
                .formMap(map)
                .setUrl("https://api.solnelio.com/user_login_other")
                .setSessionId(Constants.SESSION_ID)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponseHeader(Headers headers) {
                        super.onResponseHeader(headers);
                        // The Set-Cookie value is stored under "sessionId" in DataManager and in
                        // both Constants fields, so the SMS screen and any code reading those
                        // constants use the new session.
                        sessionId = headers.get("Set-Cookie");
                        dataManager.saveTempData("sessionId", sessionId);
                        Constants.cookieType = sessionId;
                        Constants.SESSION_ID = sessionId;
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        // The loading dialog closes on every parsed response, whatever its code.
                        cancelProgressDialog();
                        LogUtil.d("=====微博登录=");
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        // The token must be saved under "token" before requestData runs, because
                        // requestData reads it back from DataManager rather than taking it from
                        // this response.
                        if (code == Constants.SUCCEED) {
                            JSONObject objectdata = object.getJSONObject("data");
                            String id = objectdata.getString("id");
                            String name = objectdata.getString("name");
                            String phone = objectdata.getString("phone");
                            String email = objectdata.getString("email");
                            String birthday = objectdata.getString("birthday");
                            String sex = objectdata.getString("sex");
                            String token = objectdata.getString("token");
                            String refresh_token = objectdata.getString("refresh_token");
                            String gettime = objectdata.getString("time");
                            String imid = objectdata.getString("imid");
                            String nickname = objectdata.getString("nickname");
                            String openimuid = objectdata.getString("openimuid");
                            String openimpassword = objectdata.getString("openimpassword");

                            String headImg = objectdata.getString("default_headerimg");
                            dataManager.saveTempData("default_headerimg", headImg);

                            String openImUid = dataManager.readTempData("openImUid");
                            String openImPW = dataManager.readTempData("openImPW");


                            Constants.HEAD_IMG_URL = headImg;
                            Constants.SELF_ID = id;
                            Constants.SELF_NICK_NAME = nickname;
                            dataManager.saveTempData("imid", imid);
                            dataManager.saveTempData("nickName", nickname);
                            dataManager.saveTempData("id", id);
                            dataManager.saveTempData("name", name);
                            dataManager.saveTempData("phone", phone);
                            dataManager.saveTempData("sex", sex);
                            dataManager.saveTempData("token", token);
                            dataManager.saveTempData("refresh_token", refresh_token);
                            dataManager.saveTempData("email", email);
                            dataManager.saveTempData("brithday", birthday);
                            dataManager.saveTempData("time", gettime);
                            // Records when these values were saved, as epoch milliseconds in
                            // string form.
                            dataManager.saveTempData("currentTime", System.currentTimeMillis() + "");
                            Constants.TOKEN = token;
                            Constants.NICK_NAME = nickname;
                            requestData();

                            upLoadLoginedDeviceToken();
                        } else if (code == 2) {
                            JSONObject objectdata = object.getJSONObject("data");
                            String headerimgurl = objectdata.getString("headerimg_url");
                            String nicknameother = objectdata.getString("nickname_other");
                            Intent intent = new Intent(LoginWeiboActivity.this, LoginSmsActivity.class);
                            intent.putExtra("sessionId", sessionId);
                            intent.putExtra("headerimg", headerimgurl);
                            intent.putExtra("nickname", nicknameother);
                            intent.putExtra("type", "wb");
                            startActivity(intent);
                            LoginWeiboActivity.this.finish();

                        }
                    }

                    // Request failures close the dialog and show a failure toast only on API 17+
                    // while alive; the activity stays open.
                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        cancelProgressDialog();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!isDestroyed()) {
                                Toast.makeText(LoginWeiboActivity.this, getString(R.string.failtologinbyweibo), 1).show();
                            }
                        }
                    }
                });
    }

    /**
     * Defaults to 0 when no language has been stored under "id".
     */
    private void read() {
        SharedPreferences sp = getSharedPreferences("language_choice",
                Activity.MODE_PRIVATE);
        languageid = sp.getInt("id", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI as well, so the library also receives this result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //友盟
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Reads the device token saved earlier under "deviceToken" and posts it with os "2".
     */
    private void upLoadLoginedDeviceToken() {
        String device_token = dataManager.readTempData("deviceToken");
        FormBody.Builder builder = new FormBody.Builder().add("device_token", device_token).add("os", "2");
        if (languageid == 3) {
            builder.add("lang", "en");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("device_token", device_token);
        map.put("os", "2");
        builder.build();

        // The request body comes from map; the listener only calls through to its base methods, so
        // the response changes nothing here.
        OkHttpUtils.getInstance().post().setUrl("https://api.solnelio.com/update_device_token").formMap(map).setTAG(TAG)
                .execute(new OkHttpListener() {
                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }

                    @Override
                    public void onResponseJson(JsonObject string) {
                        super.onResponseJson(string);
                    }
                });


    }

    /**
     * Fetches the full profile with the stored token, saves the username and whether an avatar
     * exists, then routes by Constants.LOGIN_TYPE.
     */
    private void requestData() {

        Map<String, Object> map = new HashMap<>();
        map.put("token", dataManager.readTempData("token"));
        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.solnelio.com/user_info").execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                JSONObject object = JSON.parseObject(response);
                int code = object.getInteger("code");
                if (code == Constants.SUCCEED) {
                    // An empty or missing data field skips the profile save, but the routing below
                    // still runs.
                    if (!TextUtils.isEmpty(object.getString("data"))) {
                        userinfo = JSON.parseObject(object.getString("data"), UserInfoBean.class);
                        dataManager.saveTempData("name", userinfo.getUsername());
                        // is_avatar_setted is true only for a non-empty header image URL; null or
                        // "" gives false.
                        if (TextUtils.isEmpty(userinfo.getHeaderimg())) {
                            dataManager.saveBooleanTempData("is_avatar_setted", false);
                        } else {
                            dataManager.saveBooleanTempData("is_avatar_setted", true);
                        }
                    }

                    // Types 0 and 5 broadcast com.solnelio.dynamic_refresh and close; 1, 2 and 3
                    // open the order list, coupon or invite screen and close; any other value
                    // leaves this activity open.
                    switch (Constants.LOGIN_TYPE) {
                        case 5:
                            Intent intent = new Intent("com.solnelio.dynamic_refresh");
                            sendBroadcast(intent);
                            finish();
                            break;
                        case 0:
                            intent = new Intent("com.solnelio.dynamic_refresh");
                            sendBroadcast(intent);
                            finish();
                            break;
                        case 1:
                            openActivity(MyOrderListActivity.class);
                            finish();
                            break;
                        case 2:
                            openActivity(MyCouponActivity.class);
                            finish();
                            break;
                        case 3:
                            openActivity(InviteFriendActivity.class);
                            finish();
                            break;
                    }

                }

            }


            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);

            }
        });
    }

    protected void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * Extras are copied only when a bundle is given; the one-argument form passes null, so no
     * extras are added.
     */
    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("LoginWeiboActivity"); //统计页面
        // Page-start and resume tracking here pair with the page-end and pause calls in onPause.
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("LoginWeiboActivity"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
