/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, not served; a share and sign-in
 * service that is not rebuilt here): the SDK's constants.
 */
package com.umeng.socialize.common;

public class SocializeConstants {
    public static String APPKEY;
}
