package com.evmetro.znj.util;

import com.lorverio.lib.tools.MMTools;

import java.util.regex.Pattern;

public class Tool {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NOT_NAME_CHAR = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z·]");

    public static String md5(String text) {
        return MMTools.encryption(text);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** Keeps the characters a name may have: Chinese, Latin letters and the middle dot. */
    public static String filterCharByZw(String text) {
        return NOT_NAME_CHAR.matcher(text).replaceAll("");
    }
}
