/*
 * Binds DistrictBean names to rows that hold a name and a check image, reusing each row's views
 * through a tag-held ViewHolder. The caller sets selectItem, and each row compares it with its own
 * position when bound. setSelectItem does not notify the list, so the caller must refresh it
 * before the check mark moves.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.DistrictBean;

import java.util.List;

/**
 * Rows of the district dropdown of a destination's villa list, in the same row layout as the
 * "whole destination" header above them; the selected district shows the check mark. -1 selects
 * none.
 */
public class DistrictDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<DistrictBean> districtList;
    /**
     * A row position, or -1 for none. Any value outside 0 to count - 1 shows no check mark.
     */
    private int selectItem = -1;

    public DistrictDetailsAdapter(Context context, List<DistrictBean> districtList) {
        this.context = context;
        this.districtList = districtList;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    @Override
    public int getCount() {
        // A null list gives an empty dropdown. getItem and getView still use the list directly.
        return districtList == null ? 0 : districtList.size();
    }

    @Override
    public Object getItem(int position) {
        return districtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated once and keep their looked-up views in the tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.district_details_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tvDestinationName);
            holder.checked = (ImageView) convertView.findViewById(R.id.checkedImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(districtList.get(position).getName());
        // Set on every bind, because a recycled row may still show the check mark of the row it
        // was before.
        holder.checked.setVisibility(position == selectItem ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        ImageView checked;
    }
}
