/*
 * Parses a configuration response into placeholder image links, service hosts, feature switches,
 * keys, push settings and text alignment, then hands them out through getters and a few setters.
 * readFromJson first lets BaseMessageReciver read the common fields and goes on only when that
 * sets state to true, taking each section from the data object only if it is present. A missing
 * section leaves its fields untouched, so its strings stay null on a fresh object, while a missing
 * key inside a present section gives an empty string.
 */
package com.ixnevex.model.news;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherConfigReceiver extends BaseMessageReciver {
	private String mH5LoadImg;
	private String loading;
	private String network;
	private String noContent;
	private String audioBgImage;
	private String hostSpider;
	private String member;
	/**
	 * Both flags come from function_switch and are true only when the value there is exactly 1.
	 */
	private boolean needInterestLabels;
	private boolean needUserBehavior;
	private String haihe;
	private String cms;
	private String vms;
	private String vms_cdn_key;
	private String cps_access_key;
	private String cps_access_secret;
	private String cmc_service_key;
	private String vms_cdn_iv;
	private String cps;
	/**
	 * Stays false unless a non-empty feedback object has login equal to 1.
	 */
	private boolean feedbackLogin = false;
	public String statement_name;

	/**
	 * Raw value from data; isAutoPlay treats only 1 as on.
	 */
	private int auto_play;
	private int push_day;
	private boolean openPush;
	private String title_align;
	private String source_time_align;
	private String beecloud_app_id;
	private String pay_weixin_app_id;

	public String morefun_secret;
	private String beecloud_app_secret;

	public String getSource_time_align() {
		return source_time_align;
	}

	public void setSource_time_align(String source_time_align) {
		this.source_time_align = source_time_align;
	}

	public boolean isAutoPlay() {
		return auto_play==1;
	}

	public String getTitle_align() {
		return title_align;
	}

	public void setTitle_align(String title_align) {
		this.title_align = title_align;
	}

	public String getVms_cdn_key() {
		return vms_cdn_key;
	}

	public void setVms_cdn_key(String vms_cdn_key) {
		this.vms_cdn_key = vms_cdn_key;
	}

	public String getVms_cdn_iv() {
		return vms_cdn_iv;
	}

	public void setVms_cdn_iv(String vms_cdn_iv) {
		this.vms_cdn_iv = vms_cdn_iv;
	}

	@Override
	public void readFromJson(JSONObject jsonObject) throws JSONException {
		super.readFromJson(jsonObject);
		// state is set by the superclass call above; when it is false, no field of this object
		// changes.
		if (this.state) {
			JSONObject jData = jsonObject.optJSONObject("data");
			if (jData != null) {
				JSONObject jPlaceholder = jData.optJSONObject("placeholder");
				if (jPlaceholder != null) {
					mH5LoadImg = jPlaceholder.optString("h5", "");
					loading = jPlaceholder.optString("loading", "");
					network = jPlaceholder.optString("network", "");
					noContent = jPlaceholder.optString("noContent", "");
				}
				JSONObject jAudioBackground = jData.optJSONObject("audio_background");
				if (jAudioBackground != null) {
					audioBgImage = jAudioBackground.optString("img", "");
				}
				// Read outside any section check, so each parse overwrites auto_play, with 0 when
				// the key is missing.
				auto_play = jData.optInt("auto_play");
				JSONObject jHost = jData.optJSONObject("host");
				if (jHost != null) {
					member = jHost.optString("member", "");
					haihe = jHost.optString("haihe", "");
					cms = jHost.optString("cms", "");
					vms = jHost.optString("vms", "");
					hostSpider = jHost.optString("spider", "");
					cps = jHost.optString("cps", "");
				}
				JSONObject jFunction = jData.optJSONObject("function_switch");
				if (jFunction != null) {
					needInterestLabels = 1 == jFunction.optInt("interest_labels", 0);
					needUserBehavior = 1 == jFunction.optInt("user_behavior", 0);
				}
                /*
                * 隐患：当后台没有的情况下，null,优势：省去后台一些垃圾的配置
                 */
				JSONArray jArray = jData.optJSONArray("task");
				// tasks is replaced only by a non-empty array; otherwise it keeps its earlier
				// value, which is null until the first such array arrives, so getTasks callers
				// must handle null.
				if (jArray!=null&&jArray.length()>0){
					tasks = new ArrayList<>();
					for (int i=0;i<jArray.length();i++){
						// optInt gives 0 for an entry that is not a number.
						tasks.add(jArray.optInt(i));
					}
				}
				JSONObject jpush_tip = jData.optJSONObject("push_tip");
				if(jpush_tip != null) {
				    push_day = jpush_tip.optInt("day",0);
				    int switchcase = jpush_tip.optInt("switch",0);
				    // Only a switch value of 1 turns openPush on, and push_day falls back to 0.
				    openPush = switchcase == 1 ? true:false;
                }

				Log.e("ppp","feedback=="+jData.optString("feedback"));
				JSONObject feedback = jData.optJSONObject("feedback");
				// An empty feedback object is skipped, leaving feedbackLogin at its earlier value.
				if (feedback!=null&&feedback.length()>0){
                    int login = feedback.optInt("login", 0);
                    this.feedbackLogin = login==1;
                }


                JSONObject key = jData.optJSONObject("key");
                if (key != null) {
                    // Without a fallback argument, optString still returns an empty string for a
                    // missing key, so these fields become empty rather than null once key is
                    // present.
                    vms_cdn_key = key.optString("vms_cdn_key");
                    morefun_secret = key.optString("morefun_secret");
                    vms_cdn_iv = key.optString("vms_cdn_iv");

                    cps_access_key = key.optString("cps_access_key");
                    cps_access_secret = key.optString("cps_access_secret");
                    cmc_service_key = key.optString("cmc_service_key");

                    beecloud_app_id = key.optString("beecloud_app_id","");
                    beecloud_app_secret = key.optString("beecloud_app_secret","");

                    pay_weixin_app_id = key.optString("pay_weixin_app_id","");
                }

                //文章详情字段文字对齐的方式
				JSONObject jContentShowPosition = jData.optJSONObject("content_show_position");
				if (jContentShowPosition != null) {
					source_time_align = jContentShowPosition.optString("source_time");
					title_align =jContentShowPosition.optString("title");
				}
				//文章账号声明名称
				statement_name = jData.optString("statement_name");
			}
		}
	}

	private List<Integer> tasks;
	/**
	 * Returns the stored list itself, not a copy, or null when no non-empty task array has been
	 * parsed.
	 */
	public List<Integer> getTasks(){
		return tasks;
	}
	public String getmH5LoadImg() {
		return mH5LoadImg;
	}

	public String getHostSpider() {
		return hostSpider;
	}

	public String getAudioBgImage() {
		return audioBgImage;
	}

	public String getMember() {
		return member;
	}

	public boolean isNeedInterestLabels() {
		return needInterestLabels;
	}

	public boolean isNeedUserBehavior() {
		return needUserBehavior;
	}

	public String getHaihe() {
		return haihe;
	}

	public String getCms() {
		return cms;
	}

	public String getVms() {
		return vms;
	}

	public int getPush_day() {
		return push_day;
	}

	public boolean isOpenPush() {
		return openPush;
	}

	public boolean getFeedbackLogin(){
		return feedbackLogin;
	}

	public String getCps_access_key() {
		return cps_access_key;
	}

	public String getCps_access_secret() {
		return cps_access_secret;
	}

	public String getCmc_service_key() {
		return cmc_service_key;
	}

	public String getCps() {
		return cps;
	}

    public String getBeecloud_app_id() {
        return beecloud_app_id;
    }

    public String getBeecloud_app_secret() {
        return beecloud_app_secret;
    }

    public String getPay_weixin_app_id() {
        return pay_weixin_app_id;
    }

    /******************PlaceHolderImage****占位图****************************/
	/**
	 * loading状态占位图
 	 */
	public String getLoading() {
		return loading;
	}

	public void setLoading(String loading) {
		this.loading = loading;
	}

	/**
	 * 网络占位图
	 */
	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	/**
	 * 无内容占位图
	 */
	public String getNoContent() {
		return noContent;
	}

	public void setNoContent(String noContent) {
		this.noContent = noContent;
	}

	/*****************PlaceHolderImage****占位图****************************/
}
