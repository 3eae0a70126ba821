/*
 * Essay questions of a paper or topic with the user's answer state.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class EssayQuestionListEntity {
    private List<ResultBean> result;

    public static class ResultBean {
        private String title;
        private String year;
        /**
         * orderBy is an int position and this class does not sort the list by it, so a caller that
         * needs that order must sort the rows itself; an unset value reads as 0.
         */
        private int orderBy;
        /**
         * The score is text rather than a number, so it must be parsed before any arithmetic, and
         * a null or empty value fails that parse.
         */
        private String score;
        /** "00" not answered, "01" saved, "02" being corrected, "03" corrected, else to revise */
        private String displayState;
        /**
         * The question id is a long, unlike the string sysId and examPaperId fields of other
         * entities, so putting it into a string field needs String.valueOf or something like it.
         */
        private long essayQuestionId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * displayState is a string code, so compare it with equals on the constant, as in
         * "03".equals(getDisplayState()), which also copes with null.
         */
        public String getDisplayState() {
            return displayState;
        }

        public void setDisplayState(String displayState) {
            this.displayState = displayState;
        }

        public long getEssayQuestionId() {
            return essayQuestionId;
        }

        public void setEssayQuestionId(long essayQuestionId) {
            this.essayQuestionId = essayQuestionId;
        }
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
