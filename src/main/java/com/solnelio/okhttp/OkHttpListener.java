/*
 * Callback for network results with empty defaults. On HTTP 200, OkHttpBuilder calls
 * onResponse(Response), onResponseHeader, onResponse(String) and onResponseJson on the main
 * thread. Any other outcome calls onError.
 */
package com.solnelio.okhttp;

import com.google.gson.JsonObject;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * @功能描述 网络请求回调接口
 */
public class OkHttpListener {
    public void onError(String error) {
    }

    /**
     * The body is already consumed when this runs, so read the data from onResponse(String).
     */
    public void onResponse(Response response) {
    }

    public void onResponse(String response) {
    }

    /**
     * 仅仅在onResponse之后返回，方便在一些时候二次解析
     */
    public void onResponseJson(JsonObject jsonObject) {
    }

    public void onResponseHeader(Headers headers) {
    }
}
