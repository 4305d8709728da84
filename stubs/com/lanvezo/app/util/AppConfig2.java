/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): its settings; the local caching proxy for the media is off here. */
package com.lanvezo.app.util;

public class AppConfig2 {
    public static boolean proxyEnabled = false;
}
