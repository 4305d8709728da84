package com.pelvolin.frame.util;

public class RegexUtil {
    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }
}
