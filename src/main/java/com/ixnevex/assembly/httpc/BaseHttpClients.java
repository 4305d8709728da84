package com.ixnevex.assembly.httpc;

import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a call through HttpClientUtils and hands its answer on: with a parser (mJsonP) the JSON
 * answer fills it and it goes to Suceess, an answer that is no JSON object goes to otherData;
 * without one the answer text goes to Suceess. A failed call, or a JSON answer the parser can't
 * read, goes to Failure.
 */
public class BaseHttpClients extends HttpClientUtils {
	protected LoadNetworkBack mBack;
	protected IJsonParsable mJsonP;

	/** type: 0 get, 1 get with params, 2 post, 3 put */
	protected void doRequst(String url, RequestParams params, int type) {
		doRequst(url, params, type, null);
	}

	protected void doRequst(String url, RequestParams params, int type, Map<String, String> headerMap) {
		switch (type) {
			case 0:
				get(url, this);
				break;
			case 1:
				get(url, params, this, headerMap);
				break;
			case 2:
				post(url, params, this, headerMap);
				break;
			default:
				if (params == null) {
					put(url, this);
				} else {
					put(url, params, this);
				}
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		if (mBack == null) {
			return;
		}
		String text;
		try {
			text = body == null ? "" : new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			text = new String(body);
		}
		if (mJsonP == null) {
			mBack.Suceess(text);
			return;
		}
		JSONObject json = null;
		try {
			json = new JSONObject(text);
			mJsonP.responseHeader(headers);
			mJsonP.readFromJson(json);
		} catch (JSONException e) {
			if (json == null) {
				mBack.otherData(text);
			} else {
				mBack.Failure(e.getMessage());
			}
			return;
		}
		mBack.Suceess(mJsonP);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		if (mBack != null) {
			mBack.Failure(error != null ? error.getMessage() : "HTTP " + statusCode);
		}
	}
}
