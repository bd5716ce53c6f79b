/*
 * Lets the user pick a hotel destination either from region tabs filled by one network request, or
 * by typing a keyword that runs a search request on every edit. onCreate binds the views. initView
 * then starts the region request, whose success builds the tab fragments, and initData wires the
 * search list, the history tags and the text watcher. Choosing a search result adds its keyword to
 * a stored history list, posts the chosen item on the default EventBus and closes the page. The
 * history list, the result list and both adapters are fields shared by all these callbacks.
 */
package com.solnelio.hotel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.SeachHotelAddressAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.SeachAreaBean;
import com.solnelio.model.SeachHotelResultBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.ClearEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址选择页面
 */

public class AddressOptionActivity extends BaseActivity {

    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.viewpageraddress)
    ViewPager viewpageraddress;
    @BindView(R.id.recycleSeach)
    RecyclerView recycleSeach;
    @BindView(R.id.ll_seachResult)
    LinearLayout llSeachResult;
    @BindView(R.id.sliding_layout)
    SlidingTabLayout slidingLayout;//TabLayout
    @BindView(R.id.et_seachview)
    ClearEditText etSeachview;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;  //清空历史记录
    @BindView(R.id.ll_history_seach)
    LinearLayout llHistorySeach;//搜索历史记录的显示View
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Filled only by initTabDate, in the same order as mTitles, so MyPagerAdapter can index both
     * lists with one position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();  //装Fragment的集合
    private final String[] mTitles = {"热门", "亚洲", "美洲", "欧洲", "其他"};

    private TagAdapter hottagAdapter;  //历史记录标签
    private SeachHotelAddressAdapter seachHotelAddressAdapter;  //搜索得到的酒店

    private MyPagerAdapter mAdapter;  //FragmentPager的适配器

    private List<String> hotaddress = new ArrayList<>();  //地址名称
    /**
     * Loaded from storage under the key "historyarea" in initData, changed in place by result
     * clicks and the clear button, and written back after each change.
     */
    private List<String> historyaddress = new ArrayList<>();  //地址搜索的历史记录
    /**
     * Backing list given to seachHotelAddressAdapter; seachArea clears and refills this same list,
     * so the adapter always sees the current results.
     */
    private List<SeachHotelResultBean.DataBean> seachdatas = new ArrayList<>();  //搜索得到的酒店
    /**
     * The five destination groups from the region response; they stay null until reqAreaData
     * succeeds.
     */
    private List<SeachAreaBean.DataBean.DestBean> hotrecommend_city, asia_dest, europe_dest, america_dest, other_dest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressoption);
        ButterKnife.bind(this);
        // initView only starts the asynchronous region request and the tabs are built later in its
        // callback, while initData sets up search and history right away.
        initView();
        initData();
    }

    private void initView() {
        toolbarTitle.setText("选择目的地");
        reqAreaData();
    }

    //请求数据
    private void reqAreaData() {
        // The dialog is closed in both onResponse and onError, so every finished request dismisses
        // it.
        showLoadingDialog();
        HashMap<String, String> parms = new HashMap<>();
        OkHttpUtils.getInstance().get().setUrl("https://api.travelbooking.example/hotel_dest_list", parms).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                LogUtil.d("==========地区数据===" + response);
                JsonParser parser = new JsonParser();
                // Parsed once as a generic object just to read code; the typed parse below runs
                // only on success.
                JsonObject object = (JsonObject) parser.parse(response);
                int code = object.get("code").getAsInt();
                object.get("msg").getAsString();
                // On any other code the dialog is closed and nothing else happens, so the pager
                // stays without tabs.
                if (code == Constants.SUCCEED) {
                    SeachAreaBean seachAreaBean = gson.fromJson(response, SeachAreaBean.class);
                    SeachAreaBean.DataBean data = seachAreaBean.getData();

                    hotrecommend_city = data.getRecommend_city();
                    asia_dest = data.getAsia_dest();
                    europe_dest = data.getEurope_dest();
                    america_dest = data.getAmerica_dest();
                    other_dest = data.getOther_dest();

                    // Tabs are built only after all five lists are set, because each fragment
                    // copies its list when it is created.
                    initTabDate();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                ToastUtils.showShortToast(error);
            }
        });
    }

    private void initTabDate() {  //数据准备，适配器
        // Each index pairs a title with its list: slot 2 ("美洲") gets america_dest and slot 3
        // ("欧洲") gets europe_dest. Type 1 tells each fragment to finish this activity after a
        // pick.
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                mFragments.add(AddressOptionFragment.getInstance(mTitles[0], 1, hotrecommend_city));
            } else if (i == 1) {
                mFragments.add(AddressOptionFragment.getInstance(mTitles[1], 1, asia_dest));
            } else if (i == 2) {
                mFragments.add(AddressOptionFragment.getInstance(mTitles[2], 1, america_dest));
            } else if (i == 3) {
                mFragments.add(AddressOptionFragment.getInstance(mTitles[3], 1, europe_dest));
            } else if (i == 4) {
                mFragments.add(AddressOptionFragment.getInstance(mTitles[4], 1, other_dest));
            }
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpageraddress.setAdapter(mAdapter);
        // The tab strip takes its titles and count from the pager's adapter, so the adapter is set
        // first.
        slidingLayout.setViewPager(viewpageraddress);
    }


    private void initData() {
        //创建适配器
        recycleSeach.setLayoutManager(new LinearLayoutManager(this));
        seachHotelAddressAdapter = new SeachHotelAddressAdapter(this, R.layout.item_seachhoteladdress, seachdatas);
        recycleSeach.setAdapter(seachHotelAddressAdapter);

        //还原数据
            //判断历史记录看是否需要显示搜索记录
        historyaddress = dataManager.readArrayData("historyarea", 4);
            // The history block is hidden when nothing was stored and shown otherwise.
            if (historyaddress.size() == 0) {
                llHistorySeach.setVisibility(View.GONE);
            } else {
                llHistorySeach.setVisibility(View.VISIBLE);
            }

        hottagAdapter = new TagAdapter(historyaddress) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(AddressOptionActivity.this).inflate(R.layout.tv_hottag, idFlowlayout, false);
                // Each tag shows its entry with one leading space.
                tv.setText(" " + historyaddress.get(position));
                return tv;
            }
        };
        idFlowlayout.setAdapter(hottagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag fills the search box with its text and runs the search for it.
                String selectAddresss = historyaddress.get(position);
                etSeachview.setText(selectAddresss);
                seachArea(selectAddresss);
                return true;
            }
        });


        etSeachview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d("====Editable=" + s);
                boolean is = (s != null);
                // Every non-empty edit starts a new request, and seachArea drops any reply whose
                // keyword no longer matches the box; a null or empty box hides the result panel
                // instead.
                if (is && !(TextUtils.isEmpty(s.toString()))) {  //有数据
                    LogUtil.d("====addTextChangedListener===" + s);
                    seachArea(s);
                } else {
                    llSeachResult.setVisibility(View.GONE);
                }

            }
        });

        seachHotelAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeachHotelResultBean.DataBean dataBean = seachdatas.get(position);
                String keywords = dataBean.getKeywords();
                // The history is trimmed only when it is already longer than 4. With 5 entries the
                // oldest is removed and the keyword is added, so it stays at 5. With 4 entries the
                // keyword is added, giving 5. An empty keyword is never added, though the oldest
                // entry is still removed when over 4. Repeated keywords are not checked.
                if (historyaddress.size() > 4) {
                    historyaddress.remove(0);
                    if (!TextUtils.isEmpty(keywords)) {
                        historyaddress.add(keywords);
                    }
                }else {
                    if (!TextUtils.isEmpty(keywords)) {
                        historyaddress.add(keywords);
                    }
                }
                if (historyaddress.size() > 0) {
                    llHistorySeach.setVisibility(View.VISIBLE);
                }
                // Saved before finishing, so the next time the page opens it reads the updated
                // history.
                dataManager.saveArrayData("historyarea", historyaddress);
                hottagAdapter.notifyDataChanged();
                // Subscribers receive a SeachHotelResultBean.DataBean here, while the tab
                // fragments post a SeachAreaBean.DataBean.DestBean, so the two kinds of pick
                // differ by event type.
                EventBus.getDefault().post(dataBean);
                finish();
            }
        });

    }

    /**
     * 输入搜索快捷搜索
     */
    private void seachArea(CharSequence s) {
        HashMap<String, String> parms = new HashMap<>();
        // Adding "" turns the CharSequence into a String snapshot; it is final so the callback can
        // compare it with the box later.
        final String keyword = s + "";
        parms.put("resource", keyword);
        parms.put("type", "2");
        OkHttpUtils.getInstance().get().setUrl("https://api.travelbooking.example/hotel_search", parms).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.d("=======搜索酒店===" + response);
                // Suppose the user types "to" then "tok". The reply for "to" arrives while the box
                // holds "tok" and is dropped here, so a late reply can't overwrite newer results.
                if (!keyword.equals(etSeachview.getText().toString())) {
                    return;
                }
                JsonParser parser = new JsonParser();
                JsonObject object = (JsonObject) parser.parse(response);
                int code = object.get("code").getAsInt();
                object.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    SeachHotelResultBean seachbean = gson.fromJson(response, SeachHotelResultBean.class);
                    List<SeachHotelResultBean.DataBean> data = seachbean.getData();
                    // Cleared before the size check, so an empty reply also empties the shown
                    // list.
                    seachdatas.clear();
                    if (data.size() != 0) {
                        llSeachResult.setVisibility(View.VISIBLE);
                        seachdatas.addAll(data);
                    } else {
                        ToastUtils.showShortToast("没有找到该目的地");
                        llSeachResult.setVisibility(View.GONE);
                    }
                    seachHotelAddressAdapter.notifyDataSetChanged();
                } else {
                    // A non-success code hides the panel but leaves seachdatas as it was.
                    llSeachResult.setVisibility(View.GONE);
                }

            }

            // A failed search leaves the current results and the panel as they were.
            @Override
            public void onError(String error) {
                super.onError(error);

            }
        });
    }


    /**
     * Pages and titles come from mFragments and mTitles at the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @OnClick({R.id.toolbar_left_iv,  R.id.tv_clear_history, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The back icon and cancel both just close the page. Clear history empties the in-memory
        // list, the tags and the stored key together.
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_clear_history: //清除历史记录
                historyaddress.clear();
                hottagAdapter.notifyDataChanged();
                llHistorySeach.setVisibility(View.GONE);
                dataManager.clearKeyData("historyarea");
                break;
            case R.id.tv_cancel:  //取消
                finish();
                break;
        }
    }

}
