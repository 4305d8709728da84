/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): which edition of the SDK runs; here none of the special ones (mobile, service, local, context-only, detailed errors). */
package com.lanvezo.app.config;

public class VersionType {
    public static final int normal = 0;
    public static final int mobile = 1;
    public static final int service = 2;
    public static final int local = 3;
    public static final int contextOnly = 4;
    public static final int detailedError = 5;
    public static int current = normal;
}
