package com.dalteria.zhongqing.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {
    /**
     * The date as yyyy-MM-dd.
     */
    public static String getCalendarStr(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * Moves the calendar one day back and returns it.
     */
    public static Calendar getBeforeDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }

    /**
     * Moves the calendar one day forward and returns it.
     */
    public static Calendar getAfterDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }
}
