/*
 * Request selecting resources by type and category id, with an integer page number.
 */
package com.pelvolin.lighthouse.reader.http.entity;

public class ReaderResourceListApply {
    public int resourceType;
    public int categoryId;
    public int page;
}
