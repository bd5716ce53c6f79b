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
import android.widget.Button;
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.adapter.DynamicFragmentAdapter;
import com.solnelio.adapter.HeaderViewRecyclerAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.DeleteDyanmcisEvent;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.model.HideSendDynamicEnvent;
import com.solnelio.model.OrderBean;
import com.solnelio.model.OrderListBean;
import com.solnelio.model.RefreshDynamicsEvent;
import com.solnelio.model.RefreshMainDynamicsListEvent;
import com.solnelio.model.ScoreBean;
import com.solnelio.model.SendDynamicEvent;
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

public class DynamicsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, DynamicFragmentAdapter.DynamicShareClickLitener, View.OnClickListener {
    public static final int REQUEST_SEND_DYNAMIC = 201;
    public static final int REQUEST_DYNAMIC_DETAIL = 202;
    public static final int REQUEST_DYNAMIC_COMMENT = 203;

    private View coverView;
    private static final int SHARE_REQUEST_CODE = 1002;
    private static final String SHARE_TYPE_WECHAT = "1"; //分享给微信好友
    private static final String SHARE_TYPE_WEIBO = "2";
    private static final String SHARE_TYPE_CIRCLE = "3"; //分享到朋友圈
    private static final String SHARE_TYPE_OTHERS = "4";

    private DynamicFragmentReceiver dynamicFragmentReceiver;

    private InputMethodManager inputMethodManager;

    private static String TAG = "DynamicsFragment";

    public int languageid;

    private String TGA = "DynamicsFragment";
    private ImageView dynamicImage;
    private RelativeLayout layoutthesum;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DataManager dataManager;
    private String sessionId;
    private String token;
    private String nickName;
    private EditText setNickNameEdit;
    private UMImage umImage;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Gson gson = new Gson();
    private DynamicsListBean dynamicsListBean = new DynamicsListBean();
    private List<DynamicsListBean.DataEntity.MesEntity> mesEntityList = new ArrayList<DynamicsListBean.DataEntity.MesEntity>();
    private DynamicFragmentAdapter dynamicsAdapter;
    private int requestPage = 1;
    private boolean isLoading = false;
    private boolean mCanSee;
    private String dynamicId = "";

    private HeaderViewRecyclerAdapter headerViewRecyclerAdapter;         //Recycler的HeaderView的Adapter
    private Map<String, List<DynamicsListBean.DataEntity.MesEntity>> mStringListMap = new HashMap<>(); //按页记录下动态数据，用于删除或更新动态

    private ShareAction shareAction;
    private DynamicsListBean.DataEntity.MesEntity selectedMesEntity;

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (isAdded()) {
                Toast.makeText(mMainActivity, getString(R.string.errcode_success), 1).show();
            }
            // 微信好友和朋友圈的分享结果不在这里上报
            if (platform != SHARE_MEDIA.WEIXIN) {
                if (platform == SHARE_MEDIA.SINA) {
                    LogUtil.d("success");
                    shareSuccdeed(SHARE_TYPE_WEIBO, dynamicId);
                } else if (platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                    shareSuccdeed(SHARE_TYPE_OTHERS, dynamicId);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (isAdded()) {
                Toast.makeText(mMainActivity, getString(R.string.errcode_error), 1).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (isAdded()) {
                Toast.makeText(mMainActivity, getString(R.string.errcode_cancel), 1).show();
            }
        }
    };

    private SharedPreferences spdynamic;
    private SharedPreferences spdynamic1;

    private ImageView dynamic_close;
    private boolean isIniting = true;
    private CompositeSubscription subscription = new CompositeSubscription();

    private String firstDynamicId;
    private String firstScoreId;

    private AlertDialog nickNameDialog;

    private EditText sendContentEt;        //评论Text
    private TextView sendButton;        //评论发送按钮
    private DynamicFragmentAdapter.CommentEntity commentEntity;  //记录下点击评论的bean
    private RxBus rxBus;
    private LinearLayout sendCommentLayout;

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

    private String mHOT = "0";
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;


    private String firstWaitPayId;
    private String firstHasPayId;
    private List<OrderBean> wait_pay = new ArrayList<OrderBean>();
    private List<OrderBean> has_pay = new ArrayList<OrderBean>();
    private List<OrderBean> in_pay = new ArrayList<OrderBean>();
    private List<OrderBean> comment = new ArrayList<OrderBean>();
    private String firstCommentId;
    private List<ScoreBean> not_use;

    private List<TextView> mList;

    private MainActivity mMainActivity;

    public void setMainActivity(MainActivity activity) {
        mMainActivity = activity;
    }

    public DynamicsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DynamicsFragment.
     */
    public static DynamicsFragment newInstance(String param1, String param2) {
        DynamicsFragment fragment = new DynamicsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }


    }

    private void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }


    private void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(mMainActivity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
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
        SharedPreferences preferences = mMainActivity.getSharedPreferences("language_choice",
                Context.MODE_PRIVATE);
        // A language id of 3 adds lang=en to the order and score requests.
        languageid = preferences.getInt("id", 0);
        // Inflate the layout for this fragment
        View dynamicsView = inflater.inflate(R.layout.fragment_dynamics,
                container,
                false);

        dataManager = DataManager.getInstance(mMainActivity);
        sessionId = dataManager.getSessionId();
        sessionId = sessionId == null ? "" : sessionId;
        token = dataManager.readTempData("token");
        token = token == null ? "" : token;
        nickName = dataManager.readTempData("nickName");
        nickName = nickName == null ? "" : nickName;
        mCanSee = false;

        //动态引导界面布局
        View headview = LayoutInflater.from(mMainActivity).inflate(R.layout.dynamic_head_view, null, false);

        layoutthesum = (RelativeLayout) headview.findViewById(R.id.layout_the_sum);
        dynamicImage = (ImageView) headview.findViewById(R.id.iv_dynamic_image);
        dynamic_close = (ImageView) headview.findViewById(R.id.dynamic_close);
        swipeRefreshLayout = (SwipeRefreshLayout) dynamicsView.findViewById(R.id.dynamics_swipe_refresh);
        recyclerView = (RecyclerView) dynamicsView.findViewById(R.id.dynamics_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mMainActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        dynamicsAdapter = new DynamicFragmentAdapter(DynamicsFragment.this, mesEntityList, nickName);
        dynamicsAdapter.setDynamicShareClickLitener(this);
        headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(dynamicsAdapter);
        recyclerView.setAdapter(headerViewRecyclerAdapter);

        headerViewRecyclerAdapter.addHeaderView(headview);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                ImageView thumb = (ImageView) view.findViewById(R.id.dynamic_item_video_preview);
                ImageView playButton = (ImageView) view.findViewById(R.id.dynamics_item_vieo_bt);
                if (thumb != null && playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                    thumb.setVisibility(View.VISIBLE);
                }

                JZVideoPlayerStandard videoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                RelativeLayout videoLayout = (RelativeLayout) view.findViewById(R.id.dynamics_item_video_layout);
                // Releasing videos when an item with visible video scrolls off keeps a detached
                // player from going on playing. videoLayout is assumed to be present whenever
                // videoplayer is.
                if (videoPlayerStandard != null && videoLayout.getVisibility() == View.VISIBLE) {
                    JZVideoPlayerStandard.releaseAllVideos();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page loads only when scrolling stops with the last item visible and no
                // request is in flight. getItemCount includes the header view.
                if (!isLoading
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    refreshDynamaics(false, -1, false);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        swipeRefreshLayout.setOnRefreshListener(this);

        setNickNameEdit = new EditText(mMainActivity);
        setNickNameEdit.setHint(R.string.usernick_namehint);
        setNickNameEdit.setFocusableInTouchMode(true);


        layoutthesum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mMainActivity, ScoreIntroductionActivity.class);
                if (dynamicsListBean != null) {
                    if (dynamicsListBean.getData() != null) {
                        intent.putExtra("share_order", dynamicsListBean.getData().getSns().getShare_order());

                    }

                }
                startActivity(intent);
            }
        });

        gson = new Gson();

        dynamic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar c1 = Calendar.getInstance();
                // The close time is pushed seven days ahead, and the result is stored as the hide
                // marker the check above compares against.
                c1.add(Calendar.DATE, 7);
                String str4 = formatter.format(c1.getTime());
                spdynamic = mMainActivity.getSharedPreferences("datedynamic", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spdynamic.edit();
                editor.putString("dynamictime", str4);
                editor.commit();
                layoutthesum.setVisibility(View.GONE);
                headerViewRecyclerAdapter.clearHeadView();
                headerViewRecyclerAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);

            }
        });
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        String str = formatter.format(c.getTime());
        spdynamic1 = mMainActivity.getSharedPreferences("datedynamic", Context.MODE_PRIVATE);
        String str3 = spdynamic1.getString("dynamictime", str);
        // The stored value is a timestamp seven days after the banner was closed. When nothing is
        // stored, the default is the current time, so the strings match and the banner stays. A
        // stored value hides the header until that time has passed.
        if (str.compareTo(str3) < 0) {
            layoutthesum.setVisibility(View.GONE);
            headerViewRecyclerAdapter.clearHeadView();
            headerViewRecyclerAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);

        }
        nickNameDialog = new AlertDialog.Builder(mMainActivity)
                .setTitle(R.string.Please_set_the_nickname)
                .setView(setNickNameEdit)
                .setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        // create() builds the dialog's views now, so getButton has the button and this listener
        // replaces the empty positive listener above.
        nickNameDialog.create();
        Button positiveButton = nickNameDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String nickNameStr = setNickNameEdit.getText().toString();
                    String trim = nickNameStr.trim();
                    // A nickname is rejected when it is blank, longer than 16 characters, or
                    // contains any ASCII or full-width punctuation from the pattern.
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
                    Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                    Matcher m = p.matcher(nickNameStr);
                    boolean b = m.find();
                    if (b) {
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

        sendContentEt = (EditText) dynamicsView.findViewById(R.id.comment_dynamic_send_connent);
        sendButton = (TextView) dynamicsView.findViewById(R.id.comment_dynamic_send_button);
        sendButton.setOnClickListener(this);
        coverView = dynamicsView.findViewById(R.id.cover_view);
        coverView.setOnClickListener(this);
        sendCommentLayout = (LinearLayout) dynamicsView.findViewById(R.id.send_comment_layout);

        inputMethodManager = (InputMethodManager) mMainActivity.getSystemService(getContext().INPUT_METHOD_SERVICE);
        KeyboardVisibilityEvent.setEventListener(mMainActivity, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    // When the keyboard closes on the dynamics page, the send-dynamic control is
                    // shown again and the comment bar is hidden.
                    if (Constants.CURRENT_DYNAMIC_PAGE == 0 && RxBus.getInstance().hasObservers()) {
                        RxBus.getInstance().send(new ShowDynamicEvent());

                    }
                    sendCommentLayout.setVisibility(View.GONE);
                    coverView.setVisibility(View.GONE);

                }
            }
        });
        dynamicsListBean = new DynamicsListBean();
        checkReadedDynamic();
        RxBus rxBus = mMainActivity.getRxBus();
        if (rxBus.hasObservers()) {
            rxBus.send(new OpenDynamicsEvent());

        }
        subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshMainDynamicsListEvent) {
                    RefreshMainDynamicsListEvent refreshMainDynamicsListEvent = (RefreshMainDynamicsListEvent) o;
                    int page = refreshMainDynamicsListEvent.getPage();
                    if (Constants.CURRENT_DYNAMIC_PAGE == 0) {
                        if (refreshMainDynamicsListEvent.isDelete()) {
                            refreshDynamaics(false, page, true);

                        } else {
                            refreshDynamaics(false, page, false);

                        }
                    }
                }


            }
        }));
        subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof SendDynamicEvent) {
                    refreshDynamaics(true, -1, false);
                }
                if (o instanceof DeleteDyanmcisEvent) {
                    if (Constants.CURRENT_DYNAMIC_PAGE != 0) {
                        refreshDynamaics(true, -1, false);

                    }
                }


            }
        }));
        subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Tapping reply requires a token and a nickname first. Otherwise it opens login or
                // the nickname dialog instead of the comment bar.
                if (o instanceof DynamicFragmentAdapter.CommentEntity) {//监听点击评论事件
                    if (Constants.CURRENT_DYNAMIC_PAGE == 0) {
                        if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
                            openActivity(LoginandRegisterActivity.class);
                            return;
                        }
                        if (TextUtils.isEmpty(Constants.NICK_NAME)) {
                            nickNameDialog.show();
                            return;
                        }
                        if (RxBus.getInstance().hasObservers()) {
                            RxBus.getInstance().send(new HideSendDynamicEnvent());

                        }
                        // The entity is kept so sendComment knows the dynamic, the reply target
                        // and the page to reload afterwards.
                        commentEntity = (DynamicFragmentAdapter.CommentEntity) o;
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
        }));

        initData();
        return dynamicsView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bus subscriptions end with the view. Subscriptions added by share results in
        // onActivityResult also live in this set until then.
        subscription.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dynamicFragmentReceiver = new DynamicFragmentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solnelio.dynamic_refresh");
        // The receiver is registered per view but unregistered in onDestroy, so the two calls are
        // not paired one to one.
        mMainActivity.registerReceiver(dynamicFragmentReceiver, filter);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DynamicFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DynamicFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMainActivity.unregisterReceiver(dynamicFragmentReceiver);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mMainActivity).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEND_DYNAMIC:
                    refreshDynamaics(true, -1, false);
                    break;
                case SHARE_REQUEST_CODE:
                    // The shareType values map as follows: 1 = moments, 2 = WeChat friend, 3 =
                    // Weibo. WeChat results are reported elsewhere through the Constants flags,
                    // not through umShareListener.
                    int type = data.getIntExtra("shareType", -1);

                    switch (type) {
                        case 1:
                            // After a WeChat share, a RefreshDynamicsEvent reloads the page of the
                            // shared entry. Each share adds another subscription.
                            subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    if (o instanceof RefreshDynamicsEvent) {
                                        if (Constants.CURRENT_DYNAMIC_PAGE == 0) {
                                            refreshDynamaics(false, selectedMesEntity.getPage(), false);
                                        }
                                    }

                                }
                            }));

                            String img = selectedMesEntity.getVilla_info().getShare_info().getShare_img();
                            String desc = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                            String title = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                            String url = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                            umImage = new UMImage(mMainActivity, img);
                            UMWeb web2 = new UMWeb(url);
                            web2.setDescription(desc);
                            web2.setTitle(title);//标题
                            web2.setThumb(umImage);  //缩略图
                            dynamicId = selectedMesEntity.getId();
                            Constants.SHARE_TYPR = SHARE_TYPE_CIRCLE;
                            Constants.WX_SHARE = true;
                            Constants.DYNAMIC_SHARE = true;
                            Constants.SHARE_AND_REFRESH = true;

                            new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener)
                                    .withMedia(web2)
                                    .share();
                            break;
                        case 2:
                            subscription.add(RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    if (o instanceof RefreshDynamicsEvent) {
                                        if (Constants.CURRENT_DYNAMIC_PAGE == 0) {
                                            refreshDynamaics(false, selectedMesEntity.getPage(), false);
                                        }
                                    }

                                }
                            }));

                            img = selectedMesEntity.getVilla_info().getShare_info().getShare_img();
                            desc = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                            title = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                            url = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                            umImage = new UMImage(mMainActivity, img);
                            UMWeb web = new UMWeb(url);
                            web.setDescription(desc);
                            web.setTitle(title);//标题
                            web.setThumb(umImage);  //缩略图
                            dynamicId = selectedMesEntity.getId();
                            Constants.SHARE_TYPR = SHARE_TYPE_WECHAT;
                            Constants.WX_SHARE = true;
                            Constants.DYNAMIC_SHARE = true;
                            Constants.SHARE_AND_REFRESH = true;

                            new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                                    .withMedia(web)
                                    .share();
                            break;
                        case 3:
                            dynamicId = selectedMesEntity.getId();
                            img = selectedMesEntity.getVilla_info().getShare_info().getShare_img();
                            desc = selectedMesEntity.getVilla_info().getShare_info().getDesc();
                            title = selectedMesEntity.getVilla_info().getShare_info().getTitle();
                            url = selectedMesEntity.getVilla_info().getShare_info().getShare_url();
                            umImage = new UMImage(mMainActivity, img);
                            UMWeb web3 = new UMWeb(url);
                            web3.setDescription(desc);
                            web3.setTitle(title);//标题
                            web3.setThumb(umImage);  //缩略图

                            new ShareAction(mMainActivity).setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(umShareListener)
                                    .withMedia(web3)
                                    .share();
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!isLoading) {
            swipeRefreshLayout.setRefreshing(true); // 显示圆圈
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
                // The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The delayed message 123 hides
                // the bar after the keyboard animation, so the layout does not jump.
                inputMethodManager.hideSoftInputFromWindow(sendContentEt.getWindowToken(), 2);
                mHandler.sendEmptyMessageDelayed(123, 300);
                break;

        }
    }

    class DynamicFragmentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            refreshDynamaics(true, -1, false);
        }

    }

    @Override
    public void dynamicShareOnclick(DynamicsListBean.DataEntity.MesEntity mesEntity) { //动态分享事件
        selectedMesEntity = mesEntity;
        Constants.SHARE_DYNAMIC_ID = mesEntity.getId();
        Intent intent = new Intent(mMainActivity, ShareActivity.class);
        startActivityForResult(intent, 1002);

    }

    private void initData() {//进来先获取动态列表
        refreshDynamaics(true, -1, false);
    }

    /**
     * 检查动态模块是否有最新消息：到查看第一条与上次最后一条做对比
     */

    public void checkReadedDynamic() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", "" + requestPage);
        paramsMap.put("new", "1");
        paramsMap.put("need_hotel", "1");

        new OkHttpUtils().httpPost(mMainActivity, "https://api.app.example/sns/main", paramsMap, new OkHttpListener() {
            @Override
            public void onResponse(String responseString) {
                super.onResponse(responseString);
                LogUtil.d("=====动态列表======" + responseString.toString());
                // The code field goes through a string and is parsed back to an int, so a missing
                // code becomes "null" and parseInt throws.
                String errorCode = JSON.parseObject(responseString).getInteger("code") + "";
                if (Integer.parseInt(errorCode) == Constants.SUCCEED) {
                    dynamicsListBean = gson.fromJson(responseString, dynamicsListBean.getClass());

                    // On the first run, the newest dynamic id is compared with the last read one
                    // to raise the red dot. Afterwards the newest entry is stored as read. An
                    // empty mes list would throw.
                    if (isIniting) {
                        firstDynamicId = dynamicsListBean.getData().getMes().get(0).getId();
                        if (!TextUtils.equals(dataManager.readTempData("readed_dynamic_id"),
                                firstDynamicId)) {
                            mMainActivity.showRedDot(2, true);
                            dataManager.saveBooleanTempData("handpick_msg_dynamic", true);
                        }
                    } else {

                        firstDynamicId = dynamicsListBean.getData().getMes().get(0).getId();
                        setReadedDynamicId();
                    }
                }
                // The checks run as a chain: dynamics, then orders, then score. checkOrder runs
                // even when the dynamics code is not SUCCEED, but not when the request fails.
                checkOrder();

            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
            }
        });
    }

    /**
     * 检查我的是否有我的消息，到查看第一条与上次最后一条对比
     */

    public void checkOrder() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        dataManager = DataManager.getInstance(mMainActivity);
        String sessionId = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(sessionId)) {
            paramsMap.put("token", sessionId);
        }
        if (languageid == 3) {
            paramsMap.put("lang", "en");
        }
        VolleyUtil.getIntance().httpGet(mMainActivity, "https://api.app.example/new_order_list",
                paramsMap, new HttpListener() {
                    @Override
                    public void onResponseJson(JSONObject response) {
                        super.onResponseJson(response);
                        int code = response.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            try {
                                if (!TextUtils.isEmpty(response.getString("data"))) {
                                    OrderListBean orderListbean = JSON.parseObject(response.getString(
                                            "data"), OrderListBean.class);
                                    has_pay = orderListbean.getHas_pay();
                                    wait_pay = orderListbean.getWait_pay();
                                    in_pay = orderListbean.getHanding();
                                    comment = orderListbean.getWait_review();
                                    String waitPayId = dataManager.readTempData("readed_wait_pay_id");
                                    String hadPayid = dataManager.readTempData("readed_had_pay_id");
                                    String commentid = dataManager.readTempData("readed_to_comment_id");
                                    // For each order category, the newest id is stored and
                                    // compared with the last read one. Any difference flags order
                                    // news and records that id, so the category checked last with
                                    // news wins handpick_msg_id.
                                    if (comment.size() > 0) {
                                        firstCommentId = comment.get(0).getI_id();
                                        dataManager.saveTempData("firstCommentId", firstCommentId);
                                        if (!TextUtils.equals(firstCommentId, commentid)) {
                                            dataManager.saveBooleanTempData("handpick_msg_order", true);
                                            dataManager.saveTempData("handpick_msg_id", firstCommentId);
                                        }
                                    }

                                    if (has_pay.size() > 0) {
                                        firstHasPayId = has_pay.get(0).getI_id();
                                        dataManager.saveTempData("firstHasPayId", firstHasPayId);
                                        if (!TextUtils.equals(firstHasPayId, hadPayid)) {
                                            dataManager.saveBooleanTempData("handpick_msg_order", true);
                                            dataManager.saveTempData("handpick_msg_id", firstHasPayId);
                                        }
                                    }


                                    if (wait_pay.size() > 0) {
                                        firstWaitPayId = wait_pay.get(0).getI_id();
                                        dataManager.saveTempData("firstWaitPayId", firstWaitPayId);
                                        if (!TextUtils.equals(firstWaitPayId, waitPayId)) {
                                            dataManager.saveBooleanTempData("handpick_msg_order", true);
                                            dataManager.saveTempData("handpick_msg_id", firstWaitPayId);
                                        }
                                    }
                                }
                                // checkScore runs only when the order request succeeded, so the
                                // dot event depends on both calls.
                                checkScore();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        super.onError(errorInfo);
                    }

                }, true);
    }


    /**
     * 检查是否有优惠劵，到查看第一条与上次最后一条对比
     */
    private void checkScore() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(dataManager.readTempData("token"))) {
            paramsMap.put("token", dataManager.readTempData("token"));
        }
        if (languageid == 3) {
            paramsMap.put("lang", "en");
        }
        VolleyUtil.getIntance()
                .httpGet(mMainActivity, "https://api.app.example/user_integral", paramsMap, new HttpListener() {
                    @Override
                    public void onResponseJson(JSONObject response) {
                        super.onResponseJson(response);
                        int code = response.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            try {
                                if (!TextUtils.isEmpty(response.getString("data"))) {
                                    JSONObject jsondata = response.getJSONObject("data");
                                    if (!TextUtils.isEmpty(jsondata.getString("not_use"))) {
                                        not_use = JSON.parseArray(jsondata.getString("not_use"),
                                                ScoreBean.class);
                                    }
                                    String readscore = dataManager.readTempData("readed_score_id");
                                    // not_use keeps its previous value, or stays null, when the
                                    // response has no not_use entry. A null here is caught by the
                                    // broad catch below, and no event is sent.
                                    if (not_use.size() > 0) {
                                        firstScoreId = not_use.get(0).getId() + "";
                                        dataManager.saveTempData("firstScoreId", firstScoreId);
                                        if (!TextUtils.equals(firstScoreId, readscore)) {
                                            dataManager.saveBooleanTempData("handpick_msg_score", true);
                                        }

                                    }

                                }
                                //通知主页有消息按钮提醒
                                ShowBreathDialogEvent showBreathDialogEvent = new ShowBreathDialogEvent();

                                // Only the first pending kind is flagged, in the order order,
                                // score, dynamic, so count is never above 1.
                                int count = 0;
                                if (dataManager.readBooleanTempData("handpick_msg_order")) {
                                    showBreathDialogEvent.showOrder = true;
                                    count++;

                                } else if (dataManager.readBooleanTempData("handpick_msg_score")) {
                                    showBreathDialogEvent.showScore = true;
                                    count++;

                                } else if (dataManager.readBooleanTempData("handpick_msg_dynamic")) {
                                    showBreathDialogEvent.showDynamic = true;
                                    count++;
                                }
                                showBreathDialogEvent.count = count;
                                if (mMainActivity != null) {
                                    RxBus rxBus = mMainActivity.getRxBus();
                                    if (rxBus.hasObservers()) {
                                        rxBus.send(showBreathDialogEvent);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        super.onError(errorInfo);
                    }

                }, false);
    }


    public void refreshDynamaics(final boolean refreshTop, final int page, final boolean isdelete) {
        String token = dataManager.readTempData("token");


        // A top refresh restarts paging from page 1 and discards all page bookkeeping in the
        // network callback.
        if (refreshTop) {
            requestPage = 1;
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        Map<String, Object> params = new HashMap<>();
        params.put("new", "1");
        params.put("need_hotel", "1");
        params.put("hot", mHOT);
        formBuilder.add("new", "1").add("hot", mHOT);

        if (!TextUtils.isEmpty(token)) {
            formBuilder.add("token", token);
            params.put("token", token);

        }
        if (refreshTop) {
            formBuilder.add("page", requestPage + "");
            params.put("page", requestPage + "");

        } else {
            // A page of -1 means "next page" (append). Any other value means reload that specific
            // page after an edit or delete.
            formBuilder.add("page", page == -1 ? requestPage + "" : page + "");//如果是修改的话，page应该是修改的页面数
            params.put("page", page == -1 ? requestPage + "" : page + "");

        }

        formBuilder.build();
        LogUtil.d("===========上动态传==page=" + params.get("page"));
        if (!isLoading) {
            OkHttpUtils.getInstance()
                    .post()
                    .activity(mMainActivity)
                    .setTAG(TAG)
                    .setUrl("https://api.app.example/sns/main")
                    .formMap(params)
                    .setCache(true)
                    .readFromCache(new LocalDataListener() {
                        @Override
                        public void onResponse(String response) {
                            super.onResponse(response);
                            LogUtil.d("=====赛单数据===" + response);

                            LogUtil.json(response.toString());
                            // Cached data is shown only on the first load, so the list is not
                            // empty while the network request runs. The cached list is cleared
                            // again after it is handed to the adapter, so the network response
                            // starts from an empty mesEntityList.
                            if (isIniting) {
                                dynamicsListBean = gson.fromJson(response, dynamicsListBean.getClass());
                                LogUtil.d(dynamicsListBean.toString());
                                mesEntityList.clear();
                                mesEntityList.addAll(dynamicsListBean.getData().getMes());
                                if (dynamicsListBean.getData().getSns().getIs_show().equals("1")) {
                                    layoutthesum.setVisibility(View.VISIBLE);
                                    Glide.with(getContext()).load(dynamicsListBean.getData().getSns().getImg()).fitCenter().crossFade().into(dynamicImage);
                                } else {
                                    layoutthesum.setVisibility(View.GONE);
                                    headerViewRecyclerAdapter.clearHeadView();
                                }
                                dynamicsAdapter.setMesEntityList(mesEntityList);
                                dynamicsAdapter.notifyDataSetChanged();
                                // The adapter keeps the same list reference passed to
                                // setMesEntityList, so clearing it here also empties what the
                                // adapter holds until the network reply fills it.
                                mesEntityList.clear();
                            }

                        }
                    })
                    .execute(new OkHttpListener() {
                        @Override
                        public void onResponse(String response) {
                            super.onResponse(response);
                            dynamicsListBean = gson.fromJson(response, dynamicsListBean.getClass());
                            if (refreshTop) {
                                mesEntityList.clear();
                                mesEntityList.addAll(dynamicsListBean.getData().getMes());
                                mStringListMap.clear();
                                mStringListMap.put("" + requestPage, dynamicsListBean.getData().getMes());

                            } else {
                                if (page == -1) {
                                    mStringListMap.put("" + requestPage, dynamicsListBean.getData().getMes());

                                    mesEntityList.addAll(dynamicsListBean.getData().getMes());

                                } else {
                                    if (isdelete) {
                                        // Deleting from a page invalidates every later page, so
                                        // the entries of pages page..requestPage-1 are dropped and
                                        // replaced by the fresh response for the edited page.
                                        // Example: page=2, requestPage=4 removes pages 2 and 3,
                                        // then appends the new page 2 list.
                                        for (int i = page; i < requestPage; i++) {
                                            if (mStringListMap.containsKey("" + i)) {
                                                mesEntityList.removeAll(mStringListMap.get("" + i));
                                            }
                                        }
                                        mesEntityList.addAll(dynamicsListBean.getData().getMes());

                                    } else {
                                        List<DynamicsListBean.DataEntity.MesEntity> entities = mStringListMap.get("" + page);
                                        if (entities != null) {
                                            // The reloaded page is spliced back where its old
                                            // first entry sat, so the list keeps its order. An
                                            // empty cached list for that page would make get(0)
                                            // throw.
                                            int i = mesEntityList.indexOf(entities.get(0));
                                            mesEntityList.removeAll(entities);
                                            mesEntityList.addAll(i, dynamicsListBean.getData().getMes());
                                        }


                                    }
                                    // The map is keyed by page number as a string ("1", "2", ...)
                                    // and always holds the latest list for that page, because
                                    // later edits and deletes locate entries through it.
                                    mStringListMap.put("" + page, dynamicsListBean.getData().getMes());
                                }

                            }
                            // On the first load, the newest dynamic id is compared with the last
                            // one the user read, and a red dot is raised when they differ. Later
                            // top refreshes mark the newest entry as read.
                            if (refreshTop && !dynamicsListBean.getData().getMes().isEmpty()) {
                                if (isIniting) {
                                    firstDynamicId = dynamicsListBean.getData().getMes().get(0).getId();
                                    dataManager.saveTempData("firstDynamicId", firstDynamicId);
                                    if (!TextUtils.equals(dataManager.readTempData("readed_dynamic_id"), firstDynamicId)
                                            ) {
                                        mMainActivity.showRedDot(2, true);
                                        dataManager.saveBooleanTempData("handpick_msg_dynamic", true);

                                    }
                                } else {
                                    firstDynamicId = dynamicsListBean.getData().getMes().get(0).getId();
                                    setReadedDynamicId();
                                }
                            }
                            if (isAdded()) {
                                if (dynamicsListBean.getData().getSns().getIs_show().equals("1")) {
                                    Glide.with(getContext()).load(dynamicsListBean.getData().getSns().getImg()).crossFade().into(dynamicImage);
                                } else {
                                    layoutthesum.setVisibility(View.GONE);
                                }
                            }
                            dynamicsAdapter.setMesEntityList(mesEntityList);
                            dynamicsAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                            // After a top refresh, an append or a delete, the next page to fetch
                            // is one past the page the server reports.
                            // Example: a reported page "3" sets requestPage to 4. A non-numeric
                            // page value throws here, and isLoading then stays true.
                            if (refreshTop || page == -1 || isdelete) {
                                requestPage = Integer.parseInt(dynamicsListBean.getData().getPage().getPage()) + 1;
                            }
                            isLoading = false;
                            isIniting = false;
                        }

                        @Override
                        public void onError(String errorInfo) {
                            super.onError(errorInfo);
                            isLoading = false;
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
            // The flag is set after execute() returns, so a callback that arrives synchronously
            // (for example from cache) could reset it before this line sets it again. The guard on
            // isLoading above stops scroll and pull-to-refresh from starting a second request.
            isLoading = true;
            swipeRefreshLayout.setRefreshing(true); // 显示圆圈

        }
    }

    /**
     * The current newest dynamic id is saved as read, so the next compare shows no dot until a
     * newer entry arrives.
     */
    public void setReadedDynamicId() {
        dataManager.saveTempData("readed_dynamic_id", firstDynamicId);
    }

    //个人资料,昵称
    private void setNickName(final String nickNameStr) {
        String token = dataManager.readTempData("token");
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("nickname", nickNameStr);
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickNameStr);

        if (!TextUtils.isEmpty(token)) {
            formBuilder.add("token", token);
            params.put("token", token);

        }
        formBuilder.build();
        OkHttpUtils.getInstance().httpPost(mMainActivity, "https://api.app.example/sns/setnickname", params, new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject jsonObject) {
                super.onResponseJson(jsonObject);

                // NEED_LOGIN triggers a token refresh. The nickname is not retried.
                int code = jsonObject.get("code").getAsInt();
                if (code == Constants.SUCCEED) {

                    dataManager.saveTempData("nickName", nickNameStr);
                    nickName = nickNameStr;
                    dynamicsAdapter.setNickName(nickName);
                    // The nickname is kept in the preference store, the field, the adapter and
                    // Constants, because the comment gate reads Constants.NICK_NAME.
                    Constants.NICK_NAME = nickName;

                } else if (code == Constants.NEED_LOGIN) {
                    if (isAdded()) {
                        mMainActivity.
                                refreshToken();
                    }
                }

            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
            }

        });
    }

    private boolean isSending = false;

    private void sendComment() {

        // Comments use Constants.TOKEN, while the other requests read the token from dataManager.
        String token = Constants.TOKEN;
        String dynamicId = commentEntity.getDynamicId();
        String replyUid = commentEntity.getuId();
        String deviceToken = dataManager.readTempData("deviceToken");
        // The isSending flag blocks double taps. It is cleared on both response and error.
        if (isSending) {
            return;
        }
        isSending = true;
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, Object> params = new HashMap<>();
        params.put("id", dynamicId);
        params.put("reply_uid", replyUid);
        params.put("device_token", deviceToken);
        params.put("content", sendContentEt.getText().toString());
        builder.add("id", dynamicId).add("reply_uid", replyUid)
                .add("device_token", deviceToken)
                .add("content", sendContentEt.getText().toString())
                .build();


        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
            params.put("token", token);

        }
        builder.build();
        OkHttpUtils.getInstance().post().
                formMap(params)
                .setUrl("https://api.app.example/sns/leaveword").
                        activity(mMainActivity)
                .showProgress(true)
                .progressCancelable(true)
                .progressTouchCancelable(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponseJson(JsonObject jsonObject) {
                        super.onResponseJson(jsonObject);
                        isSending = false;
                        int code = jsonObject.get("code").getAsInt();
                        if (Constants.SUCCEED == code) {
                            //隐藏键盘
                            inputMethodManager.hideSoftInputFromWindow(sendContentEt.getWindowToken(), 2);

                            sendContentEt.setText(null);
                            // Message 123 hides the comment bar and the cover after 300 ms, once
                            // the keyboard is down. The commented page is then reloaded in place.
                            mHandler.sendEmptyMessageDelayed(123, 300);
                            refreshDynamaics(false, commentEntity.getPage(), false);

                        } else if (code == Constants.NEED_LOGIN) {
                            if (isAdded()) {
                                mMainActivity.
                                        refreshToken();
                            }
                        }

                    }

                    @Override
                    public void onError(String errorInfo) {
                        isSending = false;
                        super.onError(errorInfo);
                    }
                });
    }

    private void shareSuccdeed(String type, String id) {
        String token = dataManager.readTempData("token");


        FormBody.Builder formBuilder = new FormBody.Builder();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("token", token);

        formBuilder.add("id", id);
        formBuilder.add("type", type);
        if (token != null) {
            formBuilder.add("token", token);
        }

        com.solnelio.okhttp.OkHttpUtils.getInstance()
                .post()
                .formMap(params)
                .setUrl("https://api.app.example/sns/sharesucc")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String response) {
                        String json = response.toString();
                        JSONObject jsonObject = JSON.parseObject(json);
                        int code = jsonObject.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            // After a successful share report, the last loaded page is reloaded,
                            // because requestPage is one past it. When only page 0 or nothing has
                            // loaded yet, nothing is reloaded.
                            if (requestPage > 1) {
                                refreshDynamaics(false, requestPage - 1, false);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        super.onError(errorInfo);
                    }
                });
    }

    public class OpenDynamicsEvent {


    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * This event is posted to the main activity's bus to show the news hint. At most one show flag
     * is set.
     */
    public class ShowBreathDialogEvent {
        boolean showOrder = false;
        boolean showScore = false;
        boolean showDynamic = false;
        int count = 0;

    }
}
