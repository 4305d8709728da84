/*
 * Shows a share picker as a dialog pinned to the bottom of the screen and stretched to the full
 * display width. The constructor inflates the layout, fills its grid from the given adapter, and
 * wires cell clicks to the callback. A click passes the adapter's item for that position to
 * onSelectShare. onCreate then adjusts the window's gravity, background and width.
 */
package com.example.circleandburst.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.example.circleandburst.R;
import com.example.circleandburst.adapter.JHShareGridAdapter;
import com.example.circleandburst.bean.JHShareGridBean;

/**
 * Dialog 分享选择
 *
 */
public class JHShareDialog extends Dialog {

		//选择分享接口
		public interface onSelectShare{
			void onSelect(JHShareGridBean bean);
		}

		@SuppressWarnings("deprecation")
		public JHShareDialog(Context context, final JHShareGridAdapter mAdapter, final onSelectShare result) {
			// Delegates to the full constructor with the share dialog style as the theme.
			this(context, R.style.JH_Dialog_Share,mAdapter,result);
		}

		public JHShareDialog(Context context, int theme, final JHShareGridAdapter mAdapter, final onSelectShare result) {
			super(context, theme);
			// Must run before setContentView, because Android rejects window feature requests once
			// content has been set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			View convertView = getLayoutInflater().inflate(R.layout.jh_dialog_share, null);
			GridView gridShare = (GridView) convertView.findViewById(R.id.grid_share);
			gridShare.setAdapter(mAdapter);
			setContentView(convertView);

			gridShare.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// The adapter's getItem must return a JHShareGridBean, or this cast throws.
					// The dialog is not dismissed here, so closing it is left to the callback.
					result.onSelect((JHShareGridBean)mAdapter.getItem(position));
					
				}
			});
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getWindow().setGravity(Gravity.BOTTOM);
			getWindow().setBackgroundDrawableResource(R.color.jh_white);
	        WindowManager m = getWindow().getWindowManager();  
	        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
	        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的布局属性  
	        // The width is taken from the default display, so the dialog spans the screen edge to
	        // edge along the bottom.
	        p.width = d.getWidth();    //宽度设置为屏幕 
			getWindow().setAttributes(p);
		}

}
