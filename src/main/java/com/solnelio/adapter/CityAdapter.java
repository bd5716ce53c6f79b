/*
 * Lists destination cities from CityBean entries, each row showing the name, the villa count with
 * a label, and a center-cropped image loaded by Glide with a placeholder. Tapping a row opens
 * DestinationDetailsListActivity and passes the city id, name and villa count in a Bundle. The
 * context must be an Activity, since it is cast and then used both to inflate rows and to start
 * the activity.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.CityBean;
import com.solnelio.ui.villa.DestinationDetailsListActivity;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private List<CityBean> cityList;

    private Context context;

    private Activity activity;

    public CityAdapter(Context context, List<CityBean> list) {
        this.context = context;
        this.activity = (Activity) context;
        this.cityList = list;

    }

    @Override
    public int getCount() {
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityBean item = cityList.get(position);
        ItemHeaderViewHolder holder;

        if (convertView == null) {
            holder = new ItemHeaderViewHolder();

            // attachToRoot false keeps the root's layout params from the parent without attaching
            // the row.
            View view = LayoutInflater.from(this.activity).inflate(
                    R.layout.adapter_destination_item, parent, false);

            holder.imgArrow = (ImageView) view.findViewById(R.id.img_item_header);

            holder.textDesCount = (TextView) view.findViewById(R.id.text_item_destination_count);
            holder.textViewGroupName = (TextView) view.findViewById(R.id.text_item_header_name);
            holder.textDesCount = (TextView) view.findViewById(R.id.text_item_destination_count);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ItemHeaderViewHolder) convertView.getTag();
        }
        holder.textViewGroupName.setText(item.getName());
        // The count is concatenated directly with the label, so 12 gives 12 followed by the label
        // text.
        holder.textDesCount.setText(item.getVilla_count() + context.getResources().getString(R.string.Villas));
        // Glide shows the placeholder until the image loads into the recycled ImageView.
        Glide.with(activity).load(item.getImg()).crossFade().centerCrop().placeholder(R.drawable.loading_pic_default_mini).into(holder.imgArrow);

        // A new click listener is bound each time so the captured position matches the row now
        // shown.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list is read at tap time using the captured position, so it must still hold
                // that index when the row is tapped.
                Intent intent = new Intent(CityAdapter.this.activity, DestinationDetailsListActivity.class);
                Bundle b = new Bundle();
                // The key strings destinationId, nationName and count are the names under which
                // the started activity receives the values.
                b.putInt("destinationId", cityList.get(position).getId());
                b.putString("nationName", cityList.get(position).getName());
                b.putInt("count", cityList.get(position).getVilla_count());
                intent.putExtras(b);
                CityAdapter.this.activity.startActivity(intent);

            }
        });
        return convertView;
    }

    class ItemHeaderViewHolder {

        private ImageView imgArrow;
        private TextView textViewGroupName;
        TextView textDesCount;

    }
}
