package com.example.circleandburst.bean;

/**
 * A comment row of the burst detail page.
 */
public class JHBurstDetailEvaluateBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
