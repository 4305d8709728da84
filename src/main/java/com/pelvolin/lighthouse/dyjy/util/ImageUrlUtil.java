package com.pelvolin.lighthouse.dyjy.util;

import com.pelvolin.frame.http.ZHttp;

/**
 * The address of an image that the education server names by its path (e.g.
 * /def/screenShot/20180129/def_20180129151422.png).
 */
public class ImageUrlUtil {

    /** Null when there is no path. */
    public static String getImageUrl(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        return ZHttp.url("https://dyjy.portal.example" + path);
    }
}
