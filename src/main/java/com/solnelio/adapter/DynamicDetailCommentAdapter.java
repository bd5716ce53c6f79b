/*
 * Feeds a ListView of comments inside DynamicDetailActivity and reuses row views through a holder
 * kept in each view's tag. getView fills the avatar, name, time and text, adds a coloured
 * replied-to nickname when the reply info holds an object, and shows an arrow on the viewer's own
 * comments. The constructor gives the activity this adapter's RxBus, and tapping a row posts a
 * CommentEntity with the commenter's name, uid and comment id on it. Deleting runs through a
 * confirm dialog into deleteComment, which posts the id and token. On success it asks the activity
 * to reload its data and shows a toast; on a login error it asks for a token refresh.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.DynamicDetailBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.solnelio.util.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class DynamicDetailCommentAdapter extends BaseAdapter {
    private String TAG = "DynamicDetailCommentAdapter";
    private Context context;
    private Activity activity;
    /**
     * Owned here and handed to the activity in the constructor, so row taps can reach whatever the
     * activity subscribes.
     */
    private RxBus rxBus = new RxBus();

    private List<DynamicDetailBean.LeavewordListBean> leavewordListBeanList;

    public DynamicDetailCommentAdapter(List<DynamicDetailBean.LeavewordListBean> leavewordListBeanList, Context context) {
        this.leavewordListBeanList = leavewordListBeanList;
        this.context = context;
        // The cast requires an Activity, and the following line further requires a
        // DynamicDetailActivity; otherwise the constructor throws ClassCastException.
        activity = (Activity) context;
        ((DynamicDetailActivity)activity).setRxBus(rxBus);
    }

    /**
     * Swaps the list reference only; the ListView keeps showing the old rows until the caller
     * calls notifyDataSetChanged.
     */
    public void setLeavewordListBeanList(List<DynamicDetailBean.LeavewordListBean> leavewordListBeanList) {
        this.leavewordListBeanList = leavewordListBeanList;
    }

    @Override
    public int getCount() {
        return leavewordListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return leavewordListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DynamicDetailBean.LeavewordListBean leavewordListBean = leavewordListBeanList.get(position);

        CommentHolder holder;
        // A row is inflated and given a holder only when the ListView has no view to recycle.
        // Otherwise the holder saved in the tag is reused, so every field below must be set on
        // each call.
        if (convertView==null){
            // Inflated with no parent, so the layout_ attributes on the XML root are not applied
            // to the row.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_dynamic_comment_layout,null);
            holder = new CommentHolder(convertView);
            convertView.setTag(holder);
        }else  holder = (CommentHolder) convertView.getTag();

        // Calling toString requires non-null reply info; a brace in its string form marks a reply
        // object, anything else shows the plain message.
        String replyStr = leavewordListBean.getReplay_user_info().toString();
        Object replyObj = leavewordListBean.getReplay_user_info();
        Gson mGson = new Gson();
        Glide.with(activity).load(leavewordListBean.getUser_info().getHeaderimg())
                .centerCrop()
                .crossFade()
                .into(holder.avatarIv);

        final String uId = leavewordListBean.getUser_info().getUid();
        final String nameStr = leavewordListBean.getUser_info().getNickname();
        holder.nameTv.setText(nameStr);
        holder.timeTv.setText(leavewordListBean.getTime());

        if (replyStr.contains("{")){
            String json = mGson.toJson(replyObj);
            // Logs the serialized reply JSON before it is parsed back into a JsonObject.
            LogUtil.d("====="+"评论数据" + json);
            JsonObject jsonObject = mGson.fromJson(json, JsonObject.class);
            String defaultValue = activity.getResources().getString(R.string.sluser);
            // A missing nickname falls back to the sluser string. The name is then wrapped in a
            // font tag that Html.fromHtml renders in colour.
            String nickName = jsonObject.get("nickname") != null ? jsonObject.get("nickname").getAsString() : defaultValue;
            holder.contentTv.setText(Html.fromHtml(context.getResources().getString(R.string.Reply) + "<font color=#6B838E>" +nickName+ "</font>:    "+leavewordListBean.getMes_content()));

        }else {
            holder.contentTv.setText(Html.fromHtml(leavewordListBean.getMes_content()));
        }

        int isSelf = leavewordListBean.getIs_self();
        final String commentId = leavewordListBean.getId();
        // Both branches set visibility, so a recycled row never keeps the arrow from another
        // comment.
        if (1 == isSelf) {
            holder.arrowIv.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIv.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this row's name, uid and comment id.
        holder.lldydetitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a subscriber the tap is dropped, not queued.
                if (rxBus.hasObservers()){
                    rxBus.send(new CommentEntity(nameStr, uId, commentId));
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById; lldydetitem is the tap
     * target.
     */
    class CommentHolder {
        private CircleImageView avatarIv;
        private TextView nameTv;
        private TextView timeTv;
        private ImageView arrowIv;
        private TextView contentTv;
        private View bottomLine;
        private LinearLayout lldydetitem;

        public CommentHolder(View convertView) {
            avatarIv = (CircleImageView) convertView.findViewById(R.id.dynamics_comment_avatar_iv);
            nameTv = (TextView) convertView.findViewById(R.id.dynamic_comment_name_tv);
            timeTv = (TextView) convertView.findViewById(R.id.dynamic_comment_time_tv);
            contentTv = (TextView) convertView.findViewById(R.id.dynamic_comment_content_tv);
            arrowIv = (ImageView) convertView.findViewById(R.id.dynamics_comment_arrow_iv);
            lldydetitem = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_det_item);
        }
    }

    /**
     * Bus payload for a tapped row, carrying the commenter's nickname as replyName together with
     * their uid and the comment id.
     */
    public class CommentEntity{
        private String replyName;
        private String uId;
        private String commentId;

        public CommentEntity(String replyName, String uId, String commentId) {
            this.replyName = replyName;
            this.uId = uId;
            this.commentId = commentId;
        }

        public String getReplyName() {
            return replyName;
        }

        public String getuId() {
            return uId;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }
    }



    /**
     * The negative button only dismisses; the positive one runs deleteComment with the given id.
     */
    private void showDeleteDialog(final String dynamicsId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.Delete_this_comment).setNegativeButton(context.getResources().getString(R.string.remove), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton(context.getResources().getString(R.string.Sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteComment(dynamicsId);
                    }
                });
        dialog.create().show();

    }

    private void deleteComment(final String commentId) {
        // The token is read from Constants at call time, not passed in.
        final String sessionId = Constants.TOKEN;
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        Map<String, Object> p = new HashMap<>();
        formBodyBuilder.add("l_id", commentId);
        p.put("l_id", commentId);
        // The token is added only when non-empty, so a logged-out request sends just l_id.
        if (!TextUtils.isEmpty(sessionId)) {
            formBodyBuilder.add("token", sessionId);
            p.put("token", sessionId);
        }
        // Only the map p is sent through formMap. The request is asynchronous, and results arrive
        // in the listener.
        OkHttpUtils.getInstance().post().formMap(p).setUrl("https://api.villa-service.example/sns/delleavemes")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The boxed code is unboxed here, so the response must carry a numeric
                        // code.
                        int code = jsonObject.getInteger("code");
                        // SUCCEED makes the activity reload with requestData(true,false) and shows
                        // a long toast. NEED_LOGIN refreshes the token when the activity is a
                        // BaseActivity; other codes do nothing.
                        if (code == Constants.SUCCEED) {
                            ((DynamicDetailActivity)activity).requestData(true,false);
                            Toast.makeText(context,activity.getString(R.string.delete_success),android.widget.Toast.LENGTH_LONG).show();

                        } else if (code == Constants.NEED_LOGIN){
                            if (activity != null && activity instanceof BaseActivity) {
                                ((BaseActivity) activity).refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        super.onError(result);
                    }
                });
    }
}
