package com.lanmelor.details.been.report;

/** A reason a user can give when reporting content; id 0 is the reason written by the user. */
public class Report {
	private int id;
	private String value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
