/*
 * Base activity that swaps its base context for one built by a helper class loaded by name,
 * passing the language and country taken from the current_language string resource. The class
 * lookup runs once in the static initializer. If the lookup fails, ContextWrapperX stays null and
 * the context is attached unchanged. Calls to the static wrap(Context, String, String) go through
 * invokeStaticMethod, which returns null on any failure so that callers can fall back to the
 * original context.
 */
package com.multi;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.multi.choosepic.R;

import java.lang.reflect.Method;

public class ChooseBaseActivity extends Activity {
    static Class ContextWrapperX=null;
    final static String ContextWrapperXClassName="com.ixnevex.assembly.util.ContextWrapperX";
    static {
        try {
            // Any load failure is printed and leaves ContextWrapperX null, and every caller checks
            // for null before using it.
            ContextWrapperX = ChooseBaseActivity.class.getClassLoader().loadClass(ContextWrapperXClassName);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String current_language = getResources().getString(R.string.current_language);
        // The resource must contain an underscore: for example "zh_CN" gives language "zh" and
        // country "CN", and with no underscore, index 1 throws.
        String laugange = current_language.split("_")[0];
        String country = current_language.split("_")[1];
        if (ContextWrapperX != null) {
            invokeStaticMethod(ContextWrapperX, "wrap", new Object[]{this, laugange, country}, new Class[]{Context.class, String.class, String.class});
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String current_language = newBase.getResources().getString(R.string.current_language);
        String laugange = current_language.split("_")[0];
        String country = current_language.split("_")[1];
        if (ContextWrapperX != null) {
            Object newObject = invokeStaticMethod(ContextWrapperX, "wrap", new Object[]{newBase, laugange, country}, new Class[]{Context.class, String.class, String.class});
            // A null result means the method was not found, threw, or returned null, so the
            // original context is attached instead.
            if (newObject != null)
                super.attachBaseContext((Context) newObject);
            else
                super.attachBaseContext(newBase);
        } else
            super.attachBaseContext(newBase);
    }

    /**
     * Looks up a public method by its exact parameter types and invokes it with a null receiver,
     * so only static methods work. Exceptions are printed and swallowed, which means a null return
     * cannot tell failure apart from a method that returns null.
     */
    static Object invokeStaticMethod(Class object, String methodName, Object[] params, Class[] paramTypes) {
        if (object == null)
            return null;
        Class cls = object;
        Method method = null;
        Object obj = null;
        try {
            method = cls.getMethod(methodName, paramTypes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (method != null) {
            method.setAccessible(true);
            try {
                obj = method.invoke(null, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
