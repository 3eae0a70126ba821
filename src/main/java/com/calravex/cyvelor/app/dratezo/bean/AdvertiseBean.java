/*
 * A banner of the correction page: its picture and the special question it leads to.
 */
package com.calravex.cyvelor.app.dratezo.bean;

public class AdvertiseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String imgUrl;
        /** id of the special question */
        private String relationLink;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRelationLink() {
            return relationLink;
        }

        public void setRelationLink(String relationLink) {
            this.relationLink = relationLink;
        }
    }
}
