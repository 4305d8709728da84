/*
 * Drives a caller-supplied RelativeLayout that shows an ad countdown followed by a localized skip
 * label. A non-empty string shows the layout with that text. A null or empty string hides the
 * layout and clears the label.
 */
package com.ixnevex.cloud.ijkplayersdk.video.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;

/**
 *
 *播放广告时显示的时间
 *
 */

public class AdTimeCounterView {

    /**
     * @fields mAdTimeCounterLayout
     * @params 时间布局
     */
    private RelativeLayout mAdTimeCounterLayout;

    /**
     * @fields mContext 上下文，用于获取“跳过广告”的文字
     */
    private Context mContext;

    /**
     * AdTimeCounterView的构造函数
     *
     * @param  context 上下文
     * @param  videoPlayer 视频的播放框架
     * @param  AdTimeCounterLayout 时间的位置
     */
    public AdTimeCounterView(Context context, VideoPlayer videoPlayer, RelativeLayout AdTimeCounterLayout) {
        mAdTimeCounterLayout = AdTimeCounterLayout;
        mContext = context;
    }

    /**
     * 设置时间显示的格式，
     * @params 此时的内容
     *
     */
    public void setAdTimeView(String string) {
        // The TextView is looked up on every call, so the layout passed to the constructor must
        // contain ad_time_count_textview.
        TextView tv = (TextView) mAdTimeCounterLayout.findViewById(R.id.ad_time_count_textview);
        if (!TextUtils.isEmpty(string)) {
            String fontEx = "<font color=\"#ff0000\">";
            String fontSufx = "</font>";
            // For input "5", this yields a red "5", a space, then the skip_ads string, all parsed
            // as HTML. Markup characters in the input are therefore interpreted rather than shown.
            String newChar = fontEx + string + fontSufx + " " + mContext.getResources().getString(R.string.skip_ads);
            tv.setText(Html.fromHtml(newChar));
            mAdTimeCounterLayout.setVisibility(View.VISIBLE);
        } else {
            // Hiding comes before clearing the text, so the empty label is never shown.
            mAdTimeCounterLayout.setVisibility(View.GONE);
            tv.setText("");
        }
    }

    public void hideNoProgramView() {
        // Only a VISIBLE layout is hidden. A layout that is already GONE or INVISIBLE is left
        // unchanged.
        if (mAdTimeCounterLayout.getVisibility() == View.VISIBLE) {
            mAdTimeCounterLayout.setVisibility(View.GONE);
        }
    }
}
