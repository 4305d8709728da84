/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the app key given to the SDK; none here. */
package com.lanvezo.app.device;

public class ConfigKeys {
    public static String appKey = "";
}
