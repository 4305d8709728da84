/*
 * Lets the user switch the app language, using the entries of a Language map, and rebuilds the app
 * in that language. Tapping the language that matches the system locale just closes the screen;
 * any other opens a confirmation dialog. Confirming stores the language, wraps the application
 * context in the new locale, re-initialises DataInvokeUtil with it and reloads the server
 * configuration. On success the configuration is cached and applied, and home is relaunched in a
 * cleared task. Otherwise the process is killed and an alarm relaunches it.
 */
package com.ixnevex.appfactory.activity.setting;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.home.HomeActivity;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.ContextWrapperX;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.model.Language;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.ixnevex.reslib.view.SimpleDialog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class LanguageChooseActivity extends BaseBackActivity4NoDetail implements AdapterView.OnItemClickListener{
	/**
	 * 语言消息列表
	 */
	List<String> languageListArray;
	protected ListView languageList;   
    protected LanguageListAdapter languageListAdapter;
    /**
     * Built in setContentData. Its keys are the list items, and looking up a key gives the text
     * shown in the row and in the dialog.
     */
    Language language;
    LanguageChooseDialg languageChooseDialg;
    /**
     * Key of the last tapped row. The dialog reads it when the change is confirmed.
     */
    String choose;
	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_activity_languagechoose;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.app_language_choose);
		setContentData();
	}

	protected void setContentData(){
		languageList = (ListView) Utility.findViewById(mRootView, R.id.languageList);
		languageList.setOnItemClickListener(this);
		language = new Language(this);
		// The keys are copied into an array sized to the key set, and Arrays.asList wraps it as
		// the adapter's fixed-size list.
		String[] params = new String[language.getLanguageMap().keySet().size()];
		params = language.getLanguageMap().keySet().toArray(params);
		languageListArray = Arrays.asList(params);
		languageListAdapter = new LanguageListAdapter(this);
		languageListAdapter.setListContentData(languageListArray);
		languageList.setAdapter(languageListAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		choose = languageListAdapter.getItem(position);
		// Locale toString gives forms such as en_US. Lower-casing both sides makes a key en_US
		// match that locale, and then the screen just closes.
		String systemLanguageShort = ContextWrapperX.getSystemLocale(getResources().getConfiguration()).toString().toLowerCase();
		if(choose.toLowerCase().equals(systemLanguageShort)){
			finish();
		} else {
			String value = language.getLanguageMap().get(languageListAdapter.getItem(position));
			showSureDialog(value);
		}
	}
	protected void showSureDialog(String language){
		// The dialog is built once and reused. setLanguageChoose runs after show, which works
		// because the views are bound in the constructor.
		if(languageChooseDialg==null){
			languageChooseDialg = new LanguageChooseDialg(this);
		}
		languageChooseDialg.setCancelable(true);
		languageChooseDialg.show();
		languageChooseDialg.setLanguageChoose(language);
	}
	class LanguageChooseDialg extends Dialog implements View.OnClickListener {
		TextView app_language_choose_title,language_choose_current,cancel;
        void setLanguageChoose(String title){
			// Every * in each string resource is replaced by the display text of the chosen
			// language.
			app_language_choose_title.setText(LanguageChooseActivity.this.getResources().getString(R.string.app_language_choose_title).replace("*", title));
			language_choose_current.setText(LanguageChooseActivity.this.getResources().getString(R.string.language_choose_current).replace("*", title));
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Clears the window background and stretches the dialog to fill the screen; -1 in
			// setLayout is MATCH_PARENT.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
			getWindow().setLayout(-1, -1);
		}

		public LanguageChooseDialg(@NonNull Context context) {
			super(context);
			setContentView(R.layout.language_change_dialog);
			app_language_choose_title = (TextView) Utility.findViewById(getWindow(), R.id.app_language_choose_title);
			language_choose_current = (TextView) Utility.findViewById(getWindow(), R.id.language_choose_current);
			cancel = (TextView) Utility.findViewById(getWindow(), R.id.cancel);
			cancel.setOnClickListener(this);
			language_choose_current.setOnClickListener(this);

			cancel.getPaint().setFakeBoldText(true);
		}

		@Override
		public void show() {
			super.show();
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.cancel://取消
					dismiss();
					break;
				case R.id.language_choose_current://改变语言
					// choose is split on the underscore. A key en_us gives language en and country
					// us, which is stored as en_US with the country upper-cased.
					String[] app_language = LanguageChooseActivity.this.choose.split("_");
					String language = app_language[0];
					String country = app_language[1];
					AppConfig appConfig = new AppConfig(LanguageChooseActivity.this);
					appConfig.setAppLanguage(language + "_" + country.toUpperCase());
					contextWrapper = ContextWrapperX.changeLanguage(getApplicationContext(),language,country,false);
					// DataInvokeUtil is re-initialised with the new-locale context before
					// getNewLanguageConfig sends its request.
					DataInvokeUtil.initVariable(contextWrapper);
					getNewLanguageConfig();
                    break;
				default:
					break;
			}
		}
	}

	/**
	 * Context returned by changeLanguage for the chosen locale.
	 */
	Context contextWrapper;

	SimpleDialog simpleDialog;
	/**
	 * Name of the cached configuration file, written under FileUtil.CACHE after a successful
	 * reload.
	 */
	protected final String ConfigFileName = "configuration.json";
	protected void getNewLanguageConfig(){
		// A progress dialog that cannot be cancelled is built once and covers the wait. Every
		// outcome then leaves the screen, either by relaunching home or by killing the process.
		if(simpleDialog==null){
			simpleDialog = new SimpleDialog(LanguageChooseActivity.this);
			simpleDialog.setCancelable(false);
		}
		simpleDialog.updateText(R.string.app_is_switch_language);
		simpleDialog.show();
		DataInvokeUtil.getServerAppConfig(LanguageChooseActivity.this, new LoadNetworkBack<BaseMessageReciver>() {
			@Override
			public void otherData(String data) {
				// A reply that could not be parsed is handled like a failure and leads to a
				// restart.
				restart();
			}

			@Override
			public void Suceess(BaseMessageReciver result) {
				if (result.state) {
					// The raw reply is cached before its "data" object is applied to the global
					// config, and the splash URL is read from the config just applied.
					FileUtil.saveData(result.orginData.toString(),FileUtil.CACHE,ConfigFileName);
					JSONObject json = result.orginData.optJSONObject("data");
					AppFactoryGlobalConfig.initServerConfig(json, false,getApplicationContext());
					String url = AppFactoryGlobalConfig.getAppServerConfigInfo(getApplicationContext()).getStarting_img();
                    updateSplashService(url);
					clearReCreate();
				} else {
					restart();
				}
			}

			@Override
			public void Failure(Object obj) {
				restart();
			}
		}, new BaseMessageReciver());
	}

	protected void clearReCreate(){
		// The audio playback services are told to stop before the relaunch. NEW_TASK with
		// CLEAR_TASK removes every activity of the old task, so only the new home activity
		// remains.
		stopLive();
		stopVod();
		Intent intent = HomePageEntrance.getHomeActivity2(this);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	protected void stopLive(){
		// Sent with startService so the live service receives the Action extra; stopVod does the
		// same for the on-demand service.
		Intent intent = new Intent();
		// 4：退出播放
		intent.putExtra("Action", 4);
		intent.setClass(this, AudioLivePlayService.class);
		startService(intent);
	}

	protected void stopVod(){
		Intent intent = new Intent();
		// 4：退出播放
		intent.putExtra("Action", 4);
		intent.setClass(this, AudioVodPlayService.class);
		startService(intent);
	}

	/**
	 * 更新闪屏广告
	 */
    protected void updateSplashService(String url){
		// Broadcasts the action AppGlobalBroadcast with this package name, code 1 and the new
		// splash image URL, for whatever receiver handles it.
		Intent intent = new Intent();
		intent.setAction("AppGlobalBroadcast");
		intent.putExtra("pkg", this.getPackageName());
		intent.putExtra("code", 1);
		intent.putExtra("url", url);
		this.sendBroadcast(intent);
	}

	/**
	 * 获取不到新语言信息时重启程序
	 */
	public void restart() {

		ToastUtil.show(this,R.string.failed_getlanguage_restart);

		//获取启动程序Intent
		Intent mStartActivity = new Intent(this, HomeActivity.class);
		//设置启动模式
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		//封装当前Intent
		int mPendingIntentId = 10010;
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
		// repeated restarts schedule only one launch.
		PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId , mStartActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);
		//重启启动程序
		AlarmManager mgr = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
		// The alarm fires 1200 ms from now and wakes the device. The process is killed right
		// after, so the alarm starts HomeActivity in a new process.
		mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1200, mPendingIntent);
		//结束当前程序进程
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}



	@Override
	public void finish() {
		// Empties the Language map on every exit through finish, including the one inside
		// clearReCreate.
		language.getLanguageMap().clear();
		super.finish();
	}

	/**
	 * 列表适配器
	 *
	 */
	public class LanguageListAdapter extends BaseAdaptor<String> implements InterfaceLayout{

		public LanguageListAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row shows the map's value for its key. It is highlighted when that value equals
			// language.getCurrentLanguage().
			String languageCode = language.getLanguageMap().get(getItem(position));
			if(convertView==null){
				convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
			}
			TextView languageName = (TextView) Utility.findViewById(convertView, R.id.languageName);
			ImageButtonX languageChoose = (ImageButtonX) Utility.findViewById(convertView, R.id.languageChoose);
			String token = language.getCurrentLanguage();
			if(token.equals(languageCode)){
				languageName.setTextColor(0xFFEA413C);
				languageChoose.normalImg = languageChoose.pressImg = ContextCompat.getDrawable(mContext,R.drawable.fontsize_itemchoose);
				languageChoose.updateEffDrawable();
			}else{
				languageName.setTextColor(0xFF333333);
				languageChoose.normalImg = languageChoose.pressImg = ContextCompat.getDrawable(mContext,R.drawable.fontsize_itemunchoose);
				languageChoose.updateEffDrawable();
			}
			languageName.setText(languageCode);
			return convertView;
		}

		@Override
		public int getLayoutResID() {
			return R.layout.aappfactory_language_item;
		}

	}
}
