/*
 * A page of the articles found by a search.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * getResult hands back the stored list itself, so edits to it change this entity; it is null until
 * setResult runs.
 */
public class SearchArticleEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One search hit: articleId, title, thumbnail and releaseDate are strings that stay null if
     * absent.
     */
    public static class ResultBean {
        private String articleId;
        private String title;
        private String thumbnail;
        /**
         * The date is kept as text, so sorting rows by it compares characters, not calendar
         * values.
         */
        private String releaseDate;
        /**
         * clickCount and commentCount are ints that read 0 when absent, so a missing count and a
         * real 0 look alike.
         */
        private int clickCount;
        private int commentCount;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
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

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }
}
