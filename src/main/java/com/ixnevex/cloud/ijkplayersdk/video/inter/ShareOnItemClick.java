package com.ixnevex.cloud.ijkplayersdk.video.inter;

import android.view.View;
import android.widget.AdapterView;

/** Told which platform of the share panel was clicked. */
public interface ShareOnItemClick {
    void shareonItemClick(AdapterView<?> parent, View view, int position, long id);
}
