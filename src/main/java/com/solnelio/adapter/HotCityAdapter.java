/*
 * Backs a list or grid of hot-search city names. Each row is a single TextView with the entry's
 * name, and rows are reused through a ViewHolder stored in the view tag. setHotlist swaps the
 * backing list, and the caller must then call notifyDataSetChanged for the rows to refresh.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.AllCityListBean;

import java.util.List;

/**
 * 搜索热门城市
 */

public class HotCityAdapter extends BaseAdapter {
    private String TAG = "HotCityAdapter";

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Must be non-null before the widget asks for a count, since getCount reads its size directly.
     */
    private List<AllCityListBean.DataEntity.ChildrenEntity> hotCityList;

    public HotCityAdapter(Context context, List<AllCityListBean.DataEntity.ChildrenEntity> list) {
        this.mContext = context;
        hotCityList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is swapped; the rows refresh on the caller's next notifyDataSetChanged.
     */
    public void setHotlist(List<AllCityListBean.DataEntity.ChildrenEntity> list) {
        hotCityList = list;
    }

    @Override
    public int getCount() {
        return hotCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // For a null entry, whatever convertView was passed in is returned unchanged, possibly
        // null or a row still showing an older name.
        if (hotCityList != null && hotCityList.get(position) != null) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the row root's layout_* attributes are not
                // applied from the parent.
                convertView = mInflater.inflate(R.layout.item_hot_city_layout, null);
                holder.hotTv = (TextView) convertView.findViewById(R.id.search_hot_tv);
                convertView.setTag(holder);
            } else {
                // Reused rows carry their holder in the tag, which skips the findViewById lookup
                // on every bind.
                holder = (ViewHolder) convertView.getTag();
            }
            holder.hotTv.setText(hotCityList.get(position).getName());
            return convertView;
        }
        return convertView;
    }

    class ViewHolder {
        public TextView hotTv;
    }
}
