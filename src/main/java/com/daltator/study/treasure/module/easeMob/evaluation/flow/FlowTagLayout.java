/*
 * Builds one child view per adapter position and places the children left to right, starting a new
 * row when the next one would pass the right padding. onMeasure and onLayout apply the same wrap
 * rule, so the measured height matches the rows laid out. Selection is kept as positions, changed
 * by tag clicks according to the checked mode, and cleared whenever the adapter reports a change.
 */
package com.daltator.study.treasure.module.easeMob.evaluation.flow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签: lays the adapter's tag views out in rows, wrapping to a new row when the next one does
 * not fit. Tapping a tag checks or unchecks it (mode 1: one tag at a time, mode 2: several; 0:
 * none) and reports the checked positions.
 */
public class FlowTagLayout extends ViewGroup {

    private ListAdapter adapter;
    private int tagCheckedMode;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Positions of checked tags, in the order they were checked; emptied on every reload.
     */
    private final List<Integer> selectedList = new ArrayList<>();

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any adapter change rebuilds all tags and forgets the selection.
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        tagCheckedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter first, so its changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        reloadTags();
    }

    private void reloadTags() {
        removeAllViews();
        selectedList.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Nothing is recycled: each reload asks the adapter for a fresh view at every
            // position.
            View tag = adapter.getView(i, null, this);
            addView(tag);
            // The captured position equals the child index, since reloadTags adds children in
            // position order after removing all others.
            tag.setOnClickListener(v -> onTagClick(v, position));
        }
    }

    private void onTagClick(View tag, int position) {
        if (tagCheckedMode == 0) {
            return;
        }
        if (selectedList.contains(position)) {
            // Integer.valueOf makes this a removal by value; remove(int) would remove by index.
            selectedList.remove(Integer.valueOf(position));
            tag.setSelected(false);
        } else {
            if (tagCheckedMode == 1) {
                // Single mode unchecks earlier tags through their child index. Example: with tag 2
                // checked, tapping tag 4 unselects tag 2 and leaves [4].
                for (int checked : selectedList) {
                    getChildAt(checked).setSelected(false);
                }
                selectedList.clear();
            }
            selectedList.add(position);
            tag.setSelected(true);
        }
        if (onTagSelectListener != null) {
            // The listener gets a copy, so it cannot alter the layout's own list.
            onTagSelectListener.onTagSelected(this, new ArrayList<>(selectedList));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A row wraps only when it already holds a tag, so an over-wide tag takes a row alone.
            // Example: a 300 limit with widths 120, 120 and 100 gives rows [120, 120] and [100],
            // for a content width of 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        // Height is the sum of the row heights, each row as tall as its tallest tag.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size under an AT_MOST limit and yields to an EXACTLY spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the right limit is the width minus the right
        // padding.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
