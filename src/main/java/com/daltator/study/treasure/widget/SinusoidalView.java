/*
 * Draws a dashed sine curve across the full width and height of the view, rebuilding the path from
 * scratch on every draw. setPhaseAngle shifts the curve and triggers a redraw; the wavelength and
 * the stroke are fixed in the constructor.
 */
package com.daltator.study.treasure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 正弦曲线: the path joining the study periods. One wavelength is 300dp, so a 300dp wide view
 * shows a full wave and a 150dp one half a wave; the phase angle (degrees) picks where on the wave
 * the left edge starts.
 */
public class SinusoidalView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mWaveLength;
    private int mPhaseAngle;

    public SinusoidalView(Context context) {
        this(context, null);
    }

    public SinusoidalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinusoidalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mWaveLength = 300 * dp;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * dp);
        mPaint.setColor(0xCCFFFFFF);
        // Draws dashes of 8dp separated by gaps of 6dp.
        mPaint.setPathEffect(new DashPathEffect(new float[]{8 * dp, 6 * dp}, 0));
    }

    public void setPhaseAngle(int phaseAngle) {
        mPhaseAngle = phaseAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Takes half the height less half the stroke width, so the crests stay inside the view;
        // e.g. a height of 100 with a 9px stroke gives 45.5.
        float amplitude = (getHeight() - mPaint.getStrokeWidth()) / 2f;
        float centerY = getHeight() / 2f;
        double phase = Math.toRadians(mPhaseAngle);
        mPath.reset();
        // Adds one point per pixel column, from the left edge to the right edge inclusive.
        for (int x = 0; x <= getWidth(); x++) {
            // Subtracts because screen y grows downward, so a positive sine raises the curve; a
            // phase of 90 starts the left edge on the top crest.
            float y = (float) (centerY - amplitude * Math.sin(2 * Math.PI * x / mWaveLength + phase));
            if (x == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }
}
