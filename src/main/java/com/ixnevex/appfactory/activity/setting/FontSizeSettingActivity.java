/*
 * Lets the user pick the reading font size from the types in ImgTxtNewsFontControl's label map.
 * Each row shows the label for its type and marks the size that is set now. Tapping a row applies
 * that size through the font control, posts the chosen TYPE on the default EventBus and closes the
 * screen. The adapter and the click handler both read fontSizeListArray, so row positions match
 * list indexes.
 */
package com.ixnevex.appfactory.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.reslib.util.infalte.ImgTxtNewsFontControl;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FontSizeSettingActivity extends BaseBackActivity4NoDetail implements AdapterView.OnItemClickListener{
	/**
	 * 字体列表
	 */
	protected ListView fontSizeList;
	/**
	 * 字体列表适配器
	 */
	protected FontSizeListAdapter fontSizeListAdapter;
	/**
	 * 字体列表数组
	 */
	protected List<ImgTxtNewsFontControl.TYPE> fontSizeListArray;
	/**
	 * 字体管理
	 */
	protected ImgTxtNewsFontControl imgTxtNewsFontControl;
	
	
	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_activity_fontsizesetting;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.fontsize);
		setContentData();
	}

	/**
	 * 设置页面
	 */
	protected void setContentData(){
		fontSizeList = (ListView) Utility.findViewById(mRootView, R.id.fontSizeList);
		fontSizeList.setOnItemClickListener(this);
		imgTxtNewsFontControl = new  ImgTxtNewsFontControl(this);
		// The key set is copied into an array sized to it, so the rows follow the key set's
		// iteration order.
		ImgTxtNewsFontControl.TYPE[] fontSizeTypes = new ImgTxtNewsFontControl.TYPE[imgTxtNewsFontControl.fontSizeLable.keySet().size()];
		fontSizeTypes = imgTxtNewsFontControl.fontSizeLable.keySet().toArray(fontSizeTypes);
		fontSizeListArray = Arrays.asList(fontSizeTypes);
		fontSizeListAdapter = new FontSizeListAdapter(this);
		fontSizeListAdapter.setListContentData(fontSizeListArray);
		fontSizeList.setAdapter(fontSizeListAdapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImgTxtNewsFontControl.TYPE fontSize = fontSizeListArray.get(position);
		// setWebViewFont takes a WebView, so a new one is built on this activity just for this
		// call. The event is posted after the size is set.
		imgTxtNewsFontControl.setWebViewFont(new WebView(this), fontSize);
		EventBus.getDefault().post(fontSize);
		finish();
	}
	/**
	 * 列表适配器
	 *
	 */
	public class FontSizeListAdapter extends BaseAdaptor<ImgTxtNewsFontControl.TYPE> implements InterfaceLayout{

		public FontSizeListAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row reuses convertView when one is given. Its label comes from the font control
			// for this row's type.
			String fontSizeTxt = imgTxtNewsFontControl.getWebViewFontLabel(fontSizeListArray.get(position), mContext);
			if(convertView==null){
				convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
			}
			TextView fontSizeTitle = (TextView) Utility.findViewById(convertView, R.id.fontSizeTitle);
			ImageButtonX fontSizeChooses = (ImageButtonX) Utility.findViewById(convertView, R.id.fontSizeChooses);
			// The current size is read again for each row and compared by identity with the row's
			// type. That picks the title colour and the chosen or unchosen icon, which is used for
			// both the normal and pressed images.
			ImgTxtNewsFontControl.TYPE fontSize = imgTxtNewsFontControl.getWebViewFont(mContext);
			if(fontSize == fontSizeListArray.get(position)){
				fontSizeTitle.setTextColor(0xFFEA413C);
				fontSizeChooses.normalImg = fontSizeChooses.pressImg = getResources().getDrawable(R.drawable.fontsize_itemchoose);
				fontSizeChooses.updateEffDrawable();
			}else{
				fontSizeTitle.setTextColor(0xFF333333);
				fontSizeChooses.normalImg = fontSizeChooses.pressImg = getResources().getDrawable(R.drawable.fontsize_itemunchoose);
				fontSizeChooses.updateEffDrawable();
			}
			fontSizeTitle.setText(fontSizeTxt);
			return convertView;
		}

		@Override
		public int getLayoutResID() {
			return R.layout.aappfactory_fontsize_item;
		}
		
	}
}
