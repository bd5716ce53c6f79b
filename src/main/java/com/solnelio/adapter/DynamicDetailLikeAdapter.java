package com.solnelio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnelio.R;

import java.util.List;

/**
 * Grid of the avatars of the users who liked a dynamic, one cell per head image URL. Cells take no
 * clicks themselves, so the grid's item click listener gets them.
 */
public class DynamicDetailLikeAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> headList;

    public DynamicDetailLikeAdapter(Activity activity, List<String> headList) {
        this.activity = activity;
        this.headList = headList;
    }

    public void setHeadList(List<String> headList) {
        // Does not redraw; the caller must call notifyDataSetChanged.
        this.headList = headList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return headList == null ? 0 : headList.size();
    }

    @Override
    public Object getItem(int position) {
        return headList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_dynamic_like_head, parent, false);
        }
        // Looked up on every bind; no holder is kept.
        ImageView head = (ImageView) convertView.findViewById(R.id.dynamic_like_head_iv);
        // dontAnimate: a cross-fade drawable does not draw in a circular image view.
        Glide.with(activity).load(headList.get(position)).dontAnimate().into(head);
        return convertView;
    }
}
