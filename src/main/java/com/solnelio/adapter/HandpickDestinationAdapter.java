/*
 * Backs a RecyclerView of featured destinations built from a VillaBean list, with one card each
 * showing an image, a name and a villa count. Tapping a card logs an analytics event and opens
 * DestinationDetailsListActivity with the destination's name, id and count as extras. Binding
 * reads the list by position at bind time and again at click time.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.VillaBean;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HandpickDestinationAdapter extends RecyclerView.Adapter<HandpickDestinationAdapter.HandpickDesViewHolder> {
    private Context mContext;
    private int mPagePadding = 0;
    private int mLeftMargin = 0;
    /**
     * The constructor replaces this empty list with the given one, so a null argument makes
     * getItemCount throw.
     */
    private List<VillaBean> mList = new ArrayList<>();

    public HandpickDestinationAdapter(List<VillaBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public HandpickDesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item RecyclerView layout
        // params without adding it to the parent; the helper's cast to RecyclerView.LayoutParams
        // depends on that.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.handpick_des_item, parent, false);
        onCreateViewHolderHelper(parent, item);
        return new HandpickDesViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final HandpickDesViewHolder holder, final int position) {
        onBindViewHolderHelper(holder.itemView, position, getItemCount());
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent before navigation, so every tap is counted even if
                // the activity fails to start.
                MobclickAgent.onEvent(mContext, "HomePageFamousLocation");

                Intent intent = new Intent();
                // The item is read from the list when the tap happens, using the position captured
                // at bind time.
                VillaBean villaBean = mList.get(position);
                intent.putExtra("nationName", villaBean.getName());
                intent.putExtra("destinationId", villaBean.getId());
                intent.putExtra("count", villaBean.getCount());
                intent.setClass(mContext, DestinationDetailsListActivity.class);
                mContext.startActivity(intent);

            }
        });
        Glide.with(mContext)
                .load(mList.get(position).getImg())
                .centerCrop()
                .crossFade()
                .into(holder.mImageView);
        holder.mTv_title.setText(mList.get(position).getName());
        // The count text is the bean's count followed by the localized suffix, for example a count
        // of 12 gives "12" followed by that string.
        holder.mTv_villaCount.setText(mList.get(position).getCount() + mContext.getResources().getString(R.string.A_selection_of_houses));

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four child views once per holder, so later binds only set content and
     * listeners.
     */
    public class HandpickDesViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelativeLayout;
        private ImageView mImageView;
        private TextView mTv_title;
        private TextView mTv_villaCount;

        public HandpickDesViewHolder(View itemView) {
            super(itemView);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.layout_handpick_des);
            mImageView = (ImageView) itemView.findViewById(R.id.img_handpick_des);
            mTv_title = (TextView) itemView.findViewById(R.id.tv_handpick_des_title);
            mTv_villaCount = (TextView) itemView.findViewById(R.id.tv_handpick_des_villaCount);
        }
    }

    private void onCreateViewHolderHelper(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setLayoutParams(lp);
    }

    private void onBindViewHolderHelper(View itemView, int position, int itemCount) {
    }

    /**
     * Sets margins only when at least one differs from the current ones, which avoids an extra
     * layout request. The view's params must be MarginLayoutParams, or the cast throws.
     */
    private void setViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp.leftMargin != left || lp.topMargin != top
                || lp.rightMargin != right || lp.bottomMargin != bottom) {
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }
}
