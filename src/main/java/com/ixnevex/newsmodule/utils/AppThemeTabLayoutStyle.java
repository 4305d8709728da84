/*
 * Applies styling from the app server config to tab bars, with matching entry points for the
 * support TabLayout and for XTabLayout. Each style entry point sets the tab mode, then text and
 * indicator colors, then tab spacing, then text sizes. Every value is read from
 * AppFactoryGlobalConfig at call time, so the result follows the config that is current then.
 * Spacing and padding work that needs tab views is deferred through post() or a one-shot pre-draw
 * listener. Inner views and fields are reached by child index or by private field names, so these
 * methods depend on the internal structure of the tab classes.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixnevex.assembly.util.Reflect;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.HomePageEntrance;

import java.lang.reflect.Field;

public class AppThemeTabLayoutStyle {

    /**
     * TabLayout样式
     */
    public static void setTabLayoutStyle(final Context context, final TabLayout tabLayout, int tabMode) {
        tabLayout.setTabMode(tabMode);
        setTabLayoutColor(context, tabLayout);
        // Configured spacing is used when it is positive. Unless the device is an ad machine, it
        // is divided by 3 and passed through Utility.dpToPx, so a spacing of 30 becomes
        // dpToPx(10.0f). On an ad machine the raw value is used as pixels. Zero or a negative
        // value falls back to the btnmargin dimension.
        int tabLayoutMargin = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_spacing();
        if (tabLayoutMargin > 0) {
            if (!Utility.isAdMachine(context)) {
                tabLayoutMargin = Utility.dpToPx(context,tabLayoutMargin / 3.0f);
            }
        }else{
            tabLayoutMargin = context.getResources().getDimensionPixelSize(R.dimen.appfactory_topcatalog_btnmargin);
        }
        // Margins are applied asynchronously by a posted runnable, so they are not in place when
        // this method returns.
        reflexTabLayoutMargin(tabLayout, tabLayoutMargin);
        // getDimension returns pixels, which is why every size here is later applied with
        // COMPLEX_UNIT_PX.
        float tabUncheckedSize = context.getResources().getDimension(R.dimen.appfactory_topcatalog_unchecked_textsize);
        // When navigate_show_size is 1, the selected tab gets its own size and bold text through a
        // selection listener. Otherwise every current tab gets the unchecked size once, and
        // selection does not change it.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_size() == 1) {
            float tabCheckedSize = context.getResources().getDimension(R.dimen.appfactory_topcatalog_checked_textsize);
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_size() == 1) {
                // For one tenant, detected by comparing the tenantid string with a tenant string
                // resource, both sizes become dpToPx(18). Selected and unselected text are then
                // the same size, and only the bold differs.
                if(context.getResources().getString(R.string.tenantid).equals(context.getResources().getString(R.string.tenant_jiangxi))){
                    tabCheckedSize=Utility.dpToPx(context,18);
                }
                if(context.getResources().getString(R.string.tenantid).equals(context.getResources().getString(R.string.tenant_jiangxi))){
                    tabUncheckedSize=Utility.dpToPx(context,18);
                }
            }
            // The listener acts only on later selection changes; the tab that is already selected
            // keeps its current size until the selection moves.
            setTabLayoutCheckUnCheckSize(tabLayout, tabCheckedSize, tabUncheckedSize);
        } else {
            TextView tvTab;
            // This runs once over the tabs present now, so tabs added afterwards keep their
            // default size.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // This assumes child 0 of the TabLayout is the tab strip, each tab view is a
                // LinearLayout, and its child at index 1 is the title TextView. A different
                // structure throws ClassCastException or NullPointerException here.
                tvTab = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i)).getChildAt(1);
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabUncheckedSize);
            }
        }
    }

    /**
     * 设置TabLayout颜色
     *
     * @param tabLayout
     */
    public static void setTabLayoutColor(final Context context, final TabLayout tabLayout) {
        // An empty selected type means no custom navigation colors are set, so selected text uses
        // the app color string from getColor. A non-empty type switches to the per-type rules in
        // the else branch.
        String tab_type_select = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_type();
        String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getFrame();
        /**TabLayout文字选中颜色和普通颜色*/
        if (TextUtils.isEmpty(tab_type_select)) {
            // 首页
            if (HomePageEntrance.isHomeActivityInstance(context) && "2".equals(frame)) {
                int textColor = context.getResources().getColor(R.color.light_black_color);
                // parseColor is not guarded here, so a color string it cannot parse throws
                // IllegalArgumentException out of this method.
                int selectedTabTextColor =Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getColor());
                tabLayout.setTabTextColors(textColor, selectedTabTextColor);
            } else {
                int textColor ;
                if ("8".equals(frame)){
                    textColor = context.getResources().getColor(R.color.light_black_color);
                }else {
                    textColor = context.getResources().getColor(R.color.light_black_color);
                }
                int selectedTabTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getColor());
                tabLayout.setTabTextColors(textColor, selectedTabTextColor);
            }
        } else {
            int textColor;
            // Unselected type 2 means a custom unselected color. If that color fails to parse, the
            // light black default is used.
            if(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_unselected_type().equals("2")){
                try{
                    textColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_unselected_color());
                }catch (Exception e){
                    textColor = context.getResources().getColor(R.color.light_black_color);
                }
            }else{
                textColor = context.getResources().getColor(R.color.light_black_color);
            }
            int selectedTabTextColor;
            // Selected type 3 parses a custom color and falls back to the unselected color on
            // failure. Type 2 uses the main color. Any other type reuses the unselected color, so
            // selected and unselected text look the same.
            if(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_type().equals("3")){
                try{
                    selectedTabTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_color());
                }catch (Exception e){
                    selectedTabTextColor = textColor;
                }
            }else{
                if(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_type().equals("2")) {
                    selectedTabTextColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
                }else{
                    selectedTabTextColor = textColor;
                }
            }
            tabLayout.setTabTextColors(textColor, selectedTabTextColor);
        }

        /**下划线颜色*/
        int selectedTabIndicatorColor = 0x00000000;
        //config配置下划线属性
        String tab_underLine_color = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_underline_color();
        // The indicator stays transparent (0x00000000) unless navigate_show_underline is 1. In
        // that case a non-empty underline color string selects getUnderLineColor. Otherwise frames
        // 2 and 8 get opaque white and every other frame gets the main color.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_underline() == 1) {
            if (tab_underLine_color!=null && !tab_underLine_color.equals("")) {
                selectedTabIndicatorColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getUnderLineColor();
            } else {
                if ("2".equals(frame) || "8".equals(frame)) {
                    selectedTabIndicatorColor = 0xffffffff;
                } else {
                    selectedTabIndicatorColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
                }
            }
        }
        tabLayout.setSelectedTabIndicatorColor(selectedTabIndicatorColor);
    }

    /**
     * 设置TabLayout各tab的间距，首个tab另加起始margin
     *
     * @param tabMargin 每个tab的结束margin
     */
    public static void reflexTabLayoutMargin(final TabLayout tabLayout, final int tabMargin) {

        // The runnable is posted to the view's message queue so it runs after the current pass,
        // when tabs added in that pass exist. Only tabs present when it runs are adjusted.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int j = 0; j < mTabStrip.getChildCount(); j++) {
                        View tabView = mTabStrip.getChildAt(j);
                        // getDeclaredField searches only the tab view's own class, not its
                        // superclasses. A missing field ends the loop through
                        // NoSuchFieldException, leaving this tab and every later tab unchanged.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Padding is cleared so the tab is exactly as wide as its text and the
                        // gaps between tabs come only from the margins set below.
                        tabView.setPadding(0, 0, 0, 0);
                        //宽度修正为文字的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet. measure(0,
                        // 0) passes UNSPECIFIED specs, which yields the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        // The cast relies on the tab strip being a LinearLayout, whose children
                        // carry LinearLayout.LayoutParams.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // Only the first tab gets the marginStart dimension, so the row is
                        // indented once. Every tab, including the last, gets tabMargin at its end.
                        int tabMarginStart = j == 0 ? tabLayout.getResources().getDimensionPixelSize(R.dimen.topcatalog_item_marginStart) : 0;
                        params.setMarginStart(tabMarginStart);
                        params.setMarginEnd(tabMargin);
                        // Assigning the params back is what makes the changed width and margins
                        // trigger a new layout.
                        tabView.setLayoutParams(params);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * CheckedTextSize设置
     *
     * @param tabLayout
     * @param tabCheckedSize Checked
     * @param tabUncheckedSize UnChecked
     */
    public static void setTabLayoutCheckUnCheckSize(final TabLayout tabLayout, final float tabCheckedSize, final float tabUncheckedSize) {
        // Each call registers another listener, so calling this twice runs both. The title
        // TextView is reached by the same child-index path as in setTabLayoutStyle.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener () {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView selectedTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                // Fake bold emboldens the current typeface of this title's paint, and
                // onTabUnselected turns it off again.
                selectedTextView.getPaint().setFakeBoldText(true);
                // The size values are pixel dimensions, so they are applied in px like the sizes
                // used elsewhere.
                selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabCheckedSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView unSelectedTextView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                unSelectedTextView.getPaint().setFakeBoldText(false);
                unSelectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabUncheckedSize);
            }

            // Reselecting a tab leaves the selected styling from onTabSelected in place, so
            // nothing needs to change.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * XTabLayout样式：分割线，下划线，加粗，选中文字大小，文字大小，颜色
     */
    public static void setTabLayoutStyle(final Context context, final XTabLayout tabLayout, int tabMode) {
        // Mode, colors and divider spacing go through the public XTabLayout API, while bold and
        // text sizes go through reflection on its private fields.
        tabLayout.setTabMode(tabMode);
        setTabLayoutColor(context, tabLayout);
        setTabLayoutGap(context, tabLayout);
        //XtabLayout 反射，修改文字粗细和文字大小；
        Reflect reflex = Reflect.on(tabLayout);
        reflex.set("xTabTextSelectedBold", true);
        reflex.set("xTabTextBold", false);
        float tabUncheckedSize = context.getResources().getDimension(R.dimen.appfactory_topcatalog_unchecked_textsize);
        float tabCheckedSize = context.getResources().getDimension(R.dimen.appfactory_topcatalog_checked_textsize);
        // The selected size field is written only when navigate_show_size is 1. Otherwise
        // XTabLayout keeps its own selected size, while the unselected size below is always
        // written.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_size() == 1) {
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_size() == 1) {
                // This is the same tenant override as the TabLayout variant: both sizes become
                // dpToPx(18).
                if (context.getResources().getString(R.string.tenantid).equals(context.getResources().getString(R.string.tenant_jiangxi))) {
                    tabCheckedSize = Utility.dpToPx(context, 18);
                }
                if (context.getResources().getString(R.string.tenantid).equals(context.getResources().getString(R.string.tenant_jiangxi))) {
                    tabUncheckedSize = Utility.dpToPx(context, 18);
                }
            }
            reflex.set("mTabSelectedTextSize", tabCheckedSize);
        }
        reflex.set("mTabTextSize", tabUncheckedSize);
    }

    /**
     * 设置分割线，用透明分割线作为tab间距
     */
    public static void setTabLayoutGap(Context context, XTabLayout tabLayout) {
        // Spacing is derived exactly as in the TabLayout setTabLayoutStyle: positive config
        // divided by 3 through dpToPx except on ad machines, otherwise the btnmargin dimension.
        int tabLayoutMargin = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_spacing();
        if (tabLayoutMargin > 0) {
            if (!Utility.isAdMachine(context)) {
                tabLayoutMargin = Utility.dpToPx(context, tabLayoutMargin / 3.0f);
            }
        } else {
            tabLayoutMargin = context.getResources().getDimensionPixelSize(R.dimen.appfactory_topcatalog_btnmargin);

        }
        // Half the spacing becomes the divider width, with a height of 0. For example, 45 px gives
        // 22 after integer division. Color 0 is fully transparent, so the divider shows only as a
        // gap.
        tabLayout.setDividerSize(tabLayoutMargin / 2, 0);
        tabLayout.setDividerColor(0);
        tabLayout.setDividerGravity(1);
    }

    /**
     * This applies the same color rules as the TabLayout overload to XTabLayout, so a change to
     * one should be mirrored in the other.
     */
    public static void setTabLayoutColor(Context context, XTabLayout tabLayout) {
        String tab_type_select = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_type();
        String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getFrame();
        /**TabLayout文字选中颜色和普通颜色*/
        if (TextUtils.isEmpty(tab_type_select)) {
            if (HomePageEntrance.isHomeActivityInstance(context) && "2".equals(frame)) {
                int textColor = context.getResources().getColor(R.color.light_black_color);
                // parseColor is unguarded here as well, so an unparseable app color string throws.
                int selectedTabTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getColor());
                tabLayout.setTabTextColors(textColor, selectedTabTextColor);
            } else {
                int textColor;
                if ("8".equals(frame)) {
                    textColor = context.getResources().getColor(R.color.light_black_color);
                } else {
                    textColor = context.getResources().getColor(R.color.light_black_color);
                }
                int selectedTabTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getColor());
                tabLayout.setTabTextColors(textColor, selectedTabTextColor);
            }
        } else {
            int textColor;
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_unselected_type().equals("2")) {
                try {
                    textColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_unselected_color());
                } catch (Exception e) {
                    textColor = context.getResources().getColor(R.color.light_black_color);
                }
            } else {
                textColor = context.getResources().getColor(R.color.light_black_color);
            }
            int selectedTabTextColor;
            // Type 3 parses a custom color with the unselected color as fallback, type 2 takes the
            // main color, and any other type matches the unselected color.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_type().equals("3")) {
                try {
                    selectedTabTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_color());
                } catch (Exception e) {
                    selectedTabTextColor = textColor;
                }
            } else {
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_type().equals("2")) {
                    selectedTabTextColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
                } else {
                    selectedTabTextColor = textColor;
                }
            }
            tabLayout.setTabTextColors(textColor, selectedTabTextColor);
        }
        /**下划线颜色*/
        int selectedTabIndicatorColor = 0x00000000;
        //config配置下划线属性
        String tab_underLine_color = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_underline_color();
        // Without navigate_show_underline equal to 1, the indicator stays transparent.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_underline() == 1) {
            if (tab_underLine_color != null && !tab_underLine_color.equals("")) {
                selectedTabIndicatorColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getUnderLineColor();
            } else {
                if ("2".equals(frame) || "8".equals(frame)) {
                    selectedTabIndicatorColor = 0xffffffff;
                } else {
                    selectedTabIndicatorColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
                }
            }
        }
        tabLayout.setSelectedTabIndicatorColor(selectedTabIndicatorColor);
    }

    /**
     * 设置TabLayout样式
     */
    public static void setLiveTabLayoutStyle(final Context context, final XTabLayout tabLayout, int tabMode) {
        // This matches the XTabLayout setTabLayoutStyle except that colors come from
        // setLiveTabLayoutColor, which ignores the navigation color settings.
        tabLayout.setTabMode(tabMode);
        setLiveTabLayoutColor(context, tabLayout);
        setTabLayoutGap(context, tabLayout);
        //XtabLayout 反射，修改文字粗细和文字大小；
        Reflect reflex = Reflect.on(tabLayout);
        reflex.set("xTabTextSelectedBold", true);
        reflex.set("xTabTextBold", false);
        float tabUncheckedSize = context.getResources().getDimension(R.dimen.appfactory_topcatalog_unchecked_textsize);
        float tabCheckedSize = context.getResources().getDimension(R.dimen.appfactory_topcatalog_checked_textsize);
        // The selected size is written only under navigate_show_size 1, and the one tenant gets
        // dpToPx(18) for both sizes.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_size() == 1) {
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_size() == 1) {
                if (context.getResources().getString(R.string.tenantid).equals(context.getResources().getString(R.string.tenant_jiangxi))) {
                    tabCheckedSize = Utility.dpToPx(context, 18);
                }
                if (context.getResources().getString(R.string.tenantid).equals(context.getResources().getString(R.string.tenant_jiangxi))) {
                    tabUncheckedSize = Utility.dpToPx(context, 18);
                }
            }
            reflex.set("mTabSelectedTextSize", tabCheckedSize);
        }
        reflex.set("mTabTextSize", tabUncheckedSize);
    }

    /**
     * 设置TabLayout颜色-直播首页
     *
     * @param context 上下文
     * @param tabLayout  TabLayout
     */
    public static void setLiveTabLayoutColor(final Context context, XTabLayout tabLayout) {
        /**文字颜色*/
        int textColor = context.getResources().getColor(R.color.light_black_color);
        // Selected text and the indicator share the app color string. parseColor is unguarded, so
        // an unparseable value throws.
        int selectedTabTextColor =  Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getColor());
        tabLayout.setTabTextColors(textColor,selectedTabTextColor);
        tabLayout.setTabTextColors(textColor,selectedTabTextColor);
        //下划线颜色
        tabLayout.setSelectedTabIndicatorColor(selectedTabTextColor);
    }

    /**
     * LanmeLor2 专用的TabLayout颜色设置
     *
     * @param context 上下文
     * @param tabLayout  tab
     */
    public static void setLanmeLor2TabLayoutColor(final Context context, XTabLayout tabLayout) {
        /**文字颜色*/
        int selectedTabTextColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
        // Unselected text uses a fixed color resource regardless of the navigation settings.
        int textColor = context.getResources().getColor(R.color.zimeit2_tab_title_color);
        // -1 is the int value of opaque white (0xFFFFFFFF) and is treated here as no main color.
        // An actual white main color therefore also falls back to the selected color string, which
        // is parsed without a guard.
        if (selectedTabTextColor==-1){
            selectedTabTextColor= Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_color());
        }
        tabLayout.setTabTextColors(textColor,selectedTabTextColor);
        //下划线颜色
        tabLayout.setSelectedTabIndicatorColor(selectedTabTextColor);
    }

    /**
     * Xtablayout 设置菜单单行显示
     *
     * @param tabLayout tab
     */
    public static void setTabLayoutItemMaxLine(final XTabLayout tabLayout){
        // The runnable is posted so the tab views exist. Both the tab view's private
        // mDefaultMaxLines field and its TextView are set to one line.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Any exception stops the loop and is swallowed, so tabs after a failing one keep
                // their previous line limit.
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int j = 0; j < mTabStrip.getChildCount(); j++) {
                        View tabView = mTabStrip.getChildAt(j);
                        Reflect reflex = Reflect.on(tabView);
                        reflex.set("mDefaultMaxLines", 1);//设置单行显示
                        // Reflect.get returns the private mTextView of the tab view, typed by the
                        // assignment.
                        TextView tvTab = reflex.get("mTextView");
                        tvTab.setMaxLines(1);
                    }
                }catch (Exception e) {
                    e.getMessage();
                }
            }

        });
    }

    /**
     * XTablayout的view 设置各tab的间距，首个tab另加起始margin
     *
     * @param tabMargin 每个tab的结束margin
     */
    public static void reflexTabLayoutMargin(final XTabLayout tabLayout, final int tabMargin) {
        // This is the same posted margin pass as the TabLayout overload, but tab widths are left
        // to XTabLayout; only padding and margins change.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int j = 0; j < mTabStrip.getChildCount(); j++) {
                        View tabView = mTabStrip.getChildAt(j);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        if (mTextView.getWidth() == 0) {
                            mTextView.measure(0, 0);
                            mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.setMarginStart(0);
                        params.setMarginEnd(0);
                        // Only the first tab gets the marginStart dimension. Every tab ends with
                        // tabMargin.
                        int tabMarginStart = j == 0 ? tabLayout.getResources().getDimensionPixelSize(R.dimen.topcatalog_item_marginStart) : 0;
                        params.setMarginStart(tabMarginStart);
                        params.setMarginEnd(tabMargin);
                        tabView.setLayoutParams(params);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * XTabLayout XTabView反射修改其文字的 Padding
     *
     * @param tabLayout tabLayout
     * @param leftPadding 文字起始的padding
     * @param rightPadding 文字结束的padding
     */
    public static void reflexTabLayoutItemPadding(final XTabLayout tabLayout, final int leftPadding, final int rightPadding) {

        // A pre-draw listener runs just before the next frame is drawn, when the tab views are
        // laid out. It removes itself on the first call, so the padding is applied once.
        tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int j = 0; j < mTabStrip.getChildCount(); j++) {
                        View tabView = mTabStrip.getChildAt(j);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Relative padding puts leftPadding at the start and rightPadding at the
                        // end, which swap sides in right-to-left layouts.
                        mTextView.setPaddingRelative(leftPadding,0,rightPadding,0);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Returning true lets this frame draw; the padding change requests its own layout.
                return true;
            }
        });
    }

}
