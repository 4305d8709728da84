/*
 * A list of activity articles for one catalog: initView picks the list adaptor by the catalog's
 * style and attaches it, and onItemClick turns the tapped row into an activity page before it is
 * opened.
 */
package com.ixnevex.newsmodule.fragment.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.activity.ActivityListAdaptor;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.fragment.BaseNewsListFragment;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

/**
 * 活动列表Fragment
 * 
 */
public class ActivityListFragment extends BaseNewsListFragment {
	public void initView(){
		super.initView();
			// A catalog with style 51 gets the big-image adaptor, and every other catalog,
			// including a null one, gets the plain activity list adaptor.
			if (catalogItem != null && catalogItem.getCatalogStyle() == 51) {
				adaptor = new BigImageNoSliceLineAdaptor(getActivity(), catalogItem, this);
			} else {
				adaptor = new ActivityListAdaptor(getActivity(), catalogItem);
			}

		mCatalogContentItemListView.setAdapter(adaptor);
	}
	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_fragment_activitylist;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Header rows take up the first list positions, so subtracting their count gives the
		// adaptor index; a tap on a header gives a negative index and is ignored.
		position-=mCatalogContentItemListView.getHeaderViewsCount();
		if (position >= 0) {

			ArticleItem item = (ArticleItem) adaptor.getItem(position);
			// Advert items keep their own type and parent and open as adverts.
			if (item.getType() != NewsType.ADV_ITEM) {
				item.setParentId(catalogID);
				//设置为套打
				item.setLinkNews(false);
				//设置为h5页面
				item.setType(NewsType.ACTIVITY);
			}
			NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(),
					item, catalogItem);// 打开新闻

		}
	}
	
	
}
