/*
 * Converts between epoch milliseconds and date strings with SimpleDateFormat in the Chinese
 * locale, building a new formatter for each call. The boolean overloads use yyyy-MM-dd when the
 * day is shown and yyyy-MM when it is not.
 */
package com.by.yuquan.app.base.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择器用的时间戳与字符串互转：带日为 yyyy-MM-dd，不带日为 yyyy-MM
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YM = "yyyy-MM";

    public static String long2Str(long timestamp, boolean isShowDay) {
        return long2Str(timestamp, isShowDay ? DATE_FORMAT_PATTERN_YMD : DATE_FORMAT_PATTERN_YM);
    }

    public static String long2Str(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }

    /** 解析失败返回 0；只取模式需要的部分，如 "2009-05-01" 按不带日解析为 2009 年 5 月 */
    public static long str2Long(String dateStr, boolean isShowDay) {
        try {
            return new SimpleDateFormat(isShowDay ? DATE_FORMAT_PATTERN_YMD : DATE_FORMAT_PATTERN_YM, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 按网页传来的格式输出，网页习惯的 YYYY / DD 按年、日处理 */
    public static String long2Str_format(long timestamp, String format) {
        // Only the letters Y and D are lowered, e.g. "YYYY-MM-DD" becomes "yyyy-MM-dd"; all other
        // letters reach SimpleDateFormat as given.
        return long2Str(timestamp, format.replace('Y', 'y').replace('D', 'd'));
    }
}
