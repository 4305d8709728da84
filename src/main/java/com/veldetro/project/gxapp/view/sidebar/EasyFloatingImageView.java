package com.veldetro.project.gxapp.view.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image shown floating beside the sidebar while an image section is touched. */
public class EasyFloatingImageView extends ImageView {

    public EasyFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
