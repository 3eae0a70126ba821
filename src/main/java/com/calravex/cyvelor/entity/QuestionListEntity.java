/*
 * A page of the frequently asked questions with their answers.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class QuestionListEntity {
    /**
     * getResult hands back the stored list itself, not a copy, so changes to it show in this
     * entity; it is null until setResult runs.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Each row pairs a question with its answer under one sysId, and any field absent from the
     * source stays null.
     */
    public static class ResultBean {
        private String sysId;
        private String question;
        private String answer;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
