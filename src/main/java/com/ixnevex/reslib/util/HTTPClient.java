/*
 * Wraps the base HttpHelper so requests carry signed common parameters. The three-argument
 * overload delegates to the four-argument one, which adds api_version, tenantid, app_version,
 * client and, when enabled, language, plus an MD5 sign over those same values; RequestParamsX
 * instances skip this. The two-argument overload goes straight to the base class with nothing
 * added.
 */
package com.ixnevex.reslib.util;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.httpc.HttpHelper;
import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.StringSort;

import java.util.HashMap;
import java.util.Map;

public class HTTPClient extends HttpHelper {
	public static String Sign = DataInvokeUtil.Sign;
	public static String api_version = DataInvokeUtil.HTTPInterfaceVersion;
	
	public void getNetData(LoadNetworkBack<? extends IJsonParsable> callBack,
	                       String url, IJsonParsable parsable) {
		getNetData(callBack, url, parsable, null);
	}

	public void getNetData(
			LoadNetworkBack<? extends Object> callBack, String url) {
		super.getNetData(callBack, url);
	}

	public void getNetData(LoadNetworkBack<? extends IJsonParsable> callBack,
	                       String url, IJsonParsable parsable, RequestParams params) {
		Log.i("test", "url:" + url);
		// A RequestParamsX is sent exactly as given, with no sign or common fields.
		boolean isRequestParamsX = params != null
				&& params instanceof RequestParamsX;
		if (!isRequestParamsX) {
			if (params == null) {
				params = new RequestParams();
			}


			Map<String, String> paramartMap_ = new HashMap<String, String>();
			paramartMap_.put("api_version", DataInvokeUtil.HTTPInterfaceVersion);
			paramartMap_.put("tenantid", DataInvokeUtil.TenantId);
			paramartMap_.put("app_version", DataInvokeUtil.APP_VERSION_CODE);
			paramartMap_.put("client", "android");

			if (DataInvokeUtil.IsBirdLanguage)
				paramartMap_.put("language", DataInvokeUtil.API_LANGUAGE);

			// Only the common fields are signed: StringSort orders them, Sign is appended, then
			// the text is hashed; caller-supplied params never enter the signature.
			Map<String, String> map = StringSort.sortMap(paramartMap_);
			String paramsStr = StringSort.getMapSortKeyValue(map);
			paramsStr = paramsStr + Sign;
			String secretKey = Md5Encryption.md5(paramsStr);
			// The signed values are also added to params, so the request carries the same fields
			// the sign was computed from.
			params.put("sign", secretKey);
			params.put("api_version", DataInvokeUtil.HTTPInterfaceVersion);
			params.put("tenantid", DataInvokeUtil.TenantId);
			params.put("app_version", DataInvokeUtil.APP_VERSION_CODE);
			params.put("client", "android");

			if (DataInvokeUtil.IsBirdLanguage)
				params.put("language", DataInvokeUtil.API_LANGUAGE);

		}
		super.getNetData(callBack, url, parsable, params);
	}
}
