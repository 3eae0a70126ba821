/*
 * A past paper in the list: name, answer count, state (3 done) and the ids.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.model;

import java.io.Serializable;

public class XCZhenTiEntity implements Serializable {
    /**
     * Two ids: paperId names the paper and recordId an answer record for it. Both are primitives,
     * so each reads 0 when unset.
     */
    private long paperId;
    private long recordId;
    private String paperName;
    private int answerCount;
    /**
     * An int code; 3 is the same number XCAnswerStateEvent posts for a submitted paper.
     */
    private int status;

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
