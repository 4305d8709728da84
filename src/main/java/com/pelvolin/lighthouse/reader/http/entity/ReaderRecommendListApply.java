/*
 * Request naming a resource type and a page, with the page held as a string.
 */
package com.pelvolin.lighthouse.reader.http.entity;

public class ReaderRecommendListApply {
    public int resourceType;
    public String page;
}
