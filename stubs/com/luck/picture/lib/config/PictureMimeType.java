/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib, not served at the version
 * the code uses): the kinds of media a gallery opens, as PictureConfig's type codes.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
