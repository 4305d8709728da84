/*
 * Shows the news list of one channel. It reads channelId and channelName from the launching
 * intent, uses the name as the toolbar title and places a ChannelNewsFragment for that id in
 * fragment_layout.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.fragment.ChannelNewsFragment;

public class ChannelNewsListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lighthouse_activity_channelnewslist);

		String channelId = getIntent().getStringExtra("channelId");
		String channelName = getIntent().getStringExtra("channelName");

		// TextUtils.isEmpty catches both a missing extra (null) and an empty string. Either one
		// ends the screen with a toast before any fragment is created.
		if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
			ToastUtil.toastShort("数据传递错误！");
			finish();
			return;
		}

		setToolbarTitle(channelName);

		ChannelNewsFragment fragment = ChannelNewsFragment.newInstance(channelId);
		// replace swaps out whatever the container already holds instead of stacking fragments.
		// commitAllowingStateLoss does not throw if the activity state has already been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commitAllowingStateLoss();
	}
}
