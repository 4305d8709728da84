package com.ixnevex.cloud.ijkplayersdk.video.inter;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;

/** Told which programme of the schedule was clicked. */
public interface ProgramClickListener {
    void onProgramClickListener(MediaProgramItem item, int groupPosition, int childPosition);
}
