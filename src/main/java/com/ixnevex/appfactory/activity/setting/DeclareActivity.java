/*
 * Shows the legal statement page in a web view fragment, with a title taken from the server
 * config.
 */
package com.ixnevex.appfactory.activity.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.setting.DeclareFragment;
import com.ixnevex.newsmodule.activity.WebViewPageActivity;
import com.ixnevex.newsmodule.fragment.webview.WebViewFragment;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 法律声明
 */
public class DeclareActivity extends WebViewPageActivity {
	
	@Override
	protected void initPage() {
		// The fragment gets the base class's articleItem as "data" and the intent's "catalog"
		// extra. commitNowAllowingStateLoss puts it in place at once, even after state has been
		// saved.
		WebViewFragment articleDetailFragment = new DeclareFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("data", articleItem);
		bundle.putParcelable("catalog", getIntent().getParcelableExtra("catalog"));
		articleDetailFragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.webFragment, articleDetailFragment);
		ft.show(articleDetailFragment);
		ft.commitNowAllowingStateLoss();
	}
	
	@Override
	protected void setNewsTitle() {
		String declareTitle = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.statement_name;
		// Uses the declare string resource when the server gives no statement name.
		if(TextUtils.isEmpty(declareTitle)){
			declareTitle = getResources().getString(R.string.declare);
		}
		setTitle(declareTitle);
	}
	
	@Override
	protected void addIntegral() {
		
	}

	@Override
	protected void backHandle() {
		// Back only closes this activity.
		finish();
	}
}
