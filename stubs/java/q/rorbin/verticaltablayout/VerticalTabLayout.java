/* Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout, not served): a scrolling vertical
 * list of text tabs. The tabs come from the TabAdapter (title text and colours, background), or,
 * until one is set, from the ViewPager adapter's page titles. A tap on a tab selects it and shows
 * that ViewPager page; a page change selects its tab. */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class VerticalTabLayout extends ScrollView {

    private static final int DEFAULT_SELECTED = 0xFFFF4081;
    private static final int DEFAULT_NORMAL = 0xFF757575;

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    private int selected;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            selected = pager.getCurrentItem();
        }
        buildTabs();
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        buildTabs();
    }

    private void buildTabs() {
        tabs.removeAllViews();
        int count;
        if (tabAdapter != null) {
            count = tabAdapter.getCount();
        } else {
            PagerAdapter pagerAdapter = viewPager == null ? null : viewPager.getAdapter();
            count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // tag: selected colour, normal colour, 1 when the tab has its own background
            int[] style = {DEFAULT_SELECTED, DEFAULT_NORMAL, 0};
            if (tabAdapter != null) {
                // Only the title and background are used; badges and icons from the adapter are
                // never asked for, unlike the library, which shows them on the tab.
                ITabView.TabTitle title = tabAdapter.getTitle(i);
                if (title != null) {
                    tab.setText(title.getContent());
                    style[0] = title.getColorSelected();
                    style[1] = title.getColorNormal();
                }
                int background = tabAdapter.getBackground(i);
                if (background != -1 && background != 0) {
                    tab.setBackgroundResource(background);
                    style[2] = 1;
                }
            } else {
                CharSequence title = viewPager.getAdapter().getPageTitle(i);
                tab.setText(title == null ? "" : title);
            }
            tab.setTag(style);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    if (viewPager != null && viewPager.getAdapter() != null
                            && position < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        selectTab(Math.max(0, Math.min(selected, count - 1)));
    }

    private void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            int[] style = (int[]) tab.getTag();
            tab.setTextColor(i == position ? style[0] : style[1]);
            tab.setSelected(i == position);
            if (style[2] == 0) {
                // A white background marks the selected tab in place of the sliding indicator the
                // library draws; tabs with their own background show only the text colour change.
                tab.setBackgroundColor(i == position ? Color.WHITE : Color.TRANSPARENT);
            }
        }
    }
}
