/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** -1 when the text does not parse. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
