/* Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout, not served): supplies the tabs of a
 * VerticalTabLayout; getBackground returns a drawable resource id, or -1 for none. */
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {

    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
