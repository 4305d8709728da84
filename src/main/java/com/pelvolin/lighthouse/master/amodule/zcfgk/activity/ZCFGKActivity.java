/*
 * Lists policy and regulation articles page by page, with keyword search and a site/channel
 * filter. The channel tree is fetched once at start into newsChannels, which the filter dialog
 * reads. A chosen filter appears as up to two tags, and tapping a tag removes that level of the
 * filter. Each search or filter change calls refreshWithPull. The pull listener's refresh resets
 * nextPage to "1" and reloads, while load-more requests the page stored from the last successful
 * reply.
 */
package com.pelvolin.lighthouse.master.amodule.zcfgk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.amodule.zcfgk.adapter.ZcfgkNewsAdapter;
import com.pelvolin.lighthouse.master.amodule.zcfgk.dialog.ZcfgkFilterDialog;
import com.pelvolin.lighthouse.master.biz.ZcfgkBiz;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse.master.http.entity.ZCFGKNewsReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 政策法规库
 */
public class ZCFGKActivity extends BaseActivity {
    /**
     * Empty until loadChannels succeeds; a filter dialog opened earlier receives this same, still
     * empty, list.
     */
    private ArrayList<ChannelListReply.ChannleList> newsChannels = new ArrayList<>();

    private LinearLayout               tagLayout;
    private TextView                   siteTag;
    private TextView                   channelTag;
    private ZEditTextWithClear         searchEdit;
    private TextView                   searchButton;
    private ZRecyclerView              recyclerView;
    private ZcfgkNewsAdapter           adapter;
    /**
     * Kept as the server's string; a reply whose next_page is "-1" marks the last page and leaves
     * this unchanged.
     */
    private String                     nextPage          = "1";
    /**
     * Null until the first search; after that it holds the trimmed text, which may be "".
     */
    private String                     keyword;
    /**
     * Null means no filter; otherwise it holds either a site id or a channel id, depending on how
     * deep the chosen filter goes.
     */
    private String                     siteId            = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_zcfgk);
        setTitle("政策法规库");
        setRightIcon(R.drawable.lighthouse_icon_filter);

        initViews();
        ActivityStackUtil.onPageStart("zcfgk");
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtil.onPageEnd(this, "政策法规库", "zcfgk");
        super.onDestroy();
    }

    @Override
    protected void onRightClick() {
        ZcfgkFilterDialog zcfgkFilterDialog = new ZcfgkFilterDialog(mActivity, newsChannels);
        zcfgkFilterDialog.setOnSubmitListener(new ZDialog.ZDialogParamSubmitInterface() {
            @Override
            public boolean submit(Object param) {
                return applyFilter((ArrayList) param);
            }

            public boolean applyFilter(ArrayList param) {
                // Only a two-element selection [site, channel] is applied; any other shape or a
                // null element leaves the filter as it was.
                if (param != null && param.size() == 2) {
                    ChannelListReply.ChannleList parent = (ChannelListReply.ChannleList) param.get(0);
                    ChannelListReply.Channel child = (ChannelListReply.Channel) param.get(1);
                    if (parent != null && child != null) {
                        tagLayout.setVisibility(View.VISIBLE);
                        siteTag.setVisibility(View.VISIBLE);
                        siteTag.setTag(parent);
                        siteTag.setText(parent.site_name);
                        // A channel id of "-1" stands for the whole site: the channel tag is
                        // hidden and the site id becomes the filter, otherwise the channel id
                        // does.
                        if ("-1".equals(child.channel_id)) {
                            channelTag.setVisibility(View.GONE);
                            siteId = parent.site_id;
                        } else {
                            channelTag.setVisibility(View.VISIBLE);
                            channelTag.setTag(child);
                            channelTag.setText(child.channel);
                            siteId = child.channel_id;
                        }
                        recyclerView.refreshWithPull();
                    }
                }
                // Returns false on every path, whether or not a filter was applied.
                return false;
            }
        });
        zcfgkFilterDialog.show();
    }

    private void initViews() {
        tagLayout = (LinearLayout) getView(R.id.ll_tag);
        siteTag = (TextView) getView(R.id.tv_tag_1);
        channelTag = (TextView) getView(R.id.tv_tag_2);
        searchEdit = (ZEditTextWithClear) getView(R.id.et_search);
        searchButton = (TextView) getView(R.id.tv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        siteTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the site tag drops the whole filter, including any channel below it.
                tagLayout.setVisibility(View.GONE);
                siteTag.setVisibility(View.GONE);
                channelTag.setVisibility(View.GONE);
                siteTag.setTag(null);
                channelTag.setTag(null);
                siteId = null;
                recyclerView.refreshWithPull();
            }
        });
        channelTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing only the channel tag falls back to the site stored in siteTag's tag; if
                // that tag is null, siteId keeps its old value and no refresh happens.
                channelTag.setVisibility(View.GONE);
                channelTag.setTag(null);
                ChannelListReply.ChannleList parent = (ChannelListReply.ChannleList) siteTag.getTag();
                if (parent != null) {
                    siteId = parent.site_id;
                    recyclerView.refreshWithPull();
                }
            }
        });

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and re-enabling load-more here makes every refresh start from
                // page 1 after an earlier end-of-list.
                nextPage = "1";
                recyclerView.setNoMore(false);
                loadNews(0, keyword, siteId);
            }

            @Override
            public void onLoadMore() {
                loadNews(1, keyword, siteId);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other editor actions fall through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

        // Channel loading and the first page load run independently; the list does not wait for
        // the channels.
        loadChannels();
        recyclerView.refreshWithPull();
    }

    private void search(View v) {
        // Trimming makes whitespace-only input search with an empty keyword.
        keyword = searchEdit.getText().toString().trim();
        recyclerView.refreshWithPull();
        KeyBoardUtil.closeKeybord(v.getContext(), v);
    }

    private void loadChannels() {
        ZcfgkBiz.getChannels(new ZResponse<ChannelListReply>(ChannelListReply.class) {
            @Override
            public void onSuccess(Response response, ChannelListReply reply) {
                if (reply.list_data != null) {
                    newsChannels.clear();
                    newsChannels.addAll(reply.list_data);
                }
            }
        });
    }

    /**
     * @param type 0 为刷新，1 为加载更多
     */
    private void loadNews(final int type, String keyword, String siteId) {
        // keyword and siteId are the parameters captured at call time, while nextPage is read from
        // the field when the request is built.
        ZcfgkBiz.getNews(siteId, keyword, nextPage, new ZResponse<ZCFGKNewsReply>(ZCFGKNewsReply.class) {
            @Override
            public void onSuccess(Response response, ZCFGKNewsReply reply) {
                showNews(reply.list_data, type == 0);
                // On the last page nextPage is not advanced; adapter is non-null here because
                // showNews has just run.
                if ("-1".equals(reply.next_page)) {
                    recyclerView.setNoMore(true, 10, adapter.getDatas());
                } else {
                    nextPage = reply.next_page;
                }
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                super.onError(statusCode, error_msg);
                // Reports the failure through the base handler, then passes null to showNews with
                // the same refresh flag, so the adapter is still created on a first-load failure.
                showNews(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator on both the success and the error path.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    private void showNews(List<NewsBean> list, boolean isRefresh) {
        // The adapter and its click handler are created on the first response only, so later calls
        // reuse them.
        if (adapter == null) {
            adapter = new ZcfgkNewsAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object o) {
                    openNews(view, position, (NewsBean) o);
                }

                public void openNews(View view, int position, NewsBean newsBean) {
                    NewsNavigator.open(mActivity, newsBean);
                }
            });
        }

        // A refresh replaces the adapter's data, while load-more appends to it.
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }
}
