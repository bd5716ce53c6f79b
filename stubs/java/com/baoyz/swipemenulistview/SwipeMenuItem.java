/* Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served): one button of a row's
 * menu (background, width in px, icon resource, title colour). */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private int icon;
    private int titleColor;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }

    /** Kept for a title; the app sets no title text, so only the icon is shown. */
    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    int getIcon() {
        return icon;
    }
}
