/*
 * Acts as the refresh layout's content wrapper. When a refresh or load-more finishes, it keeps
 * scrolling the content sideways instead of vertically. It makes itself the animator's update
 * listener only if the content can still scroll in the required direction. On each frame it
 * scrolls by the change in the animated value.
 */
package com.daltator.study.treasure.widget.refreshHorizontal;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class RefreshContentHorizontal extends RefreshContentWrapper {

    /**
     * Package-private, so only code in this package, such as SmartRefreshContent, creates it.
     */
    RefreshContentHorizontal(@NonNull View content) {
        super(content);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int frameDelay) {
        if (mScrollableView != null) {
            // A negative frameDelay requires room to scroll right, and a positive one requires
            // room to scroll left. Zero, no scrollable view, or no room returns null, so there is
            // no follow-up scroll.
            if (frameDelay != 0 && ( (frameDelay < 0 && ScrollBoundaryHorizontal.canScrollRight(mScrollableView)) ||
                    (frameDelay > 0 && ScrollBoundaryHorizontal.canScrollLeft(mScrollableView)))) {
                // Storing the start value makes the first animation frame scroll only by its
                // difference from frameDelay.
                mLastSpinner = frameDelay;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scrolls by the change since the previous frame. With mLastSpinner at 10 and values 30
        // then 50, the view moves 20 and then 20. Errors thrown while scrolling are swallowed.
        int animatorValue = (int) animation.getAnimatedValue();
        try {
            if (mScrollableView instanceof AbsListView) {
                SmartUtil.scrollListBy((AbsListView) mScrollableView, animatorValue - mLastSpinner);
            }else {
                mScrollableView.scrollBy(animatorValue - mLastSpinner, 0);
            }
        } catch (Throwable e) {
        }
        mLastSpinner = animatorValue;
    }
}
