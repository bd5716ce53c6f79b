/*
 * Shows a user's profile header and a list of their dynamics in a RecyclerView, with
 * pull-to-refresh, paging and reloads all handed to the host UserDynamicsActivity through
 * requestData. Replies use a bottom comment bar that opens when a CommentEntity arrives on the bus
 * passed to setRxBus, and posts the text to the server. Sharing starts ShareActivity and reads its
 * result, runs a UMShareAction for the chosen platform, and reports each successful share to the
 * server. The host must be a UserDynamicsActivity, and a list given by setMesEntityList before the
 * view exists reaches the adapter only through the InitEvent that initData posts from
 * onCreateView.
 */
package com.solnelio.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.adapter.HeaderViewRecyclerAdapter;
import com.solnelio.adapter.UserDynamicsListFragmentAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.model.FinishRefreshEvent;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.util.AppBarStateChangeListenner;
import com.solnelio.util.RxBus;
import com.solnelio.util.Toast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okhttp3.FormBody;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DynamicsWithDataListFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class DynamicsWithDataListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        UserDynamicsListFragmentAdapter.DynamicShareClickLitener, View.OnClickListener {
    private String TGA = "DynamicsFragment";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Rows for the adapter, replaced wholesale by setMesEntityList; onCreateView hands whatever
     * list is held here to the new adapter.
     */
    private List<DynamicsListBean.DataEntity.MesEntity> mesEntityList = new ArrayList<>();
    private UserDynamicsListFragmentAdapter dynamicsAdapter;
    /**
     * Request codes checked in onActivityResult; with RESULT_OK each of these three makes the host
     * reload through requestData(true, false, false).
     */
    public static final int REQUEST_SEND_DYNAMIC = 201;
    public static final int REQUEST_DYNAMIC_DETAIL = 202;
    public static final int REQUEST_DYNAMIC_COMMENT = 203;
    /**
     * Guards refresh and paging requests; no shown code sets it to true, so the checks always pass
     * as written.
     */
    private boolean isLoading = false;
    private TextView sendButton;
    private EditText sendContentEt;
    /**
     * Id of the dynamic being shared, set when a share platform is picked and read later by
     * umShareListener.onResult to report the share.
     */
    private String dynamicId  = "";
    /**
     * Row whose share button was tapped; onActivityResult reads its share info, so it must be set
     * before ShareActivity returns.
     */
    private DynamicsListBean.DataEntity.MesEntity selectedMesEntity;
    private UMImage umImage;
    /**
     * Type codes sent to the server by shareSuccdeed, chosen from the platform in
     * umShareListener.onResult.
     */
    private static final String SHARE_TYPE_WECHAT = "1";
    private static final String SHARE_TYPE_WEIBO = "2";
    private static final String SHARE_TYPE_CIRCLE = "3";
    private static final String SHARE_TYPE_OTHERS = "4";

    /**
     * Request code for ShareActivity, whose result carries the picked platform as the int extra
     * "shareType".
     */
    private static final int SHARE_REQUEST_CODE = 1003;
    private View coverView;
    private LinearLayout sendCommentLayout;

    private UserDynamicsActivity mActivity;
    private RxBus rxBus;
    /**
     * Read from preferences in onCreate; defaults to 0 when nothing is stored.
     */
    public int id;
    private DataManager dataManager;
    private CompositeSubscription subscription;
    private CompositeSubscription subscription_init;
    /**
     * Target of the current reply, set from the bus in setRxBus; sendComment reads its dynamic id
     * and user id, so a reply can only be sent after one has arrived.
     */
    private UserDynamicsListFragmentAdapter.CommentEntity commentEntity;
    private String sessionId;
    private String token;
    private String nickName;
    private InputMethodManager inputMethodManager;

    /**
     * Message 123 hides the comment bar and its cover; it is posted 300 ms after the keyboard is
     * asked to close, so the bar goes away after the keyboard rather than with it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 123) {
                sendCommentLayout.setVisibility(View.GONE);
                coverView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity; header name and
        // image URL are read here, before onCreateView uses them.
        mActivity = (UserDynamicsActivity) context;
        mHeadUrl = mActivity.getHeadImgUrl();

        mNickName = mActivity.getNickName();
    }

    /**
     * Stores both strings in the fragment arguments under ARG_PARAM1 and ARG_PARAM2.
     */
    public static DynamicsWithDataListFragment newInstance(String param1, String param2) {
        DynamicsWithDataListFragment fragment = new DynamicsWithDataListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DynamicsWithDataListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so mActivity is already set.
        SharedPreferences perf = mActivity.getSharedPreferences("language_choice",
                Context.MODE_PRIVATE);
        id = perf.getInt("id", 0);
        dataManager = DataManager.getInstance(mActivity);
    }

    /**
     * Before the view exists there is no adapter, so the list is only stored and a one-off
     * subscription waits for the InitEvent from initData to push it into the adapter; once the
     * adapter exists the list goes in directly.
     */
    public void setMesEntityList(final List<DynamicsListBean.DataEntity.MesEntity> mesEntityList) {
        this.mesEntityList = mesEntityList;
        if (dynamicsAdapter == null) {
            if (subscription_init == null) {
                subscription_init = new CompositeSubscription();
            }
            // Subscribes to the RxBus singleton, not to the bus given in setRxBus; onDestroyView
            // clears this subscription and nulls it.
            subscription_init.add(RxBus.getInstance().toObserverable()
                    .subscribe(new Action1<Object> () {
                        @Override
                        public void call(Object o) {
                            // The event comes only after onCreateView has built the adapter, so
                            // dynamicsAdapter is set by then; it applies the list captured by this
                            // call, not a later one.
                            if (o instanceof InitEvent) {
                                dynamicsAdapter.setMesEntityList(mesEntityList);
                                dynamicsAdapter.notifyDataSetChanged();
                            }
                        }
                    }));

        } else {
            dynamicsAdapter.setMesEntityList(mesEntityList);
            dynamicsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Open an activity.
     *
     * @param clz
     */
    private void openActivity(Class<?> clz) {
        openActivity(clz, null);
    }

    /**
     * Open an activity with parameters.
     *
     * @param clz
     * @param paramsBundle
     */
    private void openActivity(Class<?> clz, Bundle paramsBundle) {
        Intent intent = new Intent(mActivity, clz);
        if (paramsBundle != null) {
            intent.putExtras(paramsBundle);
        }
        startActivity(intent);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Posts InitEvent only when the singleton bus has subscribers, such as the one
     * setMesEntityList adds; with none, the adapter keeps the list it got in onCreateView.
     */
    private void initData() {
        if (RxBus.getInstance().hasObservers()){
            RxBus.getInstance().send(new InitEvent());
        }

    }
     /**
      * Marker event used only to tell the pending subscription from setMesEntityList that the
      * adapter now exists.
      */
     class InitEvent {

     }

    private String mHeadUrl;
    private String mNickName;

    private ImageView mImageView;
    private TextView mTextView;
    private CircleImageView mCircleView;
    private TextView mTextView_nickName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_dynamics, container, false);

        mImageView = (ImageView) view.findViewById(R.id.bg_img);
        mTextView = (TextView) view.findViewById(R.id.person_page_name);
        mCircleView = (CircleImageView) view.findViewById(R.id.mine_page_circleview);
        mTextView_nickName = (TextView) view.findViewById(R.id.nickname);

        // A null or empty nickname blanks both the header name and the collapsed-title name.
        if (TextUtils.isEmpty(mNickName)) {
            mTextView_nickName.setText("");
            mTextView.setText("");
        } else {
            mTextView_nickName.setText(mNickName);
            mTextView.setText(mNickName);
        }

        // The same URL fills both the round avatar and the background image; with no URL, both
        // keep their layout defaults.
        if (!TextUtils.isEmpty(mHeadUrl)) {
            Glide.with(this.mActivity)
                    .load(mHeadUrl)
                    .centerCrop()
                    .crossFade()
                    .into(mCircleView);
            Glide.with(this.mActivity)
                    .load(mHeadUrl)
                    .centerCrop()
                    .crossFade()
                    .into(mImageView);
        }

        Toolbar mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        // The toolbar becomes the host's action bar, and its own title is hidden so only the
        // nickname view acts as a title.
        mActivity.setSupportActionBar(mToolbar);
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);


        AppBarLayout mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        // Shows the nickname view only while the app bar is fully collapsed.
        mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListenner);

        // Session id, token and nickname are each set to an empty string when missing, so later
        // code never sees null here.
        sessionId = dataManager.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = "";
        }

        token = dataManager.readTempData("token");
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        nickName = dataManager.readTempData("nickName");
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.dynamics_swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.dynamics_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,
                LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this fragment, the current list and the stored nickname; this fragment
        // also receives its share taps.
        dynamicsAdapter = new UserDynamicsListFragmentAdapter(this, mesEntityList, nickName);
        dynamicsAdapter.setDynamicShareClickLitener(this);
        // Wraps the dynamics adapter so a footer can follow the rows; the footer counts in the
        // layout manager's item count.
        HeaderViewRecyclerAdapter headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(dynamicsAdapter);
        recyclerView.setAdapter(headerViewRecyclerAdapter);
        headerViewRecyclerAdapter.addFooterView(inflater.inflate(R.layout.recycler_footer, container, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载

                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads more only when scrolling stops with the last item in view; e.g. 10 rows
                // plus the footer give 11 items, so last visible position 10 >= 10 triggers a
                // load.
                if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
                        && llm.findLastVisibleItemPosition() >= llm.getItemCount() - 1) {
                    // load the next page only if there is one left
                    if (mActivity.getRequestPage() <= mActivity.getTotalPage()) {
                        // The host's page counter decides whether a page is left: request page 3
                        // with total 3 still loads, and 4 with total 3 does not.
                        mActivity.requestData(false, false, false);
                    }

                }
            }

        });

        // Pull-to-refresh goes to onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Calendar calendar = Calendar.getInstance();//获得一个日历

        sendContentEt = (EditText) view.findViewById(R.id.comment_dynamic_send_connent);
        sendButton = (TextView) view.findViewById(R.id.comment_dynamic_send_button);
        sendButton.setOnClickListener(this);
        coverView = view.findViewById(R.id.cover_view);
        coverView.setOnClickListener(this);

        sendCommentLayout = (LinearLayout) view.findViewById(R.id.send_comment_layout);

        inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Whenever the keyboard closes, by any route, the comment bar and cover are hidden at
        // once, with no delay.
        KeyboardVisibilityEvent.setEventListener(mActivity, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    sendCommentLayout.setVisibility(View.GONE);
                    coverView.setVisibility(View.GONE);
                }
            }
        });

        // Runs last, after the adapter exists, so the InitEvent subscriber can use it.
        initData();

        return view;
    }

    /**
     * Adds a bus subscription that opens the reply bar; onDestroyView clears the subscription, so
     * this has to be called again for a new view.
     */
    public void setRxBus(RxBus rxBus) {
        this.rxBus = rxBus;
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        subscription.add(rxBus.toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof UserDynamicsListFragmentAdapter.CommentEntity) {
                            // Without a stored token the user is sent to login and the reply
                            // target is left unchanged.
                            if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
                                openActivity(LoginandRegisterActivity.class);
                            } else {
                                // The target is kept for sendComment, and the bar plus a cover
                                // view are shown; a tap on the cover closes them.
                                commentEntity = (UserDynamicsListFragmentAdapter.CommentEntity) o;

                                sendCommentLayout.setVisibility(View.VISIBLE);
                                coverView.setVisibility(View.VISIBLE);
                                sendContentEt.setFocusableInTouchMode(true);
                                sendContentEt.setFocusable(true);
                                sendContentEt.requestFocus();
                                // The hint is the R.string.Reply text followed by the reply name
                                // and a colon.
                                sendContentEt.setHint(getString(R.string.Reply) + commentEntity.getReplyName() + ":");

                                // Focus is requested first so the keyboard opens on the comment
                                // field.
                                inputMethodManager.showSoftInput(sendContentEt, 0);
                            }
                        }
                    }
                }));

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Nulling it lets a later setMesEntityList call, made before the next view is built,
        // subscribe again.
        if (subscription_init != null) {
            subscription_init.clear();
            subscription_init = null;
        }
        super.onDestroyView();
        // clear unsubscribes every bus subscription from setRxBus and onRefresh but keeps the
        // object, so later calls can add to it again.
        subscription.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first, whatever the code, so its own callbacks still
        // run.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEND_DYNAMIC:
                    mActivity.requestData(true, false, false);
                    break;
                case REQUEST_DYNAMIC_DETAIL:
                    mActivity.requestData(true, false, false);
                    break;
                case REQUEST_DYNAMIC_COMMENT:
                    mActivity.requestData(true, false, false);
                    break;
                // The extra picks the platform: 1 goes to WEIXIN_CIRCLE, 2 to WEIXIN, 3 to SINA,
                // and any other value, including the default -1, does nothing.
                case SHARE_REQUEST_CODE: {
                    // Reading the extra needs a non-null data intent from ShareActivity.
                    int shareType = data.getIntExtra("shareType", -1);
                    switch (shareType) {
                        // Sets the global share flags and the circle type code before sharing,
                        // then builds a web link from the row's share info with its image as the
                        // thumbnail.
                        case 1: {
                            dynamicId = selectedMesEntity.getId();
                            Constants.SHARE_TYPR = SHARE_TYPE_CIRCLE;
                            Constants.WX_SHARE = true;
                            Constants.DYNAMIC_SHARE = true;
                            Constants.SHARE_AND_REFRESH = true;
                            //分享网页
                            String imagePath = selectedMesEntity.getVilla_info().getShare_info().getShare_img();
                            String textDescribe = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                            String webUrlTitle = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                            String webUrl = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                            //网络图片
                            umImage = new UMImage(mActivity, imagePath);
                            UMWeb web = new UMWeb(webUrl);
                            web.setDescription(textDescribe);
                            web.setTitle(webUrlTitle);
                            web.setThumb(umImage);
                            // The result arrives in umShareListener, which reports the share using
                            // dynamicId set above.
                            new ShareAction(mActivity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener)
                                    .withMedia(web)
                                    .share();
                            break;
                        }
                        // Same flow as case 1, but with the WEIXIN platform and the WECHAT type
                        // code in Constants.SHARE_TYPR.
                        case 2: {
                            dynamicId = selectedMesEntity.getId();
                            Constants.SHARE_TYPR = SHARE_TYPE_WECHAT;
                            Constants.WX_SHARE = true;
                            Constants.DYNAMIC_SHARE = true;
                            Constants.SHARE_AND_REFRESH = true;
                            umImage = new UMImage(mActivity, selectedMesEntity.getVilla_info().getShare_info().getShare_img());
                            //分享网页
                            String imagePath = selectedMesEntity.getVilla_info().getShare_info().getShare_img();
                            String textDescribe = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                            String webUrlTitle = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                            String webUrl = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                            //网络图片
                            umImage = new UMImage(mActivity, imagePath);
                            UMWeb web = new UMWeb(webUrl);
                            web.setDescription(textDescribe);
                            web.setTitle(webUrlTitle);
                            web.setThumb(umImage);
                            new ShareAction(mActivity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)
                                    .withMedia(web)
                                    .share();
                            break;
                        }
                        // Shares to SINA without touching any of the global Constants flags set in
                        // cases 1 and 2.
                        case 3: {
                            dynamicId = selectedMesEntity.getId();
                            //分享网页
                            String imagePath = selectedMesEntity.getVilla_info().getShare_info().getShare_img();
                            String textDescribe = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                            String webUrlTitle = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                            String webUrl = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                            //网络图片
                            umImage = new UMImage(mActivity, imagePath);
                            UMWeb web = new UMWeb(webUrl);
                            web.setDescription(textDescribe);
                            web.setTitle(webUrlTitle);
                            web.setThumb(umImage);
                            new ShareAction(mActivity)
                                    .setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(umShareListener)
                                    .withMedia(web)
                                    .share();
                            break;
                        }
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh adds one more subscriber that stops the spinner when a FinishRefreshEvent
        // appears on the singleton bus.
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        subscription.add(RxBus.getInstance().toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof FinishRefreshEvent) {
                            // The null check covers an event that arrives when the layout field is
                            // not set.
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                }));
        if (!isLoading) {
            // Asks the host to reload; the third flag is true only on this pull-to-refresh path.
            mActivity.requestData(true, false, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_dynamic_send_button:
                sendComment();
                break;
            case R.id.cover_view:
                // Closing by tapping the cover hides the keyboard now and hides the bar through
                // message 123 after 300 ms.
                inputMethodManager.hideSoftInputFromWindow(sendContentEt.getWindowToken(), 2);
                mHandler.sendEmptyMessageDelayed(123, 300);
                break;
        }
    }

    @Override
    public void dynamicShareOnclick(DynamicsListBean.DataEntity.MesEntity mesEntity) {
        // The chosen row is kept for onActivityResult, and its id also goes into the global
        // Constants.SHARE_DYNAMIC_ID before ShareActivity opens.
        selectedMesEntity = mesEntity;
        Constants.SHARE_DYNAMIC_ID = mesEntity.getId();
        startActivityForResult(new Intent(mActivity, ShareActivity.class), SHARE_REQUEST_CODE);
    }

    private void sendComment() {
        String token = dataManager.readTempData("token");
        String deviceToken = dataManager.readTempData("deviceToken");
        // Needs commentEntity from a bus event in setRxBus.
        String dynamicId = commentEntity.getDynamicId();
        String replyUid = commentEntity.getuId();
        final FormBody.Builder body = new FormBody.Builder()
                .add("id", dynamicId)
                .add("reply_uid", replyUid)
                .add("device_token", deviceToken)
                .add("content", sendContentEt.getText().toString());

        // The request sends this map; the token is added only when one is stored, so a reply
        // without a token goes out without that field.
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("id", dynamicId);
        keyValues.put("reply_uid", replyUid);
        keyValues.put("device_token", deviceToken);
        keyValues.put("content", sendContentEt.getText().toString());

        if (!TextUtils.isEmpty(token)) {
            body.add("token", token);
            keyValues.put("token", token);
        }
        body.build();
        // Posts with a cancelable progress dialog tied to the host activity.
        OkHttpUtils.getInstance().post()
                .formMap(keyValues)
                .setUrl("https://api.travel-app.example/sns/leaveword")
                .activity(mActivity)
                .showProgress(true)
                .progressCancelable(true)
                .progressTouchCancelable(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponseJson(JsonObject jsonObject) {
                        super.onResponseJson(jsonObject);
                        // Success hides the keyboard, clears the field, hides the bar after 300 ms
                        // and reloads the list through the host; NEED_LOGIN asks the host to
                        // refresh its token.
                        int code = jsonObject.get("code").getAsInt();
                        if (Constants.SUCCEED == code) {
                            inputMethodManager.hideSoftInputFromWindow(sendContentEt.getWindowToken(), 2);
                            sendContentEt.setText(null);
                            mHandler.sendEmptyMessageDelayed(123, 300);
                            mActivity.requestData(true, false, false);
                        } else if (code == Constants.NEED_LOGIN) {
                            // Skipped once the fragment is detached, since the response can arrive
                            // after the user leaves.
                            if (isAdded()) {
                                mActivity.refreshToken();
                            }
                        }

                    }

                    @Override
                    public void onError(String errorInfo) {
                        super.onError(errorInfo);
                    }
                });

    }


    /**
     * Reports a successful share of a dynamic to the server.
     */
    private void shareSuccdeed(String type, String id) {
        // Sends the dynamic id, type code and stored token; the response body is ignored and
        // errors go only to the base listener.
        String token = dataManager.readTempData("token");
        final FormBody.Builder body = new FormBody.Builder();
        body.add("id", id);
        body.add("type", type);
        body.add("token", token);

        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("id", id);
        keyValues.put("type", type);
        keyValues.put("token", token);

        OkHttpUtils.getInstance().post()
                .formMap(keyValues)
                .setUrl("https://api.travel-app.example/sns/sharesucc")
                .execute(new OkHttpListener() {
            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Reacts to the end of a share started from onActivityResult; toasts run only while the
     * fragment is attached, since getString needs it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (isAdded()) {
                Toast.makeText(mActivity, platform + getString(R.string.errcode_success), Toast.LENGTH_LONG).show();
            }

            // Maps the platform to a type code for the report, e.g. WEIXIN_CIRCLE sends "3" and
            // any platform not listed sends "4".
            if (platform == SHARE_MEDIA.WEIXIN) {
                shareSuccdeed(SHARE_TYPE_WECHAT, dynamicId);
            } else if (platform == SHARE_MEDIA.SINA) {
                shareSuccdeed(SHARE_TYPE_WEIBO, dynamicId);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareSuccdeed(SHARE_TYPE_CIRCLE, dynamicId);
            } else {
                shareSuccdeed(SHARE_TYPE_OTHERS, dynamicId);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failed and cancelled shares only show a toast and send no report.
            if (isAdded()) {
                Toast.makeText(mActivity, platform + getString(R.string.errcode_error), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (isAdded()) {
                Toast.makeText(mActivity, platform + getString(R.string.errcode_cancel), Toast.LENGTH_LONG).show();
            }
        }
    };

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * COLLAPSED shows the nickname in the toolbar; every other state hides it, the expanded header
     * already showing the name.
     */
    private AppBarStateChangeListenner mAppBarStateChangeListenner = new AppBarStateChangeListenner() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if (state == State.COLLAPSED) {
                mTextView_nickName.setVisibility(View.VISIBLE);
            } else {
                mTextView_nickName.setVisibility(View.GONE);
            }
        }
    };

}
