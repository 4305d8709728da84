package com.evmetro.znj.splash;

/** A word that comments may not hold. */
public class SensitiveWord {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
