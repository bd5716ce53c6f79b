/*
 * Binds a list of message entries to RecyclerView rows, showing each entry's push date, title and
 * content. Row taps are passed by position to an optional listener. The list reference is kept as
 * given, so after setUserMessageBeanList the caller must call a notify method for rows to change.
 */
package com.solnelio.ui.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.R;
import com.solnelio.model.UserMessageBean;

import java.util.List;

public class UserMessageRecyclerViewAdapter extends RecyclerView.Adapter<UserMessageRecyclerViewAdapter.ViewHolder>{

    private List<UserMessageBean.DataBean.MesBean> userMessageBeanList;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private UserMessageListerner mListener;

    public UserMessageRecyclerViewAdapter(List<UserMessageBean.DataBean.MesBean> list) {
        this.userMessageBeanList=list;
    }

    public void setUserMessageBeanList(List<UserMessageBean.DataBean.MesBean> userMessageBeanList) {
        this.userMessageBeanList = userMessageBeanList;
    }

    public void setUserMessageListener(UserMessageListerner listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_message_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
       // The click listener captures the position from this bind, so onItemClick receives the
       // index the row had when it was last bound.
       UserMessageBean.DataBean.MesBean mesBean = userMessageBeanList.get(position);
        holder.timeTv.setText(mesBean.getPush_date());
        holder.titleTv.setText(mesBean.getTitle());
        holder.contentTv.setText(mesBean.getContent());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mListener){
                    mListener.onItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives zero rows.
        return userMessageBeanList.size();
    }


    /**
     * Finds the three text views once per inflated row so each bind can set text without searching
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView timeTv;
        public final TextView titleTv;
        public final TextView contentTv;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            timeTv = (TextView) view.findViewById(R.id.message_time_tv);
            titleTv = (TextView) view.findViewById(R.id.message_title_tv);
            contentTv = (TextView) view.findViewById(R.id.message_content_tv);
        }

        @Override
        public String toString() {
            // Appends the message content in quotes so a holder can be identified in logs and
            // debugger output.
            return super.toString() + " '" + contentTv.getText() + "'";
        }
    }

    public interface UserMessageListerner{
        void onItemClick(int position);
    }
}
