/*
 * Hosts four bottom tabs over a pager: portal, specials, video and mine, in that order. Each tab's
 * fragment is built on first request and cached by position. A ViewIntentInfo stored under
 * "view_intent" can route to a destination. It is read from mBundle on creation and from each new
 * intent. It can switch to the video page and open a player, or open a news item through
 * NewsNavigator. Leaving takes two back presses within two seconds; the second press clears the
 * stored user info and quits the app.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.main.adapter.MainPagerAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.amodule.main.fragment.HomeFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.MineFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.SpecialFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.VideoListFragment;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.ViewIntentInfo;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = false)
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/**
	 * One slot per tab, filled lazily by getFragment; an index outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private BaseFrameFrag[] fragments = new BaseFrameFrag[4];
	private ZViewPager viewPager;
	private ZTabView   tabView;
	private View       divider;
	/**
	 * True during the two-second window after the first back press.
	 */
	private boolean exitPending;
	/**
	 * Set by onPageSelected to the index of the page being shown.
	 */
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lighthouse_activity_main);

		initViews();
		initPager();

		// A null intent makes handleIntent read "view_intent" from mBundle instead of from an
		// intent.
		handleIntent((Intent) null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Runs the same routing for intents delivered to an already running instance.
		handleIntent(intent);
    }

	@Override
	protected void onDestroy() {
		ActivityStackUtil.removeActivity(this);
		super.onDestroy();
    }

	private void initViews() {
		viewPager = getView(R.id.view_pager);
		tabView = getView(R.id.view_tabview);
		divider = getView(R.id.divider);
	}

	private void initPager() {
		MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
		// Scrolling is turned off on the pager, and the tab view is bound to it in initTabs.
		viewPager.setCanScroll(false);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);
		// Tabs are added after the adapter is set. Their order, 0 to 3, must match the positions
		// in createFragment.
		initTabs();
	}

	private void handleIntent(Intent intent) {
		ViewIntentInfo viewIntent = null;
		if (intent != null) {
			viewIntent = intent.getParcelableExtra("view_intent");
        }
        else if (mBundle != null) {
			viewIntent = mBundle.getParcelable("view_intent");
        }

        // Nothing happens without a type, and any type other than "video" or "news" falls through
        // the switch with no effect.
        if (viewIntent != null && viewIntent.type != null) {
            // Copied to a final local so the posted Runnables can capture it.
            final String id = viewIntent.id;
            switch (viewIntent.type) {
                case "video":
                    // Index 2 is the video tab; it is selected even when no id is given.
                    viewPager.setCurrentItem(2);

                    if (viewIntent.id != null) {
                        // Posting defers the launch to a later turn of the main thread's message
                        // loop, after the current lifecycle call has returned.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
							@Override
							public void run() {
								Intent vIntent = new Intent(mActivity, VideoPlayActivity.class);
								vIntent.putExtra("data", id);
								startActivity(vIntent);
							}
						});
                    }

                    break;
                case "news":
                    // A news target opens the item without changing the selected tab.
                    if (viewIntent.id != null) {
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
							@Override
							public void run() {
								NewsNavigator.open(mActivity, id);
							}
						});
                    }
                    break;
            }

        }
    }

    public void initTabs() {
        tabView.initAsTabIcon(viewPager);

        tabView.addZTab(createTab("门户", R.drawable.lighthouse_icon_tab_mainpage, R.drawable.lighthouse_icon_tab_mainpage_s));
		tabView.addZTab(createTab("专题", R.drawable.lighthouse_icon_tab_special, R.drawable.lighthouse_icon_tab_special_s));
        tabView.addZTab(createTab("视频", R.drawable.lighthouse_icon_tab_video, R.drawable.lighthouse_icon_tab_video_s));
        tabView.addZTab(createTab("我的", R.drawable.lighthouse_icon_tab_mine, R.drawable.lighthouse_icon_tab_mine_s));
    }

    private ZTabView.ZTab createTab(String title, int icon, int iconS) {
        // getDimension returns pixels, which is why COMPLEX_UNIT_PX is used below.
        float textsize = getResources().getDimension(R.dimen.lighthouse_textsize_small);
        ZTabView.ZTab tab = tabView.getNewIconTab(icon, iconS, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        // 5 dp converted to pixels (for example 10 px at density 2), used for all four sides and
        // for the gap between icon and text.
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.lighthouse_tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Creates a page's fragment on first call and returns the cached instance on later calls.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * Positions 0 to 3 map to the home, special, video list and mine fragments; any other position
     * returns null.
     */
    private BaseFrameFrag createFragment(int position) {
        BaseFragment fragment = null;
        if (position == 0) {
			fragment = HomeFragment.newInstance();
        }
        else if (position == 1) {
			fragment = SpecialFragment.newInstance();
        }
        else if (position == 2) {
			fragment = VideoListFragment.newInstance();
        }
        else if (position == 3) {
			fragment = MineFragment.newInstance();
        }
        return fragment;
    }

	@Override
	public void onBackPressed() {
		handleBackPress();
    }

	//两秒内再按一次返回键才退出程序
	private void handleBackPress() {
		// The first press sets the flag, shows a warning and schedules a reset after 2,000 ms. A
		// press before that reset takes the else branch. For example, presses at 0 s and 1.5 s
		// quit the app, while presses at 0 s and 2.5 s only show the warning again.
		if (!exitPending) {
			exitPending = true;
			ToastUtil.toastShort("再按一次退出程序");
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					exitPending = false;
                }
            }, 2000);
        }
        else {
            UserBiz.clearUserInfo();
			AppUtil.quitSystem();
        }
    }

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
}
