/*
 * The article columns.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * The columns come back as one list held by reference, and getResult returns it unchanged.
 */
public class HotTopicListEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Each column pairs a text id with its display name, so compare column ids with equals,
         * not with ==.
         */
        private String sysId;
        private String columnName;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }
    }
}
