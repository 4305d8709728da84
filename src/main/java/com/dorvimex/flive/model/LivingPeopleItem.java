package com.dorvimex.flive.model;

/**
 * A device that can push to a channel.
 */
public class LivingPeopleItem {
}
