package com.ixnevex.reslib.util;

import com.ixnevex.assembly.util.StringSort;

import java.security.MessageDigest;

/** Digests of request parameters. */
public class EncryptUtils {

    /** SHA-1 of the UTF-8 text as 40 lowercase hex digits. */
    public static String SHA1(String text) {
        try {
            return StringSort.byte2hexString(MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
