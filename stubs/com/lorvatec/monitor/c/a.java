/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.c;

import android.content.Context;

import com.lorvatec.monitor.manager.PushInfoManager;

import java.util.ArrayList;
import java.util.List;

/** Campaign links opened in the app. */
public class a {
    public static final List<String> campaigns = new ArrayList<>();

    public static void a(Context context, String h5Url, boolean dp, PushInfoManager.PushListener listener) {
        campaigns.add(h5Url);
    }
}
