/*
 * Binds one comment per RecyclerView row inside DynamicCommentActivity, which the constructor
 * requires the context to be. Each row shows the commenter's avatar, name and time, plus an arrow
 * when the comment is the viewer's own. Its text gets a coloured replied-to nickname prefix when
 * the reply info holds an object. The adapter creates its own RxBus and hands it to the activity,
 * and tapping a row posts a CommentEntity on that bus, leaving the activity to decide what
 * follows. The delete path runs from the confirm dialog into deleteComment, which posts the
 * comment id and token and, on success, asks the activity to reload its comments.
 */
package com.solnelio.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.DynamicCommentsList;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.DynamicCommentActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.RxBus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class DynamicCommentAdapter extends RecyclerView.Adapter<DynamicCommentAdapter.CommentHolder> {
    private final String TAG = "DynamicCommentAdapter";
    private Context context;
    private DynamicCommentActivity dynamicCommentActivity;
    private ArrayList<DynamicCommentsList.DataEntity.ListEntity> commentsList;
    private DynamicCommentsList.DataEntity.ListEntity listEntity;
    private String sessionId;
    /**
     * Created per adapter and passed to the activity in the constructor; it is the only route from
     * row taps back to the activity.
     */
    private RxBus rxBus = new RxBus();


    public DynamicCommentAdapter(Context context, ArrayList<DynamicCommentsList.DataEntity.ListEntity> commentsList, String sessionId) {
        this.context = context;
        // The cast throws ClassCastException unless the context is a DynamicCommentActivity. That
        // reference is used for inflating, loading images, strings and the reload after a delete.
        this.dynamicCommentActivity = (DynamicCommentActivity) context;
        this.commentsList = commentsList;
        this.sessionId = sessionId;
        // Handing over the bus here lets the activity subscribe before any row can be tapped.
        dynamicCommentActivity.setRxBus(rxBus);
    }

    /**
     * Only swaps the list reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setCommentsList(ArrayList<DynamicCommentsList.DataEntity.ListEntity> commentsList) {
        this.commentsList = commentsList;
    }

    @Override
   public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout commentLayout = (LinearLayout) dynamicCommentActivity.getLayoutInflater().
                inflate(R.layout.item_dynamic_comment_layout, parent, false);
        return new CommentHolder(commentLayout);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        // The field is overwritten on every bind, but the click listener uses the final locals
        // taken here, so each row sends its own commenter and comment id.
        listEntity = commentsList.get(position);
        final String username = listEntity.getUser_info().getNickname();
        final String uId = listEntity.getUser_info().getUid();

        // Reply info is typed as Object, and calling toString requires it to be non-null. A string
        // form containing a brace is taken as a reply object; anything else shows the plain
        // message.
        String replyStr = listEntity.getReplay_user_info().toString();
        Object replyObj = listEntity.getReplay_user_info();
        Gson mGson = new Gson();

        Glide.with(dynamicCommentActivity).load(listEntity.getUser_info().getHeaderimg())
                .centerCrop()
                .crossFade()
                .into(holder.avatarIv);
        holder.nameTv.setText(listEntity.getUser_info().getNickname());
        holder.timeTv.setText(listEntity.getTime());

        if (replyStr.contains("{")){
            // Serializing and reparsing with Gson turns whatever type the reply was parsed into
            // into a JsonObject. A missing nickname falls back to the sluser string.
            JsonObject jsonObject = mGson.fromJson(mGson.toJson(replyObj),JsonObject.class);
            JsonElement jsonElement = jsonObject.get("nickname");
            String defaultValue = dynamicCommentActivity.getString(R.string.sluser);
            String nickNname = jsonElement != null ? jsonElement.getAsString() : defaultValue;
            // Html.fromHtml renders the font tag, so the nickname appears in colour after the
            // Reply prefix and before the message.
            holder.contentTv.setText(Html.fromHtml(context.getResources().getString(R.string.Reply) + "<font color=#6B838E>" +nickNname+ "</font>:    "+listEntity.getMes_content()));

        }else {
            // Plain messages also pass through Html.fromHtml, so markup inside them is rendered
            // rather than shown as text.
            holder.contentTv.setText(Html.fromHtml(listEntity.getMes_content()));
        }

        int isSelf = listEntity.getIs_self();
        final String commentId = listEntity.getId();
        // An is_self of 1 shows the arrow and any other value hides it. Setting it both ways also
        // resets rows that RecyclerView recycles.
        if (1 == isSelf) {
            holder.arrowIv.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIv.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no subscriber on the bus the tap is dropped, not queued.
                if (rxBus.hasObservers()){
                    rxBus.send(new CommentEntity(username, uId, commentId));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentsList.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarIv;
        private ImageView arrowIv;
        private TextView nameTv;
        private TextView timeTv;
        private TextView contentTv;
        private LinearLayout rootLayout;

        public CommentHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            avatarIv = (CircleImageView) itemView.findViewById(R.id.dynamics_comment_avatar_iv);
            nameTv = (TextView) itemView.findViewById(R.id.dynamic_comment_name_tv);
            timeTv = (TextView) itemView.findViewById(R.id.dynamic_comment_time_tv);
            contentTv = (TextView) itemView.findViewById(R.id.dynamic_comment_content_tv);
            arrowIv = (ImageView) itemView.findViewById(R.id.dynamics_comment_arrow_iv);
        }
    }

    /**
     * The negative button adds nothing beyond the dialog's own dismissal; only the positive one
     * deletes the comment with the given id.
     */
    private void showDeleteDialog(final String dynamicsId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(dynamicCommentActivity)
                .setTitle(R.string.Delete_this_comment)
                .setNegativeButton(context.getResources().getString(R.string.remove), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton(context.getResources().getString(R.string.Sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteComment(dynamicsId);
                    }
                });
        dialog.create().show();

    }

    private void deleteComment(final String commentId) {
        // The token is read from Constants at call time, and this local hides the sessionId field
        // given to the constructor.
        final String sessionId = Constants.TOKEN;
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add("l_id", commentId);
        Map<String, Object> p = new HashMap<>();
        p.put("l_id", commentId);
        // The token is added only when non-empty, so a logged-out request carries just l_id.
        if (!TextUtils.isEmpty(sessionId)) {
            formBodyBuilder.add("token", sessionId);
            p.put("token", sessionId);
        }
        // Only the map p reaches the request through formMap. The call runs asynchronously, and
        // its result arrives in the listener below.
        OkHttpUtils.getInstance().post().formMap(p)
                .setUrl("https://api.villa-service.example/sns/delleavemes")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // getInteger returns a boxed value that is unboxed here, so the response
                        // must carry a numeric code.
                        int code = jsonObject.getInteger("code");
                        // SUCCEED reloads the list through the activity and NEED_LOGIN asks it to
                        // refresh the token; any other code is ignored.
                        if (code == Constants.SUCCEED) {
                            dynamicCommentActivity.getCommentList();
                        } else if (code == Constants.NEED_LOGIN){
                            if (dynamicCommentActivity != null &&
                                    dynamicCommentActivity instanceof BaseActivity) {
                                dynamicCommentActivity.refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        super.onError(result);
                    }
                });
    }

    /**
     * Bus payload for a tapped row. replyName holds the commenter's nickname, alongside their uid
     * and the comment id, so the subscriber knows whom and which comment the tap concerns.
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

        @Override
        public String toString() {
            return "CommentEntity{" +
                    "replyName='" + replyName + '\'' +
                    ", uId='" + uId + '\'' +
                    ", commentId='" + commentId + '\'' +
                    '}';
        }
    }
}
