/*
 * Shows one user's posts as a paged list, fetched by POST from the server and switched between an
 * empty-state fragment and a list fragment. requestData sends the current page number, appends or
 * replaces the results in mesEntityList, and stores the next page number and the page total.
 * parseData then shows the matching fragment. The fields requestPage, mTotalPage and isLoading are
 * shared across calls and exposed through getters and setters. Any RefreshUserDynamicsList event
 * on RxBus reloads from page 1 without a loading dialog.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.model.FinishRefreshEvent;
import com.solnelio.model.RefreshUserDynamicsList;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.RxBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class UserDynamicsActivity extends BaseActivity {
    private SystemBarTintManager tintManager;
    private ImageView mImageView_back;
    /**
     * Next page to request: reset to 1 for a top refresh, then set to the server's page plus one
     * after each successful response.
     */
    private int requestPage = 1;
    private FragmentManager mFragmentManager;
    private DynamicsWithoutDataFragment mWithoutDataFragment;
    private DynamicsWithDataListFragment mDataListFragment;
    /**
     * Allows only one request at a time; set before the POST and cleared in both callbacks.
     */
    private boolean isLoading = false;
    private String mUid = "";
    private DynamicsListBean mDynamicsListBean;
    /**
     * Pages accumulated so far; the same list instance is handed to the list fragment on every
     * update.
     */
    private List<DynamicsListBean.DataEntity.MesEntity> mesEntityList = new ArrayList<>();

    public int getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(int requestPage) {
        this.requestPage = requestPage;
    }

    /**
     * Stays 0 until a successful response carries a non-empty pageTotal.
     */
    public int getTotalPage() {
        return mTotalPage;
    }

    public void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
    }

    /**
     * Chooses SELF or OTHERS as the type given to the empty-state fragment.
     */
    private boolean isSelf = false;
    private final int SELF = 1;
    private final int OTHERS = 2;
    /**
     * Fragments are looked up by these tags so an existing one is shown again rather than added a
     * second time.
     */
    private final String TAG_NONE = "none";
    private final String TAG_DATA = "data";
    private int mTotalPage = 0;
    private String mHeadImgUrl = "";
    private String mNickName = "";
    private CompositeSubscription subscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        Intent intent = getIntent();
        // A missing string extra yields null, replacing the empty-string defaults.
        isSelf = intent.getBooleanExtra("isSelf", false);
        mUid = intent.getStringExtra("userId");
        mHeadImgUrl = intent.getStringExtra("headImg");
        mNickName = intent.getStringExtra("nickName");
        setContentView(R.layout.activity_user_dynamics);

        mImageView_back = (ImageView) findViewById(R.id.back);
        RelativeLayout.LayoutParams imgViewBackLayoutParams = (RelativeLayout.LayoutParams) mImageView_back.getLayoutParams();
        // The top margin adds the status bar height because setStatusBar makes the bar
        // translucent, so content starts underneath it.
        imgViewBackLayoutParams.setMargins(AppUtil.dipToPixels(20), AppUtil.dipToPixels(15) + (int) getResources().getDimension(R.dimen.status_bar_height), 0, 0);
        mImageView_back.setLayoutParams(imgViewBackLayoutParams);
        mImageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mFragmentManager = getSupportFragmentManager();
        // First load: page 1, with a loading dialog, not triggered by pull-to-refresh.
        requestData(true, true, false);

        // Events of any other type are ignored; the subscription is held in subscription so
        // onDestroy can end it.
        subscription.add(RxBus.getInstance().<Object>toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshUserDynamicsList) {
                    requestData(true, false, false);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null){
            // Stops the bus from calling requestData after the activity is gone.
            subscription.clear();
        }
    }

    /**
     * isFromScrollTop resets to page 1 and replaces the list, otherwise the page is appended;
     * isShowLoadingDialog shows the dialog; isFromPullToRefresh makes each outcome send
     * FinishRefreshEvent.
     */
    public void requestData(boolean isFromScrollTop, boolean isShowLoadingDialog, boolean isFromPullToRefresh) {
        String token = dataManager.readTempData("token");
        if (isFromScrollTop) {
            requestPage = 1;
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("page", requestPage + "")
                .add("uid", mUid);
        // The token is left out of the form when it is empty.
        if (!TextUtils.isEmpty(token)) builder.add("token", token);
        // This map, not the form builder, is what formMap sends with the request.
        Map<String, Object> params = new HashMap<>();
        params.put("page", requestPage + "");
        params.put("uid", mUid);
        params.put("token", token);
        builder.build();
        // A request already in flight wins; this call is dropped, but its pull-to-refresh still
        // gets a FinishRefreshEvent.
        if (isLoading) {
            if (isFromPullToRefresh && RxBus.getInstance().hasObservers()) {
                RxBus.getInstance().send(new FinishRefreshEvent());
            }
            return;
        }
        // Set before the asynchronous call so a second call made before the response arrives is
        // dropped.
        isLoading = true;
        if (isShowLoadingDialog) {
            showLoadingDialog();
        }

        OkHttpUtils.getInstance().post().setUrl("https://api.travel.example/sns/sns_user_center").formMap(params).setCache(true).execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                // FinishRefreshEvent is sent only when the bus has observers.
                if (isFromPullToRefresh) {
                    if (RxBus.getInstance().hasObservers()){
                        RxBus.getInstance().send(new FinishRefreshEvent());
                    }
                }
                // Called whether or not a dialog was shown for this request.
                cancelProgressDialog();
                try {
                Gson gson = new Gson();
                mDynamicsListBean = gson.fromJson(result, DynamicsListBean.class);
                if (mDynamicsListBean.getCode() == Constants.SUCCEED) {
                    // pageTotal arrives as a string; when it is empty, mTotalPage keeps its
                    // previous value.
                    if (!TextUtils.isEmpty(mDynamicsListBean.getData().getPage().getPageTotal())) {
                        mTotalPage = Integer.valueOf(mDynamicsListBean.getData().getPage().getPageTotal());
                    }
                    if (isFromScrollTop) {
                        mesEntityList.clear();
                        mesEntityList.addAll(mDynamicsListBean.getData().getMes());
                    } else {
                        mesEntityList.addAll(mDynamicsListBean.getData().getMes());
                    }
                    // For example, a response for page "2" sets requestPage to 3, so the next
                    // load-more asks for page 3.
                    requestPage = Integer.parseInt(mDynamicsListBean.getData().getPage().getPage()) + 1;
                    // Passes the whole accumulated list, not just the page that just arrived.
                    parseData(mesEntityList);
                } else {
                    // isDestroyed needs API 17, so on older devices the server message is never
                    // toasted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!isDestroyed()) {
                            dataManager.showToast(mDynamicsListBean.getMsg());
                        }
                    }
                }
                } catch (Exception e) {
                    // Malformed JSON or missing fields end up here and leave the displayed
                    // fragments unchanged.
                    e.printStackTrace();
                } finally {
                    // Cleared even if parsing throws, so later requests are not blocked.
                    isLoading = false;
                }
            }

            @Override
            public void onError(String message) {
                // Mirrors the success path: stops the refresh indicator, closes the dialog and
                // clears isLoading so a retry can run.
                if (isFromPullToRefresh) {
                    if(RxBus.getInstance().hasObservers()){
                        RxBus.getInstance().send(new FinishRefreshEvent());
                    }
                }
                super.onError(message);
                cancelProgressDialog();
                isLoading = false;
            }
        });

    }

    /**
     * Fragments found by tag are reused with hide and show; missing ones are created and added
     * under their tag. An empty list shows the empty-state fragment, any other list shows the list
     * fragment; a null list changes nothing.
     */
    private void parseData(List<DynamicsListBean.DataEntity.MesEntity> mesEntityList) {
        if (mesEntityList != null) {
            mWithoutDataFragment = (DynamicsWithoutDataFragment) mFragmentManager.findFragmentByTag(TAG_NONE);
            mDataListFragment = (DynamicsWithDataListFragment) mFragmentManager.findFragmentByTag(TAG_DATA);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mesEntityList.size() == 0) {
                if (mDataListFragment != null) {
                    transaction.hide(mDataListFragment);
                }
                if (mWithoutDataFragment != null) {
                    mWithoutDataFragment.setType(isSelf ? SELF : OTHERS);
                    transaction.show(mWithoutDataFragment);
                } else {
                    mWithoutDataFragment = new DynamicsWithoutDataFragment();
                    mWithoutDataFragment.setType(isSelf ? SELF : OTHERS);
                    transaction.add(R.id.content_userDynamicsList, mWithoutDataFragment, TAG_NONE);
                }
            } else {
                if (mWithoutDataFragment != null) {
                    transaction.hide(mWithoutDataFragment);
                }
                if (mDataListFragment != null) {
                    mDataListFragment.setMesEntityList(mesEntityList);
                    transaction.show(mDataListFragment);
                } else {
                    mDataListFragment = new DynamicsWithDataListFragment();
                    mDataListFragment.setMesEntityList(mesEntityList);
                    transaction.add(R.id.content_userDynamicsList, mDataListFragment, TAG_DATA);
                }
            }
            // Does not throw if the response arrives after the activity state was saved; in that
            // case the change may be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is paired with the matching end call in onPause.
        MobclickAgent.onPageStart("UserDynamicActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserDynamicActivity");
        MobclickAgent.onPause(this);
    }

    private void setStatusBar() {
        // Translucency is requested only on KitKat and later; the tint is applied at full alpha in
        // every case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.translucent);
        tintManager.setStatusBarAlpha(1.0f);
    }

    /**
     * Holds the headImg extra; it may be null if the extra was absent.
     */
    public String getHeadImgUrl() {
        return mHeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        mHeadImgUrl = headImgUrl;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }
}
