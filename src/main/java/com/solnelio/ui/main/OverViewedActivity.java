/*
 * Shows the user's browsing-history screen. On create it fetches page 1 of the history list and
 * adds one of two fragments into a single container: the empty-state fragment when the server
 * reports no entries, or the list fragment plus a visible clear-all button otherwise. The clear
 * button calls the delete endpoint and, on success, swaps the list fragment for the empty one. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, reruns the history
 * request when the list fragment reports that its last row was deleted. The screen also sets a
 * white status bar with dark icons and reports page time to analytics.
 */
package com.solnelio.ui.main;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.OverViewListBean;
import com.solnelio.model.OverViewListDataBean;
import com.solnelio.model.PageBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class OverViewedActivity extends BaseActivity implements View.OnClickListener {
    private FragmentManager mFm;
    private FragmentTransaction mFt;
    /**
     * Empty-state fragment, shown when there is no history and after a successful clear-all.
     */
    private Fragment mFragment1;
    /**
     * List fragment, added only when the first page reports at least one entry.
     */
    private OverViewedAnnalFragment mFragment2;
    /**
     * Clear-all button, made visible only while the list fragment is shown.
     */
    private TextView mClean_overview;
    private RefreshReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay first.
        supportRequestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.activity_over_viewed);
        setStatusBar(getStatusBarColor());
        // Both fragments are created up front, and each response adds only one of them. The clear
        // action needs both references.
        mFragment1 = new OverViewedNoAnnalFragment();
        mFragment2 = new OverViewedAnnalFragment();

        mClean_overview = findViewById(R.id.clean_overview);
        //--判断有浏览记录
        requestHistoryList();

        // The back arrow only finishes the activity.
        ImageView back = findViewById(R.id.overviewed_back_img);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mClean_overview.setOnClickListener(this);


        // Listens for the action the list fragment broadcasts when its last row is removed, which
        // reloads the history to decide which fragment to show.
        receiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solnelio.refreshoverview");
        registerReceiver(receiver, filter);

    }

    /**
     * Shows the loading dialog and requests page 1. The token is sent only when one is stored. The
     * reply's page info decides which fragment fills the container.
     */
    private void requestHistoryList() {
        showLoadingDialog();
        String token = dataManager.readTempData("token");
        HashMap<String, String> param = new HashMap<String, String>();
        if (!TextUtils.isEmpty(token)) {
            param.put("token", token);
        }
        param.put("page", "1");

        OkHttpUtils.getInstance().get().setUrl("https://api.villastay.example/history_look_list", param).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = jsonObject.getInteger("code");
                Gson gson = new Gson();
                // Only the success and need-login codes are acted on. Any other code just
                // dismisses the dialog and leaves the container as it is.
                if (code == Constants.SUCCEED) {
                    OverViewListDataBean overViewListDataBean = gson.fromJson(response, OverViewListDataBean.class);
                    OverViewListBean dataBean = overViewListDataBean.getData();
                    // A reply with no data object adds neither fragment.
                    if (dataBean == null) return;
                    PageBean pageBean = dataBean.getPage();
                    // Missing page info and a totallist of 0 both mean no history. For example,
                    // totallist 3 shows the clear button and the list fragment instead.
                    if (pageBean == null) {
                        // The reply can arrive after the activity state is saved, where a plain
                        // commit() would throw. commitAllowingStateLoss avoids that.
                        getSupportFragmentManager().beginTransaction().add(R.id.overviewed_fragment, mFragment1).commitAllowingStateLoss();
                    } else if (pageBean.getTotallist() == 0) {
                        getSupportFragmentManager().beginTransaction().add(R.id.overviewed_fragment, mFragment1).commitAllowingStateLoss();
                    } else {
                        mClean_overview.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction().add(R.id.overviewed_fragment, mFragment2).commitAllowingStateLoss();

                    }
                } else if (code == Constants.NEED_LOGIN) {
                    // The reply may arrive after the activity has finished, so the token refresh
                    // runs only while it is alive.
                    if (activityIsAlive(OverViewedActivity.this))
                        refreshToken();

                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On a network error the dialog is dismissed and no fragment is added.
                cancelProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }

    /**
     * Called by the receiver to re-run the first-page request.
     */
    public void noAnnal() {
        requestHistoryList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clean_overview) {
            //清空所有记录
            deleteAllUserOverView();
        }
    }

    /**
     * Sends one delete request for the whole history, without a page parameter or loading dialog.
     * On success it shows the empty fragment, hides the list fragment and hides the clear button.
     */
    private void deleteAllUserOverView() {

        String token = dataManager.readTempData("token");
        HashMap<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }

        OkHttpUtils.getInstance().get().setUrl("https://api.villastay.example/del_history_look_list", map).execute(new OkHttpListener() {

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                JSONObject object = JSON.parseObject(response);
                Integer code = object.getInteger("code");

                // Runs only when the server confirms the deletion, so the empty view replaces the
                // list.
                if (code == Constants.SUCCEED) {
                    // Adding the same fragment instance twice makes FragmentManager throw, and the
                    // empty fragment may already be present. That is why it is added only when not
                    // yet added.
                    if (!mFragment1.isAdded())
                        getSupportFragmentManager().beginTransaction().add(R.id.overviewed_fragment, mFragment1).commit();
                    // The list fragment is hidden rather than removed, so it stays attached under
                    // the empty view.
                    getSupportFragmentManager().beginTransaction().hide(mFragment2).commit();
                    mClean_overview.setVisibility(View.GONE);
                }


                // A need-login reply triggers a token refresh, guarded in the same way as the
                // history request.
                if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(OverViewedActivity.this))
                        refreshToken();
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }


    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refresh action registered in onCreate triggers a reload.
            if (intent.getAction().equals("com.solnelio.refreshoverview")) {
                noAnnal();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OverViewedActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OverViewedActivity");
        MobclickAgent.onPause(this);
    }
    /**
     * Colours the status bar only on API 23 and above. On older versions the window is left
     * unchanged.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor takes effect only when the window draws system bar backgrounds and
            // is not translucent, so both flags are set first.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            if (isLightColor(color)) {
                // setSystemUiVisibility replaces all flags. A light bar such as white gets dark
                // icons, and any other colour resets to the default light icons.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private boolean isLightColor(int color) {
        // Luminance runs from 0 to 1. White gives 1.0 and counts as light, while black gives 0 and
        // does not.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }
    @Override
    protected int getStatusBarColor() {
        // Feeds setStatusBar from onCreate, which produces a white bar with dark icons.
        return Color.WHITE;
    }
}
