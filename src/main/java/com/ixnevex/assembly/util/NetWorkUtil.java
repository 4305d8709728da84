package com.ixnevex.assembly.util;

/** The device's connection and operator, the same as the user SDK's (the two MJavaScriptInterface copies use one each). */
public class NetWorkUtil extends com.pelrelia.app.user.utils.NetWorkUtil {
}
