/*
 * Drives a loading dialog through reflection on a class loaded by name. The class is resolved once
 * per class load, and each method call is looked up at call time. Every failure, including a
 * missing class, is caught and printed, so the dialog calls then do nothing.
 */
package com.multi.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class LoadingUtils {
    
    /**
     * Remains null if the class cannot be loaded; later calls then fail inside their try blocks.
     */
    static Class<?> SimpleDialog;
    public static final String SimpleDialogClassName = "com.ixnevex.reslib.view.SimpleDialog";
    Object simpleDialog;
    static {
      try {
	  SimpleDialog = LoadingUtils.class.getClassLoader().loadClass(SimpleDialogClassName);
	  
	    } catch (Exception e) {
		e.printStackTrace();

	    }
    }
    
    public LoadingUtils(Context context) {
	try {
	    Constructor<?> constructor = SimpleDialog.getConstructor(Context.class);
	    simpleDialog = constructor.newInstance(context);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * show is called before updateText, so the message is set on a dialog that is already visible.
     */
    public void showLoadingDialog(String text) {
	try {
	    Method show = SimpleDialog.getMethod("show");
	    show.setAccessible(true);
	    show.invoke(simpleDialog);
	    Method updateText = SimpleDialog.getDeclaredMethod("updateText", String.class);
	    updateText.setAccessible(true);
	    updateText.invoke(simpleDialog, text);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
    public void hideLoadingDialog() {
	try {
	    Method dismiss = SimpleDialog.getMethod("dismiss");
	    dismiss.setAccessible(true);
	    dismiss.invoke(simpleDialog);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
