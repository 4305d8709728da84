/*
 * Shows a row of catalog tabs (XTabLayout) bound to a ViewPager with one content fragment per
 * visible CatalogItem, plus an optional channel-editing overlay (EditColumnView). initView finds
 * the views and styles the header from the server config "frame" and from whether the host is the
 * home activity. After a delay, initTableView fills the edit view with navigateItems, and
 * setTabLayoutData builds the pages from the edit view's shown data. Edits come back through
 * onChange, which rebuilds mShowMenuData, the page list and the titles, and onSelect jumps to a
 * tab. A login receiver registered in onCreate swaps the avatar and the menu button, and choosed,
 * unChosoed and onHiddenChanged pass visibility state on to the pages.
 */
package com.ixnevex.newsmodule.fragment.newslist;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.pelrelia.app.user.broad.LoginBroadcast;
import com.pelrelia.app.user.model.IUserInfo;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.nav2.interfaces.ISecondFragment;
import com.ixnevex.assembly.adapter.IAdapterTitle;
import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.assembly.views.EditColumnView;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assembly.views.NetImageViewOld;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.navigate.IHammerNavigate4LBS;
import com.ixnevex.newsmodule.utils.AppThemeTabLayoutStyle;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.HomePageEntrance;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的表头容器
 */

public class TableCatalogItemsFragment extends TableCatalogItemsFragmentBase<CatalogItem>
        implements LoginBroadcast.UserInfoChanged, View.OnClickListener, EditColumnView.OnChangeListener, EditColumnView.OnChannelSelectLisener, ISecondFragment {
    /**
     * Looked up only when navigate editing is enabled, so it stays null otherwise.
     */
    ImageView expand_Btn;
    CircularImageViewX userIcon;
    protected ImageButtonX menuBtnTab;
    protected View menuBtnContainerFuck;
    /**
     * Registered in onCreate and unregistered in onDestroy; its userInfoChanged callback points
     * back at this fragment while registered.
     */
    LoginBroadcast loginBroadcast;
    /**
     * A private copy of the edit view's shown items, used for the tab titles and handed back to
     * the edit view when it opens.
     */
    protected List<CatalogItem> mShowMenuData;

    EditColumnView mEditColumnView;
    RelativeLayout mShowEdit;
    /**
     * Content fragments for the shown items; only non-null fragments from getViewContentFragment
     * are kept.
     */
    List<Fragment> list = new ArrayList<>();
    /**
     * Set by onChange: true when the new shown list is no longer than the old one, so equal length
     * counts as true.
     */
    boolean isLengthChangeLess = true;
    boolean isAdd = true;
    /**
     * True only when the server config has an other-function block whose navigate_edit is above
     * zero.
     */
    boolean openNavigateEdit;
    NetImageView skinHeaderBgImage;
    /**
     * Covers the content until the delayed table setup in initView has built the tabs and pages.
     */
    View loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginBroad();
    }

    /**
     * The receiver goes on the activity's context for the actions "SignIn" and "SignOut".
     * Callbacks reach userSignIn and userSignOut through userInfoChanged, and each registration
     * must be matched by the unregister in onDestroy.
     */
    protected void initLoginBroad() {
        loginBroadcast = new LoginBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SignIn");
        intentFilter.addAction("SignOut");
        getActivity().registerReceiver(loginBroadcast, intentFilter);
        loginBroadcast.userInfoChanged = this;
    }

    @Override
    protected void initTableView() {
        super.initTableView();
        //初始化编辑层
        mEditColumnView = (EditColumnView) findViewById(R.id.editcolumnview);
        if (mNavigate != null) {
            mEditColumnView.setCataLogId(mNavigate.getId());
        }
        // The edit view must get its data before setTabLayoutData calls getShowData on it.
        mEditColumnView.setData(navigateItems);
        mEditColumnView.setOnChangeListener(this);
        mEditColumnView.setOnChannelSelectLisener(this);
        mShowEdit = (RelativeLayout) findViewById(R.id.expand_container_taps);
        loadingLayout = findViewById(R.id.loadingLayout);
        //判断是否开启了框架配置中的编辑功能
        //设计稿是否设计了编辑图标
        openNavigateEdit = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() == null ? false :
                AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getNavigate_edit() > 0 ? true :
                        false;

        // A missing other-function block counts as off. When editing is off, the whole expand
        // container is gone and onClick never receives it. When it is on, the click listener
        // attached here is the only way the edit view is opened.
        if (!this.openNavigateEdit) {
            mShowEdit.setVisibility(View.GONE);
        } else {
            mShowEdit.setVisibility(View.VISIBLE);
            mShowEdit.setOnClickListener(this);
            // The string resource "1" picks the "+" icon; any other value keeps the icon from the
            // layout.
            boolean isAddMarkStyle = "1".equals(getActivity().getResources().getString(R.string.navigate_editi_iconstyle));//“+”添加的样式
            expand_Btn = (ImageView) Utility.findViewById(mRootView, R.id.expand_Btn);
            if (isAddMarkStyle) {
                expand_Btn.setImageResource(R.drawable.taps_add_norm);
            }
        }
    }

    @Override
    public void initView() {
        skinHeaderBgImage = (NetImageView) Utility.findViewById(mRootView, R.id.skinHeaderBgImage);
        userIcon = (CircularImageViewX) Utility.findViewById(mRootView, R.id.userIcon);
        // The layout may have no userIcon, so its setup is skipped when it is absent.
        if (userIcon != null) {
            userIcon.checkFilesuffix = false;
            userIcon.defaultBackGroundColor = 0;
            userIcon.defaultRes = R.drawable.new_user_logo_login;
            // Switches to FIT_XY once an avatar has loaded; a failed load changes nothing here.
            userIcon.completeListener = new NetImageView.ImgLoadingComplete() {
                @Override
                public void onComplete() {
                    userIcon.setScaleType(ImageView.ScaleType.FIT_XY);//FIT_XY
                }

                @Override
                public void loadFailed() {

                }
            };
        }
        menuBtnTab = (ImageButtonX) Utility.findViewById(mRootView, R.id.menuBtnTab);
        menuBtnContainerFuck = Utility.findViewById(mRootView, R.id.menuBtnContainerFuck);

        // Hidden by default; setTopCatalogElementChilds shows it again, but only for frames "8"
        // and "2" on the home activity.
        if (menuBtnContainerFuck != null)
            menuBtnContainerFuck.setVisibility(View.GONE);

        mContentViewPager = (ViewPager) Utility.findViewById(mRootView, R.id.mContentViewPager);
        mCatalogItemContainer = (XTabLayout) mRootView.findViewById(R.id.mCatalogItemContainer);
        topContainer = mRootView.findViewById(R.id.topContainer);


        getArgs();
        setListener();
        setTopCatalogElementChilds();

        // Table setup waits 500 ms after the header is configured; initTableView and
        // setTabLayoutData run only then, and the loading layer is hidden only after the tabs and
        // pages exist. A view destroyed before then is no longer mRootView, and is left alone.
        final View root = mRootView;
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (root != mRootView) return;
                initTableView();
                setTabLayoutData();
                loadingLayout.setVisibility(View.GONE);
            }
        }, 500);
    }


    @Override
    public void onPageSelected(int position) {
        choosedIndexNavigate(position);
    }

    @Override
    protected void setTabLayoutData() {
        List<CatalogItem> showMenuData = mEditColumnView.getShowData();
        mShowMenuData = new ArrayList<CatalogItem>();
        mShowMenuData.addAll(showMenuData);
        // The list is cleared first, because a view made again (e.g. back from the back stack)
        // runs this method again on the same fragment. onChange also rebuilds the list.
        list.clear();
        for (int i = 0; mShowMenuData != null && i < mShowMenuData.size(); i++) {
            Fragment viewContentFragment = getViewContentFragment(mShowMenuData.get(i));
            if (viewContentFragment != null) {
                list.add(viewContentFragment);
            }
        }
        try {
            // With no fragments, the pager and tabs are left as they are. Any exception from the
            // adapter setup is logged and dropped, so the delayed runnable still goes on to hide
            // the loading layer.
            if (list.size() > 0) {
                setCatalogItemContentList(getChildFragmentManager(), list);
                List<IAdapterTitle> titleList = new ArrayList<>();
                // The CatalogItems themselves serve as the titles, as IAdapterTitle.
                titleList.addAll(mShowMenuData);
                contentFragmentAdapter.titleList = titleList;
                AppThemeTabLayoutStyle.setTabLayoutStyle(getActivity(), mCatalogItemContainer, 0);
                // Binding the tabs comes last, after the pages and titles are in place.
                mCatalogItemContainer.setupWithViewPager(mContentViewPager);
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getMessage());
            }
        }
    }

    /**
     * 创建导航的单个菜单项
     */
    @Override
    protected RadioButtonX createRadioButtonItem(CatalogItem catalogItem) {
        RadioButtonX radioButtonX = super.createRadioButtonItem(catalogItem);
        radioButtonX.setText(catalogItem.getCatname());//设置菜单的名字

        //选中状态
        String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
        String type_select = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_selected_type();

        if (TextUtils.isEmpty(type_select)) {
            if (HomePageEntrance.isHomeActivityInstance(getActivity()) && "2".equals(frame)) {
                int grey = getResources().getColor(R.color.light_black_color);
                radioButtonX.setTextColor(grey);
                radioButtonX.uncheckedTextColor = grey;

                int checkedC = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
                radioButtonX.checkedTextColor = checkedC;
            } else {
                int checkedC;
                int unchedC;
                // Both branches give light_black, and the checked color is then replaced by the
                // config color below.
                if ("8".equals(frame))
                    checkedC = unchedC = getResources().getColor(R.color.light_black_color);
                else {
                    checkedC = unchedC = getResources().getColor(R.color.light_black_color);
                }
                radioButtonX.setTextColor(unchedC);
                radioButtonX.uncheckedTextColor = unchedC;

                checkedC = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
                radioButtonX.checkedTextColor = checkedC;
            }

        } else {
            int color;
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_unselected_type().equals("2")) {
                try {
                    color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_unselected_color());
                } catch (Exception e) {
                    color = getResources().getColor(R.color.light_black_color);
                }
            } else {
                color = getResources().getColor(R.color.light_black_color);
            }
            radioButtonX.setTextColor(color);
            radioButtonX.uncheckedTextColor = color;
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_selected_type().equals("3")) {
                // If the selected color can't be parsed, color keeps the unchecked value, so
                // checked and unchecked text look the same.
                try {
                    color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_selected_color());
                } catch (Exception e) {
                }
            } else if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_selected_type().equals("2")) {
                color = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor();
            }
            radioButtonX.checkedTextColor = color;
        }
        radioButtonX.setTag(1);
        return radioButtonX;
    }

    //绘制drawable
    protected final void tintAndAddBottom(RadioButtonX radioButtonX, int w) {
        if (radioButtonX != null) {
            // The cast requires the resource to be a bitmap drawable; any other drawable type
            // throws ClassCastException.
            BitmapDrawable checkdrawalble = (BitmapDrawable) getResources().getDrawable(R.drawable.msgcenter_checkdrawable);
            Bitmap bi = BitmapUtil.zoomBitmap(checkdrawalble.getBitmap(), w, checkdrawalble.getBitmap().getHeight());
            BitmapDrawable normalDrawable = new BitmapDrawable(getResources(), bi);
            BitmapDrawable selectedDrawable = new BitmapDrawable(getResources(), bi);

            radioButtonX.checkedDrawable = selectedDrawable;
            radioButtonX.uncheckedDrawable = normalDrawable;
            radioButtonX.updateEffDrawable();
            String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
            String navigate_show_underline_color = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_underline_color();
            if (navigate_show_underline_color != null && !navigate_show_underline_color.equals("")) {
                radioButtonX.setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getUnderLineColor(), Color.TRANSPARENT);
            } else {
                if ("2".equals(frame) || "8".equals(frame)) {
                    radioButtonX.setTint(Color.WHITE, Color.TRANSPARENT);
                } else {
                    radioButtonX.setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor(), Color.TRANSPARENT);
                }
            }
        }
    }

    @Override
    protected RadioButtonCheckeChangedListener getRadioButtonCheckeChangedListener(RadioButtonX radioButtonX, int w) {
        return new RadioButtonCheckeChangedListenerX(radioButtonX, w);
    }

    /**
     * On check, the text turns bold and is set to the checked size, but only when
     * navigate_show_size is 1. Otherwise a checked tab keeps its current size. On uncheck, the
     * text is never bold and always takes the unchecked size. The home and non-home branches apply
     * the same styling.
     */
    protected class RadioButtonCheckeChangedListenerX extends RadioButtonCheckeChangedListener {
        public RadioButtonCheckeChangedListenerX(RadioButtonX radioButtonX, int w) {
            super(radioButtonX, w);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            super.onCheckedChanged(buttonView, isChecked);
            String currentTenantid = getResources().getString(R.string.tenantid);
            if (isChecked) {
                if (HomePageEntrance.isHomeActivityInstance(getActivity())) {
                    String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_size() == 1) {
                        TextPaint tp = radioButtonX.getPaint();
                        tp.setFakeBoldText(true);
                        if (currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                            // setTextSize with no unit is in sp, while the other branch uses pixel
                            // dimensions; this tenant gets a fixed 18 in both states.
                            radioButtonX.setTextSize(18);
                        } else {
                            radioButtonX.setTextSize(TypedValue.COMPLEX_UNIT_PX, appfactory_topcatalog_checked_textsize);
                        }
                    }
                } else {
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_size() == 1) {
                        TextPaint tp = radioButtonX.getPaint();
                        tp.setFakeBoldText(true);
                        if (currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                            radioButtonX.setTextSize(18);
                        } else {
                            radioButtonX.setTextSize(TypedValue.COMPLEX_UNIT_PX, appfactory_topcatalog_checked_textsize);
                        }
                    }
                }

            } else {
                TextPaint tp = radioButtonX.getPaint();
                tp.setFakeBoldText(false);
                if (currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                    radioButtonX.setTextSize(18);
                } else {
                    radioButtonX.setTextSize(TypedValue.COMPLEX_UNIT_PX, appfactory_topcatalog_unchecked_textsize);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.expand_container_taps) {
            if (!mEditColumnView.isShown()) {
                mEditColumnView.setVisibility(View.VISIBLE);
                mEditColumnView.setCurrShowData(mShowMenuData);
                mEditColumnView.currPage(lastSelectIndex);
                Animation hyperspaceJumpAnimation =
                        AnimationUtils.loadAnimation(getActivity(), R.anim.edit_nav_show);
                mEditColumnView.startAnimation(hyperspaceJumpAnimation);
            }
        }
    }

    /**
     * 子频道的布局变化
     */
    @Override
    public void onChange(List<CatalogItem> showData) {
        if (showData != null) {
            isLengthChangeLess = showData.size() > mShowMenuData.size() ? false : true;
            mShowMenuData.clear();
            mShowMenuData.addAll(showData);
            list.clear();
            for (int i = 0; i < mShowMenuData.size(); i++) {
                Fragment viewContentFragment = getViewContentFragment(mShowMenuData.get(i));
                if (viewContentFragment != null) {
                    list.add(viewContentFragment);
                }
            }
            List<IAdapterTitle> titleList = new ArrayList<>();
            titleList.addAll(mShowMenuData);
            // Here the tab style is applied before the content list is set, and the titles are
            // assigned after it.
            AppThemeTabLayoutStyle.setTabLayoutStyle(getActivity(), mCatalogItemContainer, 0);
            setCatalogItemContentList(getChildFragmentManager(), list);
            contentFragmentAdapter.titleList = titleList;

            mCatalogItemContainer.setupWithViewPager(mContentViewPager);

            if (lastSelectIndex >= mShowMenuData.size()) {
                lastSelectIndex = 0;
                mContentViewPager.setCurrentItem(lastSelectIndex);
            } else {
                mContentViewPager.setCurrentItem(lastSelectIndex);
            }
            // Selecting the tab keeps the tab strip in step with the page set just above.
            mCatalogItemContainer.getTabAt(lastSelectIndex).select();

        }
    }


    @Override
    public void onSelect(int ps) {
        lastSelectIndex = ps;
        try {
            mCatalogItemContainer.getTabAt(lastSelectIndex).select();
            mContentViewPager.setCurrentItem(lastSelectIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the header only on the home activity; elsewhere the top bar just gets light_white. On
     * frames "8" and "2", a non-empty header URL is loaded into skinHeaderBgImage. Frame "8" turns
     * the menu button into a search entry on the main color. Frame "2" makes the container open
     * the left menu and colors the bar from getColor, and members get a person icon.
     */
    protected void setTopCatalogElementChilds() {
        String color = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getTop_color();
        if (HomePageEntrance.isHomeActivityInstance(getActivity())) {//是否是主页面 才修改主页头部的信息
            if (("8".equals(getFrame())) || ("2".equals(getFrame()))) {//如果是8号或2号框架
                if (!TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getHeader())) {
                    if (skinHeaderBgImage != null) {
                        skinHeaderBgImage.setVisibility(View.VISIBLE);
                        skinHeaderBgImage.load(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getHeader());
                    }
                }
            }


            if ("8".equals(getFrame())) {
                menuBtnTab.normalImg = getActivity().getResources().getDrawable(R.drawable.search);
                menuBtnTab.pressImg = getActivity().getResources().getDrawable(R.drawable.search);
                menuBtnTab.setVisibility(View.VISIBLE);
                menuBtnTab.updateEffDrawable();
                // The top color is used only if it contains '#'. For example, "#FF0000" is parsed,
                // while a named color such as "red" is skipped even though Color.parseColor would
                // accept it.
                if (!TextUtils.isEmpty(color) && color.contains("#")) {
                    int clor = Color.parseColor(color);
                    menuBtnTab.setTint(clor, clor);
                }
                menuBtnContainerFuck.setVisibility(View.VISIBLE);
                menuBtnContainerFuck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoSearch();
                    }
                });
                int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor();
                topContainer.setBackgroundColor(mainColor);

            } else if ("2".equals(getFrame())) {
                menuBtnContainerFuck.setVisibility(View.VISIBLE);
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()) != null && !TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor())) {
                    int colorBottom = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
                    topContainer.setBackgroundColor(colorBottom);
                }
                menuBtnContainerFuck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sent through LocalBroadcastManager, so only receivers registered there
                        // in this process get "OpenLeftMenu".
                        Intent intent = new Intent();
                        intent.setAction("OpenLeftMenu");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                });
                // Only for member-enabled apps; the tint follows the same '#' rule as frame "8".
                if (getIsMember()) {
                    menuBtnTab.normalImg = getActivity().getResources().getDrawable(R.drawable.person_normal);
                    menuBtnTab.pressImg = getActivity().getResources().getDrawable(R.drawable.person_press);
                    menuBtnTab.updateEffDrawable();
                    if (!TextUtils.isEmpty(color) && color.contains("#")) {
                        int clor = Color.parseColor(color);
                        menuBtnTab.setTint(clor, clor);
                    }
                    UserInfo userInfo = UserInfo.getUserInfo(getActivity());
                    LoginBroadcast.sendLoginStatusBorad(userInfo, getActivity(), true);
                }
            }

        } else {
            int backColor = getResources().getColor(R.color.light_white_color);
            topContainer.setBackgroundColor(backColor);
        }
    }

    /**
     * The activity is named by a class-name string, so it is resolved at run time. If no such
     * activity is declared, startActivity throws ActivityNotFoundException.
     */
    private void gotoSearch() {
        Intent intent = new Intent();
        intent.setClassName(getActivity(), "com.ixnevex.appfactory.activity.search.SearchActivity");
        getActivity().startActivity(intent);
    }

    @Override
    protected void setCatalogItemContentList(FragmentManager fm, List<Fragment> content) {
        if (content.size() == 1) {
            mRootView.findViewById(R.id.expand_container_taps).setVisibility(View.GONE);
            if (!"9".equals(getFrame()) || !HomePageEntrance.isHomeActivityInstance(getActivity())) {
                mCatalogItemContainer.setVisibility(View.GONE);
                topContainer.setVisibility(View.GONE);
            }

        } else {
            mCatalogItemContainer.setVisibility(View.VISIBLE);
        }
        if ("9".equals(getFrame()) && HomePageEntrance.isHomeActivityInstance(getActivity())) {
            topContainer.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor());
            mRootView.findViewById(R.id.expand_container_taps).setVisibility(View.GONE);
            mRootView.findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoSearch();

                }
            });
            mRootView.findViewById(R.id.userCenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginUtils.intoProfile(getActivity(), LoginUtils.INVOKE_LOGIN);

                }
            });
        }
        // The base class sets up the content first; needDestory is then set only if an adapter is
        // present.
        super.setCatalogItemContentList(fm, content);
        if (contentFragmentAdapter != null) {
            contentFragmentAdapter.needDestory = false;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_with_catalogitems;
    }

    @Override
    public Fragment getViewContentFragment(CatalogItem item) {
        return AppModuleUtils.getViewContentFragment(getActivity(), item);
    }

    @Override
    public void userSignIn(IUserInfo userInfo) {
        if (getIsMember()) {
            if (HomePageEntrance.isHomeActivityInstance(getActivity()) && "2".equals(getFrame()) && !"8".equals(getFrame())) {
                userIcon.setVisibility(View.VISIBLE);
                userIcon.setDefaultRes();
                userIcon.load(userInfo.getAvatar());
                menuBtnTab.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void userSignOut(Intent intent) {
        if (getIsMember())
            if (HomePageEntrance.isHomeActivityInstance(getActivity()) && "2".equals(getFrame())) {
                userIcon.setVisibility(View.GONE);
                menuBtnTab.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Read from config on every call, not cached.
     */
    String getFrame() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
    }

    boolean getIsMember() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getIs_member() > 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginBroadcast != null) {
            getActivity().unregisterReceiver(loginBroadcast);
            loginBroadcast.userInfoChanged = null;
        }
    }

    @Override
    public void updateChildItemFragment(CatalogItem catalogItem, Fragment childFragment, boolean hasSame) {
        if (contentFragmentAdapter != null && contentFragmentAdapter.getList().contains(childFragment)) {
            int index = contentFragmentAdapter.getList().indexOf(childFragment);

            if (contentFragmentAdapter.titleList != null) {
                if (index < contentFragmentAdapter.titleList.size()) {
                    contentFragmentAdapter.titleList.set(index, catalogItem);

                    if (index < mShowMenuData.size()) {
                        if (mShowMenuData.get(index) != null) {
                            mShowMenuData.get(index).setCatname(catalogItem.getCatname());
                            mEditColumnView.updateChannelItem(catalogItem, index);
                            mCatalogItemContainer.setScrollPosition(index, 0, true);
                        }
                    }
                }
            }
            if (!hasSame) {
                if (!LBSChooseListener.getInstance().hadHandle) {
                    LBSChooseListener.getInstance().hadHandle = true;
                    Fragment viewContentFragment = AppModuleUtils.getViewContentFragment(getActivity(), catalogItem);
                    if (viewContentFragment != null)
                        contentFragmentAdapter.setItem(index, viewContentFragment);
                }
            }

        } else {
            // The child is not one of this adapter's pages, so the replacement goes to its parent
            // when that parent implements IHammerNavigate4LBS, under the same hasSame and flag
            // rules.
            if (childFragment.getParentFragment() instanceof IHammerNavigate4LBS) {
                if (!hasSame) {
                    if (!LBSChooseListener.getInstance().hadHandle) {
                        LBSChooseListener.getInstance().hadHandle = true;
                        Fragment viewContentFragment = AppModuleUtils.getViewContentFragment(getActivity(), catalogItem);
                        if (viewContentFragment != null) {
                            ((IHammerNavigate4LBS) childFragment.getParentFragment()).replaceLBSFragment(catalogItem, childFragment, viewContentFragment);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void choosed() {
        isChoosed = true;
        if (contentFragmentAdapter != null && mContentViewPager != null && contentFragmentAdapter.getCount() > 0 &&
                mContentViewPager.getCurrentItem() < contentFragmentAdapter.getCount()) {
            Fragment item = contentFragmentAdapter.getItem(mContentViewPager.getCurrentItem());
            if (item != null && item instanceof INaviateState) {
                ((INaviateState) item).choosed();
            }
        }
    }

    @Override
    public void unChosoed() {
        isChoosed = false;
        if (contentFragmentAdapter != null && mContentViewPager != null && contentFragmentAdapter.getCount() > 0 &&
                mContentViewPager.getCurrentItem() < contentFragmentAdapter.getCount()) {
            Fragment item = contentFragmentAdapter.getItem(mContentViewPager.getCurrentItem());
            if (item != null && item instanceof INaviateState) {
                ((INaviateState) item).unChosoed();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (contentFragmentAdapter != null && contentFragmentAdapter.getList() != null) {
            for (int i = 0; i < contentFragmentAdapter.getList().size(); i++) {
                Fragment item = contentFragmentAdapter.getItem(i);
                if (item != null) {
                    if (hidden) {
                        item.onHiddenChanged(hidden);
                    } else {
                        if (i == mContentViewPager.getCurrentItem()) {
                            item.onHiddenChanged(hidden);
                        } else
                            item.onHiddenChanged(!hidden);
                    }
                }
            }
        }
    }


}
