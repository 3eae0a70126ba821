/*
 * A page of the ranking; each row's sysId is the cursor of the next page.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class RankListEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String sysId;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }
    }
}
