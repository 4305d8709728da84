/*
 * Fills a list with link items, one row per item showing its title and an icon. Rows are recycled
 * through convertView. Each call looks up the views, resets the icon placeholder and loads the
 * icon. If the icon field parses as a JSON array, its first entry is used; otherwise the raw
 * string is loaded.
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
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.H5LinkItem;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

import org.json.JSONArray;

public class UserCenterListAdaptor extends BaseAdaptor<H5LinkItem> implements InterfaceLayout {

    public UserCenterListAdaptor() {

    }

    public UserCenterListAdaptor(Context context, List<H5LinkItem> list) {
        super(context, list);
    }

    public UserCenterListAdaptor(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a new row only when no recycled view is passed in. The parent is null, so
            // the root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
        }

        NetImageViewX icon = (NetImageViewX) convertView.findViewById(R.id.itemIcon);
        TextView lable = (TextView) convertView.findViewById(R.id.itemLable);
        lable.setText(getItem(position).getTitle());


        // The transparent background, default drawable and FIT_XY scaling are set on every bind,
        // which clears what a recycled row showed before its new icon loads.
        icon.defaultBackGroundColor = Color.TRANSPARENT;
        icon.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        icon.setDefaultRes();
        icon.setScaleType(ImageView.ScaleType.FIT_XY);

        String getIcon = getItem(position).getIcon();
        try {
            // For example, an icon value of ["x"] loads "x" and [] loads "". Any parse failure
            // falls through to loading the unparsed value.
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
        return R.layout.adaptor_usercenter_list;
    }
}
