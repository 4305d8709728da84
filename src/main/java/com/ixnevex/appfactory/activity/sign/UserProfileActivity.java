/*
 * Shows the logged-in user's nickname, mobile number and avatar, and sends taps to the password,
 * nickname, phone, social-binding and image-picking flows. A picked image goes on to a crop
 * screen, and a confirmed phone change logs the user out and opens login. When the server config
 * enables it, two switches that are kept in step control the show-area preference. That preference
 * is saved only once global coordinates exist, otherwise a permission check and location lookup
 * run first. Whenever finish() runs it broadcasts the login state and posts a LoginEvent.
 */
package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.baiduloc_androidsdklibs.utils.BaiduLocationUtils;
import com.pelrelia.app.user.broad.LoginBroadcast;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.sdk.model.sdk_activity.SDKUserTransfer;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.appfactory.view.Switchview;
import com.ixnevex.assembly.util.AppfactoryPermissionUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.eventbus.event.LoginEvent;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.OtherFunctionBean;
import com.ixnevex.reslib.util.JiNanTenant;
import com.youzan.androidsdk.YouzanSDK;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionUtils;

/**
 * FileName：com.ixnevex.appfactory.activity.sign.UserProfileActivity
 * Description：用户个人数据修改页面
 */
public class UserProfileActivity extends BaseBackActivity4NoDetail implements View.OnClickListener {

	private ImageView imageBack;

	public static final int PHOTO_REQUEST_CUT = 2;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult:
	 * CHOOSE_NATIVE_IMAGE needs only a non-null data Uri, while ModifyMobile also needs RESULT_OK.
	 */
	public static final int CHOOSE_NATIVE_IMAGE = 1;
	public static final int ModifyMobile = 3; // 修改手机号
	protected CircularImageViewX userIcon;
	protected View modifyPswLayout, phoneNumLayout, userNameLayout, userIconLayout, showAreaLayout;
	protected TextView phoneNum, userName;
	/**
	 * The custom switch and the platform Switch below show the same show-area state; setAreaSwitch
	 * and getLocation set both together.
	 */
	protected Switchview showAreaSwitch;
	private Switch viewSwitch;
	private ImageView imageShare;
	private RelativeLayout rvSocialAccountBinding; //第三方社交账户关联
	private LinearLayout linearSocialAccountBinding; //第三方社交账户关联

	@Override
	public int getStatusBarColor() {
		return 0;
	}

	@Override
	protected boolean getFitSystemWindow() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads stored user info on every resume so edits made in the nickname or phone screens
		// appear on return; when logged out the fields keep their previous text.
		if (UserInfo.isLogin(this)) {
			UserInfo userInfo = UserInfo.getUserInfo(this);
			userName.setText(userInfo.getNickname());
			phoneNum.setText(userInfo.getMobile());
			setUserImage();
		}
	}

	/**
	 * Resets the view to its default drawable before loading the stored avatar, so the placeholder
	 * shows until the load replaces it.
	 */
	protected void setUserImage() {
		UserInfo userInfo = UserInfo.getUserInfo(this);
		userIcon.checkFilesuffix = false;
		userIcon.setDefaultRes();
		userIcon.load(userInfo.getAvatar());
	}

	/**
	 * setShowArea is called only after showAreaSwitch and viewSwitch are found, because
	 * setAreaSwitch reads and wires both of them.
	 */
	protected void initView() {
		setTitle(R.string.profile_data);
		modifyPswLayout = Utility.findViewById(mRootView, R.id.modifyPswLayout);
		phoneNumLayout = Utility.findViewById(mRootView, R.id.phoneNumLayout);
		userNameLayout = Utility.findViewById(mRootView, R.id.userNameLayout);
		userIconLayout = Utility.findViewById(mRootView, R.id.userIconLayout);
		showAreaLayout = Utility.findViewById(mRootView, R.id.showAreaLayout);

		userNameLayout.setOnClickListener(this);
		modifyPswLayout.setOnClickListener(this);
		userIconLayout.setOnClickListener(this);
		phoneNumLayout.setOnClickListener(this);
		showAreaSwitch = (Switchview) Utility.findViewById(mRootView, R.id.showArea_switch);
		viewSwitch = (Switch) Utility.findViewById(mRootView, R.id.switch_Switch);
		phoneNum = (TextView) Utility.findViewById(mRootView, R.id.phoneNum);
		userName = (TextView) Utility.findViewById(mRootView, R.id.userName);
		userIcon = (CircularImageViewX) Utility.findViewById(mRootView, R.id.userIcon);

		// The default background and drawable must be assigned before setDefaultRes, which applies
		// them.
		userIcon.defaultBackGroundColor = Color.TRANSPARENT;
		userIcon.defaultRes = R.drawable.new_user_logo_login1;
		userIcon.setDefaultRes();

		setShowArea();
		imageBack = (ImageView) Utility.findViewById(mRootView, R.id.image_back);
		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imageShare = (ImageView) Utility.findViewById(mRootView, R.id.image_share);
		imageShare.setVisibility(View.GONE);
		rvSocialAccountBinding = (RelativeLayout) Utility.findViewById(mRootView, R.id.rv_social_account_binding);
		rvSocialAccountBinding.setOnClickListener(this);
		linearSocialAccountBinding = (LinearLayout) Utility.findViewById(mRootView, R.id.linear_social_account_binding);
		// The social-binding section is made visible only when at least one of QQ, WeChat or Weibo
		// is set to 1. A null otherFunction leaves the layout's own visibility, and any exception
		// while reading the config hides the section.
		try {
			OtherFunctionBean otherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction();
			if (otherFunctionBean != null) {
				if (otherFunctionBean.getLogin().getQq() == 1 ||
						otherFunctionBean.getLogin().getWechat() == 1 ||
						otherFunctionBean.getLogin().getWeibo() == 1) {
					linearSocialAccountBinding.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			linearSocialAccountBinding.setVisibility(View.GONE);
		}
	}

	protected void setShowArea() {
		// An is_area value of 0 hides the area row and skips wiring the switches entirely; any
		// other value initialises them through setAreaSwitch.
		if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_area() == 0) {
			showAreaLayout.setVisibility(View.GONE);
		} else {
			setAreaSwitch();
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_user_profile;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (modifyPswLayout == v) {
			intent.setClass(this, RestPswActivity.class);
			startActivity(intent);
		} else if (userNameLayout == v) {
			intent.setClass(this, ModifyNickNameActivity.class);
			startActivity(intent);
		} else if (phoneNumLayout == v) {
			intent.setClass(this, ModifyPhoneActivity.class);
			startActivityForResult(intent, ModifyMobile);
		} else if (userIconLayout == v) {
			chooseNativeImage();
		} else if (rvSocialAccountBinding == v) { //第三方社交账户关联
			intent.setClass(this, SocialAccountBindingActivity.class);
			startActivity(intent);
		}
	}

	protected void chooseNativeImage() {
		// The pick result comes back in onActivityResult under CHOOSE_NATIVE_IMAGE.
		Intent getVideo = new Intent(Intent.ACTION_PICK);
		getVideo.setType("image/*");
		startActivityForResult(Intent.createChooser(getVideo, getResources().getString(
				R.string.ChoosePhoto)), CHOOSE_NATIVE_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		// For the image branch resultCode is not checked; only a null intent or null Uri skips
		// cropping.
		if (requestCode == CHOOSE_NATIVE_IMAGE && arg2 != null && arg2.getData() != null) {
			gotoCrop(arg2.getData());
		} else if (requestCode == ModifyMobile && resultCode == RESULT_OK) {
			// After a phone change the local login is cleared, and JiNan tenants also sign out of
			// the live SDK. The user is then sent to login, and this screen closes. Because the
			// user is now logged out, the finish() override also clears the Youzan and mofun
			// sessions.
			UserInfo.loginOut(this);
			// 退出后清除JiNanLiveSDK用户登录信息
			if (JiNanTenant.isJiNanQunCheng(this)) {
				JiNanLiveSDKRefelect.signOut();
			}
			in2login();
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		UserInfo userInfo = UserInfo.getUserInfo(this);
		if (!userInfo.isLogin()) {
			YouzanSDK.userLogout(this);
			//注销登录，清除有赞登录信息
			SDKUserTransfer.mofunLoginOut();
		}
		LoginBroadcast.sendLoginStatusBorad(userInfo, this, true);
		//EventBus发送消息
		EventBus.getDefault().post(new LoginEvent());
	}

	protected void in2login() {
		ToastUtil.show(this, R.string.update_userinfo_relogin);
		LoginUtils.invokeLogin(this);
	}

	/**
	 * The picked Uri goes in the "data" extra without a request code, so this screen sees a new
	 * avatar only through onResume reloading it from stored user info.
	 */
	protected void gotoCrop(Uri bitmap) {
		Intent intent = new Intent();
		intent.putExtra("data", bitmap);
		intent.setClass(this, CropUserHeadActivity.class);
		startActivity(intent);
	}

	protected PopupWindow popWindow;

	/**
	 * Builds the notice as notice_1, app name and notice_2 joined by spaces and shows it centred
	 * on mRootView. The sure button dismisses through the popWindow field, which is assigned
	 * before the popup can be shown or clicked.
	 */
	protected void iniDialog() {
		View mView = View.inflate(this, R.layout.dialog_layout, null);
		TextView sureButton = (TextView) mView.findViewById(R.id.sureButton);
		TextView notice = (TextView) mView.findViewById(R.id.dialog_notice);
		Resources res = getResources();
		notice.setText(res.getString(R.string.dialog_notice_1) + " " + res.getString(R.string.app_name) + " " + res.getString(R.string.dialog_notice_2));
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popWindow.dismiss();
			}
		});

		popWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popWindow.setTouchable(true);
		popWindow.setAnimationStyle(R.anim.anim_pop_dialog);
		popWindow.setBackgroundDrawable(new ColorDrawable(0));
		popWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
	}

	protected void setAreaSwitch() {
		// The initial state uses the saved preference only when both coordinates are non-empty.
		// Otherwise both switches start off, and the saved value is left unchanged.
		AppConfig appConfig = new AppConfig(this);
		Boolean isShowArea = appConfig.isShowArea();
		if (!TextUtils.isEmpty(AppFactoryGlobalConfig.longitude) &&
				!TextUtils.isEmpty(AppFactoryGlobalConfig.latitude)) {
			showAreaSwitch.toggleSwitch(isShowArea);
			viewSwitch.setChecked(isShowArea);
		} else {
			showAreaSwitch.toggleSwitch(false);
			viewSwitch.setChecked(false);
		}

		viewSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isChecked already holds the new state here. Turning on without coordinates
				// leaves the saved status untouched, sets the custom switch off and starts the
				// permission check; only getLocation can then save true.
				boolean isChecked = viewSwitch.isChecked();
				if (isChecked) {
					if (!TextUtils.isEmpty(AppFactoryGlobalConfig.longitude) &&
							!TextUtils.isEmpty(AppFactoryGlobalConfig.latitude)) {
						appConfig.saveShowAreaStatus(true);
						showAreaSwitch.toggleSwitch(true);
					} else {
						showAreaSwitch.toggleSwitch(false);
						checkLocationPermission();
					}
				} else {
					appConfig.saveShowAreaStatus(false);
					showAreaSwitch.toggleSwitch(false);
				}
			}
		});

		// Mirrors the platform switch's logic for the custom switch, but updates only the custom
		// switch and the saved status.
		showAreaSwitch.setOnStateChangedListener(new Switchview.OnStateChangedListener() {

			@Override
			public void toggleToOn(Switchview view) {
				if (!TextUtils.isEmpty(AppFactoryGlobalConfig.longitude) &&
						!TextUtils.isEmpty(AppFactoryGlobalConfig.latitude)) {
					appConfig.saveShowAreaStatus(true);
					showAreaSwitch.toggleSwitch(true);
				} else {
					showAreaSwitch.toggleSwitch(false);
					checkLocationPermission();
				}
			}

			@Override
			public void toggleToOff(Switchview view) {
				appConfig.saveShowAreaStatus(false);
				showAreaSwitch.toggleSwitch(false);
			}
		});
	}

	protected void getLocation() {
		// The utility is disposed in both callbacks. On success the address and coordinates go
		// into the static AppFactoryGlobalConfig fields that the switch handlers test, so later
		// toggles can save directly.
		final BaiduLocationUtils baiduLocationUtils = new BaiduLocationUtils();
		baiduLocationUtils.start(this, new BaiduLocationUtils.BaiduLocationListener() {
			@Override
			public void getLocationSuccess(BaiduLocationUtils.BaiduLocationModel baiduLocationModel) {
				baiduLocationUtils.dispose();
				AppFactoryGlobalConfig.locationAddress = baiduLocationModel.address;
				AppFactoryGlobalConfig.latitude = baiduLocationModel.latitude;
				AppFactoryGlobalConfig.longitude = baiduLocationModel.longitude;
				showAreaSwitch.toggleSwitch(true);
				viewSwitch.setChecked(true);
				AppConfig appConfig = new AppConfig(UserProfileActivity.this);
				appConfig.saveShowAreaStatus(true);
			}

			@Override
			public void getLocationFailed() {
				baiduLocationUtils.dispose();
				showAreaSwitch.toggleSwitch(false);
				viewSwitch.setChecked(false);
				// On failure, Android M and above get a toast, while older versions get the notice
				// popup.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					ToastUtil.show(UserProfileActivity.this, "定位失败");
				} else {
					iniDialog();
				}
			}
		});
	}

	protected void checkLocationPermission() {
		// On Android M and above the permission list comes from getSplashNormalPermissions. An
		// empty list does nothing, all granted fetches the location, and otherwise the notice
		// popup is shown instead of a request. Below M, permissions are granted at install, so the
		// location is fetched directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] checkPermissions = AppfactoryPermissionUtils.getSplashNormalPermissions(this);
			if (checkPermissions.length > 0) {
				if (PermissionUtils.hasSelfPermissions(this, checkPermissions)) {
					getLocation();
				} else {
					iniDialog();
				}
			}
		} else {
			getLocation();
		}
	}
}
