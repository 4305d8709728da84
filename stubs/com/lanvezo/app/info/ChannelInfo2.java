/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the SDK's channel and its session token (none without the SDK's sign-in). */
package com.lanvezo.app.info;

public class ChannelInfo2 {
    public static String getToken() {
        return "";
    }

    public static String getChannel() {
        return "";
    }
}
