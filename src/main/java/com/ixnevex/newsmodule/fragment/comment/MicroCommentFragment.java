/*
 * A comment list for micro live that reuses NewsCommentFragment's paging and request flow but
 * changes the display. The parent's initView calls setMicroLiveNeeds last, which greys the
 * backgrounds and adds a header showing the total count. initOther installs its own callback,
 * which shows the empty view directly instead of the base state views. The callback writes the
 * total into the header through setMicroCommentNumbers, so the header must be built before any
 * response arrives.
 */
package com.ixnevex.newsmodule.fragment.comment;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.comment.NewsCommentItemAdaptor;
import com.ixnevex.newsmodule.model.CommentListDataReciver;
import com.ixnevex.newsmodule.utils.CommentListDataInvoker;

/**
 * 轻微直播中用到的评论
 */
public class MicroCommentFragment extends NewsCommentFragment {

    /**
     * Assigned only in setMicroLiveNeeds; setMicroCommentNumbers dereferences it on every
     * successful response.
     */
    TextView totalHot ;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_newscomment_micro;
    }

    @Override
    public void setAdapter() {
        // Overrides the base setup completely, so isSpider, type and show_type are not copied onto
        // this adapter.
        newsCommentItemAdaptor = new NewsCommentItemAdaptor(getActivity(),true);
    }

    @Override
    public void setMicroLiveNeeds() {
        //此次之前至少已经setView了。故下面的操作才有意义
        mEmptyContent.setBackgroundColor(0xffeeeeee);
        emptyTipsText.setBackgroundColor(0xffeeeeee);
        loadingView.setBackgroundColor(0xffeeeeee);

        // totalHot is looked up even when the list is not an XRefreashListView and the header is
        // never attached, so the count can still be set without being shown.
        View header = View.inflate(getContext(), R.layout.layout_header_micro,null);
        totalHot = header.findViewById(R.id.totalHot);
        if(mCommentListView instanceof  XRefreashListView) {
            XRefreashListView listView = (XRefreashListView) mCommentListView;
            listView.addHeaderView(header);
        }
        mCommentListView.setBackgroundColor(0xffeeeeee);
    }

    @Override
    public void setMicroCommentNumbers(int size) {
        // A total of 12 produces the micro_gong string, then "12", then the micro_tiao string.
        totalHot.setText(getResources().getString(R.string.micro_gong)+size+getResources().getString(R.string.micro_tiao));
    }

    @Override
    protected void initOther() {
        //评论列表相关的数据回调
        commentListCallBack = new CommentListCallBack() {

            // The same paging rules as the base callback, except the empty view is toggled by hand
            // and the state view is always closed.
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
                    setMicroCommentNumbers(obj.total);
                }

                if (obj.state && obj.commentList != null && obj.commentList.size() > 0) {
                    // Page 1 replaces the list so a refresh drops old items, and later pages
                    // append to it.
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
                    closeStateView();
                    if (newsCommentItemAdaptor.getCount() > 0) {
                        mEmptyContent.setVisibility(View.GONE);
                    } else {
                        mEmptyContent.setVisibility(View.VISIBLE);
                        emptyTipsText.setText(R.string.empty_comment);
                        if (mCommentListView instanceof XRefreashListView) {
                            XRefreashListView listView = (XRefreashListView) mCommentListView;
                            listView.setPullLoadEnable(false);
                        }
                    }
                } else {
                    // A failed or empty response counts as a fault only when nothing is shown yet;
                    // otherwise the items already loaded stay visible.
                    if (newsCommentItemAdaptor.getListContentData() == null
                            || newsCommentItemAdaptor.getListContentData().size() == 0) {
                        fault(null);
                    }
                }
            }

            @Override
            public void fault(Object obj) {

                // Rolls back the increment that onLoadMore made; for example, a failed request for
                // page 3 leaves page at 2 so that page is asked for again.
                page--;

                mEmptyContent.setVisibility(View.VISIBLE);
                closeStateView();

                emptyTipsText.setText(R.string.empty_comment);
                //可能请求第二页的时候服务器挂了，这里要重新设置下上拉加载
                if (mCommentListView instanceof XRefreashListView) {
                    XRefreashListView listView = (XRefreashListView) mCommentListView;
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    listView.setPullLoadEnable(false);
                    listView.setPullRefreshEnable(true);
                }
            }
        };


        // The invoker delivers results to the callback, so the callback has to exist before the
        // invoker is built.
        commentListInvoker = new CommentListDataInvoker(commentListCallBack);



        // Starts the first request for page 1.
        onRefresh();
    }



}
