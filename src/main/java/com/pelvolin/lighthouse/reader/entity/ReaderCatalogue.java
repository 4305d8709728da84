package com.pelvolin.lighthouse.reader.entity;

/**
 * The catalogue of one issue as the server sent it (table READER_CATALOGUE): id is the issue's
 * key (resourceType_resourceId_issueId), catalogue the reply.
 */
public class ReaderCatalogue {
    private String id;
    private String catalogue;

    public ReaderCatalogue() {
    }

    public ReaderCatalogue(String id, String catalogue) {
        this.id = id;
        this.catalogue = catalogue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(String catalogue) {
        this.catalogue = catalogue;
    }
}
