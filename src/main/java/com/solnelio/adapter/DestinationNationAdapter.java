/*
 * Binds nation names to a RecyclerView, truncating long names and highlighting one selected
 * position. Clicks go to an external NationItemOnClickListener together with the recyclerId given
 * at construction, so a single listener can tell several lists apart. The selection is kept only
 * as an index set through setSelectedItem, and the caller must notify the adapter before the
 * highlight moves.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.R;
import com.solnelio.model.NationListBean;

import java.util.List;

public class DestinationNationAdapter extends RecyclerView.Adapter<DestinationNationAdapter.DestinationHolder> {
    private List<NationListBean.DataEntity>nationList;
    private Activity activity;
    /**
     * -1 means no item is highlighted, since no position can equal it.
     */
    private int selectedItem=-1;
    private int recyclerId;

    private NationItemOnClickListener nationItemOnClickListener;
    public DestinationNationAdapter(List<NationListBean.DataEntity>nationList,Activity activity,int recyclerId){
        this.nationList=nationList;
        this.activity=activity;
        this.recyclerId=recyclerId;
    }
    public void setNationList(List<NationListBean.DataEntity>nationList){
        this.nationList=nationList;
    }
    public void setNationItemOnClickListener(NationItemOnClickListener nationItemOnClickListener) {
        this.nationItemOnClickListener = nationItemOnClickListener;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * 点击Item事件接口
     * */
    public interface NationItemOnClickListener{
        void nationOnClick(int position,int recyclerId);
    }

    @Override
    public DestinationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=activity.getLayoutInflater();
        LinearLayout layout= (LinearLayout) inflater.inflate(R.layout.item_destination_nation,parent,false);
        DestinationHolder holder=new DestinationHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(DestinationHolder holder, final int position) {
        final String nation=nationList.get(position).getName();
        // Names longer than 17 characters are cut to their first 16 plus two dots, so a
        // 20-character name becomes 18 characters, while a name of exactly 17 stays whole.
        if(nation.length()>17){
            String name=nation.substring(0,16)+"..";
            holder.nameTv.setText(name);
        }else {
            holder.nameTv.setText(nation);
        }

        LinearLayout linearLayout=holder.linearLayout;
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the selected styling.
        if(position==selectedItem){
            linearLayout.setBackgroundResource(R.drawable.destination_nation_background_selected);
            holder.nameTv.setTextColor(activity.getResources().getColor(R.color.white));
        }else {
            linearLayout.setBackgroundResource(R.drawable.destination_nation_background);
            holder.nameTv.setTextColor(activity.getResources().getColor(R.color.grey_600));
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, clicks do nothing; the position passed is the one
                // captured when the row was bound.
                if (nationItemOnClickListener != null) {
                    nationItemOnClickListener.nationOnClick(position, recyclerId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nationList.size();
    }
    /**
     * Looks up the row layout and its label once for each holder created.
     */
    class DestinationHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        TextView nameTv;
        public DestinationHolder(View itemView) {
            super(itemView);
            linearLayout=(LinearLayout)itemView.findViewById(R.id.destination_nation_layout);
            nameTv=(TextView)itemView.findViewById(R.id.destination_nation_tv);
        }
    }
}
