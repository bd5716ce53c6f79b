package com.solnelio.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows the given RecyclerViews as pages, one per page in list order; a page's view is added to
 * the pager when it is needed and removed when the pager drops it.
 */
public class DestinationPagerAdapter extends PagerAdapter {

    private List<RecyclerView> recyclerViewList;

    public DestinationPagerAdapter(List<RecyclerView> recyclerViewList) {
        this.recyclerViewList = recyclerViewList;
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return recyclerViewList == null ? 0 : recyclerViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's object is its RecyclerView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = recyclerViewList.get(position);
        // A view can have only one parent. Adding it while it is still attached throws, so
        // destroyItem must have removed it first.
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the RecyclerView so the same instance can be added again when the page comes
        // back.
        container.removeView((View) object);
    }
}
