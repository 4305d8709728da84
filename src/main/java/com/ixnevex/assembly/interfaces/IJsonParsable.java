package com.ixnevex.assembly.interfaces;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/** An answer object that fills itself from the server's JSON. */
public interface IJsonParsable {
	void readFromJson(JSONObject json) throws JSONException;

	void responseHeader(Header[] headers);
}
