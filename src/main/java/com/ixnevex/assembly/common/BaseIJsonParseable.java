/*
 * Base JSON result that fills common fields from a response object and keeps the whole object in
 * orginData for subclasses.
 */
package com.ixnevex.assembly.common;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基类 json 解析类
 */
public class BaseIJsonParseable implements IJsonParsable{

	public final String TAG = this.getClass().getSimpleName();

    public String time;
    public boolean state;
    public boolean more;
    public String message;
    public JSONObject orginData;
    public Object otherData;

	@Override
	public void readFromJson(JSONObject jsonObj) throws JSONException {
        // A missing time defaults to the current milliseconds as text; state and more default to
        // false, message to empty.
        time = jsonObj.optString("time", String.valueOf(System.currentTimeMillis()));
        state = jsonObj.optBoolean("state", false);
        more = jsonObj.optBoolean("more", false);
        message = jsonObj.optString("message", "");
        orginData = jsonObj;
	}

	@Override
	public void responseHeader(Header[] headers){

	}
}
