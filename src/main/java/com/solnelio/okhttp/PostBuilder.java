/*
 * Fluent builder for one POST request: the setters store the URL, timeout, session cookie and form
 * body, and execute sends the request asynchronously through OkHttp, passing results to the
 * inherited dealWithResponse and dealWithError. formMap builds the body from a map plus a "lang"
 * field chosen by read() from the stored preference. readFromCache and formLocalThenInternet first
 * look for a cached value in realm, keyed by getRequestUrlFormFromBody(url). formLocalThenInternet
 * then calls execute when nothing is cached or the entry is older than persistTime. The setters
 * must run before execute and before the cache lookups, because those read url and formBody at the
 * time they are called.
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

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PostBuilder extends OkHttpBuilder<PostBuilder> {

    /**
     * Seconds used for connect, read and write timeouts; zero makes execute use a default
     * OkHttpClient.
     */
    private long TIMEOUT = 30;
    private String langtype = "en";
    private int languageid;
    /**
     * When set, this is sent as the Cookie header in place of Constants.SESSION_ID.
     */
    private String sessionId;
    private String url;

    public PostBuilder() {
    }

    public PostBuilder setTimeOut(int second) {
        this.TIMEOUT = second;
        return this;
    }

    public PostBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * formBody and formMap both replace the body, so whichever of the two is called last decides
     * what is sent.
     */
    public PostBuilder formBody(FormBody formBody) {
        this.formBody = formBody;
        return this;
    }


    /**
     * Null values are replaced with "" inside the caller's own map through setValue, so the map
     * passed in is modified.
     */
    public PostBuilder formMap(Map<String, Object> params) {
        read();
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    entry.setValue("");
                }
                formBuilder.add(entry.getKey(), entry.getValue().toString());
            }
        }

        // "lang" is appended last, so a "lang" entry in params produces two lang fields in the
        // form.
        formBuilder.add("lang", langtype);
        formBody = formBuilder.build();
        return this;
    }

    /**
     * Uses the same id-to-code mapping as OkHttpUtils.read; an id outside 0 to 4 leaves langtype
     * as it was.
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

    public PostBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public PostBuilder readFromCache(LocalDataListener listener) {
        // Returns without calling the listener when realm is null or no cache entry matches; on a
        // match, both listener methods run synchronously with the cached text.
        if (realm == null) return this;
        String requestUrl = getRequestUrlFormFromBody(url);
        // The lookup matches the cache name exactly. The first match is used.
        CacheBean cacheBean = realm.where(CacheBean.class).equalTo("name", requestUrl).findFirst();
        if (cacheBean == null) return this;
        listener.onResponse(cacheBean.getValue());
        // If the cached text is not valid JSON, Gson throws here after onResponse has already run.
        listener.onResponseJson(new Gson().fromJson(cacheBean.getValue(), JsonObject.class));
        return this;
    }

    public void formLocalThenInternet(final LocalDataListener listener, final OkHttpListener okHttpListener) {
        // Without realm, neither the cache nor the network is used, and neither listener is
        // called.
        if (realm == null) return;
        String requestUrl = getRequestUrlFormFromBody(url);
        CacheBean cacheBean = realm.where(CacheBean.class).equalTo("name", requestUrl).findFirst();
        if (cacheBean != null) {
            listener.onResponse(cacheBean.getValue());
            listener.onResponseJson(new Gson().fromJson(cacheBean.getValue(), JsonObject.class));
            // A cached hit is delivered first, and the network is queried only when the entry is
            // older than persistTime in currentTimeMillis units; for example, with persistTime
            // 60000 an entry saved 90000 ms ago triggers execute.
            if (System.currentTimeMillis() - cacheBean.getTime() > persistTime) {
                execute(okHttpListener);
            }
        } else {
            execute(okHttpListener);
        }
    }

    public void execute(final OkHttpListener okHttpListener) {
        if (null != activity && TextUtils.isEmpty(TAG)) {
            TAG = activity.getClass().getName();
        }
        if (showProgress) {
            Activity activity = this.activity;
        }
        //网络数据
        Request.Builder request_builder = new Request.Builder();
        // A session id set on this builder takes precedence over the global Constants.SESSION_ID.
        if (!TextUtils.isEmpty(sessionId)) {
            request_builder.addHeader("Cookie", sessionId);
        } else if (!TextUtils.isEmpty(Constants.SESSION_ID)) {
            request_builder.addHeader("Cookie", Constants.SESSION_ID);
        }
        request_builder.addHeader("User-Agent", Constants.USER_AGENT);
        // A null body becomes an empty form, so the request is still sent as a POST.
        if (formBody == null) {
            formBody = new FormBody.Builder().build();
        }
        Request request = request_builder.post(formBody).url(ApiHost.route(url)).build();
        LogUtil.d("===Post===request=" + request.toString());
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
        // enqueue returns at once; OkHttp calls back on its own thread, and the inherited handlers
        // deliver the result.
        okhttpClient.newCall(request).enqueue(new Callback() {//异步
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


}
