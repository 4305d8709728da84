package com.example.circleandburst.net;

/**
 * Envelope of a POST request: the channel and the JSON data.
 */
public class JHPostReqMessage {

    private String channel;
    private String data;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(String data) {
        this.data = data;
    }
}
