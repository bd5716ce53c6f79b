package com.solnelio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter made of sections: each section is one header row followed by its item rows.
 * Subclasses answer per section and per position inside the section; this class maps the list's
 * flat positions onto them. Headers and items are separate view types, so a recycled view is only
 * handed back to the same kind of row, and header rows are not list items (not clickable).
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    /**
     * These values must stay within 0 to getViewTypeCount() - 1, because the list view keeps its
     * recycled views per type value.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int[] at = locate(position);
        // A header row has no item. It gives null here and 0 as its id.
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public final long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? 0 : getItemId(at[0], at[1]);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return getSectionHeaderView(at[0], convertView, parent);
        }
        return getItemView(at[0], at[1], convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return locate(position)[1] >= 0;
    }

    /**
     * The section of a flat position and the position inside that section; -1 for the section's
     * header row.
     */
    private int[] locate(int position) {
        // With sections of 2 and 3 items, position 0 is {0,-1}, 1 is {0,0}, 3 is {1,-1} and 4 is
        // {1,0}. Every call walks the sections from the first, so each getView, isEnabled and
        // view-type query costs one pass.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = getCountForSection(section) + 1;
            if (position < start + rows) {
                return new int[]{section, position - start - 1};
            }
            start += rows;
        }
        // A position at or past the total row count throws rather than mapping to a section.
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }
}
