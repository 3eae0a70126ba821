/*
 * Request for a page of a list: the cursor (null for the first page) and the page size.
 */
package com.calravex.cyvelor.entity;

public class NextPageEntity {
    private String nextPage;
    private int pageSize;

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
