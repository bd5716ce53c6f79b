/*
 * Receives WeChat Pay results: onCreate and onNewIntent pass the intent to api.handleIntent, which
 * calls onResp. Only pay responses are handled. Each one closes the screen after a toast of the
 * outcome, and only success posts WeChatPayEvent(true) on EventBus.
 */
package com.solnelio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.solnelio.EventModel.WeChatPayEvent;
import com.solnelio.R;
import com.solnelio.util.Toast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this activity is reused, before the new result is
        // dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode ===== " + resp.errCode);
        // Responses of any other type are ignored and leave this screen open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int result = 0;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.errcode_success;
                    // Only success reaches subscribers; cancel, denial and unknown codes post
                    // nothing.
                    EventBus.getDefault().post(new WeChatPayEvent(true));
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.errcode_cancel;
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.errcode_deny;
                    finish();
                    break;
                default:
                    result = R.string.errcode_unknown;
                    finish();
                    break;
            }
            // isDestroyed exists from API 17, so older devices get no toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!this.isDestroyed()) {
                    Toast.makeText(this, result, 2).show();
                }
            }
            // The response's error string, transaction and openId are logged for every pay result.
            Logger.e("===微信支付======" + resp.errStr);
            Logger.e("===微信支付======" + resp.transaction);
            Logger.e("===微信支付======" + resp.openId);
        }
    }
}
