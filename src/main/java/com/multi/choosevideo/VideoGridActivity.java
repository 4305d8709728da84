package com.multi.choosevideo;

import android.widget.ImageView;

import com.multi.choosepic.ImageGridActivity;
import com.multi.choosepic.R;

/**
 * The videos of one folder; picks like ImageGridActivity.
 */
public class VideoGridActivity extends ImageGridActivity {
    @Override
    protected void showThumb(ImageView image, String path) {
        image.setImageResource(R.drawable.thumbnail_loading);
    }
}
