/*
 * A year's mock exam page: whether there is one, its records and the score curves by month.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Filled field by field through the setters and read through the getters. It implements
 * Serializable, so every element of its nested lists must be Serializable too, and both nested
 * classes below are. No serialVersionUID is declared, so the default one is computed from the
 * class's structure. Adding or renaming a field therefore makes earlier serialized copies
 * unreadable.
 */
public class XCMockInfoEntity implements Serializable {
    private String simulationName;
    /**
     * The field is named isHave, but the accessor pair isHave()/setHave() describes a bean
     * property named have. A mapper that goes by fields and one that goes by accessors therefore
     * see different names. It is false when never set.
     */
    private boolean isHave;
    private List<RecordDTOListBean> recordDTOList;
    /**
     * Uses the same element type as userScoreDTOList. XCMockLineView draws the averages as its
     * grey compare line and the user's scores as its red data line, but it takes Int lists. These
     * double scores have to be converted first; for example, toInt() turns 72.5 into 72 by
     * truncation.
     */
    private List<ScoreDTOListBean> scoreDTOList;
    private List<ScoreDTOListBean> userScoreDTOList;

    public String getSimulationName() {
        return simulationName;
    }

    public void setSimulationName(String simulationName) {
        this.simulationName = simulationName;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean isHave) {
        this.isHave = isHave;
    }

    public List<RecordDTOListBean> getRecordDTOList() {
        return recordDTOList;
    }

    public void setRecordDTOList(List<RecordDTOListBean> recordDTOList) {
        this.recordDTOList = recordDTOList;
    }

    public List<ScoreDTOListBean> getScoreDTOList() {
        return scoreDTOList;
    }

    public void setScoreDTOList(List<ScoreDTOListBean> scoreDTOList) {
        this.scoreDTOList = scoreDTOList;
    }

    public List<ScoreDTOListBean> getUserScoreDTOList() {
        return userScoreDTOList;
    }

    public void setUserScoreDTOList(List<ScoreDTOListBean> userScoreDTOList) {
        this.userScoreDTOList = userScoreDTOList;
    }

    /**
     * One past sitting. score and averageScore are kept as text, so any comparison or arithmetic
     * on them needs parsing first. joinNum and defeatNum are ints and read 0 when never set.
     */
    public static class RecordDTOListBean implements Serializable {
        private long recordId;
        private String simulationName;
        private int joinNum;
        private String score;
        private String averageScore;
        private int defeatNum;

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public String getSimulationName() {
            return simulationName;
        }

        public void setSimulationName(String simulationName) {
            this.simulationName = simulationName;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public int getDefeatNum() {
            return defeatNum;
        }

        public void setDefeatNum(int defeatNum) {
            this.defeatNum = defeatNum;
        }
    }

    public static class ScoreDTOListBean implements Serializable {
        /**
         * A String rather than a date type, so months sort as text. XCMockLineView draws one label
         * per point along its x axis.
         */
        private String month;
        private double score;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
