/*
 * Handles WeChat SDK callbacks for sharing, login and account binding. onCreate and onNewIntent
 * hand the incoming intent to api.handleIntent, which calls onReq or onResp. onResp first checks
 * the global Constants.WX_SHARE flag. A share result may report success to the server through
 * shareSuccdeed and then clears all share globals. Otherwise a successful SendAuth response leads
 * to toLoginByWechat or toBindWechat, depending on its state. A successful login stores the
 * session cookie and user fields in DataManager and Constants, then calls requestData, which
 * routes by Constants.LOGIN_TYPE, and upLoadLoginedDeviceToken.
 */
package com.solnelio.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.LaXinResultBean;
import com.solnelio.model.RefreshDynamicsEvent;
import com.solnelio.model.RefreshMainDynamicsListEvent;
import com.solnelio.model.RefreshUserDynamicsList;
import com.solnelio.model.UserInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.my.InviteFriendActivity;
import com.solnelio.ui.my.LoginSmsActivity;
import com.solnelio.ui.my.MyCouponActivity;
import com.solnelio.ui.my.MyOrderListActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.solnelio.util.Toast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;
    private String sessionId = "";
    private String dynamicId = "";
    private String nickName = "";
    private boolean inputFlag = false;
    private DataManager dataManager;
    /**
     * Shared by every instance of this activity and filled by requestData from the user_info
     * response.
     */
    private static UserInfoBean userinfo;
    private static final String SHARE_TYPE_WECHAT = "1";
    private static final String SHARE_TYPE_WEIBO = "2";
    private static final String SHARE_TYPE_CIRCLE = "3";
    /**
     * The starting intent's "type" extra, which is 0 when the extra is absent.
     */
    private int type;
    /**
     * Language group id from preferences; the request methods compare it with 3, the value for
     * which they add lang=en to their form builders.
     */
    private int languageid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataManager and languageid are set before handleIntent because handleIntent can call
        // onReq or onResp, which read dataManager, and the requests those callbacks start compare
        // languageid.
        dataManager = DataManager.getInstance(WXEntryActivity.this);
        read();
        setContentView(R.layout.entry);
        // The false argument turns off the SDK's signature check for this handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for this screen starts here and ends in onPause, so the two calls stay
        // paired.
        MobclickAgent.onPageStart("WXEntryActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WXEntryActivity");
        MobclickAgent.onPause(this);
    }

    //读取语言 组id
    private void read() {
        SharedPreferences sp = getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        // A missing preference gives 0, which is not 3, so no English parameter is added.
        languageid = sp.getInt("id", 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent when this activity is reused, and
        // handleIntent then dispatches that callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
        Logger.d("======微信分享====" + req.toString());
        req.getType();
        // An incoming request from WeChat closes this screen when the sharefromWX temp flag is
        // set; otherwise the screen stays open.
        if (dataManager.readBooleanTempData("sharefromWX"))
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //第三方应用收到回调消息
    @Override
    public void onResp(BaseResp resp) {
        // Without the SDK handle nothing is done, not even the toast.
        if (api == null)
            return;
        LogUtil.d("========微信登录分享回调=======" + resp.toString());
        // Holds the string resource id for the toast; every errCode case assigns one, and unknown
        // codes get errcode_unknown.
        int result = 0;
        // Every outcome except ERR_OK calls finish() here, but the code below still runs, so the
        // share flags are still reset.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                finish();
                break;
            default:
                result = R.string.errcode_unknown;
                finish();
                break;
        }
        // isDestroyed exists from API 17, so older devices get no toast; on newer ones the toast
        // is skipped once the activity is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!this.isDestroyed()) {
                Toast.makeText(this, result, 2).show();
            }
        }
        // The share path is chosen by the global flag, not by the response type, so while WX_SHARE
        // is set even a login response is handled as a share.
        if (Constants.WX_SHARE) {
            // Lets the WXCallbackActivity parent deliver the share result to its own handler.
            super.onResp(resp);
            if (Constants.DYNAMIC_SHARE) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // The server hears of a share only for a dynamic share that succeeded with
                    // both a dynamic id and a share type set: id "42" with type "1" calls
                    // shareSuccdeed("42", "1", SHARE_AND_REFRESH), while an empty type skips the
                    // call.
                    if (!TextUtils.isEmpty(Constants.SHARE_DYNAMIC_ID) && !TextUtils.isEmpty(Constants.SHARE_TYPR)) {
                        shareSuccdeed(Constants.SHARE_DYNAMIC_ID, Constants.SHARE_TYPR, Constants.SHARE_AND_REFRESH);
                    }
                }
            }
            // All share globals are cleared whatever the errCode, so the next response, such as a
            // login, takes the else branch.
            Constants.SHARE_TYPR = "";
            Constants.SHARE_DYNAMIC_ID = "";
            Constants.WX_SHARE = false;
            Constants.DYNAMIC_SHARE = false;
            Constants.SHARE_AND_REFRESH = false;
            Constants.SHARE_PAGE = -1;
            finish();
        } else {
            // Outside a share, only SendAuth responses are acted on; any other response type only
            // shows the toast.
            if (resp instanceof SendAuth.Resp) {
                SendAuth.Resp newResp = (SendAuth.Resp) resp;
                //获取微信传回的code
                String code = newResp.code;
                int mType = ((SendAuth.Resp) resp).getType();
                String state = ((SendAuth.Resp) resp).state;
                LogUtil.d("=====回调===="+state);
                // A failed authorization stops here; finish() was already called in the switch
                // above.
                if (resp.errCode != BaseResp.ErrCode.ERR_OK)
                    return;
                // The login request is sent when getType() is 1 and the state is not the bind
                // state; that state starts binding instead.
                if (mType == 1 && !"wechat_sdk_demo_test_state".equals(state)) {
                    toLoginByWechat(code);
                }
                // A switch on a null String throws NullPointerException, so a response without a
                // state is left out here; only the bind state has a case.
                if(state!=null){
                    switch (state) {
                        case "wechat_sdk_demo_test_state":
                            toBindWechat(code);
                            break;
                    }
                }
            }
        }
    }

    //微信登录
    private void toLoginByWechat(String code) {
        // Posts the WeChat code and type "wx" with the current session id to the login endpoint.
        // The header callback replaces the session, and then the body's code picks the path: 1
        // means an existing account, 2 an unregistered one. A null code is left out of the form.
        Map<String, Object> url_params = new HashMap<String, Object>();
        if (code != null)
            url_params.put("code", code);
        url_params.put("type", "wx");
        // only the parameter names are logged, the auth code stays out of the log
        LogUtil.d("=====微信登录==" + url_params.keySet().toString());
        OkHttpUtils.getInstance().post().setUrl("https://api.stay-booking.example/user_login_other").setSessionId(Constants.SESSION_ID).formMap(url_params).execute(new OkHttpListener() {
            @Override
            public void onResponseHeader(Headers headers) {
                super.onResponseHeader(headers);
                // OkHttp returns the last Set-Cookie value, or null when there is none. That value
                // becomes the session in temp data and in both Constants fields, so later requests
                // send it.
                String responseCookie = headers.get("Set-Cookie");
                dataManager.saveTempData("sessionId", responseCookie);
                Constants.cookieType = responseCookie;
                Constants.SESSION_ID = responseCookie;
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                // the response carries the login tokens, so its body is not logged
                LogUtil.d("======获取用户信息======");
                JSONObject jsonObject1 = JSON.parseObject(result);
                // Only codes 1 and 2 have cases; any other code does nothing and leaves this
                // screen open.
                int code = jsonObject1.getInteger("code");
                switch (code) {
                    case 1:    //存在直接登录
                        JSONObject jsonObject = jsonObject1.getJSONObject("data");
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("name");
                        String phone = jsonObject.getString("phone");
                        String email = jsonObject.getString("email");
                        String birthday = jsonObject.getString("birthday");
                        String sex = jsonObject.getString("sex");
                        String token = jsonObject.getString("token");
                        String refresh_token = jsonObject.getString("refresh_token");
                        String time = jsonObject.getString("time");
                        String imid = jsonObject.getString("imid");
                        String nickname = jsonObject.getString("nickname");
                        String openimuid = jsonObject.getString("openimuid");
                        String openimpassword = jsonObject.getString("openimpassword");
                        String default_headerimg = jsonObject.getString("default_headerimg");
                        dataManager.saveTempData("default_headerimg", default_headerimg);
                        String json_openImUid = dataManager.readTempData("openImUid");
                        String json_openImUPW = dataManager.readTempData("openImPW");
                        // The current user's id, nickname and avatar also go into Constants for
                        // code that reads the globals instead of temp data.
                        Constants.HEAD_IMG_URL = default_headerimg;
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
                        dataManager.saveTempData("time", time);
                        // The login moment in milliseconds since the epoch, stored as a string.
                        dataManager.saveTempData("currentTime", System.currentTimeMillis() + "");
                        Constants.TOKEN = token;
                        Constants.NICK_NAME = nickname;
                        // Broadcasts the reload action so that registered receivers can react to
                        // the new login.
                        WXEntryActivity.this.sendBroadcast(new Intent("com.solnelio.com.reloadurl"));
                        // requestData routes the user and finishes this screen. The device-token
                        // upload runs alongside it, and nothing waits for it.
                        requestData();
                        upLoadLoginedDeviceToken();
                        break;
                    case 2:  //未注册
                        JSONObject jsonObject_type = jsonObject1.getJSONObject("data");
                        String headimg_url = jsonObject_type.getString("headerimg_url");
                        String nickname_other = jsonObject_type.getString("nickname_other");
                        String mark = jsonObject_type.getString("mark");
                        String identify_key = jsonObject_type.getString("identify_key");
                        // Registration goes ahead unless both the avatar URL and the nickname are
                        // null; with only one of them missing, the SMS screen still opens.
                        if (headimg_url == null && nickname_other == null)
                            break;
                        Intent intent = new Intent(WXEntryActivity.this, LoginSmsActivity.class);
                        intent.putExtra("sessionId", sessionId);
                        intent.putExtra("headerimg", headimg_url);
                        intent.putExtra("nickname", nickname_other);
                        intent.putExtra("type", "wx");
                        intent.putExtra("identify_key", identify_key);
                        intent.putExtra("mark", mark);
                        LogUtil.d("===传递用户信息==" + sessionId + headimg_url + "wx" + nickname_other);
                        startActivity(intent);
                        // finish() after startActivity takes this screen away, so Back from the
                        // SMS screen does not return here.
                        finish();
                        break;
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
            }
        });
    }

    //微信绑定返回
    private void toBindWechat(String code) {
        // Binds WeChat to the logged-in account. It sends the stored token when it is non-empty
        // and the code when it is non-null. Unlike the login request, this request sets no session
        // id.
        String token = dataManager.readTempData("token");
        Map<String, Object> url_params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(token))
            url_params.put("token", token);
        if(code!=null)
            url_params.put("code", code);
        OkHttpUtils.getInstance()
                .post()
                .setUrl("https://api.stay-booking.example/activity/unpack")
                .formMap(url_params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        LogUtil.d("========="+result.toString());
                        final JSONObject jsonObject = JSON.parseObject(result);
                        Integer code = jsonObject.getInteger("code");
                        // On success the body is read as a LaXinResultBean, and its URL opens in
                        // WebEventActivity with noblog set to 1. Any other code leaves this screen
                        // open.
                        if (code == Constants.SUCCEED) {
                            LaXinResultBean bean = JSONObject.parseObject(result, LaXinResultBean.class);
                            String url = bean.getData().getUrl();
                            Intent intent = new Intent(WXEntryActivity.this, WebEventActivity.class);
                            LogUtil.d("=======url==="+url);
                            intent.putExtra("url", url);
                            intent.putExtra("noblog",1);
                            WXEntryActivity.this.startActivity(intent);
                            finish();
                        }
                    }
                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });
    }

    private void upLoadLoginedDeviceToken() {
        // Sends the stored device token with os "2" through url_params to update_device_token; the
        // response is not acted on.
        String deviceToken = dataManager.readTempData("deviceToken");
        FormBody.Builder url_builder = new FormBody.Builder()
                .add("device_token", deviceToken)
                .add("os", "2");
        if (languageid == 3) {
            url_builder.add("lang", "en");
        }
        Map<String, Object> url_params = new HashMap<String, Object>();
        url_params.put("device_token", deviceToken);
        url_params.put("os", "2");
        RequestBody requestBody = url_builder.build();
        OkHttpUtils.getInstance().post().setUrl("https://api.stay-booking.example/update_device_token")
                .formMap(url_params)
                .setTAG(TAG)
                .execute(new OkHttpListener() {
                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }

                    @Override
                    public void onResponseJson(JsonObject result) {
                        super.onResponseJson(result);

                    }
                });
    }

    /**
     * Fetches the user's profile with the stored token, stores the name and whether an avatar is
     * set, then routes by Constants.LOGIN_TYPE.
     */
    private void requestData() {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, Object> url_params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token")))
            builder.add("token", dataManager.readTempData("token"));
        url_params.put("token", dataManager.readTempData("token"));
        if (languageid == 3) {
            builder.add("lang", "en");
        }
        OkHttpUtils.getInstance().post().formMap(url_params).setUrl("https://api.stay-booking.example/user_info")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        Integer code = jsonObject.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            // An empty data field skips the profile update, but the routing below
                            // still runs.
                            if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                                userinfo = JSON.parseObject(jsonObject.getString("data"), UserInfoBean.class);
                                dataManager.saveTempData("name", userinfo.getUsername());
                                if (TextUtils.isEmpty(userinfo.getHeaderimg())) {
                                    // is_avatar_setted is false for a null or empty header image
                                    // and true otherwise.
                                    dataManager.saveBooleanTempData("is_avatar_setted", false);
                                } else {
                                    dataManager.saveBooleanTempData("is_avatar_setted", true);
                                }
                            }
                            // where to go after login depends on what started it
                            switch (Constants.LOGIN_TYPE) {
                                // Values 0 and 5 send the same dynamic_refresh broadcast, and 0
                                // also marks the user center for refresh. Values 1, 2 and 3 open
                                // orders, coupons and invites, and 4 only closes; any other value
                                // starts nothing and leaves this screen open.
                                case 0:
                                    Intent intent_refreshUserCenter = new Intent("com.solnelio.dynamic_refresh");
                                    WXEntryActivity.this.sendBroadcast(intent_refreshUserCenter);
                                    Constants.IS_REFRESH_USERCENTER = true;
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
                                case 4:
                                    finish();
                                    break;
                                case 5:
                                    Intent intent_refreshDynamics = new Intent("com.solnelio.dynamic_refresh");
                                    WXEntryActivity.this.sendBroadcast(intent_refreshDynamics);
                                    finish();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * The bundle's extras are copied only when the bundle is non-null; the one-argument form
     * passes null.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * Reports a shared dynamic's id and share type, with the stored token, to sharesucc. On a
     * success code with REFRESH set, it posts refresh events on RxBus.
     */
    private void shareSuccdeed(final String id, String type, final boolean REFRESH) {
        String JT_Token = dataManager.readTempData("token");
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", id)
                .add("type", type);
        Map<String, Object> url_params = new HashMap<String, Object>();
        url_params.put("id", id);
        url_params.put("type", type);
        url_params.put("token", JT_Token);
        if (languageid == 3) {
            builder.add("lang", "en");
        }
        builder.add("token", JT_Token);
        OkHttpUtils.getInstance().post().formMap(url_params)
                .setUrl("https://api.stay-booking.example/sns/sharesucc")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        LogUtil.d(result);
                        final JSONObject jsonObject = JSON.parseObject(result);
                        // fastjson returns null for empty text, and such a body is ignored.
                        if (jsonObject == null) return;
                        Integer code = jsonObject.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            if (REFRESH){
                                // The events are sent only when RxBus has subscribers.
                                if (RxBus.getInstance().hasObservers()) {
                                    RxBus.getInstance().send(new RefreshUserDynamicsList());
                                    // A SHARE_PAGE above 0 refreshes the main dynamics list, so 2
                                    // sends RefreshMainDynamicsListEvent, while 0 or -1 sends
                                    // RefreshDynamicsEvent.
                                    if (Constants.SHARE_PAGE > 0) {
                                        RefreshMainDynamicsListEvent event = new RefreshMainDynamicsListEvent();
                                        RxBus.getInstance().send(event);
                                    } else {
                                        RxBus.getInstance().send(new RefreshDynamicsEvent());
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                });
    }
}
