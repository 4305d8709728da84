/*
 * Request body naming the one notice whose details are wanted.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class NoticeDetailApply {
    /**
     * id : 16
     */

    public String id;
}
