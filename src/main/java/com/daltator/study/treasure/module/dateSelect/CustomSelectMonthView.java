package com.daltator.study.treasure.module.dateSelect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Single-date month view. The selection is shown as a filled circle, and marked dates get no
 * decoration.
 */
public class CustomSelectMonthView extends MonthView {

  /**
   * 圆形选择指示半径
   */
  private int mRadius;

  public CustomSelectMonthView(Context context) {
    super(context);
  }

  /**
   * 绘制标记的日期
   *
   * @param canvas     canvas
   * @param calendar   日历calendar
   * @param x          日历Card x起点坐标
   * @param y          日历Card y起点坐标
   */
  @Override
  protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    //标记的日期不绘制
  }

  /**
   * 如果需要点击Scheme没有效果，则return true
   *
   * @param canvas      canvas
   * @param calendar    日历calendar
   * @param x           日历Card x起点坐标
   * @param y           日历Card y起点坐标
   * @param hasScheme   是否是标记的日期
   */
  @Override
  protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
      boolean hasScheme) {
    // The circle is centered in the cell, with the radius computed in onPreviewHook.
    final int cx = x + mItemWidth / 2;
    final int cy = y + mItemHeight / 2;
    //绘制圆形
    canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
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
      // Unlike the selected branch, today is highlighted only if it is in range and enabled.
      // Otherwise it falls back to the month paints.
      canvas.drawText(String.valueOf(calendar.getDay()), cx,
          baselineY,
          (calendar.isCurrentDay() && isInRange) && isEnable ? mCurDayTextPaint
              : calendar.isCurrentMonth() && isInRange && isEnable ?
                  mCurMonthTextPaint : mOtherMonthTextPaint);
    }
  }

  @Override
  protected void onPreviewHook() {
    //根据格子大小计算选中圆形半径
    mRadius = (int) (Math.min(mItemWidth, mItemHeight) / 5 * 2.2);
    mSchemePaint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

}
