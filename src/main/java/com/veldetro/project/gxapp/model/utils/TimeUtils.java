package com.veldetro.project.gxapp.model.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows "yyyy-MM-dd HH:mm:ss" times relative to now.
 */
public class TimeUtils {

    /**
     * Under a minute "刚刚", then minutes, hours and up to 30 days ago; older times keep their
     * date. Text that is no such time is returned as given.
     */
    public static String friendlyTimeFormat(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30 * 86400L) {
            return seconds / 86400 + "天前";
        }
        return time.substring(0, 10);
    }

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getNowTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /** The time the given number of days ago. */
    public static String getPastDate(int days) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
