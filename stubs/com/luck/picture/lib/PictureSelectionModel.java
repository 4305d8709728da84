/*
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib, not served at the
 * version the code uses): the options of one selection. forResult() opens the Matisse stand-in's
 * picker screen on the media store's files of the asked kind, up to the most that may be picked.
 * Cropping, compression, previews, the camera entry and the grid's columns are the real picker's
 * screens and are not made here; their options are taken and left unused.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private boolean gif = true;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE picks one file. */
    public PictureSelectionModel selectionMode(int mode) {
        if (mode == PictureConfig.SINGLE) {
            maxSelectNum = 1;
        }
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    /** The files picked before; the stand-in's picker starts with none picked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        return this;
    }

    public void forResult(int requestCode) {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : MimeType.ofAll()) {
            String name = type.toString();
            boolean image = name.startsWith("image/");
            if ((mimeType == PictureConfig.TYPE_ALL || (mimeType == PictureConfig.TYPE_IMAGE) == image)
                    && (gif || type != MimeType.GIF)) {
                types.add(name);
            }
        }
        Intent intent = new Intent(selector.fragment.getContext(), MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, Math.max(1, maxSelectNum));
        selector.fragment.startActivityForResult(intent, requestCode);
    }
}
