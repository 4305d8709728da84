package com.ixnevex.reslib.util;

/** The request signature's MD5, the same as the user SDK's: 32 lowercase hex chars. */
public class Md5Encryption extends com.pelrelia.app.user.utils.Md5Encryption {
}
