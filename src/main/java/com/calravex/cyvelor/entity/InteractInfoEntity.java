/*
 * The user's likes and favourites of an article ("01" yes, "02" no) and its counts.
 */
package com.calravex.cyvelor.entity;

public class InteractInfoEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Both flags are string codes, so test them with equals on the constant, which also copes
         * with null; a value other than "01" or "02" is stored as it is.
         */
        private String isPraise;
        private String isCollection;
        /**
         * The three counts are ints that default to 0. A toggle changes a flag and its count
         * separately, so the caller must update both: isPraise going from "02" to "01" goes with
         * praiseNum going from 4 to 5.
         */
        private int praiseNum;
        private int collectionNum;
        private int commentsNum;

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public int getCommentsNum() {
            return commentsNum;
        }

        public void setCommentsNum(int commentsNum) {
            this.commentsNum = commentsNum;
        }
    }
}
