package com.veldetro.project.gxapp.model.beans;

/**
 * One attribute of a certification request: key, value and the name shown for it.
 */
public class RealImage {
    private String key;
    private String value;
    private String name;

    public RealImage(String key, String value, String name) {
        this.key = key;
        this.value = value;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
