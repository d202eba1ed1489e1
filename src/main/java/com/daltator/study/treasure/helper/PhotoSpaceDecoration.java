/*
 * Adds even spacing around the items of a RecyclerView laid out by a GridLayoutManager, through
 * item offsets only; the draw hooks paint nothing.
 */
package com.daltator.study.treasure.helper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PhotoSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public PhotoSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets left and bottom spacing; only the last column adds right and only the
        // first row adds top. With spanCount 3, positions 2, 5, 8 get right and 0, 1, 2 get top,
        // so every gap inside and around the grid is one spacing wide.
        int pos = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();

        if ((pos + 1) % spanCount == 0) { //如果是最右边
            outRect.right = spacing;
        }
        if (pos < spanCount) {
            outRect.top = spacing;
        }

        outRect.left = spacing;
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
    }

}
