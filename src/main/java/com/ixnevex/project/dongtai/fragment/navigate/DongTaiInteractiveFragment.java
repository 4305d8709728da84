/*
 * Shows a news list with a banner, plus an icon grid placed in the list header. This fragment
 * handles grid clicks itself and passes any other click to the base list handling, telling the two
 * apart by the parent view. A grid tap opens either the notice list screen or a web page screen,
 * built from the tapped DongTaiGridItemData. Loaded pages reach the inner callback. On the first
 * page, the callback moves up to maxBannerSize leading articles into the banner and gives the rest
 * to the list.
 */
package com.ixnevex.project.dongtai.fragment.navigate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.assembly.clickutils.NoDoubleClickUtils;
import com.ixnevex.assembly.widget.EmbedGridView;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.activity.WebViewPageActivity;
import com.ixnevex.newsmodule.fragment.BaseNewsListFragment;
import com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment;
import com.ixnevex.project.dongtai.R;
import com.ixnevex.project.dongtai.activity.DongTaiNoticeListActivity;
import com.ixnevex.project.dongtai.adaptor.DongTaiInteractiveGridAdaptor;
import com.ixnevex.project.dongtai.model.DongTaiGridItemData;

/**动态导航   门户栏目中首页   Fragment
 * @className:DongTaiInteractiveFragment.java
 *
 */
public class DongTaiInteractiveFragment extends NewsListWidthBannerFragment{
	EmbedGridView embedGridView;
	DongTaiInteractiveGridAdaptor interactiveGridAdaptor;
	
	@Override
	public int getLayoutResID() {
		return R.layout.dongtai_fragment_catalog_content_list;
	}

	@Override
	protected void initOther() {
		super.initOther();
		//获取图标
		View gridView = LayoutInflater.from(getActivity())
				.inflate(R.layout.dongtai_listview_headergrid, null);
		// The root of the inflated layout must be an EmbedGridView, or this cast throws.
		embedGridView = (EmbedGridView) gridView;
		embedGridView.setOnItemClickListener(this);
		interactiveGridAdaptor = new DongTaiInteractiveGridAdaptor(getActivity());
		embedGridView.setAdapter(interactiveGridAdaptor);
		// headerViewContainer comes from the base fragment, so the grid is shown above the news
		// rows.
		headerViewContainer.addView(embedGridView);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View insideView, int position,
			long id) {
		// Rows of the news list below the grid open their article as in any news list.
		if (parent != embedGridView) {
			super.onItemClick(parent, insideView, position, id);
			return;
		}
		// Taps that NoDoubleClickUtils reports as double clicks are ignored.
		if (false == NoDoubleClickUtils.isDoubleClick()) {
			Intent intent = new Intent();
			DongTaiGridItemData data = interactiveGridAdaptor.getItem(position);
			// 第5个图标打开栏目列表，其余打开网页
			if(position == 4){
				CatalogItem type = new CatalogItem();
				// The fifth item's url entry serves as the catalog id, and its title as the
				// catalog name that the notice list screen shows as its title.
				type.setCatid(data.url);
				type.setCatname(data.title);
				intent.setClass(getActivity(), DongTaiNoticeListActivity.class);
				// The "catalog" key matches the extra that DongTaiNoticeListActivity reads.
				intent.putExtra("catalog", type);
				startActivity(intent);
			}else{
				ArticleItem article = new ArticleItem();
				article.setIsComment("0");
				article.setUrl(data.url);
				article.setLinkNews(false);
				article.setTitle(data.title);
				intent.setClass(getActivity(), WebViewPageActivity.class);
				intent.putExtra("data", article);
				// "tag" carries the item's needToken flag. The title and url are also sent as
				// separate extras alongside the article.
				intent.putExtra("tag", data.needToken);
				intent.putExtra("title", article.getTitle());
				intent.putExtra("url", article.getUrl());
				intent.putExtra("share", true);
				intent.putExtra("collection", false);
				startActivity(intent);
			}
		}
	}
	
	
	@Override
	protected Class<? extends BaseNewsListFragment.BaseDataInvokeCallBack<? extends BaseMessageReciver>> 
		getDataInvokeCallBackClass() {
		// The base fragment receives this class as the callback type for its page loads.
		return DongTaiNewsDataInvokeCallBack.class;
	}
	
	public class DongTaiNewsDataInvokeCallBack extends 
	BaseNewsListFragment.BaseDataInvokeCallBack<ArticleListData> {

		@Override
		public void success(ArticleListData result) {
			
			isLoading = false;
			// On the first page only, leading articles move from the result into the banner. With
			// maxBannerSize 3 and 10 articles returned, 3 go to bannerData and 7 stay for the
			// list. With 2 returned, both go to the banner and the list gets none.
			if (pageNum == 1 && haveBanner) {
				int size;
				if (result.articleList.size() >= maxBannerSize) {
					size = maxBannerSize;
				} else {
					size = result.articleList.size();
				}
				bannerData.clear();
				for (int i = 0; i < size; i++) {
					bannerData.add(result.articleList.remove(0));
				}
				refreshBanner();
			}
			// The rest of the page goes to the list; a first page replaces what it held.
			if (pageNum == 1 && adaptor.getListContentData() != null) {
				adaptor.getListContentData().clear();
			}
			if (adaptor.getListContentData() == null) {
				// With no list yet, the adaptor is given the result's own list object, and later
				// pages are appended to it.
				adaptor.setListContentData(result.articleList);
			} else {
				adaptor.getListContentData().addAll(result.articleList);
			}
			adaptor.notifyDataSetChanged();

			loadingView.setVisibility(View.GONE);
			mXSmartRefreshLayout.finishLoadMore();
			mXSmartRefreshLayout.finishRefresh();
		}

		@Override
		public void fault(Object error) {
			isLoading = false;
			// On failure, pageNum drops by one and the loading and refresh states end as on
			// success, while banner and list keep their content.
			pageNum--;
			loadingView.setVisibility(View.GONE);
			mXSmartRefreshLayout.finishLoadMore();
			mXSmartRefreshLayout.finishRefresh();
		}

	}
}
