/*
 * Shows a paged news list drawn from the channels the user has checked, with a toolbar button that
 * opens SubscibeSettingActivity. On creation it fetches the site's channel list, turns the stored
 * "channel_checked" ids into a comma-joined id string, and starts a pull refresh. The refresh and
 * load-more callbacks call loadNews with that string and the shared page counter. When settings
 * returns RESULT_OK, the id string is rebuilt and the list refreshed. Every news result ends in
 * showNews, which builds the adapter on first use and then replaces or appends items.
 */
package com.pelvolin.lighthouse.master.amodule.personal.subscibe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.ChannelListApply;
import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse.master.http.entity.NewsListSiteDataReply;
import com.pelvolin.lighthouse.master.util.ChannelUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

/**
 * 我的订阅
 */
public class SubscibeActivity extends BaseActivity {

    private ZRecyclerView                               recyclerView;
    /**
     * Channel tree from the last channel-list reply, null until it arrives; passed to the settings
     * screen and used to expand grouped ids.
     */
    private ArrayList<ChannelListReply.ChannleList>     channelList;
    /**
     * Comma-joined ids sent with each news request; rebuilt after the channel list loads and after
     * settings report a change.
     */
    private String                                      channelIds;
    /**
     * Next page to request, kept as the server's string; reset to "1" on refresh and replaced by
     * next_page after each successful page.
     */
    private String                                      page = "1";
    private RecommendVideoAdapter                       adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_subscribe);
        setToolbarTitle("我的订阅");
        setRightIcon(R.drawable.lighthouse_btn_subscribe_setting_selector);
        initView();
    }

    /**
     * Description 初始化
     */
    private void initView() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(SubscibeActivity.this).inflate(R.layout.lighthouse_view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page and the no-more flag must be reset before loading, or a refresh after
                // the last page would request a stale page and stay blocked.
                page = "1";
                recyclerView.setNoMore(false);
                loadNews(0, channelIds);
            }

            @Override
            public void onLoadMore() {
                // Uses the page advanced by the previous reply.
                loadNews(1, channelIds);
            }
        });
        // The news list is first loaded only from the channel reply, because the id string depends
        // on channelList.
        loadChannels();
    }

    @Override
    protected void onRightClick() {
        Intent settingIntent = new Intent(this, SubscibeSettingActivity.class);
        // If this runs before the channel list arrives, the settings screen gets no list, shows an
        // error and closes.
        settingIntent.putParcelableArrayListExtra("data", channelList);
        startActivityWithCallback(settingIntent, new ResultActivityHelper.ResultActivityListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Settings sets RESULT_OK only after a switch is toggled, so an unchanged visit
                // skips the reload.
                if (resultCode == Activity.RESULT_OK) {
                    channelIds = buildChannelIds();
                    refreshList();
                }
            }
        });
    }

    /**
     * 获取栏目列表
     */
    private void loadChannels() {
        ChannelListApply applyData = new ChannelListApply();
        applyData.siteId = ChannelUtil.getSiteId();

        ZHttp.get("https://app.portal.example/app/channelList.jspx", applyData, new ZResponse(ChannelListReply.class, mActivity, "正在请求数据……") {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                handleChannels(response, (ChannelListReply) reply);
            }

            public void handleChannels(Response response, ChannelListReply reply) {
                // A reply without list_data leaves channelIds unset and starts no refresh.
                if (reply.list_data != null) {
                    channelList = reply.list_data;
                    // channelList has to be assigned first, since buildChannelIds expands grouped
                    // ids from it.
                    channelIds = buildChannelIds();
                    refreshList();
                }
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Goes through the view's pull refresh rather than calling loadNews directly, so the page
        // reset in onRefresh also applies here.
        recyclerView.refreshWithPull();
    }

    /**
     * 加载新闻列表
     *
     * @param mode 0刷新 1 加载更多
     */
    public void loadNews(final int mode, String channelId) {
        // channelIds is still null when a refresh runs before the channel list arrives; that case
        // is treated like having no subscribed channels.
        if (channelId != null && channelId.length() > 0) {
            NewsListChannelDataApply applyData = new NewsListChannelDataApply();
            applyData.channelId = channelId;
            // "1" on a refresh; on load-more, the next_page taken from the last reply.
            applyData.page = page;

            HttpHeaderUtil.get("https://app.portal.example/app/channelpage.jspx", applyData, new ZResponse(NewsListSiteDataReply.class) {
                @Override
                public void onSuccess(Response response, ZReply reply) {
                    handleNews(response, (NewsListSiteDataReply) reply);
                }

                public void handleNews(Response response, NewsListSiteDataReply reply) {
                    // Mode 0 replaces the shown items and mode 1 appends them.
                    showNews(reply.list_data, mode == 0);
                    // A next_page of "-1" marks the last page; page is left as it was.
                    if ("-1".equals(reply.next_page)) {
                        //没有更多了
                        recyclerView.setNoMore(true, 5, adapter.getDatas());
                    } else {
                        // For example, a next_page of "3" makes the next load-more request page 3.
                        page = reply.next_page;
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // A failed refresh passes null to setDatas; a failed load-more passes null to
                    // addDatas.
                    showNews(null, mode == 0);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // Runs after both success and error, so the pull or load indicator always
                    // stops.
                    recyclerView.setPullLoadMoreCompleted();
                }
            });
        } else {
            // With no ids, the indicator is stopped and the list is cleared as a refresh, even
            // when load-more triggered it.
            recyclerView.setPullLoadMoreCompleted();
            showNews(new ArrayList<NewsBean>(), true);
        }
    }

    /**
     * Description 显示新闻列表
     */
    private void showNews(List<NewsBean> list, boolean isRefresh) {
        // The adapter only exists after the first result, which is why handleNews can call
        // adapter.getDatas after showNews.
        if (adapter == null) {
            //初始化适配器
            adapter = new RecommendVideoAdapter(SubscibeActivity.this, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position, Object bean) {
                    onNewsClick(itemView, position, (NewsBean) bean);
                }

                public void onNewsClick(View itemView, int position, NewsBean bean) {
                    NewsNavigator.open(mActivity, bean);
                }
            });
        }

        if (isRefresh) {
            // The refresh flag picks between replacing and appending.
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    /**
     * Reads the checked ids, replaces grouped ids with their sub-channel ids from channelList,
     * removes duplicates through a set, and joins them with commas. For example, a stored {"7",
     * "30"} where 7 has children 71 and 72 gives "71,72,30" in some order. With nothing stored, it
     * returns "".
     */
    private String buildChannelIds() {
        StringBuilder sb = new StringBuilder();
        Set<String> ids = SPUtil.getStringSet("channel_checked");
        if (ids != null) {
            // A set, so a sub-channel reached both directly and through its group is sent once;
            // its iteration order sets the id order.
            Set<String> idsToShow = new HashSet<>();
            for (String id : ids) {
                // 分组栏目展开为其下的子栏目
                if ("7".equals(id)) {
                    // Ids "7" and "8" are replaced by the channels ChannelUtil.getChannels returns
                    // for them.
                    List<ChannelListReply.Channel> tuWen = ChannelUtil.getChannels("7", channelList);
                    for (ChannelListReply.Channel subChannle : tuWen) {
                        idsToShow.add(subChannle.channel_id);
                    }
                } else if ("8".equals(id)) {
                    List<ChannelListReply.Channel> tuWen = ChannelUtil.getChannels("8", channelList);
                    for (ChannelListReply.Channel subChannle : tuWen) {
                        idsToShow.add(subChannle.channel_id);
                    }
                } else if ("15".equals(id)) {
                    // Id "15" is expanded from the children of "20", not from its own id.
                    List<ChannelListReply.Channel> tuWen = ChannelUtil.getChannels("20", channelList);
                    for (ChannelListReply.Channel subChannle : tuWen) {
                        idsToShow.add(subChannle.channel_id);
                    }
                } else {
                    // Any other id, including a sub-channel checked on its own, is kept as it is.
                    idsToShow.add(id);
                }
            }
            for (String id : idsToShow) {
                sb.append(id).append(",");
            }
            // Drops the trailing comma; an empty builder stays "", which loadNews treats as having
            // no channels.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }
}
