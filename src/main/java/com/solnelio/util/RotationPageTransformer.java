/*
 * Position is clamped to -1..1, so pages further away keep the edge pose. Scale runs linearly from
 * 1 at the centre to 0.85 at the edge; position 0.5 gives 0.925.
 */
package com.solnelio.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片式 ViewPager 的翻页效果：两侧的页面绕竖直中轴微微转开并缩小，当前页正对、原大。
 */
public class RotationPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ROTATION = 10f;
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(p));
        // The pivot sits on the edge next to the current page, so the page's outer side swings
        // away.
        page.setPivotX(p < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(-MAX_ROTATION * p);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
