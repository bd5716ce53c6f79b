package com.solnelio.http;

import com.alibaba.fastjson.JSONObject;

/**
 * 网络监听
 */
public interface IHttpListener {

    /**
     * 监听返回的Json
     *
     * @param jsonObject
     */
    void onResponseJson(JSONObject jsonObject);

    /**
     * 返回字符串原始数据
     * @param jsonStr
     */
    void onResponse(String jsonStr);


    /**
     * 错误信息
     */
    void onError(String error);
}
