/*
 * Callback for cached data with empty defaults, so override only what you need. GetBuilder calls
 * onResponse, then onResponseJson.
 */
package com.solnelio.okhttp;

import com.google.gson.JsonObject;

import okhttp3.Headers;

/**
 * @功能描述 网络请求回调接口
 * @包路径 com.solnelio.okhttp
 */
public class LocalDataListener {
    public void onError(String error) {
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
