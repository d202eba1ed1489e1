// Stand-in for MPAndroidChart 3.1 (not served): Chart, the base chart view: holds its data, axes, legend, description and marker,
// draws axes/grid/labels/legend in onDraw around the series its subclass draws (drawData), and on a tap selects the
// nearest value, tells the OnChartValueSelectedListener and draws the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private IMarker mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;
    private Entry mHighlightEntry;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;

    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(dp(10));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Kept as a setting only: this chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Kept as a setting only: this chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Extra room left and right of the outer x values, in x units. */
    protected float getXSpace() {
        return 0.5f;
    }

    /** Draws the series into mContent, using toPixelX/toPixelY. */
    protected abstract void drawData(Canvas canvas);

    protected float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private void computeRange() {
        float space = getXSpace();
        mXMin = mData.getXMin() - space;
        mXMax = mData.getXMax() + space;
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        // Only a custom minimum on the left axis is read here; the right axis never affects the
        // range, unlike the library, which ranges each axis.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        mYMax = mData.getYMax();
        mYMax = mYMax + (mYMax - mYMin) * 0.1f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeRange();
        float labelSpace = mTextPaint.getTextSize() + dp(6);
        boolean labelsAtTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float bottomSpace = (mXAxis.isEnabled() && !labelsAtTop ? labelSpace : 0)
                + (mLegend.isEnabled() ? labelSpace : 0) + dp(4);
        float topSpace = (mXAxis.isEnabled() && labelsAtTop ? labelSpace : 0) + labelSpace;
        mContent.set(getPaddingLeft() + dp(10), getPaddingTop() + topSpace,
                getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - bottomSpace);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawXAxis(canvas, labelsAtTop);
        // Only the left axis's grid lines are drawn, as five fixed lines at quarter heights;
        // neither y axis draws labels, unlike the library, which labels both by default.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStrokeWidth(1f);
            for (int i = 0; i <= 4; i++) {
                float y = mContent.bottom - mContent.height() * i / 4f;
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
        drawData(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        if (mDescription.isEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(4),
                    getHeight() - getPaddingBottom() - dp(4), mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (mMarker != null && mHighlightEntry != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, toPixelX(mHighlightEntry.getX()), toPixelY(mHighlightEntry.getY()));
        }
    }

    private void drawXAxis(Canvas canvas, boolean labelsAtTop) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float step = Math.max(mXAxis.getGranularity(), 1e-3f);
        // A label is drawn at every step: with x values 0 to 4 and the default half-unit space the
        // range is -0.5 to 4.5, so a step of 1 gives labels at 0, 1, 2, 3 and 4; the library
        // instead limits how many labels it draws.
        float first = (float) Math.ceil(mXMin / step) * step;
        float labelY = labelsAtTop ? mContent.top - dp(4) : mContent.bottom + mTextPaint.getTextSize() + dp(2);
        mPaint.setStrokeWidth(1f);
        for (float x = first; x <= mXMax; x += step) {
            float px = toPixelX(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            String label = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
            if (label != null) {
                canvas.drawText(label, px, labelY, mTextPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        float axisY = labelsAtTop ? mContent.top : mContent.bottom;
        canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
    }

    private void drawLegend(Canvas canvas) {
        float x = getPaddingLeft() + dp(4);
        float y = getHeight() - getPaddingBottom() - dp(4);
        float box = mTextPaint.getTextSize();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, mPaint);
            x += box + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the value text of a data set above the point (px, py) if the set draws values. */
    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float px, float py) {
        if (set.isDrawValuesEnabled()) {
            canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), px, py - dp(4), mTextPaint);
        }
    }

    /**
     * Touch only selects a value when the finger lifts; there is no drag, fling or zoom as in the
     * library.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || mContent.width() <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Only x distance counts, within half an x unit in pixels; tapping the value already selected
     * selects it again, whereas the library clears a repeated highlight and reports nothing
     * selected.
     */
    private void selectNearest(float touchX) {
        Entry nearest = null;
        int nearestSet = -1;
        float nearestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(toPixelX(e.getX()) - touchX);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        float maxDistance = mContent.width() / (mXMax - mXMin) / 2f;
        if (nearest != null && nearestDistance <= maxDistance) {
            mHighlightEntry = nearest;
            mHighlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(nearest, mHighlight);
            }
        } else {
            mHighlightEntry = null;
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }
}
