/*
 * Lets xUtils requests turn a response string into an object with one shared Gson instance, using
 * only the raw result class; checkResponse accepts every response unchecked.
 */
package com.ixnevex.reslib.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class JsonResponseParser implements ResponseParser {
	static final Gson gson = new Gson();
	@Override
	public void checkResponse(UriRequest request) {

	}

	@Override
	public Object parse(Type resultType, Class<?> resultClass, String result) {
		return gson.fromJson(result,resultClass);
	}
}
