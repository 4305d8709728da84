package com.ixnevex.assembly.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the servers write them ("yyyy-MM-dd HH:mm:ss"): parsing, and shifting and reformatting
 * them for display.
 */
public class DateParse {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The servers' date format. */
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA);

    /** Parses the date with the pattern (the servers' format when null); null when it doesn't parse. */
    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date, read with inPattern (the servers' format when null), moved by the given years,
     * months, days and hours and written with outPattern; "" when it doesn't parse.
     */
    public static String getDate(int year, int month, int day, int hour, String date, String inPattern, String outPattern) {
        Date parsed = parseDate(date, inPattern);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.YEAR, year);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return new SimpleDateFormat(outPattern == null ? DEFAULT_PATTERN : outPattern, Locale.CHINA).format(calendar.getTime());
    }
}
