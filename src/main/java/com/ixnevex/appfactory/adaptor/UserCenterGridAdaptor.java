/*
 * Fills a grid with link items, one inflated cell per item showing its title and an icon. The icon
 * field may hold a JSON array, in which case only its first entry is loaded. Any value that does
 * not parse as a JSON array is loaded as-is. Cells are recycled through convertView, but their
 * child views are looked up again on each call.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.H5LinkItem;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

import org.json.JSONArray;

public class UserCenterGridAdaptor extends BaseAdaptor<H5LinkItem> implements InterfaceLayout {

    public UserCenterGridAdaptor() {

    }

    public UserCenterGridAdaptor(Context context, List<H5LinkItem> list) {
        super(context, list);
    }

    public UserCenterGridAdaptor(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses convertView when given one and inflates a new cell only otherwise, with a
            // null parent.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
        }

        NetImageViewE icon = (NetImageViewE) convertView.findViewById(R.id.assgonggeimage);
        TextView lable = (TextView) convertView.findViewById(R.id.assgonggetext);
        lable.setText(getItem(position).getTitle());


        // Placeholder settings are reapplied on every bind, so a recycled cell first shows the
        // default drawable until the new icon loads.
        icon.defaultBackGroundColor = Color.TRANSPARENT;
        icon.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        icon.setDefaultRes();
        icon.setScaleType(ImageView.ScaleType.FIT_XY);

        String getIcon = getItem(position).getIcon();
        try {
            // For example, ["a","b"] loads "a", and an empty array loads "". Plain text such as a
            // URL fails to parse, so the catch loads the original string.
            JSONArray jsonArray = new JSONArray(getIcon);
            getIcon = jsonArray.optString(0, "");
            icon.load(getIcon);
        } catch (Exception e) {
            icon.load(getIcon);
        }
        return convertView;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.item_assembly_gongge;
    }
}
