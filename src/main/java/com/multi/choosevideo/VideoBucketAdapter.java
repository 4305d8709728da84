package com.multi.choosevideo;

import android.app.Activity;
import android.widget.ImageView;

import com.multi.choosepic.ImageBucket;
import com.multi.choosepic.ImageBucketAdapter;
import com.multi.choosepic.R;

import java.util.List;

/**
 * The video folders of the picker; a video shows the placeholder thumbnail.
 */
public class VideoBucketAdapter extends ImageBucketAdapter {
    public VideoBucketAdapter(Activity act, List<ImageBucket> list) {
        super(act, list);
    }

    @Override
    protected void showThumb(ImageView image, String path) {
        image.setImageResource(R.drawable.thumbnail_loading);
    }
}
