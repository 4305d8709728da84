/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): one rate of a video: its name, bit rate and address. */
package com.lanvezo.app.login;

public class VideorateEntry {
    public String name;
    public int bitrate;
    public String url;

    public VideorateEntry(String name, int bitrate, String url) {
        this.name = name;
        this.bitrate = bitrate;
        this.url = url;
    }
}
