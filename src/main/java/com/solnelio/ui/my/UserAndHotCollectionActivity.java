/*
 * Shows the user's saved listings and a list of popular saved listings on one screen. Both come
 * from one paged GET, and parseData splits that reply into two lists. requestData runs once from
 * initView and again on each pull-to-refresh; its reply replaces user_collection and
 * hot_collection, which the item-click listener and the swipe-delete handler then read by
 * position. Swiping a saved row left reveals a delete button that posts a removal and drops the
 * row locally without waiting for the reply, while the clear button requests a delete-all and
 * switches to the empty layout at once. Any reply carrying the need-login code calls refreshToken,
 * but only while the activity is still alive.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.model.CollectedVillaBean;
import com.solnelio.model.CollectionListBean;
import com.solnelio.model.CollectionListDataBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.main.CollectionActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.StringUtils;
import com.solnelio.util.ViewHolder;
import com.solnelio.view.DisableHorizontalEventSwipeRefreshLayout;
import com.solnelio.view.listview.ListViewInScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the refresh listener and as the single click handler for the back, clear,
 * go-to-main and more buttons, which onClick tells apart by view id.
 */
public class UserAndHotCollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener ,View.OnClickListener{

    private static final String TAG="UserAndHotCollectionActivity";

    private ImageView mImageView_finish;
    private TextView mTextView_clearCollection;
    private RelativeLayout mLayout_hasCollection;
    private RelativeLayout mLayout_noneCollection;
    private SwipeMenuListView mListView;
    private ListViewInScrollView mListView_hotCollection;
    private DisableHorizontalEventSwipeRefreshLayout mRefreshLayout;
    private Button mButton_toMore;
    private TextView mButton_toMain;
    private UserCollectionListViewAdapter mAdapter;
    /**
     * Both lists hold the latest successful reply and stay null until a reply with a data object
     * arrives, which is why the click listener checks them for null before indexing.
     */
    private List<CollectedVillaBean> user_collection;
    private List<CollectedVillaBean> hot_collection;
    /**
     * Shared by both lists: the parent's id picks which backing list the position indexes. The
     * bounds check ignores taps while that list is null, empty or shorter than the position, as
     * before the first reply.
     */
    private AdapterView.OnItemClickListener mItemClickListener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()){
                case R.id.userCollection_listView:
                    if(user_collection!=null&&user_collection.size()>0&&position<user_collection.size()){
                        CollectedVillaBean collectedVillaBean = user_collection.get(position);
                        goDetail(collectedVillaBean);
                    }
                    break;
                case R.id.hotCollection_listView:
                    if(hot_collection!=null&&hot_collection.size()>0&&position<hot_collection.size()){
                        CollectedVillaBean collectedVillaBean = hot_collection.get(position);
                        goDetail(collectedVillaBean);
                    }
                    break;
            }
        }
    };
    /**
     * Sent as the page query parameter; it starts at 1 and no code in this class changes it, so
     * every request, including each refresh, asks for page 1.
     */
    private int page=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_and_hot_collection);
        initView();
    }

    /**
     * 跳转详情
     * @param collectedVillaBean
     */
    private void goDetail(CollectedVillaBean collectedVillaBean) {
       Intent intent=new Intent();
        // p_id is parsed to an int before the type check, so a non-numeric id throws
        // NumberFormatException even for the two web-view branches, which use the raw string
        // instead.
        int villaDetailsId = Integer.parseInt(collectedVillaBean.getP_id());
        // product_type picks the target: 2 opens the hotel screen with the id as a string extra, 4
        // and 3 open the web view with a generated URL and sharing on, and any other value,
        // including 0 or 1, falls through to the villa screen with the id as an int extra.
        if(collectedVillaBean.getProduct_type()==2){//酒店
            intent.setClass(UserAndHotCollectionActivity.this,HotelDetailActivity.class);
            intent.putExtra("hotel_id", villaDetailsId + "");
        }else if(collectedVillaBean.getProduct_type() == 4){//邮轮
            // The cruise URL takes a fixed first argument, the raw p_id and an empty third
            // argument; the group URL below needs only the p_id.
            String cruiseDetailUrl = StringUtils.generateCruiseDetailUrl("11", collectedVillaBean.getP_id(), "");
            intent.setClass(UserAndHotCollectionActivity.this,WebViewActivity.class);
            intent.putExtra("banner_url",cruiseDetailUrl);
            intent.putExtra("is_show_share",true);
        }else if(collectedVillaBean.getProduct_type() == 3){//拼团
            String groupBookingDetailUrl = StringUtils.generateGroupDetailUrl(collectedVillaBean.getP_id());
            intent.setClass(UserAndHotCollectionActivity.this,WebViewActivity.class);
            intent.putExtra("banner_url", groupBookingDetailUrl);
            intent.putExtra("is_show_share", true);

        }else{//度假酒店
            intent.setClass(UserAndHotCollectionActivity.this,VillaDetailsActivity.class);
            intent.putExtra("villaDetailsId", villaDetailsId);
        }
        startActivity(intent);
    }

    /**
     * Every view and listener is bound here before requestData runs, since the reply handler
     * writes to mRefreshLayout, mListView and the layouts looked up here.
     */
    private void initView() {
        mImageView_finish = (ImageView) findViewById(R.id.collection_back_img);
        mImageView_finish.setOnClickListener(this);
        mTextView_clearCollection = (TextView) findViewById(R.id.clearCollection_TextView);
        mTextView_clearCollection.setOnClickListener(this);
        mLayout_hasCollection = (RelativeLayout) findViewById(R.id.hasData_layout);
        mLayout_noneCollection = (RelativeLayout) findViewById(R.id.dataNull_layout);
        mListView = (SwipeMenuListView) findViewById(R.id.userCollection_listView);
        mListView_hotCollection = (ListViewInScrollView) findViewById(R.id.hotCollection_listView);
        mListView.setOnItemClickListener(mItemClickListener);
        mListView_hotCollection.setOnItemClickListener(mItemClickListener);
        mRefreshLayout = (DisableHorizontalEventSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_Collection);
        mRefreshLayout.setOnRefreshListener(this);
        mButton_toMore = (Button) findViewById(R.id.gotoMore_button);
        mButton_toMain = (TextView) findViewById(R.id.gotoMain_button);
        mButton_toMain.setOnClickListener(this);
        mButton_toMore.setOnClickListener(this);


        // Each row gets exactly one menu item, a 100 dp wide button with a delete icon on a
        // near-white background; being the only item, it arrives at the click handler below as
        // index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(
                        new ColorDrawable(Color.rgb(0xFA, 0xFA,
                                0xFA)));
                deleteItem.setWidth(AppUtil.dipToPixels(100));
                deleteItem.setIcon(R.drawable.overview_delete);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        mListView.setMenuCreator(creator);

        // removeCollection must run before the local remove because it reads the p_id at that same
        // position. After removal the adapter is handed the shorter list, and when it reaches zero
        // the empty layout and hidden clear button replace the list.
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        removeCollection(position);
                        user_collection.remove(position);
                        if(user_collection.size()==0){
                            mLayout_hasCollection.setVisibility(View.GONE);
                            mTextView_clearCollection.setVisibility(View.GONE);
                            mLayout_noneCollection.setVisibility(View.VISIBLE);
                        }
                        // The adapter count is capped at three, so removing one of five saved
                        // items still shows three rows, now starting from the next item.
                        mAdapter.setList_collection(user_collection);
                        mAdapter.notifyDataSetChanged();

                        break;
                }
                return false;
            }
        });

        //定义滑动方向
        mListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        requestData();

    }

    /**
     * 删除收藏
     * @param position
     */
    private void removeCollection(int position) {
        // Unlike the two GET requests, this form body always includes the token entry even when it
        // is empty, together with the p_id and the state field.
        String token = dataManager.readTempData("token");
        String p_id = user_collection.get(position).getP_id();
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("token",token);
        paramsMap.put("p_id",p_id);
        paramsMap.put("state","2");

        // Sent as a POST form body, whereas the list and clear-all calls are GETs with query
        // parameters.
        OkHttpUtils
                .getInstance()
                .post()
                .formMap(paramsMap)
                .setUrl("https://api.vacation-app.example/user_collect")
                .execute(new OkHttpListener(){
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        JSONObject response = JSON.parseObject(result);
                        int code = response.getInteger("code");
                        // A need-login reply only triggers a token refresh when
                        // activityIsAlive returns true for this activity; other codes are
                        // ignored.
                        if (code==Constants.NEED_LOGIN) {
                            if(activityIsAlive(UserAndHotCollectionActivity.this)){
                                refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });

    }

    /**
     * Both callbacks stop the refresh spinner and close the loading dialog, so the first load and
     * a pull-to-refresh end the same way. The token is added only when non-empty, so a signed-out
     * request carries just the page number.
     */
    private void requestData() {
        showLoadingDialog();
        String token = dataManager.readTempData("token");
        Map<String,String> paramsMap=new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            paramsMap.put("token",token);
        }
        paramsMap.put("page",page+"");
        OkHttpUtils
                .getInstance()
                .get()
                .setUrl("https://api.vacation-app.example/new_list_collect",paramsMap)
                .execute(new OkHttpListener(){
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        mRefreshLayout.setRefreshing(false);
                        cancelProgressDialog();
                        Logger.d("=======收藏列表==="+result);
                        // The code is read with fastjson first; only on success is the whole reply
                        // parsed again with Gson into the bean. A null data object leaves both
                        // lists and all views as they were.
                        int code = JSON.parseObject(result).getInteger("code");
                        Gson gson = new Gson();
                        if(code == Constants.SUCCEED){
                            CollectionListBean collectionListBean = gson.fromJson(result,CollectionListBean.class);
                            CollectionListDataBean data = collectionListBean.getData();
                            if(data!=null){
                                // The fields are replaced wholesale on each reply, so later clicks
                                // and swipe-deletes index the newest lists.
                                user_collection = data.getCollect_list();
                                hot_collection = data.getHot_collect();
                                parseData(user_collection,hot_collection);
                            }

                        }else if(code == Constants.NEED_LOGIN){
                            if(activityIsAlive(UserAndHotCollectionActivity.this)){
                                refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mRefreshLayout.setRefreshing(false);
                        cancelProgressDialog();
                    }
                });
    }

    /**
     * The parameters shadow the fields of the same name and receive the same lists. With one to
     * three saved items the list height is set to 140 dp per item, so two items give 280 dp, and
     * the more button is hidden; with four or more the button shows while the adapter still draws
     * only three rows.
     */
    private void parseData(List<CollectedVillaBean> user_collection, List<CollectedVillaBean> hot_collection) {
        if(user_collection!=null&&user_collection.size()>0){
            if(user_collection.size()<=3){
                mButton_toMore.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
                layoutParams.height= AppUtil.dipToPixels(user_collection.size()*140);
                mListView.setLayoutParams(layoutParams);
            }else{
                mButton_toMore.setVisibility(View.VISIBLE);
            }
            mLayout_hasCollection.setVisibility(View.VISIBLE);
            mTextView_clearCollection.setVisibility(View.VISIBLE);
            mLayout_noneCollection.setVisibility(View.GONE);
            mAdapter = new UserCollectionListViewAdapter(user_collection);
            // A new adapter is made on each reply, so mAdapter always refers to the one bound to
            // the latest list, which the swipe-delete handler then updates.
            mListView.setAdapter(mAdapter);
        }else{
            mLayout_hasCollection.setVisibility(View.GONE);
            mTextView_clearCollection.setVisibility(View.GONE);
            mLayout_noneCollection.setVisibility(View.VISIBLE);
        }

        // The hot list is rebound on every successful reply, even when the user list is empty.
        // setHotCollection(true) lifts the three-row cap so every popular item is drawn, and the
        // list is made non-focusable so it does not take focus.
        UserCollectionListViewAdapter hotCollectionAdapter = new UserCollectionListViewAdapter(hot_collection);
        hotCollectionAdapter.setHotCollection(true);
        mListView_hotCollection.setAdapter(hotCollectionAdapter);
        mListView_hotCollection.setFocusable(false);

    }

    //删除所有收藏
    private void deleteAllUserCollection() {
        // Fires the clear-all GET and returns at once; onClick switches to the empty layout
        // without waiting, and of the reply only a need-login code is acted on.
        String token = dataManager.readTempData("token");
        Map<String,String> paramsMap=new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            paramsMap.put("token",token);
        }

        OkHttpUtils
                .getInstance()
                .get()
                .setUrl("https://api.vacation-app.example/del_all_collect",paramsMap)
                .execute(new OkHttpListener(){
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        JSONObject response = JSON.parseObject(result);
                        int code = response.getInteger("code");

                        if (code==Constants.NEED_LOGIN) {
                            if(activityIsAlive(UserAndHotCollectionActivity.this)){
                                refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 through the same path as the first load, which also clears the spinner in
        // both outcomes.
        requestData();
    }

    @Override
    public void onClick(View view) {
        // Clearing hides the list and clear button right after sending the request. Go-to-main
        // closes this screen and then sends a broadcast with a fixed action, leaving the switch to
        // whatever receives it. The more button, visible only when there are more than three saved
        // items, opens CollectionActivity.
        switch (view.getId()){
            case R.id.clearCollection_TextView:
                deleteAllUserCollection();
                mLayout_hasCollection.setVisibility(View.GONE);
                mTextView_clearCollection.setVisibility(View.GONE);
                mLayout_noneCollection.setVisibility(View.VISIBLE);
                break;
            case R.id.collection_back_img:
                finish();
                break;
            case R.id.gotoMain_button:
                finish();
                sendBroadcast(new Intent("com.solnelio.changetohandpick"));
                    break;
            case R.id.gotoMore_button:
                startActivity(new Intent(UserAndHotCollectionActivity.this, CollectionActivity.class));
                break;
        }
    }

    /**
     * One adapter class serves both lists; isHotCollection, false by default, decides whether the
     * row count is capped at three. getItem returns null, so the click listener reads items from
     * the activity's lists by position instead.
     */
    class UserCollectionListViewAdapter extends BaseAdapter{

        private List<CollectedVillaBean> list_collection;
        private boolean isHotCollection=false;

        /**
         * Replaces the backing list without notifying; callers must follow with
         * notifyDataSetChanged, as the swipe-delete handler does.
         */
        public void setList_collection(List<CollectedVillaBean> list_collection) {
            this.list_collection = list_collection;
        }

        public UserCollectionListViewAdapter(List<CollectedVillaBean> list_collection) {
            this.list_collection = list_collection;
        }

        public void setHotCollection(boolean hotCollection) {
            isHotCollection = hotCollection;
        }

        /**
         * For the saved list the count is the smaller of its size and 3: five items give 3, two
         * items give 2, and an empty list gives 0.
         */
        @Override
        public int getCount() {
            if(isHotCollection){
                return list_collection.size();
            }else{
                return list_collection.size()<=3?list_collection.size():3;
            }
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
            View view;
            // A row is inflated only when no recycled view is supplied; the child views are then
            // fetched through ViewHolder.get for either case.
            if(convertView==null){
                view= LayoutInflater.from(UserAndHotCollectionActivity.this).inflate(R.layout.overviewed_list_item,parent,false);
            }else {
                view=convertView;
            }
            ImageView house_image = ViewHolder.get(view, R.id.house_image);
            TextView house_name = ViewHolder.get(view, R.id.house_name);
            TextView house_location = ViewHolder.get(view, R.id.house_location);
            TextView house_price = ViewHolder.get(view, R.id.house_price);
            LinearLayout bedroom_layout = ViewHolder.get(view,R.id.bedroom_layout);
            LinearLayout shower_layout = ViewHolder.get(view,R.id.shower_layout);
            LinearLayout pool_layout = ViewHolder.get(view,R.id.pool_layout);
            TextView bedroom_textView = ViewHolder.get(view,R.id.bedroom_text_view);
            TextView shower_textView = ViewHolder.get(view,R.id.shower_text_view);
            TextView pool_textView = ViewHolder.get(view,R.id.pool_text_view);



            CollectedVillaBean collectedVillaBean = list_collection.get(position);
            String bedroomString = collectedVillaBean.getShow_bedroom();
            String showerString = collectedVillaBean.getShower_room();
            String poolString = collectedVillaBean.getPool();
            // Each amenity block is hidden when its string is empty. The pool block is then set
            // once more from its numeric value, so "0" hides it and "2" shows it, and a
            // non-numeric pool value throws NumberFormatException.
            bedroom_layout.setVisibility(TextUtils.isEmpty(bedroomString)?View.GONE:View.VISIBLE);
            shower_layout.setVisibility(TextUtils.isEmpty(showerString)?View.GONE:View.VISIBLE);
            pool_layout.setVisibility(TextUtils.isEmpty(poolString)?View.GONE:View.VISIBLE);
            if(TextUtils.isEmpty(poolString)){
                pool_layout.setVisibility(View.GONE);
            }else{
                pool_layout.setVisibility(Integer.valueOf(poolString)==0?View.GONE:View.VISIBLE);
            }
            // Concatenating with an empty string turns a null field into the text null rather than
            // an empty label.
            bedroom_textView.setText(""+bedroomString);
            shower_textView.setText(""+showerString);
            pool_textView.setText(""+poolString);
            Glide.with(UserAndHotCollectionActivity.this)
                    .load(collectedVillaBean.getImages())
                    .centerCrop()
                    .placeholder(R.drawable.loading_pic_default_mini)
                    .crossFade()
                    .into(house_image);

            // The price is assembled from three spans: the currency sign at 14 dp in amber, the
            // amount at 18 dp in amber, and the per-night unit string at 14 dp in grey. The same
            // amber color span object is applied to both the sign and the amount.
            SpannableStringBuilder priceSpannableStringBuilder = new SpannableStringBuilder();

            ForegroundColorSpan foregroundColorSpanPrice = new ForegroundColorSpan(getResources().getColor(R.color.amber_700));
            AbsoluteSizeSpan absoluteSizeSpanPriceIcon = new AbsoluteSizeSpan(14,true);
            SpannableString price_flag = new SpannableString("￥");
            price_flag.setSpan(foregroundColorSpanPrice, 0, price_flag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            price_flag.setSpan(absoluteSizeSpanPriceIcon, 0, price_flag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan absoluteSizeSpanPriceAmount = new AbsoluteSizeSpan(18,true);
            // A null price is spanned as an empty string, so the check below can show the
            // customer-service text.
            SpannableString price_amount = new SpannableString(collectedVillaBean.getPrice_mini()==null?"":collectedVillaBean.getPrice_mini());
            price_amount.setSpan(foregroundColorSpanPrice, 0, price_amount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            price_amount.setSpan(absoluteSizeSpanPriceAmount, 0, price_amount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            AbsoluteSizeSpan absoluteSizeSpanPriceUnit = new AbsoluteSizeSpan(14,true);
            ForegroundColorSpan foregroundColorSpanPriceIcon = new ForegroundColorSpan(getResources().getColor(R.color.grey_600));
            SpannableString price_unit = new SpannableString(getString(R.string.night_qi));
            price_unit.setSpan(foregroundColorSpanPriceIcon, 0, price_unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            price_unit.setSpan(absoluteSizeSpanPriceUnit, 0, price_unit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            priceSpannableStringBuilder.append(price_flag);
            priceSpannableStringBuilder.append(price_amount);
            priceSpannableStringBuilder.append(price_unit);

            house_name.setText(collectedVillaBean.getTitle());
            house_location.setText(collectedVillaBean.getAddress());
            String price_mini = collectedVillaBean.getPrice_mini();
            // An empty or "0" price shows the customer-service string in amber instead, so the
            // spanned builder is used only for any other price value.
            if(TextUtils.isEmpty(price_mini)||"0".equals(price_mini)){
                house_price.setTextColor(getResources().getColor(R.color.amber_700));
                house_price.setText(getString(R.string.customer_service));
            }else{
                house_price.setText(priceSpannableStringBuilder);
            }


            return view;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start under this screen's name and resumes the analytics session;
        // onPause below sends the matching page end and pause.
        MobclickAgent.onPageStart("UserAndHotCollectionActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserAndHotCollectionActivity");
        MobclickAgent.onPause(this);
    }
}
