/*
 * Wraps PackageManager lookups and launch or install intents. A lazily created singleton holds the
 * application context for instance methods that report the host app's name, version, signatures,
 * metadata and install state; static methods take a Context on each call instead. Errors are
 * swallowed, so callers get null, false, an empty string or an empty list rather than an
 * exception. getApkInfo and getLocalApkFileInfo both build an ApkInfo from a PackageInfo plus
 * signature digests, taken from the installed app or from an APK file.
 */
package com.pelrelia.android.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

final class PackageUtil {

	/**
	 * The stored context is always the application context (see the constructor), which lives as
	 * long as the process.
	 */
	@SuppressLint("StaticFieldLeak")
	private static volatile PackageUtil instance;
	private Context appContext;

	private PackageUtil(Context context) {
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Double-checked locking on a volatile field creates one instance; only the first caller's
	 * context is used, and contexts passed later are ignored.
	 */
	static PackageUtil getInstance(Context context)
	{
		if (instance == null) {
			synchronized (PackageUtil.class) {
				if (instance == null) {
					instance = new PackageUtil(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 打开第三方应用程序
	 */
	static void openApp(Context ctx, String packageName) {

		// getLaunchIntentForPackage gives null for a package with no launcher activity or one that
		// is not installed; addFlags then throws and the catch turns the call into a no-op.
		// NEW_TASK is needed to start an activity from a non-Activity context.
		try {
			PackageManager pm = ctx.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(packageName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * 打开第三方应用程序，并传递值
	 */
	static void openApp(Context ctx, String packageName, Bundle bundle) {
		try {
			PackageManager pm = ctx.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(packageName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			ctx.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a VIEW intent typed as an APK archive, with a read grant so the installer can open
	 * the URI made by compactUriFromFile; null if building it throws. The other two overloads do
	 * the same from a path string.
	 */
	static Intent getInstallIntent(Context context, Uri fileUri) {
		Intent intent = null;
		try {
			Uri uri = CommonUtil.compactUriFromFile(context, fileUri);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent
					.setDataAndType(
							uri,
							"application/vnd.android.package-archive");
		} catch (Exception e) {
			intent = null;
		}
		return intent;
	}

	static Intent getInstallIntent(Context context, String filePath) {
		Intent intent = null;
		try {
			Uri uri = CommonUtil.compactUriFromFile(context, filePath);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		} catch (Exception e) {
			intent = null;
		}
		return intent;
	}

	Intent getInstallIntent(String filePath) {
		Intent install = null;
		try {
			Uri uri = CommonUtil.compactUriFromFile(appContext, filePath);
			install = new Intent(Intent.ACTION_VIEW);
			install.addCategory(Intent.CATEGORY_DEFAULT);
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			install.setDataAndType(uri, "application/vnd.android.package-archive");
		} catch (Exception e) {
			install = null;
		}
		return install;
	}


	/**
	 * Describes the running app itself, with signatures from getSignatures(); null if the lookup
	 * fails.
	 */
	ApkInfo getApkInfo() {
		ApkInfo apkInfo = null;
		try {
			PackageManager pm = appContext.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			if (packageInfo != null) {
				List<AppSign> signs = getSignatures();
				apkInfo = new ApkInfo(appContext, packageInfo, signs);
			}
		} catch (Exception e) {
		}
		return apkInfo;
	}

	ApkInfo getLocalApkFileInfo(String filePath) {
		ApkInfo apkInfo = null;
		try {
			PackageManager pm = appContext.getPackageManager();
			// Parses an APK file that need not be installed; an unreadable or invalid file yields
			// null PackageInfo, so the method returns null.
			PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath,
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
			if (packageInfo != null) {
				List<AppSign> signs = toAppSigns(packageInfo.signatures);
				apkInfo = new ApkInfo(appContext, packageInfo, signs);
			}
		} catch (Exception e) {
		}
		return apkInfo;
	}

	boolean isInstalled(String packageName) {
		boolean flag = false;
		try {
			PackageManager pm = appContext.getPackageManager();
			ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName,
					0);

			if (applicationInfo != null
					&& packageName.equals(applicationInfo.packageName)) {
				flag = true;
			}
		} catch (Exception e) {
		}

		return flag;
	}

	boolean isSystemPackage(PackageInfo pkgInfo) {
		// Tests the FLAG_SYSTEM bit; pkgInfo and its applicationInfo must be non-null.
		return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	String getPackageName() {
		return appContext.getPackageName();
	}

	String getAppName() {
		PackageManager pm = appContext.getPackageManager();
		String appName = "";
		try {
			ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), 0);
			appName = pm.getApplicationLabel(ai).toString();
		} catch (Exception e) {
		}

		return appName;
	}

	String getAppVersionCode() {
		PackageManager pm = appContext.getPackageManager();
		String appVersionCode = "";
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			// The integer version code as a decimal string, e.g. 42 becomes "42"; empty string on
			// failure.
			appVersionCode = String.valueOf(pi.versionCode);
		} catch (Exception e) {

		}
		return appVersionCode;
	}

	String getAppVersionName() {
		PackageManager pm = appContext.getPackageManager();
		String appVersionName = "";
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			appVersionName = pi.versionName;
		} catch (Exception e) {
		}

		return appVersionName;
	}

	List<AppSign> getSignatures() {
		List<AppSign> signList;
		try {
			String packageName = appContext.getPackageName();
			signList = getSignatures(packageName);
		} catch (Exception e) {
			// Falls back to an empty list, so callers never get null.
			signList = new ArrayList<>(1);
		}
		return signList;
	}

	List<AppSign> getSignatures(String packageName) {
		ArrayList<AppSign> signs = new ArrayList<>(1);
		try {
			PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			// Each certificate becomes one AppSign holding its MD5 and SHA-1 digests; if a digest
			// throws partway, the entries already added are still returned.
			for (Signature signature : signatures) {
				byte[] signatureBytes = signature.toByteArray();
				String cerMD5 = CommonUtil.getSignMd5(signatureBytes);
				String cerSHA1 = CommonUtil.getSignSHA1(signatureBytes);
				AppSign appSign = new AppSign(cerMD5, cerSHA1);
				signs.add(appSign);
			}
		} catch (Exception localException) {
		}
		return signs;
	}

	private static List<AppSign> toAppSigns(Signature[] signatures) {
		ArrayList<AppSign> signs = new ArrayList<>(1);
		try {
			for (Signature signature : signatures) {
				byte[] signatureBytes = signature.toByteArray();
				signs.add(new AppSign(CommonUtil.getSignMd5(signatureBytes),
						CommonUtil.getSignSHA1(signatureBytes)));
			}
		} catch (Exception localException) {
		}
		return signs;
	}

	/**
	 * Reads a string meta-data value from the host app's manifest; null when the key is missing or
	 * the lookup fails. Bundle.getString also gives null for non-string values such as integers.
	 */
	String getMetaData(String name) {
		try {
			PackageManager localPackageManager = appContext.getPackageManager();
			ApplicationInfo localApplicationInfo = localPackageManager
					.getApplicationInfo(appContext.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = localApplicationInfo.metaData;
			Log.e("", "=aaa=1");
			if (bundle != null && bundle.containsKey(name)) {
				Log.e("", "=aaa=2" + bundle.getString(name));
				return bundle.getString(name);
			}

		} catch (Exception localException) {
		}
		return null;
	}
}
