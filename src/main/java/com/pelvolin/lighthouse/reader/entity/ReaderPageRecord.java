package com.pelvolin.lighthouse.reader.entity;

import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

/**
 * Where the user stopped reading a resource (table READER_HISTORY, one row per resource id): the
 * resource, the page (position, from 0) and when.
 */
public class ReaderPageRecord {
    private long   id;
    private int    resourceType;
    private String resourceId;
    private String resourceName;
    private int    issueId;
    private int    count;
    private int    start;
    private String issueName;
    private String originalCover;
    private String linkUrl;
    private long   current_timemillis;
    /** The page shown last, from 0. */
    public int     position;

    public ReaderPageRecord() {
    }

    public ReaderPageRecord(ReaderResourceInfo info, int position) {
        id = info.id;
        resourceType = info.resourceType;
        resourceId = info.resourceId;
        resourceName = info.resourceName;
        issueId = info.issueId;
        count = info.count;
        start = info.start;
        issueName = info.issueName;
        originalCover = info.originalCover;
        linkUrl = info.linkUrl;
        current_timemillis = System.currentTimeMillis();
        this.position = position;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getOriginalCover() {
        return originalCover;
    }

    public void setOriginalCover(String originalCover) {
        this.originalCover = originalCover;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getCurrentTimemillis() {
        return current_timemillis;
    }

    public void setCurrentTimemillis(long currentTimemillis) {
        this.current_timemillis = currentTimemillis;
    }

    public int getCurrentPage() {
        return position;
    }

    public void setCurrentPage(int currentPage) {
        this.position = currentPage;
    }
}
