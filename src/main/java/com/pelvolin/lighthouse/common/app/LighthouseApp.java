package com.pelvolin.lighthouse.common.app;

import com.pelvolin.frame.app.BaseApp;
import com.pelvolin.lighthouse.common.config.AppPaths;

/**
 * lighthouse's Application.
 */
public class LighthouseApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.APP_CONTEXT = this;
        AppPaths.init(this);
    }
}
