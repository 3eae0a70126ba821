/*
 * A page of the questions found by a search: type 1 special question, 2 past paper;
 * status 3 corrected.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * Holds one page of search results as parsed data. result is the list of found items, and each
 * ResultBean carries an exam's id, name, type, status and answer count, reached only through plain
 * getters and setters.
 */
public class SearchQuestionEntity {
    /**
     * Null until setResult runs or the parser fills it. getResult returns this same list object,
     * so a caller that changes it changes the entity.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A long, so ids beyond the int range are kept whole.
         */
        private long examId;
        private String name;
        private int type;
        private int status;
        private int answerCount;

        public long getExamId() {
            return examId;
        }

        public void setExamId(long examId) {
            this.examId = examId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }
    }
}
