/*
 * Builds and sends GET requests that always carry a "lang" parameter, and serves their responses
 * from the Realm cache. setUrl must come first: it reads the saved language choice into langtype
 * and stores url and params with "lang" added. readFromCache and formLocalThenInternet look up a
 * CacheBean whose name equals the URL built by getUrl. formLocalThenInternet falls back to execute
 * when no entry exists or the entry is older than persistTime. execute sends an asynchronous
 * OkHttp call and hands the result to the inherited dealWithResponse or dealWithError.
 */
package com.solnelio.okhttp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnelio.CommonApplication;
import com.solnelio.common.Constants;
import com.solnelio.common.ApiHost;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;

import io.realm.RealmResults;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @功能描述 网络请求，带默认参数
 * @包路径 com.solnelio.okhttp
 */
public class GetBuilder extends OkHttpBuilder<GetBuilder> {
    /**
     * In seconds. Any nonzero value sets the read, write and connect timeouts in execute.
     */
    private long TIMEOUT = 30;// 超时时间：30s

    /**
     * Overwritten by read() on each setUrl and sent as the "lang" query value.
     */
    private String langtype = "en";
    private int languageid;
    private String url;
    private Map<String, String> params;

    public GetBuilder() {

    }

    /**
     * Puts "lang" into the caller's own map, replacing any existing "lang" entry. With null
     * params, a new map holding only "lang" is used.
     */
    public GetBuilder setUrl(String url, Map<String, String> params) {
        // Runs before params are built, so "lang" reflects the preference saved at this moment.
        read();

        this.url = url;
        if (params != null) {
            params.put("lang", langtype);
            this.params = params;
        } else {
            HashMap<String, String> mParams = new HashMap<String, String>();
            mParams.put("lang", langtype);
            this.params = mParams;
        }
        return this;
    }

    /**
     * Reads "id" from the "language_choice" preferences, defaulting to 0. A value of 0 follows the
     * system language and 1 to 4 pick a fixed language. Any other id leaves langtype as it was,
     * "en" on a fresh builder.
     */
    private void read() {
        SharedPreferences sp = CommonApplication.getInstance().getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        languageid = sp.getInt("id", 0);
        switch (languageid) {
            case 0:
                // Each branch tests the value from AppUtil.getSystemLanguge against a Locale
                // constant and a string form. Anything unmatched falls through to "en".
                if (AppUtil.getSystemLanguge().equals(Locale.SIMPLIFIED_CHINESE) || AppUtil.getSystemLanguge().equals("zh_CN")) {
                    langtype = "zh-CN";
                } else if (AppUtil.getSystemLanguge().equals(Locale.TAIWAN) || AppUtil.getSystemLanguge().equals("zh_TW")) {
                    langtype = "zh-HK";
                } else if (AppUtil.getSystemLanguge().equals(Locale.JAPAN) || AppUtil.getSystemLanguge().equals(Locale.JAPANESE)) {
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
     * 从本地缓存读取数据
     *
     * @param requestCallback 本地缓存数据回调
     */
    public GetBuilder readFromCache(LocalDataListener requestCallback) {
        // Does nothing, and never calls the listener, when no Realm was opened through context()
        // or activity(), or when no entry matches.
        String url = this.url;
        if (realm == null) {
            return this;
        }
        if (params != null) {
            url = getUrl(url, params);
        }
        // Matches the stored key exactly; the first match wins.
        RealmResults<CacheBean> cacheBeen = realm.where(CacheBean.class).equalTo("name", url).findAll();
        CacheBean mCacheBean = cacheBeen.first(null);
        if (mCacheBean != null) {
            // The listener gets the raw string first, then the same text parsed by Gson on the
            // caller's thread.
            requestCallback.onResponse(mCacheBean.getValue());
            requestCallback.onResponseJson(new Gson().fromJson(mCacheBean.getValue(), JsonObject.class));
        }
        return this;
    }

    /**
     * 先本地再网络
     * @param requestCallback  本地回调
     * @param okHttpListener  网络请求回调
     */
    public void formLocalThenInternet(LocalDataListener requestCallback, OkHttpListener okHttpListener) {
        // Without a Realm this returns before any network call as well.
        String url = this.url;
        if (realm == null) {
            return;
        }
        if (params != null) {
            url = getUrl(url, params);
        }
        RealmResults<CacheBean> cacheBeen = realm.where(CacheBean.class).equalTo("name", url).findAll();
        CacheBean mCacheBean = cacheBeen.first(null);
        if (mCacheBean != null) {
            //如果超时失效，走网络
            if (System.currentTimeMillis() - mCacheBean.getTime()>persistTime){
                // The stale cached value is not passed to requestCallback in this case.
                execute(okHttpListener);
            }else {//如果有缓存且没超时，直接取缓存
                requestCallback.onResponse(mCacheBean.getValue());
                requestCallback.onResponseJson(new Gson().fromJson(mCacheBean.getValue(), JsonObject.class));
            }
        }else {//没有缓存，直接走网络
            execute(okHttpListener);
        }
    }

    public void execute(final OkHttpListener okHttpListener) {
        // TAG falls back to the activity's class name only when it was not set.
        if (activity != null) {
            if (TextUtils.isEmpty(TAG))
                TAG = activity.getClass().getName();
        }

        if (showProgress) {
            Activity activity = this.activity;
        }
        Request.Builder builder = new Request.Builder();
        // The session cookie is sent only when Constants.SESSION_ID is non-empty.
        if (!TextUtils.isEmpty(Constants.SESSION_ID)) {
            builder.addHeader("Cookie", Constants.SESSION_ID);
        }
        builder.addHeader("User-Agent", Constants.USER_AGENT);
        if (params != null) {
            // The query string is rebuilt from params here, and the result goes through
            // ApiHost.route.
            builder.url(ApiHost.route(getUrl(url, params)));
        } else {
            builder.url(ApiHost.route(url));
        }
        Request request = builder.get().build();
        OkHttpClient okHttpClient;
        // A new client is built on every call. A TIMEOUT of 0 uses OkHttp's default client
        // settings.
        if (TIMEOUT != 0) {
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
                    .build();
        } else {
            okHttpClient = new OkHttpClient();
        }

        // enqueue returns at once and the callbacks run on an OkHttp worker thread. The base class
        // moves them to the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dealWithError(call, e, okHttpListener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dealWithResponse(call, response, okHttpListener);
            }
        });
    }

    /**
     * 拼装GET方式要求的url
     */
    public static String getUrl(String url, Map<String, String> params) {
        // The first entry gets "?" and later ones "&", in the map's iteration order. Example: "/a"
        // with {q="a b"} gives "/a?q=a+b", because URLEncoder encodes a space as "+". A null value
        // is encoded as empty.
        if (params == null)
            return url;
        boolean isFirst = true;
        StringBuilder sb = new StringBuilder(url);
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (isFirst) {
                    sb.append("?");
                    isFirst = false;
                } else {
                    sb.append("&");
                }
                // For the one URL ending in this endpoint, keys are still encoded but values are
                // appended as they are.
                if (!url.endsWith("https://api.rental-service.example/villa_time_price")) {
                    sb.append(URLEncoder.encode(entry.getKey(), "utf-8") + "=" + URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
                } else {
                    sb.append(URLEncoder.encode(entry.getKey(), "utf-8") + "=" + entry.getValue());
                }
            }
            LogUtil.d("get_url=======" + sb.toString());
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only if URLEncoder rejects "utf-8". The url is then returned without any
        // parameters.
        return url;
    }
}
