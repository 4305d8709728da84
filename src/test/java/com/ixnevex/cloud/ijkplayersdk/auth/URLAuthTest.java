package com.ixnevex.cloud.ijkplayersdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class URLAuthTest {
    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";
    private static final String VIDEO = "http://cdn.example/vod/2020/a.mp4";

    @Test
    public void signsTheAddressWithTheDecryptedAliyunSettings() throws Exception {
        String settings = encrypt("[{\"code\":\"alicdn\",\"openChain\":\"true\",\"encryptMode\":\"A\","
                + "\"encryptKey\":\"secret\",\"invalidTime\":\"60000\"}]");
        long before = System.currentTimeMillis();

        String signed = URLAuth.encode(URLAuth.EncrptMode(settings, KEY, IV), VIDEO);

        assertTrue(signed, signed.startsWith(VIDEO + "?auth_key="));
        String[] parts = signed.substring((VIDEO + "?auth_key=").length()).split("-");
        long expires = Long.parseLong(parts[0]);
        assertTrue(expires >= before + 60000 && expires <= System.currentTimeMillis() + 60000);
        assertEquals("0", parts[1]);
        assertEquals("0", parts[2]);
        assertEquals(md5("/vod/2020/a.mp4-" + parts[0] + "-0-0-secret"), parts[3]);
    }

    @Test
    public void leavesTheAddressAloneWithoutChainedAuth() throws Exception {
        String closed = encrypt("[{\"code\":\"alicdn\",\"openChain\":\"false\",\"encryptMode\":\"A\","
                + "\"encryptKey\":\"secret\",\"invalidTime\":\"60000\"}]");
        assertEquals(VIDEO, URLAuth.encode(URLAuth.EncrptMode(closed, KEY, IV), VIDEO));
        // settings that do not decrypt with the key give no auth at all
        assertNull(URLAuth.EncrptMode(closed, "ffffffffffffffff", IV));
        assertEquals(VIDEO, URLAuth.encode(null, VIDEO));
    }

    @Test
    public void anUnknownModeGivesNoAddress() throws Exception {
        String unknown = encrypt("[{\"code\":\"alicdn\",\"openChain\":\"true\",\"encryptMode\":\"D\","
                + "\"encryptKey\":\"secret\",\"invalidTime\":\"60000\"}]");
        assertEquals("", URLAuth.encode(URLAuth.EncrptMode(unknown, KEY, IV), VIDEO));
    }

    @Test
    public void modeBStampsTheMinuteInTheCdnsZoneOnADeviceSetToAnotherZoneAndLanguage() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(new Locale("ar"));
        try {
            String settings = encrypt("[{\"code\":\"alicdn\",\"openChain\":\"true\",\"encryptMode\":\"B\","
                    + "\"encryptKey\":\"secret\",\"invalidTime\":\"0\"}]");
            SimpleDateFormat cdn = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
            cdn.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String before = cdn.format(new Date());

            String stamp = URLAuth.encode(URLAuth.EncrptMode(settings, KEY, IV), VIDEO).split("/")[3];

            assertTrue(stamp, stamp.equals(before) || stamp.equals(cdn.format(new Date())));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    /** The settings as the server sends them: AES/CBC, hex digits. */
    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("ASCII"), "AES"), new IvParameterSpec(IV.getBytes("ASCII")));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }
}
