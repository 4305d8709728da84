package com.evmetro.znj.util;

/** The module and code under which the server keeps each parameter. */
public enum HelpParam {
    SENSITIVEWORD("sensitiveWord", "isDeleteAll"),
    NEWS_REPRINT("newsReprint", "reprintTips");

    private final String module;
    private final String code;

    HelpParam(String module, String code) {
        this.module = module;
        this.code = code;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }
}
