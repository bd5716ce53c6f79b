/*
 * Shows the signed-in user's own posts in a paged RecyclerView with pull-to-refresh, a dismissible
 * header banner, an inline reply bar and sharing. refreshDynamaics is the single loader: it posts
 * page, uid and token, then fills the shared mesEntityList from the cache (only while isIniting)
 * and from the network response. It also keeps mStringListMap, a map from page number to that
 * page's items, so one page can later be swapped in place or several dropped after a deletion.
 * Scroll-to-end, pull-to-refresh, RxBus events, comment sends and share callbacks all feed into
 * that loader, which shares the paging state held in requestPage, totalPage, isLoading and
 * firstInit. Replies start when a CommentEntity arrives on RxBus; sharing goes through
 * ShareActivity for a result, then the Umeng share callback reports success back to the server.
 */
package com.solnelio.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.adapter.DynamicFragmentAdapter;
import com.solnelio.adapter.HeaderViewRecyclerAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.model.HideSendDynamicEnvent;
import com.solnelio.model.RefreshDynamicsEvent;
import com.solnelio.model.RefreshMainDynamicsListEvent;
import com.solnelio.model.ShowDynamicEvent;
import com.solnelio.okhttp.LocalDataListener;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.my.ScoreIntroductionActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okhttp3.FormBody;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Use the {@link MineDynamicsListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineDynamicsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, DynamicFragmentAdapter.DynamicShareClickLitener, View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int REQUEST_SEND_DYNAMIC = 201;
    public static final int REQUEST_DYNAMIC_DETAIL = 202;
    public static final int REQUEST_DYNAMIC_COMMENT = 203;
    /**
     * Pairs the startActivityForResult call in dynamicShareOnclick with the requestCode check in
     * onActivityResult.
     */
    private static final int SHARE_REQUEST_CODE = 1004;
    /**
     * Values sent as "type" by shareSuccdeed; the share listener sends "2" for Sina and "4" for
     * any platform other than WeChat and WeChat Moments.
     */
    private static final String SHARE_TYPE_WECHAT = "1";
    private static final String SHARE_TYPE_WEIBO = "2";
    private static final String SHARE_TYPE_CIRCLE = "3";
    private static final String SHARE_TYPE_OTHERS = "4";
    /**
     * TAG, not TGA, is the one passed to OkHttpUtils.setTAG for the list request.
     */
    private String TGA = "DynamicsFragment";

    private String sessionId;
    private String nickName;
    private String token;
    private DynamicFragmentAdapter dynamicsAdapter;
    private HeaderViewRecyclerAdapter headerViewRecyclerAdapter;
    private Gson gson = new Gson();
    private DynamicsListBean dynamicsListBean = new DynamicsListBean();
    /**
     * The one list instance handed to the adapter; refreshDynamaics edits it in place on every
     * response and hands it to the adapter again.
     */
    private List<DynamicsListBean.DataEntity.MesEntity> mesEntityList = new ArrayList<>();
    private static String TAG = "DynamicsFragment";

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page that a scroll-to-end load asks for. A top refresh resets it to 1 before the
     * request; after a top refresh, next-page load or deletion reload it becomes the server's page
     * plus one.
     */
    private int requestPage = 1;
    /**
     * Taken from the response's pageTotal; scroll loading stops once requestPage goes past it.
     */
    private int totalPage = 1;
    public int languageid;

    /**
     * Set true just after a request is issued and cleared in both callbacks, so refreshDynamaics
     * and onRefresh do nothing while a request is in flight.
     */
    private boolean isLoading = false;
    private boolean mCanSee;

    private AlertDialog nickNameDialog;
    private EditText setNickNameEdit;
    private DataManager dataManager;
    private String dynamicId = "";
    private UMShareListener umShareListener;
    /**
     * Page number as a string mapped to the items that page's last response returned; lets a
     * one-page reload find and replace exactly those items. A top refresh clears it and starts
     * over with page 1.
     */
    private Map<String, List<DynamicsListBean.DataEntity.MesEntity>> mStringListMap = new HashMap<>();
    private ShareAction shareAction;
    private UMImage umImage;
    private ImageView dynamicImage;
    private ImageView dynamic_close;
    private RelativeLayout layoutthesum;
    private SharedPreferences spdynamic;
    private SharedPreferences spdynamic1;
    /**
     * True until the first network response, which keeps scroll-to-end loading from firing before
     * any page has arrived.
     */
    private boolean firstInit = true;
    private OnFragmentInteractionListener mListener;
    private DynamicsListBean.DataEntity.MesEntity selectedMesEntity;
    /**
     * True until the first successful network response; while it holds, cached data is rendered
     * and setUserVisibleHint triggers initData.
     */
    private boolean isIniting = true;
    private CompositeSubscription subscription = new CompositeSubscription();
    private MainActivity mMainActivity;
    private EditText sendContentEt;     //发表评论的EditText
    private TextView sendButton;        //发送动态按钮
    private View coverView;             //遮盖层
    private LinearLayout sendCommentLayout; //发送评论的一个View
    private DynamicFragmentAdapter.CommentEntity commentEntity; //给某一个人评论的一些属性
    private InputMethodManager inputMethodManager;              //键盘弹出
    /**
     * Handles the message with what 123, which onClick and sendComment post 300 ms after hiding
     * the keyboard, by hiding the reply bar and its cover view.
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
    private String mHOT = "";

    /**
     * Overrides totalPage; the next list response overwrites it again from pageTotal.
     */
    public void setPagerTotal(int total) {
        totalPage = total;
    }

    public void setRequestUrl(String url) {
        requestUrl = url;
    }

    public void setHOT(String hot) {
        mHOT = hot;
    }

    public void setMainActivity(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    /**
     * Marker event posted on RxBus at the end of onCreateView; a subscriber added by
     * setMesEntityList before the adapter existed uses it to push the list into the adapter.
     */
    class InitEvent {
    }
    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity)context;
        LogUtil.d(mMainActivity == null);
    }

    private String mParam1;
    private String mParam2;

    public MineDynamicsListFragment() {
        // The listener is built in the constructor so it exists before any share starts. Each
        // callback shows a toast only while the fragment is attached, because getString needs an
        // attached fragment.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (isAdded()) {
                    Toast.makeText(mMainActivity, getString(R.string.errcode_success), 1)
                            .show();
                }
                // WeChat and WeChat Moments results send no report from here; Sina reports type
                // "2", and every other platform reports type "4" for the stored dynamicId.
                if (platform != SHARE_MEDIA.WEIXIN) {
                    if (platform == SHARE_MEDIA.SINA) {

                        shareSuccdeed(SHARE_TYPE_WEIBO, dynamicId);

                    } else if (platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                        shareSuccdeed(SHARE_TYPE_OTHERS, dynamicId);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(mMainActivity, getString(R.string.errcode_error), 1)
                            .show();
                }
            }


            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (isAdded()) {
                    Toast.makeText(mMainActivity, getString(R.string.errcode_cancel), 1)
                            .show();
                }
            }
        };
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineDynamicsListFragment.
     */
    public static MineDynamicsListFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle so they survive the fragment being recreated by the
        // system.
        MineDynamicsListFragment fragment = new MineDynamicsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // getArguments is null when the fragment was made with the bare constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    private void openActivity(Class<?> target) {
        openActivity(target, null);
    }

    /**
     * Starts the target activity from the host, copying the bundle's extras only when one is
     * given.
     */
    private void openActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(mMainActivity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Language choice read from the "language_choice" preferences, with 0 when nothing was
        // stored.
        SharedPreferences sharedPreferences2 = mMainActivity.getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        languageid = sharedPreferences2.getInt("id", 0);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine_dynamics, container, false);
        dataManager = DataManager.getInstance(mMainActivity);
        sessionId = dataManager.getSessionId();
        // Empty or null session, token and nickname are normalised to "" so later code can use
        // them as strings without null checks.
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
        mCanSee = false;

        // Banner views: tapping the banner opens ScoreIntroductionActivity, and the close icon
        // hides it and stores a time seven days ahead.
        View dynamicHeadView = LayoutInflater.from((mMainActivity)).inflate(R.layout.dynamic_head_view, null, false);
        layoutthesum = (RelativeLayout) dynamicHeadView.findViewById(R.id.layout_the_sum);
        dynamicImage = (ImageView) dynamicHeadView.findViewById(R.id.iv_dynamic_image);
        dynamic_close = (ImageView) dynamicHeadView.findViewById(R.id.dynamic_close);


        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.dynamics_swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.dynamics_recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mMainActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);


        // The adapter wraps the same mesEntityList instance that refreshDynamaics edits; the
        // header adapter wraps it in turn so a footer row can be added.
        dynamicsAdapter = new DynamicFragmentAdapter(this, mesEntityList, nickName);
        dynamicsAdapter.setDynamicShareClickLitener(this);
        headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(dynamicsAdapter);
        recyclerView.setAdapter(headerViewRecyclerAdapter);

        View view2 = inflater.inflate(R.layout.recycler_footer, container, false);
        headerViewRecyclerAdapter.addFooterView(view2);
        // When a row scrolls off screen, its preview image and play button are shown again, and if
        // that row's video layout is visible all players are released so playback does not run off
        // screen.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                ImageView preview = (ImageView) view.findViewById(R.id.dynamic_item_video_preview);
                ImageView playViewButton = (ImageView) view.findViewById(R.id.dynamics_item_vieo_bt);
                if (preview != null) {
                    if (playViewButton != null) {
                        playViewButton.setVisibility(View.VISIBLE);
                        preview.setVisibility(View.VISIBLE);
                    }
                }
                JZVideoPlayerStandard videoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                RelativeLayout videoLayout = (RelativeLayout) view.findViewById(R.id.dynamics_item_video_layout);
                if (videoPlayerStandard != null) {
                    if (videoLayout.getVisibility() == android.view.View.VISIBLE) {

                        JZVideoPlayerStandard.releaseAllVideos();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only when scrolling settles to idle, not during a fling, so one scroll
                // gives at most one request; isLoading then blocks repeats until the response
                // arrives.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //不正在加载新的数据,滑到最底端的时候，requestPage小于等于totalPage，且不是第一次请求数据
                if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1 && requestPage <= totalPage && !firstInit) {
                    //加载下一页
                    refreshDynamaics(false, -1, false);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // Built in code and used as the nickname dialog's content view; focusable in touch mode so
        // it can take input inside the dialog.
        setNickNameEdit = new EditText(mMainActivity);
        setNickNameEdit.setHint(R.string.usernick_namehint);
        setNickNameEdit.setFocusableInTouchMode(true);


        gson = new Gson();
        layoutthesum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // share_order is added only once list data has loaded; getSns is then expected to
                // be non-null.
                Intent intent = new Intent(mMainActivity, ScoreIntroductionActivity.class);
                if (dynamicsListBean != null && dynamicsListBean.getData() != null) {
                    String share_order = dynamicsListBean.getData().getSns().getShare_order();
                    intent.putExtra("share_order", share_order);
                }
                startActivity(intent);
            }
        });
        dynamic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current time plus seven days, formatted to the second, under
                // "dynamictime" in the "datedynamic" preferences, then hides the banner and
                // scrolls to the top.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 7);//当前时间加7天
                Date key = calendar.getTime();
                String key1 = simpleDateFormat.format(key);
                spdynamic = mMainActivity.getSharedPreferences("datedynamic", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spdynamic.edit();
                editor.putString("dynamictime", key1);
                editor.commit();
                layoutthesum.setVisibility(View.GONE);
                headerViewRecyclerAdapter.clearHeadView();
                headerViewRecyclerAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // The default for a missing value is the current time string, so an absent value compares
        // equal and the banner stays. Any stored value that differs from this second's timestamp,
        // earlier or later, hides the banner.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        Date key = calendar.getTime();
        String ke1 = simpleDateFormat.format(key);
        spdynamic1 = mMainActivity.getSharedPreferences("datedynamic", Context.MODE_PRIVATE);
        String dynamictime = spdynamic1.getString("dynamictime", ke1);
        if (!ke1.equals(dynamictime)) {
            layoutthesum.setVisibility(View.GONE);
            headerViewRecyclerAdapter.clearHeadView();
            headerViewRecyclerAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
        // The negative button only dismisses; the positive button gets its real handler below.
        nickNameDialog = new AlertDialog.Builder(mMainActivity).setTitle(R.string.Please_set_the_nickname).setView(setNickNameEdit).setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

            }

        }).setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        // create() builds the dialog's views now, so getButton has the button and this validating
        // listener replaces the positive button's own, which does nothing.
        nickNameDialog.create();
        // -1 is DialogInterface.BUTTON_POSITIVE; the null check guards against the button not
        // having been built.
        if (nickNameDialog.getButton(-1) != null) {
            nickNameDialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: empty or whitespace-only, then more than 16 characters
                    // of the untrimmed text, then forbidden punctuation. A passing name is sent
                    // untrimmed, so "  ab " is saved with its spaces.
                    String nickNameStr = setNickNameEdit.getText().toString();
                    String trim = nickNameStr.trim();
                    if (TextUtils.isEmpty(nickNameStr) || TextUtils.isEmpty(trim)) {
                        setNickNameEdit.setError(getString(R.string.editcontent_notnull));
                        setNickNameEdit.requestFocus();
                        return;
                    }
                    if (nickNameStr.length() > 16) {
                        setNickNameEdit.setError(getString(R.string.edit_toolong));
                        setNickNameEdit.requestFocus();
                        return;
                    }

                    // The character class lists ASCII and full-width punctuation, and find()
                    // rejects a name containing any one of them: "tom.1" fails, "tom_1" passes.
                    String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(nickNameStr);
                    if (m.find()) {
                        setNickNameEdit.setError(getString(R.string.editcontent_nonono));
                        setNickNameEdit.requestFocus();
                        return;
                    }
                    setNickName(nickNameStr);
                    if (nickNameDialog != null) {
                        nickNameDialog.dismiss();
                    }
                }
            });
        }
        shareAction = new ShareAction(mMainActivity);
        sendContentEt = view.findViewById(R.id.comment_dynamic_send_connent);
        sendButton = view.findViewById(R.id.comment_dynamic_send_button);
        sendButton.setOnClickListener(this);
        coverView = view.findViewById(R.id.cover_view);
        coverView.setOnClickListener(this);
        sendCommentLayout = view.findViewById(R.id.send_comment_layout);

        // When the keyboard closes, a ShowDynamicEvent is sent if CURRENT_DYNAMIC_PAGE is 2, and
        // the reply bar and cover are hidden either way.
        inputMethodManager = (InputMethodManager) mMainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyboardVisibilityEvent.setEventListener(mMainActivity, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    if (Constants.CURRENT_DYNAMIC_PAGE == 2) {
                        if (RxBus.getInstance().hasObservers()) {
                            RxBus.getInstance().send(new ShowDynamicEvent());
                        }
                    }
                    sendCommentLayout.setVisibility(View.GONE);
                    coverView.setVisibility(View.GONE);
                }
            }
        });
        // A fresh bean whose getClass() later serves as the Gson target type in refreshDynamaics.
        dynamicsListBean = new DynamicsListBean();
        // Reloads the given page in place, without changing paging, only when CURRENT_DYNAMIC_PAGE
        // is 2.
        subscription.add(RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RefreshMainDynamicsListEvent) {
                            int markPage = ((RefreshMainDynamicsListEvent) event).getPage();
                            if (Constants.CURRENT_DYNAMIC_PAGE == 2) {
                                refreshDynamaics(false, markPage, false);
                            }
                        }
                    }
                }));

        // A CommentEntity opens the reply bar. Without a token it goes to login instead, and
        // without Constants.NICK_NAME it shows the nickname dialog. Otherwise it stores the entity
        // that sendComment reads, focuses the input, sets the hint to Reply plus the target name,
        // and raises the keyboard.
        subscription.add(RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof DynamicFragmentAdapter.CommentEntity) {
                            if (Constants.CURRENT_DYNAMIC_PAGE == 2) {

                                if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
                                    openActivity(LoginandRegisterActivity.class);
                                } else if(TextUtils.isEmpty(Constants.NICK_NAME)){
                                    nickNameDialog.show();
                                } else {
                                    if (RxBus.getInstance().hasObservers()) {
                                        RxBus.getInstance().send(new HideSendDynamicEnvent());
                                    }
                                    commentEntity = (DynamicFragmentAdapter.CommentEntity) event;
                                    sendCommentLayout.setVisibility(View.VISIBLE);
                                    coverView.setVisibility(View.VISIBLE);
                                    sendContentEt.setFocusableInTouchMode(true);
                                    sendContentEt.setFocusable(true);
                                    sendContentEt.requestFocus();
                                    sendContentEt.setHint(getString(R.string.Reply) + commentEntity.getReplyName() + ":");
                                    inputMethodManager.showSoftInput(sendContentEt, 0);
                                }
                            }
                        }
                    }
                }));

        // InitEvent is sent only when RxBus has observers, so a list set earlier through
        // setMesEntityList is pushed into the new adapter.
        if (RxBus.getInstance().hasObservers()) {
            RxBus.getInstance().send(new InitEvent());
        }
        return view;
    }

    private String requestUrl = "";

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes every RxBus subscriber this fragment added, including those from
        // setMesEntityList and onActivityResult, and leaves the composite usable for the next
        // onCreateView.
        subscription.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DynamicFragment");
    }

    /**
     * Replaces the list reference. Before the adapter exists it subscribes for InitEvent to push
     * the list once onCreateView has built the adapter; afterwards it updates the adapter at once.
     */
    public void setMesEntityList(List<DynamicsListBean.DataEntity.MesEntity> mesEntityList){
        this.mesEntityList = mesEntityList;
        if (dynamicsAdapter == null) {
            if (subscription == null) {
                subscription = new CompositeSubscription();
            }
            subscription.add(RxBus.getInstance()
                    .toObserverable()
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object event) {
                            if (event instanceof InitEvent) {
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
    public boolean mIsVisibleToUser = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        mIsVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            if (isIniting) {
                initData();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DynamicFragment");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mMainActivity).onActivityResult(requestCode, resultCode, data);
        String imageurl=selectedMesEntity.getVilla_info().getShare_info().getShare_img();
        String dec=selectedMesEntity.getVilla_info().getShare_info().getDesc();
        String title=selectedMesEntity.getVilla_info().getShare_info().getTitle();
        String url=selectedMesEntity.getVilla_info().getShare_info().getShare_url();
        umImage=new UMImage(mMainActivity,imageurl);
        UMWeb web =new UMWeb(url);
        web.setDescription(dec);
        web.setTitle(title);
        web.setThumb(umImage);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SHARE_REQUEST_CODE) {

                // A missing extra gives -1, which matches no case. Case 1 shares to WeChat
                // Moments, case 2 to WeChat and case 3 to Sina.
                int shareType = data.getIntExtra("shareType", -1);
                switch (shareType) {
                    case 1:
                        // Reloads the shared entry's page when a RefreshDynamicsEvent arrives;
                        // each such share adds one more subscriber, and all of them stay until
                        // onDestroyView clears them.
                        subscription.add(RxBus.getInstance()
                                .toObserverable()
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object event) {
                                        if (event instanceof RefreshDynamicsEvent) {
                                            if (Constants.CURRENT_DYNAMIC_PAGE == 2) {
                                                refreshDynamaics(false, selectedMesEntity.getPage(), false);
                                            }
                                        }
                                    }
                                }));
                        dynamicId = selectedMesEntity.getId();
                        // Global flags that other code reads for the share result; SHARE_TYPR is
                        // "3" for Moments here and "1" for WeChat below.
                        Constants.SHARE_TYPR = "3";
                        Constants.WX_SHARE = true;
                        Constants.DYNAMIC_SHARE = true;
                        Constants.SHARE_AND_REFRESH = true;
                        umImage = new UMImage(mMainActivity, selectedMesEntity.getVilla_info().getShare_info().getShare_img());
                        new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 2:
                        subscription.add(RxBus.getInstance()
                                .toObserverable()
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object event) {
                                        if (event instanceof RefreshDynamicsEvent) {
                                            if (Constants.CURRENT_DYNAMIC_PAGE == 2) {
                                                refreshDynamaics(false, selectedMesEntity.getPage(), false);
                                            }
                                        }
                                    }
                                }));
                        dynamicId = selectedMesEntity.getId();
                        Constants.SHARE_TYPR = "1";
                        Constants.WX_SHARE = true;
                        Constants.DYNAMIC_SHARE = true;
                        Constants.SHARE_AND_REFRESH = true;
                        umImage = new UMImage(mMainActivity, selectedMesEntity.getVilla_info().getShare_info().getShare_img());
                        new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .withMedia(web)
                                .share();
                        break;
                    case 3:
                        // Sina sets only dynamicId; its success is reported through the listener's
                        // onResult as type "2".
                        dynamicId = selectedMesEntity.getId();
                        new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withMedia(web)
                                .share();
                        break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!isLoading) {
            swipeRefreshLayout.setRefreshing(true);
            refreshDynamaics(true, -1, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_dynamic_send_button:
                sendComment();
                break;
            case R.id.cover_view:
                // Hides the keyboard first, then hides the bar 300 ms later through mHandler so
                // the layout does not jump while the keyboard is closing.
                inputMethodManager.hideSoftInputFromWindow(sendContentEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mHandler.sendEmptyMessageDelayed(123, 300);
                break;
        }
    }

    @Override
    public void dynamicShareOnclick(DynamicsListBean.DataEntity.MesEntity mesEntity) {
        selectedMesEntity = mesEntity;
        Constants.SHARE_DYNAMIC_ID = mesEntity.getId();
        Intent intent = new Intent(mMainActivity, ShareActivity.class);
        startActivityForResult(intent, SHARE_REQUEST_CODE);
    }

    private void initData() {
        refreshDynamaics(true, -1, false);
    }

    /**
     * @param refreshTop 是否重新请求第一页的数据
     * @param markPage   表示想更新的那一页所在的位置
     */
    public void refreshDynamaics(boolean refreshTop, int markPage, boolean deleteDynamic) {
        // Three modes: refreshTop reloads page 1 and resets everything; markPage -1 appends the
        // next page; any other markPage reloads that one page, or with deleteDynamic drops every
        // later page and resumes paging after it.
        String token = dataManager.readTempData("token");
        String uid = dataManager.readTempData("id");

        // A top refresh restarts paging at page 1. A next-page call asks for requestPage, which the
        // last successful response set to its own page plus one. A reload asks for markPage.
        if (refreshTop) {
            requestPage = 1;
        }

        Map<String, Object> param = new HashMap<>();
        // Page sent: a top refresh sends 1 (requestPage was just reset), a reload with markPage 3
        // sends "3", and a next-page load sends requestPage.
        param.put("page", (!refreshTop && markPage != -1 ? markPage : requestPage) + "");
        param.put("uid", uid);
        // The token is added after logging, so the logged parameters never include it.
        Logger.d("=====上传的数据==" + param.toString());
        param.put("token", token);
        // A call made while another is loading is dropped, not queued.
        if (!isLoading) {
            OkHttpUtils.getInstance().post().activity(mMainActivity).setTAG(TAG)
                    .setUrl("https://api.travelapp.example/sns/sns_user_center")
                    .formMap(param)
                    .setCache(true)
                    .readFromCache(new LocalDataListener(){
                        @Override
                        public void onResponse(String json) {
                            super.onResponse(json);
                            // Cached data is shown only before the first successful network
                            // response.
                            if (isIniting) {
                                dynamicsListBean = gson.fromJson(json, dynamicsListBean.getClass());
                                mesEntityList.clear();
                                mesEntityList.addAll(dynamicsListBean.getData().getMes());
                                dynamicsAdapter.setMesEntityList(mesEntityList);
                                dynamicsAdapter.notifyDataSetChanged();
                                mesEntityList.clear();
                            }
                        }
                    }).execute(new OkHttpListener() {
                @Override
                public void onResponse(String json) {
                    super.onResponse(json);
                    Logger.d("=====返回的数据==" + json);
                    // The parsed bean replaces the field; getData, getMes and getPage are expected
                    // to be non-null.
                    dynamicsListBean = gson.fromJson(json, dynamicsListBean.getClass());
                    if (refreshTop) {
                        mesEntityList.clear();
                        mesEntityList.addAll(dynamicsListBean.getData().getMes());
                        mStringListMap.clear();
                        mStringListMap.put(requestPage + "", dynamicsListBean.getData().getMes());
                    } else {//没有刷新
                        // Next-page load: the page's items are recorded under requestPage and
                        // appended to the end.
                        if (markPage == -1) {
                            mStringListMap.put(requestPage + "", dynamicsListBean.getData().getMes());
                            mesEntityList.addAll(dynamicsListBean.getData().getMes());
                        } else {
                            // Deletion reload: items of pages markPage up to requestPage-1 are
                            // removed, then the fresh markPage result is appended. With markPage 2
                            // and requestPage 4, pages 2 and 3 are dropped, page 2 is added again,
                            // and requestPage later becomes 3.
                            if (deleteDynamic) {
                                for (int i = markPage; i < requestPage; i++) {
                                    if (mStringListMap.containsKey(i + "")) {
                                        mesEntityList.removeAll(mStringListMap.get(i + ""));
                                    }
                                }
                                mesEntityList.addAll(dynamicsListBean.getData().getMes());
                            } else {
                                // In-place reload: the new items are put at the index where the
                                // old page's first item stood. With pages of 10, page 2 starts at
                                // 10, so new page 2 goes in at 10. indexOf and removeAll use
                                // MesEntity equality.
                                List<DynamicsListBean.DataEntity.MesEntity> markList = mStringListMap.get(markPage + "");
                                if (markList != null) {
                                    int startLocation = mesEntityList.indexOf(markList.get(0));
                                    mesEntityList.removeAll(markList);
                                    mesEntityList.addAll(startLocation, dynamicsListBean.getData().getMes());
                                }
                            }
                            // Records the newest items for markPage so the next reload of that
                            // page replaces these.
                            mStringListMap.put(markPage + "",
                                    dynamicsListBean.getData().getMes());

                        }
                    }
                    dynamicsAdapter.setMesEntityList(mesEntityList);
                    dynamicsAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    firstInit = false;
                    // A plain one-page reload leaves requestPage alone so paging carries on where
                    // it was; the other modes set it from the server, so page "3" gives 4.
                    if (refreshTop || markPage == -1 || deleteDynamic) {
                        requestPage = Integer.parseInt(dynamicsListBean.getData().getPage().getPage()) + 1;
                    }
                    // Integer.parseInt throws NumberFormatException if pageTotal is not a number.
                    totalPage = Integer.parseInt(dynamicsListBean.getData().getPage().getPageTotal());
                    isLoading = false;
                    isIniting = false;
                }

                @Override
                public void onError(String s) {
                    super.onError(s);
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            // Set after execute returns; the callbacks clear it again when the response or error
            // arrives.
            isLoading = true;
            swipeRefreshLayout.setRefreshing(true);
        }

    }

    /**
     * Posts the nickname, plus the token when there is one. On success the name is saved in
     * DataManager, the field, the adapter and Constants.NICK_NAME, which the reply handler checks;
     * NEED_LOGIN asks the host to refresh the token if still attached.
     */
    private void setNickName(String nickName) {
        String token = dataManager.readTempData("token");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("nickname", nickName);
        Map<String, Object> maps = new HashMap<>();
        maps.put("nickname", nickName);
        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
            maps.put("token", token);
        }
        OkHttpUtils.getInstance()
                .httpPost((mMainActivity),
                        "https://api.travelapp.example/sns/setnickname",
                        maps,
                        new OkHttpListener() {
                            @Override
                            public void onError(String s) {
                                super.onError(s);

                            }

                            @Override
                            public void onResponseJson(JsonObject data) {
                                super.onResponseJson(data);
                                int code = data.get("code").getAsInt();
                                if (code == Constants.SUCCEED) {
                                    dataManager.saveTempData("nickName", nickName);
                                    MineDynamicsListFragment.this.nickName = nickName;
                                    dynamicsAdapter.setNickName(MineDynamicsListFragment.this.nickName);
                                    Constants.NICK_NAME = MineDynamicsListFragment.this.nickName;
                                }  else if (code == Constants.NEED_LOGIN) {
                                    if (isAdded()) {
                                        mMainActivity.refreshToken();
                                    }
                                }
                            }
                        });
    }

    /**
     * Guards sendComment against a second post while one is pending; both callbacks clear it.
     */
    private boolean isSending = false;

    /**
     * Needs commentEntity, set by the CommentEntity handler in onCreateView. Its fields are read
     * before the isSending check.
     */
    private void sendComment() {
        String token = dataManager.readTempData("token");
        String deviceToken = dataManager.readTempData("deviceToken");
        String id = commentEntity.getDynamicId();
        String replyUid = commentEntity.getuId();
        if (isSending) {
            return;
        } else {
            isSending = true;
        }
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("reply_uid", replyUid);
        maps.put("device_token", deviceToken);
        // The content is sent as typed, with no emptiness or length check here.
        maps.put("content", sendContentEt.getText().toString());
        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
            maps.put("token", token);
        }
        builder.add("id", id)
                .add("reply_uid", replyUid)
                .add("device_token", deviceToken)
                .add("content", sendContentEt.getText().toString());
        builder.build();
        OkHttpUtils.getInstance()
                .post()
                .formMap(maps)
                .setUrl("https://api.travelapp.example/sns/leaveword")
                .activity(mMainActivity)
                .showProgress(true)
                .progressCancelable(true)
                .progressTouchCancelable(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onError(String s) {
                        isSending = false;
                        super.onError(s);
                    }

                    @Override
                    public void onResponseJson(JsonObject data) {
                        super.onResponseJson(data);
                        isSending = false;
                        int code = data.get("code").getAsInt();
                        // On success the keyboard is hidden, the input cleared, the bar hidden 300
                        // ms later, and the comment's own page reloaded in place.
                        if (Constants.SUCCEED == code) {
                            inputMethodManager.hideSoftInputFromWindow(sendContentEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            sendContentEt.setText(null);
                            mHandler.sendEmptyMessageDelayed(123, 300);
                            refreshDynamaics(false, commentEntity.getPage(), false);
                        } else if (code == Constants.NEED_LOGIN) {
                            if (isAdded()) {
                                mMainActivity.refreshToken();
                            }
                        }
                    }
                });
    }

    /**
     * Posts the shared entry id, share type and token. On success it reloads page requestPage-1,
     * the last page added by paging: requestPage 3 reloads page 2, and requestPage 1 reloads
     * nothing.
     */
    private void shareSuccdeed(String checknum, String sns_id) {
        String token = dataManager.readTempData("token");


        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", sns_id);
        builder.add("type", checknum);
        builder.add("token", token);
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", sns_id);
        maps.put("type", checknum);
        maps.put("token", token);
        OkHttpUtils.getInstance()
                .post()
                .formMap(maps)
                .setUrl("https://api.travelapp.example/sns/sharesucc")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String json) {
                        com.alibaba.fastjson.JSONObject shareSucceed = JSON.parseObject(json);
                        Integer code = shareSucceed.getInteger("code");

                        if (code == Constants.SUCCEED) {
                            if (requestPage > 1) {
                                refreshDynamaics(false, requestPage - 1, false);
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {

                        super.onError(s);
                    }
                });


    }

    /**
     * Returns early before onCreateView has created the refresh layout.
     */
    public void showOrHideLoading(boolean loading) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(loading);
    }
}
