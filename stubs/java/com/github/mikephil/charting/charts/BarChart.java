// Stand-in for MPAndroidChart 3.1 (not served): BarChart, draws each BarData entry as a bar (0.85 x units wide), optionally with a grey
// full-height shadow behind it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    private static final float BAR_WIDTH = 0.85f;

    private boolean mFitBars;
    private boolean mDrawBarShadow;
    private boolean mHighlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves half a bar of room at both ends, so the outer bars are shown whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Kept as a setting only: a bar here always has one value. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    @Override
    protected float getXSpace() {
        return mFitBars ? BAR_WIDTH / 2f : 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = BAR_WIDTH / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - half);
                float right = toPixelX(e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float top = toPixelY(Math.max(e.getY(), mYMin));
                float bottom = toPixelY(Math.max(Math.min(0f, e.getY()), mYMin));
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), mPaint);
                drawValue(canvas, set, e, (left + right) / 2f, Math.min(top, bottom));
            }
        }
    }
}
