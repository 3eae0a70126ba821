/*
 * Request for a page of account records of one type.
 */
package com.calravex.cyvelor.entity;

/**
 * Carries the same nextPage and pageSize pair as NextPageEntity, plus type, but the two classes
 * share no supertype.
 */
public class PagerEntity {
    private String nextPage;
    /**
     * Defaults to 0 when setPageSize is not called.
     */
    private int pageSize;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
