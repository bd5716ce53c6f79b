/*
 * Shows the signed-in user's saved items as a paged list. The user can swipe a row to delete it,
 * clear all items, or tap a row to open its detail screen. onCreate builds the views and
 * requestData loads page 1. Pull-to-refresh reloads page 1, and reaching the bottom of the scroll
 * view loads the next page while totalPage is larger than mPage. Each response is merged into
 * user_collection, which the adapter also reads, and parseData switches between the list layout
 * and the empty layout. Deletions change the screen at once without waiting for the server reply,
 * and a NEED_LOGIN reply on any request calls refreshToken while the activity is alive.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.model.CollectedVillaBean;
import com.solnelio.model.CollectionListBean;
import com.solnelio.model.CollectionListDataBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.StringUtils;
import com.solnelio.util.ViewHolder;
import com.solnelio.view.DisableHorizontalEventScroll;
import com.solnelio.view.DisableHorizontalEventSwipeRefreshLayout;
import com.solnelio.view.SwipeMenuListViewInScroll;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the back, go-home and clear-all views, and as the refresh
 * listener for the swipe-refresh layout.
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private Button mButton_toMain;
    private RelativeLayout mLayout_hasCollection;
    private RelativeLayout mLayout_noneCollection;
    private SwipeMenuListViewInScroll mListView;
    private DisableHorizontalEventSwipeRefreshLayout mRefreshLayout;
    /**
     * Page number sent with the next list request. requestData sets it to 1 for a refresh and adds
     * one for each load-more, so after loading two pages it is 2.
     */
    private int mPage = 1;
    /**
     * Backing list shown by mAdapter. After a refresh it is replaced by the list object from the
     * response, and parseData hands that object to the adapter again so both keep pointing at the
     * same list.
     */
    private List<CollectedVillaBean> user_collection = new ArrayList<>();
    private UserCollectionListViewAdapter mAdapter;
    private static final String TAG = "CollectionActivity";
    /**
     * Set while a list request is in flight and cleared by both callbacks. A second requestData
     * call made meanwhile returns without sending anything.
     */
    private boolean isLoading = false;
    /**
     * Total page count from the last successful response. It starts at 1, equal to mPage, so no
     * load-more can fire before the first page arrives.
     */
    private int totalPage = 1;
    private DisableHorizontalEventScroll mScroll;
    private TextView mClean_collection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_collection);
        initView();
        // The dialog is shown here because requestData never shows one; it only dismisses it,
        // either in its callbacks or when it returns early.
        showLoadingDialog();
        requestData(true);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bound check skips positions past the end of user_collection, so a stale tap
            // after a deletion does not index out of range.
            switch (parent.getId()) {
                case R.id.userCollection_listView:
                    if (user_collection != null && user_collection.size() > 0) {
                        if (position < user_collection.size()) {
                            CollectedVillaBean collectedVillaBean = user_collection.get(position);
                            goDetail(collectedVillaBean);
                        }
                    }
                    break;

            }

        }
    };

    /**
     * Picks the target screen by product_type: 2 opens the hotel screen, 3 and 4 open a web view
     * with a generated group or cruise URL, and any other value opens the villa screen.
     */
    private void goDetail(CollectedVillaBean collectedVillaBean) {
        Intent intent = new Intent();
        // p_id is parsed before the type check, so a non-numeric p_id throws NumberFormatException
        // for every product type, including the web-view ones that only use the string.
        int p_id = Integer.parseInt(collectedVillaBean.getP_id());
        if (collectedVillaBean.getProduct_type() == 2) {
            intent.setClass(this, HotelDetailActivity.class);
            // The hotel screen takes the id as a string, while the villa screen below takes the
            // int.
            intent.putExtra("hotel_id", p_id + "");
        } else if (collectedVillaBean.getProduct_type() == 4) {
            String url = StringUtils.generateCruiseDetailUrl("11", collectedVillaBean.getP_id(), "");
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("banner_url", url);
            intent.putExtra("is_show_share", true);
        } else if (collectedVillaBean.getProduct_type() == 3) {
            String url = StringUtils.generateGroupDetailUrl(collectedVillaBean.getP_id());
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("banner_url", url);
            intent.putExtra("is_show_share", true);
        } else {
            intent.setClass(this, VillaDetailsActivity.class);
            intent.putExtra("villaDetailsId", p_id);
        }
        startActivity(intent);
    }


    /**
     * Binds views and listeners and wraps user_collection in the adapter, so the list starts empty
     * until the first response fills it.
     */
    private void initView() {
        mScroll = (DisableHorizontalEventScroll) findViewById(R.id.scroll);
        mButton_toMain = (Button) findViewById(R.id.gotoMain_button);
        mButton_toMain.setOnClickListener(this);

        mLayout_hasCollection = (RelativeLayout) findViewById(R.id.hasData_layout);
        mLayout_noneCollection = (RelativeLayout) findViewById(R.id.dataNull_layout);
        ImageView back = (ImageView) findViewById(R.id.collection_back_img);
        back.setOnClickListener(this);

        mRefreshLayout = (DisableHorizontalEventSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_Collection);
        mRefreshLayout.setOnRefreshListener(this);


        mClean_collection = (TextView) findViewById(R.id.clean_collection);
        mClean_collection.setOnClickListener(this);


        mListView = (SwipeMenuListViewInScroll) findViewById(R.id.userCollection_listView);


        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each row gets this single delete item, so it arrives as menu index 0 in
            // onMenuItemClick.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFA, 0xFA,
                        0xFA)));
                // set item width
                deleteItem.setWidth(AppUtil.dipToPixels(100));
                // set a icon
                deleteItem.setIcon(R.drawable.overview_delete);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        mListView.setOnItemClickListener(mItemClickListener);


        // step 2. listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The server request must be built before the row is removed locally,
                        // because removeCollection reads the p_id at this position. Removing first
                        // would send the id of the following row.
                        removeCollection(position);

                        user_collection.remove(position);
                        // When the last row is gone the screen switches to the empty layout and
                        // hides the clear-all button, matching what parseData does for an empty
                        // list.
                        if (user_collection.size() == 0) {
                            mLayout_hasCollection.setVisibility(View.GONE);
                            mClean_collection.setVisibility(View.GONE);
                            mLayout_noneCollection.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setList_collection(user_collection);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });


        mScroll.setListener(new DisableHorizontalEventScroll.BooleanBottomListener() {
            @Override
            public void isBottom(boolean isBottom) {
                // Loads the next page only when the scroll view reports the bottom and more pages
                // remain. With totalPage 3, mPage goes from 1 to 2 to 3 and then loading stops.
                if (isBottom && totalPage > mPage) {
                    // Checking isLoading first avoids showing a dialog that requestData would
                    // dismiss straight away.
                    if (!isLoading) {
                        showLoadingDialog();
                        requestData(false);
                    }
                }
            }
        });

        mAdapter = new UserCollectionListViewAdapter(user_collection);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Posts the token, the row's p_id and state 2 as a form. The reply is only checked for
     * NEED_LOGIN; neither an error nor another code touches the list, which the caller has already
     * updated.
     */
    private void removeCollection(int position) {
        String token = dataManager.readTempData("token");

        String p_id = user_collection.get(position).getP_id();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("p_id", p_id);
        params.put("state", "2");
        OkHttpUtils.getInstance().post().formMap(params).setUrl("https://api.villa-stay.example/user_collect").execute(new OkHttpListener() {
            @Override
            public void onResponse(String resultJson) {
                super.onResponse(resultJson);
                int code = JSON.parseObject(resultJson).getInteger("code");
                if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(CollectionActivity.this)) {
                        refreshToken();
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    /**
     * With refreshTop true it reloads from page 1 and replaces the list; with false it fetches
     * page mPage + 1 and appends it.
     */
    private void requestData(final boolean refreshTop) {
        if (isLoading) {
            // Callers show the loading dialog before calling, so the early return must dismiss it.
            cancelProgressDialog();
            return;
        }
        isLoading = true;
        if (!refreshTop) {
            mPage++;
        } else {
            mPage = 1;
        }
        String token = dataManager.readTempData("token");
        Map<String, String> params = new HashMap<>();
        // The token is added only when one is stored, so the request is still sent without it.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("page", mPage + "");
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-stay.example/new_list_collect", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                // The loading flag, dialog and refresh spinner are reset before parsing, so they
                // clear even when the code is not SUCCEED.
                cancelProgressDialog();
                isLoading = false;
                mRefreshLayout.setRefreshing(false);
                LogUtil.d("=======sssss收藏列表===" + s.toString());
                int code = JSON.parseObject(s).getInteger("code");

                Gson mGson = new Gson();
                if (code == Constants.SUCCEED) {

                    CollectionListBean collectionListBean = mGson.fromJson(s, CollectionListBean.class);
                    CollectionListDataBean collectionListDataBean = collectionListBean.getData();
                    if (collectionListDataBean != null) {
                        // totalPage is updated from every successful page so the bottom listener
                        // knows whether more pages remain.
                        totalPage = collectionListDataBean.getPage().getTotalpage();
                        if (refreshTop) {
                            // Clearing the old list also empties what the adapter holds, since
                            // both refer to the same object, before the response list replaces the
                            // field.
                            user_collection.clear();
                            user_collection = collectionListDataBean.getCollect_list();
                        } else {
                            user_collection.addAll(collectionListDataBean.getCollect_list());
                        }
                        parseData(user_collection);
                    }
                } else if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(CollectionActivity.this)) {
                        refreshToken();
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                mRefreshLayout.setRefreshing(false);
                cancelProgressDialog();
                isLoading = false;
            }
        });
    }

    /**
     * Works on its parameter, not the field. A null or empty list shows the empty layout and
     * leaves the adapter untouched; otherwise the list is handed to the adapter and redrawn.
     */
    private void parseData(List<CollectedVillaBean> user_collection) {

        if (user_collection == null || user_collection.size() == 0) {
            mLayout_hasCollection.setVisibility(View.GONE);
            mLayout_noneCollection.setVisibility(View.VISIBLE);
            mClean_collection.setVisibility(View.GONE);
        } else {
            mLayout_hasCollection.setVisibility(View.VISIBLE);
            mLayout_noneCollection.setVisibility(View.GONE);
            mClean_collection.setVisibility(View.VISIBLE);
            //使用适配器
            mAdapter.setList_collection(user_collection);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.gotoMain_button:
                // finish runs first, then NEW_TASK with CLEAR_TASK removes the activities already
                // in the task so MainActivity starts on its own.
                finish();
                intent.setClass(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;

            case R.id.clean_collection:
                // The empty layout appears right away without waiting for the reply.
                // user_collection itself is not cleared here, so a later refresh rebuilds the list
                // from the server.
                deleteAllUserCollection();

                mLayout_hasCollection.setVisibility(View.GONE);
                mClean_collection.setVisibility(View.GONE);
                mLayout_noneCollection.setVisibility(View.VISIBLE);

                break;
            case R.id.collection_back_img:
                finish();
                break;

        }
    }

    /**
     * Sends a GET carrying only the optional token; like removeCollection, it only reacts to
     * NEED_LOGIN.
     */
    private void deleteAllUserCollection() {
        String token = dataManager.readTempData("token");

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-stay.example/del_all_collect", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                int code = JSON.parseObject(s).getInteger("code");
                if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(CollectionActivity.this)) {
                        refreshToken();
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    /**
     * Pull-to-refresh reloads page 1. If a request is already running, requestData returns early
     * and the spinner stays until that request's callback stops it.
     */
    @Override
    public void onRefresh() {
        requestData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing pairs onPageStart here with onPageEnd in onPause, both keyed by TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Reads list_collection directly, so callers must call setList_collection whenever
     * user_collection is replaced and notifyDataSetChanged after any change.
     */
    class UserCollectionListViewAdapter extends BaseAdapter {

        private List<CollectedVillaBean> list_collection;

        public void setList_collection(List<CollectedVillaBean> list_collection) {
            this.list_collection = list_collection;
        }

        public UserCollectionListViewAdapter(List<CollectedVillaBean> list_collection) {
            this.list_collection = list_collection;

        }

        @Override
        public int getCount() {
            return list_collection.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row view is reused; its child views are looked up by id on each call and
            // filled again from the current item.
            if (view == null) {


                view = LayoutInflater.from(CollectionActivity.this).inflate(R.layout.overviewed_list_item, parent, false);
            }


            ImageView imageView = (ImageView) ViewHolder.get(view, R.id.house_image);
            TextView name = (TextView) ViewHolder.get(view, R.id.house_name);
            TextView address = (TextView) ViewHolder.get(view, R.id.house_location);
            TextView price = (TextView) ViewHolder.get(view, R.id.house_price);
            CollectedVillaBean collectedVillaBean = list_collection.get(position);
            // Glide loads the image from getImages, showing the placeholder until it arrives and
            // cropping it to fill the view.
            Glide.with(CollectionActivity.this).load(collectedVillaBean.getImages()).centerCrop().placeholder(R.drawable.loading_pic_default_mini).crossFade().
                    into(imageView);

            LinearLayout bedroom_layout = (LinearLayout) ViewHolder.get(view, R.id.bedroom_layout);
            LinearLayout shower_layout = (LinearLayout) ViewHolder.get(view, R.id.shower_layout);
            LinearLayout pool_layout = (LinearLayout) ViewHolder.get(view, R.id.pool_layout);

            TextView bedroom_text = (TextView) ViewHolder.get(view, R.id.bedroom_text_view);
            TextView shower_text = (TextView) ViewHolder.get(view, R.id.shower_text_view);
            TextView pool_text = (TextView) ViewHolder.get(view, R.id.pool_text_view);
            String show_bedroom = collectedVillaBean.getShow_bedroom();
            String shower_room = collectedVillaBean.getShower_room();
            String pool = collectedVillaBean.getPool();

            // Each amenity row hides when its text is empty. The pool row is then decided again
            // below, which also hides it for a count of 0: pool "0" hides it and "2" shows it.
            bedroom_layout.setVisibility(TextUtils.isEmpty(show_bedroom) ? View.GONE : View.VISIBLE);
            shower_layout.setVisibility(TextUtils.isEmpty(shower_room) ? View.GONE : View.VISIBLE);
            pool_layout.setVisibility(TextUtils.isEmpty(pool) ? View.GONE : View.VISIBLE);

            if (TextUtils.isEmpty(pool)) {
                pool_layout.setVisibility(View.GONE);
            } else {
                // Integer.valueOf throws NumberFormatException for a non-numeric pool value.
                if (Integer.valueOf(pool) == 0) {
                    pool_layout.setVisibility(View.GONE);
                } else {
                    pool_layout.setVisibility(View.VISIBLE);
                }
            }
            // A null value becomes the text "null" here, but its layout was already hidden above.
            bedroom_text.setText(show_bedroom + "");
            shower_text.setText(shower_room + "");
            pool_text.setText(pool + "");
            //使用builder来解决文字格式的问题
            SpannableStringBuilder builder = new SpannableStringBuilder();


            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.amber_700));
            // AbsoluteSizeSpan with true takes dip units: the currency sign and the night label
            // are 14 dp and the price is 18 dp. So price_mini "1280" reads as ￥1280 followed by
            // the night string.
            AbsoluteSizeSpan abs = new AbsoluteSizeSpan(14, true);
            SpannableString ss = new SpannableString("￥");
            ss.setSpan(foregroundColorSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(abs, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan absolute = new AbsoluteSizeSpan(18, true);
            SpannableString ss1 = new SpannableString(collectedVillaBean.getPrice_mini());
            ss1.setSpan(foregroundColorSpan, 0, ss1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss1.setSpan(absolute, 0, ss1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan night = new AbsoluteSizeSpan(14, true);
            ForegroundColorSpan foreColor = new ForegroundColorSpan(getResources().getColor(R.color.grey_600));
            SpannableString night_s = new SpannableString(getString(R.string.night));
            night_s.setSpan(foreColor, 0, night_s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            night_s.setSpan(night, 0, night_s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            builder.append(ss);
            builder.append(ss1);
            builder.append(night_s);
            name.setText(collectedVillaBean.getTitle());
            address.setText(collectedVillaBean.getAddress());
            String price_mini = collectedVillaBean.getPrice_mini();
            // An empty or "0" price shows the customer_service string in amber instead of the
            // built price text.
            if (TextUtils.isEmpty(price_mini) || "0".equals(price_mini)) {
                price.setTextColor(getResources().getColor(R.color.amber_700));
                price.setText(getString(R.string.customer_service));
            } else {
                price.setText(builder);
            }

            return view;
        }

    }


}
