/*
 * Shows up to ten comments under a dynamic post, each as one line of styled text naming the
 * commenter, optionally the user being replied to, and the message. Reply detection works on the
 * runtime value of the reply info: when its string form contains a brace, it is re-read through
 * Gson as a JSON object to get a nickname. Tapping a row passes the post id set through
 * setDynamicId, plus the commenter's id and nickname, to the registered listener.
 */
package com.solnelio.adapter.expandAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.model.DynamicsListBean;

import java.util.List;

public class CommontContentAdapter extends BaseAdapter {
    private String TAG = "CommontContentAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private List<DynamicsListBean.DataEntity.MesEntity.LeavewordListEntity> leavewordListEntityList;
    private String dynamicId;

    /**
     * Until this is set, clicks report a null post id.
     */
    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public CommontContentAdapter(Context mContext, List<DynamicsListBean.DataEntity.MesEntity.LeavewordListEntity> leavewordListEntityList) {
        this.mContext = mContext;
        this.leavewordListEntityList = leavewordListEntityList;
        mInflater= LayoutInflater.from(mContext);
    }

    /**
     * Caps the count at 10, so only the first ten comments are shown; a null list gives 0, and 15
     * comments give 10.
     */
    @Override
    public int getCount() {
        int size=0;
        if(leavewordListEntityList!=null){
            if(leavewordListEntityList.size()>10){
                size=10;
            }else{
                size=leavewordListEntityList.size();
            }
        }
        return size;
    }

    /**
     * Returns the integer 0 rather than null when no list is set.
     */
    @Override
    public Object getItem(int position) {
        if (leavewordListEntityList != null) {
            return leavewordListEntityList.get(position);
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DynamicsListBean.DataEntity.MesEntity.LeavewordListEntity leavewordListEntity = leavewordListEntityList.get(position);
        DynamicsListBean.DataEntity.MesEntity.LeavewordListEntity.UserInfoEntity userInfoEntity = leavewordListEntity.getUser_info();
        String aa = leavewordListEntity.getReplay_user_info().toString();
        Object replayObj = leavewordListEntity.getReplay_user_info();
        // The commenter's id and name are captured as finals, so the click listener reports this
        // row's own commenter.
        final String userId = userInfoEntity.getUid();
        final String userName = userInfoEntity.getNickname();
        String replay_Nickname="";
        Gson gson=new Gson();

        ViewHolder holder = null;

        if (leavewordListEntityList != null&&leavewordListEntityList.get(position)!=null) {
            if (convertView == null) {
                convertView= mInflater.inflate(R.layout.item_cotent_comment, null);
                holder = new ViewHolder();
                holder.tv_nickName = (TextView) convertView.findViewById(R.id.tv_nickname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A brace in the string form is taken to mean the reply info holds an object;
            // serializing it and parsing it back yields a JsonObject whose nickname field, if
            // present, names the replied-to user.
            if(aa.contains("{")){

                JsonObject object= gson.fromJson(gson.toJson(replayObj),JsonObject.class);

                if(object!=null&&object.get("nickname")!=null){
                    replay_Nickname=object.get("nickname").getAsString();
                }

                // Both names get the same tint through HTML font tags, with the reply text placed
                // between them.
                holder.tv_nickName.setText(Html.fromHtml("<font color=#6B838E>"+userInfoEntity.getNickname()+"</font>"+"    回复  "+"<font color=#6B838E>"+replay_Nickname+"</font>" + ":"+"    "+leavewordListEntity.getMes_content()));
            }else{
                // With no reply target, only the commenter's name, a colon and the message are
                // shown.
                holder.tv_nickName.setText(Html.fromHtml("<font color=#6B838E>"+userInfoEntity.getNickname()+"</font>"+ "    :"+"    "+leavewordListEntity.getMes_content()));
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commentListener!=null){
                        commentListener.onCommentClick(dynamicId,userId,userName);
                    }
                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        public TextView tv_nickName;
    }

    private CommentListener commentListener;

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Its parameters carry the post id, then the tapped commenter's uid and nickname.
     */
    public interface CommentListener{
        void onCommentClick(String dynamicid, String replayUserId, String replayNickname);
    }
}
