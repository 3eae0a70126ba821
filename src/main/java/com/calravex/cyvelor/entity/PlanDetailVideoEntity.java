/*
 * The video of a plan task.
 */
package com.calravex.cyvelor.entity;

public class PlanDetailVideoEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * These are plain text fields with no checks, and any of them is null when not set.
     */
    public static class ResultBean {
        private String title;
        private String brief;
        /**
         * Kept as a plain String; nothing here checks its form, so a blank or null value passes
         * through unchanged.
         */
        private String videoUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
