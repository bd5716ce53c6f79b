/*
 * Hosts the login and registration screens. On creation it makes the status bar transparent, asks
 * for the phone-state permission, reads the saved language id, records the launch type and entry
 * flags from the intent, starts a looping background video and puts either the register fragment
 * or the login fragment into the container. Public getters expose the language id, agreement
 * checkbox state, launch type and entry flags to other classes. After a login, requestData fetches
 * the user profile, stores the name and avatar status, then opens a follow-up screen or finishes
 * according to the launch type. Progress dialogs are shown and dismissed through runOnUiThread, so
 * they can be called from any thread, including network callbacks.
 */
package com.solnelio.ui.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.logger.Logger;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.UserInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.my.InviteFriendActivity;
import com.solnelio.ui.my.MyCouponActivity;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.util.ClickSpanFormatUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.view.LoadingProgressDialog;
import com.solnelio.view.LoginBgVideoView;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class LoginandRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These two values are the fragment tags used to find the login and register fragments, and
     * REGISTER is also compared with the intent's action extra.
     */
    private static final String LOGIN = "login_page";
    private static final String REGISTER = "register";
    private CheckBox cbAgree;
    private LoginBgVideoView mVideoView;
    private TextView tvAgreement;
    private ImageView ivLoginWeibo;
    private SystemBarTintManager tintManager;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Read from the "language_choice" preferences under "id", defaulting to 0. A value of 3 makes
     * the request builders add lang=en.
     */
    private int LanuageId;
    protected DataManager dataManager;
    /**
     * Static, so every instance shares it; it holds the last profile parsed by requestData.
     */
    private static UserInfoBean userinfo;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Launch type from the "type" extra, defaulting to 0. requestData switches on it to pick where
     * to go after the profile loads.
     */
    private int type;
    private String TAG="LoginandRegisterActivity";

    public boolean isFromHandpick() {
        return isFromHandpick;
    }

    /**
     * Set from the "isFromHandPick" extra. When it is true and the type is 0, a successful profile
     * fetch also opens InviteFriendActivity.
     */
    private boolean isFromHandpick=false;


    private AuthInfo                mAuthInfo;
    //微博的AccessToken类
    private Oauth2AccessToken       mAccessToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the status bar settings are in place
        // before the layout is inflated.
        setStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginand_register);
        cbAgree = (CheckBox) findViewById(R.id.cb_agreement);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        // Runs on every creation. It only shows a dialog when the permission is not yet granted.
        RequestPhoneStatePermission();
        SharedPreferences preferences = getSharedPreferences("language_choice", MODE_PRIVATE);
        LanuageId = preferences.getInt("id", 0);
        dataManager = DataManager.getInstance(this);
        Intent intent = getIntent();
        type=intent.getIntExtra("type",0);
        // Copies the type into a global, so other code can read it without this activity.
        Constants.LOGIN_TYPE=type;
        String action = intent.getStringExtra("action");
        fromVillaDetail = intent.getBooleanExtra("from_villa_detail", false);
        isFromHandpick=intent.getBooleanExtra("isFromHandPick",false);

        initVideoBg();
        // The register branch looks up both fragments by tag first. It reuses an existing register
        // fragment instead of adding a second one and hides the login fragment if one is present.
        if (!TextUtils.isEmpty(action) && REGISTER.endsWith(action)) {//来自注册
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment loginFragment = getSupportFragmentManager().findFragmentByTag(LOGIN);
            Fragment registerFragment = getSupportFragmentManager().findFragmentByTag(REGISTER);
            if (registerFragment != null) {
                fragmentTransaction.show(registerFragment);
            } else {
                fragmentTransaction.add(R.id.fragmentcontainer, new RegisterFragmentNew(), REGISTER);
            }
            if (loginFragment != null) {
                fragmentTransaction.hide(loginFragment);
            }
            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // was already saved.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // Any other action, including none, shows the login fragment.
            initData();
        }

        String tip = getString(R.string.agree_agreement_content_tip);

        // The two bracketed agreement titles are passed with the tip text and the primary colour
        // to build the styled agreement text.
        ArrayList<String> textList = new ArrayList<>();
        textList.add("《用户协议》");
        textList.add("《隐私政策》");
        tvAgreement.setText(ClickSpanFormatUtil.setSpanColorStr(this, tip, textList, getResources().getColor(R.color.colorPrimary)));
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * On 4.4 and later it first requests a translucent status bar. The tint manager then paints it
     * with the transparent colour at alpha 0.
     */
    private void setStatusBar() {
        //判定安卓版本是不是4.4起始
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);//通知栏所需颜色
        tintManager.setStatusBarAlpha(0);
    }

    public int getLanuageId() {
        return LanuageId;
    }

    /**
     * Reads the checkbox live each time. cbAgree is only assigned in onCreate, so calling this
     * earlier throws a NullPointerException.
     */
    public boolean isAgreeChecked() {
        return cbAgree.isChecked();
    }

    /**
     * replace removes whatever fragments are in the container before adding a fresh LoginFragment.
     */
    public void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentcontainer, new LoginFragment(), LOGIN).commitAllowingStateLoss();
    }

    /**
     * Below API 23 nothing is requested, because permissions are granted at install time there.
     */
    public void RequestPhoneStatePermission() {
        Logger.d("======权限申请====READ_PHONE_STATE======");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            if (XXPermissions.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
                Logger.e("已经获取到权限，不需要再次申请了");
            } else {
                //没有授权过弹出授权弹窗
                Logger.e("没有获取到权限，需要申请");
                //手机相关权限许可弹窗
                showPhoneStatePermissionDialog();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. The positive button starts
     * the runtime request, and if not every requested permission is granted the reject dialog
     * follows. The negative button goes straight to the reject dialog.
     */
    private void showPhoneStatePermissionDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(false)//不可以取消，就是不能按返回键取消，也就是不能取消弹框，一定要选择一个按钮
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.permission_phone_state_content)  //提示消息
                .setPositiveButton(R.string.to_setting, new DialogInterface.OnClickListener() {  //确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XXPermissions.with(LoginandRegisterActivity.this)
                                .permission(Manifest.permission.READ_PHONE_STATE)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            Logger.e("获取权限成功");
                                        } else {
                                            showPhoneStateRejectDialog();
                                        }
                                    }

                                });
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {  //取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPhoneStateRejectDialog();
                    }
                })
                .show();   //显示
    }

    /**
     * The positive button of this dialog opens the system page for this app, where the permission
     * can be granted by hand.
     */
    private void showPhoneStateRejectDialog() {
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("获取手机状态是必要的权限，如不授予该权限将无法正常使用哦。请放心，我们保证权限仅用于必要的功能。")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {//设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //进入设置系统应用权限界面
                        Logger.e("跳转到设置界面: ");
                        startActivity(getAppDetailSettingIntent());
                    }
                })
                .show();
    }

    /**
     * On API 9 and later it uses the application-details settings action with a "package:" URI for
     * this app. The older branch targets the settings app's installed-app screen by class name and
     * passes the package name as an extra. NEW_TASK is added to every intent built here.
     */
    private Intent getAppDetailSettingIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return intent;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Plays the raw resource login_bg through an android.resource URI. Playback starts in
     * onPrepared because the player cannot start before it is prepared, and looping is switched on
     * there too.
     */
    private void initVideoBg() {
        mVideoView = (LoginBgVideoView) findViewById(R.id.video_view);
        /**
         * 设置视频路径
         */
        mVideoView.setVideoPath("android.resource://" + getPackageName() + "/" + "raw/login_bg");
        /**
         * 开始播放视频
         */
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
    }

    /**
     * Set from the "from_villa_detail" extra. When it is true and the type is 0, RESULT_OK is set
     * before the activity finishes.
     */
    private boolean fromVillaDetail = false;

    public boolean isFromVillaDetail() {
        return fromVillaDetail;
    }


    public int getType(){
        return  type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page and session timing; each call here is matched by an end call in onPause.
        MobclickAgent.onPageStart("LoginAndRegisterActivity");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the background video while the screen is not in the foreground.
        mVideoView.pause();
        MobclickAgent.onPageEnd("LoginAndRegisterActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 显示进度条
     */
    @Override
    public void showLoadingDialog() {
        // Each call creates a new dialog and stores it in the field that cancelProgressDialog
        // reads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgressDialog = new LoadingProgressDialog(LoginandRegisterActivity.this);
                loadingProgressDialog.show();
            }
        });

    }
    /**
     * 关闭进度条的方法
     */
    @Override
    public void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a cancel that comes before any dialog was shown.
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });

    }


    //登录之后获取个人信息
    public void requestData() {
        // Posts the stored token from temp data in a form map, then handles the response. If the
        // code equals Constants.SUCCEED, it saves the profile and routes by getType(); any other
        // code does nothing beyond closing the dialog.
        FormBody.Builder formBody = new FormBody.Builder();
        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(dataManager.readTempData("token"))) {
            formBody.add("token", dataManager.readTempData("token"));
        }

        // The map is the body actually passed to formMap, and the token is put into it whatever
        // its value.
        map.put("token", dataManager.readTempData("token"));

        if (LanuageId == 3) {
            formBody.add("lang", "en");
        }

        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.app-backend.example/user_info").execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                // The dialog is closed first, on both the success and the error path.
                cancelProgressDialog();
                JSONObject jsonObjectMine = JSON.parseObject(result);
                if (jsonObjectMine.getInteger("code") == Constants.SUCCEED) {

                    if (!TextUtils.isEmpty(jsonObjectMine.getString("data"))) {
                        // The "data" string is parsed into UserInfoBean. Its username is saved as
                        // "name", and "is_avatar_setted" is true only when the header image string
                        // is non-empty.
                        userinfo = JSON.parseObject(jsonObjectMine.getString("data"), UserInfoBean.class);
                        dataManager.saveTempData("name", userinfo.getUsername());
                        if(!TextUtils.isEmpty(userinfo.getHeaderimg())){
                            dataManager.saveBooleanTempData("is_avatar_setted",true);
                        }else{
                            dataManager.saveBooleanTempData("is_avatar_setted",false);
                        }

                    }
                    LogUtil.d("=====登录类型=="+getType());
                    // Routing by type: 0 broadcasts a dynamic refresh, may set RESULT_OK and open
                    // the invite screen, then finishes; 1 opens orders; 2 opens coupons; 3 opens
                    // invite friends; 5 broadcasts the refresh; 6 only sets RESULT_OK. For
                    // example, type 2 starts MyCouponActivity and finishes. A type with no case,
                    // such as 4, leaves this activity open.
                    switch (getType()) {
                        case 0:
                            // The "com.solnelio.dynamic_refresh" broadcast lets any registered
                            // receiver reload its data after login.
                            Intent intent1 = new Intent("com.solnelio.dynamic_refresh");
                            sendBroadcast(intent1);
                            if (isFromVillaDetail()) {
                                LoginandRegisterActivity.this.setResult(RESULT_OK);

                            }
                            if (isFromHandpick) {
                                startActivity(new Intent(LoginandRegisterActivity.this,InviteFriendActivity.class));
                            }
                            finish();
                            break;
                        case 1:
                            startActivity(new Intent(LoginandRegisterActivity.this, MyOrderListActivity.class));
                            finish();
                            break;
                        case 2:
                            startActivity(new Intent(LoginandRegisterActivity.this, MyCouponActivity.class));
                            finish();
                            break;
                        case 3:
                            startActivity(new Intent(LoginandRegisterActivity.this, InviteFriendActivity.class));
                            finish();
                            break;
                        case 6:
                            LoginandRegisterActivity.this.setResult(RESULT_OK);
                            finish();
                            break;
                        case 5:
                            Intent intent = new Intent("com.solnelio.dynamic_refresh");
                            sendBroadcast(intent);
                            finish();
                            break;
                    }

                }

            }

            @Override
            public void onError(String errorCode) {
                // After the dialog is closed, error handling is passed on to the base listener.
                cancelProgressDialog();

                super.onError(errorCode);
            }
        });
    }

    /**
     * Uploads the stored device token with os "2". The request is tagged with TAG, and only the
     * base listener handles the result.
     */
    public  void upLoadLoginedDeviceToken() {
        String deviceToken= dataManager.readTempData("deviceToken");
        FormBody.Builder formBody=new FormBody.Builder().
                add("device_token",deviceToken).
                add("os","2");
        if (LanuageId == 3) {
            formBody.add("lang", "en");
        }
        Map<String,Object> map=new HashMap<>();
        // The map, not the form builder, is what formMap sends; it carries the same two fields.
        map.put("device_token",deviceToken);
        map.put("os","2");
        Logger.d("====s上传devicetoken======"+map.toString());
        OkHttpUtils.getInstance().post().setUrl("https://api.app-backend.example/update_device_token").
                formMap(map).setTAG(TAG).execute(new OkHttpListener() {
            @Override
            public void onError(String errorCode) {
                super.onError(errorCode);

            }

            @Override
            public void onResponseJson(JsonObject result) {
                super.onResponseJson(result);

            }
        });
    }

}
