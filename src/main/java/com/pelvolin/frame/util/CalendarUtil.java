package com.pelvolin.frame.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {
    public static Date getNow() {
        return new Date();
    }

    /** The date as "yyyy-MM-dd". */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The time (milliseconds since 1970) as "yyyy-MM-dd". */
    public static String getDate(long millis) {
        return getDate(new Date(millis));
    }

    /** The last day of the current month. */
    public static Date getMonthLastDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    /** The date in the pattern. */
    public static String getDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** The time (milliseconds since 1970) in the pattern. */
    public static String getDateTime(long millis, String pattern) {
        return getDateTime(new Date(millis), pattern);
    }

    /** A calendar at the time (milliseconds since 1970). */
    public static Calendar getCalendar(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal;
    }

    /** Null when the text doesn't match the pattern. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
