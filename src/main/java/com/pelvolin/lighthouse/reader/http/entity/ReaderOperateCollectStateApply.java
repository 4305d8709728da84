/*
 * Request pairing a numeric id with an integer operate code.
 */
package com.pelvolin.lighthouse.reader.http.entity;

public class ReaderOperateCollectStateApply {
    public long id;
    public int operate;
}
