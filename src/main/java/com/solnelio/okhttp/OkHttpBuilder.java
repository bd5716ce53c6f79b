/*
 * Base of the fluent request builders. It holds the settings subclasses share and turns OkHttp
 * results into main-thread listener calls. Setters return this cast to T so a chain keeps the
 * subclass type. context or activity opens the default Realm, and caching needs it: without a
 * Realm nothing is stored or read. dealWithResponse reads and parses the body, then posts to a
 * main-thread Handler. That handler stores 200 responses when toCache is set, dismisses the dialog
 * and calls the listener. dealWithError posts onError the same way.
 */
package com.solnelio.okhttp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnelio.util.Encryption;
import com.solnelio.view.LoadingProgressDialog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * @包路径 com.solnelio.okhttp
 */
public abstract class OkHttpBuilder<T extends OkHttpBuilder> {
    /**
     * Durations in milliseconds for setPersistTime. For example, ONE_HOUR is 3,600,000.
     */
    public static long ONE_MINEUTE = 60 * 1000;

    public static long TWO_MINEUTE =2 * 60 * 1000;

    public static long ONE_HOUR = 60 * 60 * 1000;

    public static long THREE_HOUR = 3 * 60 * 60 * 1000;

    public static long SIX_HOUR = 6 * 60 * 60 * 1000;

    public static long NINE_HOUR = 9 * 60 * 60 * 1000;

    public static long TWELVE_HOUR = 12 * 60 * 60 * 1000;

    /**
     * Realm instances are confined to the thread that opened them. storeResponseToLocal uses this
     * one from a main-thread post, so context or activity must be called on the main thread.
     */
    protected Realm realm;

    protected LoadingProgressDialog pd;
    protected String TAG = "";
    protected Activity activity = null;
    protected Context context = null;
    boolean showProgress = false;
    boolean isCancelable = true;
    boolean isTouchCancelable = true;
    protected FormBody formBody;
    /**
     * Created lazily on the main looper by the first response or error.
     */
    private Handler mHandler;
    protected boolean isEncrypted = false;
    /**
     * Milliseconds a cached entry stays fresh. At 0, any entry is stale once time has passed.
     */
    protected long persistTime = 0;//本地储存时间
    /**
     * Off by default. When false, responses are never written to Realm.
     */
    protected boolean toCache = false;

    public T setTAG(String TAG) {
        this.TAG = TAG;
        return (T) this;
    }

    public T setEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
        return (T) this;
    }

    public T setPersistTime(long persistTime) {
        this.persistTime = persistTime;
        return (T) this;
    }

    /**
     * Each call replaces the default Realm configuration before opening the instance.
     */
    public T context(Context context) {
        this.context = context;
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        realm = Realm.getDefaultInstance();
        return (T) this;
    }

    /**
     * Sets both fields. activity also lets GetBuilder derive TAG from the class name.
     */
    public T activity(Activity context) {
        this.activity = context;
        this.context = context;
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        realm = Realm.getDefaultInstance();
        return (T) this;
    }

    public T showProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return (T) this;
    }

    public T progressCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return (T) this;
    }

    public T progressTouchCancelable(boolean isTouchCancelable) {
        this.isTouchCancelable = isTouchCancelable;
        return (T) this;
    }

    public T setCache(boolean toCache) {
        this.toCache = toCache;
        return (T) this;
    }



    /**
     * 将回调转化为UI线程
     */
    protected void dealWithResponse(final Call call, final Response response, final OkHttpListener okHttpListener) {
        final String responseBody;
        try {
            if (isEncrypted) {
                // An OkHttp body can be read only once, so its text is kept in responseBody for
                // both the cache and the listener. Decrypted text is trimmed.
                responseBody = Encryption.desEncrypt(response.body().string()).trim();
            } else {
                responseBody = response.body().string();
            }
            final Headers headers = response.headers();
            String cookes = headers.get("Set-Cookie");
            String url = response.request().url().url().toString();
            // Parsing happens off the main thread; a body that is not a JSON object throws and is
            // reported below through onError.
            final JsonObject result = new Gson().fromJson(responseBody, JsonObject.class);
           // This string becomes the cache key. GetBuilder never assigns formBody, so for GETs the
           // key is the final request URL.
           final String requestName = getRequestUrlFormFromBody(url);
            if (mHandler == null)
                mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Stores the body only for 200 responses, before the listener runs.
                    if (toCache && response.code() == 200){
                        // Runs on the main thread, before the listener sees the data.
                        storeResponseToLocal(requestName,responseBody);
                    }
                    // The dialog is dismissed before any callback, including the error path.
                    cancelProgressDialog();
                    // Response callbacks fire only for HTTP 200; other codes go to onError.
                    if (okHttpListener != null && response.code() == 200) {
                        // Call order: Response, then headers, then the body string, then the
                        // parsed JSON. The Response body is already consumed by this point.
                        okHttpListener.onResponse(response);
                        okHttpListener.onResponseHeader(headers);
                        okHttpListener.onResponse(responseBody);
                        okHttpListener.onResponseJson(result);
                    } else if (okHttpListener != null) {
                        // Example: a 404 gives onError("HTTP 404"), and the body is not passed on.
                        okHttpListener.onError("HTTP " + response.code());
                    }
                }
            });
        } catch (Exception e) {
            // Non-IO failures such as a Gson parse error are wrapped, so they also reach onError.
            dealWithError(call, e instanceof IOException ? (IOException) e : new IOException(e), okHttpListener);
        }
    }

    protected void dealWithError(final Call call, final IOException e, final OkHttpListener okHttpListener) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                cancelProgressDialog();
                // The listener receives e.toString(), which holds the exception class name plus
                // its message.
                if (okHttpListener != null)
                    okHttpListener.onError(e.toString());
            }
        });
    }

    /**
     * 将请求拼装到一起
     */
    protected String getRequestUrlFormFromBody(String url) {
        if (formBody != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < formBody.size(); i++) {
                String key = formBody.name(i);
                String value = formBody.value(i);
                sb.append(key + "_");
                sb.append(value + "__");
            }
            return url + sb.toString();
        } else {
            return url;
        }
    }
    /**
     * @功能描述 将数据缓入Realm
     * @方法名 storeResponseToLocal
     * @参数 @param name
     * @参数 @param response
     * @return void 返回类型
     */
    private void storeResponseToLocal(String name,final String response){
        // Without a Realm the response is silently not cached.
        if (realm != null) {
            long time = System.currentTimeMillis();
            //以name为条件查出对象，如果有就更新，没有就新建
            RealmResults<CacheBean> cacheBeen = realm.where(CacheBean.class).equalTo("name",name).findAll();
            CacheBean mCacheBean = cacheBeen.first(null);
            if (mCacheBean!=null){
                // Changing a managed object requires an open write transaction.
                realm.beginTransaction();
                mCacheBean.setValue(response);
                mCacheBean.setTime(time);
                realm.commitTransaction();
            }else {
                CacheBean bean = new CacheBean();
                bean.setName(name);
                bean.setValue(response);
                bean.setTime(time);
                // Example: existing indexes 0 to 4 give 5, and an empty table gives 0.
                bean.setIndex((realm.where(CacheBean.class).max("index") != null ? realm.where(CacheBean.class).max("index").intValue() + 1 : 0));
                //储存到本地
                realm.beginTransaction();
                // copyToRealm stores the unmanaged bean. Later changes go through the returned
                // managed copy.
                realm.copyToRealm(bean);
                realm.commitTransaction();
            }

        }
    }

    /**
     * Both cancel flags are false here, whatever isCancelable and isTouchCancelable hold.
     */
    protected void showDialog(Context context) {
        showDialog(context, false, false);
    }

    protected void showDialog(Context context, boolean isCancelable, boolean isTouchCancelable) {
        pd = new LoadingProgressDialog(context, isCancelable, isTouchCancelable);
        pd.show();
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    protected void cancelProgressDialog() {
        if (pd != null)
            if (pd.isShowing())
                pd.dismiss();
    }
}
