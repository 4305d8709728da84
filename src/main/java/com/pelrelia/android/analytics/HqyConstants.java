package com.pelrelia.android.analytics;

/**
 * The analytics server; HqyAgent.reSetBaseUrl sets it from the app's server config.
 */
final class HqyConstants {

    static volatile String BASE_URL = "";

    private HqyConstants() {
    }
}
