/*
 * Starts asynchronous requests with this object as the response handler. Every entry point stores
 * the caller's callback in mBack and, when given, the parser in mJsonP, then starts the request.
 * These fields are per-instance state that the latest call overwrites, so starting a second
 * request on one instance before the first answers replaces both targets. Overloads without a
 * parser leave the previous mJsonP in place. Headers set by addHeader are forwarded only by
 * postData and the four-argument getNetData.
 */
package com.ixnevex.assembly.httpc;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;

import java.util.Map;

/** 网络工具类 现在这个工具类里面的网络请求方式都是异步的 */
public class HttpHelper extends BaseHttpClients {
	/**
	 * Null until addHeader is called; kept by reference, so later edits to the caller's map show
	 * up in later requests.
	 */
	private Map<String, String> headerMap = null;

	/**
	 * http get
	 **/
	public void getNetData(LoadNetworkBack<? extends IJsonParsable> cb,
			final String url, IJsonParsable pa) {
		mBack = cb;
		mJsonP = pa;
		Log.i("HttpHelper", "url:" + url);
		doRequst(url, null, 0);

	}

	/**
	 * http get
	 **/
	public void getNetData(LoadNetworkBack<? extends Object> cb, String url) {
		// Only the callback is replaced; mJsonP keeps any parser set by an earlier call on this
		// instance.
		mBack = cb;
		Log.i("HttpHelper", "url:" + url);
		doRequst(url, null, 0);

	}

	/**
	 * http post
	 **/
	public void getNetDataPost(LoadNetworkBack<? extends Object> cb,
			String url, RequestParams params) {
		mBack = cb;
		Log.i("HttpHelper", "url:" + url);
		doRequst(url, params, 2);

	}

	/**
	 * http post
	 **/
	public void getNetDataPost(LoadNetworkBack<? extends IJsonParsable> cb,
			String url, IJsonParsable pa, RequestParams params) {
		mBack = cb;
		mJsonP = pa;
		Log.i("HttpHelper", "url:" + url);
		doRequst(url, params, 2);
	}

	/**
	 * http get
	 **/
	public void getNetData(LoadNetworkBack<? extends IJsonParsable> cb,
			final String url, IJsonParsable pa, RequestParams params) {
		mBack = cb;
		mJsonP = pa;
		Log.i("HttpHelper", "url:" + url);
		// The only doRequst call that passes headerMap; the other doRequst calls pass no headers.
		doRequst(url, params, 1, headerMap);

	}

	/**
	 * http put
	 *
	 * */
	public void getNetDataPut(LoadNetworkBack<? extends IJsonParsable> cb,
			final String url, IJsonParsable pa) {
		mBack = cb;
		mJsonP = pa;
		Log.i("HttpHelper", "url:" + url);
		doRequst(url, null, 3);
	}

	/**
	 * http put
	 *
	 * */
	public void getNetDataPut(LoadNetworkBack<? extends IJsonParsable> cb,
			final String url, IJsonParsable pa, RequestParams params) {
		mBack = cb;
		mJsonP = pa;
		Log.i("HttpHelper", "url:" + url);
		// Goes straight to put rather than doRequst, with this object as the handler and without
		// headerMap.
		put(url, params, this);
	}

	/**
	 * http post
	 *
	 * @param url
	 *            网络请求地址
	 * @param params
	 *            请求参数
	 * @param cb
	 *            回调
	 * @param pa
	 *            解析框架
	 */
	public void postData(String url, RequestParams params,
			LoadNetworkBack<? extends IJsonParsable> cb, IJsonParsable pa) {
		mBack = cb;
		mJsonP = pa;
		Log.i("HttpHelper", "url:" + url);
		// Forwards the map set by addHeader, or null if none was set.
		post(url, params, this, headerMap);
	}

	/**
	 * http post
	 *
	 * @param url
	 *            网络请求地址
	 * @param params
	 *            请求参数
	 * @param cb
	 *            回调
	 */
	public void postData(String url, RequestParams params,
			LoadNetworkBack<? extends Object> cb) {
		mBack = cb;
		Log.i("HttpHelper", "url:" + url);
		post(url, params, this, headerMap);
	}

	/**
	 * http delete
	 *
	 * @param url
	 *            网络请求地址
	 * @param params
	 *            请求参数
	 * @param cb
	 *            回调
	 * @param pa
	 *            解析框架
	 */
	public void deleteData(String url, RequestParams params,
			LoadNetworkBack<? extends IJsonParsable> cb, IJsonParsable pa) {
		mBack = cb;
		mJsonP = pa;
		Log.i("HttpHelper", "url:" + url);
		// Delete paths never forward headerMap.
		delete(url, params, this);
	}

	/**
	 * http delete
	 *
	 * @param url
	 *            网络请求地址
	 * @param params
	 *            请求参数
	 * @param cb
	 *            回调
	 */
	public void deleteData(String url, RequestParams params,
			LoadNetworkBack<? extends Object> cb) {
		mBack = cb;
		Log.i("HttpHelper", "url:" + url);
		delete(url, params, this);
	}

	/**
	 * 外部添加Http header信息
	 * */
	public void addHeader(Map<String, String> headerMap) {
		// Replaces any earlier map rather than merging; passing null stops headers from being
		// forwarded.
		this.headerMap = headerMap;
	}
}
