package com.ixnevex.model.utils;

import com.ixnevex.model.BaseDataReciverHandler;

/** Base of the classes that fetch data for a screen; destory() stops them handing on answers. */
public class BaseDataInvoker {
	protected BaseDataReciverHandler dataReciver;
	private boolean disposed;

	public void destory() {
		disposed = true;
		if (dataReciver != null) {
			dataReciver.clear();
		}
	}

	public boolean isDisposed() {
		return disposed;
	}
}
