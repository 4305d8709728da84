package com.dorvimex.flive.model;

/**
 * A device that can push to a channel.
 */
public class LivingPeopleItem {
    private String people_id;
    private String people_name;

    public String getPeople_id() {
        return people_id;
    }

    public String getPeople_name() {
        return people_name;
    }
}
