/*
 * Parses a drama detail response. When "state" is true, it reads the "data" object into a Dramas
 * summary and three episode lists: trailers from "yg", tidbits from "hx" and main episodes from
 * "zp". Each item is tagged with TAG_YG, TAG_HX or TAG_ZP. readFromJson catches any parsing error,
 * so fields assigned before the error stay set and the rest stay null.
 */
package com.ixnevex.newsmodule.drama;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.reslib.model.DataContent;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class DramaHelper implements IJsonParsable {

	public ArrayList<DramaRelatedInfos> PositiveInfos;// 正片
	public ArrayList<DramaRelatedInfos> TrailerInfos;// 预告
	public ArrayList<DramaRelatedInfos> TidbitsInfos;// 花絮
	public Dramas mDramaInfo;

	public boolean state;

	/**
	 * Stored on each DramaRelatedInfos so consumers can tell episode kinds apart;
	 * DramaDownloadActivity checks TAG_YG to show its type label.
	 */
	public static int TAG_ZP = 1;
	public static int TAG_YG = 2;
	public static int TAG_HX = 3;

	@Override
	public void responseHeader(Header[] headers) {

	}

	@Override
	public void readFromJson(JSONObject json) {
		try {
			resolveJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resolveJson(JSONObject json) throws Exception {

		state = json.optBoolean("state");
		// When state is false, mDramaInfo and all three lists stay null.
		if (state) {
			// getJSONObject throws when "data" is missing; readFromJson then swallows the error.
			json = json.getJSONObject("data");

			// resolveDramas needs a non-null object, so a missing "drama" stops parsing before any
			// list is read.
			mDramaInfo = resolveDramas(json.optJSONObject("drama"));

			TrailerInfos = resolveDramaRelatedInfos(
					json.optJSONArray("yg"), TAG_YG);

			TidbitsInfos = resolveDramaRelatedInfos(
					json.optJSONArray("hx"), TAG_HX);

			// The lists are parsed in order, so an exception in an earlier one leaves the later
			// ones null; main episodes come last.
			PositiveInfos = resolveDramaRelatedInfos(
					json.optJSONArray("zp"), TAG_ZP);
		}
	}

	public ArrayList<DramaRelatedInfos> resolveDramaRelatedInfos(
			JSONArray jArray, int tag) throws Exception {
		ArrayList<DramaRelatedInfos> RelatedInfos = new ArrayList<DramaRelatedInfos>();
		// A null array yields an empty list, not null.
		for (int i = 0; jArray != null && i < jArray.length(); i++) {
			DramaRelatedInfos item = new DramaRelatedInfos();
			JSONObject jItem = jArray.getJSONObject(i);

			item.tag = tag;
			item.articleid = jItem.optString("articleid");
			item.catalogid = jItem.optString("catalogid");
			item.duration = jItem.optString("duration");
			item.id = jItem.optString("id");
			item.title = jItem.optString("title");
			item.logo = jItem.optString("logo");
			item.lastupdate = jItem.optString("lastupdate");
			item.updated = jItem.optBoolean("updated");
			item.updatedtime = jItem.optString("updatedtime");
			// "property" is required here: getJSONArray throws when it is missing, which aborts
			// the rest of the parse.
			item.PositiveProfiles = resolveProperty(jItem
					.getJSONArray("property"));

			RelatedInfos.add(item);
		}
		return RelatedInfos;
	}

	public Dramas resolveDramas(JSONObject json) throws Exception {
		Dramas item = new Dramas();
		item.DramaProfiles = resolveProperty(json.getJSONArray("property"));
		item.id = json.optString("id");
		item.logo = json.optString("logo");
		item.title = json.optString("title");
		return item;
	}

	public ArrayList<Profiles> resolveProperty(JSONArray jArray)
			throws Exception {
		ArrayList<Profiles> Property = new ArrayList<Profiles>();
		for (int i = 0; i < jArray.length(); i++) {
			Profiles item = new Profiles();
			JSONObject jItem = jArray.getJSONObject(i);

			item.id = jItem.optString("id");
			item.title = jItem.optString("title");
			item.code = jItem.optString("code");
			item.value = jItem.optString("value");
			// no defaults to 0 when the key is absent.
			item.no = jItem.optInt("no");

			Property.add(item);
		}

		return Property;
	}

	public static class DramaRelatedInfos {

		public ArrayList<Profiles> PositiveProfiles;
		public String articleid;
		public String catalogid;
		public int tag;
		public String duration;
		public String id;
		public int no;
		/**
		 * Selection flag for the download screen; parsing never sets it, and DramaDownloadActivity
		 * resets and toggles it.
		 */
		public boolean isChoce;
		public String title;
		public String lastupdate;
		public String logo;
		public boolean updated;
		public String updatedtime;
		public ArrayList<DataContent> urls;
	}

	public static class Dramas {

		public ArrayList<Profiles> DramaProfiles;
		public String id;
		public String logo;
		public String title;

	}

	public static class Profiles {

		public String code;
		public String id;
		public int no;
		public String title;
		public String value;

	};
}
