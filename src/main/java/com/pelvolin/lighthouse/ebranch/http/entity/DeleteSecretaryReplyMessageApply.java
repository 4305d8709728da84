/*
 * Request holder of four strings: hash, version, mailId and userId.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

public class DeleteSecretaryReplyMessageApply {

    public String hash;
    public String version;
    public String mailId;
    public String userId;
}
