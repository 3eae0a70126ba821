/*
 * Request for a page of the comments on an article or course.
 */
package com.calravex.cyvelor.entity;

/**
 * Uses the same relationalType, relationId and packageId strings as PraiseEntity, so the values
 * that identify an item for a like can identify it here too, though the two classes are unrelated
 * types.
 */
public class RqCommentList {
    private String relationalType;
    private String relationId;
    private String packageId;
    private String nextPage;
    /**
     * An int defaulting to 0, so a request built without setPageSize asks for a page size of 0.
     */
    private int pageSize;

    public String getRelationalType() {
        return relationalType;
    }

    public void setRelationalType(String relationalType) {
        this.relationalType = relationalType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
