/*
 * Shows a paged, pull-to-refresh list of hot dynamics inside MainActivity, along with an inline
 * reply box, a nickname dialog and a share flow. refreshDynamaics is the single loader: it posts
 * the page request and parses the reply into DynamicsListBean. It then appends, replaces or
 * rebuilds mesEntityList, which the adapter displays, and it keeps mStringListMap, a map from page
 * number to the items that page returned, so a single page can later be swapped in place. Loads
 * are started by first visibility, a swipe, scrolling to the bottom, a broadcast, RxBus events, a
 * posted comment and a reported share; isLoading drops any load requested while one is in flight.
 * Most event handlers act only while the shared Constants.CURRENT_DYNAMIC_PAGE equals 1.
 */
package com.solnelio.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link HotDynamicsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HotDynamicsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, DynamicFragmentAdapter.DynamicShareClickLitener, View.OnClickListener {
    private String TGA = "DynamicsFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Read from the "language_choice" preferences in onCreateView, defaulting to 0;
     * refreshDynamaics compares it with 3.
     */
    public int languageid;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView dynamic_close;
    private ImageView dynamicImage;
    private DynamicFragmentAdapter dynamicsAdapter;
    private Gson gson = new Gson();
    private static String TAG = "DynamicsFragment";
    /**
     * Holds the last parsed response. Its runtime class is the Gson target type in
     * refreshDynamaics, so it has to stay non-null.
     */
    private DynamicsListBean dynamicsListBean = new DynamicsListBean();
    private AlertDialog nickNameDialog;
    private SharedPreferences spdynamic;
    private SharedPreferences spdynamic1;
    /**
     * The list handed to the adapter: every loaded page concatenated in display order, page 1
     * first.
     */
    private List<DynamicsListBean.DataEntity.MesEntity> mesEntityList = new ArrayList<>();
    /**
     * The next page to append. A top refresh resets it to 1, and after a full, append or delete
     * load it becomes the server's page number plus one.
     */
    private int requestPage = 1;
    /**
     * The server's page count. Scrolling loads more only while requestPage <= totalPage; for
     * example, after page 3 of 3 requestPage is 4 and scrolling stops loading.
     */
    private int totalPage = 1;
    private boolean mCanSee;
    private String token;
    private String sessionId;
    private DataManager dataManager;
    private String nickName;
    private EditText setNickNameEdit;
    /**
     * True from the moment a feed request is sent until its response or error arrives; while it is
     * set, refreshDynamaics sends nothing.
     */
    private boolean isLoading = false;
    private HeaderViewRecyclerAdapter headerViewRecyclerAdapter;
    /**
     * Request code for ShareActivity; onActivityResult matches the result against it.
     */
    private static final int SHARE_REQUEST_CODE = 1004;
    /**
     * Id of the dynamic being shared. umShareListener reports this id to the server once the share
     * SDK signals success.
     */
    private String dynamicId = "";
    private DynamicFragmentReceiver dynamicFragmentReceiver;
    private UMImage umImage;
    /**
     * Type codes sent to the share-success endpoint. Sina results report SHARE_TYPE_WEIBO and
     * unlisted platforms report SHARE_TYPE_OTHERS, while the Moments and WeChat paths set
     * Constants.SHARE_TYPR to "3" and "1" instead.
     */
    private static final String SHARE_TYPE_WECHAT = "1";
    private static final String SHARE_TYPE_WEIBO = "2";
    private static final String SHARE_TYPE_CIRCLE = "3";
    private static final String SHARE_TYPE_OTHERS = "4";
    private MainActivity mMainActivity;
    /**
     * Set in dynamicShareOnclick. onActivityResult reads it for the share content and for the page
     * number to reload.
     */
    private DynamicsListBean.DataEntity.MesEntity selectedMesEntity;
    /**
     * Keys are page numbers as strings, such as "2", and each value is the list that page
     * returned. Page reloads use it to find and remove that page's old items from mesEntityList; a
     * top refresh clears it.
     */
    private Map<String, List<DynamicsListBean.DataEntity.MesEntity>> mStringListMap = new HashMap<>();

    public void setMainActivity(MainActivity mainActivity) {
        this.mMainActivity = mainActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        mMainActivity = (MainActivity) context;
    }

    /**
     * Callbacks from the share SDK. Every outcome shows a toast, but only a successful share to
     * Sina or to any other platform outside the two WeChat targets is reported to the server
     * through shareSuccdeed.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // getString needs an attached fragment, and the SDK may call back after the user has
            // left this screen.
            if (isAdded()) {
                Toast.makeText(mMainActivity, getString(R.string.errcode_success), 1).show();
            }
            switch (platform) {
                case WEIXIN:
                    break;
                case WEIXIN_CIRCLE:
                    break;
                case SINA:
                    shareSuccdeed(SHARE_TYPE_WEIBO, dynamicId);
                    break;
                default:
                    shareSuccdeed(SHARE_TYPE_OTHERS, dynamicId);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (isAdded()) {
                Toast.makeText(mMainActivity, getString(R.string.errcode_error), 1).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (isAdded()) {
                Toast.makeText(mMainActivity, getString(R.string.errcode_cancel), 1).show();
            }

        }
    };
    /**
     * Stays true until the first successful network response. Until then setUserVisibleHint
     * triggers initData and cached responses are applied, so a failed first load is retried on the
     * next visibility change.
     */
    private boolean isIniting = true;
    /**
     * The target of the open reply box, set by the CommentEntity RxBus event. sendComment reads
     * its dynamic id, reply uid and page; the reply box only becomes visible after this is set.
     */
    private DynamicFragmentAdapter.CommentEntity commentEntity;

    private RxBus rxBus;

    /**
     * Holds the RxBus subscriptions made in onCreateView and onActivityResult; onDestroyView
     * clears all of them.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private ShareAction shareAction;
    public static final int REQUEST_SEND_DYNAMIC = 201;   //跳转到发动态界面的请求码
    public static final int REQUEST_DYNAMIC_DETAIL = 202;   //跳转到动态详情界面的请求码
    public static final int REQUEST_DYNAMIC_COMMENT = 203;   //跳转到动态评论界面的请求码
    private OnFragmentInteractionListener mListener;
    private LinearLayout sendCommentLayout;
    private EditText sendContentEt;
    private TextView sendButton;
    private View coverView;

    /**
     * The send button posts the reply. Tapping the dimmed cover hides the keyboard, and 300 ms
     * later mHandler hides the reply box and the cover.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_dynamic_send_button:
                sendComment();
                break;
            case R.id.cover_view:
                inputMethodManager.hideSoftInputFromWindow(sendContentEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The delay lets the keyboard finish closing before the layout underneath it is
                // hidden.
                mHandler.sendEmptyMessageDelayed(123, 300);
                break;
        }
    }

    /**
     * Message 123 hides the reply box and the cover. It is posted from the cover tap and after a
     * comment is posted successfully.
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
    /**
     * Sent as the "hot" form field on every feed request.
     */
    private String mHOT = "1";
    private String firstDynamicId;
    private List<TextView> mList;
    private RelativeLayout layoutthesum;
    private String requestUrl = "";

    public HotDynamicsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HotDynamicsFragment.
     */
    public static HotDynamicsFragment newInstance(String param1, String param2) {
        HotDynamicsFragment fragment = new HotDynamicsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment was built through newInstance; a fragment
        // built with the bare constructor leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private InputMethodManager inputMethodManager;

    private void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * Bundle extras are optional; passing null starts the activity with no extras.
     */
    private void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mMainActivity, cls);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preference is read once per view creation, so a language change takes effect only
        // when the view is rebuilt.
        SharedPreferences sp = mMainActivity.getSharedPreferences("language_choice", mMainActivity.MODE_PRIVATE);
        languageid = sp.getInt("id", 0);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dynamics, container, false);
        //获取登录信息
        dataManager = DataManager.getInstance(mMainActivity);
        // Missing login values become "" so that later TextUtils.isEmpty checks treat them as
        // logged out. The feed uses this cached token, but sendComment, setNickName and the
        // comment event read it again.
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
        mCanSee = false;
        // Inflates the summary banner layout: its container opens the score page, its image shows
        // the feed's banner picture, and its close button hides the banner.
        View dynamic_view = LayoutInflater.from(mMainActivity).inflate(R.layout.dynamic_head_view, null, false);
        layoutthesum = dynamic_view.findViewById(R.id.layout_the_sum);
        dynamicImage = dynamic_view.findViewById(R.id.iv_dynamic_image);
        dynamic_close = dynamic_view.findViewById(R.id.dynamic_close);
        //绑定recycler view 和 实例化adapter
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.dynamics_swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.dynamics_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mMainActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        dynamicsAdapter = new DynamicFragmentAdapter(this, mesEntityList, nickName);
        dynamicsAdapter.setDynamicShareClickLitener(this);
        // The header-aware adapter wraps dynamicsAdapter, so RecyclerView positions and item
        // counts include any header rows.
        headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(dynamicsAdapter);
        recyclerView.setAdapter(headerViewRecyclerAdapter);
        // When a row scrolls off screen, its preview image and play button are shown again so the
        // recycled row starts from the thumbnail. If the row's video layout was showing, every
        // player is released, which stops playback that has left the screen.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                ImageView imageView = (ImageView) view.findViewById(R.id.dynamic_item_video_preview);
                ImageView imgbtn = (ImageView) view.findViewById(R.id.dynamics_item_vieo_bt);
                if (imageView != null && imgbtn != null) {
                    imgbtn.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                }
                JZVideoPlayerStandard jzvideoplayer = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                RelativeLayout mVideoLayout = view.findViewById(R.id.dynamics_item_video_layout);
                if (jzvideoplayer != null && mVideoLayout.getVisibility() == View.VISIBLE) {
                    JZVideoPlayerStandard.releaseAllVideos();
                }
            }
        });
        //recycler 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads more only when all four checks pass: no load is running, scrolling has
                // settled, the last visible position is at or past the last item, and pages
                // remain. For example, with 20 items the last index is 19, so seeing index 19 with
                // requestPage 2 and totalPage 3 appends page 2.
                if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && requestPage <= totalPage) {
                    // A markPage of -1 with refreshTop false means append page requestPage.
                    refreshDynamaics(false, -1, false);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //下拉刷新listener
        swipeRefreshLayout.setOnRefreshListener(this);
        //设置昵称
        setNickNameEdit = new EditText(mMainActivity);
        // The dialog's positive button enforces the same 16-character limit as this hint.
        setNickNameEdit.setHint("请输入1～16个字符");
        setNickNameEdit.setFocusableInTouchMode(true);
        // Opens the score introduction page, passing share_order from the last response once one
        // has been parsed.
        layoutthesum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mMainActivity, ScoreIntroductionActivity.class);
                if (dynamicsListBean != null && dynamicsListBean.getData() != null) {
                    intent.putExtra("share_order", dynamicsListBean.getData().getSns().getShare_order());
                }
                startActivity(intent);
            }
        });
        gson = new Gson();
        dynamic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the banner stores the time seven days from now in the "datedynamic"
                // preferences, hides the banner, removes the header and scrolls to the top.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar ca = Calendar.getInstance();
                ca.add(ca.DATE, 7);
                Date date1 = ca.getTime();
                String time = formatter.format(date1);
                spdynamic = mMainActivity.getSharedPreferences("datedynamic", mMainActivity.MODE_PRIVATE);
                SharedPreferences.Editor editor = spdynamic.edit();
                editor.putString("dynamictime", time);
                editor.commit();
                layoutthesum.setVisibility(View.GONE);
                headerViewRecyclerAdapter.clearHeadView();
                headerViewRecyclerAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);


            }
        });
        //  访问得到时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The stored value is compared with the current time at one-second resolution. When
        // nothing is stored, getString returns the current string itself, so the two match and the
        // banner stays; any other stored value hides the banner and header.
        Calendar ca = Calendar.getInstance();
        Date date1 = ca.getTime();
        String time = formatter.format(date1);
        spdynamic1 = mMainActivity.getSharedPreferences("datedynamic", mMainActivity.MODE_PRIVATE);
        String mTime = spdynamic1.getString("dynamictime", time);
        if (!time.equals(mTime)) {
            layoutthesum.setVisibility(View.GONE);
            headerViewRecyclerAdapter.clearHeadView();
            headerViewRecyclerAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);

        }

        // The positive listener is a placeholder; the button's click handler is replaced below
        // once the dialog's views exist.
        nickNameDialog = new AlertDialog.Builder(mMainActivity)
                .setTitle(R.string.Please_set_the_nickname)
                .setView(setNickNameEdit)
                .setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        // create() builds the dialog's views now, so the positive button exists and the custom
        // listener replaces the default dismiss: a rejected nickname keeps the dialog open.
        nickNameDialog.create();
        // getButton returns null until the dialog's views are built, so this check guards against
        // that case.
        if (nickNameDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            nickNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Validation order: empty or whitespace-only input, then a length over 16
                    // UTF-16 chars, then forbidden punctuation. Only input that passes all three
                    // is sent and closes the dialog; any failure shows an error on the field and
                    // keeps focus there.
                    String nickNameStr = setNickNameEdit.getText().toString();
                    String trim = nickNameStr.trim();
                    if (TextUtils.isEmpty(nickNameStr) || TextUtils.isEmpty(trim)) {
                        setNickNameEdit.setError(getString(R.string.editcontent_notnull));//错误提示
                        setNickNameEdit.requestFocus();
                    } else if (nickNameStr.length() > 16) {
                        setNickNameEdit.setError(getString(R.string.edit_toolong));
                        setNickNameEdit.requestFocus();
                    } else {
                        // A character class of ASCII and full-width punctuation. find() succeeds
                        // if any one of them appears anywhere in the nickname, so "ab!c" is
                        // rejected.
                        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                        Pattern pattern = Pattern.compile(regEx);
                        Matcher matcher1 = pattern.matcher(nickNameStr);
                        boolean result = matcher1.find();
                        if (result) {
                            setNickNameEdit.setError(getString(R.string.editcontent_nonono));
                            setNickNameEdit.requestFocus();
                        } else {
                            setNickName(nickNameStr);
                            if (nickNameDialog != null) {
                                nickNameDialog.dismiss();
                            }
                        }

                    }
                }
            });
        }
        shareAction = new ShareAction(mMainActivity);



        sendContentEt = (EditText) view.findViewById(R.id.comment_dynamic_send_connent);
        sendButton = (TextView) view.findViewById(R.id.comment_dynamic_send_button);
        sendButton.setOnClickListener(this);
        coverView = view.findViewById(R.id.cover_view);
        coverView.setOnClickListener(this);
        sendCommentLayout = (LinearLayout) view.findViewById(R.id.send_comment_layout);
        // This manager shows the keyboard for replies and hides it on the cover tap and after a
        // successful send.
        inputMethodManager = (InputMethodManager) mMainActivity.getSystemService(getContext().INPUT_METHOD_SERVICE);
        //键盘监听，当键盘消失的时候隐藏输入框
        KeyboardVisibilityEvent.setEventListener(mMainActivity, new KeyboardVisibilityEventListener() {

            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // When the keyboard closes while this tab is current, a ShowDynamicEvent is sent,
                // which pairs with the HideSendDynamicEnvent sent when the reply box opens. The
                // reply box and cover are then hidden.
                if (!isOpen) {
                    if (Constants.CURRENT_DYNAMIC_PAGE == 1) {
                        if (RxBus.getInstance().hasObservers()) {
                            RxBus.getInstance().send(new ShowDynamicEvent());
                        }
                    }

                    sendCommentLayout.setVisibility(View.GONE);
                    coverView.setVisibility(View.GONE);
                }
            }
        });
        dynamicsListBean = new DynamicsListBean();
        RxBus rxBus = mMainActivity.getRxBus();
        // Reloads the event's page in place, and only while this tab is current. The page number
        // is used as markPage.
        subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshMainDynamicsListEvent) {
                    int page = ((RefreshMainDynamicsListEvent) o).getPage();
                    if (Constants.CURRENT_DYNAMIC_PAGE == 1) {
                        refreshDynamaics(false, page, false);
                    }
                }
            }
        }));
        subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Opening the reply box requires a stored token, otherwise the login screen opens.
                // It also requires a non-empty global nickname, otherwise the nickname dialog
                // appears. Only then does it hide the send-dynamic control, remember the target
                // and show the box with the keyboard.
                if (o instanceof DynamicFragmentAdapter.CommentEntity) {
                    if (Constants.CURRENT_DYNAMIC_PAGE == 1) {
                        // This local shadows the token field and is read fresh, so a login made
                        // after the view was created still counts.
                        String token = dataManager.readTempData("token");
                        if (TextUtils.isEmpty(token)) {
                            openActivity(LoginandRegisterActivity.class);
                            return;
                        }
                        //检查昵称
                        String nickName = Constants.NICK_NAME;
                        if (TextUtils.isEmpty(nickName)) {
                            nickNameDialog.show();
                            return;
                        }
                        if (RxBus.getInstance().hasObservers()) {
                            RxBus.getInstance().send(new HideSendDynamicEnvent());
                        }
                        commentEntity = (DynamicFragmentAdapter.CommentEntity) o;
                        sendCommentLayout.setVisibility(View.VISIBLE);
                        coverView.setVisibility(View.VISIBLE);
                        sendContentEt.setFocusableInTouchMode(true);
                        sendContentEt.setFocusable(true);
                        sendContentEt.requestFocus();
                        // The hint reads as the localized "Reply" text followed by the target's
                        // name and a colon.
                        sendContentEt.setHint(getString(R.string.Reply) + commentEntity.getReplyName() + ":");
                        inputMethodManager.showSoftInput(sendContentEt, 0);
                    }

                }
            }
        }));

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unsubscribes every RxBus listener but leaves the composite usable, so a
        // recreated view can add new subscriptions.
        subscription.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dynamicFragmentReceiver = new DynamicFragmentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solnelio.dynamic_refresh");
        // The receiver is registered on the activity, so a "com.solnelio.dynamic_refresh"
        // broadcast reloads from page 1 while this fragment exists. It is unregistered in
        // onDestroy.
        mMainActivity.registerReceiver(dynamicFragmentReceiver, intentFilter);
    }


    public void onButtonPressed(Uri uri) {
        // mListener is only forwarded to when it is non-null.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics timing for this page; onPause ends it.
        MobclickAgent.onPageStart("DynamicFragment"); //统计页面
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first page loads when the fragment first becomes visible. After a successful load
        // isIniting is false, so later visibility changes do not reload.
        if (isVisibleToUser && isIniting) {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DynamicFragment");
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters the receiver that onViewCreated registered on the activity.
        mMainActivity.unregisterReceiver(dynamicFragmentReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK, which needs it to complete share flows of its
        // own.
        UMShareAPI.get(mMainActivity).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SHARE_REQUEST_CODE) {
                // Reads the choice made in ShareActivity: 1 shares to WeChat Moments, 2 to WeChat
                // and 3 to Sina, and any other value does nothing. The extras must be present on
                // an OK result.
                int shareType = data.getIntExtra("shareType", -1);
                if (shareType == 1) {
                    // Each share of type 1 or 2 adds one more RefreshDynamicsEvent subscription,
                    // which reloads the selected item's page. These subscriptions stay until
                    // onDestroyView clears them.
                    subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            if (o instanceof RefreshDynamicsEvent) {
                                if (Constants.CURRENT_DYNAMIC_PAGE == 1) {
                                    refreshDynamaics(false, selectedMesEntity.getPage(), false);
                                }
                            }
                        }
                    }));
                    dynamicId = selectedMesEntity.getId();
                    // Global share flags in Constants are set before the share starts; WeChat
                    // results are not reported from umShareListener.
                    Constants.SHARE_TYPR = "3";
                    Constants.WX_SHARE = true;
                    Constants.DYNAMIC_SHARE = true;
                    Constants.SHARE_AND_REFRESH = true;
                    // Image, description, title and link all come from the selected item's villa
                    // share info, so that nested object must be present.
                    umImage = new UMImage(mMainActivity, selectedMesEntity.getVilla_info().getShare_info().getShare_img());
                    String share_appicon_img = selectedMesEntity.getVilla_info().getShare_info().getShare_img();
                    String desc = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                    String title = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                    String share_url = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                    UMWeb umWeb = new UMWeb(share_url);
                    umWeb.setDescription(desc);
                    umWeb.setTitle(title);
                    umWeb.setThumb(umImage);
                    new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                            .withMedia(umWeb)
                            .share();

                } else if (shareType == 2) {
                    subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            if (o instanceof RefreshDynamicsEvent) {
                                if (Constants.CURRENT_DYNAMIC_PAGE == 1) {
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
                    umImage = new UMImage(mMainActivity, this.selectedMesEntity.getVilla_info().getShare_info().getShare_img());
                    String desc = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                    String title = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                    String share_url = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                    UMWeb umWeb = new UMWeb(share_url);
                    umWeb.setDescription(desc);
                    umWeb.setTitle(title);
                    umWeb.setThumb(umImage);
                    new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                            .withMedia(umWeb)
                            .share();

                } else if (shareType == 3) {
                    // The Sina path sets no global flags. Its success callback reports
                    // SHARE_TYPE_WEIBO with this dynamicId.
                    dynamicId = selectedMesEntity.getId();
                    umImage = new UMImage(mMainActivity, selectedMesEntity.getVilla_info().getShare_info().getShare_img());
                    String desc = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                    String title = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                    String share_url = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                    UMWeb umWeb = new UMWeb(share_url);
                    umWeb.setDescription(desc);
                    umWeb.setTitle(title);
                    umWeb.setThumb(umImage);
                    new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                            .withMedia(umWeb)
                            .share();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull made while a load is running is ignored, and the load already in flight turns the
        // spinner off when it finishes.
        if (!isLoading) {
            swipeRefreshLayout.setRefreshing(true);
            refreshDynamaics(true, -1, false);
        }
    }

    private void initData() {
        refreshDynamaics(true, -1, false);
    }


    /**
     * With refreshTop, page 1 is refetched and the list rebuilt. Otherwise a markPage of -1
     * appends page requestPage; a markPage with deleteDynamic drops pages markPage through
     * requestPage-1 and appends that page fresh; a markPage alone replaces that page's items where
     * they stand.
     */
    public void refreshDynamaics(boolean refreshTop, int markPage, boolean deleteDynamic) {
        if (refreshTop) {
            requestPage = 1;
        }
        FormBody.Builder bodyBuild = new FormBody.Builder();
        Map<String, Object> formMap = new HashMap<>();
        // formMap is what the request builder receives; bodyBuild collects a separate set of
        // fields.
        formMap.put("new", "1");
        formMap.put("need_hotel", "1");
        formMap.put("hot", mHOT);
        bodyBuild.add("new", "1").add("hot", mHOT);
        if (!TextUtils.isEmpty(token)) {
            bodyBuild.add("token", token);
            formMap.put("token", token);
        }
        if (refreshTop) {
            bodyBuild.add("page", requestPage + "");
            formMap.put("page", requestPage + "");
        } else {
            // Outside a top refresh, a markPage of -1 selects requestPage and any other value is
            // sent as given.
            bodyBuild.add("page", markPage == -1 ? requestPage + "" : markPage + "");
            formMap.put("page", markPage == -1 ? requestPage + "" : markPage + "");
        }
        if (languageid == 3) {
            bodyBuild.add("lang", "en");
        }
        // A call made while another load is in flight is dropped, not queued, and this includes
        // reloads from comments, shares and events.
        if (!isLoading) {
            OkHttpUtils.getInstance().post().activity(mMainActivity).setTAG(TAG)
                    .setUrl("https://api.shop.example/sns/main").formMap(formMap)
                    .setCache(true).readFromCache(new LocalDataListener() {
                @Override
                public void onResponse(String s) {
                    super.onResponse(s);
                    if (isIniting) {
                        dynamicsListBean = gson.fromJson(s, dynamicsListBean.getClass());
                        mesEntityList.clear();
                        mesEntityList.addAll(dynamicsListBean.getData().getMes());
                        Glide.with(getContext()).load(dynamicsListBean.getData().getSns().getImg()).centerCrop().crossFade().into(dynamicImage);
                        dynamicsAdapter.setMesEntityList(mesEntityList);
                        dynamicsAdapter.notifyDataSetChanged();
                        mesEntityList.clear();
                    }
                }
            }).execute(new OkHttpListener() {
                @Override
                public void onResponse(String s) {
                    super.onResponse(s);
                    // Parses into the class of the previous bean and replaces dynamicsListBean;
                    // getData, getMes and getPage must all be present in the reply.
                    dynamicsListBean = gson.fromJson(s, dynamicsListBean.getClass());
                    if (refreshTop) {
                        mesEntityList.clear();
                        mesEntityList.addAll(dynamicsListBean.getData().getMes());
                        // After a top refresh the page map holds only page 1's items under the key
                        // "1".
                        mStringListMap.clear();
                        mStringListMap.put(requestPage + "", dynamicsListBean.getData().getMes());

                    } else {
                        if (markPage == -1) {
                            mStringListMap.put(requestPage + "", dynamicsListBean.getData().getMes());
                            mesEntityList.addAll(dynamicsListBean.getData().getMes());
                        } else {
                            if (deleteDynamic) {
                                // Example: with pages 1 to 3 loaded, requestPage is 4, and a
                                // delete on page 2 removes the stored items of pages 2 and 3.
                                // Fresh page 2 is then appended, and requestPage becomes 3 from
                                // the server's reply.
                                for (int i = markPage; i < requestPage; i++) {
                                    if (mStringListMap.containsKey(i + "")) {
                                        mesEntityList.removeAll(mStringListMap.get(i + ""));
                                    }
                                }
                                mesEntityList.addAll(dynamicsListBean.getData().getMes());
                            } else {
                                // The page's old items are swapped for the new ones at the old
                                // first item's index. For example, if page 2 occupied indexes 10
                                // to 19, the reloaded items start at 10. Nothing changes if that
                                // page was never recorded.
                                List<DynamicsListBean.DataEntity.MesEntity> mesEntities = mStringListMap.get(markPage + "");
                                if (mesEntities != null) {
                                    int index = mesEntityList.indexOf(mesEntities.get(0));
                                    mesEntityList.removeAll(mesEntities);
                                    mesEntityList.addAll(index, dynamicsListBean.getData().getMes());
                                }
                            }
                            // The page map is updated so that a later reload of the same page
                            // removes these new items.
                            mStringListMap.put(markPage + "", dynamicsListBean.getData().getMes());
                        }
                    }
                    // Glide needs a context, which is only available while the fragment is
                    // attached.
                    if (isAdded()) {
                        Glide.with(getContext()).load(dynamicsListBean.getData().getSns().getImg()).centerCrop().crossFade().into(dynamicImage);
                    }
                    dynamicsAdapter.setMesEntityList(mesEntityList);
                    dynamicsAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    // requestPage is one past the page the server says it returned, except when a
                    // single page is reloaded in place. The scroll check depends on this.
                    if (refreshTop || markPage == -1 || deleteDynamic) {
                        // Example: the server reports page "2", so requestPage becomes 3. Both
                        // page fields are parsed with parseInt and must be numeric.
                        requestPage = Integer.parseInt(dynamicsListBean.getData().getPage().getPage()) + 1;
                    }
                    totalPage = Integer.parseInt(dynamicsListBean.getData().getPage().getPageTotal());
                    isLoading = false;
                    // The first success ends the initial phase; from now on cached responses are
                    // ignored and visibility no longer triggers loads.
                    isIniting = false;

                }

                @Override
                public void onError(String s) {
                    super.onError(s);
                    // On failure the loading flag and spinner are cleared so a later pull or
                    // scroll can retry; the list is left as it was.
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            // The flag is set after the request is dispatched and stays true until one of the
            // callbacks above clears it.
            isLoading = true;
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Any broadcast with the registered refresh action reloads the feed from page 1, unless a load
     * is already running.
     */
    class DynamicFragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshDynamaics(true, -1, false);
        }
    }

    /**
     * Posts the nickname with the current token. On success it saves the name, updates the adapter
     * and sets Constants.NICK_NAME, which the comment handler checks. NEED_LOGIN asks the activity
     * to refresh the token, and other codes change nothing.
     */
    private void setNickName(final String nickNameStr) {
        String token = dataManager.readTempData("token");
        FormBody.Builder bodyBuild = new FormBody.Builder();
        bodyBuild.add("nickname", nickNameStr);
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("nickname", nickNameStr);
        if (!TextUtils.isEmpty(token)) {
            bodyBuild.add("token", token);
            formMap.put("token", token);
        }
        bodyBuild.build();
        // 修改昵称
        OkHttpUtils.getInstance().httpPost(mMainActivity, "https://api.shop.example/sns/setnickname", formMap, new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject data) {
                super.onResponseJson(data);
                // The response must contain a numeric "code" field.
                int code = data.get("code").getAsInt();
                if (code == (Constants.SUCCEED)) {
                    dataManager.saveTempData("nickName", nickNameStr);
                    nickName = nickNameStr;
                    dynamicsAdapter.setNickName(nickName);
                    Constants.NICK_NAME = nickName;
                } else if (code == (Constants.NEED_LOGIN)) {
                    if (isAdded()) {
                        mMainActivity.refreshToken();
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
     * Blocks duplicate comment posts while one is in flight; both the response callback and the
     * error callback clear it.
     */
    private boolean isSending = false;

    private void sendComment() {
        final String token = dataManager.readTempData("token");
        final String deviceToken = dataManager.readTempData("deviceToken");
        // commentEntity has to be set first; the send button is reachable only after the
        // CommentEntity event has filled it.
        String dynamicId = commentEntity.getDynamicId();
        String replyUid = commentEntity.getuId();
        if (isSending) {
            return;
        } else {
            isSending = true;
        }
        FormBody.Builder bodyBuild = new FormBody.Builder();
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("id", dynamicId);
        formMap.put("reply_uid", replyUid);
        formMap.put("device_token", deviceToken);
        formMap.put("content", sendContentEt.getText().toString());
        bodyBuild.add("id", dynamicId).add("reply_uid", replyUid).add("device_token", deviceToken).add("content", sendContentEt.getText().toString());
        if (!TextUtils.isEmpty(token)) {
            bodyBuild.add("token", token);
            formMap.put("token", token);
        }
        bodyBuild.build();
        OkHttpUtils
                .getInstance().post().formMap(formMap).setUrl("https://api.shop.example/sns/leaveword")
                .activity(mMainActivity).showProgress(true).progressCancelable(true).progressTouchCancelable(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponseJson(JsonObject jsonObject) {
                        super.onResponseJson(jsonObject);
                        isSending = false;
                        int code = jsonObject.get("code").getAsInt();
                        if (Constants.SUCCEED == code) {
                            // On success the keyboard closes and the input is cleared. The box
                            // hides 300 ms later, and the commented item's page reloads in place
                            // so the new reply appears.
                            inputMethodManager.hideSoftInputFromWindow(sendContentEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            sendContentEt.setText(null);
                            mHandler.sendEmptyMessageDelayed(123, 300);
                            refreshDynamaics(false, commentEntity.getPage(), false);
                        } else if (code == (Constants.NEED_LOGIN)) {
                            if (isAdded()) {
                                mMainActivity.refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {
                        isSending = false;
                        super.onError(s);
                    }
                });
    }

    @Override
    public void dynamicShareOnclick(final DynamicsListBean.DataEntity.MesEntity mesEntity) {
        selectedMesEntity = mesEntity;
        Constants.SHARE_DYNAMIC_ID = mesEntity.getId();
        Intent intent = new Intent(mMainActivity, ShareActivity.class);
        startActivityForResult(intent, SHARE_REQUEST_CODE);
    }

    /**
     * Reports a completed share with its type code. On success it reloads the last loaded page in
     * place: with requestPage 4 it reloads page 3, and with requestPage 1 nothing reloads.
     */
    private void shareSuccdeed(String type, String dynameicId) {
        final String token = dataManager.readTempData("token");
        FormBody.Builder bodyBuild = new FormBody.Builder();
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("id", dynameicId);
        formMap.put("type", type);
        formMap.put("token", token);
        bodyBuild.add("id", dynameicId);

        bodyBuild.add("type", type);

        bodyBuild.add("token", token);
        OkHttpUtils.getInstance()
                .post().formMap(formMap).setUrl("https://api.shop.example/sns/sharesucc").execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                // The raw body is parsed with fastjson, and its "code" field must be present.
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getInteger("code");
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
     * Hosts that want onButtonPressed callbacks implement this interface.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
