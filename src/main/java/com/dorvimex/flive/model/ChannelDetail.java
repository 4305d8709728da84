package com.dorvimex.flive.model;

/**
 * One channel with its name.
 */
public class ChannelDetail {
}
