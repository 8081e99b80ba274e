/*
 * Builds date strings for queries from the current clock or a given date in the default time zone;
 * the start and end of today are the yyyyMMdd date with 000000 or 235959 appended, giving
 * yyyyMMddHHmmss text.
 */
package com.elrazo.hz.hm.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 查询用的日期：日期为 yyyyMMdd，时间为 yyyyMMddHHmmss
 */
public class DateUtils {

    private static final String DAY = "yyyyMMdd";

    private static final String TIME = "yyyyMMddHHmmss";

    /** 今天零点 */
    public static String getTodayStartTime() {
        return new SimpleDateFormat(DAY).format(new Date()) + "000000";
    }

    /** 今天最后一秒 */
    public static String getTodayEndTime() {
        return new SimpleDateFormat(DAY).format(new Date()) + "235959";
    }

    /** 今天 */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DAY).format(new Date());
    }

    /** 所在月的第一天 */
    public static String getFirstDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Setting the day to 1 keeps the month and year of the given date.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(DAY).format(c.getTime());
    }

    /** 所在月的最后一天 */
    public static String getLastDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // getActualMaximum follows the month length and leap years, e.g. February of a leap year
        // gives day 29.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(DAY).format(c.getTime());
    }

    /** 是否为本月 */
    public static boolean isCurrentMonth(Date date) {
        SimpleDateFormat month = new SimpleDateFormat("yyyyMM");
        // Comparing yyyyMM text checks year and month together, so the same month of another year
        // is not current.
        return month.format(date).equals(month.format(new Date()));
    }
}
