/*
 * Request for a page of articles related to one id.
 */
package com.calravex.cyvelor.entity;

/**
 * articleId and relationId are both optional strings, and no check ties them together; whichever
 * is unset stays null.
 */
public class RqTypeIdList {
    private String articleId;
    private String relationId;
    private String nextPage;
    /**
     * Defaults to 0 unless setPageSize is called, and nextPage likewise stays null unless it is
     * set.
     */
    private int pageSize;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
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
