package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.NewsListVideoDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * The video tab: the video channels above, each opening its list, and the latest videos, page by
 * page.
 */
public class VideoListFragment extends BaseFragment {
    private ZRecyclerView         recyclerView;
    private RecommendVideoAdapter adapter;
    private LinearLayout          channelLayout;
    private String                page = "1";

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View header = LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_video_channels, null);
        channelLayout = (LinearLayout) header.findViewById(R.id.ll_channels);
        recyclerView.addHeaderView(header);
        adapter = new RecommendVideoAdapter(mActivity, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewsBean data) {
                Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                intent.putExtra("data", data.id);
                startActivity(intent);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                loadVideos(true);
            }

            @Override
            public void onLoadMore() {
                loadVideos(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    private void loadVideos(final boolean isRefresh) {
        HttpHeaderUtil.get("https://app.portal.example/app/videopage.jspx?page=" + page, new ZResponse<NewsListVideoDataReply>(NewsListVideoDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListVideoDataReply reply) {
                if (isRefresh) {
                    showChannels(reply.channel_list);
                    adapter.setDatas(reply.list_data);
                } else {
                    adapter.addDatas(reply.list_data);
                }
                if ("-1".equals(reply.next_page)) {
                    recyclerView.setNoMore(true, 10, adapter.getDatas());
                } else {
                    page = reply.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void showChannels(List<NewsBean> channels) {
        channelLayout.removeAllViews();
        if (channels == null) {
            return;
        }
        for (final NewsBean channel : channels) {
            TextView view = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_item_video_channel, channelLayout, false);
            view.setText(channel.channel);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, VideoListActivity.class);
                    intent.putExtra("data", channel.channel_id);
                    startActivity(intent);
                }
            });
            channelLayout.addView(view);
        }
    }
}
