package com.ixnevex.assembly.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/** The program's own folders on the storage, and text files kept in them. */
public class FileUtil {
	private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/";
	/** folders, each ending in '/'; initPackage gives each app its own */
	public static String CACHE = ROOT + "cache/";
	public static String LOG = ROOT + "log/";
	public static String CONTENT = ROOT + "content/";

	/** Puts the folders under one of this app's own: <storage>/appfactory/<package>/. */
	public static void initPackage(Context context) {
		String base = ROOT + context.getPackageName() + "/";
		CACHE = base + "cache/";
		LOG = base + "log/";
		CONTENT = base + "content/";
		new File(CACHE).mkdirs();
	}

	/** The folder at path, made with its parents when it is not there. */
	public static File createDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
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

	public static boolean isFileEnable(String path) {
		return path != null && isFileEnable(new File(path));
	}

	/** Writes data as the file dir + name, replacing what it held. */
	public static void saveData(String data, String dir, String name) {
		saveTextFile(dir + name, data);
	}

	/** Writes the bytes to the file dir + name, making its folder. */
	public static void saveData(byte[] data, String dir, String name) {
		try (FileOutputStream out = new FileOutputStream(createFile(dir + name))) {
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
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

	/** The file's name in a path or address, without its folders and its suffix. */
	public static String getFileNameNoSuffix(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/** Adds the error's stack trace at the end of the log folder's crash.log, on a thread of its own. */
	public static void saveCrashInfo2FileDaemon(Throwable ex) {
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		appendSaveDataDaemon(writer.toString(), LOG, "crash.log");
	}

	/** Adds the text at the end of the file dir + name, on a thread of its own. */
	public static void appendSaveDataDaemon(final String data, final String dir, final String name) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try (FileOutputStream out = new FileOutputStream(createFile(dir + name), true)) {
					out.write(String.valueOf(data).getBytes("UTF-8"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
