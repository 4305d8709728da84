package com.lanmelor.model.listitem;

/**
 * A list item's dynamic content when it is no article: the same text, images and videos as
 * DynamicContentDto, and its title.
 */
public class DynamicContent extends DynamicContentDto {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
