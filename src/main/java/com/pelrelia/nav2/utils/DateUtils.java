package com.pelrelia.nav2.utils;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * Today's date in the Chinese lunar calendar, as the top bar's date item shows it under the day:
 * the month ("正月" … "腊月", "闰" before a leap month) and the day ("初一" … "三十").
 */
public class DateUtils {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static String getLunarMonth() {
        return lunarMonth(new Date());
    }

    public static String getLunarDay() {
        return lunarDay(new Date());
    }

    static String lunarMonth(Date date) {
        ChineseCalendar calendar = new ChineseCalendar(date);
        String month = MONTHS[calendar.get(ChineseCalendar.MONTH)];
        return calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + month : month;
    }

    static String lunarDay(Date date) {
        int day = new ChineseCalendar(date).get(ChineseCalendar.DAY_OF_MONTH);
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
