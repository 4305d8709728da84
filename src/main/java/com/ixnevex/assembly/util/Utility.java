package com.ixnevex.assembly.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixnevex.assembly.common.MD5Encoder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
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

	/** Where Glide's disk cache keeps the image of this URL (none is kept for no URL). */
	public static File getGlideCacheFilePath(Context context, String url) {
		return new File(Glide.getPhotoCacheDir(context.getApplicationContext()), MD5Encoder.encode(url == null ? "" : url).toLowerCase() + ".0");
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

	/** Tints the image the view shows with the colour; a view without an image is left alone. */
	public static void setImageTintColor(int color, ImageView imageView) {
		if (imageView != null && imageView.getDrawable() != null) {
			imageView.setImageDrawable(tintDrawable(color, imageView.getDrawable()));
		}
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** A copy of the bitmap with every pixel in the colour, keeping each pixel's transparency. */
	public static Bitmap tintNewBitmap(Bitmap bitmap, int color) {
		Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
		return tinted;
	}

	/** The screen's width and height in pixels. */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[]{metrics.widthPixels, metrics.heightPixels};
	}

	/** The file path of the picture that a picker's answer names; null when it names none. */
	public static String getRealPathFromURI(Context context, Intent data) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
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

	/** the dialogs that showMessage shows, until they are closed */
	private static final List<AlertDialog> shownDialogs = new ArrayList<>();

	/** Shows a message with one button that runs listener; cancelable: the back key closes it. */
	public static void showMessage(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
		showMessage(context, title, message, context.getString(android.R.string.ok), null, listener, cancelable);
	}

	/** Shows a message with a button that runs listener and, when negative is given, one that only closes it. */
	public static void showMessage(Context context, String title, String message, String positive, String negative,
								   DialogInterface.OnClickListener listener, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positive, listener).setCancelable(cancelable);
		if (negative != null) {
			builder.setNegativeButton(negative, null);
		}
		final AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				synchronized (shownDialogs) {
					shownDialogs.remove(dialog);
				}
			}
		});
		synchronized (shownDialogs) {
			shownDialogs.add(dialog);
		}
		dialog.show();
	}

	/** Closes the dialogs that showMessage shows. */
	public static void dismissAllDialog() {
		synchronized (shownDialogs) {
			for (AlertDialog dialog : shownDialogs) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			shownDialogs.clear();
		}
	}

	/** Whether the device has a camera. */
	public static boolean haveCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY);
	}

	/** Whether a network is connected. */
	public static boolean netstatusOk(Context context) {
		return StringUtils.isNetConnected(context);
	}

	/** A mainland mobile number: 11 digits starting with 1 and a digit from 3 to 9. */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** A resident identity card number: 15 digits, or 17 digits and a check character (digit or X) that matches them. */
	public static boolean isPersonID(String id) {
		if (id == null) {
			return false;
		}
		if (id.matches("\\d{15}")) {
			return true;
		}
		if (!id.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** Opens the system's notification settings of this app. */
	public static void jumpNotificationSetting(Context context) {
		Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
		intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The height of one line of the text view's text. */
	public static int getTextViewHeight(TextView textView) {
		Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
		return (int) Math.ceil(metrics.descent - metrics.ascent);
	}

	/** Gives every view the colour as its background. */
	public static void setViewBackGroundColor(int color, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setBackgroundColor(color);
			}
		}
	}

    /** Puts the text on the clipboard. */
    public static void copyText(String text, Context context) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
    }

    /** Tells the media store of a saved picture (or video), so that the gallery shows it. */
    public static void insertIntoMediaStore(Context context, boolean isVideo, File saveFile, long createTime) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, saveFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, createTime / 1000);
        values.put(MediaStore.MediaColumns.DATA, saveFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, saveFile.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        context.getContentResolver().insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Whether the program runs on a large-screen advertising machine (smallest width 720dp or more). */
    public static boolean isAdMachine(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 720;
    }
}
