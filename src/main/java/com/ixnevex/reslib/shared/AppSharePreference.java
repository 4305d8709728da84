package com.ixnevex.reslib.shared;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Values kept between runs: each name is a preferences file of its own, and a saved map's entries
 * keep their types (String, Boolean, Integer, Long, Float, string sets).
 */
public class AppSharePreference {

	public static void saveData(String name, Map<String, ? extends Object> data, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, ? extends Object> e : data.entrySet()) {
			Object v = e.getValue();
			if (v == null) {
				editor.remove(e.getKey());
			} else if (v instanceof Boolean) {
				editor.putBoolean(e.getKey(), (Boolean) v);
			} else if (v instanceof Integer) {
				editor.putInt(e.getKey(), (Integer) v);
			} else if (v instanceof Long) {
				editor.putLong(e.getKey(), (Long) v);
			} else if (v instanceof Float) {
				editor.putFloat(e.getKey(), (Float) v);
			} else if (v instanceof Set) {
				@SuppressWarnings("unchecked")
				Set<String> set = (Set<String>) v;
				editor.putStringSet(e.getKey(), set);
			} else {
				editor.putString(e.getKey(), v.toString());
			}
		}
		editor.commit();
	}

	/** everything kept under the name; empty when nothing is */
	public static Map<String, ? extends Object> getSharedData(String name, Context context) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
	}

	public static void clearShareData(String name, Context context) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
