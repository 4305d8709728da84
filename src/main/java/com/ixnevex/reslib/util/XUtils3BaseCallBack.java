/*
 * Abstract CommonCallback base that makes onCancelled and onFinished no-ops, leaving the remaining
 * callbacks to subclasses.
 */
package com.ixnevex.reslib.util;

import org.xutils.common.Callback;

public abstract class XUtils3BaseCallBack<ResultType> implements Callback.CommonCallback<ResultType> {
    public void onCancelled(Callback.CancelledException cex) { }
    public void onFinished() { }
}
