/*
 * Shows the article detail page opened by the news SDK. onCreate builds the title bar, colors the
 * status bar and title-bar icons from the app server config (or from the theme when there is no
 * config), then fills an ArticleItem from the JSON the base class supplies and shows the content.
 * Tapping the more button opens a share grid, and each grid click is passed with the ArticleItem
 * to ShareGridClickUtil. The order in onCreate matters: views are looked up before anything tints
 * them, and the share click handler is attached only after the JSON has been parsed.
 */
package com.pelnolix.uartestdemo;

import android.annotation.TargetApi;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.SystemBarTintManager;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.stonesun.newssdk.activity.ContentViewActivity;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewContentActivity extends ContentViewActivity
        implements AdapterView.OnItemClickListener {


    protected View mTitileBar;
    protected TextView mMoreText;
    protected TextView mBackText;
    protected ImageButtonX mTop_back;
    protected TextView mTitlebar_name;
    protected ImageButtonX mTitlebar_More;
    RelativeLayout mTitlebar_MoreContainer;


    /**
     * Filled from SystemBarTintManager in setSystemStatusBar on KitKat and later; it stays 0 on
     * older versions.
     */
    int statusbar_height = 0;
    /**
     * Set by getStatusBarColor only on the server-config path; the theme fallback returns its
     * color without storing it here.
     */
    protected int statusbar_bgcolor = 0;
    /**
     * 分享窗口的GridView
     */
    protected SharePopGridWindow sharePopWindow;
    /**
     * Holds BaseShareGridData, the list the share popup shows. onCreate removes the Collection and
     * Comment entries, so grid positions refer to the shortened list.
     */
    SBShareUtils shareGridDataUtil;
    /**
     * systemBarTintManager用于改变状态栏颜色
     */
    protected SystemBarTintManager systemBarTintManager;
    /**
     * Created empty in onCreate and filled by onLoaded; it is what gets shared when a grid item is
     * clicked.
     */
    protected ArticleItem articleItem;



    /**
     * MainActivity uses this constructor to create the instance it passes to
     * NewsAgent.setContentViewActivity.
     */
    public WebViewContentActivity() {
        super("");
    }


    /**
     * With on true, sets the translucent-status flag, clears the system status-bar tint where
     * possible, lets content draw under the status bar and asks for dark status icons. With false,
     * it only clears the translucent flag and the light-status-bar bit. onCreate only ever passes
     * true.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Reaches into a platform-internal class by reflection. Any exception is
                    // swallowed, so where the field does not exist the default semi-transparent
                    // status bar color stays.
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }

            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets the layout extend under the status bar; LAYOUT_STABLE
                // keeps the insets the same while system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        View decorView = win.getDecorView();
        // Reads back the flags set just above on API 21+, so the light-status-bar bit is added to
        // them instead of replacing them.
        int vis = decorView.getSystemUiVisibility();
        if (on) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
        // Writes the changed window flags back; without this call the translucent-flag change is
        // not applied.
        win.setAttributes(winParams);



    }



    /**
     * Hook for subclasses: returning false skips the tint color and background image in
     * setSystemStatusBar.
     */
    protected boolean getFitSystemWindow() {
        return true;
    }


    /**
     * Uses the server config's bar color when a config exists. Otherwise it reads the theme's
     * statusbar_bgcolor attribute, and a theme without that attribute gives 0, a fully transparent
     * color.
     */
    public int getStatusBarColor() {
        int statusbar_bgcolor = 0;
        if (!(AppFactoryGlobalConfig.getAppServerConfigInfo(this) == null)) {
            this.statusbar_bgcolor = statusbar_bgcolor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_color();
        } else {
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.statusbar_bgcolor});
            if (typedArray != null) {
                statusbar_bgcolor = typedArray.getColor(0, 0);
                typedArray.recycle();
            }
        }
        return statusbar_bgcolor;
    }

    /**
     * True only for an http or https image URL on KitKat or later; a relative path such as
     * img/bar.png returns false, so no download is started.
     */
    protected boolean needStatusBarBgImg() {
        String statusbarImg = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_background_img();
        return URLUtil.isNetworkUrl(statusbarImg) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before initView, because initView looks up title-bar views in
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stonesun_app_content);
        sharePopWindow = new SharePopGridWindow(this);
        sharePopWindow.setShareGirdListener(this);
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(this);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);//内容页不显示收藏分享
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);//内容页不显示评论分享
        articleItem = new ArticleItem();
        initView();
        // Runs after initView, and renderTitleBarIconColor runs after that, because it tints
        // fields that initView assigns.
        setSystemStatusBar();
        renderTitleBarIconColor();

        initListener();
        // Until this call parses the base class's JSON, the share button has no click handler and
        // the title is not shown.
        onLoaded(super.getJson());
        super.showView();

    }

    /**
     * Does nothing below KitKat. It first applies the tint color; when a background image URL is
     * configured, Glide loads it asynchronously, and only a successful load replaces the color
     * with the drawable. On failure the color stays.
     */
    protected void setSystemStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);

            systemBarTintManager = new SystemBarTintManager(this);
            statusbar_height = systemBarTintManager.getConfig().getStatusBarHeight();
            if (getFitSystemWindow()) {
                systemBarTintManager.setStatusBarTintEnabled(true);
                systemBarTintManager.setStatusBarTintColor(getStatusBarColor());

                if (needStatusBarBgImg()) {
                    String statusbarImg = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_background_img();

                    GlideUtils.loadUrl(statusbarImg, this, new GlideUtils.SimpleGlidelistener() {
                        @Override
                        public void success(Drawable drawable) {
                            systemBarTintManager.setStatusBarTintEnabled(true);
                            systemBarTintManager.setStatusBarTintDrawable(drawable);
                        }
                    });
                }
            }
        }
    }

    protected String getContent_show_top_color() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show_top_color();
    }

    /**
     * Parses the configured color string, for example #FF0000, and applies it to every title-bar
     * icon and text. Color.parseColor throws on an unparseable string; the catch then leaves the
     * remaining views in their default colors.
     */
    protected void renderTitleBarIconColor() {
        String content_show_top_color = getContent_show_top_color();
        //设置titlebar的各个view的color
        if (!TextUtils.isEmpty(content_show_top_color)) {
            try {
                int tintColor = Color.parseColor(content_show_top_color);
                ImageButtonX leftExit_img_btn = ((ImageButtonX) findViewById(R.id.nTopCloseBtn));
                // nTopCloseBtn is null-checked because the layout may not contain it; the other
                // views are used without a check.
                if (leftExit_img_btn != null)
                    leftExit_img_btn.setTint(tintColor, tintColor);
                mTop_back.setTint(tintColor, tintColor);
                mTitlebar_name.setTextColor(tintColor);
                mTitlebar_More.setTint(tintColor, tintColor);
                mMoreText.setTextColor(tintColor);
                mBackText.setTextColor(tintColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void initView() {
        mTitileBar=findViewById(R.id.mTitileBar);
        mTop_back = (ImageButtonX) findViewById(R.id.mTop_back);
        mTitlebar_name = (TextView) findViewById(R.id.mTitlebar_name);
        mTitlebar_More = (ImageButtonX) findViewById(R.id.mTitlebar_More);
        mMoreText = (TextView) findViewById(R.id.mMoreText);
        mBackText = (TextView) findViewById(R.id.mBackText);
        // The back label is always hidden; only the back icon shows.
        mBackText.setVisibility(View.GONE);
        mTitlebar_MoreContainer = (RelativeLayout) findViewById(R.id.mTitlebar_MoreContainer);
        // The title-bar background takes the config's main color, independent of the
        // content_show_top_color used for the icons.
        int mMainColor= AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        if(mTitileBar!=null){
            mTitileBar.setBackgroundColor(mMainColor);
        }

    }
    /**
     * onLoaded calls this again, which only replaces the same finish-on-click listener.
     */
    private void initListener() {
        mTop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
    /**
     * A null or malformed JSON leaves the title empty and no share handler attached. Only the
     * title, extract and shareimg keys are read; the URL comes from getUrl().
     */
    public void onLoaded(String json) {
        if (json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                String title = obj.optString("title");
                String extract = obj.optString("extract");
                String shareimg = obj.optString("shareimg");
                articleItem.setTitle(title);
                articleItem.setUrl(getUrl());
                articleItem.setLogo(shareimg);
                articleItem.setSummary(extract);
                shareClickListener();
                initListener();
                mTitlebar_name.setText(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Each click reloads the adapter from BaseShareGridData before showing the popup anchored to
     * the more container, so changes to that list are picked up on the next tap.
     */
    public void shareClickListener() {
        if (mTitlebar_MoreContainer != null) {
            mTitlebar_MoreContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                    sharePopWindow.show(mTitlebar_MoreContainer);
                }
            });
        }
    }

    @Override
    public void
    onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes the grid after the Collection and Comment entries were removed; an
        // empty CatalogItem is passed with the filled article.
        ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, articleItem, new CatalogItem(),this,null);
    }

}
