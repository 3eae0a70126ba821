/*
 * A page of the comments on an article or course, with the total number of comments.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * The result wrapper starts as null, so a reader must check it before going down to the list or
 * the count.
 */
public class CommentListEntity {
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    /**
     * The rows and the overall count are separate fields, so the count is not derived from the
     * list's size and does not have to match it.
     */
    public static class ResultEntity {
        private List<ListEntity> list;
        private int totalCommentNum;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getTotalCommentNum() {
            return totalCommentNum;
        }

        public void setTotalCommentNum(int totalCommentNum) {
            this.totalCommentNum = totalCommentNum;
        }

        public static class ListEntity {
            private String sysId;
            /**
             * praiseNum is an int counter and isPraise is a separate string flag, and nothing here
             * links them. A like or unlike must change both, or the count and the flag disagree;
             * for example, isPraise going from "02" to "01" goes with praiseNum going from 7 to 8.
             */
            private int praiseNum;
            /** "01" praised by the user, "02" not */
            private String isPraise;
            private String nickName;
            private String headImg;
            private String content;
            private String createDate;

            public String getSysId() {
                return sysId;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            /**
             * The flag is a string code, so test it with "01".equals(getIsPraise()), which also
             * tolerates null, rather than with ==, which compares references.
             */
            public String getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
