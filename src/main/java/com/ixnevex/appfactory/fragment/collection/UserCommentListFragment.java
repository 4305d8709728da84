/*
 * Shows the signed-in user's comments in a pull-to-refresh list, loading them page by page through
 * UserCommentListDataInvoker. initView wires the list, adapter and empty and loading views.
 * initOther then builds the callback and invoker and starts the first refresh, so the views must
 * exist before any load. onRefresh and onLoadMore set the shared page counter and call
 * getNewsComment, and the inner callback reads that same counter to decide whether to replace or
 * append results.
 */
package com.ixnevex.appfactory.fragment.collection;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.adaptor.UserCommentitemAdapter;
import com.ixnevex.appfactory.utils.UserCommentListDataInvoker;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.model.fragment.BaseNavigateFragment;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.newsmodule.model.UserCommentDataReciver;

public class UserCommentListFragment extends BaseNavigateFragment implements XRefreashListView.IXListViewListener,
        AdapterView.OnItemClickListener{

    /**
     * 评论的ListView
     */
    protected XRefreashListView mCommentListView;

    /**
     * 当前加载的页码
     */
    protected int page = 1;

    protected View mLoadingView;
    /**
     * 评论的adapter
     */
    private UserCommentitemAdapter commentItemAdaptor;

    /**
     * 空白提示文字
     */
    protected TextView emptyTipsText;
    /**
     * 乐玩说条目圈子
     */
    protected View lemesaylinly;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_newscomment;
    }

    @Override
    public void initView() {
        commentItemAdaptor = new UserCommentitemAdapter(getActivity());
        mLoadingView = findViewById(R.id.mLoadingView);
        emptyTipsText = (TextView) findViewById(R.id.emptyTipsText);
        lemesaylinly = findViewById(R.id.lemesaylinly);
        // The lemesaylinly block is always hidden in this list.
        lemesaylinly.setVisibility(View.GONE);
        emptyTipsText = (TextView) Utility.findViewById(mRootView, R.id.emptyTipsText);
        mEmptyContent = Utility.findViewById(mRootView, R.id.mEmptyContent);
        mCommentListView = (XRefreashListView) Utility.findViewById(mRootView, R.id.mCommentListView);
        mCommentListView.setAdapter(commentItemAdaptor);
        mLoadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        // Pull-down refresh is on from the start, while pull-up loading stays off until a
        // successful response reports more data.
        mCommentListView.setPullRefreshEnable(true);
        mCommentListView.setXListViewListener(this);
        mCommentListView.setPullLoadEnable(false);
        mCommentListView.setOnItemClickListener(this);
    }

    @Override
    protected void initOther() {
        // 初始化 网络加载
        commentListCallBack = new UserCommentListCallBack();
        // The invoker holds the callback, so results for every request arrive in
        // UserCommentListCallBack.
        commentListDataInvoker = new UserCommentListDataInvoker(commentListCallBack);
        // Loads page 1 as soon as the fragment is set up.
        onRefresh();
    }
    /**
     * 评论的回调
     */
    UserCommentListCallBack commentListCallBack;
    /**
     * 评论list的网络数据执行
     */
    protected UserCommentListDataInvoker commentListDataInvoker;

    @Override
    public void onRefresh() {
        page = 1;
        getNewsComment();
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request and fault steps it back; after page 1 succeeds
        // with more data, a failed load of page 2 leaves page at 1, so the next pull-up asks for
        // page 2 again.
        page++;
        getNewsComment();
    }

    protected void getNewsComment() {
        mCommentListView.setRefreshTime(null);
        UserInfo userInfo =  UserInfo.getUserInfo(getActivity());
        // Requests the current page for the user id read from the stored UserInfo.
        commentListDataInvoker.getCommentList(userInfo.getUserid(), page);
    }

    protected class UserCommentListCallBack implements DataInvokeCallBack<UserCommentDataReciver> {

        @Override
        public void success(UserCommentDataReciver data) {
            Log.i("msg","*****************************************");
            Log.i("msg","123 sd =" + data.toString());
            Log.i("msg",data.state + "");
            // A response whose state is false is handled the same way as a network failure.
            if (data.state) {
                // Page 1 replaces the adapter contents, and later pages append to the existing
                // list, which page 1 has already set.
                if (page == 1) {
                    if (commentItemAdaptor.getListContentData() != null) {
                        commentItemAdaptor.setListContentData(data.commentList);
                    }
                    commentItemAdaptor.setListContentData(data.commentList);
                } else {
                    commentItemAdaptor.getListContentData().addAll(data.commentList);
                }
                commentItemAdaptor.notifyDataSetChanged();
                // data.more decides whether pull-up loading is offered for the next page.
                mCommentListView.setPullLoadEnable(data.more);
                mLoadingView.setVisibility(View.GONE);
                mCommentListView.stopLoadMore();
                mCommentListView.stopRefresh();
                mCommentListView.setPullLoadEnable(data.more);
                // The empty hint depends on the whole adapter, not just on the page just received.
                if (commentItemAdaptor.getCount() > 0) {
                    mEmptyContent.setVisibility(View.GONE);
                } else {
                    mEmptyContent.setVisibility(View.VISIBLE);
                    emptyTipsText.setText(R.string.empty_comment);
                }
            } else {
                fault(null);
            }
        }

        @Override
        public void fault(Object data) {
            // Undoes the increment made by onLoadMore so the failed page is requested again next
            // time.
            page--;
            mEmptyContent.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            emptyTipsText.setText(R.string.empty_comment);
            mCommentListView.stopLoadMore();
            mCommentListView.stopRefresh();
            // Pull-up stays off after a failure until a later success turns it back on.
            mCommentListView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The invoker is only created in initOther, so it is null if the fragment is destroyed
        // before that runs.
        if (commentListDataInvoker != null) {
            commentListDataInvoker.destory();
        }
    }

    View mEmptyContent;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


}
