/*
 * Builds a home screen whose bottom radio-button bar switches between navigation fragments stacked
 * in one frame, under a title bar with a search entrance, a watch-history button and a user
 * button. Tab data comes from the server config's navigate list: init() turns it into ModuleItems
 * and radio buttons, styles the title, then picks the starting tab. Selecting a tab hides every
 * cached fragment in mSecondNavigateBuffer and shows the one for that index, creating and adding
 * it on first use. A city choice from LBSChooseListener replaces one navigate entry and its
 * fragment. A login broadcast swaps the plain user button for the avatar when membership is on.
 */
package com.ixnevex.appfactory.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelrelia.app.user.broad.LoginBroadcast;
import com.pelrelia.app.user.model.IUserInfo;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.UserCeneterHomeActivity;
import com.ixnevex.appfactory.activity.search.SearchActivity;
import com.ixnevex.appfactory.view.HomeNavigateRadioBtn;
import com.ixnevex.appfactory.view.HomeNavigateRadioGroup;
import com.ixnevex.appfactory.view.SearchEntranceTextX;
import com.ixnevex.assembly.clickutils.NoDoubleClickUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.newsmodule.activity.UserWatchHistoryActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoActivity;
import com.ixnevex.newsmodule.fragment.newslist.TableCatalogItemsFragmentBase;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeTopCenterSearchUserActivity extends AbstractHomeActivity implements LoginBroadcast.UserInfoChanged, LBSChooseListener.LBSCityChoosed, ViewPager.OnPageChangeListener {
    /**
     * One item per configured navigate, in the same order, so radio button i, moduleItems entry i
     * and navigate i all describe the same tab.
     */
    protected ArrayList<ModuleItem> moduleItems = new ArrayList<>();
    protected HomeNavigateRadioGroup homeTableGuideGroup;

    protected NetImageView skinTopImage;
    protected NetImageView skinFooterImage;
    protected View hinderView;
    protected View homeTableContainer;


    /**
     * Single click handler shared by the search entrance, the history button, the user button and
     * the avatar.
     */
    HomeLinsner homeLinsner;
    protected View homeBottomDivider;//底下显示的线

    TextView homeTitile;
    protected FrameLayout fragmentLayout;
    /**
     * 二级导航列表Fragment数组
     */
    protected Map<Integer, Fragment> mSecondNavigateBuffer = new HashMap<Integer, Fragment>();
    NetImageView home_title_img;
    SearchEntranceTextX home_title_search;
    NetImageView user_item;
    NetImageView video_time;
    View home_title_view;
    CircularImageViewX user_icon;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home_table_centsearchuser;
    }

    @Override
    protected void init() {
        // Order matters: views must be found before loadTabels uses the radio group and footer
        // image, and initDefaultStyle runs last because it selects the starting tab, which needs
        // the radio buttons to exist.
        initChildren();
        initTable();
        initDefaultStyle();
        // Registered here and removed again in onDestroy.
        LBSChooseListener.getInstance().addLBSChoosedListener(this);
    }

    /**
     * Copies each navigate into a ModuleItem. The first icon URL is the normal icon and the second
     * the selected one; missing entries stay null. For example, a navigate with one icon gets ic
     * set and ic_ed null.
     */
    void initTable() {
        List<Navigate> navgiates = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates();
        for (Navigate nav : navgiates) {
            String ic = null;
            String ic_ed = null;
            if (nav.getIcon().size() > 0) {
                ic = nav.getIcon().get(0);
            }
            if (nav.getIcon().size() > 1) {
                ic_ed = nav.getIcon().get(1);
            }
            moduleItems.add(new ModuleItem(nav.getName(), ic, ic_ed, ic, ic_ed, nav.getCategory(), nav.isBigIco()));
        }
        loadTabels();
    }

    /**
     * Finds the views, applies the header image and main color, wires the click handler, tints the
     * icons and registers the login receiver. The receiver setup may call userSignIn at once, so
     * user_icon and user_item must already be found.
     */
    protected void initChildren() {
        homeTableGuideGroup = Utility.findViewById(mRootView, R.id.homeTableGuideGroup);
        skinFooterImage = Utility.findViewById(mRootView, R.id.skinFooterImage);
        homeTableContainer = Utility.findViewById(mRootView, R.id.homeTableContainer);
        homeBottomDivider = Utility.findViewById(mRootView, R.id.homeBottomDivider);
        hinderView = Utility.findViewById(mRootView, R.id.hinderView);
        homeLinsner = new HomeLinsner();
        fragmentLayout = (FrameLayout) findViewById(R.id.fragmentLayout);
        home_title_view = findViewById(R.id.home_title_view);
        home_title_img = (NetImageView) findViewById(R.id.home_title_img);
        user_item = (NetImageView) findViewById(R.id.user_item);
        video_time = (NetImageView) findViewById(R.id.video_time);
        homeTitile = (TextView) findViewById(R.id.homeTitile);
        user_icon = (CircularImageViewX) findViewById(R.id.user_icon);
        user_icon.defaultBackGroundColor = Color.TRANSPARENT;
        user_icon.checkFilesuffix = false;

        skinTopImage = Utility.findViewById(mRootView, R.id.skinTopImage);
        // The header image is shown only when the config supplies a non-empty header URL;
        // otherwise it keeps its layout visibility.
        if (!TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getHeader())) {
            skinTopImage.setVisibility(View.VISIBLE);
            skinTopImage.load(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getHeader());
        }
        home_title_view.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());

        home_title_search = (SearchEntranceTextX) findViewById(R.id.home_title_search);
        home_title_search.setOnClickListener(homeLinsner);
        video_time.setOnClickListener(homeLinsner);
        user_item.setOnClickListener(homeLinsner);
        user_icon.setOnClickListener(homeLinsner);
        // Tinting reads the drawables already set on the found views, so it must come after the
        // lookups above.
        renderTopIcon();
        initLoginBroad();
    }

    /**
     * Tints the history and user icons with the config's top_color and builds a tinted copy of the
     * login logo as the avatar's default drawable. An unparseable color throws inside the try, so
     * nothing is tinted. A later failure leaves the earlier tints in place.
     */
    protected void renderTopIcon() {
        String top_color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getTop_color();
        if (!TextUtils.isEmpty(top_color)) {
            try {
                int color = Color.parseColor(top_color);
                Drawable m_history = video_time.getDrawable();
                if (m_history != null) {
                    m_history = Utility.tintDrawable(color, m_history);
                    video_time.setImageDrawable(m_history);
                }
                Drawable m_search = user_item.getDrawable();
                if (m_search != null) {
                    m_search = Utility.tintDrawable(color, m_search);
                    user_item.setImageDrawable(m_search);
                }
                // The logo resource is cast to BitmapDrawable; any other drawable type throws, and
                // the catch leaves the avatar default unchanged.
                BitmapDrawable mDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.new_user_logo_login);
                user_icon.defaultRes = -1;
                user_icon.defaultDrawable = new BitmapDrawable(getResources(), Utility.tintNewBitmap(mDrawable.getBitmap(), color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initDefaultStyle() {
        // Title type 1 shows content_list_title as text coloured with top_color. Any other value
        // treats the same string as an image URL for home_title_img.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title_type() == 1) {
            homeTitile.setVisibility(View.VISIBLE);
            homeTitile.setText(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title());
            try {
                // An invalid top_color makes parseColor throw; the catch keeps the text's default
                // color while the title text stays set.
                homeTitile.setTextColor(Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getTop_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            home_title_img.setVisibility(View.VISIBLE);
            home_title_img.load(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list_title());
        }
        // This call selects the starting tab, so it is the last step of init.
        initTableFragment(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates());
    }

    /**
     * Shows a fragment that getSecondNavaigateFragment has already added to fragmentLayout, then
     * tells it that it was chosen. TableCatalogItemsFragmentBase instances also get hadChooseZero
     * set before choosed(). A null fragment does nothing, leaving every tab hidden.
     */
    protected void initSingleFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentLayout.setVisibility(View.VISIBLE);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
            if (fragment != null && fragment instanceof INaviateState) {
                if (fragment instanceof TableCatalogItemsFragmentBase) {
                    ((TableCatalogItemsFragmentBase) fragment).hadChooseZero = true;
                }
                ((INaviateState) fragment).choosed();
            }
        }
    }

    /**
     * 选择城市后更新对应的导航
     */

    @Override
    public void lbsCityChoosed(CatalogItem catalogItem, Fragment mFragment, boolean isSameCode) {
        // The returned index is not needed here.
        updateTableFrameStyleLBSItem(catalogItem, mFragment, isSameCode);
    }

    /**
     * Finds the buffer slot holding mFragment by reference. When isSameCode is false, it drops
     * that fragment and rebuilds the slot from catalogItem. It then shows the rebuilt fragment and
     * returns the slot index.
     */
    protected final int updateTableFrameStyleLBSItem(final CatalogItem catalogItem, Fragment mFragment, boolean isSameCode) {
        Iterator<Map.Entry<Integer, Fragment>> it = mSecondNavigateBuffer.entrySet().iterator();
        boolean isShouldBreak = false;
        int currentIndex = -1;
        Fragment currentFragment = null;
        // If no entry matches, the loop ends with currentIndex and currentFragment set to the last
        // entry visited, or -1 and null when the buffer is empty.
        while (it != null && it.hasNext()) {
            Map.Entry<Integer, Fragment> bean = it.next();
            currentIndex = bean.getKey();
            currentFragment = bean.getValue();
            if (mFragment == currentFragment) {
                isShouldBreak = true;
                break;
            }
        }
        // The same city code means the current fragment already shows the right data, so only the
        // index is returned.
        if (!isSameCode) {
            if (isShouldBreak && currentFragment != null) {
                FragmentManager fragMgr = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragMgr.beginTransaction();
                fragmentTransaction.remove(currentFragment);
                fragmentTransaction.commitAllowingStateLoss();
                // Forces the removal to finish now, so the old fragment is gone from the container
                // before a replacement is added.
                fragMgr.executePendingTransactions();
                // Clearing the key makes getSecondNavaigateFragment build a new fragment from the
                // updated navigate instead of returning the removed one.
                mSecondNavigateBuffer.remove(currentIndex);
            }
            Navigate navItem = new Navigate();
            navItem.setLbsNavigateDataId(catalogItem.getLbsNavigateDataId());
            navItem.setId(catalogItem.getCatid());
            navItem.setCategory(catalogItem.getCatalog_type());
            navItem.setName(catalogItem.getCatname());
            navItem.setLbs_ide(catalogItem.getLbs_ide());
            navItem.setLbsItem(catalogItem.getLbsItem());
            navItem.setLbsItemList(catalogItem.getLbsItemList());
            navItem.setStyle(catalogItem.getCatalogStyle());
            navItem.setStyleOther(catalogItem.getStyleOther());
            navItem.setAfpAdCatalog(catalogItem.getAfpAdCatalog());
            // Replaces the shared config entry, so later lookups by this index, such as the title
            // and the catalog id, see the chosen city's catalog.
            AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().set(currentIndex, navItem);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            for (Integer currentKey : mSecondNavigateBuffer.keySet()) {
                transaction.hide(mSecondNavigateBuffer.get(currentKey));
            }
            transaction.commitAllowingStateLoss();
            // Goes through the same lookup and show path as a tab change, after every cached
            // fragment has been hidden.
            Fragment mCurrentFragment = getSecondNavaigateFragment(currentIndex);
            initSingleFragment(mCurrentFragment);
            LBSChooseListener.getInstance().hadHandle = true;
        }
        return currentIndex;
    }

    /**
     * Rebuilds the radio buttons from moduleItems. The bar is hidden when there are zero or one
     * items, because there is nothing to switch between. The footer image is loaded only when the
     * config has a footer URL.
     */
    protected void loadTabels() {
        homeTableGuideGroup.removeAllViews();
        if (moduleItems.size() <= 1) {
            homeTableGuideGroup.setVisibility(View.GONE);
        } else {
            homeTableGuideGroup.setVisibility(View.VISIBLE);
        }
        List<HomeNavigateRadioBtn> radioBtns = homeTableGuideGroup.loadTabels(moduleItems);
        for (int i = 0; i < radioBtns.size(); i++) {
            // The loop index becomes the tab index the button selects, matching the navigate list
            // order.
            setRadionBtnListener(radioBtns.get(i), i);
        }
        homeTableGuideGroup.invalidate();
        if (!TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getFooter())) {
            skinFooterImage.setVisibility(View.VISIBLE);
            skinFooterImage.load(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getFooter());
        }
    }

    /**
     * Buttons tagged with type "31" never act as tabs: they open BaoLiaoActivity with the id of
     * navigate index. Every other button selects its tab when it becomes checked, after a
     * broadcast that closes any playing video.
     */
    protected void setRadionBtnListener(RadioButtonX radioBtn, final int
            index) {
        // The type tag is cast to String and compared with equals, so every button must carry a
        // non-null String under this tag.
        if (((String) radioBtn.getTag(R.id.tag_radio_ModuleItem_type)).equals("31")) {
            radioBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Deselects the button on every touch so it never looks active.
                    radioBtn.setSelected(false);
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Intent intent = new Intent(HomeTopCenterSearchUserActivity.this, BaoLiaoActivity.class);
                        intent.putExtra("catalogId", AppFactoryGlobalConfig.getAppServerConfigInfo(HomeTopCenterSearchUserActivity.this).getNavigates().get(index).getId());
                        startActivity(intent);
                    }
                    // Returning true consumes every touch, so the button is never checked and the
                    // checked listener below never fires for it.
                    return true;
                }
            });
        }
        radioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button reacts; the button being unchecked in the same
                // change is ignored.
                if (isChecked) {
                    MultiUtils.sendClosePlayerBrode(HomeTopCenterSearchUserActivity.this);
                    onPageSelected(index);
                }
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Integer currentKey : mSecondNavigateBuffer.keySet()) {
            Fragment fragment = mSecondNavigateBuffer.get(currentKey);
            if (fragment != null && fragment instanceof INaviateState) {
                ((INaviateState) fragment).unChosoed();
            }
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        Fragment fragment = getSecondNavaigateFragment(position);
        initSingleFragment(fragment);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    LoginBroadcast loginBroadcast;

    /**
     * Listens for the "SignIn" and "SignOut" actions and routes them to this activity. If the user
     * is already logged in, the avatar is applied at once, since that broadcast was sent before
     * this receiver existed.
     */
    protected void initLoginBroad() {
        loginBroadcast = new LoginBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SignIn");
        filter.addAction("SignOut");
        registerReceiver(loginBroadcast, filter);
        loginBroadcast.userInfoChanged = this;
        UserInfo infos = UserInfo.getUserInfo(this);
        if (infos.isLogin()) {
            userSignIn(infos);
        }
    }


    @Override
    public void userSignIn(IUserInfo userInfo) {
        if (getIsMember()) {
            user_icon.setVisibility(View.VISIBLE);
            user_icon.setDefaultRes();
            user_icon.load(userInfo.getAvatar());
            user_item.setVisibility(View.GONE);
        }
    }

    @Override
    public void userSignOut(Intent intent) {
        if (getIsMember()) {
            user_item.setVisibility(View.VISIBLE);
            user_icon.setVisibility(View.GONE);
        }
    }


    /**
     * Every action is skipped when NoDoubleClickUtils reports a repeated click, so rapid taps open
     * at most one screen.
     */
    class HomeLinsner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The avatar and the plain user icon share the user-center case, since only one of
            // them is visible at a time.
            if (id == R.id.user_icon)
                id = R.id.user_item;
            Intent intent = new Intent();
            switch (id) {
                case R.id.home_title_search://搜索入口
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        intent.setClass(v.getContext(), SearchActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.video_time://视频观看历史
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        intent.setClass(v.getContext(), UserWatchHistoryActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.user_item://个人中心

                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        intent.setClass(v.getContext(), UserCeneterHomeActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both registrations made during init are undone here, and the receiver's callback is
        // cleared so it no longer points at this activity.
        super.onDestroy();
        LBSChooseListener.getInstance().removeLBSChoosedListener(this);

        if (loginBroadcast != null) {
            unregisterReceiver(loginBroadcast);
            loginBroadcast.userInfoChanged = null;
        }
    }



    /**
     * 是否是会员
     */
    boolean getIsMember() {
        // Any positive is_member value counts as membership. Zero or negative keeps the
        // login-based avatar swap off.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0;
    }

    /**
     * 获取二级导航对象
     *
     * @param index 当前点击的二级导航的引索值
     * @return 二级导航对象
     */
    protected synchronized Fragment getSecondNavaigateFragment(int index) {
        if (index > -1 && index < AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().size())
            this.setTitle(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().get(index).getName());
        Fragment mFragment = null;
        if (mSecondNavigateBuffer.containsKey(index) && mSecondNavigateBuffer.get(index) != null) {
            mFragment = mSecondNavigateBuffer.get(index);
        } else {
            List<Navigate> naviagetes = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates();
            // An index past the end of the navigate list yields null, which initSingleFragment
            // ignores.
            if (index >= naviagetes.size())
                return null;
            mFragment = AppModuleUtils.getNavigateFragment(naviagetes.get(index), index, HomeTopCenterSearchUserActivity.this);
            if (mFragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.fragmentLayout, mFragment);
                transaction.commitAllowingStateLoss();
                mSecondNavigateBuffer.put(index, mFragment);
                mFragment = mSecondNavigateBuffer.get(index);
            }
        }
        return mFragment;
    }

    /**
     * Without the "shabi_benxi" extra, tab 0 is shown directly, with no radio button checked. With
     * it, the button at nav_index is checked. If that button is already checked, checking it again
     * would not fire the listener, so onPageSelected is called directly. For example, nav_index 2
     * with four buttons selects the third tab, while nav_index 5 falls back to tab 0.
     */
    protected void chooseDefaultTable() {
        boolean isFromSbBenXi = getIntent().getBooleanExtra("shabi_benxi", false);
        int nav_index = getIntent().getIntExtra("shabi_benxi_nav_index", 0);
        Log.w("SBBENXI", "isFromSbBenXi:" + isFromSbBenXi + " sbBenXiNavIndex:" + nav_index);
        if (!isFromSbBenXi) {
            onPageSelected(0);
        } else {
            if (homeTableGuideGroup.getChildCount() > 0 && nav_index < homeTableGuideGroup.getChildCount()) {
                RadioButton mRdBtn = (RadioButton) homeTableGuideGroup.getChildAt(nav_index);
                if (mRdBtn != null) {
                    if (mRdBtn.isChecked()) {
                        onPageSelected(nav_index);
                    } else {
                        mRdBtn.setChecked(true);
                    }
                }
            } else {
                onPageSelected(0);
            }
        }
    }

    /**
     * Always returns a new empty list; its only effect is choosing the default tab.
     */
    protected List<Fragment> initTableFragment(List<Navigate> navigates) {
        List<Fragment> listFragement = new ArrayList<Fragment>();
        chooseDefaultTable();
        return listFragement;
    }
}
