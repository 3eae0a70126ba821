/*
 * One answer record: the exam, its score and date, whether it was submitted and needs VIP, and
 * the ids its report and retry screens take.
 */
package cyvelor.calravex.com.xclibrary.answerRecord.mvp.model;

import java.io.Serializable;

/**
 * Implements Serializable so a whole record can be put into an Intent extra or a Bundle; every
 * field is a primitive or a String, so nothing else in it has to be serializable.
 */
public class XCAnswerRecordEntity implements Serializable {
    /**
     * record, paperId and typeId are primitive longs, so on a record where they were never set
     * they read 0 and not null.
     */
    private long record;
    private long paperId;
    private long typeId;
    private String examName;
    /**
     * score and submitDate are kept as the strings they were set to; this class neither parses nor
     * formats them.
     */
    private String score;
    private String submitDate;
    /**
     * Both flags start false; their setters drop the "is" (setSubmit, setNeedVip), so bean-style
     * access sees the properties submit and needVip while the fields are named isSubmit and
     * isNeedVip.
     */
    private boolean isSubmit;
    private boolean isNeedVip;

    public long getRecord() {
        return record;
    }

    public void setRecord(long record) {
        this.record = record;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean isSubmit) {
        this.isSubmit = isSubmit;
    }

    public boolean isNeedVip() {
        return isNeedVip;
    }

    public void setNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }
}
