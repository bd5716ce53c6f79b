package com.solnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.BedroomBean;

import java.util.List;

/**
 * Rows of the bedroom-type dropdown on the villa details screen: one row per bedroom type, showing
 * its memo, the same text the screen puts in its bedroom-type label once a row is picked.
 */
public class BedroomTypeAdapter extends BaseAdapter {

    private Context context;
    private List<BedroomBean> bedroomList;

    public BedroomTypeAdapter(Context context, List<BedroomBean> bedroomList) {
        this.context = context;
        this.bedroomList = bedroomList;
    }

    @Override
    public int getCount() {
        // A null list shows an empty dropdown.
        return bedroomList == null ? 0 : bedroomList.size();
    }

    @Override
    public Object getItem(int position) {
        return bedroomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_item, parent, false);
            // Hidden once at inflation. No row ever shows the check mark, so a recycled row needs
            // no reset.
            convertView.findViewById(R.id.sort_item_checked).setVisibility(View.GONE);
        }
        // Looked up on every bind; no holder is kept.
        TextView title = (TextView) convertView.findViewById(R.id.sort_item_title);
        // The memo is the same text the screen shows once the row is picked.
        title.setText(bedroomList.get(position).getMemo());
        return convertView;
    }
}
