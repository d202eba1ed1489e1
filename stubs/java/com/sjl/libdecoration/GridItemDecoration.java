// Stand-in for libdecoration (com.sjl.libdecoration, no public artifact): GridItemDecoration, dividers between the
// cells of a GridLayoutManager grid. Its methods keep the names the app calls (the library's own names are unknown):
// a(boolean) whether the outer edge (after the last column / last row) gets dividers too, b(Drawable) the divider
// below each cell, a(Drawable) the divider right of each cell.
package com.sjl.libdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private boolean mDrawEdge = true;
    private Drawable mHorizontalDivider;
    private Drawable mVerticalDivider;

    public GridItemDecoration(Context context) {
    }

    public void a(boolean drawEdge) {
        mDrawEdge = drawEdge;
    }

    public void b(Drawable horizontalDivider) {
        mHorizontalDivider = horizontalDivider;
    }

    public void a(Drawable verticalDivider) {
        mVerticalDivider = verticalDivider;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    private int dividerHeight() {
        return mHorizontalDivider == null ? 0 : Math.max(mHorizontalDivider.getIntrinsicHeight(), 1);
    }

    private int dividerWidth() {
        return mVerticalDivider == null ? 0 : Math.max(mVerticalDivider.getIntrinsicWidth(), 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        int right = mDrawEdge || !isLastColumn(position, spanCount) ? dividerWidth() : 0;
        int bottom = mDrawEdge || !isLastRow(position, spanCount, itemCount) ? dividerHeight() : 0;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mHorizontalDivider != null && (mDrawEdge || !isLastRow(position, spanCount, itemCount))) {
                int top = child.getBottom() + lp.bottomMargin;
                mHorizontalDivider.setBounds(child.getLeft() - lp.leftMargin, top,
                        child.getRight() + lp.rightMargin + dividerWidth(), top + dividerHeight());
                mHorizontalDivider.draw(c);
            }
            if (mVerticalDivider != null && (mDrawEdge || !isLastColumn(position, spanCount))) {
                int left = child.getRight() + lp.rightMargin;
                mVerticalDivider.setBounds(left, child.getTop() - lp.topMargin,
                        left + dividerWidth(), child.getBottom() + lp.bottomMargin);
                mVerticalDivider.draw(c);
            }
        }
    }
}
