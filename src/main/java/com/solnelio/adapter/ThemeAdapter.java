/*
 * Backs a list of theme rows with a BaseAdapter. Each row shows a Chinese title, an English title,
 * a villa count followed by a localized suffix, and a Glide-loaded background image with a
 * placeholder. The constructor casts the Context to Activity and the list to ArrayList. getView
 * reuses convertView when it is given and refills every text and the background image on each
 * call, so a recycled row shows only the current theme.
 */
package com.solnelio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.ThemeBean;
import com.solnelio.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ThemeAdapter extends BaseAdapter
{
    ////////////////////////////////////////////////自定义参数//////////////////////////
    private ArrayList<ThemeBean> themeList;    //主题链表
    private Activity activity;
    private Context context;

    public ThemeAdapter(Context context, List<ThemeBean> list)
    {
        this.context = context;
        activity = (Activity)context;

        // The cast needs an ArrayList; any other List implementation throws ClassCastException.
        // The reference is kept, so later changes the caller makes to that list are read by
        // getCount and getView.
        themeList = (ArrayList<ThemeBean>)list;
    }

    @Override
    public int getCount()
    {
        return themeList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return themeList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // theme.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ThemeBean bean = themeList.get(position);
        if(convertView == null)
        {
            // A new row is inflated with no parent only when there is no view to recycle.
            convertView = activity.getLayoutInflater().inflate(R.layout.itme_fragment_theme, null);
        }
        ImageView iv_icon = ViewHolder.get(convertView, R.id.ivIcon);
        ImageView iv_icActImage = ViewHolder.get(convertView, R.id.icActImage);
        TextView title_cn = ViewHolder.get(convertView, R.id.theme_item_name);
        TextView title_en = ViewHolder.get(convertView, R.id.theme_item_name_en);
        TextView number = ViewHolder.get(convertView, R.id.theme_item_villa_count);

        title_cn.setText(bean.getTitle());
        title_en.setText(bean.getTitle_en());
        number.setText(bean.getCount() + context.getResources().getString(R.string.A_selection_of_houses));

        Glide.with(activity).load(bean.getBg_url())
                .centerCrop()
                .placeholder(R.drawable.placehoder)
                .crossFade()
                .into(iv_icActImage);
        return convertView;
    }
}
