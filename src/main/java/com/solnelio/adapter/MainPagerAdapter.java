package com.solnelio.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order; the page titles come from the tab layout
 * that shows the pager.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when the manager holds none for this
        // position yet. After that, the stored fragment is reattached.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
