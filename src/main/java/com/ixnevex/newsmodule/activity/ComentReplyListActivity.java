/*
 * Shows one comment as a list header with its replies below it in a pull-to-refresh list, and
 * opens a CommentPopupWindow for posting replies. onCreate reads the intent extras, builds the
 * views, creates the data invoker and then requests the first page; the invoker's callback fills
 * the adapter. The page field is shared by onRefresh, onLoadMore, getNetInfo and the callback, and
 * the callback uses it to decide between replacing and appending data. Replying from the header, a
 * list row or the bottom bar hides that bar and shows the popup. A successful submit restores the
 * bar and reloads from page 1.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.comment.CommentItemHolder;
import com.ixnevex.newsmodule.adaptor.comment.ReplaysAdapter;
import com.ixnevex.newsmodule.fragment.comment.ShareViewHolder;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.model.ReplyListHelper;
import com.ixnevex.newsmodule.utils.CommentPopFactroy;
import com.ixnevex.newsmodule.utils.ReplyCommentListDataInvoker;
import com.ixnevex.newsmodule.view.CommentPopupWindow;

import org.json.JSONObject;

public class ComentReplyListActivity extends BaseBackActivity implements XRefreashListView.IXListViewListener {
    XRefreashListView mXRefreashListView;

    ReplaysAdapter mReplaysAdapter;

    NewsCommentItem mCommentItem;

    ReplyCommentListDataInvoker invoker;

    CommentPopupWindow commentDialogFram;
    protected View lemesaylinly;
    View convertView;
    CommentItemHolder holder;

    boolean isSpider = false;
    View letmeSaybtn;
    private boolean microLive;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_reply;
    }

    @Override
    public void finish() {
        // Releases the reply popup created in onCreate before the activity finishes.
        if (commentDialogFram != null) {
            commentDialogFram.destory();
        }
        super.finish();
    }

    protected int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The parent comment is required, because initView and getNetInfo call getCommentid on it
        // without a null check.
        mCommentItem = intent.getParcelableExtra("parent");
        commentDialogFram = new CommentPopupWindow(this);
        commentDialogFram.articleItem = mCommentItem;
        isSpider = intent.getBooleanExtra("isSpider", false);
        microLive = intent.getBooleanExtra("microLive", false);
        // Defaults to 1 and is passed both to the popup and to the non-community reply request.
        type = intent.getIntExtra("type", 1);
        if (mCommentItem != null)
            mCommentItem.setIssupport(intent.getIntExtra("isp", 0));
        commentDialogFram.type = type;
        item_type = intent.getIntExtra("item_type", 0);

        setTitle(R.string.comment_detail);
        initView();
        // Order matters. getNetInfo uses invoker, so setDataInvoker must run first, and the
        // callback touches views that initView builds.
        setDataInvoker();
        getNetInfo();
    }

    private int item_type;

    private void setDataInvoker() {
        ReplyCommentDataCallBack callBack = new ReplyCommentDataCallBack();
        invoker = new ReplyCommentListDataInvoker(callBack);
    }

    private void initView() {
        mReplaysAdapter = new ReplaysAdapter(this, microLive, isSpider);
        mReplaysAdapter.mShareUrl = getIntent().getStringExtra("shareUrl");
        mReplaysAdapter.newsTitle = getIntent().getStringExtra("newsTitle");
        mReplaysAdapter.mShareViewHolder = new ShareViewHolder(Utility.findViewById(mRootView, R.id.commentShareLayer));
        mReplaysAdapter.commentid = mCommentItem.getCommentid();
        mXRefreashListView = (XRefreashListView) findViewById(R.id.list_container);
        // Load-more starts off. The success callback turns it on when more pages remain.
        mXRefreashListView.setPullLoadEnable(false);
        mXRefreashListView.setPullRefreshEnable(true);

        lemesaylinly = Utility.findViewById(mRootView, R.id.lemesaylinly);
        convertView = LayoutInflater.from(this)
                .inflate(R.layout.aappfactory_comment_itemcontent, null);

        letmeSaybtn = Utility.findViewById(mRootView, R.id.letmeSaybtn);
        letmeSaybtn.setVisibility(View.GONE);
        // The parent comment is rendered in its own holder, marked as a child, and shown as the
        // list header.
        holder = new CommentItemHolder(convertView, item_type);
        holder.isChild = true;
        holder.setItemHolderData(mCommentItem);
        holder.setOnReplyListener(new CommentItemHolder.OnReplyListener() {
            @Override
            public void onReplys(NewsCommentItem data) {
                lemesaylinly.setVisibility(View.GONE);
                commentDialogFram.isReply = true;
                commentDialogFram.setReplyData(data);
                commentDialogFram.show(mRootView);
            }

            @Override
            public void onComment(JSONObject data) {
                lemesaylinly.setVisibility(View.GONE);
                commentDialogFram.isReply = true;
                commentDialogFram.setReplyJsData(data);
                commentDialogFram.show(mRootView);
            }
        });

        // The header is added before setAdapter, which older ListView versions require.
        mXRefreashListView.addHeaderView(convertView);

        mXRefreashListView.setAdapter(mReplaysAdapter);
        mXRefreashListView.setXListViewListener(this);
        // Replaces the article item assigned in onCreate with the one held by CommentPopFactroy.
        commentDialogFram.articleItem = CommentPopFactroy.articleItem;

        // Tapping the bottom bar replies to the parent comment itself.
        lemesaylinly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lemesaylinly.setVisibility(View.GONE);
                commentDialogFram.isReply = true;
                commentDialogFram.setReplyData(mCommentItem);
                commentDialogFram.show(mRootView);
            }
        });

        commentDialogFram.commentListener = new CommentPopupWindow.SubmitCommentListener() {
            @Override
            public void success() {
                // Restores the bar and closes the popup, then reloads from page 1 so the new reply
                // appears.
                hideInputComment();
                onRefresh();
            }

            @Override
            public void failed() {

            }
        };

        mReplaysAdapter.setOnReplyListener(new CommentItemHolder.OnReplyListener() {
            @Override
            public void onReplys(NewsCommentItem data) {
                lemesaylinly.setVisibility(View.GONE);
                commentDialogFram.isReply = true;
                commentDialogFram.setReplyData(data);
                commentDialogFram.show(mRootView);
            }

            @Override
            public void onComment(JSONObject data) {
                lemesaylinly.setVisibility(View.GONE);
                commentDialogFram.isReply = true;
                commentDialogFram.setReplyJsData(data);
                commentDialogFram.show(mRootView);
            }
        });

        // For micro-live comments, the header's like count and like button are hidden.
        if (microLive) {
            holder.likeNum.setVisibility(View.GONE);
            holder.likeAction.setVisibility(View.GONE);

        }

    }

    protected void hideInputComment() {
        lemesaylinly.setVisibility(View.VISIBLE);
        commentDialogFram.dismiss();
    }

    protected int page = 1;

    /**
     * Community comments use a separate request that takes no type. In both cases the comment id
     * is sent as a string together with the current page.
     */
    private void getNetInfo() {
        if (isSpider)
            invoker.getCommunityReplyCommentList(mCommentItem.getCommentid() + "", page);
        else {
            invoker.getReplyCommentList(type, mCommentItem.getCommentid() + "", page);
        }
        mXRefreashListView.setRefreshTime(null);
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the callback replace the adapter's data instead of appending
        // to it.
        page = 1;
        // 如果之前可以加载下一页，重置加载更多组件的状态
        mXRefreashListView.setPullLoadEnable(false);
        // 更新刷新时间
        mXRefreashListView.setRefreshTime(null);
        getNetInfo();
    }

    @Override
    public void onLoadMore() {
        // Refresh is disabled while a load-more is running, which keeps page from being reset
        // mid-request. The callback turns refresh back on.
        page++;
        // 如果之前可以刷新，重置刷新组件的状态
        mXRefreashListView.setPullRefreshEnable(false);
        getNetInfo();
    }

    /**
     * Handles each page response and undoes whatever onRefresh or onLoadMore switched off.
     */
    class ReplyCommentDataCallBack implements DataInvokeCallBack<ReplyListHelper> {

        @Override
        public void success(final ReplyListHelper result) {
            // Both indicators are stopped because the response may answer either kind of pull.
            // Refresh is switched back on after a load-more.
            mXRefreashListView.stopLoadMore();
            mXRefreashListView.stopRefresh();
            mXRefreashListView.setPullRefreshEnable(true);

            // 是否能加载下一页
            mXRefreashListView.setPullLoadEnable(true);

            // 如果没有更多的数据
            if (result.page == result.pages) {
                // For example, page 3 of 3 pages turns load-more off, while page 2 of 3 leaves it
                // on.
                mXRefreashListView.setPullLoadEnable(false);
            }
            // Compares against the activity's page field: a page-1 response replaces the data, and
            // later pages append to it.
            if (page == 1) {
                mReplaysAdapter.setData(result.datas, true);
            } else {
                mReplaysAdapter.setDataAll(result.datas, true);
                try {
                    // The 500 ms delay lets the appended rows and the adapter reattached below lay
                    // out before the selection is made.
                    mXRefreashListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mXRefreashListView.requestFocusFromTouch();
                            // Scrolls to the first new row. With 1 header, 30 rows after appending
                            // and 10 new ones, the position is 1 + 30 - 10 = 21, the first
                            // appended row.
                            mXRefreashListView.setSelection(mXRefreashListView.getHeaderViewsCount() + mReplaysAdapter.getCount() - result.datas.length());
                        }
                    }, 500);
                } catch (Exception e) {

                }
            }

            mXRefreashListView.setAdapter(mReplaysAdapter);
        }

        @Override
        public void fault(Object data) {
            // On failure, both indicators stop, refresh is re-enabled and load-more is turned off.
            mXRefreashListView.stopLoadMore();
            mXRefreashListView.stopRefresh();
            mXRefreashListView.setPullRefreshEnable(true);
            mXRefreashListView.setPullLoadEnable(false);
        }
    }
}
