/*
 * Shows the paged comments for the article passed in the fragment arguments, plus a popup for
 * writing a comment or a reply. initView reads the arguments, builds the adapter and wires the
 * views. initOther then creates the callback and the invoker and calls onRefresh, which uses views
 * found in initView. onRefresh and onLoadMore set the shared page and call getNewsComment, which
 * passes page to the invoker. CommentListCallBack reads the same page to decide whether to replace
 * or append items, and winds it back on failure. Subclasses change the behaviour through
 * setAdapter, setMicroLiveNeeds, setMicroCommentNumbers and initOther.
 */
package com.ixnevex.newsmodule.fragment.comment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.adaptor.comment.CommentItemHolder;
import com.ixnevex.newsmodule.adaptor.comment.NewsCommentItemAdaptor;
import com.ixnevex.newsmodule.model.CommentListDataReciver;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.utils.CommentListDataInvoker;
import com.ixnevex.newsmodule.utils.CommentPopFactroy;
import com.ixnevex.newsmodule.view.CommentPopupWindow;

import org.json.JSONObject;

/**
 * 新闻评论列表界面
 *
 */
public class NewsCommentFragment extends BaseFragment implements
        XRefreashListView.IXListViewListener {

    /**
     * 评论列表容器
     */
    protected View mCommentListView;
    /**
     * 评论列表适配器
     */
    public NewsCommentItemAdaptor newsCommentItemAdaptor;
    /**
     * 评论列表当前页码
     */
    protected int page = 1;
    /**
     * Cleared before each request and set to empty_comment when a response is empty or fails.
     */
    protected TextView emptyTipsText;
    /**
     * 获取新闻评论列表工具类
     */
    protected CommentListDataInvoker commentListInvoker;
    /**
     * Created in initOther; subclasses replace it with their own anonymous subclass.
     */
    protected CommentListCallBack commentListCallBack;
    public ArticleItem articleItem;

    /**
     * The base class only attaches listeners here; the micro subclass also toggles its visibility.
     */
    protected View mEmptyContent;


    /**
     * 编辑框
     */
    protected TextView letmeSay;
    protected View lemesaylinly;
    protected ImageView letmeSaybnt;
    /**
     * The popup for composing a comment or reply; onDestroy sets it to null.
     */
    CommentPopupWindow commentDialogFram;
    View caonimadebi;


    /**
     * Copied from the article URL in initView and handed to the adapter for sharing.
     */
    String shareUrl = null;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_newscomment;
    }

    //运营平台类型
    private int type = 1;
    /**
     * May be null; setAdapter copies its type onto the adapter only when it is present.
     */
    private ComponentItem componentItem;


    public boolean isSpider = false;

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Reads isSpider, type and componentItem, so initView reads those arguments before calling it.
     * A subclass that overrides this method does not get these settings.
     */
    public void setAdapter() {
        newsCommentItemAdaptor = new NewsCommentItemAdaptor(getActivity());
        //论坛模式
        newsCommentItemAdaptor.isSpider = isSpider;
        //运营平台类型
        newsCommentItemAdaptor.type = type;
        Log.i(TAG, "setAdapter componentItem is null ?  " + (componentItem == null));
        if(componentItem!=null) {
            newsCommentItemAdaptor.show_type = componentItem.type;
        }

    }


    /**
     * Empty hook that initView calls last, once every view has been found.
     */
    public void setMicroLiveNeeds() {

    }

    /**
     * Empty hook that receives the server's total on each response whose state is true.
     */
    public void setMicroCommentNumbers(int size) {

    }

    @Override
    public void initView() {
        // "tag" set to true hides the publish button; hideInputComment and onSaveInstanceState
        // read it again.
        boolean noPublishBtn = getFragmentArguments().getBoolean("tag", false);
        boolean caonimadebitag = getFragmentArguments().getBoolean("fuck", false);

        // The article must be supplied under "data", because its URL and title are read a few
        // lines below without a null check.
        articleItem = getFragmentArguments().getParcelable("data");
        isSpider = getFragmentArguments().getBoolean("isSpider", false);

        componentItem = getFragmentArguments().getParcelable("componentItem");
        // Bundle.getInt returns 0 when the key is missing, which replaces the field's initial
        // value of 1.
        type = getFragmentArguments().getInt("type");
        shareUrl = articleItem.getUrl();

        // The share URL and title are set after setAdapter, so they also reach adapters that
        // subclasses create.
        setAdapter();

        newsCommentItemAdaptor.mShareUrl = shareUrl;
        newsCommentItemAdaptor.newsTitle = articleItem.getTitle();


        caonimadebi = Utility.findViewById(mRootView, R.id.caonimadebi);
        if (caonimadebitag) {
            caonimadebi.setVisibility(View.GONE);
        }
        letmeSaybnt = Utility.findViewById(mRootView, R.id.letmeSaybtn);
        letmeSaybnt.setVisibility(noPublishBtn ? View.GONE : View.VISIBLE);

        letmeSaybnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCommentActivity();
            }
        });


        mShareViewHolder = new ShareViewHolder(mRootView);
        newsCommentItemAdaptor.setShareViewHolder(mShareViewHolder);

        emptyTipsText = Utility.findViewById(mRootView, R.id.emptyTipsText);

        mEmptyContent = Utility.findViewById(mRootView, R.id.mEmptyContent);
        mCommentListView = Utility.findViewById(mRootView, R.id.mCommentListView);


        // mCommentListView is held as a plain View, so setAdapter(ListAdapter) is called by name
        // through Utility.invokeMethod.
        Utility.invokeMethod(mCommentListView, "setAdapter",
                new Object[]{newsCommentItemAdaptor},
                new Class[]{ListAdapter.class});
        commentDialogFram = new CommentPopupWindow(getActivity());

        commentDialogFram.type = type;
        commentDialogFram.isSpider = isSpider;

        // Stays null when the caller passes no token.
        commentDialogFram.access_token = getFragmentArguments().getString("access_token", null);
        commentDialogFram.setAnonymousView();


        loadingView = Utility.findViewById(mRootView, R.id.mLoadingView);

        initStateView();
        loadingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignoring taps while a load is already running keeps repeated taps from stacking
                // requests.
                if (!"loading".equals(currentState)) {
                    showStateView("loading", false);
                    onRefresh();
                }

            }
        });
        letmeSay = Utility.findViewById(mRootView, R.id.letmeSay);
        lemesaylinly = Utility.findViewById(mRootView, R.id.lemesaylinly);
        // Only an XRefreashListView gets pull-to-refresh, load-more and this fragment as listener;
        // any other list view gets no paging gestures.
        if (mCommentListView instanceof XRefreashListView) {
            XRefreashListView listView = (XRefreashListView) mCommentListView;
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setXListViewListener(this);
        }

        mCommentListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the input; returning false lets scrolling and clicks
                // still go through.
                hideInputComment();
                return false;
            }
        });
        mEmptyContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputComment();
                return false;
            }
        });
        // 下面是关于设置点击输入评论内容框
        lemesaylinly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "let me say");
                // Hides the entry bar while the popup is open; the dismiss listener below shows it
                // again.
                lemesaylinly.setVisibility(View.GONE);
                commentDialogFram.isReply = false;
                commentDialogFram.show(getActivity().getWindow().getDecorView());
            }
        });
        commentDialogFram.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lemesaylinly.setVisibility(View.VISIBLE);
            }
        });
        commentDialogFram.cancelComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputComment();
            }
        });

        mEmptyContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onRefresh();
            }
        });

        commentDialogFram.articleItem = articleItem;
        //重置点击事件的文章ID
        CommentPopFactroy.articleItem = articleItem;

        // 相应键盘评论
        commentDialogFram.commentListener = new CommentPopupWindow.SubmitCommentListener() {

            // After a post succeeds, the input closes and the list reloads from page 1 so the new
            // comment appears.
            @Override
            public void success() {
                hideInputComment();
                onRefresh();
            }

            @Override
            public void failed() {
            }
        };

        newsCommentItemAdaptor
                .setOnReplyListener(new CommentItemHolder.OnReplyListener() {

                    @Override
                    public void onReplys(NewsCommentItem commentItem) {

                        // Both reply paths set isReply and anchor the popup on mRootView, while
                        // the entry bar anchors it on the window's decor view.
                        commentDialogFram.isReply = true;
                        commentDialogFram.setReplyData(commentItem);
                        commentDialogFram.show(mRootView);

                    }

                    @Override
                    public void onComment(JSONObject obj) {

                        commentDialogFram.isReply = true;
                        commentDialogFram.setReplyJsData(obj);
                        commentDialogFram.show(mRootView);
                    }
                });

        // Runs last so subclasses can restyle views that are already set up.
        setMicroLiveNeeds();
    }


    @Override
    protected void initOther() {

        //评论列表相关的数据回调
        commentListCallBack = new CommentListCallBack();

        // The invoker reports to the callback, which must therefore exist before the first
        // onRefresh.
        commentListInvoker = new CommentListDataInvoker(commentListCallBack);


        onRefresh();
    }

    /**
     * Restores the entry bar and re-reads "tag" so the publish button stays hidden when the caller
     * asked for that.
     */
    protected void hideInputComment() {
        lemesaylinly.setVisibility(View.VISIBLE);
        letmeSay.setVisibility(View.VISIBLE);
        //从外部传递是否显示发布按钮的标志
        boolean tag = getFragmentArguments().getBoolean("tag", false);
        letmeSaybnt.setVisibility(tag?View.GONE:View.VISIBLE);

        commentDialogFram.dismiss();
    }

    /**
     * Asks for the current page: spider mode uses the community list, and the normal mode also
     * passes type and the user id from UserInfo. No request is made when articleItem is null.
     */
    protected void getNewsComment() {

        if (mCommentListView instanceof XRefreashListView) {
            XRefreashListView listView = (XRefreashListView) mCommentListView;
            listView.setRefreshTime(null);
        }
        if (articleItem != null) {
            if (isSpider) {
                commentListInvoker.getCommunityCommentList(
                        String.valueOf(articleItem.getId()), page);
            } else {
                UserInfo info = UserInfo.getUserInfo(getContext());
                commentListInvoker.getCommentList(type,String.valueOf(articleItem.getId()), page,info.getUserid());
            }
        }
    }

    /**
     * 评论列表相关的回调
     */
    public class CommentListCallBack implements
            DataInvokeCallBack<CommentListDataReciver> {
        /**
         * The indicators stop first whatever the outcome, and load-more is enabled only when the
         * response reports more pages.
         */
        @Override
        public void success(CommentListDataReciver obj) {
            if (mCommentListView instanceof XRefreashListView) {
                XRefreashListView listView = (XRefreashListView) mCommentListView;
                listView.stopLoadMore();
                listView.stopRefresh();
                listView.setPullRefreshEnable(true);
                listView.setPullLoadEnable(obj.more);
            }

            if(obj.state){
                // The total is reported whenever state is true, even when the list is empty.
                setMicroCommentNumbers(obj.total);
            }

            if (obj.state && obj.commentList != null && obj.commentList.size() > 0) {
                // Page 1 replaces the list; later pages append, so 10 new items after 20 shown
                // gives 30.
                if (page == 1) {
                    newsCommentItemAdaptor.setListContentData(obj.commentList);
                } else {
                    if (newsCommentItemAdaptor.getListContentData() == null) {
                        newsCommentItemAdaptor.setListContentData(obj.commentList);
                    } else {
                        newsCommentItemAdaptor.getListContentData().addAll(obj.commentList);
                    }
                }
                newsCommentItemAdaptor.notifyDataSetChanged();
                if (newsCommentItemAdaptor.getCount() > 0) {
                    // With items present the state view closes; otherwise the "noContent" state is
                    // shown and load-more is turned off.
                    closeStateView();
                } else {
                    emptyTipsText.setText(R.string.empty_comment);
                    showStateView("noContent", false);
                    if (mCommentListView instanceof XRefreashListView) {
                        XRefreashListView listView = (XRefreashListView) mCommentListView;
                        listView.setPullLoadEnable(false);
                    }
                }
            } else {
                // A failed or empty response becomes a fault only when nothing is shown; otherwise
                // the items already loaded stay.
                if (newsCommentItemAdaptor.getListContentData() == null
                        || newsCommentItemAdaptor.getListContentData().size() == 0) {
                    fault(null);
                }
            }
        }

        @Override
        public void fault(Object obj) {

            // Undoes the increment from onLoadMore so the same page is requested again next time.
            page--;

            // A null argument, which also comes from the empty-response path above, shows
            // "noContent"; any other value shows "network".
            if (obj == null) {
                showStateView("noContent", false);//没有帖子
            } else {
                showStateView("network", false);//没有网络
            }

            emptyTipsText.setText(R.string.empty_comment);
            //可能请求第二页的时候服务器挂了，这里要重新设置下上拉加载
            if (mCommentListView instanceof XRefreashListView) {
                XRefreashListView listView = (XRefreashListView) mCommentListView;
                listView.stopLoadMore();
                listView.stopRefresh();
                // Load-more stays off after a failure until a later success reads the more flag
                // again.
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (commentListInvoker != null) {
            commentListInvoker.destory();
        }
        // The popup is dismissed before it is released and cleared.
        if (commentDialogFram != null) {
            commentDialogFram.dismiss();
            commentDialogFram.destory();
            commentDialogFram = null;
        }

    }

    @Override
    public void onRefresh() {
        // Resets to the first page and turns off load-more until a response says more pages exist,
        // so both cannot run at once.
        page = 1;
        if (mCommentListView instanceof XRefreashListView) {
            XRefreashListView listView = (XRefreashListView) mCommentListView;
            // 设置载入更多不可使用　直至获取了数据
            listView.setPullLoadEnable(false);
        }
        emptyTipsText.setText("");
        getNewsComment();
    }

    @Override
    public void onLoadMore() {
        // The page goes up before the request. Pull-to-refresh is turned off until the callback
        // turns it back on, which keeps a refresh from resetting page during the load.
        page++;
        if (mCommentListView instanceof XRefreashListView) {
            XRefreashListView listView = (XRefreashListView) mCommentListView;
            listView.setPullRefreshEnable(false);
        }
        emptyTipsText.setText("");
        //获取下一页数据
        getNewsComment();
    }

    ShareViewHolder mShareViewHolder;


    public void gotoCommentActivity() {
            Intent intent = new Intent();
            // CommentActivity receives the article under the same "data" key that this fragment
            // reads.
            intent.putExtra("data", articleItem);
            intent.setClass(NewsCommentFragment.this.getActivity(),
                    CommentActivity.class);

            NewsCommentFragment.this.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves "data" and "tag" under the same keys used by the fragment arguments.
        outState.putParcelable("data", articleItem);
        boolean tag = getFragmentArguments().getBoolean("tag", false);
        outState.putBoolean("tag", tag);

        super.onSaveInstanceState(outState);
    }


}
