package com.ixnevex.cloud.ijkplayersdk.video.inter;

import android.view.View;

/** Told when the collect button is clicked, with its two images (not collected, collected). */
public interface CollectionListener {
    void onClick(View v, int normalRes, int checkedRes);
}
