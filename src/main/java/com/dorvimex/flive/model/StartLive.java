package com.dorvimex.flive.model;

/**
 * A started or stopped push: the address to push to.
 */
public class StartLive {
    private String input;

    public String getInput() {
        return input;
    }
}
