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

    /** The time (milliseconds) written with the pattern (the servers' format when null). */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * A time in seconds given as text (e.g. "1536192000"), written with the pattern; the text as it
     * is when it isn't a number.
     */
    public static String strToDateLong(String seconds, String pattern) {
        try {
            return formatDate(Long.parseLong(String.valueOf(seconds).trim()) * 1000, pattern);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /** Now, written with the pattern (the servers' format when null). */
    public static String getNowDate(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }

    /** The day of the week of calendar, Monday 1 to Sunday 7. */
    public static int getWeek(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * The day of the date (read with the pattern, the servers' format when null) as a list's group
     * label: today, yesterday, or the day itself ("yyyy-MM-dd"); "" when it doesn't parse.
     */
    public static String individualTime2(String date, String pattern, android.content.Context context) {
        Date parsed = parseDate(date, pattern);
        if (parsed == null) {
            return "";
        }
        String day = formatDate(parsed.getTime(), "yyyy-MM-dd");
        if (day.equals(getNowDate("yyyy-MM-dd"))) {
            return context.getString(com.ixnevex.assemblyl.R.string.date_today);
        }
        if (day.equals(formatDate(System.currentTimeMillis() - 24L * 3600 * 1000, "yyyy-MM-dd"))) {
            return context.getString(com.ixnevex.assemblyl.R.string.date_yesterday);
        }
        return day;
    }
}
