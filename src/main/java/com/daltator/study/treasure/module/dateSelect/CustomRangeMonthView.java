package com.daltator.study.treasure.module.dateSelect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * Range-selection month view. Selected days are joined by rectangles into one band, and the ends
 * are capped with circles.
 */
public class CustomRangeMonthView extends RangeMonthView {

  /**
   * 圆形选择指示半径
   */
  private int mRadius;

  public CustomRangeMonthView(Context context) {
    super(context);
  }

  /**
   * 绘制自定义的圆形背景
   *
   * @param canvas     canvas
   * @param calendar   日历calendar
   * @param x          日历Card x起点坐标
   * @param y          日历Card y起点坐标
   * @param hasScheme hasScheme 是否标记的日期
   */
  @Override
  protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y,
      boolean hasScheme) {
    // Marked dates are drawn as an outline ring, because onPreviewHook sets the paint to STROKE.
    canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
  }

  /**
   * 如果需要点击Scheme没有效果，则return true
   *
   * @param canvas      canvas
   * @param calendar    日历calendar
   * @param x           日历Card x起点坐标
   * @param y           日历Card y起点坐标
   * @param hasScheme   是否是标记的日期
   * @param isSelected  为true时向左侧绘制选中背景
   * @param isSelectEnd 为true时向右侧绘制选中背景
   */
  @Override
  protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
      boolean isSelected, boolean isSelectEnd) {
    final int cx = x + mItemWidth / 2;
    final int cy = y + mItemHeight / 2;
    final int top = cy - mRadius;
    final int bottom = cy + mRadius;
    // In the middle of a range the cell is filled edge to edge. At the start, only the right half
    // is filled, plus a circle.
    if (isSelected) {
      if (isSelectEnd) {
        //左右两侧都绘制，整块矩形背景
        canvas.drawRect(x, top, x + mItemWidth, bottom, mSelectedPaint);
      } else {
        //左半边绘制矩形，再绘制圆形
        canvas.drawRect(x, top, cx, bottom, mSelectedPaint);
        //绘制圆形
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
      }
    } else {
      // The end of a range gets its left half filled, plus a circle. A lone single selection gets
      // only the circle.
      if (isSelectEnd) {
        //右半边绘制矩形背景
        canvas.drawRect(cx, top, x + mItemWidth, bottom, mSelectedPaint);
      }
      //绘制圆形
      canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
    }
    // Returning false keeps scheme drawing enabled on selected days.
    return false;
  }

  /**
   * 绘制文本
   *
   * @param canvas      canvas
   * @param calendar    日历Calendar
   * @param x           日历Card x起点坐标
   * @param y           日历Card y起点坐标
   * @param hasScheme   是否标记的日期
   * @param isSelected  是否选中
   */
  @Override
  protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
      boolean hasScheme, boolean isSelected) {
    float baselineY = mTextBaseLine + y;
    int cx = x + mItemWidth / 2;
    boolean isInRange = isInRange(calendar);
    // A day the intercept hook rejects is treated as disabled and drawn with the other-month
    // paint.
    boolean isEnable = !onCalendarIntercept(calendar);
    if (isSelected) {
      canvas.drawText(String.valueOf(calendar.getDay()),
          cx,
          baselineY,
          calendar.isCurrentDay() ? mCurDayTextPaint :
              mSelectTextPaint);
    } else if (hasScheme) {
      canvas.drawText(String.valueOf(calendar.getDay()),
          cx,
          baselineY,
          calendar.isCurrentDay() ? mCurDayTextPaint :
              calendar.isCurrentMonth() && isInRange && isEnable ?
                  mSchemeTextPaint : mOtherMonthTextPaint);

    } else {
      canvas.drawText(String.valueOf(calendar.getDay()), cx,
          baselineY,
          calendar.isCurrentDay() ? mCurDayTextPaint :
              calendar.isCurrentMonth() && isInRange && isEnable ?
                  mCurMonthTextPaint : mOtherMonthTextPaint);
    }
  }

  /**
   * Runs once the cell size is known, so the radius follows the layout.
   */
  @Override
  protected void onPreviewHook() {
    //根据格子大小计算选中圆形半径
    mRadius = (int) (Math.min(mItemWidth, mItemHeight) / 5 * 2.2);
    mSchemePaint.setStyle(Paint.Style.STROKE);
  }
}
