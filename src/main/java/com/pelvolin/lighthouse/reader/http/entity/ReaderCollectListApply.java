/*
 * Request holding a single page value, kept as a string.
 */
package com.pelvolin.lighthouse.reader.http.entity;

public class ReaderCollectListApply {
    public String page;
}
