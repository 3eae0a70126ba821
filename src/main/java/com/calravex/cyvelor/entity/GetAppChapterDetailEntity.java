/*
 * The media of a course chapter: resourceType "01" audio, "02" video; the duration in seconds.
 */
package com.calravex.cyvelor.entity;

/**
 * The chapter data sits two levels deep, under result and then courseDetail, and each level starts
 * as null, so a reader must check both before reaching any field.
 */
public class GetAppChapterDetailEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private CourseDetailBean courseDetail;

        public CourseDetailBean getCourseDetail() {
            return courseDetail;
        }

        public void setCourseDetail(CourseDetailBean courseDetail) {
            this.courseDetail = courseDetail;
        }

        public static class CourseDetailBean {
            private String title;
            /**
             * authorName has no counterpart in CommonArticleDetailEntity, so code that handles
             * both kinds of media cannot expect an author there.
             */
            private String authorName;
            private String resourceType;
            /**
             * The playable address is named soundUrl here, where CommonArticleDetailEntity has
             * resourceUrl, so code that handles both must map this one name by hand.
             */
            private String soundUrl;
            private String originalUrl;
            /**
             * This is the same seconds-as-double duration as the article media: 3600.0 is one
             * hour, and an unset value reads as 0.0.
             */
            private double urlDuration;
            /** size of the video as display text */
            private String urlsize;
            /** 1: free */
            private int isFree;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getResourceType() {
                return resourceType;
            }

            public void setResourceType(String resourceType) {
                this.resourceType = resourceType;
            }

            public String getSoundUrl() {
                return soundUrl;
            }

            public void setSoundUrl(String soundUrl) {
                this.soundUrl = soundUrl;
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

            /**
             * isFree is an int, so a value that was never set reads as 0 rather than the free
             * value 1, and a test of isFree == 1 treats such a chapter as not free.
             */
            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }
        }
    }
}
