/*
 * Pager that the user cannot swipe: it never intercepts or consumes a touch, so pages change only
 * from code. The one-argument setCurrentItem always jumps straight to the page with no scroll
 * animation.
 */
package com.daltator.base.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁用水平滑动的ViewPager; pages change only through setCurrentItem, without scrolling.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Because false is returned, a drag is never consumed here, so the pages can never follow the
     * finger.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不拦截这个事件
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不处理这个事件
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // 只需要去除页面切换时的滑动动画
        super.setCurrentItem(item, false);
    }
}
