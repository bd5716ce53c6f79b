/*
 * Loads the signed-in user's profile, lets each field be edited in a separate input screen,
 * uploads a new avatar, and logs out. userInfo is the screen's only copy of the profile. It stays
 * null until the first load succeeds. Returned edits are written into it, and updateUserInfo then
 * sends the whole object. Every answer except logout goes through handleCode, which turns the
 * server code into a success flag and deals with an expired login.
 */
package com.solnelio.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.UserInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.Base64Util;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料：显示并修改头像、姓名、手机号、邮箱和邮寄地址，退出登录。
 * Name, phone and e-mail are typed in InputActivity, the address in InputAlwaysAddress; every
 * change is saved with user_update and shown from the server's answer. A new avatar is uploaded
 * with headupload, and the Me tab downloads it again (its cached avatar file is cleared).
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes; onActivityResult uses them to route the returned text to the right field.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_PHONE = 2;
    private static final int REQUEST_EMAIL = 3;
    private static final int REQUEST_ADDRESS = 4;
    private static final int REQUEST_AVATAR = 5;
    /** Longest side of an uploaded avatar, in pixels. */
    private static final int AVATAR_SIZE = 400;

    private ImageView ivAvatar;
    private TextView tvName, tvPhone, tvEmail, tvAddress;
    /**
     * Null until USER_INFO answers with data; onClick and onActivityResult both refuse edits while
     * it is null.
     */
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        initMyInfoTitle();
        tvMyinfoTitle.setText(R.string.Modify_data);
        ivAvatar = (ImageView) findViewById(R.id.iv_myinfo_avatar);
        tvName = (TextView) findViewById(R.id.tv_myinfo_name);
        tvPhone = (TextView) findViewById(R.id.tv_myinfo_phone);
        tvEmail = (TextView) findViewById(R.id.tv_myinfo_email);
        tvAddress = (TextView) findViewById(R.id.tv_myinfo_address);
        findViewById(R.id.layout_myinfo_avatar).setOnClickListener(this);
        findViewById(R.id.layout_myinfo_name).setOnClickListener(this);
        findViewById(R.id.layout_myinfo_phone).setOnClickListener(this);
        findViewById(R.id.layout_myinfo_email).setOnClickListener(this);
        findViewById(R.id.layout_myinfo_address).setOnClickListener(this);
        findViewById(R.id.btn_myinfo_logout).setOnClickListener(this);
        // The form stays empty unless this request succeeds.
        requestUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Nothing can be edited until the profile has loaded, so a save never blanks the other
        // fields.
        if (userInfo == null && v.getId() != R.id.btn_myinfo_logout) {
            return;
        }
        // Logout passes the null check above, so it still works when the profile never loaded.
        switch (v.getId()) {
            case R.id.layout_myinfo_avatar:
                // The picker's answer comes back under REQUEST_AVATAR, with a content Uri in
                // data.getData().
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_AVATAR);
                break;
            case R.id.layout_myinfo_name:
                openInput("name", REQUEST_NAME);
                break;
            case R.id.layout_myinfo_phone:
                openInput("phone", REQUEST_PHONE);
                break;
            case R.id.layout_myinfo_email:
                openInput("email", REQUEST_EMAIL);
                break;
            case R.id.layout_myinfo_address:
                startActivityForResult(new Intent(this, InputAlwaysAddress.class), REQUEST_ADDRESS);
                break;
            case R.id.btn_myinfo_logout:
                askLoginOut();
                break;
        }
    }

    /**
     * The inputType extra tells InputActivity which field is typed; the text comes back in the
     * inputText extra.
     */
    private void openInput(String inputType, int requestCode) {
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("inputType", inputType);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens, missing data and results that arrive before the profile has loaded
        // are all dropped, so no partial profile is ever sent.
        if (resultCode != RESULT_OK || data == null || userInfo == null) {
            return;
        }
        // Read for every request code; the avatar case ignores it and uses the Uri instead.
        String inputText = data.getStringExtra("inputText");
        switch (requestCode) {
            case REQUEST_NAME:
                userInfo.setName(inputText);
                updateUserInfo();
                break;
            case REQUEST_PHONE:
                // An invalid phone or e-mail returns before the field is set, so userInfo keeps
                // the old value and nothing is sent.
                if (!dataManager.isMobileNO(inputText)) {
                    dataManager.showToast(getString(R.string.The_mobile));
                    return;
                }
                userInfo.setPhone(inputText);
                updateUserInfo();
                break;
            case REQUEST_EMAIL:
                if (!dataManager.isEmail(inputText)) {
                    dataManager.showToast(getString(R.string.The_email));
                    return;
                }
                userInfo.setEmail(inputText);
                updateUserInfo();
                break;
            case REQUEST_ADDRESS:
                // The address screen returns province, city and area as separate extras and the
                // street line in inputText; all four are set before a single save.
                userInfo.setPost_province(data.getStringExtra("postProvince"));
                userInfo.setPost_city(data.getStringExtra("postCity"));
                userInfo.setPost_area(data.getStringExtra("postArea"));
                userInfo.setUser_address(inputText);
                updateUserInfo();
                break;
            case REQUEST_AVATAR:
                if (data.getData() != null) {
                    try {
                        // The full-size bitmap is decoded and then shrunk; an IOException is only
                        // logged, and nothing is uploaded.
                        Bitmap picked = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                        uploadAvatar(scaleAvatar(picked));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private Map<String, Object> tokenParams() {
        Map<String, Object> map = new HashMap<>();
        // Read from stored data on each call rather than kept in a field.
        map.put("token", dataManager.readTempData("token"));
        return map;
    }

    /** Loads the profile and shows it. */
    private void requestUserInfo() {
        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl(Urls.USER_INFO).formMap(tokenParams()).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                JSONObject jb = JSON.parseObject(response);
                // A success with empty data leaves userInfo and the screen unchanged.
                if (handleCode(jb) && !TextUtils.isEmpty(jb.getString("data"))) {
                    userInfo = JSON.parseObject(jb.getString("data"), UserInfoBean.class);
                    showUserInfo();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    /** Saves the whole profile as it now stands. */
    private void updateUserInfo() {
        // Every field goes out on each save; the fields not edited carry the values last loaded
        // from the server.
        Map<String, Object> map = tokenParams();
        map.put("name", userInfo.getName());
        map.put("phone", userInfo.getPhone());
        map.put("email", userInfo.getEmail());
        map.put("post_province", userInfo.getPost_province());
        map.put("post_city", userInfo.getPost_city());
        map.put("post_area", userInfo.getPost_area());
        map.put("user_address", userInfo.getUser_address());
        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl(Urls.user_update).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                if (handleCode(JSON.parseObject(response))) {
                    dataManager.showToast(getString(R.string.Successful_modification));
                    // The stored name changes only when the new name is non-empty, so an empty
                    // name leaves the stored one as it was.
                    if (!TextUtils.isEmpty(userInfo.getName())) {
                        dataManager.saveTempData("name", userInfo.getName());
                    }
                }
                // Shows what the server holds, whether or not the change was taken.
                requestUserInfo();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                // A failed save reloads too, so the unsaved edit in userInfo is replaced if that
                // load succeeds.
                requestUserInfo();
            }
        });
    }

    private void uploadAvatar(final Bitmap bitmap) {
        Map<String, Object> map = tokenParams();
        map.put("type", "jpg");
        // Base64Util turns the scaled bitmap into a string for the head form field.
        map.put("head", Base64Util.convertImageToString(bitmap));
        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl(Urls.UPLOAD_AVATAR).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                if (handleCode(JSON.parseObject(response))) {
                    // The local bitmap is shown at once instead of reloading the profile.
                    ivAvatar.setImageBitmap(bitmap);
                    // The Me tab shows a cached avatar file; clearing it makes it fetch the new one.
                    dataManager.saveTempData("avatar_file", "");
                    dataManager.saveBooleanTempData("is_avatar_setted", true);
                    dataManager.showToast(getString(R.string.success_updata));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    /**
     * True on SUCCEED. NEED_LOGIN asks for a new token and any other code shows the server's
     * message, while the screen is still in use.
     */
    private boolean handleCode(JSONObject jb) {
        int code = jb.getIntValue("code");
        if (code == Constants.SUCCEED) {
            return true;
        }
        // Nothing is shown or refreshed once the activity is gone, but false is still returned so
        // callers skip their success path.
        if (activityIsAlive(this)) {
            if (code == Constants.NEED_LOGIN) {
                refreshToken();
            } else {
                dataManager.showToast(jb.getString("msg"));
            }
        }
        return false;
    }

    private void showUserInfo() {
        tvName.setText(userInfo.getName());
        tvPhone.setText(userInfo.getPhone());
        tvEmail.setText(userInfo.getEmail());
        // Non-empty parts are joined by single spaces. For example, province "A", an empty city,
        // area "C" and address "D" show as "A C D".
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{userInfo.getPost_province(), userInfo.getPost_city(),
                userInfo.getPost_area(), userInfo.getUser_address()}) {
            if (!TextUtils.isEmpty(part)) {
                if (address.length() > 0) {
                    address.append(' ');
                }
                address.append(part);
            }
        }
        tvAddress.setText(address.toString());
        // A missing headerimg leaves whatever image is already showing.
        if (!TextUtils.isEmpty(userInfo.getHeaderimg()) && isValidContextForGlide(this)) {
            Glide.with(this).load(userInfo.getHeaderimg()).placeholder(R.drawable.vector_smart)
                    .dontAnimate().into(ivAvatar);
        }
    }

    private static Bitmap scaleAvatar(Bitmap bitmap) {
        // A 1200×800 image gives a scale of 400/1200 ≈ 0.333 and becomes 400×267. A 300×200 image
        // is returned unchanged, because images are never enlarged.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= AVATAR_SIZE) {
            return bitmap;
        }
        float scale = AVATAR_SIZE / (float) longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    private void askLoginOut() {
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.Are_you_sure_you_want_to_quit)
                .setNegativeButton(R.string.remove, null)
                .setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loginOut();
                    }
                })
                .show();
    }

    /** Logs out on the server; the stored session is cleared only when the server agrees. */
    private void loginOut() {
        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl(Urls.LOGIN_OUT).formMap(tokenParams()).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                JSONObject jb = JSON.parseObject(response);
                // Unlike handleCode, NEED_LOGIN is not treated specially here; every non-success
                // code shows msg.
                if (jb.getIntValue("code") == Constants.SUCCEED) {
                    dataManager.showToast(getString(R.string.Exit_success));
                    dataManager.saveTempData("token", "");
                    dataManager.saveTempData("sessionId", "");
                    dataManager.saveTempData("username", "");
                    dataManager.saveTempData("password", "");
                    dataManager.saveTempData("refresh_token", "");
                    dataManager.saveTempData("avatar_file", "");
                    // The in-memory Constants copies are blanked along with the stored values, so
                    // neither keeps the old session.
                    Constants.SESSION_ID = "";
                    Constants.TOKEN = "";
                    Constants.NICK_NAME = "";
                    // Screens listening for this action reload now that the user is logged out.
                    sendBroadcast(new Intent("com.solnelio.dynamic_refresh"));
                    // The broadcast goes out before the screen closes.
                    finish();
                } else if (activityIsAlive(MyInfoActivity.this)) {
                    dataManager.showToast(jb.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A network failure leaves the user logged in on this device.
                cancelProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyInfoActivity");
        MobclickAgent.onPause(this);
    }
}
