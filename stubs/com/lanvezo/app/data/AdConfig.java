/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the ad ids of the SDK's ad server, kept once fetched (none here). */
package com.lanvezo.app.data;

import java.util.Map;

public class AdConfig {
    public static Map<String, String> adIds;
}
