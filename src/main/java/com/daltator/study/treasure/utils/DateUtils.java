/*
 * Converts between epoch milliseconds, Date and Calendar objects, pattern-formatted text, and
 * clock-style duration strings. Every text read goes through parse(), which returns null for empty
 * or unreadable input. Each caller turns that null into its own fallback: the unchanged source, 0,
 * or "". Every call builds a fresh SimpleDateFormat in the default locale, so no formatter state
 * is shared between calls or threads. Most public names are aliases that forward to one
 * implementation.
 */
package com.daltator.study.treasure.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具. The server sends times as "yyyy-MM-dd HH:mm:ss" and days as "yyyy-MM-dd"; several
 * pattern names below are the same pattern under the names the screens use.
 */
public class DateUtils {

    /** 日期 */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_FORMAT = DATE_PATTERN;
    public static final String TARGET_FORMAT = DATE_PATTERN;
    /** 服务器时间 */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_PATTERN = DEFAULT_PATTERN;
    public static final String PATTERN_DATE_TIME = DEFAULT_PATTERN;
    public static final String SOURCE_PATTERN = DEFAULT_PATTERN;
    public static final String SOURCE_FORMAT = DEFAULT_PATTERN;
    /** 显示日期 */
    public static final String DISPLAY_PATTERN = "yyyy.MM.dd";
    /** 时分 */
    public static final String PATTERN_TIME = "HH:mm";
    /** 课程开始与结束时间, shown as "MM-dd HH:mm~HH:mm" */
    public static final String START_TIME_PATTERN = "MM-dd HH:mm";
    public static final String END_TIME_PATTERN = PATTERN_TIME;

    /**
     * The formatter uses the device's default time zone, so the same millis can print differently
     * on devices set to different zones.
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * Reads the text with one pattern and writes it with another. Empty text gives "", and text
     * the source pattern cannot read is returned unchanged.
     */
    public static String convertFormat(String source, String sourcePattern, String targetPattern) {
        // The empty check comes before parse so that null input gives "" rather than being
        // returned as null.
        if (StringUtil.isEmpty(source)) {
            return "";
        }
        Date date = parse(source, sourcePattern);
        // For example, ("2024-03-01 08:30:00", DEFAULT_PATTERN, DISPLAY_PATTERN) gives
        // "2024.03.01". A null date here can only mean unreadable text, since empty text already
        // returned.
        return date == null ? source : new SimpleDateFormat(targetPattern, Locale.getDefault()).format(date);
    }

    public static String convertPattern(String source, String sourcePattern, String targetPattern) {
        return convertFormat(source, sourcePattern, targetPattern);
    }

    public static String formatDate(String source, String sourcePattern, String targetPattern) {
        return convertFormat(source, sourcePattern, targetPattern);
    }

    /**
     * @return the date, or null when the text is empty or does not fit the pattern
     */
    public static Date parse(String source, String pattern) {
        if (StringUtil.isEmpty(source)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and parse(String) reads from the start
            // without requiring the whole text, so out-of-range fields roll over and trailing
            // characters are ignored rather than rejected.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(source);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String source, String pattern) {
        return parse(source, pattern);
    }

    public static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        // Calendar.getInstance uses the default time zone and locale, the same ones format() and
        // parse() use, so round trips stay consistent.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * @return the time in milliseconds, or 0 when the text cannot be read
     */
    public static long parseMillis(String source, String pattern) {
        Date date = parse(source, pattern);
        // 0 is also a real instant (the epoch), so a caller cannot tell unreadable text apart from
        // that instant.
        return date == null ? 0 : date.getTime();
    }

    public static long parseToMillis(String source, String pattern) {
        return parseMillis(source, pattern);
    }

    public static long toMillis(String source, String pattern) {
        return parseMillis(source, pattern);
    }

    /**
     * Moves the date by the given days (negative goes back) and writes it with the same pattern,
     * e.g. ("2024-03-01", DATE_PATTERN, -1) gives "2024-02-29". Unreadable text gives "".
     */
    public static String addDays(String source, String pattern, int days) {
        Calendar calendar = toCalendar(parse(source, pattern));
        if (calendar == null) {
            return "";
        }
        // Adding to DAY_OF_MONTH carries into month and year and keeps the time of day. The result
        // is written back with the same pattern it was read with.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTimeInMillis(), pattern);
    }

    public static String plusDays(String source, String pattern, int days) {
        return addDays(source, pattern, days);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on: 75 gives "01:15".
     */
    public static String formatSeconds(long seconds) {
        // Seconds are split by integer division, e.g. 3725 gives hours 1, minutes 2, secs 5,
        // printed as "01:02:05".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language is.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * A duration in milliseconds, written like formatSeconds.
     */
    public static String formatDuration(long millis) {
        // Integer division drops the sub-second part, so 1999 ms becomes 1 s, printed as "00:01".
        return formatSeconds(millis / 1000);
    }

    public static String padZero(int number) {
        return StringUtil.toTwoDigits(number);
    }

    /**
     * @return year, month (1-12) and day of the date, in that order
     */
    public static int[] toDateArray(Date date) {
        Calendar calendar = toCalendar(date);
        // The date must not be null: toCalendar returns null for it and the first get call throws.
        // Calendar.MONTH counts from 0, hence the +1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
