/*
 * Shows one image per picked video, loading it from the video's path through
 * JHGlideUtils.loadRadio with the activity as context. A tap on that image hands the video's info
 * back to the activity's onClickItem.
 */
package com.example.circleandburst.adapter;

import android.view.View;
import android.widget.ImageView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHPickVideoActivity;
import com.example.circleandburst.bean.JHPickVideoInfo;
import com.example.circleandburst.utils.JHGlideUtils;

public class JHPickVideoAdapter extends JHAbsBaseAdapter<JHPickVideoInfo> {
    private JHPickVideoActivity mActivity;
    public JHPickVideoAdapter(JHPickVideoActivity activity) {
        super(activity, R.layout.jh_item_pick_video);
        mActivity = activity;

    }

    @Override
    protected void onFillComponentData(ViewHolder holder, final JHPickVideoInfo bean, int position) {
        //图片
        ImageView mIvVideo = (ImageView) holder.getComponentById(R.id.iv_video);
        //播放
        ImageView ivPlay = (ImageView) holder.getComponentById(R.id.iv_play);

        JHGlideUtils.loadRadio(mActivity,bean.getPath(),mIvVideo);
        // Only the image view gets a listener; the play icon has none of its own, and these taps
        // are not filtered by isFastClick.
        mIvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onClickItem(bean);
            }
        });
    }
}
