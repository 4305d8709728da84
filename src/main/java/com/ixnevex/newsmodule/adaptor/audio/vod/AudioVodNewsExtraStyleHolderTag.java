/*
 * Sets up the extra-style row for an audio-on-demand item. It runs the base binding first and then
 * overrides the play icon, duration and comment-label visibility. It shows the raw hitCount as a
 * play count and shows the duration only when prop4 has text.
 */
package com.ixnevex.newsmodule.adaptor.audio.vod;

import android.text.TextUtils;
import android.view.View;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.adaptor.basenews.ExtraBaseStyleViewHolderTag;

public class AudioVodNewsExtraStyleHolderTag extends ExtraBaseStyleViewHolderTag {

    public AudioVodNewsExtraStyleHolderTag(View view) {
        super(view);
    }

    @Override
    public void setExtraStyleNewsItemData(ArticleItem item, boolean showComment) {
        // The base binding must run first, because every visibility call below overrides what it
        // set.
        super.setExtraStyleNewsItemData(item, showComment);
        videoPlayIcon.setVisibility(View.VISIBLE);
        videoDurationTxt.setVisibility(View.VISIBLE);
        newsCommentLabel.setVisibility(View.GONE);

        try {
            // A missing key gives -1, which hides the count, while a count of 0 still shows "0".
            // If the raw data object is null or the read fails, the catch hides the view as well.
            int hitCount = item.orginDataObject.optInt("hitCount", -1);
            if (hitCount >= 0) {
                playedTime.setVisibility(View.VISIBLE);
                playedTime.setText("" + hitCount);
            } else {
                playedTime.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            playedTime.setVisibility(View.GONE);
        }

        bottomVideoContentLayout.setVisibility(View.VISIBLE);
        virtualLabel.setVisibility(View.GONE);

        // This decides the final duration visibility and replaces the VISIBLE set above.
        if (TextUtils.isEmpty(item.getProp4())) {
            videoDurationTxt.setVisibility(View.GONE);
        } else {
            videoDurationTxt.setVisibility(View.VISIBLE);
        }
    }
}
