/*
 * Answer of the upload-token request: the token for the image store and the file name (without
 * extension) to store the upload under.
 */
package com.qualatec.commonlibrary.common;

public class SimpleUpTokenEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String upToken;
        private String fileName;

        public String getUpToken() {
            return upToken;
        }

        public void setUpToken(String upToken) {
            this.upToken = upToken;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
