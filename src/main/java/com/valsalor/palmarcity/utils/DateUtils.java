/*
 * Date formatting, month arithmetic relative to today, and comparison of date strings in two
 * shapes: "yyyy-MM" and "yyyy-MM-dd". formatOf picks the pattern by string length, so getOneYear
 * keeps the input's shape and compare_date can compare a month string with a day string. Every
 * call makes its own SimpleDateFormat and Calendar, so no formatter is shared between threads. All
 * of them use the device's default time zone and locale.
 */
package com.valsalor.palmarcity.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * DateUtils
 * Description：日期格式化与比较。日期串为"yyyy-MM"（按月）或"yyyy-MM-dd"（按日）
 */
public class DateUtils {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getDateFromMills(long mills) {
        // A new formatter each call, because SimpleDateFormat keeps mutable state and is not safe
        // to share.
        return new SimpleDateFormat(TIME).format(new Date(mills));
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDayFromMills(long mills) {
        return new SimpleDateFormat(DAY).format(new Date(mills));
    }

    /**
     * yyyy-MM
     */
    public static String getMonthFromMills(long mills) {
        return new SimpleDateFormat(MONTH).format(new Date(mills));
    }

    /**
     * The day the given number of months before today, yyyy-MM-dd.
     */
    public static String getYearMonthDayHead(int months) {
        // Calendar clamps the day: on the 31st, going back to a 30-day month gives its 30th.
        return new SimpleDateFormat(DAY).format(monthsAgo(months));
    }

    /**
     * The first of the last given number of months, this one included, yyyy-MM (5 in June gives
     * February).
     */
    public static String getYearMonthHead(int months) {
        // months - 1 counts the current month itself. With months = 1 the result is this month,
        // and with 0 it is next month.
        return new SimpleDateFormat(MONTH).format(monthsAgo(months - 1));
    }

    /**
     * The date one year later, in the same form as the one given ("2024-03" gives "2025-03").
     * A date that cannot be read comes back unchanged.
     */
    public static String getOneYear(String date) {
        // The pattern comes from the input's length, so the output has the same shape as the
        // input.
        SimpleDateFormat format = formatOf(date);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // A 29 February plus one year becomes 28 February, because Calendar clamps to the last
            // valid day.
            calendar.add(Calendar.YEAR, 1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * True when date1 is strictly earlier than date2. A date that cannot be read gives false.
     */
    public static boolean compare_date(String date1, String date2) {
        try {
            // Each side is parsed with its own pattern, and a month string means the first of that
            // month. So "yyyy-MM" is earlier than any later day in the same month, and equal dates
            // give false.
            return formatOf(date1).parse(date1).before(formatOf(date2).parse(date2));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static Date monthsAgo(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTime();
    }

    /**
     * yyyy-MM-dd for a date with a day, otherwise yyyy-MM.
     */
    private static SimpleDateFormat formatOf(String date) {
        // MONTH.length() is 7. Anything longer uses the day pattern, and parse reads only the
        // leading part that matches it. The format is lenient by default, so an out-of-range month
        // rolls over instead of failing.
        return new SimpleDateFormat(date.length() > MONTH.length() ? DAY : MONTH);
    }
}
