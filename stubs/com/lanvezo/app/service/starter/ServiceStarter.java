/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): started the SDK's background service in its "service" edition, which does not run here. */
package com.lanvezo.app.service.starter;

import android.content.Context;

public class ServiceStarter {
    public ServiceStarter(Context context) {
    }

    public void start() {
    }
}
