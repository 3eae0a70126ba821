/*
 * The advertisements of the home notice: the first one's picture and where a tap leads
 * (relationType "01" web page ... "07" membership, relationContent the target).
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class AdvertiseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String imgUrl;
        private String relationContent;
        private String relationType;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRelationContent() {
            return relationContent;
        }

        public void setRelationContent(String relationContent) {
            this.relationContent = relationContent;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }
    }
}
