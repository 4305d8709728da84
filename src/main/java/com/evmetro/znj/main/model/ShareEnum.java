package com.evmetro.znj.main.model;

/** What can be shared: the share page's name, its module and the name of its id parameter. */
public enum ShareEnum {
    CHOICE_AUDIO_LIVING("audioLive", "live", "id"),
    CHOICE_TV_LIVING("tvLive", "live", "id");

    private final String name;
    private final String module;
    private final String id;

    ShareEnum(String name, String module, String id) {
        this.name = name;
        this.module = module;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getModule() {
        return module;
    }

    public String getId() {
        return id;
    }
}
