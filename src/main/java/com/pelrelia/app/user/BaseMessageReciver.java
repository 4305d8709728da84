/*
 * Parses the common response envelope from the server into public fields, keeping the raw JSON
 * object for later reads.
 */
package com.pelrelia.app.user;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部公用模型
 * 但用于处理几次请求后的最终结果，默认第一次请求本类不可能存在实例化操作，除非使用同一个实例进行几次请求，但并不推荐这种用法
 */
public class BaseMessageReciver
{
	public final String TAG = getClass().getSimpleName();
	public String time;           //处理的时间唯一码
	public boolean state;           //成功或失败
	public boolean more;  //是否有更多数据
	public String message;  //处理时后台的描述
	public JSONObject orginData;//原始数据
	public Object otherData;//其它数据，因为Reciver类可能用于存储多个处理结果，此数据可用于存储备份数据，如请求或响应的数据等  

	/**
	 * Every key is optional. A missing time becomes the current millis as text, missing flags
	 * become false and a missing message becomes "". If an "error" object exists, its description
	 * replaces message. Returns this so calls can be chained.
	 */
	public BaseMessageReciver readFromJson(JSONObject jsonObject) throws JSONException
	{
		time = jsonObject.optString("time", System.currentTimeMillis() + "");
		state = jsonObject.optBoolean("state", false);
		more = jsonObject.optBoolean("more", false);
		message = jsonObject.optString("message", "");
		orginData = jsonObject;
		JSONObject error = orginData.optJSONObject("error");
		if (null != error)
		{
			//更多用于反馈错误的时候
			message = error.optString("description", message);
		}
		return this;
	}
}
