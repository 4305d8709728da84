package com.lanmelor.model.attentionlist;

import java.util.ArrayList;
import java.util.List;

/** A page of public numbers. */
public class PublicNumberList {
	private boolean state;
	private String message;
	private List<PublicNumber> data = new ArrayList<>();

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

	public List<PublicNumber> getData() {
		return data;
	}

	public void setData(List<PublicNumber> data) {
		this.data = data;
	}
}
