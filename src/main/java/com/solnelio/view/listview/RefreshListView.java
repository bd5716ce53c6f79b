/*
 * A ListView with a pull-down refresh header and an optional load-more footer, both driven from
 * onTouchEvent. Dragging down at the top grows the header content's layout height. Releasing past
 * the header content height sets the refreshing flag, pins the header at that height and calls
 * onRefresh, and the header stays there until the caller calls stopRefresh. Dragging up at the
 * bottom raises the footer through its bottom margin. Releasing past a threshold, or clicking the
 * footer, calls onLoadMore once until stopLoadMore is called.
 */
package com.solnelio.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 列表顶部固定有一个刷新头（占第 0 行）：在顶部下拉超过头部高度后松手即进入刷新状态并回调
 * IXListViewListener.onRefresh，stopRefresh 后收起。开启 setPullLoadEnable(true) 时底部有
 * “查看更多”：在底部上拉超过阈值松手或点击它即回调 onLoadMore，stopLoadMore 后复原。
 */
public class RefreshListView extends ListView {

    /**
     * Finger travel is divided by 1.8 before it is applied, so a 90-pixel drag moves the header or
     * footer by 50 pixels.
     */
    private static final float OFFSET_RADIO = 1.8f; // 拖动距离与头/尾伸出距离之比
    /**
     * The footer's bottom margin must exceed this many dp at release to start loading.
     */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50;

    private IXListViewListener mListViewListener;
    /**
     * The last raw Y position of the gesture, or -1 when unknown. It is reset on every release or
     * cancel so the next gesture starts a fresh delta.
     */
    private float mLastY = -1;

    // header
    private final LinearLayout mHeaderView;
    private final LinearLayout mHeaderContent;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final ProgressBar mHeaderProgress;
    /**
     * Header content height in pixels. Pulling past it arms a refresh, and an active refresh holds
     * the header at this height.
     */
    private final int mHeaderContentHeight;
    private boolean mPullRefreshing = false;

    // footer
    private final LinearLayout mFooterView;
    private final LinearLayout mFooterContent;
    private final TextView mFooterHint;
    private final ProgressBar mFooterProgress;
    private final int mPullLoadMoreDelta;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mFooterAdded = false;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this gives a 120-pixel header and a 100-pixel load-more threshold.
        mHeaderContentHeight = (int) (60 * density);
        mPullLoadMoreDelta = (int) (PULL_LOAD_MORE_DELTA_DP * density);

        // 刷新头：容器高度 0 时不可见，随下拉伸出，内容贴底显示
        mHeaderView = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        int progressSize = (int) (24 * density);
        mHeaderContent.addView(mHeaderProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setTextColor(Color.GRAY);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(Color.GRAY);
        mHeaderTime.setTextSize(12);
        texts.addView(mHeaderHint);
        texts.addView(mHeaderTime);
        mHeaderContent.addView(texts);
        // The header content starts at zero height, so the header row takes no space until the
        // user pulls it down.
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        contentLp.gravity = Gravity.BOTTOM;
        mHeaderView.addView(mHeaderContent, contentLp);
        mHeaderView.setGravity(Gravity.BOTTOM);
        setHeaderState(false);
        addHeaderView(mHeaderView);

        // 加载更多
        mFooterView = new LinearLayout(context);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        mFooterContent.setPadding(padding, padding, padding, padding);
        mFooterProgress = new ProgressBar(context);
        mFooterProgress.setVisibility(View.GONE);
        mFooterContent.addView(mFooterProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
        mFooterHint = new TextView(context);
        mFooterHint.setTextColor(Color.GRAY);
        mFooterContent.addView(mFooterHint);
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setFooterNormal();
        // The footer content stays hidden until setPullLoadEnable(true) is called.
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, after the data rows.
        if (!mFooterAdded) {
            // The flag stops a replaced adapter from adding the footer view a second time.
            mFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /** 开启/关闭上拉加载更多 */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Disabling also clears the loading flag, so a later stopLoadMore does nothing.
        if (!enable) {
            mPullLoading = false;
            mFooterContent.setVisibility(View.GONE);
        } else {
            setFooterNormal();
            mFooterContent.setVisibility(View.VISIBLE);
        }
    }

    public void setFooterViewInvisible(boolean invisible) {
        // Works on the outer footer container and keeps its space. This is separate from the
        // content visibility that setPullLoadEnable controls.
        mFooterView.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /** 刷新头上显示的上次更新时间 */
    public void setRefreshTime(String time) {
        mHeaderTime.setText("最后更新: " + time);
    }

    /** 结束刷新，收起刷新头 */
    public void stopRefresh() {
        // Calls made while not refreshing are ignored, so a header the user is dragging is left
        // alone.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderVisibleHeight(0);
            setHeaderState(false);
        }
    }

    /** 结束加载更多 */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterNormal();
        }
    }

    private void startLoadMore() {
        // Ignored while disabled or already loading, so repeated clicks or releases call
        // onLoadMore only once per load.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        mFooterProgress.setVisibility(View.VISIBLE);
        setFooterBottomMargin(0);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setFooterNormal() {
        mFooterHint.setText("查看更多");
        mFooterProgress.setVisibility(View.GONE);
        setFooterBottomMargin(0);
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    /** ready: 已拉过头部高度，松开即刷新 */
    private void setHeaderState(boolean ready) {
        if (mPullRefreshing) {
            mHeaderHint.setText("正在加载...");
            mHeaderProgress.setVisibility(View.VISIBLE);
        } else {
            mHeaderHint.setText(ready ? "松开刷新数据" : "下拉刷新");
            mHeaderProgress.setVisibility(View.GONE);
        }
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.bottomMargin = Math.max(0, margin);
        mFooterContent.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no position is known, this event seeds it, so its first delta is zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Applies at the top of the list while not refreshing. It runs when dragging down,
                // or when the header is already out so that dragging back up shrinks it.
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // 顶部下拉：伸出刷新头
                    setHeaderVisibleHeight((int) (getHeaderVisibleHeight() + deltaY / OFFSET_RADIO));
                    setHeaderState(getHeaderVisibleHeight() > mHeaderContentHeight);
                    // Keeps the header row pinned at the top while its height changes.
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // 底部上拉：抬起“查看更多”
                    setFooterBottomMargin((int) (getFooterBottomMargin() - deltaY / OFFSET_RADIO));
                    // An upward drag gives a negative deltaY, so subtracting it raises the margin.
                    // For example, an upward drag of 90 pixels adds 50.
                    mFooterHint.setText(getFooterBottomMargin() > mPullLoadMoreDelta ? "松开载入更多" : "查看更多");
                }
                break;
            default:
                // Any action other than DOWN or MOVE, such as UP or CANCEL, ends the gesture and
                // decides what happens on release.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
                    if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderContentHeight) {
                        // The flag is set before setHeaderState, so the header shows the loading
                        // text instead of the release prompt.
                        mPullRefreshing = true;
                        setHeaderState(true);
                        setHeaderVisibleHeight(mHeaderContentHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else if (!mPullRefreshing) {
                        // Short of the threshold the header collapses. During an active refresh it
                        // is left at its pinned height.
                        setHeaderVisibleHeight(0);
                        setHeaderState(false);
                    }
                } else if (getFooterBottomMargin() > 0) {
                    // A rise beyond the threshold starts loading, and a smaller rise just resets
                    // the footer.
                    if (getFooterBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    } else {
                        setFooterNormal();
                    }
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and item clicks keep working
        // alongside the pull handling.
        return super.onTouchEvent(ev);
    }

    /** 刷新、加载更多的回调 */
    public interface IXListViewListener {
        /**
         * Called on release past the header threshold; the list stays in the refreshing state
         * until stopRefresh.
         */
        void onRefresh();

        /**
         * Called on release past the footer threshold or on a footer click; loading stays on until
         * stopLoadMore.
         */
        void onLoadMore();
    }
}
