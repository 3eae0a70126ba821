/*
 * The media of an article: resourceType "01" audio, "02" video; the duration in seconds.
 */
package com.calravex.cyvelor.entity;

public class CommonArticleDetailEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String title;
        /**
         * resourceType is a string code, so match it with equals; a value other than the two
         * listed codes is stored as it is, because nothing here rejects it.
         */
        private String resourceType;
        /**
         * This class keeps two addresses side by side and does not choose between them, so the
         * caller decides which one is played.
         */
        private String resourceUrl;
        private String originalUrl;
        /**
         * The duration is a double, so fractions of a second survive: 125.5 splits into 2 minutes
         * (125.5 / 60, rounded down) and 5.5 seconds left over. An unset value reads as 0.0.
         */
        private double urlDuration;
        /** size of the video as display text */
        private String urlsize;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public double getUrlDuration() {
            return urlDuration;
        }

        public void setUrlDuration(double urlDuration) {
            this.urlDuration = urlDuration;
        }

        public String getUrlsize() {
            return urlsize;
        }

        public void setUrlsize(String urlsize) {
            this.urlsize = urlsize;
        }
    }
}
