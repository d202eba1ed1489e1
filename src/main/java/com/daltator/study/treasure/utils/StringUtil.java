/*
 * Small string helpers: a null-safe emptiness test used throughout these utilities, two-digit
 * number padding under several names, and a log formatter. The formatter first replaces literal
 * backslash-u escapes with their characters and then, on request, reprints JSON with indentation.
 */
package com.daltator.study.treasure.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Matches a backslash, then "u", then exactly four hex digits. The backslash is doubled once
     * for the regex and again for the Java string.
     */
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Two-digit form of a date or time number: 3 gives "03", 12 gives "12".
     */
    public static String toTwoDigits(int number) {
        // Locale.US keeps ASCII digits. Larger values print in full, e.g. 123 gives "123", and -5
        // gives "-5" since the sign fills the width.
        return String.format(Locale.US, "%02d", number);
    }

    public static String formatDateNumber(int number) {
        return toTwoDigits(number);
    }

    public static String formatTwoDigits(int number) {
        return toTwoDigits(number);
    }

    public static String padZero(int number) {
        return toTwoDigits(number);
    }

    /**
     * Makes a log line readable: "\\uXXXX" escapes become the characters they stand for, and with
     * pretty set a JSON object or array is printed indented.
     */
    public static String formatMessage(String message, boolean pretty) {
        if (isEmpty(message)) {
            return message;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(message);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            // Each escape becomes one UTF-16 unit; a character outside the BMP written as two
            // escapes is rebuilt from its two units.
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement is needed because a decoded '$' or '\' would otherwise be read as a
            // group reference or escape by appendReplacement.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(buffer);
        String result = buffer.toString();
        if (pretty) {
            // Only text starting with '{' or '[' is reparsed, and toString(2) indents by two
            // spaces. Malformed JSON or other text comes back unescaped but otherwise unchanged.
            String trimmed = result.trim();
            try {
                if (trimmed.startsWith("{")) {
                    return new JSONObject(trimmed).toString(2);
                } else if (trimmed.startsWith("[")) {
                    return new JSONArray(trimmed).toString(2);
                }
            } catch (JSONException e) {
                return result;
            }
        }
        return result;
    }
}
