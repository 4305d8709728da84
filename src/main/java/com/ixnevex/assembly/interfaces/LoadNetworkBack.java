package com.ixnevex.assembly.interfaces;

/** Callback of a network call: the parsed answer, a failure, or an answer that is no JSON object. */
public interface LoadNetworkBack<T> {
	void Suceess(T result);

	void Failure(Object error);

	default void otherData(String data) {
	}
}
