/*
 * Shows a single video page. On init it hides the title bar, binds the layout's views through a
 * ViewHolder, turns off pull-to-refresh and load-more, loads a fixed video and thumbnail into the
 * player, and wires the back button to close the page. Pausing the fragment releases every playing
 * video.
 */
package com.example.circleandburst.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.view.JHCircleImageView;

public class JHPlayVideoFragment extends JHABaseFragment {
    private ViewHolder mViewHolder;

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_play_video;
    }

    @Override
    protected void init() {
        // initView must run first because it creates mViewHolder, which both initData and
        // initEvent dereference.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onClickShare(JHShareGridBean item) {

    }

    private void initView(){
        setTitleLayVisibile(View.GONE);
        mViewHolder = new ViewHolder(mRootView);

        getRefresh().setEnableRefresh(false);                 //禁止使用刷新
        getRefresh().setEnableLoadMore(false);
    }

    private void initData(){
        mViewHolder.mVideoplayer.setUp("http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4", 0, "");
        // The cover image goes into the player's own thumbImageView through the Glide helper
        // rather than a separate view.
        JHGlideUtils.loadNetImg(mViewHolder.mVideoplayer.thumbImageView, "http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640");
    }

    private void initEvent(){
        mViewHolder.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick returning true means this tap came too soon after the previous one,
                // so it is dropped and finishPage cannot run twice.
                if(JHAppUtil.isFastClick()){
                    return;
                }
                finishPage();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseAllVideos is a static player call that releases every JZVideoPlayer video, not
        // only this page's, so playback does not continue after the fragment is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Looks up the layout's views once by id from the root view; within this class only mBtnBack
     * and mVideoplayer are used after lookup.
     */
    class ViewHolder{
        View view;
        Button mBtnBack;
        ImageView mImRight;
        JHCircleImageView mImUser;
        TextView mTvUserName;
        JZVideoPlayerStandard mVideoplayer;
        TextView mTvContent;
        CheckBox mSpotHelp;
        TextView mTvRead;
        ImageView mShare;

        ViewHolder(View view){
            this.view = view;
            mBtnBack = view.findViewById(R.id.btn_video_back);
            mImRight = view.findViewById(R.id.im_video_right);
            mImUser = view.findViewById(R.id.im_user);
            mTvUserName = view.findViewById(R.id.tv_user_name);
            mVideoplayer = view.findViewById(R.id.videoplayer);
            mTvContent = view.findViewById(R.id.tv_content);
            mSpotHelp = view.findViewById(R.id.spot_help);
            mTvRead = view.findViewById(R.id.tv_read);
            mShare = view.findViewById(R.id.share);
        }
    }
}
