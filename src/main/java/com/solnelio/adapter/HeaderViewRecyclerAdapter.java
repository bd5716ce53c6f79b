/*
 * Presents headers, then the wrapped adapter's items, then footers as one list. Positions and view
 * types are worked out from the list sizes each time they are needed. An observer on the wrapped
 * adapter re-sends its change notifications shifted by the current header count. The header or
 * footer index is encoded in negative view types, so onCreateViewHolder can find the right view
 * again. Bind and lifecycle calls go to the wrapped adapter only for its own holders.
 */
package com.solnelio.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another RecyclerView adapter and shows header views before its rows and footer views after
 * them. The wrapped adapter keeps its own positions: its change notifications are passed on shifted
 * past the headers, so callers may keep notifying it directly.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Header i has view type HEADER_TYPE - i, footer i FOOTER_TYPE - i; both below any type of
     *  the wrapped adapter, which uses 0 and up. */
    private static final int HEADER_TYPE = -1000;
    /**
     * Header types run from -1000 downward, so they stay apart from footer types only while there
     * are fewer than 1000 headers.
     */
    private static final int FOOTER_TYPE = -2000;

    private final RecyclerView.Adapter wrapped;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With 2 headers, a change at wrapped position 0 is reported at list position 2.
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh rather than being translated.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // A new header's list position equals its index in headerViews.
        notifyItemInserted(headerViews.size() - 1);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        // getItemCount already includes the new footer, so minus one is the last position.
        notifyItemInserted(getItemCount() - 1);
    }

    /** Drops every header view; the caller refreshes the list. */
    public void clearHeadView() {
        headerViews.clear();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + wrapped.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        int items = wrapped.getItemCount();
        // Example with 2 headers, 5 items and 1 footer: position 1 is type -1001, position 4 asks
        // the wrapped adapter for position 2, and position 7 is footer 0 with type -2000.
        if (position < headers) {
            return HEADER_TYPE - position;
        }
        if (position < headers + items) {
            return wrapped.getItemViewType(position - headers);
        }
        return FOOTER_TYPE - (position - headers - items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers are checked first because footer types are also at or below HEADER_TYPE.
        if (viewType <= FOOTER_TYPE) {
            return new FixedViewHolder(footerViews.get(FOOTER_TYPE - viewType));
        }
        if (viewType <= HEADER_TYPE) {
            return new FixedViewHolder(headerViews.get(HEADER_TYPE - viewType));
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders already hold their view and need no binding.
        if (!(holder instanceof FixedViewHolder)) {
            wrapped.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only holders the wrapped adapter created are passed back to it, with the same holder
        // type it made.
        if (!(holder instanceof FixedViewHolder)) {
            wrapped.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            wrapped.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            wrapped.onViewRecycled(holder);
        }
    }

    /** Holds one header or footer view, full width when it came without layout params. */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
            // Views added without layout params get full width and their own height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
