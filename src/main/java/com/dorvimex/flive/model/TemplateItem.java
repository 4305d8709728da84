package com.dorvimex.flive.model;

/**
 * A live room template.
 */
public class TemplateItem {
}
