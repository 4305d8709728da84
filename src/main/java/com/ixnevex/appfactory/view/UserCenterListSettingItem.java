/*
 * Builds a fixed settings row for the user center list. Every constructor calls initChild, which
 * inflates the row layout into this layout and labels it with the settings string. It then shows
 * the settings icon, tinted with the app's main color, as the icon view's default image.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 用户中心设置页面的设置图标项目
 * 
 * @ClassName: UserCenterListSettingItem
 * 
 */
public class UserCenterListSettingItem extends RelativeLayout {

	public UserCenterListSettingItem(Context context) {
		super(context);
		initChild(context);

	}

	public UserCenterListSettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChild(context);
	}

	public UserCenterListSettingItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initChild(context);
	}

	/**
	 * The inflated children attach directly to this layout, so calling this again would add a
	 * second copy of the row.
	 */
	protected void initChild(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.adaptor_usercenter_list,
				this);
		NetImageViewX itemIcon = (NetImageViewX) convertView
				.findViewById(R.id.itemIcon);
		TextView labe = (TextView) convertView.findViewById(R.id.itemLable);
		labe.setText(R.string.setting);
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.user_setting_icon);
		// The icon's color comes from the server config's main color, so it follows the app theme.
		int color = AppFactoryGlobalConfig.getAppServerConfigInfo(context)
				.getMainColor();
		drawable = Utility.tintDrawable(color, drawable);
		// Both default fields are set before setDefaultRes is called, so that call sees the tinted
		// icon and the transparent background.
		itemIcon.defaultDrawable = drawable;
		itemIcon.defaultBackGroundColor = Color.TRANSPARENT;
		itemIcon.setDefaultRes();
		itemIcon.setScaleType(ImageView.ScaleType.FIT_XY);

	}

}
