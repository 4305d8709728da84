/*
 * Binds an audio-on-demand article into the default list row. After the base binding it shows the
 * play icon, sets the audio type label and fills the duration from prop4. It then changes title
 * lines, description, duration and label visibility according to a style code that
 * getNewsTypeListStyle reads from the server config. Finally it gives the type label its
 * background and applies setFuckStyleLabel.
 */
package com.ixnevex.newsmodule.adaptor.audio.vod;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class AudioVodNewsListDefaultStyleHolder extends NewsListViewBaseStyleHolder {
    public AudioVodNewsListDefaultStyleHolder(View view) {
        super(view);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup convertView, ArticleItem item, boolean showComment, boolean isLeftImgMode) {
        // The base binding runs first so that each audio-specific setting below overrides it.
        super.setBaseNewsItemData(convertView, item, showComment, isLeftImgMode);

        videoPlayIcon.setVisibility(View.VISIBLE);
        newsTypeLabel.setText(R.string.newstype_label_audiovod);

        // The duration text comes from prop4. For example, "03:25" is shown as is, and an empty or
        // null value shows the placeholder "00:00".
        if (!TextUtils.isEmpty(item.getProp4())) {
            videoDurationTxt.setText(item.getProp4());
        } else {
            videoDurationTxt.setText("00:00");
        }

        // 是否设置特殊新闻的标签
        setSpecialCustomMark(item, newsTypeLabel);

        // Style codes "1" to "4" come from the config, and each comparison reads it again. Any
        // other value, null included, matches no branch and keeps the base visibility, because
        // equals is called on the literal. For example, "2" gives a two-line title with no
        // description or duration.
        if ("2".equals(getNewsTypeListStyle(convertView.getContext()))) {
            videoDurationTxt.setVisibility(View.GONE);
            newsTypeLabel.setVisibility(View.VISIBLE);
            newsDescription.setVisibility(View.GONE);
            newsTitile.setMaxLines(2);
        } else if ("1".equals(getNewsTypeListStyle(convertView.getContext()))) {
            newsTitile.setMaxLines(1);
            newsDescription.setVisibility(View.VISIBLE);
            newsTypeLabel.setVisibility(View.VISIBLE);
            videoDurationTxt.setVisibility(View.GONE);
        } else if ("3".equals(getNewsTypeListStyle(convertView.getContext()))) {
            newsTitile.setMaxLines(1);
            newsDescription.setVisibility(View.VISIBLE);
            videoDurationTxt.setVisibility(View.VISIBLE);
            // In styles "3" and "4" the duration shows only when prop4 has text, so the "00:00"
            // placeholder is not shown in these styles.
            if (TextUtils.isEmpty(item.getProp4())) {
                videoDurationTxt.setVisibility(View.GONE);
            }
            newsTypeLabel.setVisibility(View.GONE);
        } else if ("4".equals(getNewsTypeListStyle(convertView.getContext()))) {
            newsTitile.setMaxLines(2);
            videoDurationTxt.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getProp4())) {
                videoDurationTxt.setVisibility(View.GONE);
            }
            newsTypeLabel.setVisibility(View.GONE);
            newsDescription.setVisibility(View.GONE);
        }
        newsTypeLabel.setVisibility(View.VISIBLE);
        // The label is made visible after the style branches and before its background is
        // generated.
        generateNewsTypeBg(newsTypeLabel);

        setFuckStyleLabel(item);
    }

    @Override
    protected boolean setSpecialCustomMark(ArticleItem item, TextView newsTypeLabel) {
        return super.setSpecialCustomMark(item, newsTypeLabel);
    }

    @Override
    public String getNewsTypeListStyle(Context context) {
        // The server config is read on every call, and nothing is cached here.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_video();
    }
}
