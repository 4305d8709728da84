/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): what went wrong while caching a media. */
package com.lanvezo.app.media;

public enum MediaError {
    NETWORK, STORAGE
}
