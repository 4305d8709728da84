/*
 * Static helpers for the player UI: a centred short toast, dp-to-px conversion, percent and clock
 * formatting, parsing duration strings into seconds, and checking a time window against the
 * current time. Date checks compare strings in the yyyy-MM-dd HH:mm:ss form character by
 * character. This orders them by time only when the inputs use the same zero-padded form.
 */
package com.ixnevex.cloud.ijkplayersdk.untils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {

	private static String DATE_STYLE = "yyyy-MM-dd HH:mm:ss";

	public static void show(Context context, String str) {
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static boolean getItemState(String starttime, String endtime) {

		boolean isplay = false;
		// True only when both times are non-empty and now lies within [starttime, endtime], both
		// ends included. compareToDate(endtime) <= 0 means the current time is not past endtime.
		if (!(starttime == null || starttime.equals(""))
				&& !(endtime == null || endtime.equals(""))
				&& compareToDate(endtime) <= 0) {
			if (compareToDate(starttime) >= 0) {
				if (!isplay) {
					isplay = true;
				} else {
					isplay = false;
				}

			}

		}
		return isplay;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(float dpValue, Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5f rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static boolean isGetEndAd(long now, long total) {
		// True when less than 10000 units remain, e.g. now 95000 of total 100000 leaves 5000.
		if ((total - now) < 10000) {

			return true;
		} else {
			return false;
		}
	}

	public static int Percent(int i, int j) {
		int perent = 0;
		// A zero i or j gives 0 instead of dividing by zero; 1 of 3 gives round(33.33) = 33.
		if (i != 0 && j != 0) {
			perent = (int) Math.round(i * 100 / (double) j);
		}

		return perent;
	}

	public static String convertTimeFormat(int seconds) {
		return convertTimeFormat(seconds, false);
	}

	/*
	  converts seconds to string with the format of hh:mm:ss, if needShowHour
	  is true, always show hh, for example 00:01:23; if needShowHour is false
	  and hour is 0, only show mm:ss
	 */
	public static String convertTimeFormat(int seconds, boolean needShowHour) {

		String strTemp;

		if (seconds < 0) {
			seconds = 0;
		}

		// Example: 3723 gives hh 1, mm 2, ss 3, which formats as 01:02:03. For 83, hh is 0, giving
		// 01:23, or 00:01:23 when needShowHour is true.
		int hh = seconds / 3600;
		int mm = (seconds % 3600) / 60;
		int ss = seconds % 60;

		if (hh == 0 && !needShowHour) {
			strTemp = String.format(Locale.getDefault(), "%02d:%02d", mm, ss);
		} else {
			strTemp = String.format(Locale.getDefault(), "%02d:%02d:%02d", hh,
					mm, ss);
		}

		return strTemp;
	}

	/**
	 * @return 秒
	 */
	public static int formatDuartion2Int(String lengthTime) {

		int duration = 0;

		//格式化为数字
		if (TextUtils.isEmpty(lengthTime)) {
			duration = -1;
		} else {
			// "01:30" gives 90 and "1:02:03" gives 3723. Any other number of parts leaves 0, which
			// becomes -1. Non-numeric parts throw NumberFormatException.
			String[] arr = lengthTime.split(":");

			if (arr.length == 2) {
				duration = duration + Integer.valueOf(arr[arr.length - 1]);
				duration = duration + Integer.valueOf(arr[arr.length - 2]) * 60;
			} else if (arr.length == 3) {
				duration = duration + Integer.valueOf(arr[arr.length - 1]);
				duration = duration + Integer.valueOf(arr[arr.length - 2]) * 60;
				duration = duration + Integer.valueOf(arr[0]) * 3600;
			}

			//时长无效时返回-1
			if (duration == 0) {
				duration = -1;
			}
		}


		return duration;
	}

	public static String formatDate() {
		// A new formatter is built on each call, using the device's default locale and time zone.
		SimpleDateFormat date = new SimpleDateFormat(DATE_STYLE);
		String today = date.format(new Date());
		return today;
	}

	public static int compareToDate(String date) {
		String today = formatDate();
		// String.compareTo gives negative, zero or positive, not just -1, 0 or 1, so callers
		// should test only the sign.
		return today.compareTo(date);
	}

	public static int getheightPixels(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

}
