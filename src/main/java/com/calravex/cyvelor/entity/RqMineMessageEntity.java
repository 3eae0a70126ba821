/*
 * Request for a page of messages: by cursor, or those newer than a push date and time.
 */
package com.calravex.cyvelor.entity;

public class RqMineMessageEntity {
    private String nextPage;
    private int pageSize;
    private String pushDate;
    private String pushTime;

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

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }
}
