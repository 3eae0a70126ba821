/*
 * The contents of a plan task: its videos and the state of its test.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class TaskDetailEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<VideoBean> videoList;
        /** 0 the task has no test, 1 not taken yet, 2 taken (its report exists) */
        private int testStatus;

        public List<VideoBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoBean> videoList) {
            this.videoList = videoList;
        }

        public int getTestStatus() {
            return testStatus;
        }

        public void setTestStatus(int testStatus) {
            this.testStatus = testStatus;
        }
    }

    public static class VideoBean {
        private String videoId;
        private String title;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
