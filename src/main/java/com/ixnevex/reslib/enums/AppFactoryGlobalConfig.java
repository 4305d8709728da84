package com.ixnevex.reslib.enums;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.baidu.location.Address;

import java.util.List;

/**
 * The program's configuration while it runs: what the server's app config and other config set,
 * and where the user is.
 */
public class AppFactoryGlobalConfig {
	/** the user's position, as the location service last reported it */
	public static String latitude = "";
	public static String longitude = "";
	public static Address locationAddress;

	/** shown while an image loads; null shows nothing */
	public static Drawable defaultImageLoadDrawable;

	private static ServerAppConfigInfo serverAppConfigInfo;

	public static synchronized ServerAppConfigInfo getAppServerConfigInfo(Context context) {
		if (serverAppConfigInfo == null) {
			serverAppConfigInfo = new ServerAppConfigInfo();
		}
		return serverAppConfigInfo;
	}

	public static Drawable getDefaultImageLoadDrawable() {
		return defaultImageLoadDrawable;
	}

	/** The colour behind an image that is still loading. */
	public static int getDefaultImagLoadBackground() {
		return Color.parseColor("#EEEEEE");
	}

	/** The app config that the server gives. */
	public static class ServerAppConfigInfo {
		/** the app's theme colour */
		public int mainColor = Color.parseColor("#D81E06");
		/** 0: a like can be taken back; else it can't */
		public int cancelSupport;
		/** the content, video and spider servers */
		public String cms;
		public String vms;
		public String spider;
		/** the content API server of the veldetro module */
		public String cms_api;
		/** placeholder images: while loading, without network, without content; the audio background and the web pages' loading image */
		public String loading;
		public String network;
		public String noContent;
		public String audioBgImage;
		public String h5LoadImg;

		public int getMainColor() {
			return mainColor;
		}

		/** the list style: images with round corners and the publish date on them */
		public boolean round;
		/** the colour of the list items' tag labels */
		public String tag_color = "#D81E06";
		/** the navigation's chosen colour */
		public String navigate_show_selected_color = "#D81E06";
		/** text colour of the highlighted words */
		public String color = "#D81E06";
		/** "1": the lists show images */
		public String content_list = "1";
		/** per news type, the address of its list style (none: the built-in one) */
		public String content_list_video;
		public String content_list_images;
		public String content_list_img_text;
		public String content_list_link;
		public String content_list_special;
		public String content_list_live;
		public String content_list_radio;
		/** 1: custom fields show three images, a big image */
		public int three;
		public int big;
		/** width and height of list images; 0 keeps the layout's size */
		public int listlogoWidth;
		public int listlogoHeight;
		/** the switches for the extra functions; null when the server gives none */
		public OtherFunctionBean otherFunction;

		public boolean isRound() {
			return round;
		}

		public String getTag_color() {
			return tag_color;
		}

		public String getNavigate_show_selected_color() {
			return navigate_show_selected_color;
		}

		public String getColor() {
			return color;
		}

		public String getContent_list() {
			return content_list;
		}

		public String getContent_list_video() {
			return content_list_video;
		}

		public String getContent_list_images() {
			return content_list_images;
		}

		public String getContent_list_img_text() {
			return content_list_img_text;
		}

		public String getContent_list_link() {
			return content_list_link;
		}

		public String getContent_list_special() {
			return content_list_special;
		}

		public String getContent_list_live() {
			return content_list_live;
		}

		public String getContent_list_radio() {
			return content_list_radio;
		}

		public int getThree() {
			return three;
		}

		public int getBig() {
			return big;
		}

		public OtherFunctionBean getOtherFunction() {
			return otherFunction;
		}

		public String getLoading() {
			return loading;
		}

		public String getNetwork() {
			return network;
		}

		public String getNoContent() {
			return noContent;
		}

		public String getAudioBgImage() {
			return audioBgImage;
		}

		/** What the server's other config sets. */
		public static class OtherConfig {
			public static String hostSpider;
			public static String member;
			public static String cms;
			public static boolean needInterestLabels;
			public static boolean needUserBehavior;
			public static List<Integer> tasks;
			public static boolean openPush;
			public static int push_day;
			public static boolean feedbackLogin;
			public static String morefun_secret;
			public static String vms_cdn_iv;
			public static String vms_cdn_key;
			public static String beecloud_app_id;
			public static String beecloud_app_secret;
			public static String pay_weixin_app_id;
			public static String source_time_align;
			public static String title_align;
			public static String statement_name;
		}
	}
}
