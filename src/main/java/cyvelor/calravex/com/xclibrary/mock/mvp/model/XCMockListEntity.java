/*
 * A mock exam in the list: name, date, ids and which button it shows.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.model;

import java.io.Serializable;

/**
 * One row of the mock exam list. simulationId and simulationRecordId are separate longs, and each
 * reads 0 when never set, so a missing id shows up as 0.
 */
public class XCMockListEntity implements Serializable {
    private long simulationId;
    private long simulationRecordId;
    private String paperName;
    /**
     * Held as a String here, unlike the long examTime of XCMockTimeEntity, so this class does no
     * numeric comparison on it.
     */
    private String examTime;
    /**
     * An int code whose values this class does not define; it is 0 when never set.
     */
    private int buttonType;

    public long getSimulationId() {
        return simulationId;
    }

    public void setSimulationId(long simulationId) {
        this.simulationId = simulationId;
    }

    public long getSimulationRecordId() {
        return simulationRecordId;
    }

    public void setSimulationRecordId(long simulationRecordId) {
        this.simulationRecordId = simulationRecordId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }
}
