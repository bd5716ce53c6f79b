/*
 * List adapter that also supplies a header view and a header id for each position.
 */
package com.solnelio.adapter.expandAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract interface StickyListHeadersAdapter extends ListAdapter {
  public abstract View getHeaderView(int i, View view, ViewGroup viewGroup);

  public abstract long getHeaderId(int i);
}
