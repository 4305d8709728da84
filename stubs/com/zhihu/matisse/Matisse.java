/*
 * Stand-in for Matisse (com.zhihu.matisse, not served on Maven Central), the media picker: from()
 * starts a selection for a Fragment, forResult() opens the stand-in picker screen
 * (ui.MatisseActivity) and obtainPathResult() reads the picked files' paths from its result (or,
 * from a result that only carries a picked file's URI, that file's path).
 */
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The paths of the picked files, in the order they were picked; null without a result. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        if (paths == null && data.getData() != null) {
            Uri uri = data.getData();
            paths = new ArrayList<>();
            if (uri.getPath() != null) {
                paths.add(uri.getPath());
            }
        }
        return paths;
    }
}
