package com.evmetro.znj.mine.help;

/** A parameter that the server keeps. */
public class HelpInfo {
    private String value;

    public String getValue() {
        return value;
    }
}
