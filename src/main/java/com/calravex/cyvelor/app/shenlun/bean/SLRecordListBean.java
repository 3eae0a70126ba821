/*
 * A page of the user's essay answer records: special questions (recordType 1) and past papers
 * (recordType 2), each with its state (1 answering, 2 waiting for correction, 3 corrected, 4 to
 * revise) and, once corrected, its score.
 */
package com.calravex.cyvelor.app.shenlun.bean;

import java.util.List;

public class SLRecordListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private long record;
        private int recordType;
        /** The paper of a past-paper record, to go on answering it. */
        private long paperId;
        private String examName;
        private String score;
        private String submitDate;
        private int status;

        public long getRecord() {
            return record;
        }

        public void setRecord(long record) {
            this.record = record;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public long getPaperId() {
            return paperId;
        }

        public void setPaperId(long paperId) {
            this.paperId = paperId;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
