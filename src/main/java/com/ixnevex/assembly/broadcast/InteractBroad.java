/*
 * Forwards every broadcast it receives to the registered InteractDispose by calling dipose; the
 * intent is never examined.
 */
package com.ixnevex.assembly.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 统一广播
 */
public class InteractBroad extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no object registered, broadcasts are ignored.
        if (disposeInterface != null) {
            disposeInterface.dipose();
        }
    }

    private InteractDispose disposeInterface;

    public void setDisposeObj(InteractDispose value) {
        this.disposeInterface = value;
    }

    /**
     * 需要回收资源的对象需要实现此接口
     */
    public interface InteractDispose {

        public void dipose();
    }

    /**
     * onReceive does not compare the action against this string.
     */
    public static final String Dispose = "Dispose";
}
