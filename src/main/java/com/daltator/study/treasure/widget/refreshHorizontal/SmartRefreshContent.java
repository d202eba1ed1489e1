/*
 * Extends SmartRefreshLayout so that, once attached to a window, its content wrapper is replaced
 * with RefreshContentHorizontal. This makes the scroll after a refresh or load finishes run
 * sideways. The layout's settings are carried over to the new wrapper.
 */
package com.daltator.study.treasure.widget.refreshHorizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartRefreshContent extends SmartRefreshLayout {


    public SmartRefreshContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Swap in the horizontal content wrapper once and re-apply the layout's settings to it
        if (mRefreshContent != null && !(mRefreshContent instanceof RefreshContentHorizontal)) {
            mRefreshContent = new RefreshContentHorizontal(mRefreshContent.getView());
            // An id of zero or less means there is no fixed header or footer, so null is passed.
            View fixedHeader = mFixedHeaderViewId > 0 ? findViewById(mFixedHeaderViewId) : null;
            View fixedFooter = mFixedFooterViewId > 0 ? findViewById(mFixedFooterViewId) : null;
            // The boundary decider and the load-more-when-not-full option are copied before the
            // new wrapper is connected to the layout kernel with the fixed views.
            mRefreshContent.setScrollBoundaryDecider(mScrollBoundaryDecider);
            mRefreshContent.setEnableLoadMoreWhenContentNotFull(mEnableLoadMoreWhenContentNotFull);
            mRefreshContent.setUpComponent(mKernel, fixedHeader, fixedFooter);
        }
    }
}
