package com.ixnevex.cloud.ijkplayersdk.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;

/**
 *
 * 没有视频显示界面
 *
 */

public class NoProgramView {

    /**
     * @fields mNoProgramLayout
     * @params NoProgramLayout
     */
    private RelativeLayout mNoProgramLayout;

    /**
     * @fields mContext
     * @params NoProgramView显示
     */
    private Context mContext;
    /**
     * NoProgramView的构造函数
     *
     * @param  context 上下文
     * @param  videoPlayer 视频的播放框架
     * @param  NoProgramLayout 时间的位置
     */
    public NoProgramView(Context context, VideoPlayer videoPlayer, RelativeLayout NoProgramLayout) {
        mNoProgramLayout = NoProgramLayout;
        mContext = context;
    }

    /**
     * 设置时间显示的格式，
     * @params 此时的内容
     *
     */
    public void showNoProgramView(String playTime){
        // The text is only set when the view goes from hidden to visible, so repeated calls do not
        // append the time again.
        if (mNoProgramLayout.getVisibility() != View.VISIBLE) {
            mNoProgramLayout.setVisibility(View.VISIBLE);
            TextView tv = (TextView) mNoProgramLayout.findViewById(R.id.no_program_textview);

            if(!TextUtils.isEmpty(playTime)){
                StringBuilder sb = new StringBuilder();
                String nextTimeText = mContext.getResources().getString(R.string.next_program_time);
                // Builds the label from the no-program notice, e.g. "notice,<next_program_time
                // formatted with playTime>"; the format string must hold one placeholder for
                // playTime.
                sb.append(mContext.getResources().getString(R.string.no_program_notice)).append(",").append(String.format(nextTimeText, playTime));
                tv.setText(sb.toString());
            }else{
                // With no play time, the plain no-program notice replaces the text.
                tv.setText(R.string.no_program_notice);
            }
        }
    }

    public void hideNoProgramView() {
        if(mNoProgramLayout.getVisibility() == View.VISIBLE){
            mNoProgramLayout.setVisibility(View.GONE);
        }
    }
}
