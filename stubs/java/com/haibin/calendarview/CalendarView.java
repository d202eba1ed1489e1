// Stand-in for haibin CalendarView 3.7 (not served): CalendarView, a week bar over a pager of month grids drawn by the month view class the
// layout names (attribute month_view, read by name; DefaultMonthView otherwise). A RangeMonthView class puts it in range
// mode, any other MonthView in single mode. It reports the shown month, the picked day or the picked range.
// Optional attributes, read by name: max_select_range, min_select_range (days) and the colours selected_theme_color,
// scheme_theme_color, current_day_text_color, current_month_text_color, other_month_text_color, selected_text_color,
// scheme_text_color.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    /**
     * The weekday labels are fixed Chinese text starting on Sunday in this stub, unlike the
     * library, which takes the labels from its resources and starts the week as the week_start
     * attribute says.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    private final MonthViewPager mMonthPager;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        readAttributes(context, attrs);
        // Range mode follows the month view class in this stub, while the library takes the
        // selection mode from its select_mode attribute, apart from the month view class.
        mDelegate.rangeMode = RangeMonthView.class.isAssignableFrom(mDelegate.monthViewClass);
        if (!mDelegate.rangeMode) {
            mDelegate.selected = mDelegate.today;
        }
        mDelegate.scroller = new CalendarViewDelegate.MonthScroller() {
            @Override
            public void scrollToMonth(int year, int month, boolean smooth) {
                showMonth(year, month, smooth);
            }
        };

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String weekDay : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(weekDay);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(mDelegate.currentMonthTextColor);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        weekBar.setPadding(0, padding, 0, padding);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthPager = new MonthViewPager(context, mDelegate);
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mMonthPager.setCurrentItem(clampedPosition(mDelegate.today.getYear(), mDelegate.today.getMonth()), false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mMonthChangeListener != null) {
                    mMonthChangeListener.onMonthChange(mMonthPager.yearAt(position), mMonthPager.monthAt(position));
                }
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            switch (name) {
                case "month_view":
                    String className = textValue(context, attrs, i);
                    if (className != null && className.length() > 0) {
                        try {
                            mDelegate.monthViewClass = Class.forName(className);
                        } catch (ClassNotFoundException e) {
                            throw new IllegalArgumentException("month_view class not found: " + className, e);
                        }
                    }
                    break;
                case "max_select_range":
                    mDelegate.maxSelectRange = attrs.getAttributeIntValue(i, -1);
                    break;
                case "min_select_range":
                    mDelegate.minSelectRange = attrs.getAttributeIntValue(i, -1);
                    break;
                case "selected_theme_color":
                    mDelegate.selectedThemeColor = colorValue(context, attrs, i);
                    break;
                case "scheme_theme_color":
                    mDelegate.schemeThemeColor = colorValue(context, attrs, i);
                    break;
                case "current_day_text_color":
                    mDelegate.currentDayTextColor = colorValue(context, attrs, i);
                    break;
                case "current_month_text_color":
                    mDelegate.currentMonthTextColor = colorValue(context, attrs, i);
                    break;
                case "other_month_text_color":
                    mDelegate.otherMonthTextColor = colorValue(context, attrs, i);
                    break;
                case "selected_text_color":
                    mDelegate.selectedTextColor = colorValue(context, attrs, i);
                    break;
                case "scheme_text_color":
                    mDelegate.schemeTextColor = colorValue(context, attrs, i);
                    break;
                default:
                    break;
            }
        }
    }

    private static String textValue(Context context, AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? context.getString(resId) : attrs.getAttributeValue(index);
    }

    private static int colorValue(Context context, AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? ContextCompat.getColor(context, resId) : Color.parseColor(attrs.getAttributeValue(index));
    }

    private int clampedPosition(int year, int month) {
        int position = mMonthPager.positionOf(year, month);
        return Math.max(0, Math.min(position, mMonthPager.getMonthCount() - 1));
    }

    private void showMonth(int year, int month, boolean smooth) {
        mMonthPager.setCurrentItem(clampedPosition(year, month), smooth);
        mMonthPager.refreshPages();
    }

    public int getCurYear() {
        return mDelegate.today.getYear();
    }

    public int getCurMonth() {
        return mDelegate.today.getMonth();
    }

    public int getCurDay() {
        return mDelegate.today.getDay();
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthPager;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mDelegate.rangeSelectListener = listener;
    }

    /** Limits the selectable days (and the months shown) to the given first and last day. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        int year = mMonthPager.yearAt(mMonthPager.getCurrentItem());
        int month = mMonthPager.monthAt(mMonthPager.getCurrentItem());
        mDelegate.minDate = CalendarUtil.of(minYear, minMonth, minDay);
        mDelegate.maxDate = CalendarUtil.of(maxYear, maxMonth, maxDay);
        mMonthPager.notifyRangeChanged();
        mMonthPager.setCurrentItem(clampedPosition(year, month), false);
    }

    /** Selects the range from the start day to the end day and reports both, as picks would. */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay,
                                       int endYear, int endMonth, int endDay) {
        Calendar start = CalendarUtil.of(startYear, startMonth, startDay);
        Calendar end = CalendarUtil.of(endYear, endMonth, endDay);
        // Only the mode and the order of the two days are checked in this stub. The library also
        // rejects days outside minDate and maxDate, and reports a range longer or shorter than the
        // select limits through onSelectOutOfRange.
        if (!mDelegate.rangeMode || end.toKey() < start.toKey()) {
            return;
        }
        mDelegate.rangeStart = start;
        mDelegate.rangeEnd = null;
        if (mDelegate.rangeSelectListener != null) {
            mDelegate.rangeSelectListener.onCalendarRangeSelect(start, false);
        }
        mDelegate.rangeEnd = end;
        if (mDelegate.rangeSelectListener != null) {
            mDelegate.rangeSelectListener.onCalendarRangeSelect(end, true);
        }
        mMonthPager.refreshPages();
    }

    /** Every day of the picked range, first to last; empty while the range has no end yet. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> range = new ArrayList<>();
        if (mDelegate.rangeStart == null || mDelegate.rangeEnd == null) {
            return range;
        }
        java.util.Calendar date = new java.util.GregorianCalendar(mDelegate.rangeStart.getYear(),
                mDelegate.rangeStart.getMonth() - 1, mDelegate.rangeStart.getDay());
        int days = CalendarUtil.differ(mDelegate.rangeStart, mDelegate.rangeEnd);
        for (int i = 0; i <= days; i++) {
            range.add(CalendarUtil.of(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                    date.get(java.util.Calendar.DAY_OF_MONTH)));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return range;
    }

    /** The picked day in single mode, null when none is picked. */
    public Calendar getSelectedCalendar() {
        return mDelegate.selected;
    }

    public void clearSingleSelect() {
        mDelegate.selected = null;
        mMonthPager.refreshPages();
    }

    /** Shows these days as selected, beside the picked day. */
    public void putMultiSelect(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            mDelegate.multiSelected.add(CalendarUtil.of(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        }
        mMonthPager.refreshPages();
    }

    /** Shows the month of the day; in single mode a day in range also becomes the picked day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = CalendarUtil.of(year, month, day);
        if (!mDelegate.rangeMode && mDelegate.isInRange(calendar)) {
            mDelegate.selected = calendar;
            if (mDelegate.selectListener != null) {
                mDelegate.selectListener.onCalendarSelect(calendar, false);
            }
        }
        showMonth(year, month, false);
    }

    public void scrollToCurrent() {
        showMonth(mDelegate.today.getYear(), mDelegate.today.getMonth(), false);
    }

    /** Shows the month of the picked day (single mode) or of the range start (range mode). */
    public void scrollToSelectCalendar() {
        Calendar calendar = mDelegate.rangeMode ? mDelegate.rangeStart : mDelegate.selected;
        if (calendar != null) {
            showMonth(calendar.getYear(), calendar.getMonth(), false);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1, smoothScroll);
    }

    public void scrollToPre(boolean smoothScroll) {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1, smoothScroll);
    }

    /** Draws (and lets the user pick) only the days of the month shown. */
    public void setOnlyCurrentMode() {
        mDelegate.onlyCurrentMonth = true;
        mMonthPager.refreshPages();
    }

    /** Marks a day with the calendar's scheme text. */
    public void addSchemeDate(Calendar calendar) {
        mDelegate.schemes.put(CalendarUtil.of(calendar.getYear(), calendar.getMonth(), calendar.getDay()),
                calendar.getScheme());
        mMonthPager.refreshPages();
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }
}
