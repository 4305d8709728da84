/*
 * Shows the about page: an introduction fetched from the server, the installed version name, and
 * an update button tinted with the main colour from the server config. The introduction arrives
 * later through a callback. The version is read at once from the package manager.
 */
package com.ixnevex.appfactory.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.EffButton;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

public class AboutUsActivity extends BaseBackActivity4NoDetail{
	/**
	 * 简介
	 */
	TextView appIntroduce;
	/**
	 * 检查更新
	 */
	EffButton checkUpdate;
	/**
	 * 版本号
	 */
	TextView app_version;
	@Override
	public int getLayoutResID() {
		return R.layout.activity_aboutus;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appIntroduce = (TextView) Utility.findViewById(mRootView, R.id.appIntroduce);
		app_version = (TextView) Utility.findViewById(mRootView, R.id.app_version);
		checkUpdate = (EffButton) Utility.findViewById(mRootView,R.id.checkUpdate);
		int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
		checkUpdate.setTint(color, color);
		setTitle(R.string.aboutus);
		//关于我们
		DataInvokeUtil.getAppIntroduce(new LoadNetworkBack<BaseMessageReciver>() {
			
			@Override
			public void otherData(String data) {
				
			}
			
			@Override
			public void Suceess(BaseMessageReciver result) {
				// Only a successful result that holds a "data" object changes the text. The slogan
				// is an empty string when it is absent, and a failure leaves the layout's own
				// text.
				if(result.state){
					JSONObject data = result.orginData.optJSONObject("data");
					if(data!=null){
						String slogan = data.optString("slogan", "");
						appIntroduce.setText(slogan);
					}
				}
			}
			
			@Override
			public void Failure(Object obj) {
			}
		}, new BaseMessageReciver());
		//当前app版本号
		String pkName = this.getPackageName();
		try {
			// Flag 0 asks for no extra package details. The label becomes V followed by
			// versionName, and a failed lookup only logs and leaves the view unchanged.
			String versionName = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
			app_version.setText("V" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
}
