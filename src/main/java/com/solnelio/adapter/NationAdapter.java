/*
 * Shows NationBean names in a list and highlights one row with a white background. selectItem is a
 * plain int that starts at 0, so the first row is highlighted until setSelectItem changes it.
 * setSelectItem does not refresh, so the caller must redraw the list afterwards.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.NationBean;

import java.util.List;

public class NationAdapter extends BaseAdapter {

    private Activity activity;
    private List<NationBean> nationList;
    private int selectItem;

    public NationAdapter(Activity activity, List<NationBean> nationList) {
        this.activity = activity;
        this.nationList = nationList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return nationList==null?0:nationList.size();
    }

    @Override
    public Object getItem(int position) {
        return nationList.get(position);
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NationBean nationBean = nationList.get(position);
        ItemHeaderViewHolder viewHolder;

        // The holder is created once per inflated view and kept in its tag, so findViewById runs
        // only for new views.
        if (convertView == null) {
            viewHolder = new ItemHeaderViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_nation_item, parent, false);

            viewHolder.nationName = (TextView) convertView.findViewById(R.id.text_item_nation_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemHeaderViewHolder) convertView.getTag();
        }

        if(selectItem == position){
            convertView.setBackgroundResource(R.color.white);
        }
        else{
            // Resource 0 clears the background, which is needed because a recycled view may still
            // carry the white highlight.
            convertView.setBackgroundResource(0);
        }

        viewHolder.nationName.setText(nationBean.getName());
        return convertView;
    }

    class ItemHeaderViewHolder {
        private TextView nationName;
    }
}
