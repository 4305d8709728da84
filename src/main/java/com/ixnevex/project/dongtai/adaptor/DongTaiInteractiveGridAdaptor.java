/*
 * Supplies the icon cells of the interactive grid. Each constructor builds the item list once,
 * from four resource arrays (icons, urls, names and token flags) that are matched by index.
 * getView shows each item's icon only and sets the image height from its measured width. While
 * that width is still 0, it waits for the first pre-draw pass before sizing.
 */
package com.ixnevex.project.dongtai.adaptor;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.project.dongtai.R;
import com.ixnevex.project.dongtai.model.DongTaiGridItemData;

import java.util.ArrayList;
import java.util.List;

/**动态>首页>互动    门户栏目   GridView  图标适配器
 * @className:DongTaiInteractiveGridAdaptor.java
 *    
 */
public class DongTaiInteractiveGridAdaptor extends BaseAdaptor<DongTaiGridItemData>{
	/**
	 * Divisor from the image's width to its height. For example, a measured width of 200 gives a
	 * height of (int)(200 / 2.0666666) = 96.
	 */
	float percent = (float) 2.0666666;
	public DongTaiInteractiveGridAdaptor(){
		getInteractiveData();
	}
	
	public DongTaiInteractiveGridAdaptor(Context context){
		super(context);
		getInteractiveData();
	}
	
	public DongTaiInteractiveGridAdaptor(Context context,
			List<DongTaiGridItemData> data) {
		super(context, data);
		getInteractiveData();
	}
	
	
	/**图标数据
	 * @methodsname:getInteractiveData
	 *  
	 */
	protected void getInteractiveData(){
		// The loop length comes from the url array. The icon, name and token arrays must therefore
		// have at least as many entries at the same indexes. getResourceId returns 0 when an icon
		// entry is not a resource.
		TypedArray interact_icons = mContext.getResources().obtainTypedArray(R.array.interact_icons);
		String[] urlids = mContext.getResources().getStringArray(R.array.interactive_urls);
		String[] names = mContext.getResources().getStringArray(R.array.interactive_names);
		int[] needtokens = mContext.getResources().getIntArray(R.array.interactive_gridtokentag);
		mContentListData = new ArrayList<DongTaiGridItemData>();

		for(int i = 0; i < urlids.length;i++){
			DongTaiGridItemData data = new DongTaiGridItemData();
			int icon = interact_icons.getResourceId(i, 0);
			String urlid = urlids[i];
			String name = names[i];
			// Only a token flag of exactly 1 marks the item as needing a token; 0 or any other
			// value gives false.
			boolean needtoken = needtokens[i] == 1? true:false;

			data.needToken = needtoken;
			data.resId = icon;
			data.url = urlid;
			data.title = name;
			mContentListData.add(data);
		}
		// The TypedArray is recycled after its last read, as the platform requires.
		interact_icons.recycle();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dongtai_griditem_adaptor, null);
		}
		
		// convertView may be a recycled cell, so the icon is set again on every call, not only
		// when the cell is inflated.
		final ImageView itemImage = (ImageView) Utility.findViewById(convertView, R.id.itemImage);
		itemImage.setImageResource(getItem(position).resId);
		
		//设置ImageView高度
		int width = itemImage.getMeasuredWidth();
		if(width == 0){//还未绘制时候，width的值是0
			// The listener removes itself after its first run, so the height is set once per
			// unmeasured view.
			itemImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				
				@Override
				public boolean onPreDraw() {
					itemImage.getViewTreeObserver().removeOnPreDrawListener(this);
					setImageLayout(itemImage);
					return true;
				}
			});
		}else{
			setImageLayout(itemImage);
		}
		return convertView;
	}

	protected void setImageLayout(ImageView imageView) {
		int width = 0;
		width = imageView.getMeasuredWidth();
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// The cast truncates, and a width of 0 gives a height of 0.
		params.height = (int) (width / percent);
		imageView.setLayoutParams(params);
	}

}
