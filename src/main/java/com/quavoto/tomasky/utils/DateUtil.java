package com.quavoto.tomasky.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers. Days travel through the app as "yyyy-MM-dd" strings; times as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
    public static final SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat SDF3 = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA);

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String dateFormat(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
    }

    public static String dateFormat(long millis) {
        return dateFormat(new Date(millis));
    }

    public static String dateFormat(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /** The moment as "yyyy-MM-dd HH:mm:ss". */
    public static String dateFormat1(long millis) {
        return dateTimeFullFormat(new Date(millis));
    }

    public static String dateTimeFullFormat(Date date) {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).format(date);
    }

    public static String formatDateTime(long millis) {
        return dateTimeFullFormat(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a bare day) shown as its day. */
    public static String StringToString(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? dateTime : dateTime.substring(0, 10);
    }

    /** The first moment of the day the text names. */
    public static String getZeroDay(String dateTime) {
        return StringToString(dateTime) + " 00:00:00";
    }

    /** The last second of the day the text names. */
    public static String getEndDay(String dateTime) {
        return StringToString(dateTime) + " 23:59:59";
    }

    public static Date fmtStrToDate(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseDay(String day) {
        return fmtStrToDate(StringToString(day), DATE_FORMAT);
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** The day {@code days} after (or before, when negative) the given day. */
    public static String addDate(String day, long days) {
        return dateFormat(addDay(parseDay(day), (int) days));
    }

    public static String calculateDaysAfterDate(String day, int days) {
        return addDate(day, days);
    }

    /** The day {@code days} after the given one (a stay's check-out from its check-in). */
    public static String getBeforeDay(String day, int days) {
        return addDate(day, days);
    }

    /** The given day and the {@code days} days after it. */
    public static ArrayList<String> getNextDays(String day, int days) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i <= days; i++) {
            list.add(addDate(day, i));
        }
        return list;
    }

    public static List<String> getBeforeDays(String day, int days) {
        return getNextDays(day, days);
    }

    /** Every day from start to end, both included. */
    public static String[] dateSeperator(String start, String end) {
        int days = daysBetween(start, end);
        if (days < 0) {
            return new String[0];
        }
        return getNextDays(start, days).toArray(new String[0]);
    }

    /** Whole days from the first day to the second (negative when the second is earlier). */
    public static int daysBetween(String start, String end) {
        Date from = parseDay(start);
        Date to = parseDay(end);
        return (int) Math.round((to.getTime() - from.getTime()) / (double) DAY_MILLIS);
    }

    /** True when the first date lies after the second, both read with the given pattern. */
    public static boolean compareToCalendar(String first, String second, String format) {
        Date a = fmtStrToDate(first, format);
        Date b = fmtStrToDate(second, format);
        return a != null && b != null && a.after(b);
    }

    public static long dateToMills(Date date) {
        return date.getTime();
    }

    public static long dateStrToMills(String text) {
        Date date = fmtStrToDate(text, DATE_TIME_FORMAT);
        if (date == null) {
            date = parseDay(text);
        }
        return date == null ? 0 : date.getTime();
    }

    /** 1 for Monday to 7 for Sunday. */
    public static int getWeekOfDate(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDay(day));
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week == 0 ? 7 : week;
    }

    /** A festival's first day, as shown in its heading. */
    public static String getStart(String day) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(parseDay(day));
    }

    /** The last of {@code days} days from the given one, as shown in its heading. */
    public static String getEnd(String day, int days) {
        return getStart(addDate(day, days - 1));
    }
}
