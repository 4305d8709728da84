/*
 * Stand-in for the SwiftPass pay plugin (com.switfpass.pay, not served; a payment service that is
 * not rebuilt here): its trade types.
 */
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
