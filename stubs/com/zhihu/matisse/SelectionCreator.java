/*
 * Stand-in for Matisse's SelectionCreator (com.zhihu.matisse, not served on Maven Central): the
 * options of one selection, handed to the stand-in picker screen by forResult().
 */
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private int maxSelectable = 1;
    private int orientation = -1;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** Picked items show their pick order instead of a check. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            types.add(type.toString());
        }
        MatisseActivity.imageEngine = imageEngine;
        Intent intent = new Intent(matisse.fragment.getContext(), MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_COUNTABLE, countable)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                .putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation)
                .putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, thumbnailScale);
        matisse.fragment.startActivityForResult(intent, requestCode);
    }
}
