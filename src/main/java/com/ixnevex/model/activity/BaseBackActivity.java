/*
 * Base activity that wires a shared title bar and a loading, empty or network-error overlay for
 * its subclasses. onCreate looks up the back, close, more and title views by id and colors the bar
 * from the server app config. It routes their clicks to the overridable backHandle, backClicked
 * and moreClicked. showStateView and closeStateView drive the overlay: they pick a server image
 * URL, a placeholder path or a built-in drawable per state, and use currentState to drop late
 * image results. Subclasses steer the title text and the second header background by overriding
 * getNewsDetailNavigateBarStyle and the need* flags, whose title_type codes are read by several
 * helpers. onResume tints the bar icons once, and onDestroy sends a local broadcast for pages
 * opened from a push.
 */
package com.ixnevex.model.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelia.app.user.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.R;
import com.ixnevex.model.utils.PageTransitionAnimationUtilsKt;
import com.ixnevex.model.utils.PlaceHolderImageUtilsKt;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public abstract class BaseBackActivity extends SwipeBackFragmentActivity {

    /**
     * Root of the title bar; gets the main color, then possibly the custom navigate color, and its
     * alpha is toggled by showPageTransition.
     */
    protected View mTitileBar;

    protected ImageButtonX mTop_back;
    protected View mTop_backContainer;
    protected ImageButtonX mTitlebar_More;
    protected View mTitlebar_MoreContainer;

    protected TextView mBackText;
    protected View mTop_CloseContainer;

    protected TextView mMoreText;
    protected TextView mTitlebar_name;

    /**
     * State keys passed to showStateView and to the placeholder lookup; an unknown key is handled
     * like TYPE_NO_CONTENT.
     */
    public static final String TYPE_LOADING = "loading";
    public static final String TYPE_NO_CONTENT = "noContent";
    public static final String TYPE_NET_NOT_GIVE_FORCE = "network";

    /**
     * Not assigned in this class; while it is null, showStateView and closeStateView only log a
     * warning and return.
     */
    protected View loadingView;
    protected ProgressBar loadingProgress;
    /**
     * loadingImage and loadingProgress are filled lazily from loadingView by initStateView.
     */
    protected ImageView loadingImage;

    NetImageViewX skinHeaderBgImage;
    ImageView skinHeaderSecondBgImage;

    /**
     * Makes renderTitleBarIconColor run only on the first onResume, not on every return to the
     * page.
     */
    boolean hasRenderColor = false;

    public String TAG = getClass().getCanonicalName().toString();

    /**
     * Last state passed to showStateView; asynchronous image callbacks compare their own type with
     * it and stop when they differ.
     */
    protected String currentState = TYPE_LOADING;

    protected View.OnClickListener moreClickListener;

    /**
     * Cached lazily by showStateView on its first call.
     */
    AppFactoryGlobalConfig.ServerAppConfigInfo serverAppConfigInfo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate ");
        // Records whether the user was logged out when this activity was created; this overwrites
        // the field's default of true.
        isUnLoginBeforeJump = !UserInfo.isLogin(BaseBackActivity.this);

        moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreClicked();
            }
        };
        mTitileBar = findViewById(R.id.mTitileBar);
        // Applied first so the bar keeps a color when the custom navigate color further down is
        // missing, lacks a leading "#" or fails to parse.
        int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        if (mTitileBar != null) {
            mTitileBar.setBackgroundColor(mainColor);
        }

        skinHeaderBgImage = (NetImageViewX) Utility.findViewById(this.mRootView, R.id.skinHeaderBgImage);

        mTitlebar_More = (ImageButtonX) Utility.findViewById(this.mRootView, R.id.mTitlebar_More);
        mBackText = (TextView) Utility.findViewById(this.mRootView, R.id.mBackText);
        mTitlebar_MoreContainer = findViewById(R.id.mTitlebar_MoreContainer);
        mTop_CloseContainer = Utility.findViewById(this.mRootView, R.id.mTop_CloseContainer);
        if (null != mTitlebar_MoreContainer) {
            // The more button starts hidden; a subclass must make the container visible to use
            // moreClicked.
            mTitlebar_MoreContainer.setVisibility(View.GONE);
            // On API 24 and up moreClicked fires on ACTION_DOWN and the listener returns false, so
            // the touch is not consumed; older versions use an ordinary click.
            if (Build.VERSION.SDK_INT >= 24) {
                mTitlebar_MoreContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            moreClicked();
                        }
                        return false;
                    }
                });
            } else {
                mTitlebar_MoreContainer.setOnClickListener(moreClickListener);
            }

        }
        if (null != mTop_CloseContainer) {
            mTop_CloseContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mTop_back = (ImageButtonX) Utility.findViewById(this.mRootView, R.id.mTop_back);
        if (null != mTop_back) {
            // A non-clickable child does not consume the tap, so it reaches mTop_backContainer,
            // whose listener calls backHandle.
            mTop_back.setClickable(false);
        }
        mTop_backContainer = findViewById(R.id.mTop_backContainer);
        mMoreText = (TextView) findViewById(R.id.mMoreText);
        mTitlebar_name = (TextView) findViewById(R.id.mTitlebar_name);
        skinHeaderSecondBgImage = (ImageView) Utility.findViewById(this.mRootView, R.id.skinHeaderSecondBgImage);
        if (null != mTitlebar_name) {
            mTitlebar_name.getPaint().setFakeBoldText(true);
        }

        if (null != mTop_backContainer) {
            mTop_backContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backHandle();
                }
            });
        }

        // The more text starts hidden and shares moreClickListener with the more container.
        if (null != mMoreText) {
            mMoreText.setVisibility(View.GONE);
            mMoreText.setOnClickListener(moreClickListener);
        }

        // Runs after mTitlebar_name is found, because its image callbacks hide the title view.
        loadSecondSkinBg();
        String bgcolor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getCustomDetailNavigateBgColor();

        // Color.parseColor throws on malformed input such as "#12"; like getStatusBarColor, the
        // exception is caught and the main color is kept.
        if (needSetTopBgColor() && !TextUtils.isEmpty(bgcolor) && bgcolor.startsWith("#")) {
            if (mTitileBar != null) {
                try {
                    mTitileBar.setBackgroundColor(Color.parseColor(bgcolor));
                } catch (Exception ex) {
                }
            }
        }

        // The text back button calls backClicked, not backHandle, and stays hidden until
        // setBackTxType(true).
        if (mBackText != null) {
            mBackText.setOnClickListener(backClickListener);
            mBackText.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the overlay for type; with netError true only the built-in drawable is used, otherwise
     * the server URL, then the placeholder path, then the built-in drawable. Example:
     * TYPE_NET_NOT_GIVE_FORCE with an empty server network URL loads the placeholder path; if that
     * is empty too, net_not_give_force is shown.
     */
    public void showStateView(String type, boolean netError) {

        if (loadingView == null) {
            Log.w(TAG, "showStateView mLoadingView is null please check");
            return;
        }
        // Set before any load starts, so callbacks from a load started for an earlier type see a
        // mismatch and do nothing.
        currentState = type;
        loadingView.setVisibility(View.VISIBLE);

        // Must come before the switch, which dereferences loadingImage and loadingProgress.
        initStateView();
        int defauleId = -1;
        String url = null;

        if (serverAppConfigInfo == null) {
            serverAppConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(this);
        }

        switch (type) {
            case TYPE_NO_CONTENT:
                defauleId = R.drawable.no_content;
                url = serverAppConfigInfo.getNoContent();
                loadingImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                break;
            case TYPE_NET_NOT_GIVE_FORCE:
                loadingImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                defauleId = R.drawable.net_not_give_force;
                url = serverAppConfigInfo.getNetwork();
                // The toast is shown on every call with this type, independent of netError.
                Toast.makeText(this, R.string.net_not_give_force, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_LOADING:
                defauleId = R.drawable.lib_custom_progress_dialog;
                loadingImage.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                url = serverAppConfigInfo.getLoading();
                break;
            default:
                defauleId = R.drawable.no_content;
                url = serverAppConfigInfo.getNoContent();
                loadingImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                break;
        }
        // Resolved once and final so the load callbacks can fall back to it.
        final Drawable defaultDrawable = ContextCompat.getDrawable(this, defauleId);
        if (netError) {
            loadingImage.setImageDrawable(defaultDrawable);
        } else {
            if (TextUtils.isEmpty(url)) {
                url = PlaceHolderImageUtilsKt.getPlaceholderPath(this, type);
            }
            if (!TextUtils.isEmpty(url)) {
                // A non-empty URL shows the image even for TYPE_LOADING, so the spinner is hidden
                // unless the load fails.
                loadingImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);

                GlideUtils.loadUrl(url, this, new GlideUtils.GlideLoadListener() {
                    @Override
                    public void success(Drawable drawable) {
                        // A late result for a state that was replaced in the meantime is
                        // discarded.
                        if (!type.equals(currentState)) {
                            return;
                        }
                        loadingImage.setImageDrawable(drawable);
                    }

                    @Override
                    public void failed() {
                        // A failure is ignored if another state was shown in the meantime; a
                        // failed loading image restores the spinner, otherwise the built-in
                        // drawable for the requested type is used.
                        if (!type.equals(currentState)) {
                            return;
                        }
                        if (TYPE_LOADING.equals(type) && currentState.equals(TYPE_LOADING)) {
                            loadingProgress.setVisibility(View.VISIBLE);
                            loadingImage.setVisibility(View.GONE);
                        } else {
                            loadingImage.setImageDrawable(defaultDrawable);
                        }
                    }

                    // The argument-less success variant carries no drawable and is left empty.
                    @Override
                    public void success() {

                    }
                });
            } else {
                loadingImage.setImageDrawable(defaultDrawable);
            }
        }
    }

    /**
     * Looks the views up only while one of them is null, and does nothing if loadingView is null.
     */
    protected void initStateView() {
        if (loadingImage == null || loadingProgress == null) {
            if (loadingView != null) {
                loadingImage = (ImageView) loadingView.findViewById(R.id.image_loading);
                loadingProgress = (ProgressBar) loadingView.findViewById(R.id.progressBar);
            }
        }
    }

    /**
     * Hides the overlay but keeps currentState, so a pending load for the last state can still set
     * the image on the hidden view.
     */
    public void closeStateView() {
        if (loadingView == null) {
            Log.w(TAG, "closeStateView mLoadingView is null please check");
            return;
        }
        initStateView();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Fades the title bar out while contentFrameView animates and back in at the end; mTitileBar
     * must not be null here.
     */
    protected void showPageTransition() {
        PageTransitionAnimationUtilsKt.pageTransition(contentFrameView, "page_scale_y", new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTitileBar.setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTitileBar.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Uses the custom navigate color when it starts with "#" and parses, else the main color.
     * Example: "#FF0000" gives red; "red" or "#12" falls back to the main color.
     */
    @Override
    public int getStatusBarColor() {
        String bgcolor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getCustomDetailNavigateBgColor();
        if (!TextUtils.isEmpty(bgcolor) && bgcolor.startsWith("#")) {
            try {
                return Color.parseColor(bgcolor);
            } catch (Exception ex) {
            }
        }
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
    }

    boolean isUnLoginBeforeJump = true;

    public final boolean isUnLoginBeforeJump() {
        return isUnLoginBeforeJump;
    }

    public final void setIsUnLoginBeforeJump(boolean isUnLoginBeforeJump) {
         this.isUnLoginBeforeJump = isUnLoginBeforeJump;
    }


    /**
     * Reached through backClickListener from mBackText; subclasses may override it.
     */
    public void backClicked() {
        finish();
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            backClicked();
        }
    };

    boolean isBackType = false;

    /**
     * Swaps the text back button and the icon back button; both mBackText and mTop_back must
     * exist, or this throws.
     */
    public void setBackTxType(boolean istx) {
        isBackType = istx;
        if (isBackType) {
            mBackText.setVisibility(View.VISIBLE);
            mTop_back.setVisibility(View.GONE);
        } else {
            mBackText.setVisibility(View.GONE);
            mTop_back.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Returns null without a navigate-bar style; title_type 4 gives the style's own value, and
     * title_type 0 with content_list_title_type 2 gives content_list_title.
     */
    protected final String getSecondSkinUrl() {
        if (getNewsDetailNavigateBarStyle() == null) {
            return null;
        }
        boolean isimgTitleType = (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title_type() == 2);
        boolean isCustomFrameImg = getNewsDetailNavigateBarStyle().getTitle_type() == 0;
        boolean isCustomNavigateImg = getNewsDetailNavigateBarStyle().getTitle_type() == 4;
        String url = null;

        if (isCustomNavigateImg) {
            url = getNewsDetailNavigateBarStyle().getValue();
        } else if (isCustomFrameImg && isimgTitleType) {
            url = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title();
        }

        return url;
    }


    /**
     * With content_list_title_type 1 the configured text becomes the title; otherwise that same
     * value is loaded into the second header image, but only if it is a network URL.
     */
    protected final void setFrameTypeTitle() {
        boolean isiTitleType = (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title_type() == 1);
        if (isiTitleType) {
            String headerName = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title();
            setTitle(headerName);
        } else {
            String secondBg = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title();
            if (skinHeaderSecondBgImage != null && URLUtil.isNetworkUrl(secondBg)) {
                skinHeaderSecondBgImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(secondBg, skinHeaderSecondBgImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Once the page is finishing, the display task is cancelled and the views
                        // are left alone.
                        if (isFinish) {
                            ImageLoader.getInstance().cancelDisplayTask(skinHeaderSecondBgImage);
                            return;
                        }
                        skinHeaderSecondBgImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (isFinish) {
                            ImageLoader.getInstance().cancelDisplayTask(skinHeaderSecondBgImage);
                            return;
                        }
                        // The title is hidden either way; a null bitmap also hides the second
                        // header image.
                        if (loadedImage != null) {
                            mTitlebar_name.setVisibility(View.GONE);
                        } else {
                            skinHeaderSecondBgImage.setVisibility(View.GONE);
                            mTitlebar_name.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }
    }

    /**
     * title_type 3 yields a single space, title_type 5 the style value, and title_type 0 with
     * content_list_title_type 1 content_list_title; the last two become a tab when empty. These
     * non-empty strings pass setTitle unchanged, while any other case returns null.
     */
    protected final String getServerConfigTitle() {
        if (getNewsDetailNavigateBarStyle() == null) {
            return null;
        }
        boolean isiTitleType = (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title_type() == 1);
        boolean isCustomFrameTitle = getNewsDetailNavigateBarStyle().getTitle_type() == 0;
        boolean isCustomNavigateTitle = getNewsDetailNavigateBarStyle().getTitle_type() == 5;
        boolean isNoTitle = getNewsDetailNavigateBarStyle().getTitle_type() == 3;
        String title = null;
        if (isNoTitle) {
            title = " ";
        } else if (isCustomNavigateTitle) {
            title = getNewsDetailNavigateBarStyle().getValue();
            if (TextUtils.isEmpty(title)) {
                title = "\t";
            }
        } else if ((isCustomFrameTitle && isiTitleType)) {
            title = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title();
            if (TextUtils.isEmpty(title)) {
                title = "\t";
            }
        }

        return title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasRenderColor) {
            hasRenderColor = true;
            // Runs in onResume rather than onCreate, so subclass overrides of
            // getContent_show_top_color see state set up after creation.
            renderTitleBarIconColor();
        }
    }

    /**
     * 渲染控制条呈现的颜色，可以在子类重写
     */
    protected void renderTitleBarIconColor() {
        // Any parse failure or missing view is caught and printed; views after the one that failed
        // keep their previous color, and only the close button is checked for null.
        String tintColor = this.getContent_show_top_color();
        if (!TextUtils.isEmpty(tintColor)) {
            try {
                int color = Color.parseColor(tintColor);
                ImageButtonX close = (ImageButtonX) Utility.findViewById(mRootView, R.id.nTopCloseBtn);
                if (close != null) {
                    close.setTint(color, color);
                }
                mTop_back.setTint(color, color);
                mTitlebar_name.setTextColor(color);
                mTitlebar_More.setTint(color, color);
                mMoreText.setTextColor(color);

                mBackText.setTextColor(color);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

    }

    /**
     * 获取顶部控制条的颜色值，子类可重写
     */
    protected String getContent_show_top_color() {
        // Subclasses can override this to supply a different tint.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show_top_color();
    }

    /**
     * True only for a style whose title_type is 1.
     */
    protected final boolean isNavigateTitle() {
        if (getNewsDetailNavigateBarStyle() != null && getNewsDetailNavigateBarStyle().getTitle_type() == 1) {
            return true;
        }
        return false;
    }

    /**
     * True only for a style whose title_type is 2.
     */
    protected final boolean isNewsTitle() {
        if (getNewsDetailNavigateBarStyle() != null && getNewsDetailNavigateBarStyle().getTitle_type() == 2) {
            return true;
        }
        return false;
    }

    /**
     * 获取顶部配置样式，子类可重写
     */
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        // With this null default, every title_type helper returns null or false.
        return null;
    }


    /**
     * 子类可重写 表示需要加载自定义导航栏背景色
     */
    protected boolean needSetTopBgColor() {
        return true;
    }

    protected boolean needLoadTopBgSkin() {
        return true;
    }

    protected boolean needLoadTopSecondBgSkin() {
        // False by default, so loadSecondSkinBg does nothing unless a subclass opts in.
        return false;
    }

    /**
     * True for the same title_type and config combinations from which getSecondSkinUrl reads a
     * URL, even if that URL turns out empty.
     */
    protected final boolean subClassgetNeedTopSecondBgSkin() {
        if (getNewsDetailNavigateBarStyle() == null) {
            return false;
        }
        boolean isimgTitleType = (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title_type() == 2);
        boolean isCustomFrameImg = getNewsDetailNavigateBarStyle().getTitle_type() == 0;
        boolean isCustomNavigateImg = getNewsDetailNavigateBarStyle().getTitle_type() == 4;

        if ((isCustomFrameImg && isimgTitleType) || isCustomNavigateImg) {
            return true;
        }
        return false;
    }

    /**
     * 加载二级皮肤背景
     */
    protected final void loadSecondSkinBg() {
        // Called from onCreate, so an override of needLoadTopSecondBgSkin sees only the state that
        // exists at that point.
        if (!needLoadTopSecondBgSkin()) {
            return;
        }
        String secondBg = getSecondSkinUrl();
        // Unlike setFrameTypeTitle, any non-empty string is handed to the image loader, not only
        // network URLs.
        if (skinHeaderSecondBgImage != null && !TextUtils.isEmpty(secondBg)) {
            skinHeaderSecondBgImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(secondBg, skinHeaderSecondBgImage, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (isFinish) {
                        ImageLoader.getInstance().cancelDisplayTask(skinHeaderSecondBgImage);
                        return;
                    }
                    skinHeaderSecondBgImage.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (isFinish) {
                        ImageLoader.getInstance().cancelDisplayTask(skinHeaderSecondBgImage);
                        return;
                    }
                    if (loadedImage != null) {
                        mTitlebar_name.setVisibility(View.GONE);
                    } else {
                        skinHeaderSecondBgImage.setVisibility(View.GONE);
                        mTitlebar_name.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    /**
     * Reached from the back container; the default simply finishes the activity.
     */
    protected void backHandle() {
        finish();
    }

    protected void moreClicked() {
        //子类重写
    }

    public void setTitle(String text) {
        if (URLUtil.isNetworkUrl(text)) {
            text = "";
        }
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (null != mTitlebar_name) {
            mTitlebar_name.setText(text);
        }
    }

    public void setTitle(int resId) {
        if (null != mTitlebar_name) {
            mTitlebar_name.setText(resId);
        }
    }

    public void setMoreText(String text) {
        if (null != mMoreText) {
            mMoreText.setText(text);
        }
    }

    /**
     * The int is a string resource id and is passed to setText as such.
     */
    public void setMoreText(int harvest_success) {
        if (null != mMoreText) {
            mMoreText.setText(harvest_success);
        }
    }


    /**
     * When the launching intent has ISPUSH_TAG set to true, this sends a local FINISH_PUSHNEWS
     * broadcast carrying the package name, before the superclass tears the activity down.
     */
    @Override
    protected void onDestroy() {
        // 推送打开的页面关闭时发出广播
        boolean isPush = getIntent().getBooleanExtra("ISPUSH_TAG", false);
        if (isPush) {
            Intent intent = new Intent();
            intent.putExtra(Intent.ACTION_ATTACH_DATA, this.getPackageName());
            intent.setAction("FINISH_PUSHNEWS");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        super.onDestroy();
    }
}
