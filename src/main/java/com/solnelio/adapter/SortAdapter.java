package com.solnelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.SortBean;

import java.util.List;

/**
 * Rows of the sort dropdown, one title per sort option; the selected row is shown in orange with a
 * check mark. Nothing is selected until setSelectedPosition is called.
 */
public class SortAdapter extends BaseAdapter {

    private List<SortBean> sortList;
    private Context context;
    /**
     * -1 matches no position, so no row looks selected.
     */
    private int selectedPosition = -1;

    public SortAdapter(List<SortBean> sortList, Context context) {
        this.sortList = sortList;
        this.context = context;
    }

    /**
     * This does not redraw the list: call notifyDataSetChanged so the visible rows pick up the
     * change. A position outside the list selects nothing.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row of it.
        return sortList == null ? 0 : sortList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.sort_item_title);
            holder.checked = (ImageView) convertView.findViewById(R.id.sort_item_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(sortList.get(position).getTitle());
        // Both looks are set on every bind so a recycled row never keeps another row's selection.
        boolean selected = position == selectedPosition;
        holder.title.setTextColor(selected ? Color.parseColor("#FFFF8000") : Color.parseColor("#FF333333"));
        holder.checked.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        ImageView checked;
    }
}
