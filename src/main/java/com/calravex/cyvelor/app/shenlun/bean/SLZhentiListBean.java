/*
 * The essay questions of a past paper, in paper order, each with the ids of the materials it is
 * about (comma separated).
 */
package com.calravex.cyvelor.app.shenlun.bean;

import java.util.List;

public class SLZhentiListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private long essayQuestionId;
        private String materialIds;

        public long getEssayQuestionId() {
            return essayQuestionId;
        }

        public void setEssayQuestionId(long essayQuestionId) {
            this.essayQuestionId = essayQuestionId;
        }

        public String getMaterialIds() {
            return materialIds;
        }

        public void setMaterialIds(String materialIds) {
            this.materialIds = materialIds;
        }
    }
}
