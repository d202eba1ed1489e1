/*
 * Builds a pull-to-refresh layout whose pull checks look sideways: the constructor installs a
 * boundary decider that asks ScrollBoundaryHorizontal about the content view each time a pull
 * starts.
 */
package com.daltator.study.treasure.widget.refreshHorizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * 横向刷新: refresh and load more for a sideways-scrolling list. The content wrapper comes from
 * SmartRefreshContent; refreshing is allowed at the list's left end and loading more at its
 * right end.
 */
public class SmartRefreshHorizontal extends SmartRefreshContent {

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return ScrollBoundaryHorizontal.isAtLeftBoundary(content, null);
            }

            @Override
            public boolean canLoadMore(View content) {
                // The inherited mEnableLoadMoreWhenContentNotFull is read on every call, so
                // changing it after construction still takes effect.
                return ScrollBoundaryHorizontal.isAtBoundary(content, null, mEnableLoadMoreWhenContentNotFull);
            }
        });
    }
}
