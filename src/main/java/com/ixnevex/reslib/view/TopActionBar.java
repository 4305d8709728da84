/*
 * Custom Toolbar that inflates its own action bar layout and shows or hides its buttons by the
 * frame code in the app server configuration, which every query reads fresh rather than caching.
 * Clicks either send local broadcasts (OpenLeftMenu, OpenRightMenu, OpenWeather) or start
 * activities named by string. A receiver registered in init for SignIn and SignOut is handed this
 * bar as its listener, and the callbacks swap the person or menu button for an avatar; owners must
 * call destory to unregister it. On attach, visibility is set first and then the configured top
 * colour tints icons, title and default avatars.
 */
package com.ixnevex.reslib.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.broad.LoginBroadcast;
import com.pelrelia.app.user.model.IUserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.reslib.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.plugin.WeatherView;

import java.lang.reflect.Method;

public class TopActionBar extends Toolbar implements LoginBroadcast.UserInfoChanged {
	protected View menuBtnContainer, personCenterContainer, searchBtnContainer;

	protected ImageButtonX menuBtn,personCenter;
	protected NetImageViewX userIcon;
	protected NetImageViewX leftUserIcon;
	protected ImageView searchBtn;
	protected TextView homeActionBarTitle;
	protected ImageView homeActionBarImage;

	protected Context mContext;
	/**
	 * Registered in init and released only by destory; nothing in this class calls destory itself.
	 */
	LoginBroadcast loginBroadcast;
	/**
	 * May be absent from the layout, so it is null-checked before the header skin is loaded.
	 */
	NetImageViewX skinHeaderBgImage;
	/**
	 * Used only in frame 1, and only when weather is enabled in the configuration.
	 */
	WeatherView weatherView;

	public TopActionBar(Context context) {
		super(context);
		init(context);
	}

	public TopActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TopActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	protected void init(Context context) {
		mContext = context;
		// Clears the Toolbar's built-in title so only the inflated title view shows; it must call
		// super because this class's setTitle(String) drives the custom view.
		super.setTitle("");
		// Zero insets let the inflated layout span the full toolbar width.
		setContentInsetsAbsolute(0, 0);
		setContentInsetsRelative(0, 0);
		setContentInsetStartWithNavigation(0);
		LayoutInflater.from(context).inflate(R.layout.layout_topactionbar, this);
		weatherView = Utility.findViewById(this, R.id.weatherView);
		skinHeaderBgImage = Utility.findViewById(this, R.id.skinHeaderBgImage);
		menuBtnContainer = Utility.findViewById(this, R.id.menuBtnContainer);
		personCenterContainer = Utility.findViewById(this, R.id.personCenterContainer);
		userIcon = Utility.findViewById(this, R.id.userIcon);
		userIcon.checkFilesuffix = false;
        userIcon.defaultBackGroundColor = 0;
        userIcon.defaultRes = R.drawable.new_user_logo_login;
		// The avatar switches to FIT_XY only after a successful load, so the placeholder keeps its
		// own scale type.
		userIcon.completeListener = new NetImageView.ImgLoadingComplete() {

            @Override
            public void onComplete() {
                userIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            @Override
            public void loadFailed() {
            }
        };
		leftUserIcon = Utility.findViewById(this, R.id.leftUserIcon);
		leftUserIcon.checkFilesuffix = false;
        leftUserIcon.defaultBackGroundColor = 0;
        leftUserIcon.defaultRes = R.drawable.new_user_logo_login;
        leftUserIcon.completeListener = new NetImageView.ImgLoadingComplete() {
            @Override
            public void onComplete() {
                leftUserIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            @Override
            public void loadFailed() {
            }
        };
		searchBtnContainer = Utility.findViewById(this, R.id.searchBtnContainer);

		menuBtn = Utility.findViewById(this, R.id.menuBtn);
		searchBtn = Utility.findViewById(this, R.id.searchBtn);
		personCenter = Utility.findViewById(this, R.id.personCenter);
		homeActionBarTitle = Utility.findViewById(this, R.id.homeActionBarTitle);
		homeActionBarTitle.getPaint().setFakeBoldText(true);
		homeActionBarImage = Utility.findViewById(this, R.id.homeActionBarImage);
		// Frames 6 and 8 show a search icon on this button (see setChildrenVisible), so in those
		// frames it opens search; in every other frame it asks for the left menu.
		menuBtnContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("8".equals(getFrame())) {  //搜索
					searchBtnHandle();
				}else if(!"6".equals(getFrame())){
					menuBtnHandle();
				}else{  //用户中心
					searchBtnHandle();
				}
			}
		});
		searchBtnContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchBtnHandle();
			}
		});
		personCenterContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// In frame 6 the person button opens the user centre activity by class name;
				// elsewhere it asks for the right menu.
				if (!"6".equals(getFrame())) {
					personBtnHandle();
				} else {  //用户中心
					Intent intent = new Intent();
					intent.setClassName(mContext, "com.ixnevex.appfactory.activity.UserCeneterHomeActivity");
					mContext.startActivity(intent);
				}
			}
		});
		userIcon.whenLoadedReloadShowPlace = false;
		leftUserIcon.whenLoadedReloadShowPlace = false;
		
		// Registered here rather than on attach, so each constructed bar holds a receiver until
		// destory is called.
		initLoginBroad();

		// The header skin is loaded only when the configuration supplies a non-empty header value.
		if(!TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getHeader()) && skinHeaderBgImage != null){
		    skinHeaderBgImage.defaultBackGroundColor = 0;
		    skinHeaderBgImage.setVisibility(VISIBLE);
		    skinHeaderBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
		    skinHeaderBgImage.load(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getHeader());
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs on every attach and reads the configuration at that moment; icons are swapped
		// before colouring so the tint pass sees the final buttons.
		setChildrenVisible();
		renderChildIconColor();
	}

	protected void initLoginBroad() {
		loginBroadcast = new LoginBroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("SignIn");
		intentFilter.addAction("SignOut");
		// Uses the context's global receiver registry, not LocalBroadcastManager, so SignIn and
		// SignOut must be sent as global broadcasts.
		mContext.registerReceiver(loginBroadcast, intentFilter);
		loginBroadcast.userInfoChanged = this;
	}

	public void destory() {
		if (loginBroadcast != null) {
			try {
				// unregisterReceiver throws if the receiver is no longer registered; catching it
				// lets destory be called more than once.
				mContext.unregisterReceiver(loginBroadcast);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Drops the back reference so the receiver no longer points at this bar.
			loginBroadcast.userInfoChanged = null;
		}
	}

	/**
	 * 显示或隐藏相关按钮和文字以及初始图标
	 */
	protected void setChildrenVisible() {
		// Frame codes not handled below leave every child as the layout declares it.
		String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getFrame();
		if ("2".equals(frame) || "5".equals(frame)) {
			menuBtnContainer.setVisibility(View.VISIBLE);
			homeActionBarImage.setVisibility(View.GONE);
			homeActionBarTitle.setVisibility(View.VISIBLE);
			searchBtnContainer.setVisibility(View.GONE);
			personCenterContainer.setVisibility(View.GONE);
			// For members, frames 2 and 5 turn the menu button into a person icon.
			if(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getIs_member()>0){
                menuBtn.normalImg = mContext.getResources().getDrawable(R.drawable.person_normal);
                menuBtn.pressImg = mContext.getResources().getDrawable(R.drawable.person_press);
                menuBtn.updateEffDrawable();
			}
		}else if("1".equals(frame)){
			menuBtnContainer.setVisibility(View.GONE);
			personCenterContainer.setVisibility(View.GONE);
			if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).isShow_Weather()) {
				weatherView.setVisibility(View.VISIBLE);
				// Clicking the weather view only sends a local OpenWeather broadcast; whoever
				// listens decides what opens.
				weatherView.initWeather(null);
				weatherView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction("OpenWeather");
						LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
					}
				});
			}
		}else if("6".equals(frame)){  //用户中心
			searchBtnContainer.setVisibility(View.GONE);
			menuBtnContainer.setVisibility(View.VISIBLE);  
			personCenterContainer.setVisibility(View.VISIBLE);
			// Normal and pressed images are the same search icon, so pressing shows no image
			// change.
			menuBtn.normalImg = mContext.getResources().getDrawable(R.drawable.search);
            menuBtn.pressImg = mContext.getResources().getDrawable(R.drawable.search);
            menuBtn.updateEffDrawable();
		}else if ("8".equals(frame)) {  //搜索
			menuBtnContainer.setVisibility(View.VISIBLE);
			searchBtnContainer.setVisibility(View.GONE);
			menuBtn.normalImg = mContext.getResources().getDrawable(R.drawable.search);
            menuBtn.pressImg = mContext.getResources().getDrawable(R.drawable.search);
            personCenterContainer.setVisibility(View.GONE);
            menuBtn.updateEffDrawable();
		}else if("3".equals(frame)){
			menuBtnContainer.setVisibility(View.VISIBLE);
			// Taking a new Drawable from the constant state gives menuBtn its own instance rather
			// than the one ContextCompat returned.
			menuBtn.normalImg =  ContextCompat.getDrawable(mContext, R.drawable.left_menu_normal).getConstantState().newDrawable();
            menuBtn.pressImg = ContextCompat.getDrawable(mContext, R.drawable.left_menu_press).getConstantState().newDrawable();
			int actionbar_leftmenu_btnwidth = mContext.getResources().getDimensionPixelSize(R.dimen.actionbar_leftmenu_btnwidth);
			menuBtn.setVisibility(View.VISIBLE);
			menuBtn.updateEffDrawable();
			ViewGroup.LayoutParams layoutParams = menuBtn.getLayoutParams();
			// getLayoutParams returns the same object both times, so height and width both become
			// the dimension and the button is square.
			menuBtn.getLayoutParams().height = actionbar_leftmenu_btnwidth;
			layoutParams.width = actionbar_leftmenu_btnwidth;
			menuBtn.getLayoutParams();
			// Needed so the changed layout params take effect.
			menuBtn.requestLayout();
		}
	}

	protected void menuBtnHandle() {
		Intent intent = new Intent();
		intent.setAction("OpenLeftMenu");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	protected void searchBtnHandle() {
		Intent intent = new Intent();
		// Started by class name with no compile-time link; if that activity is missing from the
		// app, startActivity throws ActivityNotFoundException.
		intent.setClassName(mContext, "com.ixnevex.appfactory.activity.search.SearchActivity");
		mContext.startActivity(intent);
	}

	protected void personBtnHandle() {
		Intent intent = new Intent();
		intent.setAction("OpenRightMenu");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	/**
	 * An overload, not an override: Toolbar's own setTitle takes a CharSequence, so only String
	 * arguments reach this method. The null check covers calls made before init has inflated the
	 * layout.
	 */
	public void setTitle(String title) {
		if (homeActionBarTitle != null) {
			homeActionBarTitle.setVisibility(View.VISIBLE);
			homeActionBarTitle.setText(title);
			homeActionBarImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void setTitle(int resId) {
		if (homeActionBarTitle != null) {
			homeActionBarTitle.setVisibility(View.VISIBLE);
			homeActionBarTitle.setText(resId);
			homeActionBarImage.setVisibility(View.GONE);
		}
	}

	public void setTitleImage(final String url, final String errorTitleDefault) {
		// Loaded with Universal Image Loader; the image view is made visible only once a non-null
		// bitmap arrives, so the text title stays until then.
		ImageLoader.getInstance().displayImage(url, homeActionBarImage, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// On failure the text title is hidden as well.
				homeActionBarTitle.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (homeActionBarImage != null && loadedImage != null) {
					homeActionBarImage.setVisibility(View.VISIBLE);
					homeActionBarTitle.setVisibility(View.GONE);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				// A cancelled load requests the same image again with the same arguments.
				setTitleImage(url, errorTitleDefault);
			}
		});
	}

	public void setTitleImage(int resId) {
		// Ids of 0 or below are ignored, which matches the 0 that a failed resource lookup
		// returns.
		if (resId > 0 && homeActionBarImage != null) {
			homeActionBarImage.setImageResource(resId);
			homeActionBarImage.setVisibility(View.VISIBLE);
			homeActionBarTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * @param errorTitleDefault
	 *            传给远程标题图片的加载
	 * @return 是否配置了标题
	 */
	public boolean setTopBarTitile(String errorTitleDefault) {
		// 设置标题logo
		boolean hasTitle = false;
		// With title type 2 the title is treated as an image: its name without suffix is looked up
		// as a local drawable, and only if none exists is it loaded remotely, provided it contains
		// "http". A type-2 title that is neither leaves both views unchanged, yet the method still
		// returns true.
		String title = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_title();
		if (!TextUtils.isEmpty(title)) {
			if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_title_type() == 2) {
				// 名称获取本地图片,如果无法加载，则加载远程
				String fileName = FileUtil.getFileNameNoSuffix(title);
				int id = Utility.getResId(mContext, fileName, "drawable");
				if (id > 0) {
					setTitleImage(id);
				} else {
					if (title.contains("http")) {
						// 加载远程图片
						setTitleImage(title, errorTitleDefault);
					}
				}
			} else {
				setTitle(title);
			}
			// True whenever a title is configured, whether or not anything could be shown.
			hasTitle = true;
		}
		return hasTitle;
	}

    @Override
    public void userSignIn(final IUserInfo userInfo) {
        // Non-members keep the default buttons. In frames 3 and 6 the avatar replaces the person
        // button; in 2 and 5 the left avatar replaces the menu button. Other frames are unchanged.
        if(getIsMember()){
            if("3".equals(getFrame()) || "6".equals(getFrame())){
                userIcon.setVisibility(View.VISIBLE);
                personCenter.setVisibility(View.GONE);
                // The placeholder is restored before loading so a previous user's avatar is not
                // shown while the new one loads.
                userIcon.setDefaultRes();
                userIcon.load(userInfo.getAvatar());
            }else if("2".equals(getFrame()) || "5".equals(getFrame())){
                menuBtn.setVisibility(View.GONE);
                leftUserIcon.setVisibility(View.VISIBLE);
                leftUserIcon.setDefaultRes();
                leftUserIcon.load(userInfo.getAvatar());
            }
        }
    }
    
    protected void renderChildIconColor(){
        String color = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getTop_color();
        if(!TextUtils.isEmpty(color)){
            try {
                // parseColor throws IllegalArgumentException on an unrecognised string; the outer
                // catch then stops all tinting, though steps already done stay applied.
                final int parseColor = Color.parseColor(color);
                menuBtn.setTint(parseColor, parseColor);
                personCenter.setTint(parseColor, parseColor);
                homeActionBarTitle.setTextColor(parseColor);
                Drawable searchDrawable = searchBtn.getDrawable();
                if(searchDrawable != null){
                    searchDrawable = Utility.tintDrawable(parseColor, searchDrawable);
                    searchBtn.setImageDrawable(searchDrawable);
                }
                // The cast throws ClassCastException if the resource is not a bitmap, which the
                // outer catch absorbs.
                final BitmapDrawable defaultLeftUserIcon = (BitmapDrawable) ContextCompat.getDrawable(mContext,R.drawable.new_user_logo_login);
                // Setting defaultRes to -1 and supplying two separate drawable instances lets each
                // avatar get its own tinted default below.
                userIcon.defaultRes = -1;
                userIcon.defaultDrawable = defaultLeftUserIcon.getConstantState().newDrawable();
                leftUserIcon.defaultRes = -1;
                leftUserIcon.defaultDrawable = defaultLeftUserIcon.getConstantState().newDrawable();
                // Tinting the bitmaps runs off the main thread; the results are swapped into the
                // default drawables by reflection and the views are redrawn with postInvalidate,
                // which may be called from any thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap tintsearch = Utility.tintNewBitmap(defaultLeftUserIcon.getBitmap(), parseColor);
                        // A second bitmap, so each drawable gets its own rather than sharing one.
                        final Bitmap tintsearch2 = Utility.tintNewBitmap(defaultLeftUserIcon.getBitmap(), parseColor);
                        try {
                            Method declaredMethod = BitmapDrawable.class.getDeclaredMethod("setBitmap", Bitmap.class);
                            declaredMethod.setAccessible(true);
                            declaredMethod.invoke(userIcon.defaultDrawable, tintsearch);
                            declaredMethod.invoke(leftUserIcon.defaultDrawable, tintsearch2);
                            userIcon.postInvalidate();
                            leftUserIcon.postInvalidate();
                        } catch (Exception e) {
                        }
                    }
                });
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
	public void userSignOut(Intent intent) {
		// Reverses userSignIn for the same frames: the button comes back and the avatar is hidden.
		if (getIsMember()) {
			if ("3".equals(getFrame()) || "6".equals(getFrame())) {
				userIcon.setVisibility(View.GONE);
				personCenter.setVisibility(View.VISIBLE);
			} else if ("2".equals(getFrame()) || "5".equals(getFrame())) {
				menuBtn.setVisibility(View.VISIBLE);
				leftUserIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reads the configuration on every call, so a changed frame is picked up by the next click or
	 * sign-in event.
	 */
	String getFrame() {
		return AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getFrame();
	}

	boolean getIsMember() {
		// Any is_member value above zero counts as a member.
		return AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getIs_member() > 0;
	}

}
