/*
 * Produces yyyy-MM-dd date strings for today, for fixed day offsets before it and for the bounds
 * of last calendar week and month. All methods share one static formatter and use the device's
 * default time zone.
 */
package com.fennolor.online.latihtubi.helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class StatisticsHelper {

    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String today() {
        Date today = new Date();
        return dateFormat.format(today).toString();
    }

    public static String yesterday() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime()).toString();
    }

    public static String kelmarin() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        return dateFormat.format(cal.getTime()).toString();
    }

    /**
     * lastWeek and lastMonth count back a fixed 7 and 30 days, not calendar weeks or months.
     */
    public static String lastWeek() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -7);
        return dateFormat.format(cal.getTime()).toString();
    }

    public static String lastMonth() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -30);
        return dateFormat.format(cal.getTime()).toString();
    }

    public static String getFirstDayOfLastWeek() {
        GregorianCalendar cal = new GregorianCalendar();
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        // days elapsed since this week's Monday
        int day = (weekDay + 7 - Calendar.MONDAY) % 7;
        // From Wednesday, going back 2 + 7 = 9 days lands on the Monday of the previous week.
        cal.add(Calendar.DAY_OF_MONTH, -day - 7);
        return dateFormat.format(cal.getTime()).toString();
    }


    public static String getLastDayOfLastWeek() {
        GregorianCalendar cal = new GregorianCalendar();
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        // days elapsed since this week's Monday
        int day = (weekDay + 7 - Calendar.MONDAY) % 7;
        // Going back one day more than the days since Monday lands on the Sunday that ends last
        // week.
        cal.add(Calendar.DAY_OF_MONTH, -day - 1);
        return dateFormat.format(cal.getTime()).toString();
    }

    public static String getFirstDayOfLastMonth() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return dateFormat.format(calendar.getTime()).toString();
    }

    public static String getLasttDayOfLastMonth() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        // getActualMaximum uses the month the calendar now holds, so February of a leap year gives
        // 29.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return dateFormat.format(calendar.getTime()).toString();
    }

}
