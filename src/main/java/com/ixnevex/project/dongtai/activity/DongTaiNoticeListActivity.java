/*
 * Shows the notice list of one catalog. The CatalogItem from the launching intent goes to a new
 * DongTaiNoticeListFragment in two ways: through its adaptor and through its arguments, where the
 * catalog id is also stored under "id". The fragment is then placed in R.id.newsContentFragment,
 * and the catalog name becomes the screen title.
 */
package com.ixnevex.project.dongtai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.project.dongtai.R;
import com.ixnevex.project.dongtai.adaptor.DongTaiNoticeListAdapter;
import com.ixnevex.project.dongtai.fragment.news.DongTaiNoticeListFragment;

public class DongTaiNoticeListActivity extends BaseBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The intent must carry a CatalogItem under "catalog", because getCatid and getCatname are
		// called on it directly. DongTaiInteractiveFragment sends one built from its fifth grid
		// icon.
		CatalogItem type = (CatalogItem) intent.getParcelableExtra("catalog");
		DongTaiNoticeListFragment fragment = new DongTaiNoticeListFragment();
		fragment.setAdaptor(new DongTaiNoticeListAdapter(this, type));
		Bundle bundle = new Bundle();
		bundle.putParcelable("catalog", type);
		bundle.putString("id", type.getCatid());
		fragment.setArguments(bundle);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.newsContentFragment, fragment);
		fragmentTransaction.show(fragment);
		fragmentTransaction.commit();
		setTitle(type.getCatname());
	}

	@Override
	public int getLayoutResID() {
		return R.layout.dongtai_noticelist_activity;
	}

}
