package com.pelvolin.frame.app;

import java.io.File;

/**
 * The framework's folders, under the application's cache folder.
 */
public class FramePathConst {
    private static FramePathConst instance;

    public static synchronized FramePathConst getInstance() {
        if (instance == null) {
            instance = new FramePathConst();
        }
        return instance;
    }

    /** The image cache folder, ending in '/'. */
    public String getPathImgCache() {
        File dir = new File(BaseApp.APP_CONTEXT.getCacheDir(), "zimg");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
