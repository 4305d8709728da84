package com.ixnevex.model;

import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.model.interfaces.DataInvokeCallBack;

import java.lang.ref.WeakReference;

/**
 * Passes a network answer on to a DataInvokeCallBack that it holds weakly, so a screen that is gone
 * is not kept alive by a call still running; an answer that is no JSON object counts as a fault.
 */
public class BaseDataReciverHandler<T> implements LoadNetworkBack<T> {
	private WeakReference<DataInvokeCallBack<T>> reference;

	public BaseDataReciverHandler(DataInvokeCallBack<T> callBack) {
		reference = new WeakReference<>(callBack);
	}

	public DataInvokeCallBack<T> getReference() {
		return reference == null ? null : reference.get();
	}

	/** drops the callback: later answers go nowhere */
	public void clear() {
		reference = null;
	}

	@Override
	public void Suceess(T result) {
		DataInvokeCallBack<T> callBack = getReference();
		if (callBack != null) {
			callBack.success(result);
		}
	}

	@Override
	public void Failure(Object error) {
		DataInvokeCallBack<T> callBack = getReference();
		if (callBack != null) {
			callBack.fault(error);
		}
	}

	@Override
	public void otherData(String data) {
		Failure(data);
	}
}
