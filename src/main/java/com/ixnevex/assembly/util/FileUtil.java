package com.ixnevex.assembly.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The program's own folders on the storage, and text files kept in them. */
public class FileUtil {
	private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/";
	/** folders, each ending in '/'; initPackage gives each app its own */
	public static String CACHE = ROOT + "cache/";

	/** Puts the folders under one of this app's own: <storage>/appfactory/<package>/. */
	public static void initPackage(Context context) {
		String base = ROOT + context.getPackageName() + "/";
		CACHE = base + "cache/";
		new File(CACHE).mkdirs();
	}

	/** The file at path, its folder made; the file itself is not created. */
	public static File createFile(String path) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return file;
	}

	/** A file that is there and not empty. */
	public static boolean isFileEnable(File file) {
		return file != null && file.isFile() && file.length() > 0;
	}

	/** Writes data as the file dir + name, replacing what it held. */
	public static void saveData(String data, String dir, String name) {
		saveTextFile(dir + name, data);
	}

	public static boolean saveTextFile(String path, String text) {
		File file = createFile(path);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(String.valueOf(text).getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The file's text, "" when it can't be read. */
	public static String readTextFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return "";
		}
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** Deletes the file, or the folder with all it holds; whether nothing is left at the path. */
	public static boolean delFile(String path) {
		return deleteAll(new File(path));
	}

	private static boolean deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteAll(child);
			}
		}
		return !file.exists() || file.delete();
	}
}
