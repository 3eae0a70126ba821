/*
 * A page of the user's account records; each row's sysId is the cursor of the next page.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * The only field is the result list, and getResult returns that same list rather than a copy, so
 * editing the returned list edits this entity.
 */
public class AccountDetailEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String sysId;
        private String title;
        /**
         * The amount changed is kept as text, not as a number, so it has to be parsed before any
         * sum or sign test, and a null or empty value makes that parse fail.
         */
        private String changeNum;
        private String createDate;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChangeNum() {
            return changeNum;
        }

        public void setChangeNum(String changeNum) {
            this.changeNum = changeNum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
