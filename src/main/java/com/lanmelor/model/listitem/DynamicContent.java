package com.lanmelor.model.listitem;

/** A list item's dynamic content when it is no article: the same text, images and videos as DynamicContentDto. */
public class DynamicContent extends DynamicContentDto {
}
