/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): one rate (definition) of the video being played. */
package com.lanvezo.app.view;

public class VideorateInfo {
    public int index;
    public int bitrate;
    public String name;
}
