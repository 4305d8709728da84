/*
 * Sends a JSON string by HTTP POST and reports the outcome as an HqyMessage instead of throwing.
 * doPost opens the connection, writes the body through writeBody, reads the reply through
 * readInStream, and maps status 200 to success; any other status or any exception gives a failed
 * message. Connect and read timeouts are both 8000 ms.
 */
package com.pelrelia.android.analytics;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

final class NetworkUtil {

	private static final String POST = "POST";
	private static final String GET = "GET";

	// 超时参数
	private static final int CONNECTION_TIMEOUT = 8000;
	private static final int READ_TIMEOUT = 8000;

	/**
	 * The message text is the response body, or the exception's toString when anything throws;
	 * HttpURLConnection's getInputStream throws for statuses of 400 and above, so those end in the
	 * catch branch rather than the default case.
	 */
	static HqyMessage doPost(String url, String data) {

		HqyLog.e("HQYAgent", NetworkUtil.class, "URL = " + url);
		HqyLog.e("HQYAgent", NetworkUtil.class, "LENGTH:" + data.length()
				+ " *Data = " + data + "*");

		HttpURLConnection conn = null;
		int status;
		String returnString;
		HqyMessage message = new HqyMessage();
		try {
			URL mURL = new URL(url);
			conn = (HttpURLConnection) mURL.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(CONNECTION_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(POST);
			conn.addRequestProperty("Content-Type", "application/json");
			writeBody(conn, data);
			// The body must be fully written before the response code is requested, because the
			// output stream can no longer be opened once the response has been read.
			status = conn.getResponseCode();
			HqyLog.d("HQYAgent", NetworkUtil.class, "Status code=" + status);
			returnString = readInStream(conn.getInputStream(), "utf-8");
			HqyLog.d("HQYAgent", NetworkUtil.class, "returnString = "
					+ returnString);
			switch (status) {
				case 200:
					message.setSuccess(true);
					message.setMsg(returnString);
					break;

				default:
					message.setSuccess(false);
					message.setMsg(returnString);
					break;
			}

		} catch (Exception e) {
			message.setSuccess(false);
			message.setMsg(e.toString());
		} finally {
			// Runs on success and failure alike, so the connection is released even when writing
			// or reading throws.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return message;
	}

	/**
	 * True only when the string parses as a JSON object; arrays and malformed text both give
	 * false.
	 */
	private static boolean isJson(String strForValidating){
		try{
			new JSONObject(strForValidating);
			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * The stream is closed even if the write fails, and the IOException then reaches doPost's
	 * catch.
	 */
	private static void writeBody(HttpURLConnection conn, String body)
			throws IOException {
		OutputStream out = null;
		try {
			out = conn.getOutputStream();
			out.write(body.getBytes());
			out.flush();
		} finally {
			CommonUtil.closeQuite(out);
		}
	}

	private static String readInStream(InputStream in, String charsetName)
			throws IOException {
		BufferedInputStream bin = null;
		StringBuilder sb = new StringBuilder();
		try {
			bin = new BufferedInputStream(in);
			// Reads until end of stream in 8192-byte chunks, decoding each chunk with the given
			// charset and appending it.
			byte[] buffer = new byte[8192];
			int len = -1;
			while ((len = bin.read(buffer)) != -1) {
				sb.append(new String(buffer, 0, len, charsetName));
			}
		} finally {
			CommonUtil.closeQuite(bin);
		}
		return sb.toString();
	}

}
