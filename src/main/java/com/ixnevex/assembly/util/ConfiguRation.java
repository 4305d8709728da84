package com.ixnevex.assembly.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Settings the program keeps between runs, in one preferences file. */
public class ConfiguRation {
	private final SharedPreferences preferences;

	public ConfiguRation(Context context) {
		preferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
	}

	public void shardString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public String getShardString(String key) {
		return preferences.getString(key, "");
	}

	public String getShardString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void shardBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public boolean getShardBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void shardInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public int getShardInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void shardLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public long getShardLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}
}
