/*
 * Share content of an article, course or chapter as the share request returns it.
 */
package com.qualatec.commonlibrary.utils;

/**
 * Wraps the share content one level down in a single result field; getResult gives null until
 * setResult has been called.
 */
public class ShareEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Plain holder of the four share texts. Every field starts as null and each setter stores the
     * value given without any check, so callers must handle null before showing or sharing it.
     */
    public static class ResultBean {
        private String title;
        private String content;
        private String url;
        private String iconImg;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIconImg() {
            return iconImg;
        }

        public void setIconImg(String iconImg) {
            this.iconImg = iconImg;
        }
    }
}
