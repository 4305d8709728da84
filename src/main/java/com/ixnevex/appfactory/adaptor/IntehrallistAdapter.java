/*
 * Binds the ArticleItem entries of a points list to rows showing an icon loaded from the item's
 * icon URL, a title, and the points value prefixed with "+". Items whose type is 1 are drawn in
 * the server-configured main color, which also tints the gold button. Any other type gets grey
 * text and the gold_0 drawable for every button state. Rows read their data by position from the
 * base adaptor's mContentListData.
 */
package com.ixnevex.appfactory.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
* 配置积分列表适配器
*/
public class IntehrallistAdapter extends BaseAdaptor<ArticleItem> {

	public IntehrallistAdapter(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View mConvertView, ViewGroup mParent) {
		// Views are looked up again on every call rather than cached in a holder, so each call
		// rebinds the row fully.
		if (mConvertView == null) {
			mConvertView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_list, null);
		}
		NetImageViewE item_integral_view = (NetImageViewE) mConvertView.findViewById(R.id.item_integral_view);
		TextView item_integral_text = (TextView) mConvertView.findViewById(R.id.item_integral_text);
		TextView item_integral_text1 = (TextView) mConvertView.findViewById(R.id.item_integral_text1);
		ImageButtonX item_integral_gold = (ImageButtonX) mConvertView.findViewById(R.id.item_integral_gold);
		item_integral_view.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
		item_integral_view.setDefaultRes();
		item_integral_view.load(mContentListData.get(position).getIcon());
		item_integral_view.setScaleType(ImageView.ScaleType.FIT_XY);
		item_integral_text.setText(mContentListData.get(position).getTitle());
		// For example, content "10" is shown as "+10".
		item_integral_text1.setText("+" + mContentListData.get(position).getContent());
		// Both branches set the text color, so a recycled row takes the color that matches its new
		// item's type.
		if (mContentListData.get(position).getType()==1){
			int col = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor();
			item_integral_text1.setTextColor(col);
			item_integral_gold.setTint(col,col);
		} else {
			item_integral_text1.setTextColor(0xFF999999);
			// The same drawable fills the normal, pressed and disabled states, so the button looks
			// the same in each. All three are assigned before updateEffDrawable runs.
			Drawable drawable = mConvertView.getResources().getDrawable(R.drawable.gold_0);
			item_integral_gold.normalImg = drawable;
			item_integral_gold.pressImg = drawable;
			item_integral_gold.unenableImg = drawable;
			item_integral_gold.updateEffDrawable();

		}
		return mConvertView;
	}


}
