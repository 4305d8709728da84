package com.ixnevex.assembly.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixnevex.assembly.common.MD5Encoder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

/** Small helpers the whole program shares. */
public class Utility {

	/** One form for every URL the program calls: trimmed, and without doubled slashes in its path. */
	public static String replaceUrl(String url) {
		if (url == null) {
			return null;
		}
		url = url.trim();
		int start = url.indexOf("://");
		if (start < 0) {
			return url;
		}
		start += 3;
		return url.substring(0, start) + url.substring(start).replaceAll("/{2,}", "/");
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewById(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	public static <T extends View> T findViewById(Window window, int id) {
		return window.findViewById(id);
	}

	/** An address in the public range, for the places that need one before the real one is known. */
	public static String getRandomIp() {
		Random random = new Random();
		return (random.nextInt(223) + 1) + "." + random.nextInt(256) + "." + random.nextInt(256) + "."
				+ (random.nextInt(254) + 1);
	}

	/** A content URI for the file from Android 7 on, a file URI before. */
	public static Uri getFileUrlSafety(Context context, String path) {
		File file = new File(path);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		}
		return Uri.fromFile(file);
	}

	/** Where Glide's disk cache keeps the image of this URL. */
	public static File getGlideCacheFilePath(Context context, String url) {
		return new File(Glide.getPhotoCacheDir(context.getApplicationContext()), MD5Encoder.encode(url).toLowerCase() + ".0");
	}

	public static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static Object invokeStaticMethod(Class<?> type, String name, Object[] args, Class<?>[] types) {
		try {
			Method method = type.getMethod(name, types);
			return method.invoke(null, args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Calls the method of the object (or of one of its superclasses) by name, whatever its access; null when it fails. */
	public static Object invokeMethod(Object target, String name, Object[] args, Class<?>[] types) {
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Method method = type.getDeclaredMethod(name, types);
				method.setAccessible(true);
				return method.invoke(target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/** The value of the object's field (or of one of its superclasses) by name, whatever its access; null when it fails. */
	public static Object invokeFiled(Object target, String name) {
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Pixels to the text size unit (sp) at the screen's scale. */
	public static int px2DP(Context context, int px) {
		return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** Whether the GPS location provider is on. */
	public static boolean gpsIsOpen(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static Drawable tintDrawable(int color, Drawable drawable) {
		return tintDrawable(ColorStateList.valueOf(color), drawable);
	}

	public static Drawable tintDrawable(ColorStateList colors, Drawable drawable) {
		Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
		DrawableCompat.setTintList(wrapped, colors);
		return wrapped;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Opens the app's page in the system settings, where the user can grant what was refused. */
	public static void getAppDetailSettingIntent(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Whether the language the app shows now is the given language code. */
	public static boolean checkLanguageCodeEquals(String code, Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		return !TextUtils.isEmpty(code) && locale != null && code.equalsIgnoreCase(locale.getLanguage());
	}

	/** Whether this build is set up for a right-to-left language (R.string.is_bird_language is "1"). */
	public static boolean isBirdLanguageConfig(Context context) {
		int id = getResId(context, "is_bird_language", "string");
		return id != 0 && "1".equals(context.getString(id));
	}

	/** Right-to-left text for the right-to-left language builds. */
	public static void setArabicTxtMode(TextView view, Context context) {
		if (isBirdLanguageConfig(context)) {
			view.setTextDirection(View.TEXT_DIRECTION_RTL);
			view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		}
	}
}
