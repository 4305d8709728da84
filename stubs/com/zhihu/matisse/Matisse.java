/*
 * Stand-in for com.zhihu.matisse.Matisse (Matisse picker, not served), only what lighthouse calls:
 * the paths a picker result holds, under Matisse's extra, or else the file path of the picked URI.
 */
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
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
