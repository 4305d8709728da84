/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the answer of a third-party sign-in or sign-out. */
package com.lanvezo.app.view;

public class ThirdPartyResult {
    public int retCode;
    public String retMsg;
}
