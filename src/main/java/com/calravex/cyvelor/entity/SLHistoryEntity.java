/*
 * An essay article: readAbility "01" means only smallContent may be shown to the user.
 */
package com.calravex.cyvelor.entity;

public class SLHistoryEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds smallContent and content side by side without choosing between them, so the code that
     * displays an article must read readAbility first.
     */
    public static class ResultBean {
        private String title;
        /**
         * Compared as text, so only the exact string "01" triggers the restricted case; null or
         * "1" does not.
         */
        private String readAbility;
        private String smallContent;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReadAbility() {
            return readAbility;
        }

        public void setReadAbility(String readAbility) {
            this.readAbility = readAbility;
        }

        public String getSmallContent() {
            return smallContent;
        }

        public void setSmallContent(String smallContent) {
            this.smallContent = smallContent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
