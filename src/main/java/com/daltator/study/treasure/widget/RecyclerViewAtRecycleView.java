/*
 * Sets the parent's interception flag on every touch, so a nested vertical list scrolls first and
 * gives the gesture to the outer list only at its ends. The decision is made before RecyclerView
 * handles each event, comparing the new y with the last one.
 */
package com.daltator.study.treasure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside another list's item: while it can still scroll in the direction of the
 * drag it keeps the touch, and at its ends the outer list takes over.
 */
public class RecyclerViewAtRecycleView extends RecyclerView {

    private float mLastY;

    public RecyclerViewAtRecycleView(Context context) {
        super(context);
    }

    public RecyclerViewAtRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Claims the gesture at first, so the parent cannot intercept before a direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up scrolls the content down (direction 1).
                int direction = ev.getY() < mLastY ? 1 : -1;
                // If this list cannot move further that way, the flag is cleared and the parent
                // may take over. A move with no change in y counts as direction -1.
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(direction));
                mLastY = ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
