/*
 * Turns a list of ScoreBean into recycled list rows. getView takes a row's ViewHolder from its tag
 * and writes the price, name and expiry text into it. It picks grey or coloured text from the type
 * given at construction, then installs a click listener that starts IntegralDetailsActivity with
 * that row's bean. The type never changes after construction, so each tab needs its own adapter.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.ScoreBean;
import com.solnelio.ui.my.IntegralDetailsActivity;

import java.util.List;

/**
 * Rows of the score (voucher) tabs: amount, name and validity of each ScoreBean. Type 0 lists the
 * unused ones, type 1 the used ones, which are greyed out. Tapping a row opens its details.
 */
public class ScoreAdapter extends BaseAdapter {

    private List<ScoreBean> list;
    private Context context;
    private int type;

    public ScoreAdapter(List<ScoreBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no rows at all. getItem and
        // getView read the list directly and rely on this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_score, parent, false);
            holder = new ViewHolder();
            holder.price = (TextView) convertView.findViewById(R.id.score_item_price);
            holder.name = (TextView) convertView.findViewById(R.id.score_item_name);
            holder.time = (TextView) convertView.findViewById(R.id.score_item_time);
            // The holder rides in the row's tag, so a recycled row skips the three findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ScoreBean bean = list.get(position);
        holder.price.setText("¥" + bean.getPrice());
        holder.name.setText(bean.getName());
        // The expiry line is a string resource formatted with the bean's etime as its one
        // argument.
        holder.time.setText(context.getString(R.string.score_valid_until, bean.getEtime()));
        // Type 1 gives grey to both price and name; any other type gives an orange price and a
        // dark name. Both colours are set on every bind, so a recycled row never keeps the other
        // look.
        holder.price.setTextColor(type == 1 ? Color.parseColor("#FF9E9E9E") : Color.parseColor("#FFFF8000"));
        holder.name.setTextColor(type == 1 ? Color.parseColor("#FF9E9E9E") : Color.parseColor("#FF333333"));
        // A new listener is set on each bind and captures this position's bean, so a recycled row
        // opens the entry it now shows, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IntegralDetailsActivity reads the whole bean from the "bean" extra.
                Intent intent = new Intent(context, IntegralDetailsActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView price;
        TextView name;
        TextView time;
    }
}
