package com.by.yuquan.app.base.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateFormatUtilsTest {

    private static long time(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void dayAndMonthFormsConvertBothWays() {
        long t = time(2020, 3, 7, 15, 30);
        assertEquals("2020-03-07", DateFormatUtils.long2Str(t, true));
        assertEquals("2020-03", DateFormatUtils.long2Str(t, false));
        assertEquals("15:30", DateFormatUtils.long2Str(t, "HH:mm"));

        assertEquals(time(2009, 5, 1, 0, 0), DateFormatUtils.str2Long("2009-05-01", true));
        // the pickers' lower bound "2009-05-01" read without the day is the start of May 2009
        assertEquals(time(2009, 5, 1, 0, 0), DateFormatUtils.str2Long("2009-05-01", false));
        assertEquals(time(2020, 3, 1, 0, 0), DateFormatUtils.str2Long("2020-03-27", false));
        assertEquals(0, DateFormatUtils.str2Long("not a date", true));
    }

    @Test
    public void webFormatsWithCapitalYearAndDayMeanYearAndDay() {
        long t = time(2020, 12, 30, 9, 5);
        assertEquals("2020-12-30 09:05", DateFormatUtils.long2Str_format(t, "YYYY-MM-DD HH:mm"));
        assertEquals("2020/12/30", DateFormatUtils.long2Str_format(t, "yyyy/MM/dd"));
    }
}
