/*
 * Fills a PartyInfo from the meta object inside data once the base parse reports success.
 */
package com.ixnevex.model.news;

import com.ixnevex.model.user.PartyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyInfoReciver extends BaseMessageReciver {
	/**
	 * Created along with the receiver, so partyInfo is never null even when the response fails or
	 * lacks meta; its fields are then left as PartyInfo sets them.
	 */
	public PartyInfo partyInfo = new PartyInfo();
	@Override
	public void readFromJson(JSONObject jsonObject) throws JSONException {
		super.readFromJson(jsonObject);
		if (this.state) {
			JSONObject jData = jsonObject.optJSONObject("data");
			if (jData != null) {
				JSONObject jMeta = jData.optJSONObject("meta");
				if (jMeta != null) {
					// Each value falls back to an empty string when its key is missing.
					partyInfo.setMemberid(jMeta.optString("memberid", ""));
					partyInfo.setRealname(jMeta.optString("realname", ""));
					partyInfo.setIdnumber(jMeta.optString("idnumber", ""));
					partyInfo.setMobilephone(jMeta.optString("mobilephone", ""));
					partyInfo.setGroupinfo(jMeta.optString("groupinfo", ""));
					partyInfo.setJoinpartytime(jMeta.optString("joinpartytime",""));
					partyInfo.setPartymembernum(jMeta.optString("partymembernum",""));
					partyInfo.setPartymemberyear(jMeta.optString("partymemberyear",""));
					partyInfo.setStatus(jMeta.optString("status",""));
				}
			}
		}
	}
}
