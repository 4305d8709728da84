/*
 * Wraps one shared, statically configured loopj AsyncHttpClient with static get, post, put and
 * delete helpers. Each helper rewrites the URL through Utility.replaceUrl, may add caller headers
 * and ask HTTPSignInterface params to sign themselves, then sends the request only if the
 * rewritten URL is a network URL. Otherwise nothing is sent and the handler is never called. The
 * class is also a response handler whose callbacks do nothing.
 */
package com.ixnevex.assembly.httpc;

import android.content.Context;
import android.webkit.URLUtil;

import com.lidroid.xutils.http.client.DefaultSSLSocketFactory;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.interfaces.HTTPSignInterface;
import com.ixnevex.assembly.util.Utility;

import java.util.Map;

import org.apache.http.Header;

/** loopJ的网络请求处理类 */
public class HttpClientUtils extends AsyncHttpResponseHandler {

	// 设置超时时间10秒钟
	final public static int TIME_OUT = 10000;
	public static Context mContext;

	// 单例模式
	public static AsyncHttpClient mHttpClient = new AsyncHttpClient();

	static {
		// 通信证书
		mHttpClient.setSSLSocketFactory(DefaultSSLSocketFactory
				.getSocketFactory_2());
		// One timeout value for all requests, set once here rather than per call.
		mHttpClient.setTimeout(TIME_OUT);
	}

	/**
	 * Empty bodies: responses handled by this class itself are discarded.
	 */
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

	}

	public static void get(String url, BaseHttpClients handler) {

		// 保证URL在整个APP中项目调用的时候均统一
		url = Utility.replaceUrl(url);

		if (URLUtil.isNetworkUrl(url)) {
			mHttpClient.get(url, handler);
		}
	}

	public static void get(String url, RequestParams params,
			BaseHttpClients handler, Map<String, String> headerMap) {

		// Headers go onto the shared client, so they stay set for every later request through it,
		// not just this one; a null map adds none.
		if (headerMap != null) {
			for (String key : headerMap.keySet()) {
				mHttpClient.addHeader(key, headerMap.get(key));
			}
		}

		// 如果参数是字符串的话，不进行签名，默认已经签名好了
		if (params instanceof HTTPSignInterface) {
			// Signing changes the params in place; plain RequestParams that do not implement the
			// interface are sent as given.
			HTTPSignInterface hp = (HTTPSignInterface) params;
			hp.addSign4ContainUnStringParams();
		}

		// 保证URL在整个APP中项目调用的时候均统一
		url = Utility.replaceUrl(url);
		// isNetworkUrl accepts only http and https URLs; anything else silently drops the request.
		if (URLUtil.isNetworkUrl(url)) {
			mHttpClient.get(url, params, handler);
		}
	}

	public static void post(String url, RequestParams params,
			BaseHttpClients handler, Map<String, String> headerMap) {
		if (headerMap != null) {
			for (String key : headerMap.keySet()) {
				mHttpClient.addHeader(key, headerMap.get(key));
			}
		}
		// 如果参数是字符串的话，不进行签名，默认已经签名好了
		if (params instanceof HTTPSignInterface) {
			HTTPSignInterface hp = (HTTPSignInterface) params;
			hp.addSign4ContainUnStringParams();
		}

		// 保证URL在整个APP中项目调用的时候均统一
		url = Utility.replaceUrl(url);
		if (URLUtil.isNetworkUrl(url)) {
			mHttpClient.post(url, params, handler);
		}
	}

	public static void put(String url, BaseHttpClients handler) {
		// 保证URL在整个APP中项目调用的时候均统一
		url = Utility.replaceUrl(url);

		if (URLUtil.isNetworkUrl(url)) {
			mHttpClient.put(url, handler);
		}

	}

	/**
	 * Like the delete overload, this takes no header map; only headers already on the shared
	 * client are sent.
	 */
	public static void put(String url, RequestParams params,
			BaseHttpClients handler) {
		// 保证URL在整个APP中项目调用的时候均统一
		url = Utility.replaceUrl(url);

		// 如果参数是字符串的话，不进行签名，默认已经签名好了
		if (params instanceof HTTPSignInterface) {
			HTTPSignInterface hp = (HTTPSignInterface) params;
			hp.addSign4ContainUnStringParams();
		}

		if (URLUtil.isNetworkUrl(url)) {
			mHttpClient.put(url, params, handler);
		}

	}

	public static void delete(String url, BaseHttpClients handler) {

		// 保证URL在整个APP中项目调用的时候均统一
		url = Utility.replaceUrl(url);

		if (URLUtil.isNetworkUrl(url)) {
			mHttpClient.delete(url, handler);
		}
	}

	public static void delete(String url, RequestParams params,
			BaseHttpClients handler) {
		// 保证URL在整个APP中项目调用的时候均统一
		url = Utility.replaceUrl(url);

		// 如果参数是字符串的话，不进行签名，默认已经签名好了
		if (params instanceof HTTPSignInterface) {
			HTTPSignInterface hp = (HTTPSignInterface) params;
			hp.addSign4ContainUnStringParams();
		}

		if (URLUtil.isNetworkUrl(url)) {
			mHttpClient.delete(url, params, handler);
		}

	}
}
