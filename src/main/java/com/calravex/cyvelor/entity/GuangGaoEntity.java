/*
 * The start-up advertisement: its picture and where a tap leads.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

/**
 * The advertisement arrives as a list and nothing here limits it to one entry, so a caller that
 * shows one must pick it itself and must cope with a list that is empty or null.
 */
public class GuangGaoEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String bannerAddr;
        private String relationAddr;
        /**
         * type is a free string with no codes defined in this class, whereas in AdvertiseEntity
         * the kind of link is carried by relationType.
         */
        private String type;

        public String getBannerAddr() {
            return bannerAddr;
        }

        public void setBannerAddr(String bannerAddr) {
            this.bannerAddr = bannerAddr;
        }

        public String getRelationAddr() {
            return relationAddr;
        }

        public void setRelationAddr(String relationAddr) {
            this.relationAddr = relationAddr;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
