package com.lanmelor.model.attentionlist;

import com.ixnevex.reslib.util.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/** The tags that public numbers are sorted under: {"state":true,"data":{"meta":[{"authorTagId":..,"authorTagName":..}]}}. */
@HttpResponse(parser = JsonResponseParser.class)
public class PublicNumberType {
	private boolean state;
	private String message;
	private Data data = new Data();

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

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data {
		private List<SubscribeItem> meta = new ArrayList<>();

		public List<SubscribeItem> getMeta() {
			return meta;
		}

		public void setMeta(List<SubscribeItem> meta) {
			this.meta = meta;
		}

		/** One tag: its id and name. */
		public static class SubscribeItem {
			private String authorTagId;
			private String authorTagName;

			public String getAuthorTagId() {
				return authorTagId;
			}

			public void setAuthorTagId(String authorTagId) {
				this.authorTagId = authorTagId;
			}

			public String getAuthorTagName() {
				return authorTagName;
			}

			public void setAuthorTagName(String authorTagName) {
				this.authorTagName = authorTagName;
			}
		}
	}
}
