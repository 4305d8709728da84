/*
 * Shows a block of articles related to the current article, filled in asynchronously. onCreateView
 * inflates the layout hidden and reads the "catalog" and "data" parcelables from the arguments.
 * onActivityCreated then starts a RelateArticleDataInvoker request keyed by the article id. The
 * inner callback either binds the returned articles to the LinearListView and reveals the block,
 * or keeps it hidden when nothing comes back or the request fails. onDestroy releases the invoker.
 */
package com.ixnevex.newsmodule.fragment.recommend;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.widget.LinearListView;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CMSFieldStyle;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.RelateArticleDataInvoker;

import java.util.List;

public class RelatedRecommendationListFragment extends Fragment {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getName();

    protected LinearListView articleListView;
    protected ViewGroup mRootView;

    protected Bundle createBundle;
    CatalogItem catalogItem;
    NewsListItemStyleAdaptor articlesAdapter;
    ArticleItem articleItem;

    RelateArticledDataCallBack relateArticledDataCallBack;
    RelateArticleDataInvoker relateArticleDataInvoker;
    /**
     * One style object is shared by every loaded article; see the loop in the callback.
     */
    CMSFieldStyle cmsFieldStyle = new CMSFieldStyle();


    public RelatedRecommendationListFragment() {
        Log.d(TAG, this + "newInstance");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        mRootView = (ViewGroup) inflater.inflate(getLayoutResID(), null);
        mRootView.setBackgroundColor(Color.WHITE);
        // Hidden until related articles have been loaded
        mRootView.setVisibility(View.GONE);

        // The fragment must be created with arguments holding "catalog" and "data". articleItem is
        // dereferenced in onActivityCreated and catalogItem in the success callback.
        createBundle = this.getArguments();
        catalogItem = createBundle.getParcelable("catalog");
        articleItem = createBundle.getParcelable("data");


        initView();
        return mRootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request starts only after the view exists, because the callback writes to mRootView
        // and articleListView.
        relateArticledDataCallBack = new RelateArticledDataCallBack();
        relateArticleDataInvoker = new RelateArticleDataInvoker(relateArticledDataCallBack);
        // The article id is sent as a string, with 1 and 20 as the paging arguments.
        relateArticleDataInvoker.getArticleListById(String.valueOf(articleItem.getId()), 1,  20);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onActivityCreated created the invoker.
        if (null != relateArticleDataInvoker) relateArticleDataInvoker.destory();
        relateArticleDataInvoker = null;
        super.onDestroy();
    }


    private void initView() {
        articleListView = Utility.findViewById(mRootView, R.id.articleListView);
        qingdao_separate = Utility.findViewById(mRootView, R.id.qingdao_separate);
        // The separator is hidden only when the tenantid string resource equals the
        // tenant_qingdao_lanjing resource.
        if (getResources().getString(R.string.tenantid).equals(getResources().getString(R.string.tenant_qingdao_lanjing))) {
            qingdao_separate.setVisibility(View.GONE);
        }
    }

    View qingdao_separate;

    public int getLayoutResID() {
        return R.layout.normalnews_content_related_recommendation;
    }


    /**
     * Receives the related-article result on success or the failure on fault, and updates this
     * fragment's views.
     */
    class RelateArticledDataCallBack implements DataInvokeCallBack<RelateArticleDataInvoker.RelateArticleDataReciver> {

        @Override
        public void success(final RelateArticleDataInvoker.RelateArticleDataReciver data) {
            List<ArticleItem> listArticles = data.listArticles;


            // A null or empty result leaves the whole block hidden instead of showing an empty
            // list.
            if (listArticles == null || listArticles.size() == 0)
            {
                mRootView.setVisibility(View.GONE);
                return;
            }

            // Each article gets the shared style before the adapter binds it.
            for (ArticleItem articleItem : listArticles) {
                articleItem.setCmsCustomStyle(cmsFieldStyle);
            }

            mRootView.setVisibility(View.VISIBLE);
            // The adapter gets a fresh CatalogItem carrying only the id and name copied from the
            // argument catalog.
            CatalogItem cat = new CatalogItem();
            cat.setCatid(catalogItem.getCatid());
            cat.setCatname(catalogItem.getCatname());

            // Each successful response builds a new adapter that replaces the previous one.
            articlesAdapter = new NewsListItemStyleAdaptor(getActivity(), cat);
            articlesAdapter.setListContentData(listArticles);
            articleListView.setAdapter(articlesAdapter);

            articleListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, long id) {
                    ArticleItem article = articlesAdapter.getItem(position);
                    // The item opens with the adapter's own catalogItem, which is the trimmed copy
                    // built above.
                    NewsItemClickUtils.OpenItemNewsHandle(getActivity(), article.getType(), article, articlesAdapter.catalogItem);
                }
            });


        }

        @Override
        public void fault(Object data) {
            // On failure the block stays out of the layout (GONE).
            mRootView.setVisibility(View.GONE);
        }
    }

}
