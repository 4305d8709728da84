/*
 * Stand-in for the WeChat SDK's web page object, which can't be had.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
