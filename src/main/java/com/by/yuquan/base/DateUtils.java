/*
 * Formats dates with SimpleDateFormat in the default locale and time zone. A new formatter is made
 * for each call, so the non-thread-safe class is never shared.
 */
package com.by.yuquan.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    public static final String DATE_TO_STRING_DETAIAL_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TO_STRING_SHORT_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TO_STRING_SHORT_PATTERN_3 = "yyyy-MM";
    public static final String DATE_TO_STRING_HM_PATTERN = "HH:mm";

    public static String DateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 接口返回的时间戳（秒）按格式输出
     */
    public static String longToString(long seconds, String pattern) {
        // The input is in seconds and is scaled to milliseconds, so 1 becomes 1000.
        return DateToString(new Date(seconds * 1000), pattern);
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return DateToString(new Date(), DATE_TO_STRING_SHORT_PATTERN);
    }
}
