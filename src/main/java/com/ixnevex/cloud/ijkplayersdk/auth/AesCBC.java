package com.ixnevex.cloud.ijkplayersdk.auth;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS#5 padding, for the server's encrypted settings: the key and the
 * vector are 16 characters each.
 */
public class AesCBC {
    private static final AesCBC INSTANCE = new AesCBC();

    public static AesCBC getInstance() {
        return INSTANCE;
    }

    /**
     * Decrypts the text, given as Base64 when base64 is true and as hex digits otherwise, and
     * returns the plain text in the given encoding.
     */
    public String decrypt(String src, String encoding, String key, String iv, boolean base64) throws Exception {
        byte[] data = base64 ? Base64.decode(src, Base64.DEFAULT) : hexToBytes(src);
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data), encoding);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes("ASCII"), "AES"), new IvParameterSpec(iv.getBytes("ASCII")));
        return cipher;
    }

    private static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
