/*
 * Hosts the registration screen, swapping a phone sign-up form and an email sign-up form inside
 * one container and going back to the login screen on request. onViewCreated binds the views,
 * fills in the agreement text and the bonus label, then shows the phone form and hides any email
 * form. onClick uses the same lookup-by-tag-then-transaction pattern to switch forms.
 * returnLoginFragment works through the host activity's manager to show or create the login
 * fragment and hide this one. The host must be a LoginandRegisterActivity, because onAttach casts
 * the context to that type.
 */
package com.solnelio.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solnelio.R;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.main.WebViewActivity;

/**
 * 注册
 * 包含手机注册界面&&邮箱注册界面
 */

public class RegisterFragmentNew extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach. The cast throws ClassCastException if the fragment is attached to any other
     * activity, and returnLoginFragment depends on this field.
     */
    private LoginandRegisterActivity mActivity;
    private TextView mTv_changeRegisterByEmail;
    private TextView mTv_changeRegisterByPhone;
    private TextView mTv_backToLogin;
    private TextView tv_regist_rule;
    /**
     * HTML source passed through Html.fromHtml so the agreement title shows in a different colour;
     * tapping the text opens the agreement page.
     */
    private String useclause = "注册视为同意<font color='#F57C00'>《第六感用户协议》</font>";
    private ImageView mImageView_backToLogin;
    /**
     * Taken from getFragmentManager, so the child forms are added to the same manager that holds
     * this fragment and are found again by the tags "REGISTER_PHONE" and "REGISTER_EMAIL".
     */
    private FragmentManager mFragmentManager;
    private RegisterFragmentByPhone mFragmentByPhone;
    private RegisterFragmentByEmail mFragmentByEmail;

    /**
     * Tag used to look up and add the login fragment in the activity's support fragment manager.
     */
    private static final String LOGIN = "login_page";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (LoginandRegisterActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mImageView_backToLogin = view.findViewById(R.id.register_back_tv);
        mImageView_backToLogin.setOnClickListener(this);
        mTv_changeRegisterByEmail = view.findViewById(R.id.changeToEmailRegister);
        mTv_changeRegisterByEmail.setOnClickListener(this);
        mTv_changeRegisterByPhone = view.findViewById(R.id.changeToPhoneRegister);
        mTv_changeRegisterByPhone.setOnClickListener(this);
        mTv_backToLogin = view.findViewById(R.id.tv_backToLogin);
        tv_regist_rule = view.findViewById(R.id.tv_regist_rule);
        tv_regist_rule.setText(Html.fromHtml(useclause));
        tv_regist_rule.setOnClickListener(this);
        mTv_backToLogin.setOnClickListener(this);

        // The bonus amount is read from temporary storage under "registerRank". When it is null
        // the generic string is shown instead of the formatted one, which would otherwise contain
        // the text "null".
        String registerRank = dataManager.readTempData("registerRank");
        String string = String.format(getString(R.string.register_send_roupon_money), registerRank);
        mTv_backToLogin.setText(registerRank == null ? getString(R.string.register_send_roupon) : string);





        mFragmentManager = getFragmentManager();
        // Looking up by tag first means an existing form, such as one the manager restored, is
        // reused instead of being added a second time.
        mFragmentByPhone = (RegisterFragmentByPhone) mFragmentManager.findFragmentByTag("REGISTER_PHONE");
        mFragmentByEmail = (RegisterFragmentByEmail) mFragmentManager.findFragmentByTag("REGISTER_EMAIL");
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mFragmentByPhone == null) {
            mFragmentByPhone = new RegisterFragmentByPhone();
            fragmentTransaction.add(R.id.registerFragment_content, mFragmentByPhone, "REGISTER_PHONE").show(mFragmentByPhone);
        } else {
            fragmentTransaction.show(mFragmentByPhone);
        }
        if (mFragmentByEmail != null) {
            fragmentTransaction.hide(mFragmentByEmail);

        }
        // commitAllowingStateLoss does not throw when the state has already been saved, but the
        // change can then be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onClick(View view) {
        // Read again from the manager on every click, so the fields reflect forms added by earlier
        // transactions.
        mFragmentByPhone = (RegisterFragmentByPhone) mFragmentManager.findFragmentByTag("REGISTER_PHONE");
        mFragmentByEmail = (RegisterFragmentByEmail) mFragmentManager.findFragmentByTag("REGISTER_EMAIL");
        // One transaction is opened on every click and committed at the end, even in branches that
        // add nothing to it, such as the back buttons.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.register_back_tv:
                returnLoginFragment();
                break;
            case R.id.changeToEmailRegister:
                if (mFragmentByEmail == null) {
                    mFragmentByEmail = new RegisterFragmentByEmail();
                    fragmentTransaction.add(R.id.registerFragment_content, mFragmentByEmail, "REGISTER_EMAIL").show(mFragmentByPhone);
                } else {
                    fragmentTransaction.show(mFragmentByEmail);
                }
                if (mFragmentByEmail != null) {
                    fragmentTransaction.hide(mFragmentByPhone);
                }
                // The two switch links toggle, so only the link to the form that is not showing
                // stays visible.
                mTv_changeRegisterByEmail.setVisibility(View.GONE);
                mTv_changeRegisterByPhone.setVisibility(View.VISIBLE);
                break;
            case R.id.changeToPhoneRegister:
                if (mFragmentByPhone == null) {
                    mFragmentByPhone = new RegisterFragmentByPhone();
                    fragmentTransaction.add(R.id.registerFragment_content, mFragmentByPhone, "REGISTER_PHONE").show(mFragmentByPhone);
                } else {
                    fragmentTransaction.show(mFragmentByPhone);
                }
                if (mFragmentByEmail != null) {
                    fragmentTransaction.hide(mFragmentByEmail);
                }
                mTv_changeRegisterByEmail.setVisibility(View.VISIBLE);
                mTv_changeRegisterByPhone.setVisibility(View.GONE);
                break;
            case R.id.tv_backToLogin:
                returnLoginFragment();
                break;
            case R.id.tv_regist_rule:
                // Opens the user agreement in WebViewActivity, passing the page address in the
                // "banner_url" extra.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("banner_url", "https://m.villa-app.example/agreement");
                startActivity(intent);
                break;
            default:
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void returnLoginFragment() {
        // Uses the activity's support fragment manager, not this fragment's, because the login
        // fragment lives in the activity's fragmentcontainer.
        FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        Fragment loginFragment = mActivity.getSupportFragmentManager().findFragmentByTag(LOGIN);
        if (loginFragment != null) {
            fragmentTransaction.show(loginFragment);
        } else {
            fragmentTransaction.add(R.id.fragmentcontainer, new LoginFragment(), LOGIN);
        }
        // Hiding instead of removing keeps this fragment and its child forms in the manager, so a
        // later return can show them again.
        fragmentTransaction.hide(this);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
