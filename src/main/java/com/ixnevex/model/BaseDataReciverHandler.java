package com.ixnevex.model;

import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.model.interfaces.DataInvokeCallBack;

/**
 * Passes a network answer on to the DataInvokeCallBack it holds (the callers hand in callbacks
 * that nothing else keeps, so it is held strongly until clear()); an answer that is no JSON object
 * counts as a fault.
 */
public class BaseDataReciverHandler<T> implements LoadNetworkBack<T> {
	private DataInvokeCallBack<T> reference;

	public BaseDataReciverHandler(DataInvokeCallBack<T> callBack) {
		reference = callBack;
	}

	public DataInvokeCallBack<T> getReference() {
		return reference;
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
