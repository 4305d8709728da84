package com.evmetro.znj.util;

/**
 * Addresses and keys of the program. The servers' addresses are settings: the system properties
 * znj.root.url and znj.union.url, defaulting to the program's own hosts.
 */
public class Constants {
    public static final String APP_SCHEME = "appSchema=gdmm-znj";

    public static class Host {
        public static final String ROOT_URL = System.getProperty("znj.root.url", "https://app.example/");
        public static final String UNION_URL = System.getProperty("znj.union.url", "https://union.example/gdmm/union/api/");
    }

    public static class Url {
        public static final String LOGIN = "gdmm/user/login";
        public static final String OBTAIN_VERIFY_CODE = "gdmm/user/sendCode";
        public static final String CHECK_VERIFY_CODE = "gdmm/user/checkCode";
        public static final String REGISTER = "gdmm/user/register";
        public static final String RETRIEVE_PWD = "gdmm/user/findPwd";
        public static final String UPGRADE = "gdmm/app/upgrade";
    }

    public static class Agreement {
        public static final String USER_AGREEMENT = Host.ROOT_URL + "gdmm/agreement.html";
    }

    public static class Action {
        public static final String LOGIN_ACTION = "com.evmetro.znj.action.LOGIN";
    }
}
