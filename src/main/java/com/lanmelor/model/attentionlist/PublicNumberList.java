package com.lanmelor.model.attentionlist;

import com.ixnevex.reslib.util.JsonResponseParser;
import com.lanmelor.details.been.Paging;

import org.xutils.http.annotation.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/** A page of public numbers: {"state":true,"data":{"meta":[...],"paging":{...}}}. */
@HttpResponse(parser = JsonResponseParser.class)
public class PublicNumberList {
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

	/** The numbers of the page, read as public numbers or as rows of a subscription list, and the paging. */
	public static class Data {
		private List<PublicNumber> meta = new ArrayList<>();
		private Paging paging = new Paging();

		@SuppressWarnings("unchecked")
		public <T> List<T> getMeta() {
			return (List<T>) meta;
		}

		public void setMeta(List<PublicNumber> meta) {
			this.meta = meta;
		}

		public Paging getPaging() {
			return paging;
		}

		public void setPaging(Paging paging) {
			this.paging = paging;
		}
	}
}
