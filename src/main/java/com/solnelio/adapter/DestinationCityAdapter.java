/*
 * Lists the cities of a destination as rows, each with an image, a name and a villa count, and
 * starts DestinationDetailsListActivity for the tapped city. The list can be replaced through
 * setCityList, after which the caller must notify the adapter before the rows refresh. The Context
 * must be an Activity, because it is cast and then used to inflate rows and start the next screen.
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
import com.solnelio.model.AllCityListBean;
import com.solnelio.ui.villa.DestinationDetailsListActivity;

import java.util.List;

public class DestinationCityAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private List<AllCityListBean.DataEntity.ChildrenEntity> cityList;
    public DestinationCityAdapter(Context context, List<AllCityListBean.DataEntity.ChildrenEntity> cityList){
        this.context=context;
        this.activity = (Activity) context;
        this.cityList=cityList;
    }
    public void setCityList(List<AllCityListBean.DataEntity.ChildrenEntity> cityList){
        this.cityList=cityList;
    }
    @Override
    public int getCount() {
        // A null list is shown as empty.
        return cityList==null?0:cityList.size();
    }

    @Override
    public Object getItem(int i) {
        return cityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ItemHeaderViewHolder itemHeaderViewHolder;
        AllCityListBean.DataEntity.ChildrenEntity itemData = cityList.get(i);
        if(view==null){
            itemHeaderViewHolder=new ItemHeaderViewHolder();
            // Inflating against the parent with attachToRoot false lets the row keep the layout
            // params defined in its XML.
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_destination_item, viewGroup, false);
            itemHeaderViewHolder.imgArrow=(ImageView)view.findViewById(R.id.img_item_header);
            itemHeaderViewHolder.textDesCount = (TextView)view.findViewById(R.id.text_item_destination_count);
            itemHeaderViewHolder.textViewGroupName=(TextView)view.findViewById(R.id.text_item_header_name);
            itemHeaderViewHolder.textDesCount = (TextView)view.findViewById(R.id.text_item_destination_count);
            view.setTag(itemHeaderViewHolder);
        }else {
            itemHeaderViewHolder= (ItemHeaderViewHolder) view.getTag();
        }
        itemHeaderViewHolder.textViewGroupName.setText(itemData.getName());
        // The count text is the raw villa count string followed by a string resource; "12" is
        // shown directly before the resource text.
        itemHeaderViewHolder.textDesCount.setText(itemData.getVilla_count()+context.getResources().getString(R.string.A_selection_of_houses));
        Glide.with(activity)
                .load(itemData.getImg())
                .crossFade()
                .centerCrop()
                .into(itemHeaderViewHolder.imgArrow);

        // The listener is set again on every bind, so a recycled row opens the city at its current
        // index i.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent=new Intent(activity, DestinationDetailsListActivity.class);
                    Bundle bundle=new Bundle();
                    // The list is read at click time, not from itemData. The id and villa count
                    // strings must be numeric, or parseInt throws NumberFormatException.
                    bundle.putInt("destinationId", Integer.parseInt(cityList.get(i).getId()));
                    bundle.putString("nationName",cityList.get(i).getName());
                    bundle.putInt("count",Integer.parseInt(cityList.get(i).getVilla_count()));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holds the row views that are looked up once at inflation.
     */
    class ItemHeaderViewHolder{
        private TextView textViewGroupName;
        TextView textDesCount;
        private ImageView imgArrow;
    }

}
