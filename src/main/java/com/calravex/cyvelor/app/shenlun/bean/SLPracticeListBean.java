/*
 * A page of essay special questions with the user's state (1 answering, 2 waiting for
 * correction, 3 corrected, 4 to revise).
 */
package com.calravex.cyvelor.app.shenlun.bean;

import java.util.List;

public class SLPracticeListBean {
    /**
     * The list is null until set, so callers check it for null before reading or counting the
     * entries.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private long essayQuestionId;
        private String title;
        /**
         * As a primitive long this reads 0 when never set, so a 0 here cannot be told apart from
         * an unset value.
         */
        private long essayQuestionRecordId;
        /**
         * A boxed Byte, unlike the int fields below, can hold null; comparing it with a number
         * unboxes it and throws NullPointerException when it is null.
         */
        private Byte status;
        /** 1: small essay */
        private int smallOrLargeEssay;
        /** 1: urgent correction bought */
        private int urgentStatus;

        public long getEssayQuestionId() {
            return essayQuestionId;
        }

        public void setEssayQuestionId(long essayQuestionId) {
            this.essayQuestionId = essayQuestionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getEssayQuestionRecordId() {
            return essayQuestionRecordId;
        }

        public void setEssayQuestionRecordId(long essayQuestionRecordId) {
            this.essayQuestionRecordId = essayQuestionRecordId;
        }

        /**
         * Returns the Byte as stored, possibly null, so use equals or check for null before
         * treating it as a number.
         */
        public Byte getStatus() {
            return status;
        }

        public void setStatus(Byte status) {
            this.status = status;
        }

        public int getSmallOrLargeEssay() {
            return smallOrLargeEssay;
        }

        /**
         * The setters take any int and do no checking, so values other than 1 pass through
         * unchanged.
         */
        public void setSmallOrLargeEssay(int smallOrLargeEssay) {
            this.smallOrLargeEssay = smallOrLargeEssay;
        }

        public int getUrgentStatus() {
            return urgentStatus;
        }

        public void setUrgentStatus(int urgentStatus) {
            this.urgentStatus = urgentStatus;
        }
    }
}
