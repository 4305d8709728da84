/*
 * Stand-in for PictureSelector (com.luck.picture.lib, not served at the version the code uses):
 * create() starts a selection for a Fragment, openGallery() names the kind of media, and
 * obtainMultipleResult() reads the picked files from the picker's result. The picking itself is
 * done by the Matisse stand-in's picker screen (com.zhihu.matisse.ui.MatisseActivity).
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PictureSelector {

    final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** mimeType: PictureMimeType.ofAll(), ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The picked files, in the order they were picked; empty without a result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        List<String> paths = data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        if (paths == null) {
            return result;
        }
        for (String path : paths) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path.replace(' ', '_')).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type == null) {
                type = "image/" + extension;
            }
            int kind = type.startsWith("video/") ? PictureConfig.TYPE_VIDEO
                    : type.startsWith("audio/") ? PictureConfig.TYPE_AUDIO : PictureConfig.TYPE_IMAGE;
            result.add(new LocalMedia(path, kind, type));
        }
        return result;
    }
}
