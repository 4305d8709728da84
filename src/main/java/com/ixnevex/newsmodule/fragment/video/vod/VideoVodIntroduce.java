/*
 * Shows a video's introduction text, first taken from the "summary" fragment argument and then
 * replaced by the summary of each item reported through VideoVodBroadcast. The receiver is
 * registered in initOther and unregistered in onDestroy.
 */
package com.ixnevex.newsmodule.fragment.video.vod;

import android.content.IntentFilter;
import android.widget.TextView;

import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.broadcast.VideoVodBroadcast;

public class VideoVodIntroduce extends BaseFragment implements VideoVodBroadcast.VodItemClickHandle {
    TextView videoIntroduce;
    VideoVodBroadcast broadcast;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_videovod_introduce;
    }

    @Override
    public void initView() {
        videoIntroduce = (TextView) findViewById(R.id.videoIntroduce);
        videoIntroduce.setText(getFragmentArguments().getString("summary"));
    }

    @Override
    protected void initOther() {
        super.initOther();
        broadcast = new VideoVodBroadcast();
        broadcast.clickHandle = this;
        IntentFilter filter = new IntentFilter();
        // Only broadcasts sent with this exact action string reach the receiver.
        filter.addAction("VideoVodBroadcast");
        getActivity().registerReceiver(broadcast, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcast);
    }

    @Override
    public void itemClick(ArticleItem articleItem) {
        // Called through the receiver's clickHandle when another view reports a newly selected
        // item.
        videoIntroduce.setText(articleItem.getSummary());
    }
}
