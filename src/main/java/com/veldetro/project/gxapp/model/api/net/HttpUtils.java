package com.veldetro.project.gxapp.model.api.net;

import com.pelrelia.app.user.net.HqyUserSDK;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Sends requests through xUtils; the answer reaches the handler on the main thread.
 */
public class HttpUtils {

    private static boolean xInit;

    public static void get(RequestParams params, HttpResponseHandler handler) {
        initX();
        x.http().get(params, handler);
    }

    public static void post(RequestParams params, HttpResponseHandler handler) {
        initX();
        x.http().post(params, handler);
    }

    /** xUtils needs the application once; it is the one the user SDK holds. */
    private static void initX() {
        if (!xInit) {
            x.Ext.init(HqyUserSDK.application);
            xInit = true;
        }
    }
}
