/*
 * Supplies a fixed look to the toast library through the IToastStyle getters, which the library
 * reads when it shows a toast. Sizes are converted from dp and sp on every call using the stored
 * context's display metrics, so they follow the screen density. End and bottom padding reuse the
 * start and top values, so changing those two values keeps the box symmetric.
 */
package com.daltator.study.treasure.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

/**
 * 吐司样式: white text on a dark rounded box in the middle of the screen; sizes in dp and sp of the
 * given context.
 */
public class MangoToastStyle implements IToastStyle {

    private final Context context;

    public MangoToastStyle(Context context) {
        this.context = context;
    }

    private int dp2px(float dp) {
        // The cast truncates, e.g. 8 dp at density 2.75 is 22.0 px, giving 22; 24 dp at 1.5 gives
        // 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getZ() {
        return 30;
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public int getBackgroundColor() {
        // ARGB value: alpha 0xCC over black, a mostly opaque dark box.
        return 0xCC000000;
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public float getTextSize() {
        // The value is returned in pixels, not sp, and is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public int getPaddingStart() {
        return dp2px(24);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(16);
    }

    @Override
    public int getPaddingEnd() {
        return getPaddingStart();
    }

    @Override
    public int getPaddingBottom() {
        return getPaddingTop();
    }
}
