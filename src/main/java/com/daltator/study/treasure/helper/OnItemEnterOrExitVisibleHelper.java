/*
 * Tracks which adapter positions are on screen in a RecyclerView or an AbsListView and reports
 * each position as it enters or leaves. Both scroll listeners feed dispatchVisibleRange, which
 * compares the new first..last range with the stored one and calls the OnScrollStatusListener once
 * per changed position. The stored range lives in this helper's fields, so one instance keeps one
 * range. Events raised while the status listener is null are dropped, but the stored range still
 * moves on.
 */
package com.daltator.study.treasure.helper;

import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 和 ListView
 * 添加滚动监听，并分发当前屏幕中显示在屏幕区域的Item的索引。
 */
public class OnItemEnterOrExitVisibleHelper {

    /**
     * First tracked position; -1 means no range is held yet, so the next dispatch reports the
     * whole new range as entered.
     */
    private int firstVisiblePosition = -1;

    /**
     * Last tracked position, inclusive; only meaningful while firstVisiblePosition is not -1.
     */
    private int lastVisiblePosition;

    private OnScrollStatusListener scrollStatusListener;

    private AbsListView.OnScrollListener listViewScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Reads the range from the view itself rather than from the callback arguments, and
            // passes it on unfiltered.
            int firstPosition = view.getFirstVisiblePosition();
            int lastPosition = view.getLastVisiblePosition();
            dispatchVisibleRange(firstPosition, lastPosition);
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast assumes a LinearLayoutManager or a subclass such as GridLayoutManager; any
            // other manager throws ClassCastException here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // diff is 0 with one visible item, when last is 0, or when both ends are
                // NO_POSITION (-1) on an empty list, and those cases skip dispatch; first 3, last
                // 7 gives 4 and dispatches.
                int diff = lastVisibleItemPosition == 0 ? 0 : lastVisibleItemPosition - firstVisibleItemPosition;
                if (diff != 0) {
                    dispatchVisibleRange(firstVisibleItemPosition, lastVisibleItemPosition);
                }
            }
        }
    };

    public void setOnScrollStatusListener(OnScrollStatusListener scrollStatusListener) {
        this.scrollStatusListener = scrollStatusListener;
    }

    /** Dispatches the items that enter or leave the screen as this list scrolls. */
    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** Dispatches the items that enter or leave the screen as this list scrolls. */
    public void setListViewScrollListener(AbsListView listView) {
        listView.setOnScrollListener(listViewScrollListener);
    }

    /**
     * Only ranges spanning at least two positions are handled; a zero or negative spread leaves
     * the stored range and the listener untouched.
     */
    private void dispatchVisibleRange(int firstPosition, int lastPosition) {
        int diff = lastPosition - firstPosition;
        if (diff > 0) {
            // A jump past the whole old range, such as 0..3 to 10..13, exits every old item
            // (0..3) and then enters the new range from scratch (10..13).
            if (firstVisiblePosition != -1
                    && (firstPosition > lastVisiblePosition || lastPosition < firstVisiblePosition)) {
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (null != scrollStatusListener) {
                        scrollStatusListener.onItemExit(i);
                    }
                }
                firstVisiblePosition = -1;
            }
            if (firstVisiblePosition == -1) {
                // init data
                firstVisiblePosition = firstPosition;
                lastVisiblePosition = lastPosition;
                // Inclusive of both ends, so 10..13 enters 10, 11, 12 and 13.
                for (int i = firstVisiblePosition; i < lastVisiblePosition + 1; i++) {
                    if (null != scrollStatusListener) {
                        scrollStatusListener.onItemEnter(i);
                    }
                }
            } else {
                // The ranges overlap here, so each edge is compared on its own.
                if (firstPosition != firstVisiblePosition) {
                    // Old first 2, new first 4: items 2 and 3 scrolled off and exit; new first 0
                    // with old 2 instead enters 0 and 1.
                    if (firstPosition > firstVisiblePosition) {
                        // exit some items
                        for (int i = firstVisiblePosition; i < firstPosition; i++) {
                            if (null != scrollStatusListener) {
                                scrollStatusListener.onItemExit(i);
                            }
                        }
                    } else {
                        // enter some items
                        for (int i = firstPosition; i < firstVisiblePosition; i++) {
                            if (null != scrollStatusListener) {
                                scrollStatusListener.onItemEnter(i);
                            }
                        }
                    }
                    firstVisiblePosition = firstPosition;
                }

                if (lastPosition != lastVisiblePosition) {
                    if (lastPosition > lastVisiblePosition) {
                        // enter some items
                        for (int i = lastVisiblePosition; i < lastPosition; i++) {
                            if (null != scrollStatusListener) {
                                scrollStatusListener.onItemEnter(i + 1);
                            }
                        }
                    } else {
                        // exit some items
                        for (int i = lastPosition; i < lastVisiblePosition; i++) {
                            if (null != scrollStatusListener) {
                                scrollStatusListener.onItemExit(i + 1);
                            }
                        }
                    }
                    lastVisiblePosition = lastPosition;
                }
            }
        }
    }

    /**
     * Receives adapter positions, on the thread that runs the scroll callbacks, which for both
     * list types is the UI thread.
     */
    public interface OnScrollStatusListener {

        void onItemEnter(int position);

        void onItemExit(int position);
    }

}
