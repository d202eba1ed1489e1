// Stand-in for haibin CalendarView 3.7 (not served): RangeMonthView, a month page for range selection: like MonthView, but onDrawSelected is
// told whether the day before and the day after are selected too, so the range can be drawn as one band.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
        super(context);
    }

    /**
     * Draws the selection of a day.
     *
     * @param isSelectedPre  the day before is selected too
     * @param isSelectedNext the day after is selected too
     * @return true to draw the day's scheme over the selection as well
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int index, int x, int y) {
        boolean isSelected = mDelegate.isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        boolean pre = false;
        boolean next = false;
        if (isSelected) {
            pre = index > 0 && mDelegate.isSelected(mItems.get(index - 1));
            next = index < mItems.size() - 1 && mDelegate.isSelected(mItems.get(index + 1));
        }
        if (hasScheme) {
            boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true, pre, next);
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y, isSelected);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false, pre, next);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
