/*
 * Formats durations given in seconds as clock strings or as minute counts.
 */
package com.dalteria.zhongqing.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DataConvertUtil {
    public static String getFormateTime(float time) {
        // Seconds become millis, and formatting in UTC adds no zone offset: 75.5 gives "01:15".
        // Only minutes and seconds are shown, so 3700 gives "01:40".
        float millis = 1000 * time;
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(millis);
    }

    public static String formateSecond2Minute(int p_second) {
        DecimalFormat df = new DecimalFormat("#.#");
        // Allows at most one optional decimal: 90 gives "1.5", 100 gives "1.7" and 120 gives "2".
        String st = df.format(p_second / (double) 60);
        return st;
    }
}
