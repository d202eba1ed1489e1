// Stand-in for haibin CalendarView 3.7 (not served): BaseView, the month page base: the day cells of one month, the paints and cell sizes the
// app's month views draw with, and the range/intercept checks; a tap on a cell is handed to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public abstract class BaseView extends View {

    static final int ROWS = 6;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarViewDelegate mDelegate;
    List<Calendar> mItems;
    int mYear;
    int mMonth;
    private float mDownX;
    private float mDownY;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarViewDelegate delegate, int year, int month) {
        mDelegate = delegate;
        mYear = year;
        mMonth = month;
        mCurMonthTextPaint.setColor(delegate.currentMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.otherMonthTextColor);
        mSchemeTextPaint.setColor(delegate.schemeTextColor);
        mSelectTextPaint.setColor(delegate.selectedTextColor);
        mCurDayTextPaint.setColor(delegate.currentDayTextColor);
        mSelectedPaint.setColor(delegate.selectedThemeColor);
        mSchemePaint.setColor(delegate.schemeThemeColor);
        mItems = CalendarUtil.initDaysForMonth(year, month, delegate.today, CalendarViewDelegate.WEEK_START, ROWS);
        invalidate();
    }

    /** Called once the cell sizes are known, before each drawing of the month. */
    protected void onPreviewHook() {
    }

    /** Called before each cell is drawn, with its top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /** Whether a day is in the range set with CalendarView.setRange. */
    protected final boolean isInRange(Calendar calendar) {
        return mDelegate == null || mDelegate.isInRange(calendar);
    }

    /** Whether a day is blocked from selection; no day is. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        // Always false in this stub, unlike the library, which asks the intercept listener set on
        // the CalendarView.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) {
            return;
        }
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = getHeight() / ROWS;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            calendar.setScheme(mDelegate.schemes.get(calendar));
            if (mDelegate.onlyCurrentMonth && !calendar.isCurrentMonth()) {
                continue;
            }
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            drawCell(canvas, calendar, i, x, y);
        }
    }

    abstract void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    onCellTap(mDownX, mDownY);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onCellTap(float x, float y) {
        if (mItems == null || mItemWidth <= 0 || mItemHeight <= 0) {
            return;
        }
        int column = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) (y / mItemHeight);
        if (column < 0 || column > 6 || row < 0 || row >= ROWS) {
            return;
        }
        Calendar calendar = mItems.get(row * 7 + column);
        if (mDelegate.onlyCurrentMonth && !calendar.isCurrentMonth()) {
            return;
        }
        if (onCalendarIntercept(calendar)) {
            return;
        }
        // Nothing checks the range before this, so a day outside setRange is still handed on; the
        // library reports such a day as out of range and does not select it. An intercepted day
        // also returns silently here, with no intercept-click callback as in the library.
        mDelegate.onDayClick(calendar);
        if (getParent() instanceof MonthViewPager) {
            ((MonthViewPager) getParent()).refreshPages();
        }
    }
}
