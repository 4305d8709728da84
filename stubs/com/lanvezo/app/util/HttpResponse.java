/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): an HTTP answer: its code, the address that gave it and its text. */
package com.lanvezo.app.util;

public class HttpResponse {
    public int code;
    public String url;
    public String body;
}
