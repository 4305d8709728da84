/* Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: query, body, file and header parameters of a call. */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final String charset;
    private final List<NameValuePair> queryStringParams = new ArrayList<>();
    private final List<NameValuePair> bodyParams = new ArrayList<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public String getCharset() {
        return charset;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    /** the list itself: what a caller adds to it is sent too */
    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return queryStringParams + " " + bodyParams;
    }
}
