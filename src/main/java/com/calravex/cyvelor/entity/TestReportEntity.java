/*
 * The report of a plan task test: stars, a word of encouragement and each question's answer.
 */
package com.calravex.cyvelor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a parsed test report: result gives the star count, the encouraging text and the list of
 * per-question records. Only the innermost QuestionRecordListBean is Serializable, so the record
 * list can travel in an Intent or Bundle, but the report and its ResultBean cannot.
 */
public class TestReportEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Not Serializable itself, so pass its questionRecordList between screens rather than this
     * object.
     */
    public static class ResultBean {
        private int star;
        private String encourage;
        private List<QuestionRecordListBean> questionRecordList;

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getEncourage() {
            return encourage;
        }

        public void setEncourage(String encourage) {
            this.encourage = encourage;
        }

        /**
         * Returns the stored list itself. To serialize, the List implementation and every element
         * in it must be Serializable, which holds for an ArrayList of these beans.
         */
        public List<QuestionRecordListBean> getQuestionRecordList() {
            return questionRecordList;
        }

        public void setQuestionRecordList(List<QuestionRecordListBean> questionRecordList) {
            this.questionRecordList = questionRecordList;
        }

        /** One question's answer; the list travels to the test screen. */
        public static class QuestionRecordListBean implements Serializable {
            /** 1: right */
            private int rightStatus;
            private String userAnswer;
            private long questionId;
            private String content;
            /** option texts, in order A, B, C, ... */
            private List<String> options;
            /** letters of the right options, e.g. "AC" */
            private String rightAnswer;
            private String analysis;

            public int getRightStatus() {
                return rightStatus;
            }

            public void setRightStatus(int rightStatus) {
                this.rightStatus = rightStatus;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public long getQuestionId() {
                return questionId;
            }

            public void setQuestionId(long questionId) {
                this.questionId = questionId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getOptions() {
                return options;
            }

            /**
             * Serializing the bean also serializes this list, so it must be a Serializable
             * implementation such as ArrayList. The getter hands back the same list object.
             */
            public void setOptions(List<String> options) {
                this.options = options;
            }

            public String getRightAnswer() {
                return rightAnswer;
            }

            /**
             * Each letter maps to an index in options by subtracting 'A'. For "AC", 'A' gives 0
             * and 'C' gives 2, so the first and third option texts are the right ones.
             */
            public void setRightAnswer(String rightAnswer) {
                this.rightAnswer = rightAnswer;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }
        }
    }
}
