/*
 * Papers of a special topic.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * Only the result list is stored, and getResult returns that same list, so edits to it change this
 * entity.
 */
public class GetZtListEntity {
    private List<ResultBean> result;

    public static class ResultBean {
        private String paperName;
        /**
         * The paper id is kept as text, unlike the long id of essay questions, so it is passed on
         * as a string without conversion.
         */
        private String examPaperId;

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getExamPaperId() {
            return examPaperId;
        }

        public void setExamPaperId(String examPaperId) {
            this.examPaperId = examPaperId;
        }
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
