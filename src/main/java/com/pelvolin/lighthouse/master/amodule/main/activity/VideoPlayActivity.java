package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.VideoDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * Plays a video (extra "data": its id) and lists the videos recommended with it.
 */
public class VideoPlayActivity extends BaseActivity {
    private VideoView             videoView;
    private TextView              titleView;
    private TextView              infoView;
    private RecommendVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_videoplay);
        String videoId = mBundle.getString("data");
        if (videoId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        videoView = getView(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        titleView = getView(R.id.tv_title);
        infoView = getView(R.id.tv_info);
        ZRecyclerView recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsRefreshEnabled(false);
        adapter = new RecommendVideoAdapter(this, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewsBean data) {
                Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                intent.putExtra("data", data.id);
                startActivity(intent);
                finish();
            }
        });
        loadVideo(videoId);
    }

    @Override
    protected void onPause() {
        videoView.pause();
        super.onPause();
    }

    private void loadVideo(String videoId) {
        HttpHeaderUtil.get("https://app.portal.example/app/videodetail.jspx?id=" + videoId,
                new ZResponse<VideoDetailReply>(VideoDetailReply.class, this) {
                    @Override
                    public void onSuccess(Response response, VideoDetailReply reply) {
                        setToolbarTitle(reply.title);
                        titleView.setText(reply.title);
                        infoView.setText(reply.date_time + "  播放 " + reply.play_count + "  时长 " + reply.duration);
                        adapter.setDatas(reply.list_recommend);
                        if (reply.media_path != null) {
                            videoView.setVideoURI(Uri.parse(ZHttp.url("https://app.portal.example" + reply.media_path)));
                            videoView.start();
                        }
                    }
                });
    }
}
