/* Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served): a ListView whose rows
 * carry menu buttons built by a SwipeMenuCreator. Each row view of the app's adapter is wrapped
 * with its buttons laid out to its right; a horizontal swipe to the left (or smoothOpenMenu)
 * reveals them, and a tap on a button calls onMenuItemClick(position, menu, index). Only the left
 * swipe (DIRECTION_LEFT) is built. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        /** Returns true to keep the menu open after the click, false to close it. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int swipeDirection = DIRECTION_LEFT;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean swiping;
    private SwipeMenuLayout touchRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.swipeDirection = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row at {@code position} if that row is on screen. */
    public void smoothOpenMenu(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).hasMenu()) {
            closeOpenRow();
            openRow = (SwipeMenuLayout) child;
            // Despite the method's name, the menu opens at once through scrollMenu, with no smooth
            // scrolling as in the library.
            openRow.scrollMenu(openRow.getMenuWidth());
        }
    }

    void onMenuButtonClick(SwipeMenuLayout row, int position, SwipeMenu menu, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keepOpen) {
            row.scrollMenu(0);
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.scrollMenu(0);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return trackSwipe(ev) || super.onTouchEvent(ev);
    }

    /** Follows a horizontal drag on a row; returns true while the drag is moving that row's menu. */
    private boolean trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                View child = getChildAt(position - getFirstVisiblePosition());
                touchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                if (openRow != null && openRow != touchRow) {
                    closeOpenRow();
                }
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                if (!swiping) {
                    if (touchRow == null || !touchRow.hasMenu() || swipeDirection != DIRECTION_LEFT
                            || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
                        return false;
                    }
                    swiping = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                touchRow.scrollMenu(startScroll + (int) dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                if (touchRow.getScrollX() > touchRow.getMenuWidth() / 2) {
                    // On release the row snaps fully open or shut without the library's animation;
                    // it opens only when dragged past half the menu's width.
                    touchRow.scrollMenu(touchRow.getMenuWidth());
                    openRow = touchRow;
                } else {
                    touchRow.scrollMenu(0);
                    if (openRow == touchRow) {
                        openRow = null;
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** Wraps the app's adapter so each row view comes inside a SwipeMenuLayout with its menu. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                row.setContent(adapter.getView(position, row.getContent(), parent));
            } else {
                row = new SwipeMenuLayout(getContext(), SwipeMenuListView.this);
                row.setContent(adapter.getView(position, null, parent));
            }
            if (!row.isMenuBuilt() && menuCreator != null) {
                // The menu is built once for each new row view, and the row's view type is never
                // set on it, unlike the library, which sets the item's view type on the menu
                // before calling the creator.
                SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                row.setMenu(menu);
            }
            row.setPosition(position);
            if (row != openRow) {
                row.scrollMenu(0);
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
