/*
 * Draws each month cell for the calendar: a scaled sign-in bitmap for days with a scheme, and the
 * day number in a paint chosen by the day's state, while selection gets no drawing of its own.
 */
package com.daltator.study.treasure.module.signIn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.utils.ToolUtils;

public class SignInMonthView extends MonthView {

    private int mRadius;
    private Bitmap mSignBitmap;
    private Paint mBitmapPaint;

    private int mCellSize;

    public SignInMonthView(Context context) {
        super(context);
        //软件绘制，使BlurMaskFilter生效
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar Calendar, int x, int y) {
        int cx=x+mItemWidth/2;
        int cy=mItemHeight/2;
        // The bitmap is centred horizontally in the cell and placed a tenth of mCellSize below the
        // cell top; with x 0, mItemWidth 100 and mCellSize 50, cx is 50 and the left edge is 25.
        canvas.drawBitmap(mSignBitmap,cx-mCellSize/2,y+mCellSize/10,mBitmapPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baseLine = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Paint priority: today first, then scheme days, then current-month days, then days of
        // other months.
        canvas.drawText(String.valueOf(calendar.getDay()),
                cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.hasScheme() ? mSchemeTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before the scaling: a smaller side of 103 gives 20, and 20
        // times 2.3 truncates to 46.
        mRadius = (int) (Math.min(mItemWidth, mItemHeight) / 5 * 2.3);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemeTextPaint.setTextSize(getResources().getDimension(R.dimen.sp_28));
        // The decoded bitmap is then scaled to fit a square of dp_50, and that same mCellSize
        // drives its placement in onDrawScheme.
        mSignBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.ic_sign_in_today_bg);
        mCellSize = (int) getResources().getDimension(R.dimen.dp_50);
        mSignBitmap = ToolUtils.scaleBitmapToFit(mSignBitmap,mCellSize,mCellSize,false);
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar Calendar, int x, int y, boolean hasScheme) {
        // The method draws nothing for the selected day and reports true to the library.
        return true;
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

}
