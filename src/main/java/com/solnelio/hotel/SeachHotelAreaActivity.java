/*
 * Shows a hotel destination picker: on creation it loads destination categories from the server
 * into a vertical tab layout paired with a vertical pager, one fragment per category. It also runs
 * a keyword search against the server on every non-empty edit of the search box and lists the
 * matches in a recycler view. Choosing a match records it in a short history saved to shared
 * preferences under "historyarea", then either opens the hotel detail screen or posts the match on
 * EventBus and closes. The category list, the history list and the search results are fields
 * shared between the network callbacks, the adapters and the click handlers, and the first pager
 * page also receives the saved history, newest first and without duplicates. The screen also
 * closes when one of several selection or finish events reaches it over EventBus.
 */
package com.solnelio.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.solnelio.EventModel.FinishEvent;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.LeftAreaAdapter;
import com.solnelio.adapter.brvahadapter.SeachHotelAddressAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.HotelAreaBean;
import com.solnelio.model.HotelAreaEventBean;
import com.solnelio.model.SeachAreaBean;
import com.solnelio.model.SeachHotelResultBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.SPUtils;
import com.solnelio.util.StringUtils;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.ClearEditText;
import com.solnelio.view.VerticalPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class SeachHotelAreaActivity extends BaseActivity {


    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.vp_vertical_content)
    VerticalPager vpVerticalContent;
    @BindView(R.id.verticaltab_area)
    VerticalTabLayout verticaltabArea;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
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
    @BindView(R.id.et_seachview)
    ClearEditText etSeachview;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycleSeach)
    RecyclerView recycleSeach;
    @BindView(R.id.ll_seachResult)
    LinearLayout llSeachResult;
    /**
     * Destination categories from the area request; each entry backs one tab and one pager page,
     * and both adapters index into it by position, so they are only attached after the list is
     * filled.
     */
    private List<HotelAreaBean.DataBean> hotelAreaBeanDatalists = new ArrayList<>();
    private VpAdapter vpAdapter;


    private LeftAreaAdapter leftAreaAdapter;

    /**
     * Selection history, oldest first; loaded in initview, trimmed and appended on each result
     * click, and written back whole to preferences.
     */
    private List<HotelAreaEventBean> historyaddress = new ArrayList<>();
    private SPUtils sphistory;
    private SeachHotelAddressAdapter seachHotelAddressAdapter;
    /**
     * Backing list handed to the search adapter; it is cleared and refilled in place, so the
     * adapter keeps seeing the same list instance.
     */
    private List<SeachHotelResultBean.DataBean> seachdatas = new ArrayList<>();
    /**
     * Mode read from the intent extra "type", default 0; value 2 sends results whose type is not
     * "2" to the hotel detail screen, and every other case posts the selection over EventBus.
     */
    private int jumptype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seachhotelarea);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events posted while the screen exists
        // reach onDataSynEvent.
        EventBus.getDefault().register(this);
        sphistory = SPUtils.getInstance(this, "history");
        // initview must run before initData, because it creates the search adapter on which
        // initListener installs the item click handler.
        initview();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives every posted object and closes the screen when it is one of five selection or
     * finish types; any other object is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Object obj) {
        if (obj instanceof SeachHotelResultBean.DataBean) {

            finish();

        }
        if (obj instanceof HotelAreaEventBean) {

            finish();

        }
        if (obj instanceof FinishEvent) {

            finish();

        }
        if (obj instanceof SeachAreaBean.DataBean.DestBean) {

            finish();

        }

        if (obj instanceof HotelAreaBean.DataBean.DestinationBean.ListBean) {

            finish();

        }

    }

    private void initview() {
        toolbarTitle.setText("搜索");
        jumptype = getIntent().getIntExtra("type", 0);
        //获取历史数据
        historyaddress = (List<HotelAreaEventBean>) sphistory.getObjectFromShare("historyarea");
        if (historyaddress == null) {
            historyaddress = new ArrayList<HotelAreaEventBean>();
        }

        LogUtil.d("=========历史数据==" + historyaddress.size());
        recycleSeach.setLayoutManager(new LinearLayoutManager(this));
        seachHotelAddressAdapter = new SeachHotelAddressAdapter(this, R.layout.item_seachhoteladdress, seachdatas);
        recycleSeach.setAdapter(seachHotelAddressAdapter);
        // The tabs and pages stay empty until this request's response arrives.
        reqHotelAreaInfo();
    }


    private void reqHotelAreaInfo() {
        showLoadingDialog();
        HashMap<String, String> parmas = new HashMap<>();
        // Clearing before the request keeps a repeat call from appending a second copy of the
        // categories.
        hotelAreaBeanDatalists.clear();
        parmas.put("type", "2");
        OkHttpUtils.getInstance().get().setUrl("https://api.hotel-app.example/hotel_new_destlist3", parmas).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                Logger.d("===↓↓↓↓↓↓↓↓==酒店地区数据===↓↓↓↓↓↓↓↓==");
                LogUtil.json(response);
                // The envelope is parsed loosely first, so code and msg can be checked before the
                // full mapping into HotelAreaBean.
                JsonObject josnObject = (JsonObject) new JsonParser().parse(response);
                int code = josnObject.get("code").getAsInt();
                String msg = josnObject.get("msg").getAsString();

                if (code == Constants.SUCCEED) {
                    HotelAreaBean hotelAreaBean = gson.fromJson(response, HotelAreaBean.class);
                    List<HotelAreaBean.DataBean> datas = hotelAreaBean.getData();
                    hotelAreaBeanDatalists.addAll(datas);
                    // The pager adapter is created only after the list is filled, since its page
                    // count and titles come from that list.
                    vpAdapter = new VpAdapter(getSupportFragmentManager());
                    vpVerticalContent.setAdapter(vpAdapter);
                    verticaltabArea.setupWithViewPager(vpVerticalContent);
                    verticaltabArea.setTabAdapter(tabAdapter);

                } else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(String exception) {
                super.onError(exception);
                // A failure only dismisses the loading dialog; the tabs stay empty and no message
                // is shown.
                cancelProgressDialog();

            }
        });
    }

    private void initData() {

        initListener();

    }

    private void initListener() {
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
                boolean notNull = s != null;
                // Each non-empty edit starts a new search with the full current text; clearing the
                // box hides the result panel instead of querying.
                if (notNull && !TextUtils.isEmpty(s.toString())) {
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
                // The bean is stamped with the caller's mode before it is posted below.
                dataBean.setFromType(jumptype);
                String keywords = dataBean.getKeywords();
                // Trimming runs before the add, so repeated picks settle at six entries: with six
                // saved, the oldest is dropped to five and the new one makes six again; with five,
                // nothing is dropped and the add makes six.
                if (historyaddress.size() > 5) {
                    historyaddress.remove(0);
                }

                // A result without keywords is not recorded, though the trim above may already
                // have dropped an entry.
                if (!TextUtils.isEmpty(keywords)) {
                    historyaddress.add(new HotelAreaEventBean(dataBean.getKeywords(), dataBean.getData_id(), dataBean.getType(), jumptype));
                }
                if (historyaddress.size() > 0) {
                    llSeachResult.setVisibility(View.VISIBLE);

                }
                LogUtil.d("=========历史数据==" + historyaddress.size());
                // The whole list is saved on every pick, so the next opening of this screen loads
                // it.
                sphistory.saveObjectToShare("historyarea", historyaddress);

                // Only mode 2 with a result type other than "2" opens the hotel detail screen,
                // passing the result's data id as hotel_id; every other case posts the bean over
                // EventBus, and all paths close this screen.
                if (jumptype == 2) {
                    if (!dataBean.getType().equals("2")) {
                        Intent intent = new Intent(SeachHotelAreaActivity.this, HotelDetailActivity.class);
                        intent.putExtra("hotel_id", dataBean.getData_id());
                        startActivity(intent);
                        finish();
                    } else {
                        EventBus.getDefault().post(dataBean);
                        finish();
                    }
                } else {

                    EventBus.getDefault().post(dataBean);
                    finish();

                }

            }
        });

    }


    private void seachArea(CharSequence s) {
        String keywords = "" + s;
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("resource", keywords);
        param.put("limit", "200");
        param.put("type", "4");
        OkHttpUtils.getInstance().get().setUrl("https://api.hotel-app.example/api/hotel/searchNew", param).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.d("=======搜索酒店===" + response);

                JsonObject josnObject = (JsonObject) new JsonParser().parse(response);
                int code = josnObject.get("code").getAsInt();
                String msg = josnObject.get("msg").getAsString();

                if (code == Constants.SUCCEED) {
                    SeachHotelResultBean seachHotelResultBean = gson.fromJson(response, SeachHotelResultBean.class);
                    List<SeachHotelResultBean.DataBean> datas = seachHotelResultBean.getData();
                    // Old matches are cleared on every successful response, so an empty result
                    // also empties the list before the panel is hidden.
                    seachdatas.clear();
                    if (datas.size() != 0) {
                        llSeachResult.setVisibility(View.VISIBLE);

                        seachdatas.addAll(datas);
                    } else {

                        ToastUtils.showShortToast("没有找到该目的地");
                        llSeachResult.setVisibility(View.GONE);
                    }

                    // The highlight keyword is the box's current text, which can differ from the
                    // query this response answers if the user kept typing.
                    seachHotelAddressAdapter.setKeyword(etSeachview.getText().toString());
                    seachHotelAddressAdapter.notifyDataSetChanged();
                } else {
                    // A non-success code hides the panel but leaves the previous matches in the
                    // list.
                    llSeachResult.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(String exception) {
                // Failures are otherwise ignored; the last shown matches stay as they were.
                super.onError(exception);

            }
        });
    }


    /**
     * Builds one page per category, giving each fragment that category's destinations, the
     * caller's mode and its link flag.
     */
    class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return hotelAreaBeanDatalists.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {

            List<HotelAreaBean.DataBean.DestinationBean> destinationBeanList = hotelAreaBeanDatalists.get(position).getDestination();
            String is_href = hotelAreaBeanDatalists.get(position).getIs_href();

            // The flag is true only when is_href is exactly "1"; empty, null or any other value
            // gives false.
            Boolean isHref = false;
            if (!StringUtils.isEmpty(is_href) && is_href.equals("1")) {
                isHref = true;
            } else {
                isHref = false;
            }
            // Only the first page receives the history, taken as a snapshot when its fragment is
            // built.
            if (position == 0) {

                // This reverses a copy of historyaddress, so the shared list keeps its oldest-first
                // order for trimming and saving. getList then drops duplicates, keeping the first
                // occurrence, so the newest entry wins once the list is reversed.
                List<HotelAreaEventBean> reversedHistory = new ArrayList<>(historyaddress);
                Collections.reverse(reversedHistory);//转为倒序
                return ItemSeachHotelAreaFragment.getInstance(SeachHotelAreaActivity.this, destinationBeanList, getList(reversedHistory), jumptype, isHref);
            } else {
                return ItemSeachHotelAreaFragment.getInstance(SeachHotelAreaActivity.this, destinationBeanList, jumptype, isHref);
            }
        }

        @Override
        public int getCount() {
            return hotelAreaBeanDatalists.size();
        }
    }


    /**
     * Created with the activity instance, so it exists before the category response calls
     * setTabAdapter; its count and titles read hotelAreaBeanDatalists by the same positions as the
     * pager pages.
     */
    TabAdapter tabAdapter = new TabAdapter() {
        @Override
        public int getCount() {
            LogUtil.d("=============" + hotelAreaBeanDatalists.size());

            return hotelAreaBeanDatalists == null ? 0 : hotelAreaBeanDatalists.size();
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            LogUtil.d("=============" + position);
            // Each tab shows its category title with two colors from colorAccent and black; no
            // background, icon or badge is supplied.
            return new ITabView.TabTitle.Builder()
                    .setContent(hotelAreaBeanDatalists.get(position).getTitle())
                    .setTextColor(SeachHotelAreaActivity.this.getResources().getColor(R.color.colorAccent), SeachHotelAreaActivity.this.getResources().getColor(R.color.black))
                    .build();
        }

        @Override
        public int getBackground(int position) {
            return -1;
        }

        @Override
        public ITabView.TabIcon getIcon(int position) {
            return null;
        }

        @Override
        public ITabView.TabBadge getBadge(int position) {
            return null;
        }
    };


    /**
     * The back icon and the cancel text both just close the screen.
     */
    @OnClick({R.id.toolbar_left_iv, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    /**
     * Removes duplicates by equals through contains, keeping the first occurrence of each and the
     * original order; for example [C, A, B, A] becomes [C, A, B]. The scan is quadratic, which
     * stays small for the short history list.
     */
    private ArrayList getList(List list) {
        ArrayList result = new ArrayList();
        for (Object o : list) {
            if (!result.contains(o)) {
                result.add(o);
            }
        }
        return result;
    }


}
