/*
 * Stand-in for Umeng share (com.umeng.socialize, not served): the base of the app's WeChat callback
 * activity. It hands WeChat's answer to a share to the share in progress (ShareAction), whose
 * listener then hears how it went.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.ShareAction;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ShareAction.answered(resp);
    }
}
