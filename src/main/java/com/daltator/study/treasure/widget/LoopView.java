/*
 * Draws a vertical list of text rows centred on a scroll offset and turns touch drags into changes
 * of that offset. mOffset is the single source of position: onDraw works out which rows to paint
 * from it, onTouchEvent moves it directly while dragging, and on release a Scroller animates it to
 * a whole row. onScrollFinished then snaps it, clamps it and updates mSelectedItem. Row height is
 * the content height divided by five, so the offset is rebuilt from the selection whenever the
 * size or the data changes.
 */
package com.daltator.study.treasure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows the items in rows with the selected one in the middle. Dragging or flinging
 * moves the wheel, which then settles on a row; every settled change of selection, including
 * setInitPosition, is reported to the LoopScrollListener.
 */
public class LoopView extends View {

    /** 可见行数 (odd, so one row is in the middle) */
    private static final int VISIBLE_ITEMS = 5;

    private final List<CharSequence> mItems = new ArrayList<>();
    /**
     * The centre row is drawn larger and darker than the outer rows, and both paints centre text
     * horizontally on the x passed to drawText.
     */
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;

    private LoopScrollListener mListener;
    private int mSelectedItem;
    /** Scroll offset in pixels; row i is centred when mOffset == i * itemHeight. */
    private float mOffset;
    private float mLastY;
    private VelocityTracker mVelocityTracker;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(0xFF333333);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize * 0.9f);
        mOuterPaint.setColor(0xFFAFAFAF);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mScroller = new Scroller(context);
    }

    public void setLoopListener(LoopScrollListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the items (the list is copied); the selection is kept when it still exists,
     * otherwise it moves to the last item.
     */
    public void setData(List<? extends CharSequence> list) {
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        // Stops any settle animation first, so computeScroll cannot later overwrite the offset set
        // below.
        mScroller.forceFinished(true);
        int previous = mSelectedItem;
        // Clamps into 0..size-1. With an empty list size-1 is -1, so the selection becomes 0.
        mSelectedItem = Math.max(0, Math.min(mSelectedItem, mItems.size() - 1));
        mOffset = mSelectedItem * getItemHeight();
        invalidate();
        // Reports the selection only when it changed; setInitPosition, by contrast, always
        // reports.
        if (mSelectedItem != previous) {
            notifySelected();
        }
    }

    public int getSize() {
        return mItems.size();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Selects the item at the position (clamped to the items) and reports it.
     */
    public void setInitPosition(int position) {
        mScroller.forceFinished(true);
        mSelectedItem = Math.max(0, Math.min(position, mItems.size() - 1));
        mOffset = mSelectedItem * getItemHeight();
        invalidate();
        notifySelected();
    }

    private void notifySelected() {
        if (mListener != null) {
            mListener.onItemSelect(this, mSelectedItem);
        }
    }

    private float getItemHeight() {
        // Rows share the padded content height equally; e.g. 500px of content gives 100px rows.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the height is 0, so a fallback of twice the text line height keeps the row
        // height above zero for the divisions in onDraw and onScrollFinished.
        if (height <= 0) {
            Paint.FontMetrics metrics = mCenterPaint.getFontMetrics();
            return (metrics.bottom - metrics.top) * 2;
        }
        return height / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mCenterPaint.getFontMetrics();
        // Asks for room for five rows at the fallback row height, so when the parent allows it the
        // laid-out row height is about that fallback.
        int desiredHeight = (int) ((metrics.bottom - metrics.top) * 2 * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The row height changed with the size, so the offset is recomputed to keep the selected
        // row centred.
        mOffset = mSelectedItem * getItemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mLinePaint);
        if (mItems.isEmpty()) {
            return;
        }
        // Finds the first row to paint: the row at the offset, less the two rows above the centre,
        // less one more for a partly visible row. E.g. offset 250 with 100px rows gives 2-2-1 =
        // -1, and the loop paints rows -1 to 6, skipping any outside the list.
        int first = (int) Math.floor(mOffset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (i < 0 || i >= mItems.size()) {
                continue;
            }
            // Places row i that many row heights below the top of the list, shifted up by the
            // offset; at offset i*itemHeight it lands exactly on centerY.
            float y = centerY + i * itemHeight - mOffset;
            // Only the row within half a row of the centre gets the centre paint, so the style
            // switches as a row crosses a divider line.
            boolean centered = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = centered ? mCenterPaint : mOuterPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean puts the text's
            // vertical middle on y.
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            CharSequence text = mItems.get(i);
            canvas.drawText(text, 0, text.length(), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches fall through to View and no drag is tracked.
        if (mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float itemHeight = getItemHeight();
        float maxOffset = (mItems.size() - 1) * itemHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps the parent from intercepting the drag that follows.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up by d pixels raises the offset by d and shows later rows;
                // the result is held between 0 and the last row's offset.
                mOffset = Math.max(0, Math.min(maxOffset, mOffset + mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // Negated so that an upward fling, whose y velocity is negative, moves toward
                // later rows as a drag does.
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // The row where a fling would stop, then a scroll that settles on it.
                mScroller.fling(0, (int) mOffset, 0, velocity, 0, 0, 0, (int) maxOffset);
                // Rounds the fling's end point to a whole row; e.g. an end of 340 with 100px rows
                // gives 300.
                int targetY = (int) (Math.round(mScroller.getFinalY() / itemHeight) * itemHeight);
                // The fling only supplies its end point and is stopped before the settle scroll
                // starts.
                mScroller.forceFinished(true);
                int dy = targetY - (int) mOffset;
                // The settle takes 150 ms plus 1 ms per pixel, at most 600 ms; e.g. dy 200 takes
                // 350 ms. A dy of 0 still runs, so every release reaches onScrollFinished.
                mScroller.startScroll(0, (int) mOffset, 0, dy, Math.min(600, 150 + Math.abs(dy)));
                // A cancelled gesture still settles but does not count as a click.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        // Called while the view draws. Each frame copies the scroller's position into the offset
        // and asks for another frame until the scroll ends.
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished()) {
                onScrollFinished();
            }
        }
    }

    private void onScrollFinished() {
        float itemHeight = getItemHeight();
        // Snaps to the nearest row inside the list and reports the selection only if it differs
        // from the one before.
        int position = Math.max(0, Math.min(mItems.size() - 1, Math.round(mOffset / itemHeight)));
        mOffset = position * itemHeight;
        invalidate();
        if (position != mSelectedItem) {
            mSelectedItem = position;
            notifySelected();
        }
    }

    public interface LoopScrollListener {
        void onItemSelect(LoopView loopView, int position);
    }
}
