/*
 * Builds a bottom navigation bar of radio buttons from a list of ModuleItem entries. loadTabels
 * walks the list and gets each button from getTableItemHomeNavigateRadioBtn, which creates it,
 * sizes it with RadioGroup.LayoutParams and adds it to this group. loadTabels then sets the
 * button's default state, type tag, first-item check, unchecked image and typeface. The server
 * config's first_navigate_style decides whether a tab shows its label or only an image.
 * setPersonCenterRadioBtn4TableStyle builds a member-centre or "more" tab for frames "1" and "8",
 * and writes the chosen type back into both the item and the global navigate list.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioGroup;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.widget.RadioButtonGroupX;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Nav2ParserKt;

import java.util.ArrayList;
import java.util.List;

public class HomeNavigateRadioGroup extends RadioButtonGroupX {

    /**
     * Kept so the helper methods can create buttons and read the global server config.
     */
    protected Context context;

    public HomeNavigateRadioGroup(Context context) {

        super(context);
        this.context = context;
    }

    public HomeNavigateRadioGroup(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns the buttons in the same order as moduleItems, and each one is already a child of
     * this group. An empty list adds nothing, checks nothing and returns an empty list.
     */
    public List<HomeNavigateRadioBtn> loadTabels(List<ModuleItem> moduleItems) {

        List<HomeNavigateRadioBtn> btnViews = new ArrayList<HomeNavigateRadioBtn>();

        for (int i = 0; i < moduleItems.size(); i++) {

            HomeNavigateRadioBtn view = null;

            ModuleItem moduleItem = moduleItems.get(i);

            if (view == null) {
                // Creating the button also adds it to this group, so btnViews only keeps
                // references for the caller.
                view = getTableItemHomeNavigateRadioBtn(moduleItem, i);
                view.updateEffDrawable();
                view.setDefaultState(moduleItem);
                // The module type is stored under its own tag id so a caller can tell from a
                // button which module it opens.
                view.setTag(R.id.tag_radio_ModuleItem_type, moduleItem.type);
                btnViews.add(view);
            } else {
                view.updateEffDrawable();
                view.setDefaultState(moduleItem);
                view.setTag(R.id.tag_radio_ModuleItem_type, moduleItem.type);
                btnViews.add(view);
            }

            // The first tab starts selected, and RadioGroup keeps at most one button checked.
            if (i == 0)
                view.setChecked(true);

            // The unchecked image is loaded only when a normal-state URL is present.
            if (!TextUtils.isEmpty(moduleItem.imgNormalUrl)) {
                view.loadUnCheckedImg(moduleItem);
            }

            // With single-line text set at creation, long names are cut and end with an ellipsis.
            view.setEllipsize(TextUtils.TruncateAt.END);
            String currentTenantid = getResources().getString(R.string.tenantid);
            // The custom font applies only when the tenantid resource equals the tenant_jiangxi
            // resource and the font has been provided.
            if (currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi)) && AppDoSomething.doSomething.getJianxiTitleFont() != null) {
                view.setTypeface(AppDoSomething.doSomething.getJianxiTitleFont());
            }
        }
        invalidate();
        return btnViews;
    }

    protected HomeNavigateRadioBtn getTableItemHomeNavigateRadioBtn(ModuleItem moduleItem, int index) {

        HomeNavigateRadioBtn view = new HomeNavigateRadioBtn(context);
        int fontSize = getResources().getDimensionPixelSize(R.dimen.home_bottom_btn_size);


        RadioGroup.LayoutParams params;
        if (moduleItem.isBigIco) {
            int size = getResources().getDimensionPixelSize(R.dimen.dimen55);
            // A big icon gets a fixed size, with its width reduced by half the bottom padding. For
            // example, a dimen55 of 110px and a bottom padding of 20px give a 100x110 button with
            // 20px raw-pixel margins on each side.
            params = new RadioGroup.LayoutParams(size - getPaddingBottom() / 2, size);
            params.setMarginStart(20);
            params.setMarginEnd(20);
        } else {
            // From here on, fontSize holds the row height, not a text size. A width of 0 with
            // weight 1 makes the ordinary tabs share the remaining width equally.
            fontSize = getResources().getDimensionPixelSize(R.dimen.home_table_btn_height_);
            params = new RadioGroup.LayoutParams(0, fontSize);
            params.weight = 1.0f;
        }

        params.gravity = Gravity.BOTTOM;
        view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        view.setSingleLine(true);

        // set text color
        view.uncheckedTextColor = moduleItem.navigate != null ? Nav2ParserKt.parseUnSelectedTxtColor(moduleItem.navigate, context) : getResources().getColor(R.color.home_bottom_label_color);
        // The checked colour follows the item's navigate config when it is present, otherwise the
        // server's main colour. The unchecked colour follows the same rule with a resource colour
        // as its fallback.
        view.checkedTextColor = moduleItem.navigate != null ? Nav2ParserKt.parseSelectedTxtColor(moduleItem.navigate, context) : AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();

        // set drawable postion
        view.drawableType = 2;

        // Only ordinary tabs receive their name as text, so big-icon tabs stay without a label.
        if (!moduleItem.isBigIco) {
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style == 2) {
                view.setText(moduleItem.name);
            }
        }
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).first_navigate_style == 2) {
            float fontSize1 = getResources().getDimensionPixelSize(R.dimen.home_bottom_navigate_fontsize);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize1);
        } else {
            // In image-only style the button is shorter and vertically centred, and its text size
            // is set to 0 so no label takes space.
            params.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen25);
            // The text size must be read before the next line sets it to 0. For example, a 28px
            // text gives a 14px top margin, but reading it afterwards would give 0.
            params.topMargin = (int) view.getTextSize() / 2;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            view.isOnlyImg = true;
        }
        // The button is added here, so it is already in the group when loadTabels checks it.
        addView(view, params);
        return view;
    }

    protected HomeNavigateRadioBtn setPersonCenterRadioBtn4TableStyle(ModuleItem moduleItem, int index) {
        HomeNavigateRadioBtn view = null;

        // Only frames "1" and "8" get the special member or "more" tab, and every other frame
        // falls back to an ordinary tab.
        if (("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getFrame()) || "8".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getFrame()))) {
            view = new HomeNavigateRadioBtn(context);

            float fontSize = getResources().getDimensionPixelSize(R.dimen.home_bottom_navigate_fontsize);
            // Dividing pixels by density gives dp, which setTextSize(float) takes as SP. For
            // example, 42px at density 3 gives 14.
            fontSize = fontSize / getResources().getDisplayMetrics().density;

            view.setTextSize(fontSize);

            getResources().getDimensionPixelSize(R.dimen.home_bottom_btn_size);

            int height = getResources().getDimensionPixelSize(R.dimen.home_table_btn_height_);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, height);
            params.weight = 1.0f;

            params.gravity = Gravity.BOTTOM;
            view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            view.setSingleLine(true);

            // set text color
            view.uncheckedTextColor = getResources().getColor(R.color.home_bottom_label_color);
            view.checkedTextColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();

            // set drawable postion
            view.drawableType = 2;

            String text = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMember().getName();
            // An empty member name falls back to the "mine" string.
            if (TextUtils.isEmpty(text)) {
                text = context.getResources().getString(R.string.mine);
            }

            // The type is changed both on the item and on the global navigate entry at the same
            // index, so later lookups by category agree. index must be within the navigates list.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getIs_member() > 0) {
                view.setText(text);

                moduleItem.type = "13";
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigates().get(index).setCategory("13");
            } else {
                view.setText(R.string.more);

                moduleItem.type = "more";
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigates().get(index).setCategory("more");
            }
            view.updateEffDrawable();

            setPersonalMoreDefaultDrawable(view);

            addView(view, params);

            List<String> imgs = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMember().getIcon();
            // The first member icon is the normal image and the second is the pressed one. Missing
            // icons become empty strings, which loadTabels' isEmpty check skips.
            moduleItem.imgNormalUrl = imgs.size() > 0 ? imgs.get(0) : "";
            moduleItem.imgPressUrl = imgs.size() > 1 ? imgs.get(1) : "";

        } else {
            view = getTableItemHomeNavigateRadioBtn(moduleItem, index);
        }
        return view;
    }

    /**
     * Uses the same is_member test as the label, so the drawable always matches the text.
     */
    private void setPersonalMoreDefaultDrawable(HomeNavigateRadioBtn btn) {
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getIs_member() > 0) {
            btn.setUserCenterDrawable();
        } else {
            btn.setMoreDrawable();
        }

    }

}
