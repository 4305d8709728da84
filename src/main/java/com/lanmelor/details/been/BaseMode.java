package com.lanmelor.details.been;

/** The plain answer of a community call: whether it worked, and its message. */
public class BaseMode {
	private boolean state;
	private String message;

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
