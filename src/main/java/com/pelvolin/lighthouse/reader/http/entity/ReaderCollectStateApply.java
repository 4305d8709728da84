/*
 * Request carrying the numeric id whose collect state is asked for.
 */
package com.pelvolin.lighthouse.reader.http.entity;

public class ReaderCollectStateApply {
    public long id;
}
