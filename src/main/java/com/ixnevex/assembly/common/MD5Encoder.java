package com.ixnevex.assembly.common;

import com.ixnevex.assembly.util.StringSort;

import java.security.MessageDigest;

/** MD5 of a string as 32 hex digits. */
public class MD5Encoder {
	public static String encode(String string) {
		try {
			return StringSort.byte2hexString(MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"))).toUpperCase();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
