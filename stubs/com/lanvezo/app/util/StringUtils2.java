/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served). */
package com.lanvezo.app.util;

public class StringUtils2 {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
