package com.ixnevex.model.interfaces;

/** What a data invoker hands its caller: the answer, or why there is none. */
public interface DataInvokeCallBack<T> {
	void success(T result);

	void fault(Object error);
}
