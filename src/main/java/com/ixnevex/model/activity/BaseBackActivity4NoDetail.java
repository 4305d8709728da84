package com.ixnevex.model.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.model.R;
import com.ixnevex.model.utils.PageTransitionAnimationUtilsKt;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * Base for the plain pages (lists, settings, forms) that have no detail overlays: the layout of
 * getLayoutResID() is the root view, and its title bar (back_titlebar) takes the app's main colour.
 * The back container finishes the page; the more text, hidden until a page gives it text, and the
 * more button call moreClicked().
 */
public abstract class BaseBackActivity4NoDetail extends FragmentActivityBase {

    protected View mRootView;
    protected View mTitileBar;
    protected View mTop_backContainer;
    protected ImageButtonX mTop_back;
    protected TextView mBackText;
    protected TextView mTitlebar_name;
    protected ImageButtonX mTitlebar_More;
    protected TextView mMoreText;
    protected View mTitlebar_MoreContainer;

    /** Set once finish() has been called, so delayed work can leave a closing page alone. */
    protected boolean isFinish = false;

    protected View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            moreClicked();
        }
    };

    @Override
    protected void setActivityContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(this).inflate(getLayoutResID(), null);
        mRootView.setFitsSystemWindows(getFitSystemWindow());
        setContentView(mRootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitileBar = Utility.findViewById(mRootView, R.id.mTitileBar);
        mTop_backContainer = Utility.findViewById(mRootView, R.id.mTop_backContainer);
        mTop_back = Utility.findViewById(mRootView, R.id.mTop_back);
        mBackText = Utility.findViewById(mRootView, R.id.mBackText);
        mTitlebar_name = Utility.findViewById(mRootView, R.id.mTitlebar_name);
        mTitlebar_More = Utility.findViewById(mRootView, R.id.mTitlebar_More);
        mMoreText = Utility.findViewById(mRootView, R.id.mMoreText);
        mTitlebar_MoreContainer = Utility.findViewById(mRootView, R.id.mTitlebar_MoreContainer);
        if (mTitlebar_MoreContainer != null) {
            mTitlebar_MoreContainer.setOnClickListener(moreClickListener);
        }
        if (mTitileBar != null) {
            mTitileBar.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
        }
        if (mTop_back != null) {
            // Taps fall through to the container.
            mTop_back.setClickable(false);
        }
        if (mTop_backContainer != null) {
            mTop_backContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (mTitlebar_More != null) {
            mTitlebar_More.setOnClickListener(moreClickListener);
        }
        if (mMoreText != null) {
            mMoreText.setVisibility(View.GONE);
            mMoreText.setOnClickListener(moreClickListener);
        }
    }

    /** Shows the back text (true) or the back arrow (false). */
    public void setBackTxType(boolean istx) {
        if (mBackText != null) {
            mBackText.setVisibility(istx ? View.VISIBLE : View.GONE);
        }
        if (mTop_back != null) {
            mTop_back.setVisibility(istx ? View.GONE : View.VISIBLE);
        }
    }

    /** The frame's list title as this page's title, when the frame gives a text title (type 1). */
    protected void setFrameTypeTitle() {
        AppFactoryGlobalConfig.ServerAppConfigInfo config = AppFactoryGlobalConfig.getAppServerConfigInfo(this);
        if (config.getContent_list_title_type() == 1) {
            setTitle(config.getContent_list_title());
        }
    }

    /** Opens the page with the scale animation, the title bar hidden until it ends. */
    protected void showPageTransition() {
        PageTransitionAnimationUtilsKt.pageTransition(mRootView, "page_scale_y", new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mTitileBar != null) {
                    mTitileBar.setAlpha(0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mTitileBar != null) {
                    mTitileBar.setAlpha(1f);
                }
            }
        });
    }

    protected void moreClicked() {
        // 子类重写
    }

    /** The status bar's colour; 0 leaves it as the theme has it. Pages that draw under it give 0. */
    public int getStatusBarColor() {
        return 0;
    }

    /** Whether the page keeps clear of the status bar (false: it draws under it). */
    protected boolean getFitSystemWindow() {
        return true;
    }

    @Override
    public void setTitle(CharSequence text) {
        if (mTitlebar_name != null) {
            mTitlebar_name.setText(text == null ? "" : text);
        }
    }

    @Override
    public void setTitle(int resId) {
        if (mTitlebar_name != null) {
            mTitlebar_name.setText(resId);
        }
    }

    public void setMoreText(int resId) {
        if (mMoreText != null) {
            mMoreText.setText(resId);
            mMoreText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        isFinish = true;
        super.finish();
    }
}
