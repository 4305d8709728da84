/*
 * Shows a row of radio-button tabs built from a catalog item's child items, and swaps the matching
 * content fragment into a container below the row whenever a tab is checked. initArgs reads the
 * catalog and parses its optional JSON style, and initOther then colors the bar, drops any old
 * child and builds the tabs. Checking a tab records currentIndex and calls changedThirdNavigate,
 * which keeps one child fragment in currentFragment. choosed, unChosoed and onHiddenChanged are
 * passed on to that child. replaceLBSFragment lets a caller put a different fragment and catalog
 * item into the currently selected slot.
 */
package com.ixnevex.newsmodule.fragment.navigate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelrelia.fbnavsk.SecondFloorHandlerKt;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.widget.RadioButton4ThirdNavigate;
import com.ixnevex.assembly.widget.RadioGroupX;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.HomePageEntrance;

import java.lang.reflect.Field;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class HammerNavigateSub extends HqySBFragment implements INaviateState, IHammerNavigate4LBS {
    RadioGroupX innerRadioGroup;
    HorizontalScrollView ourScrollView;
    View mViewLine;
    FrameLayout bottomFragment;
    /**
     * Index into childNavigates of the checked tab; the check listener updates it before the
     * fragment switch.
     */
    int currentIndex = 0;
    FragmentManager fragmentManager;
    /**
     * The one child fragment currently in bottomFragment, or null before the first tab is checked
     * and after removeOld.
     */
    Fragment currentFragment;
    protected String background_color;
    protected int spacing;
    /**
     * Holds the raw configured number until addItems converts it to pixels in place.
     */
    protected int navigateHeight;
    protected String navigate_show_selected_color;
    protected String navigate_show_unselected_color;
    protected String navigate_show_selected_type;
    protected String navigate_show_unselected_type;
    List<CatalogItem> childNavigates;
    CatalogItem catalogItem;
    /**
     * Values that "three_navigate_type" is compared against; any other parsed value makes addItems
     * give the buttons neither text nor images.
     */
    final int Mode_Text = 1;
    final int Mode_Img = 2;
    /**
     * Stays text mode when the catalog has no style string; a style JSON without
     * "three_navigate_type" sets it to 0 through optInt.
     */
    int currentMode = Mode_Text;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_third_navigate;
    }

    @Override
    public void initView() {
        innerRadioGroup = (RadioGroupX) findViewById(R.id.innerRadioGroup);
        ourScrollView = (HorizontalScrollView) findViewById(R.id.ourScrollView);
        mViewLine = findViewById(R.id.mViewLine);
        bottomFragment = (FrameLayout) findViewById(R.id.bottomFragment);
    }
    @Override
    protected void initArgs() {
        super.initArgs();
        // Reads the same "catalog" key that onSaveInstanceState writes.
        catalogItem = getFragmentArguments().getParcelable("catalog");
        // childNavigates is set only for a non-empty child list, so it stays null when there are
        // no children.
        if(catalogItem != null && catalogItem.getCatalogItems() != null && catalogItem.getCatalogItems().size() > 0) {
            childNavigates = catalogItem.getCatalogItems();
        }
        // Style is parsed only when there are children; with none, childNavigates stays null and
        // addItems adds no buttons.
        if(childNavigates != null && childNavigates.size() > 0) {
            parseGrandChildNavigateStyle(catalogItem);
        }
        fragmentManager = getChildFragmentManager();
    }

    protected void parseGrandChildNavigateStyle(CatalogItem catalogItem) {
        String three_navigate = catalogItem.getThree_navigate_string();//获取子导航栏数据

        // With no style string, every style field keeps its default: text mode and zero spacing
        // and height, which addItems replaces with dimension resources.
        if (three_navigate == null || TextUtils.isEmpty(three_navigate)) {
            return ;
        }
        JSONObject objectRoot = null;
        try {
            objectRoot = new JSONObject(three_navigate);

            if(objectRoot != null) {
                // optInt and optString give 0 and "" for missing keys, so a partial JSON leaves
                // the other fields at those defaults.
                navigateHeight = objectRoot.optInt("height");
                currentMode = objectRoot.optInt("three_navigate_type");
                background_color = objectRoot.optString("background_color");
                spacing = objectRoot.optInt("navigate_show_spacing");
                JSONObject navigate_show_selected = objectRoot.optJSONObject("navigate_show_selected");
                if (navigate_show_selected != null) {
                    navigate_show_selected_color = navigate_show_selected.optString("color");
                    navigate_show_selected_type = navigate_show_selected.optString("type");
                }
                JSONObject navigate_show_unselected = objectRoot.optJSONObject("navigate_show_unselected");
                if (navigate_show_unselected != null) {
                    navigate_show_unselected_color = navigate_show_unselected.optString("color");
                    navigate_show_unselected_type = navigate_show_unselected.optString("type");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initOther() {
        super.initOther();
        setNavigateBgColor();

        // Clears any previous child and nulls currentFragment before the tabs are rebuilt, so the
        // first check starts from an empty container.
        removeOld();

        addItems();
    }

    @Override
    public void choosed() {
        // Forwards the selection state to the child when it also implements INaviateState;
        // otherwise nothing happens.
        if(currentFragment != null && currentFragment instanceof INaviateState) {
            ((INaviateState) currentFragment).choosed();
        }
    }

    @Override
    public void unChosoed() {
        if(currentFragment != null && currentFragment instanceof INaviateState) {
            ((INaviateState) currentFragment).unChosoed();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(currentFragment != null) currentFragment.onHiddenChanged(hidden);
    }

    @Override
    public void replaceLBSFragment(CatalogItem catalogItem, Fragment fragmentOldHave, Fragment fragmentNew) {
        // Runs only when a child is already shown; with none, the call does nothing.
        if (currentFragment != null) {
            try {
                fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (currentFragment != null)
                    fragmentTransaction.remove(currentFragment).commitNowAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                fragmentTransaction = fragmentManager.beginTransaction();
                currentFragment = fragmentNew;
                fragmentTransaction
                        .replace(R.id.bottomFragment, currentFragment).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                // Puts the new item into the current slot, so a later re-check of this tab builds
                // its content from the replacement item.
                if(currentIndex < childNavigates.size()) {
                    childNavigates.set(currentIndex, catalogItem);
                }
                // Only text-mode buttons show the catalog name, so image-mode buttons keep their
                // images.
                if(currentMode == Mode_Text) {
                    ((RadioButton)innerRadioGroup.getChildAt(currentIndex)).setText(catalogItem.getCatname());
                }
                if(currentFragment instanceof INaviateState) {
                    ((INaviateState) currentFragment).choosed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    protected void addItems() {

        // A configured spacing is divided by three and treated as dp, unless Utility.isAdMachine
        // is true, in which case it is used as pixels; for example, 60 becomes 20 dp and then
        // pixels. Zero falls back to the dimen20 resource.
        if(spacing == 0) {
            spacing = getActivity().getResources().getDimensionPixelOffset(R.dimen.dimen20);
        } else {
            if(!Utility.isAdMachine(getActivity()))
            spacing = Utility.dpToPx(getActivity(),spacing/3.0f);
        }

        // Same rule as spacing: zero uses dimen40, and otherwise the value is divided by three and
        // converted from dp except on an ad machine.
        if(navigateHeight == 0) {
            navigateHeight = getResources().getDimensionPixelSize(R.dimen.dimen40);
        } else {
            if(!Utility.isAdMachine(getActivity()))
             navigateHeight = Utility.dpToPx(getActivity(), navigateHeight/3.0f);
        }


        // In text mode the bar height comes from dimen40, not navigateHeight; navigateHeight only
        // sizes image buttons.
        if(currentMode == Mode_Text) {
            bottomFragment.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)innerRadioGroup.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.dimen40);
            innerRadioGroup.setLayoutParams(params);
        }

        for (int i = 0; childNavigates != null && i < childNavigates.size(); i++) {
            final RadioButton4ThirdNavigate radioButton4ThirdNavigate = new RadioButton4ThirdNavigate(getActivity());
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            CatalogItem catalogItem = childNavigates.get(i);
            radioButton4ThirdNavigate.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            if(currentMode == Mode_Text) {
                // This writes the field itself, so a single tab gets no padding from here on.
                if(childNavigates.size() == 1) spacing = 0; //只有一个tab时不需要左右间距
                radioButton4ThirdNavigate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.appfactory_topcatalog_unchecked_textsize));
                radioButton4ThirdNavigate.setText(catalogItem.getCatname());
                // Padding splits spacing between neighbours: with spacing 20 px the first tab gets
                // 10 at its end, the last 10 at its start, and middle tabs 10 on both sides.
                if (i == 0) { //第一个（左侧 第一个）
                    radioButton4ThirdNavigate.setPaddingRelative(0, 0, spacing / 2, 0);
                } else if (i == childNavigates.size() - 1) {
                    radioButton4ThirdNavigate.setPaddingRelative(spacing / 2, 0, 0, 0);
                } else {
                    radioButton4ThirdNavigate.setPaddingRelative(spacing / 2, 0, spacing / 2, 0);
                }
            } else  if(currentMode == Mode_Img) {
                mViewLine.setVisibility(View.GONE);
                String noraImg = "";
                String checkedImg = "";
                // Icon 0 is the unchecked image and icon 1 the checked one; a missing entry leaves
                // "" for that state.
                if(catalogItem.getIcon() != null && catalogItem.getIcon().size() > 0) {
                    noraImg = catalogItem.getIcon().get(0);
                }
                if(catalogItem.getIcon() != null && catalogItem.getIcon().size() > 1) {
                    checkedImg = catalogItem.getIcon().get(1);
                }
                radioButton4ThirdNavigate.index = i;
                // The size returned for the unchecked image is used as the button's layout size
                // for both states.
                ImageSize displaySize = radioButton4ThirdNavigate.setNoralUrl(noraImg,
                        new int[]{catalogItem.getIcon_width(), catalogItem.getIcon_height()}, navigateHeight);
                radioButton4ThirdNavigate.setCheckedUrl(checkedImg,
                        new int[]{catalogItem.getIcon_width(), catalogItem.getIcon_height()},
                        navigateHeight);
                lp.width = displaySize.getWidth();
                lp.height = displaySize.getHeight();

                //imageload load时候需要设置宽和高
                radioButton4ThirdNavigate.initDefault(
                        AppFactoryGlobalConfig.getDefaultImagLoadBackground(),
                       AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                        (lp.width / (lp.height * 1.f)));
                radioButton4ThirdNavigate.setMinWidth(lp.width);
                radioButton4ThirdNavigate.setMinHeight(lp.height);
            }
            radioButton4ThirdNavigate.setSingleLine(true);
            // Text colors are set before updateEffDrawable so the button draws with the chosen
            // colors.
            setNavigateStyle(radioButton4ThirdNavigate);
            radioButton4ThirdNavigate.updateEffDrawable();
            final int idx = i;
            // The listener is attached before the button is added and checked, so checking the
            // first button below already loads its content.
            radioButton4ThirdNavigate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        currentIndex = idx;
                        changedThirdNavigate(idx);
                    }
                }
            });
            innerRadioGroup.addView(radioButton4ThirdNavigate, lp);
            // Only the first tab is checked at build time, which makes index 0 the initial
            // content.
            if (idx == 0) {
                radioButton4ThirdNavigate.setChecked(true);
            }
        }
    }

    private boolean isHomeActivityInstance() {
        // False while detached; otherwise true only when the activity class name is in the
        // home-activity list.
        return getActivity() != null ?
                HomePageEntrance.HomeActivityClasses.contains(getActivity().getClass().getName()) : false;
    }

    protected void setNavigateStyle(RadioButton4ThirdNavigate radioButton4ThirdNavigate) {
        String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
        // With no selected type configured, both branches give unchecked tabs light_black_color
        // and checked tabs the server color string.
        if(TextUtils.isEmpty(navigate_show_selected_type)) {
            if (isHomeActivityInstance() && "2".equals(frame)) {
                int unColor = getResources().getColor(R.color.light_black_color);
                radioButton4ThirdNavigate.setTextColor(unColor);
                radioButton4ThirdNavigate.uncheckedTextColor = unColor;
                int checkColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
                radioButton4ThirdNavigate.checkedTextColor = checkColor;
            } else {
                int unColor = getResources().getColor(R.color.light_black_color);
                radioButton4ThirdNavigate.setTextColor(unColor);
                radioButton4ThirdNavigate.uncheckedTextColor = unColor;
                int checkColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
                radioButton4ThirdNavigate.checkedTextColor = checkColor;
            }
        } else {
            int unColor;
            // Only unselected type "2" uses the configured color, and a value that fails to parse
            // falls back to light_black_color.
            if ("2".equals(navigate_show_unselected_type)) {
                try {
                    unColor = Color.parseColor(navigate_show_unselected_color);
                } catch (Exception e) {
                    unColor = getResources().getColor(R.color.light_black_color);
                }
            } else {
                unColor = getResources().getColor(R.color.light_black_color);
            }
            radioButton4ThirdNavigate.setTextColor(unColor);
            radioButton4ThirdNavigate.uncheckedTextColor = unColor;
            int checkColor;
            // Type "3" parses the configured color and falls back to the unchecked color; "2"
            // takes the server main color; any other type reuses the unchecked color, so the tab
            // text does not change on check.
            if (navigate_show_selected_type.equals("3")) {
                try {
                    checkColor = Color.parseColor(navigate_show_selected_color);
                } catch (Exception e) {
                    checkColor = unColor;
                }
            } else if (navigate_show_selected_type.equals("2")) {
                checkColor = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor();
            } else {
                checkColor = unColor;
            }
            radioButton4ThirdNavigate.checkedTextColor = checkColor;
        }

    }


    protected void changedThirdNavigate(int catalogItemIndex) {
        try {
            // Looks up the child manager again on each switch instead of relying on the field set
            // in initArgs.
            fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (currentFragment != null)
                fragmentTransaction.remove(currentFragment).commitNowAllowingStateLoss();

            // The content fragment is built from the catalog item at the checked index through
            // AppModuleUtils.
            currentFragment = AppModuleUtils.getViewContentFragment(getActivity(), childNavigates.get(catalogItemIndex));
            //添加fg
            fragmentTransaction
                    .replace(R.id.bottomFragment, currentFragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            // The new child is told it is chosen only after pending transactions have run.
            if (currentFragment instanceof INaviateState) ((INaviateState) currentFragment).choosed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the catalog item in the saved state.
     * @param outState out data
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private child-manager field to null by reflection; if
            // the field is not found, the error is printed and detach still completes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        // Removes the child before the base destroy runs; removeOld skips the transaction once the
        // activity is gone but still nulls the reference.
        removeOld();
        super.onDestroy();
    }

    protected void removeOld() {
        // Both the activity and a current child are needed for the removal transaction; the
        // reference is nulled either way.
        if (getActivity() != null && currentFragment != null) {
            try {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(currentFragment).commitAllowingStateLoss();
                getChildFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        currentFragment = null;
    }


    /**
     * 导航栏颜色
     */
    protected void setNavigateBgColor() {
        int topColor;
        try {
            // A background value that fails to parse falls back to white.
            topColor = Color.parseColor(background_color);
        } catch (Exception e) {
            topColor = getResources().getColor(R.color.white);
        }
        ourScrollView.setBackgroundColor(topColor);

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SecondFloorHandlerKt.navPaddingTopMatch(this);

    }
}
