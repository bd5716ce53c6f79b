/*
 * Hosts the signed-in user's own dynamics wall inside MainActivity and swaps between two fragments
 * in R.id.frameLayout: a MineDynamicsListFragment tagged DATA when posts exist, and a
 * MyNoDynamicsFragment tagged NO_DATA when there are none or nobody is logged in. initData decides
 * based on login state. requestData posts page, uid and token to the server, merges the returned
 * page into mesEntityList and hands the list to parseData, which shows, hides or adds the right
 * fragment. Reloads are triggered by becoming visible, by view creation, by RxBus delete and send
 * events, and by a dynamic_refresh broadcast. The isLoading flag keeps a new request from starting
 * while one is pending.
 */
package com.solnelio.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.DeleteDyanmcisEvent;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.model.SendDynamicEvent;
import com.solnelio.model.StopSwipeRefreshEvent;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

//我的 动态墙
public class MyDynamicsfragment extends BaseFragment {
    private DataManager dataManager;
    private DynamicsListBean mDynamicsListBean;
    private MainActivity mMainActivity;
    private MineDynamicsListFragment mMineDynamicsListFragment;
    private MyNoDynamicsFragment mNoDynamicsFragment;
    private FragmentManager mFragmentManager;
    /**
     * Tags used to find the two child screens in the fragment manager across calls, so each screen
     * is added at most once and later shown or hidden.
     */
    private final String NO_DATA = "NO_DATA";
    private final String DATA = "DATA";
    /**
     * Holds the next page to request. It is reset to 1 for a full reload and set to the server's
     * page plus one after each successful response.
     */
    private int requestPage = 1;//标识已经加载了多少页了
    private int mTotalPage;
    /**
     * Set just before a request is sent and cleared on every response or error path, including
     * parse failures.
     */
    private boolean isLoading = false;//标识是否已经在请求数据了
    /**
     * Posts accumulated across pages. A full reload replaces them and a page load appends to them;
     * the list is then passed to the list fragment.
     */
    private List<DynamicsListBean.DataEntity.MesEntity> mesEntityList = new ArrayList<>();
    /**
     * Holds the RxBus listeners added in onViewCreated, so they can be dropped together on view
     * recreation or destroy.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * When true, the next requestData shows the pull spinner. Each call clears it, and delete or
     * send events set it again so their reloads show progress.
     */
    private boolean firstInit = true;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private DynamicFragmentReceiver dynamicFragmentReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is created with the field, so this branch runs: the RxBus listeners are
        // dropped and the receiver registered in onViewCreated is removed.
        if (subscription != null) {
            subscription.clear();
            mMainActivity.unregisterReceiver(dynamicFragmentReceiver);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // dataManager is set only in onViewCreated, so a visibility change before the view exists
        // is ignored here; onViewCreated then loads by itself if the fragment is already visible.
        if (isVisibleToUser && dataManager != null) {
            initData();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataManager = DataManager.getInstance(mMainActivity);
        // This is the manager this fragment itself belongs to, not a child manager, so the DATA
        // and NO_DATA fragments are looked up by tag there.
        mFragmentManager = getFragmentManager();
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Clearing the old listeners and unregistering the previous receiver before subscribing
        // again keeps a recreated view from handling each event twice.
        subscription.clear();
        if (dynamicFragmentReceiver != null) {
            mMainActivity.unregisterReceiver(dynamicFragmentReceiver);
        }
        //接收到事件的处理
        Subscription subscribe = RxBus.getInstance()
                .toObserverable().subscribe(new Action1() {
                    @Override
                    public void call(Object o) {

                        // A delete event forces a full reload with the spinner, then sends
                        // StopSwipeRefreshEvent so the empty-state fragment ends its own
                        // pull-to-refresh. That stop is sent as soon as the request starts, not
                        // when it returns.
                        if (o instanceof DeleteDyanmcisEvent) {
                            firstInit = true;
                            requestData(true, true);
                            //通知无数据页停止刷新
                            if (RxBus.getInstance().hasObservers()) {
                                RxBus.getInstance().send(new StopSwipeRefreshEvent());
                            }
                        }
                    }
                });
        subscription.add(subscribe);

        Subscription subscribe1 = RxBus.getInstance()
                .toObserverable().subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Sent after a new post: reloads from page 1 and shows the spinner.
                        if (o instanceof SendDynamicEvent) {
                            firstInit = true;
                            requestData(true, true);
                        }
                    }
                });
        subscription.add(subscribe1);

        dynamicFragmentReceiver = new DynamicFragmentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solnelio.dynamic_refresh");
        mMainActivity.registerReceiver(dynamicFragmentReceiver, intentFilter);
        // Covers the case where the fragment became visible before its view existed, when
        // setUserVisibleHint skipped the load.
        if (getUserVisibleHint()) {
            initData();
        }
    }


    private void initData() {
        // The login check uses getToken, while requestData sends the token stored in temp data
        // under "token".
        String token = dataManager.getToken();
        mNoDynamicsFragment = (MyNoDynamicsFragment) mFragmentManager.findFragmentByTag(NO_DATA);
        mMineDynamicsListFragment = (MineDynamicsListFragment) mFragmentManager.findFragmentByTag(DATA);
        //如果TOKEN为空   则说明没有登录过，请求不了动态数据
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // With no token, the list and the spinner layout are hidden and the empty-state fragment
        // is shown in its logged-out form, adding it on first use.
        if (TextUtils.isEmpty(token)) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            if (mMineDynamicsListFragment != null) {
                fragmentTransaction.hide(mMineDynamicsListFragment);
            }
            if (mNoDynamicsFragment == null) {
                mNoDynamicsFragment = new MyNoDynamicsFragment();
                mNoDynamicsFragment.setLogined(false);
                fragmentTransaction.add(R.id.frameLayout, mNoDynamicsFragment, NO_DATA);
            } else {
                mNoDynamicsFragment.setLogined(false);
                fragmentTransaction.show(mNoDynamicsFragment);
            }
            // commitAllowingStateLoss lets this run from callbacks that may arrive after the
            // activity has saved its state; a change made then is not kept on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            //请求数据
            requestData(true, true);
        }
    }


    /**
     * @param flag     参数标识本次请求的数据 是在 内存数据的顶端插入 还是在 内存数据中追加
     */
    public void requestData(final boolean flag, boolean showLoad) {
        final String token = dataManager.readTempData("token");
        Map<String, Object> map = new HashMap<>();
        if (mSwipeRefreshLayout != null) {
            // The spinner layout is shown only for the first load after init or after an event;
            // other loads keep it hidden.
            if (firstInit == true) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(true);
            } else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }
            firstInit = false;
        }
        //如果没登录就获取不了id

        String id = dataManager.readTempData("id");
        // flag true means a full reload starting at page 1; false fetches requestPage so its
        // results can be appended.
        if (flag == true) {
            requestPage = 1;
        }

        String url = "https://api.travelapp.example/sns/sns_user_center";
        map.put("page", requestPage + "");
        map.put("uid", id);
        //token （必填）
        map.put("token", token);
        // A call made while a request is pending returns here, after the spinner and requestPage
        // have already been updated.
        if (isLoading == true) {
            return;
        } else {
            isLoading = true;
        }
        Logger.d("===shaidan==上传的数据==" + map.toString());
        OkHttpUtils.getInstance().post()
                .setUrl(url)
                .formMap(map)
                .setCache(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        // The spinner layout is hidden on every response, whether or not it
                        // succeeded.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        Logger.d("===shaidan==result 的数据==" + result.toString());
                        try {
                            Gson gson = new Gson();
                            mDynamicsListBean = gson.fromJson(result, DynamicsListBean.class);
                            if (mDynamicsListBean.getCode() == Constants.SUCCEED) {
                                if (!TextUtils.isEmpty(mDynamicsListBean.getData().getPage().getPageTotal())) {
                                    // pageTotal is parsed again below without the empty check, so
                                    // an empty value ends in the catch block through
                                    // NumberFormatException.
                                    mTotalPage = Integer.valueOf(mDynamicsListBean.getData().getPage().getPageTotal());
                                }
                                // A full reload replaces the list; a page load appends to it, so
                                // pages accumulate in the order they return.
                                if (flag == true) {
                                    mesEntityList.clear();
                                    mesEntityList.addAll(mDynamicsListBean.getData().getMes());
                                } else {
                                    mesEntityList.addAll(mDynamicsListBean.getData().getMes());
                                }
                                // Example: a response with page "2" and pageTotal "5" sets
                                // requestPage to 3 and mTotalPage to 5.
                                requestPage = Integer.parseInt(mDynamicsListBean.getData().getPage().getPage()) + 1;//加1，为了拿取下一页
                                mTotalPage = Integer.parseInt(mDynamicsListBean.getData().getPage().getPageTotal());
                                parseData(mesEntityList);
                            } else {
                                // A failure code shows the server message as a toast, but only on
                                // API 17 and above and while the activity is alive; older devices
                                // show no toast.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mMainActivity.isDestroyed())
                                    dataManager.showToast(mDynamicsListBean.getMsg());
                            }
                            isLoading = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onError(String e) {
                        // Errors hide the spinner and free the flag so the next trigger can retry;
                        // the current fragments stay as they are.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        super.onError(e);
                        isLoading = false;
                    }
                });
    }

    /**
     * 根据现有数据就是
     * 进行碎片的添加和
     * 隐藏
     */
    private void parseData(List<DynamicsListBean.DataEntity.MesEntity> mMesEntityList) {
        // An empty list hides the list fragment and shows or adds the empty-state fragment in its
        // logged-in form. A non-empty list hides the empty state and hands the posts and page
        // total to the list fragment, adding it with tag DATA on first use.
        if (mMesEntityList != null) {
            // Looked up again by tag so that the transaction acts on the instances the manager
            // currently holds.
            mMineDynamicsListFragment = (MineDynamicsListFragment) mFragmentManager.findFragmentByTag(DATA);
            mNoDynamicsFragment = (MyNoDynamicsFragment) mFragmentManager.findFragmentByTag(NO_DATA);
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            if (mMesEntityList.size() == 0) {
                if (mMineDynamicsListFragment != null) {
                    fragmentTransaction.hide(mMineDynamicsListFragment);
                }
                if (mNoDynamicsFragment != null) {
                    mNoDynamicsFragment.setLogined(true);
                    fragmentTransaction.show(mNoDynamicsFragment);
                } else {
                    mNoDynamicsFragment = new MyNoDynamicsFragment();
                    mNoDynamicsFragment.setLogined(true);
                    fragmentTransaction.add(R.id.frameLayout, mNoDynamicsFragment, NO_DATA);
                }
            } else {
                if (mNoDynamicsFragment != null) {
                    fragmentTransaction.hide(mNoDynamicsFragment);
                }
                if (mMineDynamicsListFragment != null) {
                    mMineDynamicsListFragment.setMesEntityList(mMesEntityList);
                    mMineDynamicsListFragment.setPagerTotal(mTotalPage);
                    fragmentTransaction.show(mMineDynamicsListFragment);
                } else {
                    mMineDynamicsListFragment = new MineDynamicsListFragment();
                    mMineDynamicsListFragment.setMesEntityList(mMesEntityList);
                    mMineDynamicsListFragment.setPagerTotal(mTotalPage);
                    fragmentTransaction.add(R.id.frameLayout, mMineDynamicsListFragment, DATA);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    class DynamicFragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any dynamic_refresh broadcast reruns the login check and the reload path.
            initData();
        }
    }
}
