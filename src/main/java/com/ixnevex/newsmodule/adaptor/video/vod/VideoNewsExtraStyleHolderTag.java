/*
 * Binds one article into the attached video style row. After the base binding it shows the play
 * icon, hides the comment label and sends play taps to an optional listener. It shows the play
 * count and duration only when the article carries them.
 */
package com.ixnevex.newsmodule.adaptor.video.vod;

import android.text.TextUtils;
import android.view.View;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.adaptor.basenews.ExtraBaseStyleViewHolderTag;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

public class VideoNewsExtraStyleHolderTag extends ExtraBaseStyleViewHolderTag {
    PlayClickListener playClickListener;
    public VideoNewsExtraStyleHolderTag(View view) {
        super(view);
    }

    public VideoNewsExtraStyleHolderTag(View view, PlayClickListener playClickListener) {
        super(view);
        this.playClickListener = playClickListener;
    }

    @Override
    public void setExtraStyleNewsItemData(final ArticleItem item, boolean showComment) {
        super.setExtraStyleNewsItemData(item, showComment);

        videoPlayIcon.setVisibility(View.VISIBLE);
        videoDurationTxt.setVisibility(View.VISIBLE);
        newsCommentLabel.setVisibility(View.GONE);
        // A new click handler is set on each bind, so a tap reports the item now shown and not one
        // bound earlier to this recycled row.
        videoPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playClickListener != null) {
                    playClickListener.onPlayIcoClick(view, imgLayout, item);
                }
            }
        });

        //显示播放次数
        try {
            // A missing or negative count hides the label; for a hitCount of 120 the label reads
            // "120". A null data object throws, lands in the catch and also hides it.
            int hitCount = item.orginDataObject.optInt("hitCount", -1);
            if (hitCount >= 0) {
                playedTime.setVisibility(View.VISIBLE);
                playedTime.setText(hitCount + "");
            } else {
                playedTime.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            playedTime.setVisibility(View.GONE);
        }

        bottomVideoContentLayout.setVisibility(View.VISIBLE);
        virtualLabel.setVisibility(View.GONE);
        // The duration made visible above is hidden again when prop4 is empty.
        if (TextUtils.isEmpty(item.getProp4())) {
            videoDurationTxt.setVisibility(View.GONE);
        } else {
            videoDurationTxt.setVisibility(View.VISIBLE);
        }

    }

    public void setExtraStyleNewsItemData(ArticleItem item, boolean showComment, int position) {
        setExtraStyleNewsItemData(item, showComment);
    }
}
