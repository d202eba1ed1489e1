/*
 * Scales and fades each page in proportion to its distance from the centre, up to one page away.
 */
package com.daltator.study.treasure.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 缩放切换: the page in the middle is full size, its neighbours shrink toward 85% and fade a
 * little as they move aside.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // E.g. position -0.5 gives scale 0.925 and alpha 0.8; at one page or farther they stay at
        // 0.85 and 0.6.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
