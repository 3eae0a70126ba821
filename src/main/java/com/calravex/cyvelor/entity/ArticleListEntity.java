/*
 * Rows of an article list: search history tags (itemType 0) and articles.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * The rows are of two kinds and only itemType tells them apart; getResult hands back the stored
 * list itself.
 */
public class ArticleListEntity {
    private List<ResultBean> result;

    public static class ResultBean {
        private String title;
        private String columnName;
        /**
         * The creation and update dates are plain strings that nothing here parses, so comparing
         * them as strings orders them correctly only if their text format happens to sort that
         * way.
         */
        private String createDate;
        private String updDate;
        /** read count */
        private String clickNum;
        /** 0: history tag, otherwise an article */
        private int itemType;
        private String sysId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdDate() {
            return updDate;
        }

        public void setUpdDate(String updDate) {
            this.updDate = updDate;
        }

        /**
         * Here the read count is text, while HotTopicListDetailEntity keeps its clickNum as an
         * int, so moving a count between the two needs a conversion.
         */
        public String getClickNum() {
            return clickNum;
        }

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        /**
         * itemType is an int, so a row whose value was never set reads as 0 and counts as a
         * history tag.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
