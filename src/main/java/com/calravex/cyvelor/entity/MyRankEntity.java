/*
 * The user's own place in the ranking: state "01"/"03" up, "02" down, "04" no rank.
 */
package com.calravex.cyvelor.entity;

/**
 * Wraps one ResultBean in result, which stays null until setResult runs, so callers need a null
 * check before reading any rank field.
 */
public class MyRankEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each field is independent: nothing here ties changeRank to state, or todayRank to avgSocre,
     * so every value must be set on its own.
     */
    public static class ResultBean {
        private String name;
        private String imageId;
        /** average score */
        private double avgSocre;
        /**
         * This is a primitive, so an unset rank reads as 0 rather than null.
         */
        private int todayRank;
        /**
         * The state is held as text, so codes are matched with String equality, and "01" and "1"
         * are different values.
         */
        private String state;
        private int changeRank;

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

        public int getTodayRank() {
            return todayRank;
        }

        public void setTodayRank(int todayRank) {
            this.todayRank = todayRank;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getChangeRank() {
            return changeRank;
        }

        public void setChangeRank(int changeRank) {
            this.changeRank = changeRank;
        }
    }
}
