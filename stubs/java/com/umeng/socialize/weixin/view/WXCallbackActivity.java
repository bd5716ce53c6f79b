/*
 * Stand-in for Umeng share (com.umeng.socialize, not served): the base of the app's WeChat callback
 * activity. The real one hands WeChat's answers to the share in progress; no share is ever started
 * here, so there is nothing to hand them to.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
