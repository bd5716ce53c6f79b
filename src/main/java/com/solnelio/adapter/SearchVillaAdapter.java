package com.solnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.SearchVillaBean;

import java.util.List;

/**
 * Suggestion rows under a search box, one keyword per row; callers handle row clicks through the
 * list view and index back into the same list. The list may be null until setArrayList is called.
 */
public class SearchVillaAdapter extends BaseAdapter {

    private Context context;
    private List<SearchVillaBean> searchVillList;

    public SearchVillaAdapter(Context context, List<SearchVillaBean> searchVillList) {
        this.context = context;
        this.searchVillList = searchVillList;
    }

    /**
     * This does not redraw the list: call notifyDataSetChanged afterwards. A null list shows no
     * rows.
     */
    public void setArrayList(List<SearchVillaBean> searchVillList) {
        this.searchVillList = searchVillList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no row of it.
        return searchVillList == null ? 0 : searchVillList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchVillList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result_layout, parent, false);
        }
        // Looked up on every bind because there is no holder. The reused row's text is always
        // overwritten.
        TextView keywords = (TextView) convertView.findViewById(R.id.search_result_tv);
        keywords.setText(searchVillList.get(position).getKeywords());
        return convertView;
    }
}
