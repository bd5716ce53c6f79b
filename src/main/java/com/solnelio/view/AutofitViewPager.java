package com.solnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度适应当前页的 ViewPager：高度取当前选中页的内容高度；切换页面后调用 requestLayout 即重新适应。
 * Before the pages are laid out the tallest page is used.
 */
public class AutofitViewPager extends ViewPager {

    public AutofitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First pass measures the pager normally to get its width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pageWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
        // Pages sit side by side at (page width + margin) * position, so the current page is the
        // one laid out at that offset (within float rounding).
        int currentLeft = getPaddingLeft() + getCurrentItem() * (pageWidth + getPageMargin());
        int tallest = 0;
        int current = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED height gives each page its natural content height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tallest = Math.max(tallest, child.getMeasuredHeight());
            // Width 0 means the child is not laid out yet, so its left edge says nothing.
            if (child.getWidth() > 0 && Math.abs(child.getLeft() - currentLeft) <= 1) {
                current = child.getMeasuredHeight();
            }
        }
        int height = current >= 0 ? current : tallest;
        // With no pages, or only empty ones, the first measurement stands.
        if (height > 0) {
            height += getPaddingTop() + getPaddingBottom();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
