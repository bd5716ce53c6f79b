/*
 * Shows the account tab: a title, a round avatar and menu rows whose clicks depend on whether a
 * login token is stored in dataManager. Each resume rereads the token and name, then shows the
 * avatar from a locally saved image file, or fetches the user record from the server, downloads
 * its header image and saves it as a JPEG whose name is stored. Setting an avatar goes through a
 * picker dialog, then the gallery or camera, then CropActivity, then an upload and a fresh
 * download. A broadcast receiver registered in initView and unregistered in onDestroyView lets
 * other screens open the same picker. Logging out clears local data and posts to the server.
 */
package com.solnelio.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solnelio.R;
import com.solnelio.common.ApiHost;
import com.solnelio.common.Constants;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.UserInfoBean;
import com.solnelio.ui.AboutUsActivity;
import com.solnelio.ui.CropActivity;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.my.InviteFriendActivity;
import com.solnelio.ui.my.MyInfoActivity;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.ui.my.MyScoreActivity;
import com.solnelio.ui.my.SeetingActivity;
import com.solnelio.util.Base64Util;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = "SolneLio MyInfoFragment";
    private View mainView;
    private RelativeLayout loginLayout;
    private RelativeLayout integralLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout aboutmeLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout exitLayout;
    private RelativeLayout inviteFriendsLayout;
    private RelativeLayout dynamicsLayout;
    private TextView titleName;
    private CircleImageView loginAvatar;
    private Context mContext;
    private int year;
    private int month;
    private int day;
    /**
     * Filled by getCurrentTime on every resume; Calendar.MONTH is zero-based, so January gives 0
     * here.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Holds only a file name, resolved against the app's external Pictures directory by
     * getBitmapFromFile; an empty value means no avatar has been saved locally.
     */
    private String avatarFile;
    private Bitmap avatarBitmap;
    /**
     * Cached copy of the stored token, reread in initView and onResume and set to null on exit; an
     * empty or null value is treated as logged out by the avatar, login, score and order handlers.
     */
    private String token;
    /**
     * Static, so the last user record parsed by downLoadAvatar is shared by every instance of this
     * fragment.
     */
    private static UserInfoBean userinfo;

    /**
     * The three request codes let onActivityResult tell results apart; gallery and camera results
     * both lead on to a crop request.
     */
    private static final int LOCAL_REQUEST = 1001;
    private static final int CAMERA_REQUEST = 1002;
    private static final int CROP_REQUEST = 1003;
    private MyInfoReceiver myInfoReceiver;
    /**
     * Set when the camera option is chosen and read back when CAMERA_REQUEST returns, because the
     * camera writes to the EXTRA_OUTPUT location rather than returning the image in the result
     * intent.
     */
    File photoFile;
    private ImageView registerImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_myinfo, null, false);
        initView(mainView);
        return mainView;
    }

    private void initView(View view) {
        loginLayout = (RelativeLayout) view.findViewById(R.id.login_layout);
        integralLayout = (RelativeLayout) view.findViewById(R.id.integral_layout);
        orderLayout = (RelativeLayout) view.findViewById(R.id.order_layout);
        aboutmeLayout = (RelativeLayout) view.findViewById(R.id.aboutme_layout);
        phoneLayout = (RelativeLayout) view.findViewById(R.id.phone_layout);
        settingLayout = (RelativeLayout) view.findViewById(R.id.setting_layout);
        exitLayout = (RelativeLayout) view.findViewById(R.id.exit_layout);
        inviteFriendsLayout = (RelativeLayout) view.findViewById(R.id.invite_friends_layout);
        titleName = (TextView) view.findViewById(R.id.title_name);
        dynamicsLayout = (RelativeLayout) view.findViewById(R.id.dynamics_layout);
        loginAvatar = (CircleImageView) view.findViewById(R.id.login_avatar);
        loginAvatar.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        aboutmeLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        inviteFriendsLayout.setOnClickListener(this);
        dynamicsLayout.setOnClickListener(this);
        // Read once here; onResume reads it again before it is used.
        avatarFile = dataManager.readTempData("avatar_file");

        token = dataManager.readTempData("token");
        myInfoReceiver = new MyInfoReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solnelio.setavatar");
        // Registered on the activity, so it must be matched by the unregister in onDestroyView;
        // since initView runs on every onCreateView, each new view registers its own receiver and
        // each destroyed view removes one.
        getActivity().registerReceiver(myInfoReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getCurrentTime();
        Log.e(TAG, "onResume");
        token = dataManager.readTempData("token");
        // Logged out: the title shows the login text and the exit row is hidden; INVISIBLE keeps
        // the row's space in the layout.
        if (TextUtils.isEmpty(token)) {
            titleName.setText("登录");
            exitLayout.setVisibility(View.INVISIBLE);
        } else {
            // Logged in: show the stored name, or a generic account title when none is stored.
            String name = dataManager.readTempData("name");
            if (!TextUtils.isEmpty(name)) {
                titleName.setText(name);
            } else {
                titleName.setText("我的账户");
            }
            exitLayout.setVisibility(View.VISIBLE);
        }
        avatarFile = dataManager.readTempData("avatar_file");
        // A saved file name wins over the network, so the avatar is shown and marked as set
        // without a request; otherwise a logged-in user triggers downLoadAvatar, which saves a
        // file so later resumes take this branch.
        if (!TextUtils.isEmpty(avatarFile)) {
            Log.e(TAG, "filename=" + avatarFile);
            avatarBitmap = getBitmapFromFile(avatarFile);
            loginAvatar.setImageBitmap(avatarBitmap);
            dataManager.saveBooleanTempData("is_avatar_setted", true);
        } else {
            if (!TextUtils.isEmpty(token)) {
                downLoadAvatar();
            }
        }
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in initView.
        getActivity().unregisterReceiver(myInfoReceiver);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the dial intent in onClick.
        mContext = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode=" + requestCode + " resultCode=" + resultCode);
        // Built up front but only sent by the gallery and camera branches, each passing the picked
        // image Uri on to CropActivity.
        Intent cropIntent = new Intent(getActivity(), CropActivity.class);
        Uri uri;
        // Cancelled or failed results fall through and change nothing.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case LOCAL_REQUEST:
                    // The gallery returns the chosen image as a content Uri in the result intent.
                    if (data.getData() != null) {
                        cropIntent.setData(data.getData());
                        startActivityForResult(cropIntent, CROP_REQUEST);
                    }
                    break;
                case CAMERA_REQUEST:
                    // The camera result intent is not read; the Uri is rebuilt from photoFile,
                    // where the capture was written.
                    uri = Uri.fromFile(photoFile);
                    if (uri != null) {
                        cropIntent.setData(uri);
                        startActivityForResult(cropIntent, CROP_REQUEST);
                    }
                    break;
                case CROP_REQUEST:
                    // The crop screen returns the cropped image Uri; it is decoded, shown at once
                    // and uploaded, and an IOException leaves the old avatar in place and skips
                    // the upload.
                    if (data.getData() != null) {
                        try {
                            avatarBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                            loginAvatar.setImageBitmap(avatarBitmap);
                            uploadAvatar(avatarBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_avatar:
                // Only a logged-in user gets the picker; otherwise a Snackbar asks them to log in.
                if (!TextUtils.isEmpty(token)) {
                    AlertDialog.Builder imageDialog = new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog = imageDialog.setItems(new String[]{"在本地选择", "拍照上传"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent;
                            switch (which) {
                                // The index matches the order of the item array: 0 is the gallery,
                                // 1 is the camera.
                                case 0:
                                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("image/*");
                                    startActivityForResult(intent, LOCAL_REQUEST);
                                    break;
                                case 1:
                                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The capture goes to a timestamped file in the app's external
                                    // Pictures directory, which the CAMERA_REQUEST branch reads
                                    // back through photoFile.
                                    photoFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), getPhotoFileName());
                                    Uri uri = Uri.fromFile(photoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(intent, CAMERA_REQUEST);
                                    break;
                            }
                        }
                    }).create();
                    alertDialog.setTitle("设置头像");
                    alertDialog.show();

                } else {
                    Snackbar.make(mainView, R.string.please_login, Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;
            case R.id.login_layout:
                // The same row leads to login when logged out and to the profile screen when
                // logged in.
                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginandRegisterActivity.class);
                } else {
                    openActivity(MyInfoActivity.class);
                }

                break;
            case R.id.dynamics_layout:
                // Opens without a token check, passing the stored id, nickname and header image
                // and marking the view as the user's own.
                Intent dynamicsIntent = new Intent(getActivity(), UserDynamicsActivity.class);
                dynamicsIntent.putExtra("isSelf", true);
                dynamicsIntent.putExtra("userId", dataManager.readTempData("id"));
                dynamicsIntent.putExtra("nickName", dataManager.readTempData("nickName"));
                dynamicsIntent.putExtra("headImg", dataManager.readTempData("default_headerimg"));
                startActivity(dynamicsIntent);
                break;
            case R.id.integral_layout:
                if (!TextUtils.isEmpty(token)) {
                    openActivity(MyScoreActivity.class);
                } else {
                    Bundle scoreBundle = new Bundle();
                    // The type extra tells the login screen which row sent the user there: 2 from
                    // the score row, 1 from the order row.
                    scoreBundle.putInt("type", 2);
                    openActivity(LoginandRegisterActivity.class, scoreBundle);
                }
                break;
            case R.id.order_layout:
                if (!TextUtils.isEmpty(token)) {
                    openActivity(MyOrderListActivity.class);
                } else {
                    Bundle orderBundle = new Bundle();
                    orderBundle.putInt("type", 1);
                    openActivity(LoginandRegisterActivity.class, orderBundle);
                }
                break;
            case R.id.invite_friends_layout:
                Log.d(TAG, "invite friends");
                Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.aboutme_layout:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.phone_layout:
                Intent callIntent = new Intent();
                callIntent.setAction(Intent.ACTION_DIAL);//打开拨号界面
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                callIntent.setData(Uri.parse("tel:400-0000-000"));//Uri.parse(tel:号码)
                mContext.startActivity(callIntent);
                break;
            case R.id.setting_layout:
                openActivity(SeetingActivity.class);
                break;
            case R.id.exit_layout:
                // loginOut copies the token into its request parameters before clearData runs, so
                // this order keeps the token in the logout request; the local state is reset at
                // once without waiting for the reply.
                loginOut();
                exitLayout.setVisibility(View.INVISIBLE);
                dataManager.clearData();
                token = null;
                titleName.setText("登录");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the stored token, resets the saved avatar name and image locally,
     * then posts. A success code blanks the session keys and the matching Constants fields, opens
     * MainActivity and finishes; any other code shows the server's msg text as a toast.
     */
    private void loginOut() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token"))) {
            params.put("token", dataManager.readTempData("token"));
        }
        if (!TextUtils.isEmpty(dataManager.readTempData("avatar_file"))) {
            dataManager.saveTempData("avatar_file", "");
            loginAvatar.setImageResource(R.drawable.login);
        }
        VolleyUtil.getIntance().httpPost(getActivity(), "http://app.travel.example:8002/user_loginout", params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject response) {
                super.onResponseJson(response);
                int code = response.getIntValue("code");
                if (code == Constants.SUCCEED) {
                    dataManager.showToast("退出成功");
                    dataManager.saveTempData("token", "");
                    dataManager.saveTempData("sessionId", "");
                    dataManager.saveTempData("username", "");
                    dataManager.saveTempData("password", "");
                    Constants.SESSION_ID = "";
                    Constants.TOKEN = "";
                    openActivity(MainActivity.class);
                    finish();
                } else {
                    dataManager.showToast(response.getString("msg"));
                }
            }
        }, true);
    }

    /**
     * Updates only the current* fields; the year, month and day fields are not touched here.
     */
    private void getCurrentTime() {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        currentYear = ca.get(Calendar.YEAR); //获取年
        currentMonth = ca.get(Calendar.MONTH);//获取月份
        currentDay = ca.get(Calendar.DATE);//获取日
    }

    /**
     * Gives "IMG_" followed by the date and time down to seconds, plus ".jpg"; two calls within
     * the same second return the same name, so a later save overwrites the earlier file.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Looks in the same directory where downLoadAvatar writes, so a stored avatar_file name can be
     * found here; decodeFile returns null when the file cannot be decoded.
     */
    private Bitmap getBitmapFromFile(String filename) {
        Bitmap bitmap = null;
        File imageFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
        bitmap = BitmapFactory.decodeFile(imageFile.getPath());
        return bitmap;
    }

    /**
     * Sends the image type, token and Base64 text of the bitmap; any response re-runs
     * downLoadAvatar so the server's stored header image is downloaded and saved as the local
     * avatar file, while errors are only logged.
     */
    private void uploadAvatar(Bitmap bitmap) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "jpg");
        params.put("token", dataManager.readTempData("token"));
        params.put("head", Base64Util.convertImageToString(bitmap));
        VolleyUtil.getIntance().httpPost(getActivity(), "http://app.travel.example:8002/headupload", params, new HttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                downLoadAvatar();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Log.e(TAG, "upload avatar false " + error.toString());
            }
        }, true);
    }

    /**
     * Posts the same three form fields with OkHttp instead of Volley, building the address through
     * ApiHost.route, and re-fetches the avatar after any response.
     */
    private void uploadAvatar2(Bitmap bitmap) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("type", "jpg");
        formEncodingBuilder.add("token", dataManager.readTempData("token"));
        formEncodingBuilder.add("head", Base64Util.convertImageToString(bitmap));
        Request request = new Request.Builder().post(formEncodingBuilder.build()).url(ApiHost.route("http://app.travel.example:8002/headupload")).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e(TAG, "upload avatar false " + request.toString());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Log.e(TAG, "responmse=" + response.toString());
                // The body can be read as a string only once, so it is read here just for the log.
                Log.e(TAG, "responmse body=" + response.body().string());
                downLoadAvatar();
            }
        });

    }

    /**
     * Fetches the user record with the stored token, if any. On a success code with non-empty data
     * it parses a UserInfoBean, records whether a header image exists, and loads that image; once
     * loaded, the image is written as a new JPEG, its name saved and the avatar updated. Any
     * failure leaves the current avatar unchanged.
     */
    private void downLoadAvatar() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token"))) {
            params.put("token", dataManager.readTempData("token"));
        }
        VolleyUtil.getIntance().httpPost(getActivity(), "http://app.travel.example:8002/user_info", params, new HttpListener() {
            @Override
            public void onResponseJson(final JSONObject response) {
                super.onResponseJson(response);
                int code = response.getInteger("code");

                try {
                    if (code == Constants.SUCCEED) {
                        if (!TextUtils.isEmpty(response.getString("data"))) {
                            userinfo = JSON.parseObject(response.getString("data"), UserInfoBean.class);
                            String avatarString = userinfo.getHeaderimg();
                            // An empty header image address sets the is_avatar_setted flag to
                            // false; any other value sets it to true.
                            if (TextUtils.isEmpty(avatarString)) {
                                dataManager.saveBooleanTempData("is_avatar_setted", false);
                            } else {
                                dataManager.saveBooleanTempData("is_avatar_setted", true);
                            }
                            ImageLoader.getInstance()
                                    .loadImage(avatarString, new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String s, View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                                        }

                                        @Override
                                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                            // The load finishes asynchronously; if the fragment
                                            // has been detached by then there is no activity to
                                            // resolve the Pictures directory, so the result is
                                            // dropped.
                                            if (getActivity() == null) return;
                                            String fileName = getPhotoFileName();
                                            File imageFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                                            FileOutputStream fileOutputStream = null;
                                            try {
                                                fileOutputStream = new FileOutputStream(imageFile);
                                                // Quality 100 keeps the JPEG at the highest
                                                // compression quality.
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                                fileOutputStream.flush();
                                                // The name is stored only after compress and flush
                                                // succeed, so the next onResume reads this file
                                                // instead of fetching again.
                                                dataManager.saveTempData("avatar_file", fileName);
                                                loginAvatar.setImageBitmap(bitmap);

                                            } catch (Exception e) {
                                                // 保存失败时头像保持不变
                                            } finally {
                                                // Closes the stream whether or not the write
                                                // succeeded.
                                                if (fileOutputStream != null) {
                                                    try {
                                                        fileOutputStream.close();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onLoadingCancelled(String s, View view) {

                                        }
                                    });


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, false);
    }

    /**
     * Listens for the set-avatar broadcast; when its set_avatar extra is true it simulates a tap
     * on the avatar, which opens the picker dialog when logged in or shows the login Snackbar
     * otherwise.
     */
    class MyInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.solnelio.setavatar".equals(intent.getAction())) {
                boolean setAvatar = intent.getBooleanExtra("set_avatar", false);
                if (setAvatar) {
                    loginAvatar.performClick();
                }
            }
        }
    }

}
