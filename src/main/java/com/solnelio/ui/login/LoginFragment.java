/*
 * Serves as the middle section of the login and register screen inside LoginandRegisterActivity.
 * It swaps the phone-password, email and SMS login forms in one container, finding them again by
 * the tags "PHONE", "EMAIL" and "SMS", and keeps the tab highlight and row visibility in step with
 * the form shown. Other taps open the register fragment in the host's container, close the host or
 * start Weibo or WeChat login once the agreement box is checked. The host reference is set in
 * onAttach and read by regTowx in onCreate, so it relies on attach coming before create.
 */
package com.solnelio.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solnelio.R;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.my.LoginWeiboActivity;
import com.solnelio.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.subscriptions.CompositeSubscription;

/**
 * 类说明：注册登陆页面的middle段
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set by the cast in onAttach; regTowx, the click handlers and the "order without login" check
     * all read it.
     */
    private LoginandRegisterActivity mLoginandRegisterActivity;
    private TextView mTv_changetoemail;
    private TextView mTv_changeToSms;
    /**
     * SMS mode shows this row and hides mLayout_changeState; password mode does the reverse.
     */
    private LinearLayout mLayout_changeStateSms;
    private LoginFragmentEmail mFragmentEmail;
    private LoginFragmentPhone mFragmentPhoneNumber;
    private FragmentManager mFragmentManager;
    private TextView mTv_changeToPwd;
    private LoginFragmentSms mLoginFragmentSms;
    private TextView tv_phoneNumber_login, tv_email_login;
    private TextView tv_order_without_login;
    private TextView tv_sms_login, tv_pwd_login;
    private RelativeLayout mLayout_weibo_login;
    private RelativeLayout mLayout_weixin_login;
    private TextView tv_register;
    private ImageView img_close;
    private LinearLayout mLayout_changeState;
    private static final String TAG = "LoginFragment";
    /**
     * Tag used to find the register fragment in the host's support manager, so repeated taps reuse
     * one instance instead of adding another.
     */
    private static final String REGISTER = "register";
    private CompositeSubscription mSubscription;
    /**
     * Created in onCreate by regTowx and used by loginByWeiChat to send the auth request.
     */
    private IWXAPI api;
    private final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so mLoginandRegisterActivity is set when regTowx passes it to
        // WXAPIFactory.
        regTowx();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mLoginandRegisterActivity = (LoginandRegisterActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayout_changeState = (LinearLayout) view.findViewById(R.id.layout_chooseType);
        mLayout_changeStateSms = (LinearLayout) view.findViewById(R.id.layout_chooseType_sms);
        mTv_changetoemail = (TextView) view.findViewById(R.id.tv_email_Login_code);
        mTv_changeToPwd = (TextView) view.findViewById(R.id.tv_phoneNumber_Login_sms);
        mTv_changeToSms = (TextView) view.findViewById(R.id.tv_email_Logins_sms);
        mTv_changeToPwd.setOnClickListener(this);
        mTv_changeToSms.setOnClickListener(this);
        img_close = (ImageView) view.findViewById(R.id.login_close_tv);
        tv_phoneNumber_login = (TextView) view.findViewById(R.id.tv_phoneNumber_Login);
        // The phone tab starts selected to match the phone form that the transaction below shows.
        tv_phoneNumber_login.setSelected(true);
        tv_email_login = (TextView) view.findViewById(R.id.tv_email_Login);
        tv_email_login.setSelected(false);
        tv_sms_login = (TextView) view.findViewById(R.id.changeToSmsLogin);
        tv_pwd_login = (TextView) view.findViewById(R.id.changeToPwdLogin);
        tv_order_without_login = (TextView) view.findViewById(R.id.order_without_login_tv);
        // The "order without login" shortcut is shown only when the host reports it came from the
        // villa detail; with no host, the view keeps its layout visibility.
        if (mLoginandRegisterActivity != null) {
            if (mLoginandRegisterActivity.isFromVillaDetail()) {
                tv_order_without_login.setVisibility(View.VISIBLE);
            } else {
                tv_order_without_login.setVisibility(View.GONE);
            }
        }

        tv_register = (TextView) view.findViewById(R.id.tv_Login_favorable_message);
        mLayout_weibo_login = (RelativeLayout) view.findViewById(R.id.layout_weibo_login);
        mLayout_weixin_login = (RelativeLayout) view.findViewById(R.id.layout_weixin_login);
        img_close.setOnClickListener(this);
        tv_phoneNumber_login.setOnClickListener(this);
        tv_email_login.setOnClickListener(this);
        tv_sms_login.setOnClickListener(this);
        tv_pwd_login.setOnClickListener(this);
        mTv_changetoemail.setOnClickListener(this);
        tv_order_without_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // The format string is built even when num is null, but the ternary then picks the plain
        // text; with num "50", "50" is inserted into the coupon message.
        String num = dataManager.readTempData("registerRank");
        String string = String.format(getString(R.string.register_send_roupon_money), num);
        tv_register.setText(num == null ? getString(R.string.register_send_roupon) : string);
        mLayout_weibo_login.setOnClickListener(this);
        mLayout_weixin_login.setOnClickListener(this);
        mFragmentManager = getFragmentManager();
        // Looking up by tag reuses forms the manager already holds, such as after recreation, so a
        // second phone form is not added to the container.
        mFragmentPhoneNumber = (LoginFragmentPhone) mFragmentManager.findFragmentByTag("PHONE");
        mFragmentEmail = (LoginFragmentEmail) mFragmentManager.findFragmentByTag("EMAIL");
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (mFragmentPhoneNumber == null) {
            mFragmentPhoneNumber = new LoginFragmentPhone();
            mTransaction.add(R.id.login_fragment_content, mFragmentPhoneNumber, "PHONE");
            mTransaction.show(mFragmentPhoneNumber);
        } else {
            mTransaction.show(mFragmentPhoneNumber);
        }

        if (mFragmentEmail != null) {
            mTransaction.hide(mFragmentEmail);
        }
        // Allowing state loss lets the commit run after the host's state is saved, at the cost
        // that this change may not survive a restore.
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Registering the app ID with the WeChat SDK lets later sendReq calls through api reach the
     * WeChat client.
     */
    private void regTowx() {
        api = WXAPIFactory.createWXAPI(mLoginandRegisterActivity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Each click looks the forms up again so the branches see what the manager holds now;
        // every branch shares the one transaction committed at the end.
        mFragmentPhoneNumber = (LoginFragmentPhone) mFragmentManager.findFragmentByTag("PHONE");
        mFragmentEmail = (LoginFragmentEmail) mFragmentManager.findFragmentByTag("EMAIL");
        mLoginFragmentSms = (LoginFragmentSms) mFragmentManager.findFragmentByTag("SMS");
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        Intent intent;
        switch (view.getId()) {
            case R.id.login_close_tv:
                mLoginandRegisterActivity.finish();
                break;
            case R.id.tv_Login_favorable_message://新用户有优惠吗？
                // The register view lives in the host's fragmentcontainer, so it uses its own
                // transaction on the host's support manager and hides this whole fragment.
                FragmentTransaction fTransaction = mLoginandRegisterActivity.getSupportFragmentManager().beginTransaction();
                Fragment fregister = mLoginandRegisterActivity.getSupportFragmentManager().findFragmentByTag(REGISTER);
                if (fregister != null) {
                    fTransaction.show(fregister);
                } else {
                    fTransaction.add(R.id.fragmentcontainer, new RegisterFragmentNew(), REGISTER);
                }
                fTransaction.hide(this);
                fTransaction.commitAllowingStateLoss();
                break;
            case R.id.tv_phoneNumber_Login://切换到手机号登录
                // Each switch branch follows the same pattern: add the target form if missing,
                // show it, and hide the others, so only one form is visible in the container.
                if (mFragmentPhoneNumber == null) {
                    mFragmentPhoneNumber = new LoginFragmentPhone();
                    mTransaction.add(R.id.login_fragment_content, mFragmentPhoneNumber, "PHONE");
                    mTransaction.show(mFragmentPhoneNumber);
                } else {
                    mTransaction.show(mFragmentPhoneNumber);
                }
                if (mFragmentEmail != null) {
                    mTransaction.hide(mFragmentEmail);
                }
                tv_phoneNumber_login.setSelected(true);
                tv_email_login.setSelected(false);
                break;
            case R.id.tv_email_Login://切换到邮箱登录
                if (mFragmentEmail == null) {
                    mFragmentEmail = new LoginFragmentEmail();
                    mTransaction.add(R.id.login_fragment_content, mFragmentEmail, "EMAIL");
                    mTransaction.show(mFragmentEmail);
                } else {
                    mTransaction.show(mFragmentEmail);
                }
                if (mFragmentPhoneNumber != null) {
                    mTransaction.hide(mFragmentPhoneNumber);
                }
                tv_phoneNumber_login.setSelected(false);
                tv_email_login.setSelected(true);
                break;
            case R.id.order_without_login_tv://不登录直接下单
                // RESULT_OK tells the calling activity to continue the order without a login.
                mLoginandRegisterActivity.setResult(Activity.RESULT_OK);
                mLoginandRegisterActivity.finish();
                break;
            // Both SMS entries share this branch; it also hides the password link row and shows
            // the SMS row with its "password login" link.
            case R.id.changeToSmsLogin://切换到短信登录
            case R.id.tv_email_Logins_sms://切换至短信登录
                if (mLoginFragmentSms == null) {
                    mLoginFragmentSms = new LoginFragmentSms();
                    mTransaction.add(R.id.login_fragment_content, mLoginFragmentSms, "SMS");
                    mTransaction.show(mLoginFragmentSms);
                } else {
                    mTransaction.show(mLoginFragmentSms);
                }
                if (mFragmentEmail != null) {
                    mTransaction.hide(mFragmentEmail);
                }
                if (mFragmentPhoneNumber != null) {
                    mTransaction.hide(mFragmentPhoneNumber);
                }
                tv_sms_login.setVisibility(View.GONE);
                tv_pwd_login.setVisibility(View.VISIBLE);
                mLayout_changeStateSms.setVisibility(View.VISIBLE);
                mLayout_changeState.setVisibility(View.GONE);
                mTv_changeToSms.setSelected(true);
                mTv_changetoemail.setSelected(false);
                break;
            // The empty case falls through, so both buttons return to phone-password mode and undo
            // the row and link changes the SMS branch made.
            case R.id.changeToPwdLogin://切换到密码登录

            case R.id.tv_phoneNumber_Login_sms:
                if (mFragmentPhoneNumber == null) {
                    mFragmentPhoneNumber = new LoginFragmentPhone();
                    mTransaction.add(R.id.login_fragment_content, mFragmentPhoneNumber, "PHONE");
                    mTransaction.show(mFragmentPhoneNumber);
                } else {
                    mTransaction.show(mFragmentPhoneNumber);
                }
                if (mFragmentEmail != null) {
                    mTransaction.hide(mFragmentEmail);
                }
                if (mLoginFragmentSms != null) {
                    mTransaction.hide(mLoginFragmentSms);
                }
                mLayout_changeStateSms.setVisibility(View.GONE);
                mLayout_changeState.setVisibility(View.VISIBLE);
                tv_sms_login.setVisibility(View.VISIBLE);
                tv_pwd_login.setVisibility(View.GONE);
                tv_phoneNumber_login.setSelected(true);
                tv_email_login.setSelected(false);
                break;
            // Unlike the SMS branch, this swaps only the form and the SMS-row highlight; row
            // visibility stays as it was.
            case R.id.tv_email_Login_code://切换到邮箱验证码登录
                if (mFragmentEmail == null) {
                    mFragmentEmail = new LoginFragmentEmail();
                    mTransaction.add(R.id.login_fragment_content, mFragmentEmail, "EMAIL");
                    mTransaction.show(mFragmentEmail);
                } else {
                    mTransaction.show(mFragmentEmail);
                }
                if (mFragmentPhoneNumber != null) {
                    mTransaction.hide(mFragmentPhoneNumber);
                }
                if (mLoginFragmentSms != null) {
                    mTransaction.hide(mLoginFragmentSms);
                }
                mTv_changeToSms.setSelected(false);
                mTv_changetoemail.setSelected(true);
                break;
            case R.id.layout_weibo_login:
                // Returning here skips the final commit; nothing has been added to the transaction
                // yet, so no form changes.
                if (!mLoginandRegisterActivity.isAgreeChecked()) {
                    ToastUtils.showLongToast(R.string.agree_agreement_content_tip);
                    return;
                }
                intent = new Intent(mLoginandRegisterActivity, LoginWeiboActivity.class);
                intent.putExtra("type", mLoginandRegisterActivity.getType());
                startActivity(intent);
                finish();
                break;
            case R.id.layout_weixin_login:
                if (!mLoginandRegisterActivity.isAgreeChecked()) {
                    ToastUtils.showLongToast(R.string.agree_agreement_content_tip);
                    return;
                }
                // Umeng's install check stops the auth request from being sent when the WeChat
                // client is missing.
                boolean b = UMShareAPI.get(mLoginandRegisterActivity).isInstall(mLoginandRegisterActivity, SHARE_MEDIA.WEIXIN);
                if (!b) {
                    ToastUtils.showShortToast(R.string.confirm_weixin_installed);
                    return;
                }

                // After sending the request, finish() runs and control falls through to default,
                // so the empty transaction below is still committed.
                loginByWeiChat();
                finish();
            default:
                break;
        }
        // Reached by every case that does not return early; for close, register and
        // order-without-login the transaction holds no operations.
        mTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mSubscription may never have been set, hence the null check before clearing its held
        // subscriptions.
        if (mSubscription != null) {
            mSubscription.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so Umeng records the time this page is visible under
        // TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Builds a WeChat SendAuth request; the "snsapi_userinfo" scope asks for profile access, and
     * the state value is echoed back in WeChat's response so it can be matched.
     */
    private void loginByWeiChat() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";

        api.sendReq(req);
    }
}
