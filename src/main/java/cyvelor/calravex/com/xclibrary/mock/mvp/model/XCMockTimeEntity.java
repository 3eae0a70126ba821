/*
 * The times of a mock exam: when it starts and until when it can be looked at.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.model;

import java.io.Serializable;

public class XCMockTimeEntity implements Serializable {
    private long examTime;
    private long lookTime;

    public long getExamTime() {
        return examTime;
    }

    public void setExamTime(long examTime) {
        this.examTime = examTime;
    }

    public long getLookTime() {
        return lookTime;
    }

    public void setLookTime(long lookTime) {
        this.lookTime = lookTime;
    }
}
