package com.pelrelia.app.user.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 of a text, as 32 lowercase hex chars.
 */
public class Md5Encryption {

    public static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return StringSort.byte2hexString(md.digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
