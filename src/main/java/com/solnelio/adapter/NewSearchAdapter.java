/*
 * RecyclerView adapter that shows the keywords of each SearchVillaBean as one text row, reading
 * from the list it was given at construction. onCreateViewHolder inflates a row and keeps its text
 * view in a SearchHolder. onBindViewHolder sets the text and, once a listener has been registered,
 * reports a tapped row's index to it.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.R;
import com.solnelio.model.SearchVillaBean;

import java.util.ArrayList;

public class NewSearchAdapter extends RecyclerView.Adapter<NewSearchAdapter.SearchHolder> {

    private ArrayList<SearchVillaBean> searchVillList;

    private Activity activity;

    private OnItemClickListener onItemClickListener;

    public NewSearchAdapter(Activity activity, ArrayList<SearchVillaBean> searchVillList) {
        this.activity = activity;
        this.searchVillList = searchVillList;
    }

    /**
     * Rows bound before this call get no click handler from this adapter until they are bound
     * again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_search_result_layout to have a RelativeLayout root. attachToRoot
        // is false because RecyclerView adds the row to the parent itself.
        RelativeLayout searchResultView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_search_result_layout, parent, false);
        SearchHolder searchHolder = new SearchHolder(searchResultView);
        return searchHolder;
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, final int position) {
        SearchVillaBean searchVillaBean = searchVillList.get(position);
        holder.textView.setText(searchVillaBean.getKeywords());
        if (onItemClickListener != null) {
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured when the row was bound, so the listener
                    // receives the index of that bind.
                    onItemClickListener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // searchVillList must be non-null here, because size() is called without a null check.
        return searchVillList.size();
    }

    class SearchHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SearchHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.search_result_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
