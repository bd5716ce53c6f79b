/*
 * Shows one feed post with its likes and comments, and lets a logged-in user like it, comment,
 * reply, or delete their own comments. requestData loads the post and refills the shared lists
 * that the photo, like and comment adapters were built around; bindDynamic then pushes the post
 * into the list header views. setLike, sendComment and deleteComment each reload through
 * requestData on success and call notifyDynamicsList for the list page. Comment taps arrive
 * through the subscription made in setRxBus and set replyEntity, which sendComment reads.
 */
package com.solnelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.adapter.DynamicDetailCommentAdapter;
import com.solnelio.adapter.DynamicDetailLikeAdapter;
import com.solnelio.adapter.DynamicFragmentPhotoAdapter;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.DynamicDetailBean;
import com.solnelio.model.DynamicsListBean;
import com.solnelio.model.RefreshMainDynamicsListEvent;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.RxBus;
import com.solnelio.view.GridViewInScrollView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 动态详情：按"dynamicId"从详情接口（sns/detail）读取一条动态，显示发布者、时间、内容、图片、点赞的人和评论；
 * 可点赞、评论、回复别人的评论和删除自己的评论。评论列表用DynamicDetailCommentAdapter，点击评论经它的RxBus传到本页。
 * "page"/"fromAllList"来自动态列表：评论或点赞后通知列表刷新该页，返回时带回"page"；"advertype"为1表示从广告页进入，返回首页。
 */
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DynamicDetailActivity";

    private String dynamicId;
    /**
     * The list page the post came from, -1 if none was given. It is sent in the refresh event and
     * returned in the result intent.
     */
    private int markPage;
    private boolean fromAllList;
    /**
     * Only the value 1 changes back navigation. Any other value, including the default -1, returns
     * a result instead.
     */
    private int adver;
    /**
     * Read only in onCreate, so comment ownership is judged by the login state at the moment the
     * page opened.
     */
    private String userId;

    private ListView commentListView;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView timeTv;
    private TextView actionTv;
    private TextView contentTv;
    private TextView villaTv;
    private GridViewInScrollView photoGrid;
    private ImageView likeIv;
    private TextView likeNumTv;
    private GridViewInScrollView likeGrid;
    private TextView noCommentTv;
    private EditText commentEt;

    /**
     * Owned here and given to the adapters by reference. These lists are final and are cleared and
     * refilled in place, so notifyDataSetChanged is enough.
     */
    private final List<DynamicDetailBean.LeavewordListBean> leavewordList = new ArrayList<>();
    private final List<String> imgList = new ArrayList<>();
    private final List<String> likeHeadList = new ArrayList<>();
    private DynamicDetailCommentAdapter commentAdapter;
    private DynamicFragmentPhotoAdapter photoAdapter;
    private DynamicDetailLikeAdapter likeAdapter;
    /**
     * Null until the first successful load. The like button checks it before calling setLike.
     */
    private DynamicsListBean.DataEntity.MesEntity mesEntity;

    private CompositeSubscription subscription = new CompositeSubscription();
    /** 被点击、正在回复的评论；为null时发表的是普通评论 */
    private DynamicDetailCommentAdapter.CommentEntity replyEntity;
    /**
     * True from the start of a detail request until its response or error arrives.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // 列表传字符串id，广告页传int id
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("dynamicId");
        // String.valueOf gives the same form for both extra types, so int 42 becomes "42". A
        // missing extra becomes an empty string, which is still sent as the id.
        dynamicId = id == null ? "" : String.valueOf(id);
        markPage = getIntent().getIntExtra("page", -1);
        fromAllList = getIntent().getBooleanExtra("fromAllList", false);
        adver = getIntent().getIntExtra("advertype", -1);
        userId = dataManager.readTempData("id");

        commentListView = (ListView) findViewById(R.id.lv_dynamic_detail);
        View header = getLayoutInflater().inflate(R.layout.header_dynamic_detail, commentListView, false);
        avatarIv = (ImageView) header.findViewById(R.id.iv_dynamic_detail_avatar);
        nameTv = (TextView) header.findViewById(R.id.tv_dynamic_detail_name);
        timeTv = (TextView) header.findViewById(R.id.tv_dynamic_detail_time);
        actionTv = (TextView) header.findViewById(R.id.tv_dynamic_detail_action);
        contentTv = (TextView) header.findViewById(R.id.tv_dynamic_detail_content);
        villaTv = (TextView) header.findViewById(R.id.tv_dynamic_detail_villa);
        photoGrid = (GridViewInScrollView) header.findViewById(R.id.gv_dynamic_detail_photo);
        likeIv = (ImageView) header.findViewById(R.id.iv_dynamic_detail_like);
        likeNumTv = (TextView) header.findViewById(R.id.tv_dynamic_detail_like_num);
        likeGrid = (GridViewInScrollView) header.findViewById(R.id.gv_dynamic_detail_like);
        noCommentTv = (TextView) header.findViewById(R.id.tv_dynamic_detail_no_comment);
        likeIv.setOnClickListener(this);
        // Post details live in a list header so they scroll with the comments, which is why their
        // views are looked up from the header. Passing false keeps the header from being
        // selectable.
        commentListView.addHeaderView(header, null, false);

        commentEt = (EditText) findViewById(R.id.et_dynamic_detail_comment);
        findViewById(R.id.tv_dynamic_detail_send).setOnClickListener(this);

        photoAdapter = new DynamicFragmentPhotoAdapter(this, imgList);
        photoGrid.setAdapter(photoAdapter);
        likeAdapter = new DynamicDetailLikeAdapter(this, likeHeadList);
        likeGrid.setAdapter(likeAdapter);
        // 适配器在构造时调用setRxBus
        commentAdapter = new DynamicDetailCommentAdapter(leavewordList, this);
        commentListView.setAdapter(commentAdapter);

        // The first load scrolls to the top and shows the loading dialog.
        requestData(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the subscriptions stops comment events from reaching this activity once it is
        // destroyed.
        subscription.clear();
        super.onDestroy();
    }

    /** 评论适配器的RxBus：点击自己的评论时询问删除，点击别人的评论时回复 */
    public void setRxBus(RxBus rxBus) {
        subscription.add(rxBus.toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (!(event instanceof DynamicDetailCommentAdapter.CommentEntity)) {
                    return;
                }
                DynamicDetailCommentAdapter.CommentEntity entity = (DynamicDetailCommentAdapter.CommentEntity) event;
                // When userId is empty, every tap is handled as a reply, since only a non-empty id
                // can match the comment's author.
                if (!TextUtils.isEmpty(userId) && userId.equals(entity.getuId())) {
                    showDeleteComment(entity.getCommentId());
                } else {
                    replyEntity = entity;
                    commentEt.requestFocus();
                    // The hint becomes the Reply string, the name and a colon. sendComment
                    // restores the plain comment hint after a successful send.
                    commentEt.setHint(getString(R.string.Reply) + entity.getReplyName() + ":");
                }
            }
        }));
    }

    /**
     * 读取动态详情。isRefresh为true时回到列表顶部；isShowLoadingDialog为true时显示加载框。
     */
    public void requestData(final boolean isRefresh, boolean isShowLoadingDialog) {
        // The like, comment and delete callbacks also reload through here. If a load is already
        // running, their reload is dropped and the screen keeps the data from the earlier request.
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (isShowLoadingDialog) {
            showLoadingDialog();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", dynamicId);
        // The token is added only when one is stored, so logged-out users can still load the post.
        String token = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        OkHttpUtils.getInstance().post().setUrl(Urls.DYNAMICS_DETATILS).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject json) {
                super.onResponseJson(json);
                isLoading = false;
                cancelProgressDialog();
                // A missing body or code field becomes -1, so the success test fails. showMsg
                // shows nothing when json is null.
                int code = json != null && json.has("code") ? json.get("code").getAsInt() : -1;
                if (code == Constants.SUCCEED && json.get("data") != null && json.get("data").isJsonObject()) {
                    JsonElement data = json.get("data");
                    // The same data object is parsed twice: once as a list-item entity for the
                    // header fields, and once as the detail bean for its comment list.
                    mesEntity = gson.fromJson(data, DynamicsListBean.DataEntity.MesEntity.class);
                    DynamicDetailBean detail = gson.fromJson(data, DynamicDetailBean.class);
                    leavewordList.clear();
                    if (detail.getLeaveword_list() != null) {
                        leavewordList.addAll(detail.getLeaveword_list());
                    }
                    bindDynamic();
                    commentAdapter.notifyDataSetChanged();
                    // Only the first load and a delete jump back to the top. Reloads after a like
                    // or a comment keep the current scroll position.
                    if (isRefresh) {
                        commentListView.setSelection(0);
                    }
                } else {
                    // A NEED_LOGIN code starts a token refresh only while the activity is alive.
                    // The server message is shown either way.
                    if (code == Constants.NEED_LOGIN && activityIsAlive(DynamicDetailActivity.this)) {
                        refreshToken();
                    }
                    showMsg(json);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                isLoading = false;
                cancelProgressDialog();
                dataManager.showToast(getString(R.string.network_error));
            }
        });
    }

    /**
     * Needs mesEntity set and leavewordList already refilled, because the no-comment hint reads
     * that list. requestData calls it in that order.
     */
    private void bindDynamic() {
        if (isValidContextForGlide(this)) {
            Glide.with(this).load(mesEntity.getHeaderimg()).dontAnimate().into(avatarIv);
        }
        nameTv.setText(mesEntity.getNickname());
        timeTv.setText(mesEntity.getTime());
        actionTv.setText(mesEntity.getType());
        DynamicsListBean.DataEntity.MesEntity.VillaInfoEntity villaInfo = mesEntity.getVilla_info();
        String desc = "";
        try {
            // A null villa info or share info throws inside this try and leaves desc empty.
            // Otherwise the URL-encoded text is decoded, so "a%20b" becomes "a b".
            desc = URLDecoder.decode(villaInfo.getShare_info().getDesc(), "UTF-8");
        } catch (Exception e) {
            // 没有分享信息或无法解码时不显示内容
        }
        contentTv.setText(desc);
        String villaName = villaInfo == null ? null : villaInfo.getVilla_name();
        villaTv.setText(villaName);
        villaTv.setVisibility(TextUtils.isEmpty(villaName) ? View.GONE : View.VISIBLE);

        imgList.clear();
        if (mesEntity.getImg() != null) {
            imgList.addAll(mesEntity.getImg());
        }
        photoAdapter.notifyDataSetChanged();
        photoGrid.setVisibility(imgList.isEmpty() ? View.GONE : View.VISIBLE);

        // Only the exact string "1" shows the liked icon; null or any other value shows the
        // unliked one. A null count shows 0.
        likeIv.setImageResource("1".equals(mesEntity.getIs_like()) ? R.drawable.zan_sel : R.drawable.zan_nor);
        Integer likeNum = mesEntity.getLike_num();
        likeNumTv.setText(String.valueOf(likeNum == null ? 0 : likeNum));
        likeHeadList.clear();
        if (mesEntity.getHead_list() != null) {
            likeHeadList.addAll(mesEntity.getHead_list());
        }
        likeAdapter.notifyDataSetChanged();
        likeGrid.setVisibility(likeHeadList.isEmpty() ? View.GONE : View.VISIBLE);

        noCommentTv.setVisibility(leavewordList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dynamic_detail_like) {
            // Liking waits for a loaded post. checkLogin opens the login page and blocks the
            // action when no token is stored.
            if (mesEntity != null && checkLogin()) {
                setLike();
            }
        } else if (id == R.id.tv_dynamic_detail_send) {
            if (checkLogin()) {
                sendComment();
            }
        }
    }

    private boolean checkLogin() {
        if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
            dataManager.showToast(getString(R.string.please_login));
            startActivity(new Intent(this, LoginandRegisterActivity.class));
            return false;
        }
        return true;
    }

    /** 点赞；已赞过时服务端取消点赞 */
    private void setLike() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", dynamicId);
        map.put("token", dataManager.readTempData("token"));
        OkHttpUtils.getInstance().post().setUrl(Urls.DYNAMICS_SET_LIKE).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject json) {
                super.onResponseJson(json);
                // On success the post is reloaded without a dialog instead of flipping the icon
                // locally, so the icon and the count come from the server's answer.
                if (isSucceed(json)) {
                    notifyDynamicsList();
                    requestData(false, false);
                } else {
                    showMsg(json);
                }
            }
        });
    }

    /** 发表评论；点击过别人的评论时为回复 */
    private void sendComment() {
        // The text is trimmed before sending, so whitespace-only input counts as empty and only
        // shows a toast.
        String content = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            dataManager.showToast(getString(R.string.comment_not_null));
            return;
        }
        AppUtil.hideInputKeyboard(this);
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", dynamicId);
        map.put("device_token", dataManager.getDeviceToken());
        map.put("content", content);
        map.put("token", dataManager.readTempData("token"));
        // reply_uid is the author of the tapped comment. Without a tap, the post gets a plain
        // comment.
        if (replyEntity != null) {
            map.put("reply_uid", replyEntity.getuId());
        }
        OkHttpUtils.getInstance().post().setUrl(Urls.DYNAMICS_COMMENT).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject json) {
                super.onResponseJson(json);
                cancelProgressDialog();
                if (isSucceed(json)) {
                    // The input and reply target are reset only on success, so a failed send keeps
                    // the text and the reply target for another try.
                    commentEt.setText(null);
                    commentEt.setHint(R.string.comment);
                    commentEt.clearFocus();
                    replyEntity = null;
                    notifyDynamicsList();
                    requestData(false, false);
                } else {
                    showMsg(json);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                dataManager.showToast(getString(R.string.Comment_failed));
            }
        });
    }

    private void showDeleteComment(final String commentId) {
        // An action sheet with a single delete button. Any item click deletes the comment; cancel
        // does nothing.
        new AlertView(getString(R.string.Delete_this_comment), null, getString(R.string.Cancel), null,
                new String[]{getString(R.string.delete)}, this, AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        deleteComment(commentId);
                    }
                }).setCancelable(true).show();
    }

    private void deleteComment(String commentId) {
        Map<String, Object> map = new HashMap<>();
        // The comment is identified by its own id, not the post id. On success the reload scrolls
        // back to the top.
        map.put("l_id", commentId);
        map.put("token", dataManager.readTempData("token"));
        OkHttpUtils.getInstance().post().setUrl(Urls.DYNAMICS_DELETE_COMMENT).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject json) {
                super.onResponseJson(json);
                if (isSucceed(json)) {
                    dataManager.showToast(getString(R.string.delete_success));
                    notifyDynamicsList();
                    requestData(true, false);
                } else {
                    showMsg(json);
                }
            }
        });
    }

    /**
     * The shared result check for the write actions. A NEED_LOGIN code also starts a token refresh
     * while the activity is alive, but the method still returns false.
     */
    private boolean isSucceed(JsonObject json) {
        if (json != null && json.has("code")) {
            int code = json.get("code").getAsInt();
            if (code == Constants.NEED_LOGIN && activityIsAlive(this)) {
                refreshToken();
            }
            return code == Constants.SUCCEED;
        }
        return false;
    }

    private void showMsg(JsonObject json) {
        if (json != null && json.has("msg") && !json.get("msg").isJsonNull()) {
            dataManager.showToast(json.get("msg").getAsString());
        }
    }

    /** 从动态列表进入时，让列表刷新这条动态所在的页（评论数、点赞数） */
    private void notifyDynamicsList() {
        // The event carries markPage, which is -1 when that extra was missing. It is sent only
        // when something is subscribed to the shared bus.
        if (fromAllList && RxBus.getInstance().hasObservers()) {
            RefreshMainDynamicsListEvent event = new RefreshMainDynamicsListEvent();
            event.setPage(markPage);
            RxBus.getInstance().send(event);
        }
    }

    /**
     * Used by both the toolbar home button and the back key. When the page was opened from an ad,
     * the main screen is started instead of returning a result; otherwise the page number is
     * handed back to the caller.
     */
    private void goBack() {
        if (adver == 1) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent();
            intent.putExtra("page", markPage);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it goes through goBack rather than finishing with no
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
