/*
 * A page of articles of a column; each row's sysId is the cursor of the next page.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * The list is null until it is set, and getResult returns the stored list itself, so a missing
 * page and an empty one look different to callers.
 */
public class HistoryListEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String sysId;
        private String title;
        /**
         * releaseDate is plain text that this class never parses, so ordering or formatting it is
         * up to the caller.
         */
        private String releaseDate;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }
    }
}
