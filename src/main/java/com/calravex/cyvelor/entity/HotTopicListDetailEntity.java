/*
 * A page of articles of a column; the last row's sysId, release date and time are the cursor
 * of the next page. Rows are also kept as the search history (title only).
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class HotTopicListDetailEntity {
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
         * thumbnail holds a picture address as text, and nothing here checks that it is set or not
         * empty.
         */
        private String thumbnail;
        private String columnName;
        /**
         * Release date and time are two separate strings, so neither one alone orders two rows
         * released on the same day, and the paging cursor needs both of them from the last row.
         */
        private String releaseDate;
        private String releaseTime;
        /**
         * The counts here are ints that read as 0 when unset, while ArticleListEntity keeps
         * clickNum as text.
         */
        private int clickNum;
        /**
         * commentsNum is a plain snapshot, and nothing ties it to totalCommentNum in
         * CommentListEntity, so the two values are independent.
         */
        private int commentsNum;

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

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public int getCommentsNum() {
            return commentsNum;
        }

        public void setCommentsNum(int commentsNum) {
            this.commentsNum = commentsNum;
        }
    }
}
