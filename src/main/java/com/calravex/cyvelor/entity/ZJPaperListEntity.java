/*
 * Papers with the user's state: "01" unfinished, "02" waiting for correction, "03" corrected,
 * "04" to revise, else not answered.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * Holds a parsed list of papers. Each ResultBean gives the paper's name, its id, the user's state
 * code, the marking score and an answer count; the type only stores these values and interprets
 * none of them.
 */
public class ZJPaperListEntity {
    private List<ResultBean> result;

    public static class ResultBean {
        private String paperName;
        /**
         * A two-character code compared as text, so "1" is not "01" and falls to the not-answered
         * case.
         */
        private String state;
        /**
         * Kept as a String, so a caller that needs a number must parse it.
         */
        private String markingScore;
        private int answerNum;
        private String paperId;

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMarkingScore() {
            return markingScore;
        }

        public void setMarkingScore(String markingScore) {
            this.markingScore = markingScore;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public String getPaperId() {
            return paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
