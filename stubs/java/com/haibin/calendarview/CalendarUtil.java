// Stand-in for haibin CalendarView 3.7 (not served): CalendarUtil, builds the days shown for a month: whole weeks from the week start before
// the 1st, flagged for the month, today and the weekend.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public final class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * The weeks a month spans, for a timetable grid.
     *
     * @param weekStart 1 = weeks start on Sunday, 2 = Monday, 7 = Saturday
     */
    public static List<Calendar> initTimeTableForMonth(int year, int month, Calendar currentDate, int weekStart) {
        int offset = offsetOfFirstDay(year, month, weekStart);
        int rows = (offset + daysInMonth(year, month) + 6) / 7;
        return initDaysForMonth(year, month, currentDate, weekStart, rows);
    }

    static List<Calendar> initDaysForMonth(int year, int month, Calendar currentDate, int weekStart, int rows) {
        List<Calendar> days = new ArrayList<>();
        GregorianCalendar date = new GregorianCalendar(year, month - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, -offsetOfFirstDay(year, month, weekStart));
        for (int i = 0; i < rows * 7; i++) {
            Calendar day = new Calendar();
            day.setYear(date.get(java.util.Calendar.YEAR));
            day.setMonth(date.get(java.util.Calendar.MONTH) + 1);
            day.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(currentDate != null && day.toKey() == currentDate.toKey());
            int weekDay = date.get(java.util.Calendar.DAY_OF_WEEK);
            day.setWeekend(weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY);
            days.add(day);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    static int offsetOfFirstDay(int year, int month, int weekStart) {
        int weekDay = new GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK);
        return (weekDay - weekStart + 7) % 7;
    }

    static int daysInMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    static Calendar of(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** Days from a to b (0 for the same day, negative when b is before a). */
    static int differ(Calendar a, Calendar b) {
        long from = new GregorianCalendar(a.getYear(), a.getMonth() - 1, a.getDay(), 12, 0).getTimeInMillis();
        long to = new GregorianCalendar(b.getYear(), b.getMonth() - 1, b.getDay(), 12, 0).getTimeInMillis();
        return (int) Math.round((to - from) / 86400000d);
    }
}
