package com.ixnevex.appfactory.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <category android:name="android.intent.category.DEFAULT" />
 * <data android:scheme="YOUR_WECHAT_APP_ID" />
 * 微信分享回调
 * 将该app注册到微信
 */
public class WXEntryActivity extends WXCallbackActivity {
}
