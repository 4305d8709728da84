/*
 * Checked exception that sign-in callbacks route to userExpired.
 */
package com.pelrelia.app.user;

public class ExpiredUserException extends Exception
{
	public ExpiredUserException()
	{
		this("user is expired");
	}

	public ExpiredUserException(String msg)
	{
		super(msg);
	}
}
