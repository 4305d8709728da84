package com.ixnevex.reslib.enums;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.baidu.location.Address;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.reslib.model.NavBarBackground;
import com.ixnevex.reslib.model.NavFontColor;
import com.ixnevex.reslib.model.Top_bar;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The program's configuration while it runs: what the server's app config and other config set,
 * and where the user is.
 */
public class AppFactoryGlobalConfig {
	/** the user's position, as the location service last reported it */
	public static String latitude = "";
	public static String longitude = "";
	public static Address locationAddress;
	public static Location location;

	/** shown while an image loads; null shows nothing */
	public static Drawable defaultImageLoadDrawable;

	private static ServerAppConfigInfo serverAppConfigInfo;

	public static synchronized ServerAppConfigInfo getAppServerConfigInfo(Context context) {
		if (serverAppConfigInfo == null) {
			serverAppConfigInfo = new ServerAppConfigInfo();
		}
		return serverAppConfigInfo;
	}

	/** Reads the server's app config (the "data" of its answer) into the running config. */
	public static void initServerConfig(JSONObject data, boolean fromPackage, Context context) {
		getAppServerConfigInfo(context).initServerConfig(data, fromPackage, context);
	}

	/**
	 * Loads the app config that the splash kept (the cache's "configuration.json"), for a start
	 * that skips the splash, as a push does; nothing when none is kept.
	 */
	public static void initilizeAppGlobalConfig4Local(Context context) {
		String config = FileUtil.readTextFile(FileUtil.CACHE + "configuration.json");
		try {
			if (!config.isEmpty()) {
				initServerConfig(new JSONObject(config).optJSONObject("data"), false, context);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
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

		public int getCancelSupport() {
			return cancelSupport;
		}

		public String getH5LoadImg() {
			return h5LoadImg;
		}

		/** how many articles of a list go into its banner ("" : 3) */
		public String content_list_banner = "3";

		public String getContent_list_banner() {
			return content_list_banner;
		}

		/** 1: an article's page shows its source, publish date, hit count, keywords, responsible editor, disclaimer */
		public int content_show_source = 1;
		public int content_show_publish_date = 1;
		public int content_show_hit_count = 1;
		public int content_show_keyword;
		public int content_show_responsible_editor;
		public int content_show_disclaimer;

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

		/** the home style ("1" tabs, "2" left menu, ... "21", "22"); none: tabs */
		public String frame;
		/** the status bar: its colour, its background image, and 1 when its text is dark */
		public int bar_color;
		public String bar_background_img;
		public int text_bar_color;
		/** the list screens' title: 1 text, 2 an image address */
		public int content_list_title_type;
		public String content_list_title;
		/** the colour of the detail screens' top bar icons and text, and of its background ("#RRGGBB") */
		public String content_show_top_color;
		public String customDetailNavigateBgColor;
		/** the home top bar shows the weather */
		public boolean show_Weather;
		/** the interact ambushes shown to a member who signs in */
		public List<Ambush> memberAmbush;

		public String getFrame() {
			return frame;
		}

		public int getBar_color() {
			return bar_color;
		}

		public String getBar_background_img() {
			return bar_background_img;
		}

		public int getText_bar_color() {
			return text_bar_color;
		}

		public int getContent_list_title_type() {
			return content_list_title_type;
		}

		public String getContent_list_title() {
			return content_list_title;
		}

		public String getContent_show_top_color() {
			return content_show_top_color;
		}

		public String getCustomDetailNavigateBgColor() {
			return customDetailNavigateBgColor;
		}

		public boolean isShow_Weather() {
			return show_Weather;
		}

		public List<Ambush> getMemberAmbush() {
			return memberAmbush;
		}

		/** the home tabs, from the config's "navigate" */
		public List<Navigate> navigates = new ArrayList<>();
		/** the user centre's tab: its name and its two icons */
		public Navigate member = new Navigate();
		/** the guide screens' images, as the config lists them and as addresses */
		public JSONArray guide_img_json = new JSONArray();
		public List<String> guide_img = new ArrayList<>();
		/** the splash image, the image shown while loading, the header and footer skins */
		public String starting_img = "";
		public String loading_img = "";
		public String header = "";
		public String footer = "";
		/** the home tabs' colour ("#RRGGBB"); 2: the home tabs show their names under the icons, else icons only */
		public String top_color;
		public int first_navigate_style;
		/** the start advert: 1 shown; 1 the old advert server, 2 the AFP one; the AFP position */
		public int is_ad;
		public int ad_type;
		public int position_id;
		/** the latest version: its name, its address and message, 1 when it must be installed */
		public String android_update_versio;
		public String android_update_url;
		public String android_update_message;
		public String update_url;
		public int is_force;
		/** the API version the app sends with sign-in and head upload */
		public String version;
		/** what sharing the app shows */
		public String app_title;
		public String app_summary;
		/** above 0: the lists show hit counts, interactions, publish dates, sources and comments */
		public int show_hit_count;
		public int show_interaction_count;
		public int show_publish_date;
		public int show_source;
		public int show_comment;
		/** the activities (morefun) server of the modules */
		public String morefun2;

		/**
		 * Fills each public field whose name is a key of the config (numbers, switches and
		 * texts; a "#RRGGBB" text for a number field is read as a colour), then the navigation,
		 * the user centre's tab, the guide images and the extra functions. fromPackage: the
		 * config came with the package rather than from the server; it is read the same way.
		 */
		public void initServerConfig(JSONObject data, boolean fromPackage, Context context) {
			if (data == null) {
				return;
			}
			for (Field field : ServerAppConfigInfo.class.getFields()) {
				String name = field.getName();
				if (Modifier.isStatic(field.getModifiers()) || !data.has(name) || data.isNull(name)) {
					continue;
				}
				Object value = data.opt(name);
				Class<?> type = field.getType();
				try {
					if (type == String.class) {
						field.set(this, String.valueOf(value));
					} else if (type == int.class) {
						field.setInt(this, value instanceof String && ((String) value).startsWith("#")
								? Color.parseColor((String) value) : data.optInt(name));
					} else if (type == long.class) {
						field.setLong(this, data.optLong(name));
					} else if (type == double.class) {
						field.setDouble(this, data.optDouble(name));
					} else if (type == boolean.class) {
						field.setBoolean(this, value instanceof Boolean ? (Boolean) value : data.optInt(name) > 0);
					} else if (type == NavigateBarStyle.class && value instanceof JSONObject) {
						field.set(this, com.alibaba.fastjson.JSON.parseObject(value.toString(), NavigateBarStyle.class));
					}
				} catch (IllegalAccessException | IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			handleNavigate(data.optJSONArray("navigate"), context);
			JSONObject memberJson = data.optJSONObject("member");
			member = new Navigate();
			if (memberJson != null) {
				member.name = memberJson.optString("name");
				member.id = memberJson.optString("id");
				parseNavigate(member, memberJson);
			}
			guide_img_json = data.optJSONArray("guide_img") != null ? data.optJSONArray("guide_img") : new JSONArray();
			guide_img = new ArrayList<>();
			for (int i = 0; i < guide_img_json.length(); i++) {
				guide_img.add(guide_img_json.optString(i));
			}
			JSONObject other = data.optJSONObject("other_function");
			otherFunction = other == null ? null : com.alibaba.fastjson.JSON.parseObject(other.toString(), OtherFunctionBean.class);
		}

		/** The home tabs from the config's "navigate" array (entries that are no object are skipped). */
		public void handleNavigate(JSONArray navigate, Context context) {
			List<Navigate> list = new ArrayList<>();
			for (int i = 0; navigate != null && i < navigate.length(); i++) {
				JSONObject item = navigate.optJSONObject(i);
				if (item != null) {
					Navigate itemNavigate = new Navigate();
					itemNavigate.name = item.optString("name");
					itemNavigate.sname = item.optString("sname", "");
					itemNavigate.id = item.optString("id");
					parseNavigate(itemNavigate, item);
					list.add(itemNavigate);
				}
			}
			navigates = list;
		}

		/**
		 * Reads the rest of a navigation entry of the config into navigate (its name, sname and id
		 * are read by the caller); the keys are the names of Navigate's fields, and "children" holds
		 * the second-level entries.
		 */
		public static void parseNavigate(Navigate navigate, JSONObject json) {
			navigate.category = json.optString("category");
			navigate.style = json.optInt("style");
			navigate.isBigIco = json.optInt("isBigIco") > 0;
			navigate.icon = strings(json.optJSONArray("icon"));
			navigate.snavigate_type = json.optInt("snavigate_type");
			navigate.setIs_home(json.optInt("is_home"));
			navigate.setIs_second_navigate(json.optInt("is_second_navigate"));
			navigate.setIs_top_bar(json.optInt("is_top_bar"));
			navigate.setSpecial_effect(json.optInt("special_effect"));
			navigate.setSpecial_effect_icon(json.optString("special_effect_icon"));
			navigate.setMore_navigate_logo(json.optString("more_navigate_logo"));
			navigate.setMap_lng_lat(json.optString("map_lng_lat"));
			navigate.setTop_bar(bean(json, "top_bar", Top_bar.class));
			navigate.setFont_selected(bean(json, "font_selected", NavFontColor.class));
			navigate.setFont_unselect(bean(json, "font_unselect", NavFontColor.class));
			navigate.setTop_background(bean(json, "top_background", NavBarBackground.class));
			navigate.setBottom_background(bean(json, "bottom_background", NavBarBackground.class));
			navigate.styleOther = bean(json, "styleOther", StyleOther.class);
			navigate.afpAdCatalog = bean(json, "afpAdCatalog", AfpAdCatalog.class);
			navigate.categoryChildren = children(json.optJSONArray("children"));
		}

		private static ArrayList<Navigate.CategoryChildren> children(JSONArray array) {
			if (array == null) {
				return null;
			}
			ArrayList<Navigate.CategoryChildren> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.optJSONObject(i);
				if (json == null) {
					continue;
				}
				Navigate.CategoryChildren child = new Navigate.CategoryChildren();
				child.id = json.optString("id");
				child.name = json.optString("name");
				child.category = json.optString("category");
				child.style = json.optInt("style");
				child.icon = strings(json.optJSONArray("icon"));
				child.icon_width = json.optInt("icon_width");
				child.icon_height = json.optInt("icon_height");
				child.selected = json.optInt("selected");
				child.orderId = json.optInt("orderId");
				child.snavigate_type = json.optInt("snavigate_type");
				child.three_navigate_string = json.optString("three_navigate_string");
				child.styleOther = bean(json, "styleOther", StyleOther.class);
				child.afpAdCatalog = bean(json, "afpAdCatalog", AfpAdCatalog.class);
				child.categoryChildrenList = children(json.optJSONArray("children"));
				list.add(child);
			}
			return list;
		}

		private static <T> T bean(JSONObject json, String key, Class<T> type) {
			JSONObject object = json.optJSONObject(key);
			return object == null ? null : com.alibaba.fastjson.JSON.parseObject(object.toString(), type);
		}

		private static ArrayList<String> strings(JSONArray array) {
			ArrayList<String> list = new ArrayList<>();
			for (int i = 0; array != null && i < array.length(); i++) {
				list.add(array.optString(i));
			}
			return list;
		}

		public List<Navigate> getNavigates() {
			return navigates;
		}

		public Navigate getMember() {
			return member;
		}

		public JSONArray getGuide_img_json() {
			return guide_img_json;
		}

		public List<String> getGuide_img() {
			return guide_img;
		}

		public String getStarting_img() {
			return starting_img;
		}

		public String getLoading_img() {
			return loading_img;
		}

		public String getHeader() {
			return header;
		}

		public String getFooter() {
			return footer;
		}

		public String getTop_color() {
			return top_color;
		}

		public int getIs_ad() {
			return is_ad;
		}

		public int getAd_type() {
			return ad_type;
		}

		public int getPosition_id() {
			return position_id;
		}

		public String getAndroid_update_versio() {
			return android_update_versio;
		}

		public String getAndroid_update_url() {
			return android_update_url;
		}

		public String getAndroid_update_message() {
			return android_update_message;
		}

		public String getUpdate_url() {
			return update_url;
		}

		public int getIs_force() {
			return is_force;
		}

		public String getVersion() {
			return version;
		}

		public String getApp_title() {
			return app_title;
		}

		public String getApp_summary() {
			return app_summary;
		}

		public int getShow_hit_count() {
			return show_hit_count;
		}

		public int getShow_interaction_count() {
			return show_interaction_count;
		}

		public int getShow_publish_date() {
			return show_publish_date;
		}

		public int getShow_source() {
			return show_source;
		}

		public boolean isAllowShowComment() {
			return show_comment > 0;
		}

		public void setAudioBgImage(String audioBgImage) {
			this.audioBgImage = audioBgImage;
		}

		public void setH5LoadImg(String h5LoadImg) {
			this.h5LoadImg = h5LoadImg;
		}

		/** What the server's other config sets. */
		/** the advertising server */
		public String ad_host;
		/** the summary shared with an article that has none */
		public String article_summary;
		/** the audio detail screens' style: 1 full screen */
		public int audio_style;
		/** the detail screens' title: 0 the frame's, 1 the catalog's name, 2 the article's title, 3 none */
		public int base;
		/** the detail screens' bottom bar: "1" shown, "3" comment only; else hidden */
		public String content_show;
		/** above 0: members and paid content are on */
		public int is_member;
		/** 1: comments show the writer's area */
		public int is_area;
		/** 1: a visitor may like and comment without signing in */
		public int touristSupport;
		/** the area levels a comment shows, e.g. "1,2" (1 province, 2 city, 3 district, 4 street) */
		public String area_type;
		/** the micro live list: 3 big image style */
		public int content_list_micro_live;

		public int getIs_area() {
			return is_area;
		}

		public String getArea_type() {
			return area_type;
		}

		public int getTouristSupport() {
			return touristSupport;
		}

		public int getContent_list_micro_live() {
			return content_list_micro_live;
		}
		/** the navigation tabs: chosen and unchosen text ("2" custom colour, "3" the chosen colour), size 1 large, spacing, underline 1 and its colour */
		public String navigate_show_selected_type = "";
		public String navigate_show_unselected_type = "";
		public String navigate_show_unselected_color = "";
		public int navigate_show_size;
		public int navigate_show_spacing;
		public int navigate_show_underline;
		public String navigate_show_underline_color = "";
		/** the top bar of each kind of detail screen; null: the default bar */
		public NavigateBarStyle imgtxtNewsBar;
		public NavigateBarStyle photoNewsBar;
		public NavigateBarStyle linkNewsBar;
		public NavigateBarStyle topicNewsBar;
		public NavigateBarStyle audioAlbumNewsBar;
		public NavigateBarStyle videoAlbumNewsBar;

		public String getAd_host() {
			return ad_host;
		}

		public String getArticle_summary() {
			return article_summary;
		}

		public int getAudio_style() {
			return audio_style;
		}

		public int getBase() {
			return base;
		}

		public String getContent_show() {
			return content_show;
		}

		public int getIs_member() {
			return is_member;
		}

		public String getNavigate_show_selected_type() {
			return navigate_show_selected_type;
		}

		public String getNavigate_show_unselected_type() {
			return navigate_show_unselected_type;
		}

		public String getNavigate_show_unselected_color() {
			return navigate_show_unselected_color;
		}

		public int getNavigate_show_size() {
			return navigate_show_size;
		}

		public int getNavigate_show_spacing() {
			return navigate_show_spacing;
		}

		public int getNavigate_show_underline() {
			return navigate_show_underline;
		}

		public String getNavigate_show_underline_color() {
			return navigate_show_underline_color;
		}

		/** The underline colour; the theme colour when it is none or no colour. */
		public int getUnderLineColor() {
			try {
				return Color.parseColor(navigate_show_underline_color);
			} catch (RuntimeException e) {
				return mainColor;
			}
		}

		public NavigateBarStyle getImgtxtNewsBar() {
			return imgtxtNewsBar;
		}

		public NavigateBarStyle getPhotoNewsBar() {
			return photoNewsBar;
		}

		public NavigateBarStyle getLinkNewsBar() {
			return linkNewsBar;
		}

		public NavigateBarStyle getTopicNewsBar() {
			return topicNewsBar;
		}

		public NavigateBarStyle getAudioAlbumNewsBar() {
			return audioAlbumNewsBar;
		}

		public NavigateBarStyle getVideoAlbumNewsBar() {
			return videoAlbumNewsBar;
		}

		/** A detail screen's top bar: its title (0 the frame's, 1 the navigation's, 2 the news title, 3 none, 4 an image, 5 a text) and that image's address or text. */
		public static class NavigateBarStyle {
			public int title_type;
			public String value;

			public int getTitle_type() {
				return title_type;
			}

			public String getValue() {
				return value;
			}
		}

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
			/** the app is opened for the first time today */
			public static boolean isTodayFirst;
		}
	}
}
