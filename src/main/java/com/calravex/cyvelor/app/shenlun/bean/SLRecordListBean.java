/*
 * A page of the user's essay answer records: special questions (recordType 1) and past papers
 * (recordType 2; paperId is a past paper's, to go on answering it), each with its state (1 answering, 2 waiting for correction, 3 corrected, 4 to
 * revise) and, once corrected, its score.
 */
package com.calravex.cyvelor.app.shenlun.bean;

import java.util.List;

import cyvelor.calravex.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordEntity;

public class SLRecordListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** An XC answer record's fields, with the essay record's kind and state. */
    public static class ResultBean extends XCAnswerRecordEntity {
        private int recordType;
        private int status;

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
