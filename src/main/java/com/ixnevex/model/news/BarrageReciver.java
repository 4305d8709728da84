/*
 * Turns a barrage response into a list of Barrage groups and serializes that list with fastjson
 * into stringFormat. The "data" object maps each time key to an array of entries. Each array
 * element's "detail" object supplies pos, sz, cl and val, and keys whose values are empty or not
 * arrays are skipped. Parsing runs whatever the state is, and description is read from the top
 * level.
 */
package com.ixnevex.model.news;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹幕数据接口返回类
 */
public class BarrageReciver extends BaseMessageReciver {
	public String description;
	public String stringFormat;
	@Override
	public void readFromJson(JSONObject json) throws JSONException {
		super.readFromJson(json);
		description = json.optString("description", "");
		JSONObject dataObject = json.optJSONObject("data");
		if (dataObject != null) {
			try {
				Iterator<String> keys = dataObject.keys();
				// Group order follows the iteration order of dataObject.keys().
				List<Barrage> barrages = new ArrayList<BarrageReciver.Barrage>();
				while (keys.hasNext()) {
					String next = keys.next();
					JSONArray array = dataObject.optJSONArray(next);
					if (array != null && array.length() > 0) {
						Barrage barrage = new Barrage();
						barrage.setTime(next);
						List<BarrageData> barrageDatas = new ArrayList<BarrageReciver.BarrageData>();
						for (int i = 0; i < array.length(); i++) {
							// A null element or a missing "detail" throws here; the catch below
							// logs it, and stringFormat keeps its previous value.
							JSONObject jsonObject = array.optJSONObject(i).optJSONObject("detail");
							BarrageData barrageData = new BarrageData();
							barrageData.setPos(jsonObject.optString("pos", ""));
							barrageData.setSz(jsonObject.optString("sz", ""));
							barrageData.setCl(jsonObject.optString("cl", ""));
							barrageData.setVal(jsonObject.optString("val", ""));
							barrageDatas.add(barrageData);
						}
						barrage.setData(barrageDatas);
						barrages.add(barrage);
					}
				}
				// Strips a leading "#" from every cl value in the output, so "cl":"#abc" becomes
				// "cl":"abc".
				stringFormat = JSON.toJSONString(barrages).replace("\"cl\":\"#", "\"cl\":\"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * fastjson serializes this class through its getters, so time and data become the JSON field
	 * names.
	 */
	class Barrage {

		private String time;
		private List<BarrageData> data;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public List<BarrageData> getData() {
			return data;
		}

		public void setData(List<BarrageData> data) {
			this.data = data;
		}

		@Override
		public String toString() {
			return "Barrage [time=" + time + ", data=" + data + "]";
		}
	}

	class BarrageData {
		private String cId;
		private String pos;
		private String sz;
		private String cl;
		private String val;

		public String getcId() {
			return cId;
		}

		public void setcId(String cId) {
			this.cId = cId;
		}

		public String getPos() {
			return pos;
		}

		public void setPos(String pos) {
			this.pos = pos;
		}

		public String getSz() {
			return sz;
		}

		public void setSz(String sz) {
			this.sz = sz;
		}

		public String getCl() {
			return cl;
		}

		public void setCl(String cl) {
			this.cl = cl;
		}

		public String getVal() {
			return val;
		}

		public void setVal(String val) {
			this.val = val;
		}

	}
}
