package com.pelrelia.app.user.controller;

/**
 * A controller whose pending requests can be cancelled.
 */
public interface IDispose
{
	void destory();
}
