/*
 * Empty implementation of IHttpListener: all three callbacks do nothing, so subclasses override
 * only the ones they need.
 */
package com.solnelio.http;

import com.alibaba.fastjson.JSONObject;

/**
 * 网络监听
 */
public class HttpListener implements IHttpListener {


    @Override
    public void onResponseJson(JSONObject jsonObject) {

    }

    @Override
    public void onResponse(String jsonStr) {

    }

    @Override
    public void onError(String error) {

    }
}
