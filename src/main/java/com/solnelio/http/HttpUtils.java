/*
 * Sends HTTP requests asynchronously through one OkHttp client per instance and hands the results
 * to an HttpCallback on the Android main thread. Each public request method logs its inputs and
 * builds a body, which may be JSON, a URL-encoded form or multipart. It resolves the URL through
 * ApiHost.route, calls onStart on the caller's thread, then enqueues the call. OkHttp runs the
 * Callback on a background thread: a 2xx response has its body read there and passed to onSuccess,
 * while a transport failure or a non-2xx status goes to onError. Both helpers post to the
 * main-looper Handler, and a null callback silences every notification.
 */
package com.solnelio.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;
import com.solnelio.common.ApiHost;
import com.solnelio.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtils {
    /**
     * Milliseconds, applied separately to connect, write and read, so each phase may wait up to 60
     * seconds.
     */
    public static final int TIMEOUT = 60000;
    /**
     * Content type of postJson bodies and of the jsonData part in the two multipart JSON methods.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM_URLENCODED = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Carries multipart/form-data, not an image type; postJsonEndFiles labels uploaded files with
     * it, and both file methods use it for empty placeholder parts.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data; charset=utf-8");
    /**
     * Built once in init; every request from this instance shares its connection pool and
     * timeouts.
     */
    private OkHttpClient client;
    /**
     * Bound to the main looper, so onSuccess and onError run callbacks on the UI thread whichever
     * thread finished the call.
     */
    private Handler handler;

    public HttpUtils() {
        // Uses Looper.getMainLooper rather than the current thread's looper, so an instance may be
        // created off the main thread.
        handler = new Handler(Looper.getMainLooper());
        init();
    }

    private void init() {
        client = new OkHttpClient().newBuilder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Sends a GET with no body; unlike the POST methods it logs no URL on failure, only the stack
     * trace.
     */
    public void get(String url, final HttpCallback httpCallback) {
        Logger.d(url);
        Request request = new Request.Builder()
                .url(ApiHost.route(url))
                .build();
        // onStart runs synchronously on the calling thread before the call is queued, so it comes
        // before onSuccess or onError.
        onStart(httpCallback);
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts arrive here; e.getMessage() may be null, and that
                // null is passed on to onError.
                onError(httpCallback, e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers statuses 200 to 299; a 404, for example, takes the else
                // branch with its status message.
                if (response.isSuccessful()) {
                    // string() blocks, so the body is read fully here on the OkHttp thread and
                    // only the finished String is posted to the main thread.
                    onSuccess(httpCallback, response.body().string());
                } else {
                    onError(httpCallback, response.message());
                }
            }
        });
    }

    /**
     * Sends the json string verbatim as the body with the JSON content type; nothing checks that
     * it is valid JSON.
     */
    public void postJson(String url, String json, final HttpCallback httpCallback) {
        Logger.d(url);
        Logger.d(json);
        Logger.json(json);
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(ApiHost.route(url))
                .post(body)
                .build();
        onStart(httpCallback);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(httpCallback, e.getMessage());
                e.printStackTrace();
                // Logs the URL with the exception so the failure can be matched to its request.
                Logger.e(e, url + "\n Error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    onSuccess(httpCallback, response.body().string());
                } else {
                    onError(httpCallback, response.message());
                    Logger.d(url + "\n" + response.message());
                }
            }

        });
    }

    /**
     * postStringParameters
     */
    public void post(String url, Map<String, Object> map, final HttpCallback httpCallback) {
        Logger.d(url);
        Logger.d(map);
        FormBody.Builder builder = new FormBody.Builder();
        // A null map yields an empty form body; otherwise each entry becomes a URL-encoded field
        // in the map's iteration order, so an entry id→5 is sent as id=5.
        if (map != null) {
            for (Map.Entry<String, Object> s : map.entrySet()) {
                // toString() is called on every value, so each value must be non-null.
                builder.add(s.getKey(), s.getValue().toString());
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .url(ApiHost.route(url))
                .post(body)
                .build();
        onStart(httpCallback);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(httpCallback, e.getMessage());
                e.printStackTrace();
                Logger.e(e, url + "\n Error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    onSuccess(httpCallback, response.body().string());
                } else {
                    onError(httpCallback, response.message());
                    Logger.d(url + "\n " + response.message());
                }
            }
        });
    }

    /**
     * 服务器端只能够接收到 str=hello  file=文件的格式
     */
    public void postParametersEndFiles(String url, Map<String, Object> params, Map<String, Object> map, final HttpCallback httpCallback) {
        Logger.d(url);
        Logger.d(params);
        Logger.d(map);
        // Text fields from params come first, then one part per entry of map.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Each param value becomes a plain text part through toString(), so values must be
                // non-null.
                builder.addFormDataPart(param.getKey(), param.getValue().toString());
            }
        }
        if (map != null) {
            for (Map.Entry<String, Object> param : map.entrySet()) {
                // The key is used as both the part name and the filename; a null value sends an
                // empty part instead of skipping the key.
                if (param.getValue() == null) {
                    builder.addFormDataPart(param.getKey(), param.getKey(), RequestBody.create(MEDIA_TYPE_PNG, ""));
                } else {
                    // A non-null value is read as a file path and sent as image/png; the file is
                    // opened only when OkHttp writes the body, so a missing file shows up as an
                    // IOException in onFailure.
                    builder.addFormDataPart(param.getKey(), param.getKey(), RequestBody.create(MediaType.parse("image/png"), new File(param.getValue().toString())));
                }
            }
        }
        // Replaces the builder's default multipart/mixed with multipart/form-data; it only has to
        // happen before build().
        builder.setType(MultipartBody.FORM);
        // build() throws IllegalStateException when no part was added, so at least one of the two
        // maps must hold an entry.
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .url(ApiHost.route(url))
                .post(multipartBody)
                .build();
        onStart(httpCallback);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(httpCallback, e.getMessage());
                e.printStackTrace();
                Logger.e(e, url + "\n Error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    onSuccess(httpCallback, response.body().string());
                } else {
                    onError(httpCallback, response.message());
                    Logger.d(url + "\n " + response.message());
                }
            }
        });
    }

    /**
     * 服务器端只能够接收到 jsonData=json格式  file=文件的格式
     */
    public void postJsonEndFiles(String url, String json, Map<String, Object> map, final HttpCallback httpCallback) {
        Logger.d(url);
        Logger.d(json);
        Logger.json(json);
        Logger.d(map);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Always the first part: a field named jsonData with a null filename, so it is sent as a
        // field rather than a file, and build() never lacks a part.
        builder.addFormDataPart("jsonData", null, RequestBody.create(JSON, json));
        if (map != null) {
            for (Map.Entry<String, Object> param : map.entrySet()) {
                if (param.getValue() == null) {
                    builder.addFormDataPart(param.getKey(), param.getKey(), RequestBody.create(MEDIA_TYPE_PNG, ""));
                } else {
                    // Files here are labelled with MEDIA_TYPE_PNG (multipart/form-data), whereas
                    // postParametersEndFiles labels them image/png.
                    builder.addFormDataPart(param.getKey(), param.getKey(), RequestBody.create(MEDIA_TYPE_PNG, new File(param.getValue().toString())));
                }
            }
        }
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .url(ApiHost.route(url))
                .post(multipartBody)
                .build();
        onStart(httpCallback);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(httpCallback, e.getMessage());
                e.printStackTrace();
                Logger.e(e, url + "\n Error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    onSuccess(httpCallback, response.body().string());
                } else {
                    onError(httpCallback, response.message());
                    Logger.d(url + "\n " + response.message());
                }
            }
        });
    }

    /**
     * 服务器端只能够接收到 jsonData=json格式  file=str hello的格式
     */
    public void postJsonEndMap(String url, String json, Map<String, Object> map, final HttpCallback httpCallback) {
        Logger.d(url);
        Logger.d(json);
        Logger.json(json);
        Logger.d(map);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Same jsonData part as postJsonEndFiles, but the map then supplies text fields instead of
        // files.
        builder.addFormDataPart("jsonData", null, RequestBody.create(JSON, json));
        if (map != null) {
            for (Map.Entry<String, Object> param : map.entrySet()) {
                // toString() is called on every map value, so each value must be non-null.
                builder.addFormDataPart(param.getKey(), param.getValue().toString());
            }
        }
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .url(ApiHost.route(url))
                .post(multipartBody)
                .build();
        onStart(httpCallback);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError(httpCallback, e.getMessage());
                e.printStackTrace();
                Logger.e(e, url + "\n Error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    onSuccess(httpCallback, response.body().string());
                } else {
                    onError(httpCallback, response.message());
                    Logger.d(url + "\n " + response.message());
                }
            }
        });
    }

    /**
     * Null-safe and synchronous: runs on whichever thread called the request method.
     */
    private void onStart(HttpCallback httpCallback) {
        if (httpCallback != null) {
            httpCallback.onStart();
        }
    }

    private void onSuccess(final HttpCallback httpCallback, final String data) {
        if (httpCallback != null) {
            // Posting moves delivery to the main thread; with a null callback nothing is posted,
            // so the body is neither logged nor delivered.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Logs the body once formatted as JSON and once as plain text before handing
                    // it over.
                    Logger.json(data);
                    Logger.d(data);
                    httpCallback.onSuccess(data);
                }
            });
        }
    }

    private void onError(final HttpCallback httpCallback, final String msg) {
        if (httpCallback != null) {
            // msg is the exception message or the HTTP status message, and it may be null or
            // empty.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    httpCallback.onError(msg);
                }
            });
        }
    }


    public static JSONObject getJsonObjectResult(String logid, Object params) {
        return null;
    }

    /**
     * HttpCallback
     */
    public static abstract class HttpCallback {

        private Context context;

        public HttpCallback(Context context) {
            this.context = context;
        }

        /**
         * The only required override: it receives the raw response body text, unparsed, on the
         * main thread.
         */
        public abstract void onSuccess(String data);

        /**
         * Default no-op; called on the requesting thread before the request is queued.
         */
        public void onStart() {

        }

        public void onError(String msg) {
            // By default every error, including HTTP statuses such as 500, shows the same short
            // toast ("Unable to connect to the server, please try again later") and ignores msg.
            ToastUtils.showShortToast("无法连接到服务器，请稍后再试");
        }
    }
}
