/*
 * Lists the videos in one channel under a header image, with pull-to-refresh and load-more paging.
 * The channel id comes from the launching bundle; the first page also sets the toolbar title and
 * header image and records the channel. Every page is added to newsList, and the whole list is
 * given to the adapter again after each reply. Tapping an item opens the player with the video's
 * id, and the toolbar's right icon opens search limited to mode "6".
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.app.BaseApp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.VideoSubjectListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 视频列表页面
 */
public class VideoListActivity extends BaseActivity {
    private ZRecyclerView         recyclerView;
    private RecommendVideoAdapter adapter;
    private ImageView             headerImage;
    private String                channelId;

    /**
     * Holds every page loaded so far. A refresh clears it, and the adapter is always handed this
     * whole list.
     */
    private ArrayList<NewsBean> newsList = new ArrayList<>();
    /**
     * Server page cursor. A refresh resets it to "1", each reply sets it to next_page, and "-1"
     * stops further loading.
     */
    private String              mNextPage = "1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_videolist);

        channelId = mBundle.getString("data");
        if (channelId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            setRightIcon(R.drawable.lighthouse_btn_search);//标题栏右侧放置一个“搜索”icon
            initViews();
        }
    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent(mActivity, SearchActivity.class);
        intent.putExtra("data", "6");
        startActivity(intent);
    }


    protected void initViews() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // Asks the list to handle touch conflicts with nested scrolling views, as ZRecyclerView
        // does for this flag.
        recyclerView.setIsProceeConflict(true);

        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_activity_videolist_headerview, null);
        recyclerView.addHeaderView(headerView);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page "1" and clears the "no more" state before the
                // first-page request.
                mNextPage = "1";
                recyclerView.setNoMore(false);
                loadVideos(0);
            }

            @Override
            public void onLoadMore() {
                loadVideos(1);
            }
        });
        // Starts the first load by triggering a pull refresh, which reaches onRefresh and then
        // loadVideos(0).
        recyclerView.refreshWithPull();

        headerImage = (ImageView) headerView.findViewById(R.id.imageView);
        // The header keeps a 670:275 ratio to the screen width. For example, a 1080px-wide screen
        // gives 1080*275/670 = 443px after integer division.
        headerImage.getLayoutParams().height = ScreenUtil.getScreenWidth(BaseApp.APP_CONTEXT) * 275 / 670;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still showing when the screen is hidden.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 加载视频列表
     */
    public void loadVideos(int type) {
        HttpHeaderUtil.get("https://app.portal.example/app/videoinchannel.jspx?page=" + mNextPage + "&channel_id=" + channelId,
                new ZResponse<VideoSubjectListReply>(VideoSubjectListReply.class) {
                    @Override
                    public void onSuccess(Response call, ZReply reply) {
                        handleReply(call, (VideoSubjectListReply) reply);
                    }

                    public void handleReply(Response response, VideoSubjectListReply reply) {
                        if (type == 0) {
                            newsList.clear();
                            setToolbarTitle(reply.title);
                            ImageLoaderUtils.displayImage(mActivity, "https://app.portal.example" + reply.img_url, headerImage, R.drawable.lighthouse_listnews_placeholder);
                            ActivityStackUtil.recordChannel(mActivity, reply.title, VideoListActivity.this.channelId);
                        }

                        if (reply.list_data != null) {
                            for (NewsBean newsBean : reply.list_data) {
                                // Each item's appPlay is set to "0" before it is handed to the
                                // shared adapter.
                                newsBean.appPlay = "0";
                            }
                            newsList.addAll(reply.list_data);
                        }

                        updateAdapter(type);

                        if ("-1".equals(reply.next_page)) {
                            // Stops load-more once the server reports no next page, passing the
                            // adapter's current data along.
                            recyclerView.setNoMore(true, 5, adapter.getDatas());
                        } else {
                            mNextPage = reply.next_page;
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        super.onError(statusCode, errorMsg);
                        // Even on failure, the adapter is given whatever list is already held, so
                        // a cleared or partial list still shows.
                        updateAdapter(type);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });

    }

    /**
     * The first call creates the adapter and its click listener. Every call, the first included,
     * then replaces the adapter's data with the full newsList, whatever the type.
     */
    public void updateAdapter(int type) {
        if (adapter == null) {
            adapter = new RecommendVideoAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    playVideo(view, position, (NewsBean) data);
                }

                public void playVideo(View view, int position, NewsBean bean) {
                    // 跳转到vedio播放界面
                    Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                    // The player gets only the video's id under "data", not the whole bean.
                    intent.putExtra("data", bean.id);
                    startActivity(intent);
                }
            });
            adapter.setDatas(newsList);
        } else {
            adapter.setDatas(newsList);
        }
    }

}
