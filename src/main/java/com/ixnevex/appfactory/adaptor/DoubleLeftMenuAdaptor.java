/*
 * Renders each ModuleItem of a left-hand menu as a row with a label and, depending on server
 * config, an icon. The row whose position equals selectedIndex is highlighted. getView compares
 * every position with that index to pick the background, the text color, and whether the normal or
 * pressed icon URL is used. setDefaultState loads a remote icon when the item has a positive
 * imgNormalResId. Otherwise it turns local drawable paths into resource IDs and calls itself again
 * with a rebuilt item.
 */
package com.ixnevex.appfactory.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.adaptor.BaseModuleItemAdaptor;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Nav2ParserKt;

import java.util.List;

@SuppressLint("InflateParams")
public class DoubleLeftMenuAdaptor extends BaseModuleItemAdaptor {

    /**
     * Position of the highlighted row. As an int field it starts at 0, so the first row counts as
     * selected until the setter is called.
     */
    protected int selectedIndex;

    public DoubleLeftMenuAdaptor(List<ModuleItem> datas, Context context) {
        super(datas, context);
    }

    /**
     * @return selectedIndex
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @param selectedIndex 要设置的 selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index. Rows already on screen keep their old look until getView runs for
        // them again.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layout;
        // Reuses a recycled row when given one. Inflating with a null parent means the root's
        // layout params from the XML are not applied.
        if (convertView == null) {
            layout = LayoutInflater.from(mContext).inflate(R.layout.doublemenu_leftmenu_itemadaptor, null);
        } else {
            layout = convertView;
        }
        TextView mItemLable = (TextView) layout.findViewById(R.id.mItemLable);
        NetImageViewX mItemIcon = (NetImageViewX) layout.findViewById(R.id.mItemIcon);
        // The icon is shown only when the server configuration's first_navigate_style equals 2.
        // The placeholder drawable and transparent default background are applied before
        // setDefaultState chooses what to load, so a recycled row starts from the placeholder.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).first_navigate_style == 2) {
            mItemIcon.setVisibility(View.VISIBLE);
            mItemIcon.setImageDrawable(AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
            mItemIcon.defaultBackGroundColor = Color.TRANSPARENT;
            mItemIcon.setDefaultRes();
            setDefaultState(getItem(position), mItemIcon, selectedIndex == position);
        } else {
            mItemIcon.setVisibility(View.GONE);
        }
        mItemLable.setText(getItem(position).name);
        // The selected row gets a translucent black background (alpha 0x1A) and the selected text
        // color parsed from the item's navigate data. Other rows get a fully transparent
        // background and the unselected color. Both branches set the background, so a recycled row
        // never keeps an old highlight.
        if (selectedIndex == position) {
            layout.setBackgroundColor(0x1A000000);
            // If the color cannot be parsed, the exception is dropped and the label keeps its
            // current text color.
            try {
                mItemLable.setTextColor(Nav2ParserKt.parseSelectedTxtColor(getItem(position).navigate, mContext));
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            layout.setBackgroundColor(0x00000000);
            try {
                mItemLable.setTextColor(Nav2ParserKt.parseUnSelectedTxtColor(getItem(position).navigate, mContext));
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return layout;
    }

    /**
     * With a positive imgNormalResId, this loads imgPressUrl when check is true or imgNormalUrl
     * otherwise, and skips the load when that URL is empty. The resource IDs themselves are not
     * drawn. If imgNormalResId is 0 or less and imgNormalLocalPath is empty, nothing is loaded and
     * the placeholder stays.
     */
    private void setDefaultState(ModuleItem item, NetImageViewX mItemIcon, boolean check) {
        if (item.imgNormalResId > 0) {
            if (check) {
                mItemIcon.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
                mItemIcon.setDefaultRes();
                mItemIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                if (!TextUtils.isEmpty(item.imgPressUrl))
                    mItemIcon.load(item.imgPressUrl);
            } else {
                mItemIcon.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
                mItemIcon.setDefaultRes();
                mItemIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                if (!TextUtils.isEmpty(item.imgNormalUrl))
                    mItemIcon.load(item.imgNormalUrl);
            }
        } else if (!TextUtils.isEmpty(item.imgNormalLocalPath)) {
            // Looks up drawable resources using each local path's file name without its suffix.
            // Any lookup that yields 0 or less falls back to default_navigate_normal or
            // default_navigate_checked.
            int imgNormaId = Utility.getResId(mContext, FileUtil.getFileNameNoSuffix(item.imgNormalLocalPath), "drawable");
            int imgPressId = Utility.getResId(mContext, FileUtil.getFileNameNoSuffix(item.imgPressLocalPath), "drawable");
            imgNormaId = imgNormaId > 0 ? imgNormaId : R.drawable.default_navigate_normal;
            imgPressId = imgPressId > 0 ? imgPressId : R.drawable.default_navigate_checked;
            // After the fallbacks both IDs are positive resource IDs, so the recursive call takes
            // the first branch and ends after one level.
            ModuleItem m = new ModuleItem(item.name, imgNormaId, imgPressId, item.imgNormalUrl, item.imgPressUrl, item.type, item.isBigIco);
            setDefaultState(m, mItemIcon, check);
        }
    }
}
