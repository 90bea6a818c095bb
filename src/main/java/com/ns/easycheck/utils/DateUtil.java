package com.ns.easycheck.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTodayString() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * The same day one month ago as "yyyy-MM-dd".
     */
    public static String getLastMonthString() {
        return format("yyyy-MM-dd", getLastMonth().getTime());
    }

    /**
     * Now, one month back.
     */
    public static Calendar getLastMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return calendar;
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getThisTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
