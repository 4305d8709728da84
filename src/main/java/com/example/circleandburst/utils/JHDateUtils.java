package com.example.circleandburst.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JHDateUtils {

    /**
     * Formats a time in milliseconds, e.g. (0, "yyyy-MM-dd") gives "1970-01-01" in UTC.
     */
    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
