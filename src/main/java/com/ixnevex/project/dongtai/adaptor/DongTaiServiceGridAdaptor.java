/*
 * Supplies the cells of the service grid, each an icon with a title. Every constructor fills the
 * item list from parallel resource arrays of icons, urls, names and token flags, all read at the
 * same index. getView binds the icon and the bold title. It then sets the image height from the
 * measured width, postponing that step to the first pre-draw pass while the width is 0. The sizing
 * matches the interactive grid adaptor, with the same divisor.
 */
package com.ixnevex.project.dongtai.adaptor;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.project.dongtai.R;
import com.ixnevex.project.dongtai.model.DongTaiGridItemData;

import java.util.ArrayList;
import java.util.List;

/**动态>首页>服务    门户栏目   GridView  图标适配器
 * @className:DongTaiServiceGridAdaptor.java
 *    
 */
public class DongTaiServiceGridAdaptor extends BaseAdaptor<DongTaiGridItemData>{
	/**
	 * Divisor from the image's width to its height. A measured width of 200 gives (int)(200 /
	 * 2.0666666) = 96.
	 */
	float percent = (float) 2.0666666;
	public DongTaiServiceGridAdaptor(){
		getServiceData();
	}
	public DongTaiServiceGridAdaptor(Context context){
		super(context);
		getServiceData();
	}
	
	public DongTaiServiceGridAdaptor(Context context,
			List<DongTaiGridItemData> data) {
		super(context, data);
		getServiceData();
	}
	
	
	/**图标数据
	 * @methodsname:getServiceData
	 *  
	 */
	protected void getServiceData(){
		TypedArray interact_icons = mContext.getResources().obtainTypedArray(R.array.service_icons);
		// The url array decides how many items exist. Icons, names and token flags are read at the
		// same index, so each of those arrays needs at least that many entries. A missing icon
		// resource falls back to 0.
		String[] urlids = mContext.getResources().getStringArray(R.array.service_urlids);
		String[] names = mContext.getResources().getStringArray(R.array.service_names);
		int[] needtokens = mContext.getResources().getIntArray(R.array.service_gridtokentag);
		mContentListData = new ArrayList<DongTaiGridItemData>();

		for(int i = 0; i < urlids.length;i++){
			DongTaiGridItemData data = new DongTaiGridItemData();
			int icon = interact_icons.getResourceId(i, 0);
			String urlid = urlids[i];
			String name = names[i];
			// A token flag of 1 means true; every other value means false.
			boolean needtoken = needtokens[i] == 1? true:false;

			data.needToken = needtoken;
			data.resId = icon;
			data.title = name;
			data.url = urlid;
			mContentListData.add(data);
		}
		// The TypedArray must be recycled once all its entries have been read.
		interact_icons.recycle();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dongtai_service_griditem_adaptor, null);
		}
		
		// A reused convertView still holds the previous item's icon and title, so both are set
		// again on each call.
		final ImageView itemImage = (ImageView) Utility.findViewById(convertView, R.id.itemImage);
		itemImage.setImageResource(getItem(position).resId);
		TextView itemText = (TextView) Utility.findViewById(convertView, R.id.serviceItem);
		//setFakeBoldText()设置伪粗体文本
		itemText.getPaint().setFakeBoldText(true);
		itemText.setText(getItem(position).title);
		//设置ImageView高度
		int width = itemImage.getMeasuredWidth();
		if(width == 0){//还未绘制时候，width的值是0
			// The listener removes itself after its first run, so it sizes the image only once.
			itemImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					itemImage.getViewTreeObserver().removeOnPreDrawListener(this);
					setItemViewLayout(itemImage);
					return true;
				}
			});
		}else{
			setItemViewLayout(itemImage);
		}
		return convertView;
	}

	protected void setItemViewLayout(View i_obj_view) {
		int width = 0;
		width = i_obj_view.getMeasuredWidth();
		ViewGroup.LayoutParams params = i_obj_view.getLayoutParams();
		// Truncating cast: a width of 0, as when sizing runs too early, gives a height of 0.
		params.height = (int) (width / percent);
		i_obj_view.setLayoutParams(params);
	}
}
