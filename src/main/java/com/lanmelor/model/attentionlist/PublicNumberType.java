package com.lanmelor.model.attentionlist;

import java.util.ArrayList;
import java.util.List;

/** The kinds of public numbers (tags) the user can browse. */
public class PublicNumberType {
	private boolean state;
	private String message;
	private List<PublicNumberType.Type> data = new ArrayList<>();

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

	public List<PublicNumberType.Type> getData() {
		return data;
	}

	public void setData(List<PublicNumberType.Type> data) {
		this.data = data;
	}

	/** One tag: its id and name. */
	public static class Type {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
