package com.ixnevex.cloud.ijkplayersdk.auth;

import java.security.MessageDigest;

/** MD5 for the CDN URL signatures. */
public class MD5Util {

    /** MD5 of the text in the given charset as 32 lowercase hex digits. */
    public static String MD5Encode(String text, String charsetname) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(charsetname));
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
