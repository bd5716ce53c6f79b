/*
 * Sends HTTP GET and POST requests through OkHttp, either queued with results handed to an
 * OkHttpListener or as RxJava Observables that run a blocking call when subscribed. Every request
 * adds Constants.SESSION_ID as a Cookie header when it is set, and its URL passes through
 * ApiHost.route. GET query strings are built by getUrl, and some paths first call read() to choose
 * a language code that is sent as the "lang" parameter. Queued callbacks go to dealWithResponse or
 * dealWithError, which post to the main-thread handler so the progress dialog from showDialog is
 * dismissed and the listener runs on that thread. The language code, TAG and the dialog are
 * instance fields shared by every request made through the same object, including the singleton.
 */
package com.solnelio.okhttp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnelio.CommonApplication;
import com.solnelio.common.Constants;
import com.solnelio.common.ApiHost;
import com.solnelio.model.HomeStateModel;
import com.solnelio.model.HomeStateResult;
import com.solnelio.util.AppUtil;
import com.solnelio.view.LoadingProgressDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OkHttpUtils {

    /**
     * Shared instance created lazily by getInstance; once it exists, the tag passed to a later
     * getInstance(tag) is not applied to it.
     */
    private static OkHttpUtils mInstance;
    /**
     * Empty unless set by the tag constructor; otherwise the first httpGet or httpPost given an
     * activity fills it with that activity's class name, and it is not replaced afterwards.
     */
    private String TAG = "";
    /**
     * Bound to the main looper, so runnables posted from OkHttp's background callback threads run
     * on the UI thread.
     */
    private Handler mHandler;
    /**
     * Seconds used for connect, read and write timeouts; zero makes the request methods build a
     * default OkHttpClient instead.
     */
    private long TIMEOUT = 30;
    private Activity activity;
    /**
     * Language code sent as the "lang" parameter; read() overwrites it for ids 0 to 4, and any
     * other id leaves the previous value in place.
     */
    private String langtype = "en";
    private int languageid;
    /**
     * Only the most recently shown dialog is held here, so cancelProgressDialog can dismiss just
     * that one.
     */
    private LoadingProgressDialog pd;

    /**
     * Sets up the main-looper handler that dealWithResponse and dealWithError post to.
     */
    public OkHttpUtils() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This constructor also sets up a main-looper handler, so callbacks from an instance built here
     * run on the main thread.
     */
    public OkHttpUtils(String tag) {
        this.TAG = tag;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the same instance on every call after the first; the instance made here has an empty
     * tag.
     */
    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance(String tag) {
        if (mInstance == null) {
            mInstance = new OkHttpUtils(tag);
        }
        return mInstance;
    }


    /**
     * 处理返回信息
     *
     * @param okHttpListener
     */
    private void dealWithResponse(final Activity activity, Call call, Response response, final OkHttpListener okHttpListener) {
        try {
            // The body is read exactly once here, because an OkHttp response body can only be
            // consumed once. Any exception, including a body that is not JSON, is passed on to
            // dealWithError, so the listener's onError is called.
            final String json = response.toString();
            final String responseStr = response.body().string();
            final Headers headers = response.headers();//头部信息(cookie)
            String cookie = headers.get("Set-Cookie");
            final JsonObject jsonObject = new Gson().fromJson(responseStr, JsonObject.class);//返回json格式
            // Both constructors set mHandler, so the posting branch is the one taken; the else
            // branch would call the listener on OkHttp's callback thread and would not dismiss the
            // dialog.
            if (null != mHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        // Status 200 goes to onResponse. Any other status goes to onError.
                        if (null != okHttpListener && response.code() == 200) {
                            // For status 200 the three callbacks run in this order, all fed from
                            // the same single read of the body: raw text, then headers, then
                            // parsed JSON.
                            okHttpListener.onResponse(responseStr);
                            okHttpListener.onResponseHeader(headers);
                            okHttpListener.onResponseJson(jsonObject);
                        } else if (null != okHttpListener) {
                            okHttpListener.onError(json);
                        }
                    }
                });
            } else {
                if (null != okHttpListener && response.code() == 200) {
                    okHttpListener.onResponse(responseStr);
                    okHttpListener.onResponseHeader(headers);
                    okHttpListener.onResponseJson(jsonObject);
                } else if (null != okHttpListener) {
                    okHttpListener.onError(json);
                }
            }

        } catch (Exception e) {
            // Wrapping keeps parse failures on the error path; onError then gets the wrapper's
            // toString, which carries the cause's class and message.
            dealWithError(activity, call, new IOException(e), okHttpListener);
        }
    }

    /**
     * 处理错误信息
     *
     * @param call
     * @param e
     * @param okHttpListener
     */
    private void dealWithError(final Activity activity, Call call, final IOException e, final OkHttpListener okHttpListener) {
        // Posting makes the dialog dismissal and onError run on the main thread; the listener
        // receives e.toString(), which is the exception class name plus its message.
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    cancelProgressDialog();
                    if (null != okHttpListener) {
                        okHttpListener.onError(e.toString());
                    }
                }
            });
        } else {
            if (null != okHttpListener) {
                okHttpListener.onError(e.toString());
            }
        }
    }

    /**
     * POST请求
     *
     * @return
     */
    public PostBuilder post() {
        // Each call returns a new builder, so settings made on one builder do not carry over to
        // the next request.
        return new PostBuilder();
    }

    /**
     * GET请求
     *
     * @return
     */
    public GetBuilder get() {
        return new GetBuilder();
    }


    /**
     * GET请求
     *
     * @param url
     * @param params
     * @param okHttpListener
     */
    public void httpGet(String url, Map<String, String> params, OkHttpListener okHttpListener) {
        // Delegates with no activity and no progress dialog; this GET path adds no "lang"
        // parameter.
        httpGet(null, url, params, okHttpListener, false, false, false);
    }

    /**
     * GET请求
     *
     * @param activity       上下文
     * @param url
     * @param params
     * @param okHttpListener
     */
    public void httpGet(Activity activity, String url, Map<String, String> params, OkHttpListener okHttpListener) {
        httpGet(activity, url, params, okHttpListener, false, false, false);
    }

    /**
     * GET请求
     *
     * @param activity       上下文
     * @param url
     * @param params
     * @param okHttpListener
     */
    public void httpGet(final Activity activity, String url, Map<String, String> params, OkHttpListener okHttpListener, boolean isShowProgress, boolean isCanceledOnTouchOutside, boolean isCancelable) {
        // TAG is filled only while it is empty, so later activities do not replace it.
        if (null != activity && TextUtils.isEmpty(TAG)) {
            TAG = activity.getClass().getName();
        }
        //网络数据
        if (isShowProgress) {
            // The dialog is shown before the request is queued and is dismissed on the main thread
            // when a response or error arrives.
            showDialog(activity, isCanceledOnTouchOutside, isCancelable);
        }
        Request.Builder request_builder = new Request.Builder();
        // The stored session string is sent as the whole Cookie header value.
        if (!TextUtils.isEmpty(Constants.SESSION_ID)) {
            request_builder.addHeader("Cookie", Constants.SESSION_ID);
        }
        request_builder.addHeader("User-Agent", Constants.USER_AGENT);
        // getUrl appends params as a query string; for example url "a/b" with {id=5} gives
        // "a/b?id=5", which is then passed through ApiHost.route.
        if (null != params) {
            request_builder.url(ApiHost.route(getUrl(url, params)));
        } else {
            request_builder.url(ApiHost.route(url));
        }
        Request request = request_builder.get().build();
        OkHttpClient okhttpClient = null;
        // A new client is built for every request; with TIMEOUT 30, the connect, read and write
        // limits are each 30 seconds.
        if (TIMEOUT == 0) {
            okhttpClient = new OkHttpClient();
        } else {
            okhttpClient = new OkHttpClient.Builder()
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        // enqueue returns at once; OkHttp runs the call on its own thread and then calls exactly
        // one of the two methods below.
        okhttpClient.newCall(request).enqueue(new Callback() {//异步
            @Override
            public void onFailure(Call call, IOException e) {
                dealWithError(activity, call, e, okHttpListener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dealWithResponse(activity, call, response, okHttpListener);
            }
        });
    }

    /**
     * POST请求
     *
     * @param activity
     * @param url
     * @param params
     * @param okHttpListener
     */
    public void httpPost(Activity activity, String url, Map<String, Object> params, OkHttpListener okHttpListener) {
        // read() refreshes langtype from the stored preference before it is appended to the form.
        read();
        FormBody.Builder builder = new FormBody.Builder();
        if (null != params) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values are turned into text with toString, so a null value throws
                // NullPointerException here before any request is made.
                builder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        // "lang" is added after the caller's entries, so a params map that already has a "lang"
        // key produces a form carrying both fields.
        builder.add("lang", langtype);
        FormBody formBody = builder.build();
        for (int i = 0; i < formBody.size(); i++) {
            String key = formBody.encodedName(i);
            String value = formBody.encodedValue(i);
        }
        // Forwards with no progress dialog.
        httpPost(activity, url, formBody, okHttpListener, false, false, false);
    }

    /**
     * POST请求
     *
     * @param activity       上下文
     * @param url
     * @param formBody
     * @param okHttpListener
     */
    public void httpPost(final Activity activity, String url, FormBody formBody, OkHttpListener okHttpListener, boolean isShowProgress, boolean isCanceledOnTouchOutside, boolean isCancelable) {
        if (null != activity && TextUtils.isEmpty(TAG)) {
            TAG = activity.getClass().getName();
        }
        if (isShowProgress) {
            showDialog(activity, isCanceledOnTouchOutside, isCancelable);
        }
        //网络数据
        Request.Builder request_builder = new Request.Builder();
        if (!TextUtils.isEmpty(Constants.SESSION_ID)) {
            request_builder.addHeader("Cookie", Constants.SESSION_ID);
        }
        request_builder.addHeader("User-Agent", Constants.USER_AGENT);
        // A null body becomes an empty form, so the request is still sent as a POST.
        if (formBody == null) {
            formBody = new FormBody.Builder().build();
        }
        Request request = request_builder.post(formBody).url(ApiHost.route(url)).build();
        OkHttpClient okhttpClient = null;
        if (TIMEOUT == 0) {
            okhttpClient = new OkHttpClient();
        } else {
            okhttpClient = new OkHttpClient.Builder()
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        okhttpClient.newCall(request).enqueue(new Callback() {//异步
            @Override
            public void onFailure(Call call, IOException e) {
                dealWithError(activity, call, e, okHttpListener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dealWithResponse(activity, call, response, okHttpListener);
            }
        });
    }

    /**
     * get方式请求数据Obserable
     *
     * @param url
     * @param params map参数填充
     * @return
     */
    public Observable<okhttp3.Response> getGetObservable(final String url, final HashMap<String, String> params) {

        // langtype is read when the Observable is built, not when it is subscribed, so later
        // language changes do not affect it.
        read();

        //网络数据
        Request.Builder request_builder = new Request.Builder();
        if (!TextUtils.isEmpty(Constants.SESSION_ID)) {
            request_builder.addHeader("Cookie", Constants.SESSION_ID);
        }

        if (null != params) {
            // The caller's map is modified: "lang" is put into it, replacing any value already
            // under that key.
            params.put("lang", langtype);
            request_builder.url(ApiHost.route(getUrl(url, params)));
        } else {
            HashMap<String, String> params1 = new HashMap<String, String>();
            params1.put("lang", langtype);
            request_builder.url(ApiHost.route(getUrl(url, params1)));
        }


        final Request request = request_builder.get().build();
        // Unlike httpGet, this uses a default client with no custom timeouts and sends no
        // User-Agent header.
        final okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        // Nothing is sent until subscription; each subscription runs a blocking execute on an io
        // thread and emits the Response with its body still unread, leaving that to the
        // subscriber.
        return Observable.create(new Observable.OnSubscribe<Response>() {
            @Override
            public void call(Subscriber<? super okhttp3.Response> subscriber) {
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network failures and any other exception from execute reach the subscriber
                    // through onError.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Sends a GET with the model's query params and emits a HomeStateResult that pairs the body
     * text with a Calendar for the requested month; no "lang" parameter is added here.
     */
    public Observable<HomeStateResult> getGetObservableNew(final String url, HomeStateModel homeStateModel) {

        HashMap<String, String> params = homeStateModel.getParams();

        //网络数据
        Request.Builder request_builder = new Request.Builder();
        if (!TextUtils.isEmpty(Constants.SESSION_ID)) {
            request_builder.addHeader("Cookie", Constants.SESSION_ID);
        }

        if (null != params) {
            request_builder.url(ApiHost.route(getUrl(url, params)));
        } else {
            request_builder.url(ApiHost.route(url));
        }


        final Request request = request_builder.get().build();
        final okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        return Observable.create(new Observable.OnSubscribe<HomeStateResult>() {
            @Override
            public void call(Subscriber<? super HomeStateResult> subscriber) {
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    String s = response.body().string();
                    // month and year are read back from the request URL, so params must contain
                    // both as integers; if either is absent or not numeric, parseInt throws and
                    // onError is emitted.
                    String month1 = response.request().url().queryParameter("month");
                    String year1 = response.request().url().queryParameter("year");
                    int month = Integer.parseInt(month1);
                    int year = Integer.parseInt(year1);
                    Calendar instance = Calendar.getInstance();
                    // Calendar months count from zero, so month=3 is stored as index 2, and the
                    // day is set to 1.
                    instance.set(year, month - 1, 1);

                    HomeStateResult homeStateResult = new HomeStateResult();
                    homeStateResult.setCalendar(instance);
                    homeStateResult.setResponse(s);

                    subscriber.onNext(homeStateResult);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * post方式请求数据Observable
     *
     * @param url
     * @param formBody Builder填充
     * @return Observable
     */
    public Observable<okhttp3.Response> getPostObservable(final String url, FormBody formBody) {
        //网络数据
        final Request.Builder request_builder = new Request.Builder();
        // No User-Agent header and no "lang" field are added on this path.
        if (!TextUtils.isEmpty(Constants.SESSION_ID)) {
            request_builder.addHeader("Cookie", Constants.SESSION_ID);
        }
        if (formBody == null) {
            formBody = new FormBody.Builder().build();
        }
        final Request request = request_builder.post(formBody).url(ApiHost.route(url)).build();
        final okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        // Unlike the GET observables, no scheduler is set, so the blocking execute runs on
        // whichever thread subscribes unless the caller adds subscribeOn.
        return Observable.create(new Observable.OnSubscribe<okhttp3.Response>() {
            @Override
            public void call(Subscriber<? super okhttp3.Response> subscriber) {
                try {
                    okhttp3.Response response = okHttpClient.newCall(request).execute();
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }


    /**
     * Maps the stored "language_choice" id to a code: 1 zh-CN, 2 zh-HK, 3 en, 4 ja; 0, which is
     * also the default when no id is stored, follows the system language and falls back to en.
     */
    private void read() {
        final SharedPreferences sharedPreferences = CommonApplication.getInstance().getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        languageid = sharedPreferences.getInt("id", 0);
        switch (languageid) {
            case 0:
                if (AppUtil.getSystemLanguge().equals(Locale.SIMPLIFIED_CHINESE)
                        || AppUtil.getSystemLanguge().equals("zh_CN")) {
                    langtype = "zh-CN";
                } else if (AppUtil.getSystemLanguge().equals(Locale.TAIWAN)
                        || AppUtil.getSystemLanguge().equals("zh_TW")) {
                    langtype = "zh-HK";
                } else if (AppUtil.getSystemLanguge().equals(Locale.JAPAN)
                        || AppUtil.getSystemLanguge().equals(Locale.JAPANESE)) {
                    langtype = "ja";
                } else {
                    langtype = "en";
                }
                break;
            case 1:
                langtype = "zh-CN";
                break;
            case 2:
                langtype = "zh-HK";
                break;
            case 3:
                langtype = "en";
                break;
            case 4:
                langtype = "ja";
                break;

        }
    }


    /**
     * 显示对话框
     *
     * @param mContext
     */
    private void showDialog(Context mContext) {
        showDialog(mContext, false, false);
    }

    /**
     * Each call replaces pd, so a dialog that is still showing from an earlier request can no
     * longer be dismissed through cancelProgressDialog.
     */
    private void showDialog(Context mContext, boolean isCanceledOnTouchOutside, boolean isCancelable) {
        pd = new LoadingProgressDialog(mContext, isCanceledOnTouchOutside, isCancelable);
        pd.show();
    }

    /**
     * 隐藏对话框
     */
    private void cancelProgressDialog() {
        // Does nothing when no dialog has been shown or the last one is already closed.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * @param actionUrl get请求URL及参数填充
     * @param params
     * @return 获取完整的url
     */
    public static String getUrl(String actionUrl, Map<String, String> params) {
        // A null map returns actionUrl unchanged; an empty map also returns it unchanged, because
        // no "?" is appended.
        if (null == params) {
            return actionUrl;
        }
        String myUrl = actionUrl;
        try {
            // The first entry is always prefixed with "?", so actionUrl must not already carry a
            // query. Parameter order follows the map's iteration order. Keys and values are UTF-8
            // form-encoded; for example {q=a b} gives "?q=a+b".
            StringBuilder encodedParams = new StringBuilder(myUrl);
            boolean isFirst = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (isFirst) {
                    isFirst = false;
                    encodedParams.append("?");
                } else {
                    encodedParams.append("&");
                }
                // values for this endpoint are appended without encoding
                if (myUrl.endsWith("https://api.villa-service.example/villa_time_price")) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), "utf-8") + "="
                            + entry.getValue());
                } else {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), "utf-8") + "="
                            + URLEncoder.encode(entry.getValue(), "utf-8"));
                }

            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {

        }
        // Reached only if encoding fails, which cannot happen for UTF-8 because Java requires
        // every platform to support it; the bare URL is returned.
        return myUrl;
    }
}
