/*
 * A page of the ranking; each row's sysId is the cursor of the next page.
 */
package com.calravex.cyvelor.entity;

import java.util.List;

public class RankListEntity {
    /**
     * Returned by reference and null until set, so an unset page and an empty list are different
     * states.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Shares name, imageId and avgSocre with MyRankEntity.ResultBean but is a separate class, so a
     * row is not assignable to that type.
     */
    public static class ResultBean {
        /**
         * The last row's sysId is what a request for the following page carries; a null sysId
         * leaves no cursor to continue from.
         */
        private String sysId;
        private String name;
        private String imageId;
        private double avgSocre;
        /**
         * Reads 0 when absent.
         */
        private int rank;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public double getAvgSocre() {
            return avgSocre;
        }

        public void setAvgSocre(double avgSocre) {
            this.avgSocre = avgSocre;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
