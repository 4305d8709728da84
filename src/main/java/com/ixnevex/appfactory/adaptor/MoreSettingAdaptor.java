/*
 * Renders each ModuleItem of a settings grid as an EffButton showing the item's name and its
 * imgNormalResId drawable. The normal and pressed states share one text color and one drawable, so
 * the cell does not change look when pressed.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.views.EffButton;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.adaptor.BaseModuleItemAdaptor;

import java.util.List;

@SuppressWarnings("javadoc")
public class MoreSettingAdaptor extends BaseModuleItemAdaptor {

    public MoreSettingAdaptor(List<ModuleItem> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layout;
        if (convertView == null) {
            layout = LayoutInflater.from(mContext).inflate(R.layout.adaptor_moresetting_item, null);
        } else {
            layout = convertView;
        }
        EffButton settingGridItem = (EffButton) layout.findViewById(R.id.settingGridItem);
        // imgNormalResId is passed straight to getDrawable, so it must be a valid drawable ID or
        // Resources throws NotFoundException. drawableType and both drawables are set before
        // updateEffDrawable is called last.
        int textColor = mContext.getResources().getColor(R.color.light_black_color);
        settingGridItem.normalTextColorX = textColor;
        settingGridItem.pressTextColorX = textColor;
        settingGridItem.drawableType = 2;
        settingGridItem.normalDrawable = settingGridItem.pressDrawable = mContext.getResources()
                .getDrawable(getItem(position).imgNormalResId);
        settingGridItem.setText(getItem(position).name);
        settingGridItem.updateEffDrawable();
        return layout;
    }

}
