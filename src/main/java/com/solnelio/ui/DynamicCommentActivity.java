/*
 * Shows the comment thread of one dynamic post, named by the dynamicId extra, and lets the user
 * post a comment, reply to someone else's comment, or delete one of their own. onCreate reads the
 * session values and wires the RecyclerView to commentsList, then getCommentList fetches the
 * thread; each successful send or delete calls getCommentList again, so the list is rebuilt from
 * the server. Taps on single comments arrive as CommentEntity events on the bus given to setRxBus,
 * which creates the subscription that onStop clears. A tap that picks a reply target stores it in
 * commentEntity and sets toReply, and sendComment reads both.
 */
package com.solnelio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.DynamicCommentAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.DynamicCommentsList;
import com.solnelio.model.RefreshMainDynamicsListEvent;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DynamicCommentActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DynamicCommentActivity" ;
    /**
     * Backing list for the adapter; getCommentList clears and refills this same instance inside
     * the network callback, then hands it to the adapter on the UI thread.
     */
    private ArrayList<DynamicCommentsList.DataEntity.ListEntity> commentsList;

    /**
     * Last parsed reply of the list request, overwritten by each getCommentList response.
     */
    private  DynamicCommentsList dynamicCommentsList ;

    private Gson gson;//解析
    private DataManager dataManager;
    private OkHttpClient okHttpClient;

    private DynamicCommentAdapter commentAdapter;
    private RecyclerView contentRecycler;

    private EditText sendContentEt;
    private ImageButton sendButton;
    private String sessionId, deviceToken, userid;//session

    /**
     * Set by read() from the private language_choice preferences; it is 0 when no choice was
     * saved.
     */
    private int languageid;

    private String dynamicId ;

    private TextView noCommentTv ;

    private RelativeLayout rlsendcomment;
    //被点击的评论
    private DynamicCommentAdapter.CommentEntity  commentEntity;

    //是否回复某人
    private boolean toReply;

    private RxBus rxBus;

    private CompositeSubscription subscription;

    private ImageView ivnoComment;
    /**
     * Position of this post's page in the caller's list, from the page extra (default -1). It is
     * returned to the caller on back press and carried in the refresh event after a successful
     * send.
     */
    private int markPage;

    //来自主界面的全部列表 点击评论之后回到动态列表界面时候要刷新动态列表评论数量
    private boolean fromAllList = false ;
    private int commentNum ;//动态的评论数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        read();//读取语言设置
        setContentView(R.layout.activity_dynamic_comment);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // dynamicId keys every list request and each new comment; page and fromAllList decide
        // whether a successful send asks the main list to refresh.
        dynamicId = getIntent().getStringExtra("dynamicId");
        commentNum = getIntent().getIntExtra("commentNum", 0);
        markPage = getIntent().getIntExtra("page", -1);
        fromAllList = getIntent().getBooleanExtra("fromAllList", false);


        okHttpClient = new OkHttpClient();
        gson=new Gson();
        // Session id and device token are read once here: the session id goes to the adapter and
        // the device token is sent with each new comment.
        dataManager = DataManager.getInstance(this);
        sessionId = dataManager.getSessionId();
        deviceToken = dataManager.getDeviceToken();

        // Compared against each tapped comment's uId to choose between delete and reply; if it is
        // null, no comment counts as the user's own.
        userid = dataManager.readTempData("id");
        LogUtil.d("========userid"+userid);

        rlsendcomment=(RelativeLayout) findViewById(R.id.rl_send_conment);
        //用于发送评论的View
        sendContentEt = (EditText) findViewById(R.id.comment_dynamic_send_connent);
        sendButton = (ImageButton) findViewById(R.id.comment_dynamic_send_button);
        sendButton.setOnClickListener(this);

        commentsList = new ArrayList<>();
        contentRecycler = (RecyclerView) findViewById(R.id.comment_dynamic_recycler);
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        contentRecycler.setLayoutManager(manager);
        // The adapter gets commentsList at construction and again through setCommentsList after
        // each fetch.
        commentAdapter = new DynamicCommentAdapter(this,commentsList,sessionId);
        contentRecycler.setAdapter(commentAdapter);

       noCommentTv  = (TextView) findViewById(R.id.comment_dynamic_no_comment_tv);
       ivnoComment = (ImageView) findViewById(R.id.iv_emptycomment);
        // First fetch; the empty-state views keep their layout visibility until a success reply
        // sets them.
        getCommentList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking: onResume starts and onPause ends the page under this name, so
        // both calls must use the same string.
        MobclickAgent.onPageStart("DynamicCommentActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DynamicCommentActivity");
        MobclickAgent.onPause(this);
    }

    private void read() {
        SharedPreferences sp = getSharedPreferences("language_choice",
                Context.MODE_PRIVATE);
        languageid = sp.getInt("id", 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up arrow returns RESULT_OK without the page extra, unlike the back key path
        // below.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
//接受按返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key returns RESULT_OK with the page extra so the caller can find the page again;
        // the event still goes on to the superclass after finish.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
         /*  添加该Activity的数据  */
            intent.putExtra("page", markPage);
         /*  代表RESULT_OK  */
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }




    @Override
    public void onClick(View v) {

        // Only the send button is registered with this listener.
        switch (v.getId()){
            case  R.id.comment_dynamic_send_button :
                sendComment();
                break;
        }

    }

    //设置RxBus
    public void setRxBus(RxBus rxBus) {
        // Each CommentEntity event on the bus either opens the delete sheet, when its uId equals
        // the stored user id, or puts the input box into reply mode; other event types are
        // ignored.
        this.rxBus = rxBus;
        subscription = new CompositeSubscription();
        Observable<Object> rxBusObservable = rxBus.toObserverable();
        subscription.add(rxBusObservable.subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof DynamicCommentAdapter.CommentEntity) {
                    //点击了某个评论，
                    commentEntity = (DynamicCommentAdapter.CommentEntity) event;
                    LogUtil.d("======"+commentEntity.toString());

                   //如果点击的是自己的评论  删除评论
                    if(userid != null && userid.equals(commentEntity.getuId())){
                        showDeletwComment(commentEntity);

                    }else {
                        //让输入框获取焦点，回复该评论
                        sendContentEt.setFocusableInTouchMode(true);
                        sendContentEt.setFocusable(true);
                        sendContentEt.requestFocus();
                        sendContentEt.setHint(getString(R.string.Reply)+commentEntity.getReplyName()+":");
                        // Once set, sendComment adds reply_uid from the last tapped commentEntity.
                        toReply = true ;
                    }
                }

            }
        }));

    }


    /*
    * 删除评论
    * */
    private void showDeletwComment(final DynamicCommentAdapter.CommentEntity commentEntity){
        // Action sheet with one item, delete, so the click handler deletes without checking the
        // index; Cancel only closes the sheet.
        AlertView alertView = new AlertView(getString(R.string.Delete_this_comment),
                null, getString(R.string.Cancel),
                null,
                new String[]{getString(R.string.delete)}, this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                LogUtil.d("==点击了==="+o+i);
                deleteComment(commentEntity.getCommentId());

            }
        });
        alertView.setCancelable(true).show();
    }

    /*
    * 删除评论
    * */
    private void deleteComment(String  Id){
        // Sends l_id with the token from Constants, not the token read from temp data as in the
        // other two requests.
        String token = Constants.TOKEN ;
        FormBody.Builder builder = new FormBody.Builder();
        Map<String,Object>  map = new HashMap<>();
        map.put("l_id",Id);
        builder.add("l_id",Id);
        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
            map.put("token",token);
        }

        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.travelapp.example/sns/delleavemes").execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                // Parsed with fastjson: success refetches the list and shows a toast, NEED_LOGIN
                // triggers refreshToken, and any other code does nothing.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getInteger("code");
                if (code == Constants.SUCCEED) {
                    getCommentList();
                    dataManager.showToast(getString(R.string.delete_success));
                }else {
                    if (code == Constants.NEED_LOGIN) {
                        if (DynamicCommentActivity.this instanceof BaseActivity) {
                            ((BaseActivity) DynamicCommentActivity.this).refreshToken();
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the bus subscription made in setRxBus, so comment taps are no longer handled once
        // the activity stops.
        subscription.clear();
    }


    /*
   * 获取评论列表
   * */
    public void getCommentList(){

        // Posts m_id for this post, plus the stored token when there is one.
        String token = dataManager.readTempData("token");
        FormBody.Builder builder = new FormBody.Builder();
        Map<String,Object>  map = new HashMap<>();
        builder.add("m_id",dynamicId);
        map.put("m_id",dynamicId);
        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
            map.put("token",token);
        }

        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.travelapp.example/sns/getleavewordlist").execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {

                // Parsed with Gson; a code other than SUCCEED leaves the current list and views as
                // they were.
                dynamicCommentsList = gson.fromJson(result, DynamicCommentsList.class);
                if(Constants.SUCCEED ==dynamicCommentsList.getCode() ){
                    // Clearing first makes each refresh after a send or delete replace the list
                    // rather than append to it; a null list from the server leaves it empty, which
                    // shows the empty-state views.
                    commentsList.clear();
                    if (dynamicCommentsList.getData().getList()!=null){
                        commentsList.addAll(dynamicCommentsList.getData().getList());
                    }
                    //将结果发送到UI线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentAdapter.setCommentsList(commentsList);
                            commentAdapter.notifyDataSetChanged();
                            // The view jumps back to the top after every reload, including after a
                            // delete.
                            contentRecycler.scrollToPosition(0);
                            if (commentsList.size() == 0) {//无评论显示
                                noCommentTv.setVisibility(View.VISIBLE);
                                ivnoComment.setVisibility(View.VISIBLE);
                            } else {
                                noCommentTv.setVisibility(View.GONE);
                                ivnoComment.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }


            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });

    }
    /**
     * 发送评论到服务器
     */
    private void sendComment(){
        //隐藏软键盘
        AppUtil.hideInputKeyboard(this);
        String token = dataManager.readTempData("token");
        // The loading dialog shown here is dismissed in both onResponse and onError.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();

        // id is the post and content the trimmed input; reply_uid is added only while toReply is
        // set.
        map.put("id",dynamicId);
        map.put("device_token",deviceToken);
        map.put("content",sendContentEt.getText().toString().trim());
        if (!TextUtils.isEmpty(token))
            map.put("token", token);
        if (toReply)
            map.put("reply_uid",commentEntity.getuId());

        //日志中不输出令牌
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        logMap.remove("device_token");
        LogUtil.d("======上传订单评论===="+logMap.toString());

        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.travelapp.example/sns/leaveword").execute(new OkHttpListener() {
            @Override
            public void onResponse(String result) {
                LogUtil.d("======订单评论===="+result.toString());

                cancelProgressDialog();
                JsonParser parser = new JsonParser();
                // code picks the branch, and msg is what the toast shows on any failure.
                JsonObject obj = (JsonObject) parser.parse(result);//将json字符串转换为json对象
                int code = obj.get("code").getAsInt();//根据属性获取值
                String msg = obj.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    // On success the input is emptied and unfocused, and the list is fetched again
                    // so the new comment appears.
                    sendContentEt.setText(null);
                    sendContentEt.clearFocus();
                    getCommentList();//刷新评论

                    //来自主界面的全部列表 点击评论之后回到动态列表界面时候要刷新动态列表评论数量
                    if (RxBus.getInstance().hasObservers()&&fromAllList) {
                        // The event carries markPage so the main list can reload the page holding
                        // this post; it is sent only when the screen was opened from the full list
                        // and the bus has observers.
                        RefreshMainDynamicsListEvent feedback = new RefreshMainDynamicsListEvent();
                        feedback.setPage(markPage);
                        RxBus.getInstance().send(feedback);
                    }

                } else {
                    // Both failure branches show msg; only NEED_LOGIN goes on to a token refresh.
                    if (code == Constants.NEED_LOGIN) {
                        dataManager.showToast(msg);
                        // Here refreshToken runs only when activityIsAlive returns true for
                        // this activity.
                        if (DynamicCommentActivity.this.activityIsAlive(DynamicCommentActivity.this)){
                            DynamicCommentActivity.this.refreshToken();
                        }
                    } else {
                        dataManager.showToast(msg);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On a network error only the loading dialog is dismissed; the typed text and
                // reply state stay as they were.
                super.onError(errorMsg);
                cancelProgressDialog();
            }
        });
    }


}
