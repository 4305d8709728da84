/*
 * Shows a user-center screen with two header states (a logged-in header with avatar and nickname,
 * and a logged-out header with phone, "other" and social login buttons) above a list of link items
 * fetched from the server. initH5Link loads that list; in menu (side-drawer) mode the "setUp" and
 * "logout" items are moved to a bottom bar, and otherwise "logout" is dropped while nobody is
 * logged in. Tapping an item either goes through go2NativiPage, which maps the item's type string
 * to a native screen (often behind login, real-name or live-status checks), or opens the item's
 * URL as a link article. On resume and when the tab is chosen, a stored login is revalidated
 * through SignInController, whose callbacks save the refreshed user and redraw the header, or log
 * out on expiry. Social login goes through SocialLoginControl: the listener is added in onResume
 * and removed in onPause, and the returned social user info is passed either to a mobile-bind flow
 * or straight to the login controller.
 */
package com.ixnevex.appfactory.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.circleandburst.user.JHUserInfoBean;
import com.example.circleandburst.user.JHUserInfoManger;
import com.pelrelia.app.user.controller.SignInController;
import com.pelrelia.app.user.interfaces.ILoginStateRefreshResult;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.nav2.ToolBarIconUtilsKt;
import com.pelrelia.sb.live.sdk.HqyLiveModule;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.manager.FLApiManager;
import com.dorvimex.flive.model.UserLogin;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.circle.CircleActivity;
import com.ixnevex.appfactory.activity.collection.UserCollectionListActivity;
import com.ixnevex.appfactory.activity.home.AbstractHomeActivity;
import com.ixnevex.appfactory.activity.integral.MyIntegralActivty;
import com.ixnevex.appfactory.activity.pay.MyBuyContentActivity;
import com.ixnevex.appfactory.activity.setting.SettingHomeActivity;
import com.ixnevex.appfactory.activity.setting.SuggesstionActivity;
import com.ixnevex.appfactory.activity.share.ShareAppActivity;
import com.ixnevex.appfactory.activity.sign.LoginBySMSActivity;
import com.ixnevex.appfactory.activity.sign.UserHomepageActivity;
import com.ixnevex.appfactory.adaptor.NewUserCenterRecyclerAdaptor;
import com.ixnevex.appfactory.dialog.DialogUtils;
import com.ixnevex.appfactory.fragment.BaseMenuFragment;
import com.ixnevex.appfactory.utils.SocialloginInvoker;
import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.broadcast.NetStatusBroadcast;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.CircularImageView;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.cloud.qrcodescan.MipcaActivityCapture;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;
import com.ixnevex.model.H5LinkItem;
import com.ixnevex.model.H5LinkReciver;
import com.ixnevex.model.eventbus.event.LoginEvent;
import com.ixnevex.model.interfaces.IInteractTrigger;
import com.ixnevex.model.login.AbsLoginCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.activity.MemberActivity;
import com.ixnevex.newsmodule.activity.UserDownloadActivity;
import com.ixnevex.newsmodule.activity.UserWatchHistoryActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.MyBaoLiaoListActivity;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.project.jinanaar.JiNanLightTowerSDK;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.OtherFunctionBean;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.umeng_social_sdk_res_lib.SocialLoginControl;
import com.ixnevex.umeng_social_sdk_res_lib.socialuserinfo.SocialUserInfo;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.activity.PickVideoActivity;
import com.veldetro.project.gxapp.view.activity.personal.LicenseActivity;
import com.veldetro.project.gxapp.view.activity.personal.LiveRoomActivity;
import com.veldetro.project.gxapp.view.activity.personal.RealNameActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanmelor.activity.MySubscribeActivity;
import com.lanmelor.activity.SubscribeMoreActivity;
import com.lanmelor.event.LanmeLorNoteLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NewUserCenterHomeFragment extends BaseMenuFragment implements
		NetStatusBroadcast.NetStatusHandle, ILoginStateRefreshResult<UserInfo>, View.OnClickListener, NewUserCenterRecyclerAdaptor.OnItemClickListenerV2, SocialLoginControl.SocialLoginListener, DialogUtils.IOnLoginOutCallback {
	/**
	 * 第三方登录之后的回调类
	 */
	private AbsLoginCallBack loginCallBack;
	/**
	 * 第三方登录控制器
	 */
	private SignInController loginController;

	/**
	 * Logged-out header container; initTop rebinds it to the menu or non-menu variant, so it
	 * changes whenever setMenu switches modes.
	 */
	private LinearLayout linerUserNoLogin;
	// 底部登录条
	private View socialWeiXinLogin;
	private View socialQQLogin;
	private View socialSinaLogin;
	private View phoneLogin;
	private View loginOther;
	/**
	 * Created in onCreate and used only to revalidate an existing login; loginController is a
	 * separate instance, created in initView for social login and destroyed in onDestroy.
	 */
	private SignInController signInController;

	/**
	 * Bottom settings/exit bar, visible only in menu mode; setMenu also uses it being non-null as
	 * the sign that initView has run.
	 */
	private View linearBottom;
	private View linearLeftSetting;
	private View linearRightExit;
	private NetImageViewX imageLeftSetting;
	private NetImageViewX imageRightExit;
	private TextView tvLeftSetting;
	private TextView tvRightExit;


	/**
	 * Registered at most once in initOther and unregistered in onDestroy, which also clears its
	 * handle.
	 */
	NetStatusBroadcast netStatusBroadcast;
	/**
	 * Null until the first successful link load, and replaced by a new adapter on every load;
	 * netstatusChange reads null or empty as "nothing loaded yet".
	 */
	private NewUserCenterRecyclerAdaptor<H5LinkItem> userCenterListAdaptor;
	protected RecyclerView otherFunctionList;
	/**
	 * Chooses between the small_* view ids (menu mode) and the plain ids, and decides whether
	 * setUp/logout go to the bottom bar or stay in the list.
	 */
	private boolean isMenu = false;
	/**
	 * Makes initOther register the receiver and post LoginEvent only once per fragment instance.
	 */
	private boolean registed = false;
    /**
     * Set true in onActivityResult for request 119 with RESULT_OK and no data, and reset to false
     * at the start of onPause.
     */
    private boolean beforePauseIsNoLogin = false;
    /**
     * Header image URL taken from the link-list response and passed to UserHomepageActivity as
     * "title_image_url" when the logged-in header is tapped.
     */
    private String member_img;

	private ConstraintLayout constraintUserLogin;
	private CircularImageView imageUserIcon;
	private TextView tvUserNickName;

	protected View headerViewLayout;
	/**
	 * CMS access token saved before a login refresh starts; loginStateRefreshSuccess copies it
	 * back onto the refreshed UserInfo when it is not empty, so the refresh keeps it.
	 */
	private String lanmeLorToken;
	/**
	 * Its layout params must be AppBarLayout.LayoutParams, because titleCanScroll casts them; it
	 * is null until initView runs.
	 */
	private FrameLayout titleFrame;

	@Override
	public int getLayoutResID() {
		return R.layout.fragment_new_usercenter_homepage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before any onResume, because refreshBaseUserInfo calls refreshLoginInfo,
		// which uses this controller.
		signInController = new SignInController();
	}

	@Override
	public void initView() {
		// The order matters: the list's layout manager is set before initH5Link can attach an
		// adapter, constraintUserLogin is bound before initTop reads its layout params, and
		// initBottom binds linearBottom before anything calls showBottom.
		super.initView();

		otherFunctionList = findViewById(R.id.otherFunctionList);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		otherFunctionList.setLayoutManager(linearLayoutManager);

		constraintUserLogin = findViewById(R.id.constraint_login_head);
		constraintUserLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), UserHomepageActivity.class);
				intent.putExtra("title_image_url", member_img);
				startActivity(intent);
			}
		});
		imageUserIcon = findViewById(R.id.image_user_icon);
		tvUserNickName = findViewById(R.id.tv_user_nick_name);
		// Asynchronous; the adapter is attached later from the network callback, so the list
		// starts empty.
		initH5Link();

		loginCallBack = new ThreeWayLoginCallback(getActivity());
		loginController = new SignInController();
		// The invoker shares loginCallBack with the direct social-login path, so the bind flow and
		// the direct login report to the same ThreeWayLoginCallback.
		socialloginInvoker = new SocialloginInvoker(loginCallBack);

		initBottom();
		initTop(isMenu);
		titleFrame = findViewById(R.id.frame_title_all);
	}
	/**
	 * Shows exactly one of the two headers; linerUserNoLogin must already be bound by initTop,
	 * which initView runs before any refresh.
	 */
	private void userLogin(boolean login){
	    if (login){
	        linerUserNoLogin.setVisibility(View.GONE);
	        constraintUserLogin.setVisibility(View.VISIBLE);
        }else {
	        linerUserNoLogin.setVisibility(View.VISIBLE);
	        constraintUserLogin.setVisibility(View.GONE);
        }
    }

	private void initBottom() {

		linearBottom = findViewById(R.id.linear_bottom);

		linearLeftSetting = findViewById(R.id.linear_left_setting);
		linearLeftSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToSetting();
			}
		});

		linearRightExit = findViewById(R.id.linear_right_exit);
		linearRightExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					// Passes this fragment as the IOnLoginOutCallback; its onLoginOut resets the
					// header to the logged-out state.
					DialogUtils.showExitDialog(getContext(), NewUserCenterHomeFragment.this);
			}
		});

		imageLeftSetting = findViewById(R.id.image_left_setting);
		imageRightExit = findViewById(R.id.image_right_login_out);
		tvLeftSetting = findViewById(R.id.tv_left_setting);
		tvRightExit = findViewById(R.id.tv_right_login_out);

		showBottom(isMenu);

	}

	private void goToSetting() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), SettingHomeActivity.class);
		startActivity(intent);
	}

	/**
	 * 显示底部设置、退出部分
	 */
	private void showBottom(boolean menu) {
		// Example: setMenu(true) after initView makes the bar VISIBLE; in the default non-menu
		// mode it is GONE and setUp/logout stay in the list.
		int visible;
		if (menu) {
			visible = View.VISIBLE;
		} else {
			visible = View.GONE;
		}
		linearBottom.setVisibility(visible);
	}

	private void initTop(boolean menu) {
		// Each mode has its own set of login views, and the fields are rebound here so that
		// userLogin and the click listeners act on the set that is currently used.
		linerUserNoLogin = findViewById(menu ? R.id.linear_menu_no_login_head : R.id.linear_no_login_head);
		loginOther = findViewById(menu ? R.id.small_linear_login_other : R.id.linear_login_other);
		phoneLogin = findViewById(menu ? R.id.small_phoneLogin : R.id.phoneLogin);
		if (menu){
			// Assumes the logged-in header sits in a FrameLayout; menu mode pushes it down by
			// dimen20.
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) constraintUserLogin.getLayoutParams();
			layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dimen20);
			constraintUserLogin.setLayoutParams(layoutParams);
		}
		phoneLogin.setOnClickListener(this);
		loginOther.setOnClickListener(this);
		initSocialView();
	}

	private void showExitButton(boolean isLogin) {

		// In menu mode only the bottom exit button is toggled; in non-menu mode the logout entry
		// lives in the list, so the list is reloaded and its login filter decides whether logout
		// appears.
		int exitViewVisible;
		if (isLogin) {
			exitViewVisible = View.VISIBLE;
		} else {
			exitViewVisible = View.GONE;
		}

		if (isMenu) {
			linearRightExit.setVisibility(exitViewVisible);
		} else {
			// 更新H5配置的user_center功能列表，主要是登出按钮
			initH5Link();
		}
	}

	private void initSettingView(H5LinkItem item) {

		// The background color and default drawable are set before setDefaultRes and load, so a
		// placeholder shows while the icon loads or if it fails.
		imageLeftSetting.defaultBackGroundColor = 0;
		imageLeftSetting.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
		imageLeftSetting.setDefaultRes();
		imageLeftSetting.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLeftSetting.load(item.getIcon());

		tvLeftSetting.setText(item.getTitle());
	}

	/**
	 * 小brower 有侧边栏,动态显示exit按钮
	 */
	private void initExitView(H5LinkItem item) {

		// Configured the same way as the settings icon; the item comes from the server's "logout"
		// entry, so the text and icon follow the server config.
		imageRightExit.defaultBackGroundColor = 0;
		imageRightExit.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
		imageRightExit.setDefaultRes();
		imageRightExit.setScaleType(ImageView.ScaleType.FIT_XY);

		imageRightExit.load(item.getIcon());
		tvRightExit.setText(item.getTitle());
	}

	public boolean isMenu() {
		return isMenu;
	}

	/**
	 * 是否是侧边栏界面,小 browser才有侧边栏
	 */
	public void setMenu(boolean menu) {

		// Does nothing when the mode is unchanged; before initView (linearBottom null) only the
		// flag is stored, and initView later builds views for that mode.
		if (isMenu != menu) {
			isMenu = menu;
			if (linearBottom != null) {
				// 侧边栏模式和非侧边栏模式结构不同 传递id
				initH5Link();
				showBottom(menu);
				initTop(menu);
			}
		}
	}

	public void titleCanScroll(boolean canScroll) {

		// ENTER_ALWAYS with SCROLL lets the title scroll off and come back on any downward scroll;
		// flags 0 pin it in place. Calling this before initView fails, because titleFrame is still
		// null.
		if (canScroll) {
			AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) titleFrame
					.getLayoutParams();
			layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS|AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
			titleFrame.setLayoutParams(layoutParams);
		} else {
			AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) titleFrame
					.getLayoutParams();
			layoutParams.setScrollFlags(0);
			titleFrame.setLayoutParams(layoutParams);
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loginCallBack != null)
			loginCallBack.dispose();
		if (loginController != null) {
			loginController.destory();
		}
		// If getActivity() was null in initOther, the receiver was never registered and
		// unregisterReceiver throws IllegalArgumentException, which is logged and ignored here.
		if (netStatusBroadcast != null && getActivity() != null) {
			try {
				getActivity().unregisterReceiver(netStatusBroadcast);
			} catch (IllegalArgumentException e) {
				Log.d(TAG, "net status receiver was not registered");
			}
			// Cleared so a broadcast delivered late can no longer call netstatusChange on this
			// destroyed fragment.
			netStatusBroadcast.handle = null;
		}
	}
	private void initSocialView() {
		// Each social button is shown only if the server config has a login section and that
		// platform's flag is above 0; for example wechat=1, qq=0, weibo=0 shows only the WeChat
		// button. A null otherFunction or login section hides all three.
		OtherFunctionBean otherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getOtherFunction();
		// 是否启动第三方登录,做控制全局
		boolean startSocialLogin=otherFunctionBean!=null&&otherFunctionBean.getLogin()!=null;
		// 是否启动qq第三方登录
		boolean startQQLogin =startSocialLogin&&otherFunctionBean.getLogin().getQq()>0;
		// 是否启动微信第三方登录
		boolean startWeiXinLogin= startSocialLogin&&otherFunctionBean.getLogin().getWechat()>0;
		// 是否启动新浪第三方登录
		boolean startSinaLogin= startSocialLogin&&otherFunctionBean.getLogin().getWeibo()>0;
		// 微信登录初始化
		socialWeiXinLogin = findViewById(isMenu ? R.id.small_socialWeiXinLogin : R.id.socialWeiXinLogin);
		socialWeiXinLogin.setVisibility(startWeiXinLogin?View.VISIBLE:View.GONE);
		// The listener is attached even while the button is GONE; hidden views simply cannot
		// receive taps.
		socialWeiXinLogin.setOnClickListener(this);
		// qq登录初始化
		socialQQLogin = findViewById(isMenu ? R.id.small_socialQQLogin : R.id.socialQQLogin);
		socialQQLogin.setVisibility(startQQLogin?View.VISIBLE:View.GONE);
		socialQQLogin.setOnClickListener(this);
		// 新浪登录初始化
		socialSinaLogin = findViewById(isMenu ? R.id.small_socialSinaLogin : R.id.socialSinaLogin);
		socialSinaLogin.setVisibility(startSinaLogin?View.VISIBLE:View.GONE);
		socialSinaLogin.setOnClickListener(this);
	}

	@Override
	protected void initOther() {
		super.initOther();
		// Both the system connectivity action and the custom "NetStatusCheck" action reach
		// netstatusChange through this receiver.
		if (!registed) {
			registed = true;
			netStatusBroadcast = new NetStatusBroadcast();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			intentFilter.addAction("NetStatusCheck");
			if (getActivity() != null) {
				getActivity().registerReceiver(netStatusBroadcast, intentFilter);
			}
			netStatusBroadcast.handle = this;

			// Posted once, together with the receiver registration, not on every initOther call.
			EventBus.getDefault().post(new LoginEvent());
		}


	}

	@Override
	public void netstatusChange(boolean aviable) {
		// Reloads only when the network comes back and the list was never loaded or came back
		// empty, so a list that is already filled is not fetched again.
		if (aviable) {
			if (userCenterListAdaptor == null || userCenterListAdaptor.getItemCount() == 0) {
				initH5Link();
			}
		}
	}
	protected void initH5Link() {
		// Checked before the request and again in the callback, because the fragment may be
		// disposed before the response arrives.
		if (!isDispose()) {
			DataInvokeUtil.getH5LinkList(new LoadNetworkBack<H5LinkReciver>() {
				@Override
				public void Suceess(H5LinkReciver result) {
					if (!isDispose()) {
						// Stored even when state is false, so the header image can update while
						// the list itself stays unchanged.
						member_img = result.getMember_img();
						if (result.state && result.h5LinkItems != null) {
							List<H5LinkItem> realResult = new ArrayList<H5LinkItem>();
							// Example: items [setUp, logout, collection]. In menu mode setUp and
							// logout fill the bottom bar and the list shows [collection]; in
							// non-menu mode a logged-out user sees [setUp, collection] and a
							// logged-in user sees all three.
							if (isMenu) {
								for (H5LinkItem item : result.h5LinkItems) {
									if ("setUp".equals(item.getType())) {
										initSettingView(item);
									} else if ("logout".equals(item.getType())) {
										// 设置界面独立,侧边栏显示exit按钮
										initExitView(item);
									} else {
										realResult.add(item);
									}
								}
							} else {
								if (!UserInfo.getUserInfo(getContext()).isLogin()) {
									for (H5LinkItem item : result.h5LinkItems) {
										if (!UserInfo.getUserInfo(getContext()).isLogin()) {
											if ("logout".equals(item.getType())) {
												continue;
											}
										}

										realResult.add(item);
									}
								} else {
									// When logged in, the response list is passed to the adapter
									// directly, without a copy.
									realResult = result.h5LinkItems;
								}
							}
							// A new adapter is built on every load instead of updating the old
							// one, and the fragment is set again as its click listener.
							userCenterListAdaptor = new NewUserCenterRecyclerAdaptor<>(realResult, getActivity());
							userCenterListAdaptor.setOnItemClickListenser(NewUserCenterHomeFragment.this);
							otherFunctionList.setAdapter(userCenterListAdaptor);
						}
					}
				}

				@Override
				public void Failure(Object data) {
					Log.d(TAG, "get h5link failed");
				}

				@Override
				public void otherData(String result) {
					Log.d(TAG, "get h5link failed");
				}
			}, new H5LinkReciver());
		}
	}

	protected void go2NativiPage(H5LinkItem h5LinkItem) {
		go2NativiPage(h5LinkItem, null);
	}

	protected void go2NativiPage(H5LinkItem h5LinkItem, Intent intent) {
		// Returns early when detached, since every branch needs a Context for starting activities,
		// toasts or login.
		FragmentActivity activity = getActivity();
		if (activity == null) {
			Log.e(TAG, "please check in NewUserCenterHomeFragment getActivity method return a null object ");
			return;
		}
		if (intent == null)
			intent = new Intent();
		// The title is added to every intent, but the branches that build a new Intent (liveRoom,
		// uploadVideo) do not forward it.
		intent.putExtra("title", h5LinkItem.getTitle());
		Log.i("test","go2NativiPage_types:"+h5LinkItem.getType());
		// A null type returns without action, and a type not listed below falls through the switch
		// and also does nothing.
		if (h5LinkItem.getType() == null)
			return;
		switch (h5LinkItem.getType()) {
			case "qrCode":
				if (!Utility.haveCamera(getActivity())) {
					ToastUtil.show(getActivity(), R.string.nocameratips,
							Gravity.CENTER);
				} else {
					intent.setClass(getActivity(), MipcaActivityCapture.class);
					intent.putExtra("data", h5LinkItem);
					startActivity(intent);
				}
				break;
			case "myIntegral":
				if(UserInfo.isLogin(getActivity())) {
					intent.setClass(getActivity(), MyIntegralActivty.class);
					startActivity(intent);
				}else{
					// Starts login with request code 119; onActivityResult treats a RESULT_OK with
					// no data for that code specially.
					LoginUtils.invokeLogin(getActivity(),new Intent(),119);
				}
				break;
			case "playHistory":
				intent.setClass(getActivity(), UserWatchHistoryActivity.class);
				startActivity(intent);
				break;
			case "shareApp":
				intent.putExtra("share_qrcode", h5LinkItem.getShare_qrcode());
				intent.putExtra("share_url", h5LinkItem.getShare_url());
				intent.setClass(getActivity(), ShareAppActivity.class);
				startActivity(intent);
				break;
			case "download":
				intent.setClass(getActivity(), UserDownloadActivity.class);
				startActivity(intent);
				break;

			case "circle":
				boolean isLogin = UserInfo.isLogin(getActivity());
				JHUserInfoBean jhUserInfoBean = JHUserInfoManger.getUserInfo(getActivity());
				// The circle screen needs both the app login and a JHUserInfoManger record; if
				// either is missing, login is started instead.
				if (isLogin&&jhUserInfoBean!=null) {
					intent.setClass(getActivity(), CircleActivity.class);
					startActivity(intent);
				} else {
					LoginUtils.invokeLogin(getActivity());
				}
				break;
			case "tipOff": {//我的爆料
				isLogin = UserInfo.isLogin(getActivity());
				if (isLogin) {
					intent.setClass(getActivity(), MyBaoLiaoListActivity.class);
					startActivity(intent);
				} else {
					LoginUtils.invokeLogin(getActivity());
				}

			}
			break;
			case "nrl": {
				// The target is named by class string, and it is started only when
				// WebBrowser.WebClient.queryIntentActivities accepts the intent; otherwise the tap
				// does nothing.
				intent.setClassName(getActivity(), "com.pelrelia.live.component.activity.liveprofile.HqyLiveProfileActivity");
				if (WebBrowser.WebClient.queryIntentActivities(getActivity(), intent)) {
					startActivity(intent);
				}
			}
			break;
			case "myNumber":// 跳转某某号 我订阅的号
				if (UserInfo.isLogin(getActivity())) {
					intent.setClass(getActivity(), MySubscribeActivity.class);
					startActivity(intent);
				} else {
					LoginUtils.invokeLogin(getActivity());
				}
				break;
			case "number": // 跳转某某账号,更多号
				if (UserInfo.isLogin(getActivity())) {
					intent.setClass(getActivity(), SubscribeMoreActivity.class);
					startActivity(intent);
				} else {
					LoginUtils.invokeLogin(getActivity());
				}
				break;
			case "paid":// 已购内容
				if (UserInfo.isLogin(getActivity())) {
					intent.setClass(getActivity(), MyBuyContentActivity.class);
					startActivity(intent);
				} else {
					LoginUtils.invokeLogin(getActivity());
				}
				break;
			case "spiderAuth"://实名认证
				UserInfo userInfo = UserInfo.getUserInfo(getActivity());
				int status = userInfo.getStatus();
				if (userInfo.isLogin()) {
					// Status 1 or 3 opens the real-name form, 2 shows the waiting message, 4 shows
					// the passed message, and any other value does nothing.
					if (status == 1 || status == 3) {
						intent.setClass(getActivity(), RealNameActivity.class);
						startActivity(intent);
					} else if (status == 2) {
						Utility.showToast(getActivity(), getString(R.string.real_name_state_wait));
					} else if (status == 4) {
						Utility.showToast(getActivity(), getString(R.string.real_name_state_passed));
					}
				} else {
					LoginUtils.invokeLogin(getActivity());
				}
				break;
			case "liveLicense": //直播权限
				UserInfo user = UserInfo.getUserInfo(getActivity());
				int liveStatus = user.getLiveStatus();
				if (user.isLogin()) {
					// Live licensing requires real-name status 4 first; then liveStatus 1 or 3
					// opens the license form, 4 and 2 show messages, and other values do nothing.
					if (user.getStatus() == 4) {
						if (liveStatus == 1 || liveStatus == 3) {
							intent.setClass(getActivity(), LicenseActivity.class);
							startActivity(intent);
						} else if (liveStatus == 4) {
							Utility.showToast(getActivity(), getString(R.string.live_state_pass));
						} else if (liveStatus == 2) {
							Utility.showToast(getActivity(), getString(R.string.real_name_state_wait));
						}
					} else {
						Utility.showToast(getActivity(), getString(R.string.real_name_state_no));
					}
				} else {
					LoginUtils.invokeLogin(getActivity());
				}
				break;
			case "logout":// 退出
				DialogUtils.showExitDialog(getContext(), this);
				break;
			case "setUp":// 设置
				goToSetting();
				break;
			case "helpFeedback":// 投诉建议
				// A global config flag decides whether feedback needs a login; when it is off,
				// feedback opens for everyone.
				if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.feedbackLogin) {
					if (UserInfo.isLogin(getContext())) {
						intent.setClass(getContext(), SuggesstionActivity.class);
						startActivity(intent);
					} else {
						LoginUtils.invokeLogin(getContext());
					}
				} else {
					intent.setClass(getContext(), SuggesstionActivity.class);
					startActivity(intent);
				}

				break;
			case "collection":// 我的收藏
				if (UserInfo.isLogin(getActivity())) {
					intent.setClass(getActivity(), UserCollectionListActivity.class);
					startActivity(intent);
				} else {
					LoginUtils.invokeLogin(getActivity());
				}
				break;
			case "liveRoom":
				UserInfo userInfo1 = UserInfo.getUserInfo(getActivity());
				if (userInfo1.isLogin()) {
					// Only liveStatus 4 goes on: it logs into FLApiManager with the user's mobile
					// number and opens LiveRoomActivity on success; tips shows the server's
					// message and errors are silent.
					if (userInfo1.getLiveStatus() == 1) {
						Utility.showToast(getActivity(), getString(R.string.live_state_not));
					} else if (userInfo1.getLiveStatus() == 2) {
						Utility.showToast(getActivity(), getString(R.string.live_state_wait));
					} else if (userInfo1.getLiveStatus() == 3) {
						Utility.showToast(getActivity(), getString(R.string.live_state_refusal));
					} else if (userInfo1.getLiveStatus() == 4) {
						FLApiManager.getInstance(getActivity()).loginOtherItem("2", "测试", "gx_news",
								MyUtils.getUserInfo(getActivity()).getMobile(), new BaseCallBack<BaseMain<UserLogin>>() {
									// 登录成功
									@Override
									public void onSuccess(BaseMain<UserLogin> userLoginBaseMain) {
										startActivity(new Intent(getActivity(), LiveRoomActivity.class));
									}

									@Override
									public void onError(String s) {

									}

									@Override
									public void tips(int n, String s) {
										Utility.showToast(getActivity(), s);
									}

									@Override
									public void onCompleted() {
									}
								});
					}
				} else {
					LoginUtils.invokeLogin(getContext());
				}
				break;
			case "uploadVideo":
				UserInfo info = UserInfo.getUserInfo(getActivity());
				if (info.isLogin()) {
					// Only real-name status 4 may upload; 1 or 3 and 2 show messages, and other
					// values do nothing.
					if (info.getStatus() == 4) {
						startActivity(new Intent(getActivity(), PickVideoActivity.class));
					} else if (info.getStatus() == 1 || info.getStatus() == 3) {
						Utility.showToast(getActivity(), getString(R.string.real_name_state_no));
					} else if (info.getStatus() == 2) {
						Utility.showToast(getActivity(), getString(R.string.real_name_state_wait));
					}
				} else {
					LoginUtils.invokeLogin(getContext());
				}
				break;
			case "vip":
				UserInfo myInfo = UserInfo.getUserInfo(getActivity());
				if (myInfo.isLogin()) {
					intent.setClass(getContext(), MemberActivity.class);
					startActivity(intent);
				} else {
					LoginUtils.invokeLogin(getContext());
				}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Added here and removed in onPause, so social-login callbacks only reach the fragment
		// while it is resumed.
		SocialLoginControl.addSocialLoginListener(this);
		refreshBaseUserInfo();
	}

	public void refreshLoginInfo(UserInfo userInfo) {
		if (signInController != null) {
			// The CMS token is saved before the refresh because loginStateRefreshSuccess puts it
			// back on the refreshed UserInfo it receives.
			lanmeLorToken = userInfo.getCmsAccessToken();
		}
		// Passes this fragment as the result listener, so the outcome arrives in
		// loginStateRefreshSuccess, loginStateRefreshFailed or userExpired.
		signInController.refreshLoginInfo(userInfo.getToken(), userInfo.getUserid(), userInfo.getPlatform(), false, this);
	}

	protected void refreshBaseUserInfo() {
		if (getActivity() != null) {
			UserInfo userInfo = UserInfo.getUserInfo(getActivity());
			// When logged in, the header is not redrawn here; loginUI runs only after the refresh
			// succeeds. When logged out, the header is reset right away.
			if (userInfo.isLogin()) {
				refreshLoginInfo(userInfo);
				ToolBarIconUtilsKt.refreshLoginUI(userInfo);
			} else {
				noLoginUI(userInfo);
				ToolBarIconUtilsKt.noLoginUI();
			}
		}
	}

	private void noLoginUI(UserInfo userInfo) {

	    userLogin(false);
		// Clears the nickname and shows the default avatar, and showExitButton(false) hides exit
		// or reloads the list without logout.
		tvUserNickName.setText("");
		imageUserIcon.setImageResource(R.drawable.new_user_logo_login1);
		showExitButton(false);
	}

	private void loginUI(UserInfo userInfo) {

	    userLogin(true);
		// Nickname is applied at once, while the avatar loads asynchronously in loadUserHeadImg.
		tvUserNickName.setText(userInfo.getNickname());
		loadUserHeadImg();
		showExitButton(userInfo.isLogin());
	}

	/**
	 * 加载顶部用户个人图像
	 */
	protected void loadUserHeadImg() {
		// Reads the stored login again instead of using a passed user, so retries stop once the
		// user has logged out.
		if (getActivity() != null) {
			UserInfo userInfo = UserInfo.getUserInfo(getActivity());

			if (userInfo.isLogin()) {
				ImageLoader.getInstance().displayImage(userInfo.getAvatar(), imageUserIcon,
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String s, View view) {
							}

							@Override
							public void onLoadingFailed(String s, View view, FailReason failReason) {
								// Failure and cancellation both start the load again from the top,
								// and there is no retry limit in this listener.
								loadUserHeadImg();
							}

							@Override
							public void onLoadingComplete(String s, View view, Bitmap bitmap) {
								// A load that finishes with a null bitmap shows the default
								// logged-in avatar instead.
								if (bitmap == null) {
									imageUserIcon.setImageResource(R.drawable.new_user_logo_login);
								} else {
									imageUserIcon.setImageBitmap(bitmap);
								}
							}

							@Override
							public void onLoadingCancelled(String s, View view) {
								loadUserHeadImg();
							}
						});

			}
		}
	}

	@Override
	public void choosed() {
		super.choosed();
		// The login state is refreshed each time the tab becomes selected, not only on resume.
		refreshBaseUserInfo();
		// Clears the last interaction at once for an AbstractHomeActivity, then again after 500 ms
		// for any activity that implements IInteractTrigger.
		if (getActivity() != null && getActivity() instanceof AbstractHomeActivity) {
			((IInteractTrigger) getActivity()).clearLastAction();
		}
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null && getActivity() instanceof IInteractTrigger) {
					IInteractTrigger trigger = (IInteractTrigger) getActivity();
					trigger.clearLastAction();
				}
			}
		}, 500);

	}

	@Override
	public void unChosoed() {
		super.unChosoed();
	}

	@Override
	public void loginStateRefreshSuccess(UserInfo userInfo) {
		// Re-checks the stored login, because the user may have logged out while the refresh was
		// running; in that case the result is dropped.
		UserInfo nativeUserInfo = UserInfo.getUserInfo(getActivity());
		if (nativeUserInfo.isLogin()) {
			if (!TextUtils.isEmpty(lanmeLorToken))
				userInfo.setCmsAccessToken(lanmeLorToken);
			userInfo.saveUserInfo(getActivity());
			// Only for tenants where JiNanTenant.isParty is true, the saved user info is also
			// synced to JiNanLightTowerSDK.
			if (JiNanTenant.isParty(getActivity())) {
				JiNanLightTowerSDK.syschronizedUserInfo(getActivity());//同步用户信息
			}
			loginUI(userInfo);
		}
	}

	@Override
	public void loginStateRefreshFailed(String info) {
		// The header is left as it is on failure; only the sticky LanmeLorNoteLogin event is
		// posted.
		EventBus.getDefault().postSticky(new LanmeLorNoteLogin());
	}

	@Override
	public void userExpired(String error) {
		userLoginOut();
	}

	private void userLoginOut() {
		// Local login is cleared first, so the UserInfo read below for the live module re-login
		// and for noLoginUI is already the logged-out state.
		UserInfo.loginOut(getContext());
		ToolBarIconUtilsKt.noLoginUI();
		HqyLiveModule.loginOutReLogin(UserInfo.getUserInfo((AppDoSomething.doSomething.getApp())),null);
		// The JiNan live SDK is signed out only for tenants matching isJiNanQunCheng.
		if (JiNanTenant.isJiNanQunCheng(AppDoSomething.doSomething.getApp())) {
			JiNanLiveSDKRefelect.signOut();
		}
		EventBus.getDefault().postSticky(new LanmeLorNoteLogin());
		UserInfo userInfo = UserInfo.getUserInfo(getActivity());
		noLoginUI(userInfo);
	}

	@Override
	public void onPause() {
        // Reset before super.onPause; the listener removal below pairs with its addition in
        // onResume.
        beforePauseIsNoLogin = false;
		super.onPause();
		SocialLoginControl.removeSocialLoginListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwarded first, so SocialLoginControl gets the OAuth result even when the branches
		// below ignore it.
		SocialLoginControl.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			// With RESULT_OK, any data is checked for an "ambushData" parcel for the host
			// activity; without data, only request 119 sets beforePauseIsNoLogin.
			if(data!=null){//来自互动玩法的回传值
				AmbushDetail ambushDetail = data.getParcelableExtra("ambushData");
				if (ambushDetail!=null&&getActivity() instanceof InteractDataIView) {
					((InteractDataIView)getActivity()).showInteractData(ambushDetail);
				}
			}else if(requestCode == 119){
			    beforePauseIsNoLogin = true;
            }
		}
		// Request 12315 reloads the list whenever data is returned, whatever the resultCode.
		if(requestCode==12315){
			if(data!=null)
				initH5Link();
		}
	}

	private SocialloginInvoker socialloginInvoker;
	@Override
	public void onClick(View v) {

		// Each case covers both the plain id and the small_* id, because initTop and
		// initSocialView bind whichever set the current mode uses.
		switch (v.getId()) {
			case R.id.socialWeiXinLogin:
			case R.id.small_socialWeiXinLogin:
				SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.WEIXIN, getActivity());
				break;
			case R.id.socialQQLogin:
			case R.id.small_socialQQLogin:
				SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.QQ, getActivity());
				break;
			case R.id.socialSinaLogin:
			case R.id.small_socialSinaLogin:
				SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.SINA, getActivity());
				break;
			case R.id.phoneLogin:
			case R.id.small_phoneLogin:
				// Opens SMS login directly, while "other" goes through LoginUtils.invokeLogin.
				Intent intent = new Intent(getActivity(), LoginBySMSActivity.class);
				startActivity(intent);
				break;
			case R.id.linear_login_other:
			case R.id.small_linear_login_other:
				LoginUtils.invokeLogin(getActivity());
				break;
			default:
				break;
		}
	}


	@Override
	public void onItemChildClick(View view, int positon, H5LinkItem t) {
		String url = t.getUrl();
		// Child taps act only on items without a URL; "myIntegral" gets the gotoSign=true extra,
		// and every other type goes through the normal routing.
		if (TextUtils.isEmpty(url)) {
			if("myIntegral".equals(t.getType())){
				Intent intent = new Intent();
				intent.putExtra("gotoSign",true);
				go2NativiPage(t,intent);
			}else {
				go2NativiPage(t);
			}

		}
	}

	@Override
	public void onItemClick(View view, int positon, H5LinkItem t) {
		String url = t.getUrl();
		String title = t.getTitle();
		// Three paths: no URL goes to native routing, a JiNan live URL opens that module or starts
		// login with request 119, and any other URL opens as a link article.
		if (TextUtils.isEmpty(url)) {
			go2NativiPage(t);
		} else if (JiNanLiveSDKRefelect.isJiNanLiveModule(url)){
			if(UserInfo.isLogin(getActivity())){
				JiNanLiveSDKRefelect.jump2JiNanLiveModule(getActivity(),url);
			}else{
				LoginUtils.invokeLogin(getActivity(),new Intent(),119);
			}
		} else {
			String share_title = t.getShare_title();
			String share_abstract = t.getShare_abstract();
			int is_share = t.getIs_share();
			// The URL is wrapped as an ArticleItem of type NewsType.LINK, with share title and
			// abstract copied only when they are not null.
			int type = NewsType.LINK;
			boolean isLinkNews = false;
			ArticleItem articleItem = new ArticleItem();
			articleItem.setType(type);
			articleItem.setLinkNews(isLinkNews);
			articleItem.setTitle(title);
			articleItem.setSummary("    ");
			articleItem.setUrl(url);
			articleItem.setContent("95599");
			if(share_title!=null){
				articleItem.setShare_title(share_title);
			}
			if(share_abstract!=null){
				articleItem.setShare_abstract(share_abstract);
			}
			articleItem.setFromComponent(1);

			int tag = t.getTag();
			// YouZan URLs are checked first and skip the is_share flag; otherwise is_share == 1
			// sets the last OpenItemNewsHandle argument to true.
			if (NewsItemClickUtils.isYouZan(url)) {
				NewsItemClickUtils.jump2YouZan(getActivity(),articleItem,new CatalogItem());
			} else if (is_share == 1) {
				NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(), articleItem, null, tag, false, true);
			} else {
				NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(), articleItem, null, tag, false, false);
			}
		}
	}

	@Override
	public void loginError(String error, SHARE_MEDIA platform) {

	}

	@Override
	public void loginComplete(Map<String, String> map, SHARE_MEDIA platform) {

	}

	@Override
	public void getSocialUserInfoComplete(SocialUserInfo socialUserInfo) {
		// Mobile binding is required only when the server's bind_mobile flag is above 0; a null
		// otherFunction means no binding.
		boolean needBind = AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getOtherFunction() != null&&AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getOtherFunction().getBind_mobile()>0;
		loginCallBack.setSocialLogin(true);
		// The callback stores the platform with an "appfactory_" prefix; socialLogin gets that
		// prefixed value, while signUpBind gets the raw platform.
		loginCallBack.setPlatform("appfactory_"+socialUserInfo.getPlatform());
		loginCallBack.setOpenid(socialUserInfo.getUID());
		//对于客户已经知道openuid的用户直接调用 登陆的接口
		if (needBind) {
			socialloginInvoker.signUpBind(socialUserInfo.getHeadURL(), socialUserInfo.getPlatform(), socialUserInfo.getUID(),socialUserInfo.getNickName());
		} else {
			loginController.socialLogin(socialUserInfo.getHeadURL(), loginCallBack.getPlatform(), socialUserInfo.getUID(), socialUserInfo.getNickName(), loginCallBack);
		}

	}

	@Override
	public void getSocialuserInfoError() {

	}

	/**
	 * Redraws the header after both success and loginSuccess, and leaves finishCurrentPage empty,
	 * so this callback never closes the page itself.
	 */
	private class ThreeWayLoginCallback extends AbsLoginCallBack {

		public ThreeWayLoginCallback(Activity context) {
			super(context);
		}

		@Override
		public void success(BaseMessageReciver result) {
			super.success(result);
			refreshBaseUserInfo();
		}

		@Override
		public void fault(Object data) {
			super.fault(data);
		}

		@Override
		public void dispose() {
			super.dispose();
		}

		@Override
		protected void finishCurrentPage() {

		}

		@Override
		public void loginSuccess(UserInfo userInfo) {
			super.loginSuccess(userInfo);
			refreshBaseUserInfo();
		}

		@Override
		public void loginFailed(String info) {
			super.loginFailed(info);
		}

		@Override
		public void userExpired(String error) {
			super.userExpired(error);
		}
	}

	@Override
	public void onLoginOut() {
		// Resets the header after a confirmed logout; outside menu mode the list is reloaded so
		// the logout entry is removed.
		noLoginUI(null);
		if(!isMenu)
			initH5Link();
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
