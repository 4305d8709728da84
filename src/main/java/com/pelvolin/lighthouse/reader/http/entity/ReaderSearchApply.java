/*
 * Search request with a keyword, a resource type and a page given as a string.
 */
package com.pelvolin.lighthouse.reader.http.entity;

public class ReaderSearchApply {
    public String keyword;
    public int resourceType;
    public String page;
}
