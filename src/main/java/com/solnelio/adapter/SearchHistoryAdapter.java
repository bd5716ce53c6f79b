package com.solnelio.adapter;

import android.app.Activity;

import com.solnelio.model.SearchVillaBean;

import java.util.ArrayList;

/**
 * The search history list: the same rows, data and click callback as NewSearchAdapter (keyword
 * rows of SearchVillaBean, OnItemClickListener.onClick(position)), over the stored history entries.
 */
public class SearchHistoryAdapter extends NewSearchAdapter {

    /**
     * The stored history entries become NewSearchAdapter's rows, and clicks report positions in
     * historyList.
     */
    public SearchHistoryAdapter(Activity activity, ArrayList<SearchVillaBean> historyList) {
        super(activity, historyList);
    }
}
