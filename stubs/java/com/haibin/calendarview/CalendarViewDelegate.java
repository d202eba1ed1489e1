// Stand-in for haibin CalendarView 3.7 (not served): the state a CalendarView shares with its month pages: mode, range, selection, schemes,
// colours and listeners; it also carries out a click on a day.
package com.haibin.calendarview;

import android.graphics.Color;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class CalendarViewDelegate {

    /**
     * The week always starts on Sunday in this stub, while the library lets the layout choose the
     * first day through week_start.
     */
    static final int WEEK_START = 1; // Sunday

    Class<?> monthViewClass = DefaultMonthView.class;
    boolean rangeMode;
    boolean onlyCurrentMonth;
    int minSelectRange = -1;
    int maxSelectRange = -1;

    int selectedThemeColor = Color.rgb(0x46, 0x9A, 0xF0);
    int schemeThemeColor = Color.rgb(0xFF, 0xA5, 0x00);
    int currentDayTextColor = Color.RED;
    int currentMonthTextColor = Color.rgb(0x33, 0x33, 0x33);
    int otherMonthTextColor = Color.rgb(0xCC, 0xCC, 0xCC);
    int selectedTextColor = Color.WHITE;
    int schemeTextColor = Color.rgb(0x33, 0x33, 0x33);

    Calendar minDate = CalendarUtil.of(1971, 1, 1);
    Calendar maxDate = CalendarUtil.of(2055, 12, 31);
    final Calendar today = CalendarUtil.today();

    Calendar selected;
    Calendar rangeStart;
    Calendar rangeEnd;
    final Set<Calendar> multiSelected = new LinkedHashSet<>();
    final Map<Calendar, String> schemes = new HashMap<>();

    CalendarView.OnCalendarSelectListener selectListener;
    CalendarView.OnCalendarRangeSelectListener rangeSelectListener;

    /** The month page to show a day on is chosen by the view. */
    interface MonthScroller {
        void scrollToMonth(int year, int month, boolean smooth);
    }

    MonthScroller scroller;

    boolean isInRange(Calendar calendar) {
        int key = calendar.toKey();
        return key >= minDate.toKey() && key <= maxDate.toKey();
    }

    boolean isSelected(Calendar calendar) {
        if (rangeMode) {
            if (rangeStart == null) {
                return false;
            }
            if (rangeEnd == null) {
                return calendar.toKey() == rangeStart.toKey();
            }
            return calendar.toKey() >= rangeStart.toKey() && calendar.toKey() <= rangeEnd.toKey();
        }
        return calendar.equals(selected) || multiSelected.contains(calendar);
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (rangeMode) {
                if (rangeSelectListener != null) {
                    rangeSelectListener.onCalendarSelectOutOfRange(calendar);
                }
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (rangeMode) {
            onRangeDayClick(calendar);
        } else {
            selected = calendar;
            if (!calendar.isCurrentMonth() && scroller != null) {
                scroller.scrollToMonth(calendar.getYear(), calendar.getMonth(), true);
            }
            if (selectListener != null) {
                selectListener.onCalendarSelect(calendar, true);
            }
        }
    }

    private void onRangeDayClick(Calendar calendar) {
        if (rangeStart == null || rangeEnd != null || calendar.toKey() < rangeStart.toKey()) {
            rangeStart = calendar;
            rangeEnd = null;
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarRangeSelect(calendar, false);
            }
            return;
        }
        int days = CalendarUtil.differ(rangeStart, calendar) + 1;
        if (maxSelectRange != -1 && days > maxSelectRange) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onSelectOutOfRange(calendar, false);
            }
            return;
        }
        if (minSelectRange != -1 && days < minSelectRange) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onSelectOutOfRange(calendar, true);
            }
            return;
        }
        rangeEnd = calendar;
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(calendar, true);
        }
    }
}
