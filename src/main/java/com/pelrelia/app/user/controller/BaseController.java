/*
 * Collects every RxJava Disposable a BaseObserver receives in onSubscribe, so destory() can
 * dispose the live ones together.
 */
package com.pelrelia.app.user.controller;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseController implements IDispose
{
	protected List<Disposable> disposableList = new ArrayList<>();

	public abstract class BaseObserver<T> implements Observer<T>
	{
		@Override
		public void onSubscribe(Disposable d)
		{
			disposableList.add(d);
		}

		@Override
		public void onComplete()
		{
		}
	}

	/**
	 * Skips subscriptions that are already disposed, then empties the list so the controller can
	 * track new ones.
	 */
	@Override
	public void destory()
	{
		for (Disposable d : disposableList)
		{
			if (!d.isDisposed())
			{
				d.dispose();
			}
		}
		disposableList.clear();
	}

	/**
	 * Rejects a null target class before any request starts.
	 */
	protected final void checkClassRef(Class classRef)
	{
		if (null == classRef)
		{
			throw new IllegalArgumentException("classRef can`t be null");
		}
	}
}
