/*
 * Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, not served at the version
 * the code uses): the media type codes of a LocalMedia.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
