package com.ixnevex.assembly.util;

import android.content.Context;
import android.os.AsyncTask;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies an asset to the cache directory in the background, then builds a class loader over it on
 * the main thread. The invoke helpers rely on that loader existing.
 */
public class DexTask extends AsyncTask<String, Void, Boolean> {

    Context context;
    File dexFile;
    DexClassLoader loader;
    public DexExcueListener dexListener;
    static Map<String, Class<?>> classMap = new HashMap<>();

    public DexTask(Context cxt) {
        context = cxt;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // strings[0] is both the asset name and the file name in the cache dir.
        dexFile = FileUtil.createFile(context.getCacheDir().getAbsolutePath() + "/" + strings[0]);
        return AssetsManager.copyAssetFile2SDCard(context, strings[0], dexFile);
    }

    @Override
    protected void onPostExecute(Boolean copied) {
        super.onPostExecute(copied);
        // A failed copy notifies no listener at all; only a missing output dir reports false.
        if (copied) {
            String dexPath = dexFile.getAbsolutePath();
            File dexOutputDir = FileUtil.createFile(context.getCacheDir().getAbsolutePath() + "/dexcache");
            if (dexOutputDir != null) {
                // The dex optimisation output goes to cacheDir/dexcache, and the app's own loader
                // is the parent.
                loader = new DexClassLoader(dexPath, dexOutputDir.getAbsolutePath(), null, DexTask.class.getClassLoader());
                if (dexListener != null) {
                    dexListener.isPrepared(true);
                }
            } else if (dexListener != null) {
                dexListener.isPrepared(false);
            }
        }
    }

    public Object invokeClassStaticMethod(String className, String method, boolean declared, Object[] argsValue, Class<?>[] argsTye) {
        try {
            Class<?> classes;
            // The cache is consulted but never filled here, so classes normally come from the
            // loader on every call.
            if (classMap.containsKey(className)) {
                classes = classMap.get(className);
            } else {
                classes = loader.loadClass(className);
            }
            Method m;
            if (declared) {
                m = classes.getDeclaredMethod(method, argsTye);
            } else {
                m = classes.getMethod(method, argsTye);
            }
            m.setAccessible(true);
            // For a static method the receiver is ignored, so passing the Class object works.
            return m.invoke(classes, argsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * argsValue and argsTye are not used when reading a static field.
     */
    public Object invokeClassStaticField(String className, String field, boolean declared, Object[] argsValue, Class<?>[] argsTye) {
        try {
            Class<?> classes;
            if (classMap.containsKey(className)) {
                classes = classMap.get(className);
            } else {
                classes = loader.loadClass(className);
            }
            Field f;
            if (declared) {
                f = classes.getDeclaredField(field);
            } else {
                f = classes.getField(field);
            }
            f.setAccessible(true);
            return f.get(classes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * argsValue serves as both the constructor arguments and the method arguments, so both
     * signatures must accept the same values.
     */
    public Object invokeClassInstanceMethod(String className, String method, boolean declared, Object[] argsValue, Class<?>[] argsTye, Class<?>[] cargsTye) {
        try {
            Class<?> classes;
            if (classMap.containsKey(className)) {
                classes = classMap.get(className);
            } else {
                classes = loader.loadClass(className);
            }
            Constructor<?> ct = classes.getConstructor(cargsTye);
            Object instance = ct.newInstance(argsValue);
            Method m;
            if (declared) {
                m = classes.getDeclaredMethod(method, argsTye);
            } else {
                m = classes.getMethod(method, argsTye);
            }
            // Any failure, including calling before the loader is ready, is logged and returns
            // null, the same as a method that really returns null.
            m.setAccessible(true);
            return m.invoke(instance, argsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Object invokeClassInstanceField(String className, String field, boolean declared, Object[] argsValue, Class<?>[] argsTye, Class<?>[] cargsTye) {
        try {
            Class<?> classes;
            if (classMap.containsKey(className)) {
                classes = classMap.get(className);
            } else {
                classes = loader.loadClass(className);
            }
            Constructor<?> ct = classes.getConstructor(cargsTye);
            Object instance = ct.newInstance(argsValue);
            Field f;
            if (declared) {
                f = classes.getDeclaredField(field);
            } else {
                f = classes.getField(field);
            }
            f.setAccessible(true);
            return f.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clearClassCache() {
        classMap.clear();
    }

    public interface DexExcueListener {
        void isPrepared(boolean state);
    }

}
