/*
 * Papers of a special topic.
 */
package com.calravex.cyvelor.entity;

public class GetZtListEntity {
    public static class ResultBean {
        private String paperName;

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }
    }
}
