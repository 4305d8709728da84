package com.dorvimex.flive.model;

/**
 * A live room template.
 */
public class TemplateItem {
    private String template_id;
    private String template_name;

    public String getTemplate_id() {
        return template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }
}
