/*
 * Fetches the user's score lists when the screen is created and again whenever a tab asks, keeps
 * them in two fields, and shows them in a three-page ViewPager whose tab labels come from a
 * parallel title array. The tabs reach this screen's state only through its getters and its RxBus.
 * Any reply, whatever its code, and any network error posts one DataNotifyEvent on that bus. The
 * tabs then read the lists again through the getters.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.fragment.GetScoreFragment;
import com.solnelio.fragment.NotUseScoreFragment;
import com.solnelio.fragment.UsedScoreFragment;
import com.solnelio.model.ScoreBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.RxBus;
import com.solnelio.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的积分：请求用户积分（未使用 not_use、已使用 has_use），由"可用""已用""赚积分"三个标签页显示。
 * The tabs read the lists through getNot_use()/getHas_use() and redraw on DataNotifyEvent; a tab
 * pulling to refresh marks itself with setWhichContentFregmentRequestData and calls requestData().
 */
public class MyScoreActivity extends BaseActivity {

    /** Posted on this screen's bus once new score lists have arrived. */
    public static class DataNotifyEvent {
    }

    /**
     * Each screen instance has its own bus, and tabs reach it through getRxBus(), so events posted
     * here reach only subscribers of this screen.
     */
    private final RxBus rxBus = new RxBus();
    /** Replaced, never refilled, by each reply: the used tab keeps the previous list as its own. */
    private List<ScoreBean> not_use = new ArrayList<>();
    private List<ScoreBean> has_use = new ArrayList<>();
    /** Which tab asked for the current request (0 used, 1 unused), -1 for none. */
    private int whichContentFregmentRequestData = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_score_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // pages and titles are parallel arrays: titles[i] labels pages[i], so a new tab must be
        // added to both at the same index.
        final Fragment[] pages = {new NotUseScoreFragment(), new UsedScoreFragment(), new GetScoreFragment()};
        final int[] titles = {R.string.Available_integral, R.string.score_tab_used, R.string.score_tab_get};
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_my_score);
        // The limit equals the page count (3), so every tab stays instantiated and can keep
        // listening for DataNotifyEvent while it is off screen.
        viewPager.setOffscreenPageLimit(pages.length);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab reaches the resumed
        // state; the other tabs stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_my_score);
        tabLayout.setupWithViewPager(viewPager);
        // Initial load; the tabs learn of the result only through the DataNotifyEvent that the
        // reply posts.
        requestData();
    }

    public RxBus getRxBus() {
        return rxBus;
    }

    /**
     * Returns whatever list the last successful reply assigned, so a caller should call this again
     * after each DataNotifyEvent instead of keeping the list.
     */
    public List<ScoreBean> getNot_use() {
        return not_use;
    }

    public List<ScoreBean> getHas_use() {
        return has_use;
    }

    public int getWhichContentFregmentRequestData() {
        return whichContentFregmentRequestData;
    }

    /**
     * Only stored here; the tab that reads it back after DataNotifyEvent uses it to tell whose
     * refresh has finished.
     */
    public void setWhichContentFregmentRequestData(int which) {
        this.whichContentFregmentRequestData = which;
    }

    /** Loads the user's score entries and tells the tabs; a failed request still ends their spinner. */
    public void requestData() {
        HashMap<String, String> params = new HashMap<>();
        String token = dataManager.readTempData("token");
        // The token is added only when one is stored; otherwise the request carries no token
        // parameter.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        OkHttpUtils.getInstance().get().setUrl(Urls.MyScore, params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                JSONObject json = JSON.parseObject(response);
                Integer code = json.getInteger("code");
                // code is an Integer, so a reply without "code" gives null and falls to the toast
                // branch instead of throwing while unboxing.
                if (code != null && code == Constants.SUCCEED) {
                    JSONObject data = json.getJSONObject("data");
                    // Both fields get fresh lists from parse; after any non-success reply they
                    // keep their previous contents, so the tabs redraw the old data.
                    not_use = parse(data, "not_use");
                    has_use = parse(data, "has_use");
                } else if (code != null && code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(MyScoreActivity.this)) {
                        refreshToken();
                    }
                } else {
                    ToastUtils.showShortToast(json.getString("msg"));
                }
                // Posted after every branch, including NEED_LOGIN and the error toast, so each
                // request produces exactly one event on the response path.
                rxBus.send(new DataNotifyEvent());
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                rxBus.send(new DataNotifyEvent());
            }
        });
    }

    /**
     * Always returns a new list and never null, so the getters never return null either. For
     * example, "not_use" holding a two-entry array gives two ScoreBeans, while a null data object
     * or an absent or empty key gives an empty list.
     */
    private static List<ScoreBean> parse(JSONObject data, String key) {
        List<ScoreBean> list = new ArrayList<>();
        if (data != null && !TextUtils.isEmpty(data.getString(key))) {
            list.addAll(JSON.parseArray(data.getString(key), ScoreBean.class));
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These calls pair with onPageEnd and onPause in onPause, under the same page name.
        MobclickAgent.onPageStart("MyScoreActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyScoreActivity");
        MobclickAgent.onPause(this);
    }
}
