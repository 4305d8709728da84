package com.example.circleandburst.net;

/**
 * Addresses of the burst (tip-off) server. The base is the setting circleandburst.burst_url (a
 * system property), read once when this class loads.
 */
public class JHBaseUrl {

    public static final String burst_url = System.getProperty("circleandburst.burst_url", "");

    public static final String upload_video = burst_url + "/api/revelation/uploadVideo";
}
