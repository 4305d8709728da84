package com.pelvolin.lighthouse.common.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.util.PageTracker;

/**
 * The base of lighthouse's screens: unless its ActivityParam says otherwise, a screen's layout is
 * put under a toolbar with a back button, a title, a right text and a right icon.
 */
public class BaseActivity extends BaseFrameActivity {
    protected Toolbar   toolbar;
    private TextView    toolbarTitleView;
    private TextView    toolbarRightTextView;
    private ImageView   toolbarLeftView;
    private ImageView   toolbarRightIconView;
    private final ActivityParam param = getClass().getAnnotation(ActivityParam.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackUtil.addActivity(this);
        if (isImmersive()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAnalyzeAutoStart()) {
            PageTracker.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        if (isAnalyzeAutoStart()) {
            PageTracker.onPageEnd(getClass().getSimpleName());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtil.removeActivity(this);
        super.onDestroy();
    }

    public boolean isShowToolBar() {
        return param == null || param.isShowToolBar();
    }

    public boolean isImmersive() {
        return param == null || param.isImmerse();
    }

    public boolean isAnalyzeAutoStart() {
        return param == null || param.isAnalyzeAutoStart();
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (!isShowToolBar()) {
            super.setContentView(view);
            return;
        }
        View root = LayoutInflater.from(this).inflate(R.layout.lighthouse_activity_base, null);
        ((FrameLayout) root.findViewById(R.id.content_layout)).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(root);
        initToolbar();
    }

    private void initToolbar() {
        toolbar = getView(R.id.toolbar);
        toolbarTitleView = getView(R.id.toolbar_title);
        toolbarRightTextView = getView(R.id.toolbar_right_text);
        toolbarLeftView = getView(R.id.toolbar_left);
        toolbarRightIconView = getView(R.id.toolbar_right_icon);
        if (isImmersive()) {
            toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        }
        toolbarTitleView.setText(getTitle());
        toolbarLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigateBack();
            }
        });
        toolbarRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarRightClick();
            }
        });
        toolbarRightIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    /** The toolbar, made the screen's action bar when the screen first asks for it (to hide or show it). */
    @Override
    public ActionBar getSupportActionBar() {
        if (super.getSupportActionBar() == null && toolbar != null) {
            setSupportActionBar(toolbar);
            super.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        return super.getSupportActionBar();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarTitleView != null) {
            toolbarTitleView.setText(title);
        }
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void setToolbarColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public void setLeftIcon(int resId) {
        if (toolbarLeftView != null) {
            toolbarLeftView.setImageResource(resId);
        }
    }

    /** Shows a text at the toolbar's right; a click on it calls onToolbarRightClick. */
    public void setToolbarRightText(String text) {
        if (toolbarRightTextView != null) {
            toolbarRightTextView.setText(text);
            toolbarRightTextView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows an icon at the toolbar's right; a click on it calls onRightClick. */
    public void setRightIcon(int resId) {
        if (toolbarRightIconView != null) {
            toolbarRightIconView.setImageResource(resId);
            toolbarRightIconView.setVisibility(View.VISIBLE);
        }
    }

    /** The toolbar's back button. */
    protected void onNavigateBack() {
        finish();
    }

    protected void onToolbarRightClick() {
    }

    protected void onRightClick() {
        openSearch();
    }

    /** The screen's search, opened by the right icon. */
    protected void openSearch() {
    }
}
