package com.ixnevex.reslib.util;

import java.security.MessageDigest;

/** Digests of request parameters. */
public class EncryptUtils {

    /** SHA-1 of the UTF-8 text as 40 lowercase hex digits. */
    public static String SHA1(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
