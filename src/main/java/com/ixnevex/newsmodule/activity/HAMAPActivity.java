/*
 * Lists authors the user can follow, fifteen per page, and lets each row be followed, unfollowed
 * or opened as a home page. List pages come back through the xUtils CommonCallback methods, while
 * auth and follow replies come back through the DataInvokeCallBack methods. A logged-in user is
 * first authenticated with spiderAuth, and the returned access token is stored and then used to
 * load the list. Because one callback serves all invoker requests, the Method field records which
 * request is pending.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.hamap.HAMAPAdapter;
import com.ixnevex.newsmodule.adaptor.hamap.OnAttentionListener;
import com.ixnevex.newsmodule.guanzhu.GuanZhuModel;
import com.ixnevex.newsmodule.guanzhu.PageRecords;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.SpiderAttentionInvoker;
import com.ixnevex.newsmodule.utils.SpiderFactoryReceiver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.ModuleReferenceConfig;
import com.ixnevex.reslib.view.AttentionSimpleDialog;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class HAMAPActivity extends BaseBackActivity4NoDetail implements XRefreashListView.IXListViewListener, OnAttentionListener, Callback.CommonCallback<GuanZhuModel>, DataInvokeCallBack<SpiderFactoryReceiver> {
    private XRefreashListView mListView = null;
    private HAMAPAdapter adapter = null;
    private int pageNum = 1;
    private boolean isRefresh = true;
    private UserInfo userInfo = null;
    /**
     * Values stored in Method to tell success which invoker request it is answering.
     */
    private final int ACCESS_TOKEN = 100;
    private final int ATTENTION = 101;
    private final int UN_ATTENTION = 102;
    private int Method;
    private List<PageRecords> itemList;
    /**
     * The row whose follow button was tapped; success flips its flag in place.
     */
    private PageRecords record;
    private AttentionSimpleDialog dialog;

    private SpiderAttentionInvoker invoker;

    @Override
    public int getLayoutResID() {
        return R.layout.activityhamap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getAccessToken();
        setTitle(getIntent().getStringExtra("title"));
    }

    private void initViews() {
        mListView = (XRefreashListView) mRootView.findViewById(R.id.listView);
        // Both pull directions start disabled; onFinished turns refresh back on and onSuccess
        // turns load-more on when another page exists.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        itemList = new ArrayList<PageRecords>();
        adapter = new HAMAPAdapter(this, itemList);
        adapter.setOnAttentionListener(this);
        mListView.setAdapter(adapter);
        dialog = new AttentionSimpleDialog(this);
        dialog.setCancelable(false);
    }

    private void getListData() {
        // A guest has no userInfo, so the list is requested without a token.
        DataInvokeUtil.guanzhuliebiao(pageNum, 15, userInfo != null ? userInfo.getCmsAccessToken() : null, this);
    }

    private void getAccessToken() {
        // userInfo and invoker are set only together here, so a non-null userInfo in Attention
        // means invoker exists.
        if (UserInfo.isLogin(this)) {
            invoker = new SpiderAttentionInvoker(this);
            userInfo = UserInfo.getUserInfo(this);
            Method = ACCESS_TOKEN;
            invoker.spiderAuth(userInfo.getToken(), userInfo.getUserid());
        } else {
            getListData();
        }
    }

    @Override
    public void Attention(PageRecords record) {
        // The dialog is shown before the login check, so on the not-logged-in path it stays up
        // until the login screen returns.
        dialog.show();
        this.record = record;
        if (userInfo == null) {
            ToastUtil.show(this, R.string.please_login);
            Intent intent = new Intent();
            intent.setClassName(this, ModuleReferenceConfig.LoginActivity);
            // The result is not checked on return; onActivityResult simply runs authentication
            // again.
            startActivityForResult(intent, 123);
        } else {
            if (record.getAttention()) {
                Method = UN_ATTENTION;
                invoker.unAttention(userInfo.getCmsAccessToken(), record.getUserId());
            } else {
                Method = ATTENTION;
                invoker.attention(userInfo.getCmsAccessToken(), record.getUserId());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog.isShowing()) dialog.dismiss();
        // After a login this fetches the token and reloads the list; a guest just reloads the
        // list.
        getAccessToken();
    }

    @Override
    public void AuthorHome(String url) {
        // An empty url does nothing; otherwise the page opens as a type-4 item with sharing on and
        // favourites off.
        if (!TextUtils.isEmpty(url)) {
            ArticleItem item = new ArticleItem();
            item.setTitle("");
            item.setType(4);
            item.setLinkNews(false);
            item.setUrl(url);
            boolean collection = false;
            boolean share = true;
            NewsItemClickUtils.OpenItemNewsHandle(this, 4, item, new CatalogItem(), 2, collection, share);
        }
    }

    @Override
    public void onRefresh() {
        // Pulls stay disabled until the reply, so a second load cannot start while this one runs.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        isRefresh = true;
        pageNum = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        isRefresh = false;
        pageNum++;
        getListData();
    }

    @Override
    public void onSuccess(GuanZhuModel result) {
        onFinished();
        if (result.getSuccess()) {

            // Load-more follows the server's next-page flag, even when the page carries no
            // records.
            if (result.getData().getHasNextPage()) {
                mListView.setPullLoadEnable(true);
            } else {
                mListView.setPullLoadEnable(false);
            }

            if (result.getData().getPageRecords() == null) {
                return;
            }
            // A refresh replaces the list while load-more appends to it.
            if (isRefresh) {
                itemList.clear();
            }
            itemList.addAll(result.getData().getPageRecords());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        onFinished();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        onFinished();
    }

    @Override
    public void onFinished() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
        mListView.setPullRefreshEnable(true);
    }


    @Override
    public void success(SpiderFactoryReceiver data) {
        // Closes the dialog opened in Attention, whatever the request was.
        if (dialog.isShowing()) dialog.dismiss();
        if (data.state) {
            if (Method == ACCESS_TOKEN) {
                // With an empty token nothing is stored and no list request is made here.
                if (!TextUtils.isEmpty(data.access_token)) {
                    if (userInfo != null) {
                        userInfo.setCmsAccessToken(data.access_token);
                        userInfo.saveUserInfo(this);
                    }
                    onRefresh();
                }
            } else if (Method == ATTENTION) {
                // The record is the same object held in itemList, so redrawing the adapter shows
                // the new state.
                record.setAttention(true);
                adapter.notifyDataSetChanged();
            } else if (Method == UN_ATTENTION) {
                record.setAttention(false);
                adapter.notifyDataSetChanged();
            }
        } else {
            String message = data.message;
            ToastUtil.show(this, "" + message);
            // A failed auth still loads the list, using whatever token userInfo already holds.
            if (Method == ACCESS_TOKEN) onRefresh();
        }
    }

    @Override
    public void fault(Object error) {
        if (dialog.isShowing()) dialog.dismiss();
        // Any invoker failure, including a failed follow, reloads the list from the first page
        // with the current token.
        onRefresh();
    }
}
