package com.lanmelor.model.itemdetail;

/** A self-media item's detail as the community server gives it; data is the item itself. */
public class LanmeLorItemDetail {
	private Boolean state;
	private String message;
	private String data;

	public Boolean getState() {
		return state != null && state;
	}

	public void setState(Boolean state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
