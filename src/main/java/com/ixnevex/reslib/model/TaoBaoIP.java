package com.ixnevex.reslib.model;

/** The answer of the IP lookup: {"code":0,"data":{"ip":"..."}}. */
public class TaoBaoIP {
	private int code;
	private Data data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data {
		private String ip;

		public String getIp() {
			return ip;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}
	}
}
