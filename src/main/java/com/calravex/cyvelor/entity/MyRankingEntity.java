/*
 * The user's study time and rank in the plans.
 */
package com.calravex.cyvelor.entity;

/**
 * Holds one ResultBean in result, which is null until setResult is called.
 */
public class MyRankingEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /** study time as display text */
        private String durationS;
        /**
         * Reads 0 when never set, so an unset ranking cannot be told apart from a stored 0.
         */
        private int ranking;

        public String getDurationS() {
            return durationS;
        }

        public void setDurationS(String durationS) {
            this.durationS = durationS;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }
    }
}
