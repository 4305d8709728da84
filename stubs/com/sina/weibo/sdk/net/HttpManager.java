/*
 * Stand-in for the Sina Weibo SDK's HttpManager (com.sina.weibo.sdk, not served on Maven Central).
 * The project only uses its class object as a lock around request enqueueing.
 */
package com.sina.weibo.sdk.net;

public class HttpManager {
}
